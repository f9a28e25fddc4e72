/*
 * Describes one home-page building block. It holds an id, alias, icon, flag and template number,
 * plus the "more" and "change" settings with their aliases and moreTagId. There is no logic: every
 * field is boxed, so any of them may be null, and the getters and setters simply read and write
 * them. Some fields are declared after their accessors, which has no effect on behaviour.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class HomePageConstructComponentDto {
    /**
     * 组件ID
     */
    private Long id;
    /**
     * 组件别名
     */
    private String alias;

    /**
     * 图标
     */
    private String thumb;

    /**
     * flag is an Integer that is held and returned as given.
     */
    private Integer flag;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    /**
     * tempNum runs from 0 to 3 for templates 1 to 4 per its comment, so the template number is
     * tempNum + 1. For example, a value of 2 means template 3. A null value means no template was
     * set.
     */
    public Integer getTempNum() {
        return tempNum;
    }

    public void setTempNum(Integer tempNum) {
        this.tempNum = tempNum;
    }

    /**
     * 0-模板1 1-模板2 2-模板3 3-模板4
     */
    private Integer tempNum;
    /**
     * 是否可更多
     */
    private Integer more;
    /**
     * 是否可更多别名
     */
    private String moreAlias;
    /**
     * 更多是否可跳转
     */
    private Long moreTagId;
    /**
     * 把数据更新一次
     */
    private Integer change;
    /**
     * 换一批别名
     */
    private String changeAlias;

    /**
     * more and change mirror the same settings in CommonModuleShowDto. Both are boxed flags, null
     * when absent.
     */
    public Integer getMore() {
        return more;
    }

    public void setMore(Integer more) {
        this.more = more;
    }

    public String getMoreAlias() {
        return moreAlias;
    }

    public void setMoreAlias(String moreAlias) {
        this.moreAlias = moreAlias;
    }

    /**
     * moreTagId is a Long and is passed through unchanged.
     */
    public Long getMoreTagId() {
        return moreTagId;
    }

    public void setMoreTagId(Long moreTagId) {
        this.moreTagId = moreTagId;
    }

    public Integer getChange() {
        return change;
    }

    public void setChange(Integer change) {
        this.change = change;
    }

    public String getChangeAlias() {
        return changeAlias;
    }

    public void setChangeAlias(String changeAlias) {
        this.changeAlias = changeAlias;
    }

}
