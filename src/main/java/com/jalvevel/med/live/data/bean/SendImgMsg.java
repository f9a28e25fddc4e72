/*
 * Couples an AVIMImageMessage from the LeanCloud IM SDK with a local image path string, so the two
 * can be handled together.
 */
package com.jalvevel.med.live.data.bean;

import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;

public class SendImgMsg {
    private AVIMImageMessage avimImageMessage;
    private String imgPath;

    public AVIMImageMessage getAvimImageMessage() {
        return avimImageMessage;
    }

    public void setAvimImageMessage(AVIMImageMessage avimImageMessage) {
        this.avimImageMessage = avimImageMessage;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
