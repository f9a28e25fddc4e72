/*
 * Request body carrying only the nickname to be checked.
 */
package com.jalvevel.med.register.data.bean;

public class CheckNickNameReqDto {
    private String nickname;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
