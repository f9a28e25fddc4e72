/*
 * Holds one entry of the monthly report history: report id, name, email, a money amount kept as
 * text, year, month and an end time.
 */
package com.jalvevel.med.my.data.bean;

/**
 * One report of the monthly report history; year and month come as numbers.
 */
public class MonthlyReportHistoryResDto {
    private Long reportId;
    private String name;
    private String email;
    /**
     * money is a String, so it is shown as received and must be parsed before any arithmetic.
     */
    private String money;
    private Integer year;
    /**
     * month is a Byte, with range -128 to 127. It differs from the Integer month of
     * LiveReportReqDto, so copying between the two needs an explicit conversion.
     */
    private Byte month;
    private Long timeEnd;

    public Long getReportId() {
        return reportId;
    }

    public void setReportId(Long reportId) {
        this.reportId = reportId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Byte getMonth() {
        return month;
    }

    public void setMonth(Byte month) {
        this.month = month;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }
}
