// Stands in for LeanCloud's AVIMAudioMessage (realtime IM, not served): an audio file message of
// type AudioMessageType whose duration (seconds) is read from the file when it is made.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;

import java.io.IOException;

public class AVIMAudioMessage extends AVIMFileMessage {

    private final double duration;

    /**
     * Throws FileNotFoundException (an IOException) when no file is at localPath.
     */
    public AVIMAudioMessage(String localPath) throws IOException {
        super(AVIMReservedMessageType.AudioMessageType.getType(), localPath);
        duration = readDuration();
    }

    public double getDuration() {
        return duration;
    }
}
