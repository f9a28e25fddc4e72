/*
 * Holds a single boxed Long id, set through either constructor or the setter.
 */
package com.jalvevel.med.my.data.bean;

/**
 * Row of Y_ZBEAN, keyed by id only (see dao.YZBeanDao).
 */
public class YZBean {
    private Long id;

    /**
     * Leaves id null until set.
     */
    public YZBean() {
    }

    public YZBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
