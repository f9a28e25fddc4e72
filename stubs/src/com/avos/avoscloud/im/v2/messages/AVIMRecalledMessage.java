// Stands in for LeanCloud's AVIMRecalledMessage (realtime IM, not served): what a recalled message
// becomes in the history. It keeps the recalled message's id, conversation, sender and time and
// drops its content. Its type number is -127.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMRecalledMessage extends AVIMTypedMessage {

    public AVIMRecalledMessage() {
        super(-127);
    }
}
