/*
 * Holds one message record from an ended live room: sender, role and type, text or media url with
 * size and duration, and any reply.
 */
package com.jalvevel.med.live.data.bean;

public class EndedLiveRoomResDto {

    private String avatar;
    private Long createTime;
    private Double duration;
    private Double height;
    private Long liveId;
    private String msgId;
    private String nickname;
    private String reply;
    private Integer role;
    private String text;
    private Integer type;
    private String url;
    private Long userId;
    private Double width;

}
