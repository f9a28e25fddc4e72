// Stands in for LeanCloud's AVIMTextMessage (realtime IM, not served): a typed message of type
// TextMessageType carrying its text and attributes.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

public class AVIMTextMessage extends AVIMTypedMessage {

    public AVIMTextMessage() {
        super(AVIMReservedMessageType.TextMessageType.getType());
    }
}
