/*
 * Response holder for one detail item: author fields, media urls, counters, a list of RewardUser
 * entries and two status fields. The counters and collectStatus are primitive ints that read 0
 * when unset, while focusStatus is a boxed Integer and can be null.
 */
package com.jalvevel.med.information.data.bean;

import java.util.List;

public class InformationDetailResDto {
    private String medinfoId;
    private Long userId;
    private String nickname;
    private String avatar;
    private String title;
    private String thumb;
    private String url;
    private String audio;
    private int duration;
    private int readCount;
    private int rewardCount;
    /**
     * RewardUser has no import, so it resolves to a type in this same package. The list is stored
     * and returned by reference, so a caller that adds to the returned list changes this object's
     * list; it stays null until setRewardUsers is called.
     */
    private List<RewardUser> rewardUsers;
    private int collectStatus;
    /**
     * Integer rather than int, unlike collectStatus, so code that unboxes focusStatus must check
     * for null first.
     */
    private Integer focusStatus;

    public String getMedinfoId() {
        return medinfoId;
    }

    public void setMedinfoId(String medinfoId) {
        this.medinfoId = medinfoId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public List<RewardUser> getRewardUsers() {
        return rewardUsers;
    }

    public void setRewardUsers(List<RewardUser> rewardUsers) {
        this.rewardUsers = rewardUsers;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public void setCollectStatus(int collectStatus) {
        this.collectStatus = collectStatus;
    }

    public Integer getFocusStatus() {
        return focusStatus;
    }

    public void setFocusStatus(Integer focusStatus) {
        this.focusStatus = focusStatus;
    }
}
