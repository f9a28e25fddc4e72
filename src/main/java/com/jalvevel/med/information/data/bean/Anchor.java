/*
 * Holds one user entry shown inside a category, as an observable bean for Android data binding.
 * The setters for user id, avatar, nickname and enterprise name call notifyPropertyChanged so
 * bound views refresh, while setCreateTime and setFocus only store the value.
 */
package com.jalvevel.med.information.data.bean;

import rx.Observable;
import android.databinding.BaseObservable;

public class Anchor extends BaseObservable {
    private Long createTime;

    private int  focus;

    private Long userId;

    private String avatar;

    private String nickname;

    private String enterpriseName;

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
        // The integer is passed unchanged to the binding layer, and only listeners registered for
        // that id are refreshed.
        notifyPropertyChanged(100);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(6);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(59);
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
        notifyPropertyChanged(25);
    }
}
