// Stands in for LeanCloud's AVIMVideoMessage (realtime IM, not served): a video file message of
// type VideoMessageType whose duration (seconds) is read from the file when it is made.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;

public class AVIMVideoMessage extends AVIMFileMessage {

    private final double duration;

    public AVIMVideoMessage(AVFile file) {
        super(AVIMReservedMessageType.VideoMessageType.getType(), file);
        duration = readDuration();
    }

    public double getDuration() {
        return duration;
    }
}
