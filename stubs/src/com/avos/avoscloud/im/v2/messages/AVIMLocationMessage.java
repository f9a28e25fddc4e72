// Stands in for LeanCloud's AVIMLocationMessage (realtime IM, not served). The app only tests for
// this type; the place travels in the text and attributes.
package com.avos.avoscloud.im.v2.messages;

import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;

/**
 * LeanCloud's class holds an AVGeoPoint through setLocation and getLocation; this stub has no
 * location field.
 */
public class AVIMLocationMessage extends AVIMTypedMessage {

    public AVIMLocationMessage() {
        super(AVIMReservedMessageType.LocationMessageType.getType());
    }
}
