/*
 * Event object carrying a search text; the public field is set at construction and can be changed
 * afterwards.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class MainSearchContentEvent {
    public String content;

    public MainSearchContentEvent(String content) {
        this.content = content;
    }
}
