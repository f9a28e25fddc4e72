/*
 * Request holder with one boxed Long newsId, which is null until set.
 */
package com.jalvevel.med.information.data.bean;

public class NewsDetailReqDto {
    private Long newsId;

    public Long getNewsId() {
        return newsId;
    }

    public void setNewsId(Long newsId) {
        this.newsId = newsId;
    }
}
