/*
 * Search request holding the query text and a boxed lastTime, both null until their setters run.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainSearchReqDto {

    private String content;
    private Long lastTime;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getLastTime() {
        return lastTime;
    }

    public void setLastTime(Long lastTime) {
        this.lastTime = lastTime;
    }
}
