/*
 * Holds a single versionName String; nothing here parses or compares version names.
 */
package com.jalvevel.med.my.data.bean;

public class VersionUpdateReqDto {
    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
