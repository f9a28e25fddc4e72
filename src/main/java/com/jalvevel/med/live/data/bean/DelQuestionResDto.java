/*
 * Holds one integer count, 0 until set, with plain accessors.
 */
package com.jalvevel.med.live.data.bean;

public class DelQuestionResDto {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
