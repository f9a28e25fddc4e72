/*
 * Carries the name, legal and license strings and an array of image files for a verification
 * request.
 */
package com.jalvevel.med.my.data.bean;

import java.io.File;

/**
 * Enterprise or institution verification: files are the uploaded licence images.
 */
public class MyAuthCompanyReqDto {
    private String name;
    private String legal;
    private String license;
    /**
     * getFiles and setFiles pass the array reference itself, so changes made to that array after
     * setting show through this object.
     */
    private File[] files;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLegal() {
        return legal;
    }

    public void setLegal(String legal) {
        this.legal = legal;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public File[] getFiles() {
        return files;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }
}
