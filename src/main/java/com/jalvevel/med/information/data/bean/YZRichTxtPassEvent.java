/*
 * Event with the same three fields as YZEditRichTxtEvent: text, an image map of strings and a link
 * map of SavedLinkBean values.
 */
package com.jalvevel.med.information.data.bean;

import java.util.HashMap;

public class YZRichTxtPassEvent {
    public String txt;

    public HashMap<String, String> imgMaps;

    public HashMap<String, SavedLinkBean> linkMaps;

    public YZRichTxtPassEvent(String txt, HashMap<String, String> imgMaps, HashMap<String, SavedLinkBean>
            linkMaps) {
        this.txt = txt;
        this.imgMaps = imgMaps;
        this.linkMaps = linkMaps;
    }
}
