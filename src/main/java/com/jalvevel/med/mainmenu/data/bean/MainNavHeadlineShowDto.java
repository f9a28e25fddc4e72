/*
 * Flattens three headline items into one object, where slots 1, 2 and 3 each have the same ten
 * fields plus a play status, all reached through plain getters and setters. No field is validated
 * or derived, and nothing links the slots, so a caller fills or reads each slot on its own. The
 * int fields (read counts, durations, play statuses) read back as 0 when never set, while the
 * String and Long fields read back as null. So 0 and null are the only signs that a value was
 * never set.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainNavHeadlineShowDto {

    /**
     * Slot 1 fields; slots 2 and 3 below repeat this layout field for field, so a new field in one
     * slot needs the same field, getter, setter and toString entry in the other two to keep them
     * symmetric.
     */
    private String medinfoId1;
    private Long userId1;
    private String title1;
    private String tagName1;
    private String remark1;
    /**
     * readCount1 is a primitive int, so an unset value reads back as 0 rather than null, unlike
     * the Long fields beside it.
     */
    private int readCount1;
    /**
     * createTime1 is boxed and may be null; this class fixes no unit or range for it.
     */
    private Long createTime1;
    private String thumb1;
    private int duration1;
    private String audio1;

    /**
     * Slot 2, with the same layout as slot 1.
     */
    private String medinfoId2;
    private Long userId2;
    private String title2;
    private String tagName2;
    private String remark2;
    private int readCount2;
    private Long createTime2;
    private String thumb2;
    private int duration2;
    private String audio2;

    /**
     * Slot 3, with the same layout as slot 1.
     */
    private String medinfoId3;
    private Long userId3;
    private String title3;
    private String tagName3;
    private String remark3;
    private int readCount3;
    private Long createTime3;
    private String thumb3;
    private int duration3;
    private String audio3;

    /**
     * The play statuses are declared apart from their slots but are printed per slot in toString;
     * they are plain ints with no range check, so any value, negative included, is stored as
     * given.
     */
    private int playStatus1;
    private int playStatus2;
    private int playStatus3;

    /**
     * Play status accessors come first, then slots 1, 2 and 3 in order; each getter returns the
     * stored field and each setter overwrites it with no check.
     */
    public int getPlayStatus1() {
        return playStatus1;
    }

    public void setPlayStatus1(int playStatus1) {
        this.playStatus1 = playStatus1;
    }

    public int getPlayStatus2() {
        return playStatus2;
    }

    public void setPlayStatus2(int playStatus2) {
        this.playStatus2 = playStatus2;
    }

    public int getPlayStatus3() {
        return playStatus3;
    }

    public void setPlayStatus3(int playStatus3) {
        this.playStatus3 = playStatus3;
    }

    public String getMedinfoId1() {
        return medinfoId1;
    }

    public void setMedinfoId1(String medinfoId1) {
        this.medinfoId1 = medinfoId1;
    }

    public Long getUserId1() {
        return userId1;
    }

    public void setUserId1(Long userId1) {
        this.userId1 = userId1;
    }

    public String getTitle1() {
        return title1;
    }

    public void setTitle1(String title1) {
        this.title1 = title1;
    }

    public String getTagName1() {
        return tagName1;
    }

    public void setTagName1(String tagName1) {
        this.tagName1 = tagName1;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public int getReadCount1() {
        return readCount1;
    }

    public void setReadCount1(int readCount1) {
        this.readCount1 = readCount1;
    }

    public Long getCreateTime1() {
        return createTime1;
    }

    public void setCreateTime1(Long createTime1) {
        this.createTime1 = createTime1;
    }

    public String getThumb1() {
        return thumb1;
    }

    public void setThumb1(String thumb1) {
        this.thumb1 = thumb1;
    }

    public int getDuration1() {
        return duration1;
    }

    /**
     * Durations are ints with no unit or bound fixed here, and 0 is the value when unset.
     */
    public void setDuration1(int duration1) {
        this.duration1 = duration1;
    }

    public String getAudio1() {
        return audio1;
    }

    public void setAudio1(String audio1) {
        this.audio1 = audio1;
    }

    /**
     * Slot 2 accessors mirror slot 1 exactly.
     */
    public String getMedinfoId2() {
        return medinfoId2;
    }

    public void setMedinfoId2(String medinfoId2) {
        this.medinfoId2 = medinfoId2;
    }

    public Long getUserId2() {
        return userId2;
    }

    public void setUserId2(Long userId2) {
        this.userId2 = userId2;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getTagName2() {
        return tagName2;
    }

    public void setTagName2(String tagName2) {
        this.tagName2 = tagName2;
    }

    public String getRemark2() {
        return remark2;
    }

    public void setRemark2(String remark2) {
        this.remark2 = remark2;
    }

    public int getReadCount2() {
        return readCount2;
    }

    public void setReadCount2(int readCount2) {
        this.readCount2 = readCount2;
    }

    public Long getCreateTime2() {
        return createTime2;
    }

    public void setCreateTime2(Long createTime2) {
        this.createTime2 = createTime2;
    }

    public String getThumb2() {
        return thumb2;
    }

    public void setThumb2(String thumb2) {
        this.thumb2 = thumb2;
    }

    public int getDuration2() {
        return duration2;
    }

    public void setDuration2(int duration2) {
        this.duration2 = duration2;
    }

    public String getAudio2() {
        return audio2;
    }

    public void setAudio2(String audio2) {
        this.audio2 = audio2;
    }

    /**
     * Slot 3 accessors mirror slot 1 exactly.
     */
    public String getMedinfoId3() {
        return medinfoId3;
    }

    public void setMedinfoId3(String medinfoId3) {
        this.medinfoId3 = medinfoId3;
    }

    public Long getUserId3() {
        return userId3;
    }

    public void setUserId3(Long userId3) {
        this.userId3 = userId3;
    }

    public String getTitle3() {
        return title3;
    }

    public void setTitle3(String title3) {
        this.title3 = title3;
    }

    public String getTagName3() {
        return tagName3;
    }

    public void setTagName3(String tagName3) {
        this.tagName3 = tagName3;
    }

    public String getRemark3() {
        return remark3;
    }

    public void setRemark3(String remark3) {
        this.remark3 = remark3;
    }

    public int getReadCount3() {
        return readCount3;
    }

    public void setReadCount3(int readCount3) {
        this.readCount3 = readCount3;
    }

    public Long getCreateTime3() {
        return createTime3;
    }

    public void setCreateTime3(Long createTime3) {
        this.createTime3 = createTime3;
    }

    public String getThumb3() {
        return thumb3;
    }

    public void setThumb3(String thumb3) {
        this.thumb3 = thumb3;
    }

    public int getDuration3() {
        return duration3;
    }

    public void setDuration3(int duration3) {
        this.duration3 = duration3;
    }

    public String getAudio3() {
        return audio3;
    }

    public void setAudio3(String audio3) {
        this.audio3 = audio3;
    }

    @Override
    public String toString() {
        // Builds a debug string listing every field slot by slot, with each play status after its
        // slot's audio field. String values are wrapped in single quotes, and null fields print as
        // the text null through string concatenation, so unset fields do not make it throw. For
        // example, a fresh instance prints medinfoId1='null' and readCount1=0.
        return "MainNavHeadlineShowDto{" +
                "medinfoId1='" + medinfoId1 + '\'' +
                ", userId1=" + userId1 +
                ", title1='" + title1 + '\'' +
                ", tagName1='" + tagName1 + '\'' +
                ", remark1='" + remark1 + '\'' +
                ", readCount1=" + readCount1 +
                ", createTime1=" + createTime1 +
                ", thumb1='" + thumb1 + '\'' +
                ", duration1=" + duration1 +
                ", audio1='" + audio1 + '\'' +
                ", playStatus1=" + playStatus1 +
                ", medinfoId2='" + medinfoId2 + '\'' +
                ", userId2=" + userId2 +
                ", title2='" + title2 + '\'' +
                ", tagName2='" + tagName2 + '\'' +
                ", remark2='" + remark2 + '\'' +
                ", readCount2=" + readCount2 +
                ", createTime2=" + createTime2 +
                ", thumb2='" + thumb2 + '\'' +
                ", duration2=" + duration2 +
                ", audio2='" + audio2 + '\'' +
                ", playStatus2=" + playStatus2 +
                ", medinfoId3='" + medinfoId3 + '\'' +
                ", userId3=" + userId3 +
                ", title3='" + title3 + '\'' +
                ", tagName3='" + tagName3 + '\'' +
                ", remark3='" + remark3 + '\'' +
                ", readCount3=" + readCount3 +
                ", createTime3=" + createTime3 +
                ", thumb3='" + thumb3 + '\'' +
                ", duration3=" + duration3 +
                ", audio3='" + audio3 + '\'' +
                ", playStatus3=" + playStatus3 +
                '}';
    }
}
