/*
 * Pairs a conversation id with a user id. The constructor stores both as given, with no null
 * checks.
 */
package cn.leancloud.chatkit.event;

/**
 * 描述：聊天列表item的点击事件
 */

public class YZIMConvItemClickEvent {

    public String conversationId;
    public String userId;

    public YZIMConvItemClickEvent(String conversationId,String userId) {
        this.conversationId = conversationId;
        this.userId = userId;
    }
}
