/*
 * Holds an update description: versionName, title, a list of remark lines and apkUrl.
 */
package com.jalvevel.med.my.data.bean;

import java.util.List;

public class VersionUpdateResDto {
    private String versionName;
    private String title;
    /**
     * The getter and setter hand over the same List reference, so changes a caller makes through
     * it also change this object.
     */
    private List<String> remark;
    private String apkUrl;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getRemark() {
        return remark;
    }

    public void setRemark(List<String> remark) {
        this.remark = remark;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }
}
