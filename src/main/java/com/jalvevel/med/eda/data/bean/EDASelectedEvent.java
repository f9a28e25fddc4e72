/*
 * Carries one Bitmap reference, stored as given without copying.
 */
package com.jalvevel.med.eda.data.bean;

import android.graphics.Bitmap;

/**
 *
 * 功能：是否被选中
 *
 */

public class EDASelectedEvent {

    public Bitmap bitmap;

    public EDASelectedEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
