/*
 * Holds the profile edits as text and code fields plus an avatar File, with getters and setters
 * only.
 */
package com.jalvevel.med.my.data.bean;

import java.io.File;

/**
 * The profile to save; avatar is the new image file, or null to keep the old one.
 */
public class MySavePerInfoReqDto {
    private String nickname;
    private String duty;
    private String remark;
    private String enterpriseName;
    /**
     * sex is a boxed Integer code and may be null, so check it before unboxing.
     */
    private Integer sex;
    /**
     * A java.io.File names a path and holds no bytes, so the image must still exist at that path
     * whenever it is read.
     */
    private File avatar;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public File getAvatar() {
        return avatar;
    }

    public void setAvatar(File avatar) {
        this.avatar = avatar;
    }
}
