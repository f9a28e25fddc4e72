/*
 * Holds a single boxed Long id, set through either constructor or the setter.
 */
package com.jalvevel.med.my.data.bean;

/**
 * Row of PRIVACY_LETTER_BEAN, keyed by id only (see dao.PrivacyLetterBeanDao).
 */
public class PrivacyLetterBean {
    private Long id;

    /**
     * Leaves id null until setId is called.
     */
    public PrivacyLetterBean() {
    }

    public PrivacyLetterBean(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
