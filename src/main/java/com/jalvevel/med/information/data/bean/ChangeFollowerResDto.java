/*
 * Response holder with a single int status, which reads 0 if it is never set.
 */
package com.jalvevel.med.information.data.bean;

public class ChangeFollowerResDto {
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
