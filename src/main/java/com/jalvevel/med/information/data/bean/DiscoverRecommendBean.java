/*
 * Observable bean for one recommended subject with an id, a thumbnail and a title. Setting the
 * subject id or the title notifies bound views, but setThumb only stores the value, so a bound
 * thumbnail shows a new value only after some other notification.
 */
package com.jalvevel.med.information.data.bean;

import android.databinding.BaseObservable;

public class DiscoverRecommendBean extends BaseObservable {
    private Long subjectId;

    private String thumb;

    private String title;

    public Long getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(Long subjectId) {
        this.subjectId = subjectId;

        notifyPropertyChanged(93);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(95);
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
