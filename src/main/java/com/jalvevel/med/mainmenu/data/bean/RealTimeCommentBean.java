/*
 * Holds a comment's user name and content as two strings with plain accessors; nothing is
 * validated, so either may be null or empty.
 */
package com.jalvevel.med.mainmenu.data.bean;

/**
 * 实时评论bean
 */

public class RealTimeCommentBean  {

    private String realTimeCommentUserName; //实时评论用户名称

    private String realTimeCommentContent;  //实时评论内容

    public String getRealTimeCommentUserName() {
        return realTimeCommentUserName;
    }

    public void setRealTimeCommentUserName(String realTimeCommentUserName) {
        this.realTimeCommentUserName = realTimeCommentUserName;
    }

    public String getRealTimeCommentContent() {
        return realTimeCommentContent;
    }

    public void setRealTimeCommentContent(String realTimeCommentContent) {
        this.realTimeCommentContent = realTimeCommentContent;
    }
}
