/*
 * Holds one search history record made of an id and a content string.
 */
package com.jalvevel.med.mainmenu.data.bean;

/**
 * 搜索历史记录, greenDAO entity stored by SearchHistoryBeanDao (id, content).
 */
public class SearchHistoryBean {

    private Long id;
    private String content;

    /**
     * Leaves id and content null; the two-argument constructor sets both in one step.
     */
    public SearchHistoryBean() {
    }

    public SearchHistoryBean(Long id, String content) {
        this.id = id;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
