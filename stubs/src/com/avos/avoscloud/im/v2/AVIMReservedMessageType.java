// Stands in for LeanCloud's AVIMReservedMessageType (realtime IM, not served): the type numbers of
// the typed messages. The app keeps the same numbers for unsent rows (-1 text, -2 image, -3 audio,
// -4 video).
package com.avos.avoscloud.im.v2;

public enum AVIMReservedMessageType {
    TextMessageType(-1),
    ImageMessageType(-2),
    AudioMessageType(-3),
    VideoMessageType(-4),
    LocationMessageType(-5);

    private final int type;

    AVIMReservedMessageType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
