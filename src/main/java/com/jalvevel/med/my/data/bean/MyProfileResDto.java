/*
 * Holds a full profile: identity and display fields, linked WeChat details, money-like amounts,
 * points, and sign-in and listening stats. It is a plain holder with getters and setters only, so
 * every field is whatever was set and starts null.
 */
package com.jalvevel.med.my.data.bean;

public class MyProfileResDto {
    private Long userId;
    private String nickname;
    private String avatar;
    /**
     * sex is a boxed Integer code that is null until set, so unboxing it without a check throws
     * NullPointerException.
     */
    private Integer sex;
    private String enterpriseName;
    private String duty;
    private String remark;
    /**
     * flag, speaker and pwd are Integers, not Booleans; compare them with equals, because ==
     * between two Integer objects compares references and can fail above 127.
     */
    private Integer flag;
    private Integer speaker;
    private Integer pwd;
    /**
     * liveId is a boxed Long and can be null even when the other fields are filled.
     */
    private Long liveId;
    /**
     * openid, wxnickname and wxavatar are three separate Strings, and nothing here keeps them
     * consistent with each other.
     */
    private String openid;
    private String wxnickname;
    private String wxavatar;
    /**
     * deposit, money, sale and point are Strings, so arithmetic needs parsing first; parsing to
     * BigDecimal keeps the decimal digits exactly, which double does not.
     */
    private String deposit;
    private String money;
    private String sale;
    private String point;
    /**
     * signCount and todaySign are boxed Integers that stay null until set, so a sign-in display
     * needs a default.
     */
    private Integer signCount;
    private Integer todaySign;
    /**
     * listenCount is a String while listenDay is an Integer, so the two listening stats must be
     * converted differently.
     */
    private String listenCount;
    private Integer listenDay;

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

    public Integer getSex() {
        return sex;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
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

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getSpeaker() {
        return speaker;
    }

    public void setSpeaker(Integer speaker) {
        this.speaker = speaker;
    }

    public Integer getPwd() {
        return pwd;
    }

    public void setPwd(Integer pwd) {
        this.pwd = pwd;
    }

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getWxnickname() {
        return wxnickname;
    }

    public void setWxnickname(String wxnickname) {
        this.wxnickname = wxnickname;
    }

    public String getWxavatar() {
        return wxavatar;
    }

    public void setWxavatar(String wxavatar) {
        this.wxavatar = wxavatar;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public Integer getSignCount() {
        return signCount;
    }

    public void setSignCount(Integer signCount) {
        this.signCount = signCount;
    }

    public Integer getTodaySign() {
        return todaySign;
    }

    public void setTodaySign(Integer todaySign) {
        this.todaySign = todaySign;
    }

    public String getListenCount() {
        return listenCount;
    }

    public void setListenCount(String listenCount) {
        this.listenCount = listenCount;
    }

    public Integer getListenDay() {
        return listenDay;
    }

    public void setListenDay(Integer listenDay) {
        this.listenDay = listenDay;
    }
}
