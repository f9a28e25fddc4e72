/*
 * Carries a single version string, stored and returned as given.
 */
package com.jalvevel.med.mainmenu.data.bean;

public class VersionCodeReqDto {

    private String version;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
