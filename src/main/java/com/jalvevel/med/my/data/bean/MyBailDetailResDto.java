/*
 * Holds one entry of a name, a deposit amount kept as a String, and a timeEnd value; deposit must
 * be parsed before any arithmetic.
 */
package com.jalvevel.med.my.data.bean;

public class MyBailDetailResDto {
    private String name;
    private String deposit;
    private Long timeEnd;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public Long getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Long timeEnd) {
        this.timeEnd = timeEnd;
    }
}
