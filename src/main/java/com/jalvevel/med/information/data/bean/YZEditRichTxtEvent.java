/*
 * Event carrying rich text plus two maps keyed by string: one with string values for images and
 * one with SavedLinkBean values for links. Both maps are held by reference.
 */
package com.jalvevel.med.information.data.bean;

import java.util.HashMap;

public class YZEditRichTxtEvent {
    public String txt;

    public HashMap<String, String> imgMaps;

    public HashMap<String, SavedLinkBean> linkMaps;

    public YZEditRichTxtEvent(String txt, HashMap<String, String> imgMaps, HashMap<String, SavedLinkBean> linkMaps) {
        this.txt = txt;
        this.imgMaps = imgMaps;
        this.linkMaps = linkMaps;
    }
}
