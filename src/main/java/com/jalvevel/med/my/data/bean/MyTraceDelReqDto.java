/*
 * Holds one historyId String, the same field type as historyId in MyFootprintBean.
 */
package com.jalvevel.med.my.data.bean;

public class MyTraceDelReqDto {
    private String historyId;

    public String getHistoryId() {
        return historyId;
    }

    public void setHistoryId(String historyId) {
        this.historyId = historyId;
    }
}
