// Stands in for LeanCloud's AVIMImageMessage (realtime IM, not served): an image file message of
// type ImageMessageType.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;

import java.io.File;
import java.io.IOException;

public class AVIMImageMessage extends AVIMFileMessage {

    /**
     * Throws FileNotFoundException (an IOException) when the file is missing.
     */
    public AVIMImageMessage(File file) throws IOException {
        super(AVIMReservedMessageType.ImageMessageType.getType(), file.getAbsolutePath());
    }
}
