/*
 * Carries one Bitmap in a public field, kept as the same reference.
 */
package com.jalvevel.med.eda.data.bean;

import android.graphics.Bitmap;

/**
 * 功能：更新图片
 */

public class RevisedEdaEvent {

    public Bitmap bitmap;

    public RevisedEdaEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
