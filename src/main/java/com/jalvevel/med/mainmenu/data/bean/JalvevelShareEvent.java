/*
 * Holds the values stored for a WeChat share as one mutable object: six public fields, each null
 * until the constructor assigns all of them, plus a toString that lists them.
 */
package com.jalvevel.med.mainmenu.data.bean;

/**
 * @desc
 *
 *  微信分享储存需要的值
 */

public class JalvevelShareEvent {
    /** 分享来源 */
    public String shareOrigin = null;
    /** 资源id: 直播id  直播相册id  资源id */
    public Long passLiveId = null;
    /** 发布者id*/
    public Long passUserId = null;
    /** 课程槽id 使用coursePositionId */
    public String passMedInfoId = null;
    /** 直播类型 */
    public Integer passLiveType = null;

    public Long passSalerId = null;

    public JalvevelShareEvent(String shareOrigin, Long passLiveId, Long passUserId,
                            String passMedInfoId, Integer passLiveType, Long passSalerId) {
        this.shareOrigin = shareOrigin;
        this.passLiveId = passLiveId;
        this.passUserId = passUserId;
        this.passMedInfoId = passMedInfoId;
        this.passLiveType = passLiveType;
        this.passSalerId = passSalerId;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numeric ones are not, so a null
        // shareOrigin prints as shareOrigin='null' while a null id prints as passLiveId=null.
        return "JalvevelShareEvent{" +
                "shareOrigin='" + shareOrigin + '\'' +
                ", passLiveId=" + passLiveId +
                ", passUserId=" + passUserId +
                ", passMedInfoId='" + passMedInfoId + '\'' +
                ", passLiveType=" + passLiveType +
                ", passSalerId=" + passSalerId +
                '}';
    }
}
