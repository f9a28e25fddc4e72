/*
 * Carries a report request for one live: its id, an email address, and a year and a month as
 * Integers. The setters check none of them, so any Integer, including null or a negative value, is
 * accepted for month.
 */
package com.jalvevel.med.my.data.bean;

public class LiveReportReqDto {
    private Long liveId;
    private String email;
    private Integer year;
    private Integer month;

    public Long getLiveId() {
        return liveId;
    }

    public void setLiveId(Long liveId) {
        this.liveId = liveId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }
}
