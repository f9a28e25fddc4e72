/*
 * Response holding a list of History entries plus a separate accessTime value. That value is
 * distinct from the accessTime each History entry carries.
 */
package com.jalvevel.med.my.data.bean;

import java.util.List;

public class MyFootprintResDto {
    private List<History> historys;
    private Long accessTime;

    public void setHistorys(List<History> historys) {
        this.historys = historys;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object.
     */
    public List<History> getHistorys() {
        return this.historys;
    }

    public void setAccessTime(Long accessTime) {
        this.accessTime = accessTime;
    }

    public Long getAccessTime() {
        return this.accessTime;
    }


}
