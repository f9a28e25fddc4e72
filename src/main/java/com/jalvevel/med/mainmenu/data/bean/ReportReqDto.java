/*
 * Carries a report request: an Integer type code, a String fkId, a title and a remark. The setters
 * store these as given, so null or empty values are passed on unchanged.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class ReportReqDto {

    private Integer type;
    private String fkId;
    private String title;
    private String remark;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getFkId() {
        return fkId;
    }

    public void setFkId(String fkId) {
        this.fkId = fkId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
