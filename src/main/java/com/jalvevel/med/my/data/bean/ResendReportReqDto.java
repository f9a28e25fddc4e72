/*
 * Holds a reportId and an email String; the email is stored as given, with no format check here.
 */
package com.jalvevel.med.my.data.bean;

public class ResendReportReqDto {
    private Long reportId;
    private String email;

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
