/*
 * Event object carrying one boxed tag id, which may be null.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class PostTagIdEvent {
    public Long tagId;

    public PostTagIdEvent(Long tagId) {
        this.tagId = tagId;
    }
}
