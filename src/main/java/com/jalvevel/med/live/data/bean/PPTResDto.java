/*
 * Serializable pair of a PPT url and its id, so instances can pass through Java serialization.
 */
package com.jalvevel.med.live.data.bean;

import java.io.Serializable;

public class PPTResDto implements Serializable{
    private String pptUrl;
    private String pptId;

    public String getPptUrl() {
        return pptUrl;
    }

    public void setPptUrl(String pptUrl) {
        this.pptUrl = pptUrl;
    }

    public String getPptId() {
        return pptId;
    }

    public void setPptId(String pptId) {
        this.pptId = pptId;
    }

    /**
     * Prints both fields quoted, e.g. PPTResDto{pptUrl='u', pptId='7'}; a null field prints as
     * 'null'.
     */
    @Override
    public String toString() {
        return "PPTResDto{" +
                "pptUrl='" + pptUrl + '\'' +
                ", pptId='" + pptId + '\'' +
                '}';
    }
}
