/*
 * Wraps the search text in content, stored exactly as set with no trimming.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class GlobalSearchReqDto {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
