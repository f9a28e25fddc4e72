/*
 * Holds what sharing a course needs: the course, host and acting-user ids, avatar, nickname,
 * title, audio address, referrer remark and reward amount. It is Parcelable so it can move between
 * Android components. writeToParcel writes the nine fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. toString lists every
 * field for logging.
 */
package com.jalvevel.med.mainmenu.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 分享的对象
 */

public class CourseShareBean implements Parcelable {

    /**
     * 课程id
     */
    private Long liveId;
    /**
     * 主播id
     */
    private Long userId;
    /**
     * 操作用户id
     */
    private Long salerId;

    /**
     * 照片
     */
    private String avatar;
    /**
     * 主播昵称
     */
    private String nickName;
    /**
     * 课程标题
     */
    private String title;
    /**
     * 课程章节地址
     */
    private String audioUrl;
    /**
     * 推荐人推荐备注
     */
    private String remark;
    /**
     * 赏金
     */
    private double reward;


    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three Long ids are written with writeValue so that null ids survive. Each value is
        // tagged with its type, which is why readValue can rebuild it.
        dest.writeValue(this.liveId);
        dest.writeValue(this.userId);
        dest.writeValue(this.salerId);
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        dest.writeString(this.title);
        dest.writeString(this.audioUrl);
        dest.writeString(this.remark);
        // reward is a primitive double written with writeDouble. Unlike the ids it can never be
        // null and defaults to 0.0.
        dest.writeDouble(this.reward);
    }

    public CourseShareBean() {
    }

    /**
     * Must mirror writeToParcel field for field. If one side changes order or adds a field, later
     * values land in the wrong fields; for example, swapping avatar and nickName here would put
     * the avatar string into nickName.
     */
    protected CourseShareBean(Parcel in) {
        this.liveId = (Long) in.readValue(Long.class.getClassLoader());
        this.userId = (Long) in.readValue(Long.class.getClassLoader());
        this.salerId = (Long) in.readValue(Long.class.getClassLoader());
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.title = in.readString();
        this.audioUrl = in.readString();
        this.remark = in.readString();
        this.reward = in.readDouble();
    }

    /**
     * The platform finds this creator by its public static final name CREATOR, so renaming it
     * breaks unparcelling.
     */
    public static final Parcelable.Creator<CourseShareBean> CREATOR = new Parcelable.Creator<CourseShareBean>() {
        @Override
        public CourseShareBean createFromParcel(Parcel source) {
            return new CourseShareBean(source);
        }

        @Override
        public CourseShareBean[] newArray(int size) {
            return new CourseShareBean[size];
        }
    };

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers are not, for example title='Intro',
        // reward=0.0. Null fields print as null.
        return "CourseShareBean{" +
                "liveId=" + liveId +
                ", userId=" + userId +
                ", salerId=" + salerId +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", title='" + title + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", reward=" + reward +
                '}';
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getSalerId() {
        return salerId;
    }

    public void setSalerId(Long salerId) {
        this.salerId = salerId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Returns 0.0 when the reward was never set, because the field is primitive.
     */
    public double getReward() {
        return reward;
    }

    public void setReward(double reward) {
        this.reward = reward;
    }
}
