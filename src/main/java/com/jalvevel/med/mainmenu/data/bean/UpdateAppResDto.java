/*
 * Holds an update URL, a force-update flag and a list of description lines. It implements
 * Serializable, and each field stays null until its setter runs.
 */
package com.jalvevel.med.mainmenu.data.bean;

import java.io.Serializable;
import java.util.List;

public class UpdateAppResDto implements Serializable{

    private String mUpdateUrl;
    /**
     * A boxed Integer, so callers must allow for null as well as a numeric value.
     */
    private Integer mForceUpdateFlag;
    /**
     * Serialization succeeds only if the list instance stored here is itself serializable, as
     * ArrayList is.
     */
    private List<String> mDescriptionContent;

    public String getUpdateUrl() {
        return mUpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        this.mUpdateUrl = updateUrl;
    }

    public Integer getForceUpdateFlag() {
        return mForceUpdateFlag;
    }

    public void setForceUpdateFlag(Integer forceUpdateFlag) {
        this.mForceUpdateFlag = forceUpdateFlag;
    }

    public List<String> getDescriptionContent() {
        return mDescriptionContent;
    }

    public void setDescriptionContent(List<String> descriptionContent) {
        this.mDescriptionContent = descriptionContent;
    }
}
