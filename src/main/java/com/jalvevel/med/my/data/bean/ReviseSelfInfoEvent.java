/*
 * Carries an edited nickname, avatar and introduction in public fields, which are set once by the
 * constructor.
 */
package com.jalvevel.med.my.data.bean;

public class ReviseSelfInfoEvent {
    public String nickName;
    public String avatar;
    public String introduce;

    public ReviseSelfInfoEvent(String nickName, String avatar, String introduce) {
        this.nickName = nickName;
        this.avatar = avatar;
        this.introduce = introduce;
    }
}
