/*
 * Overrides the image views BannerView creates with ones that fit each whole image inside the
 * view, keeping its aspect ratio, on a black background.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Description : 全屏查看ppt的轮播, 图片完整显示在黑色背景上
 */
public class FullScreenBannerView extends BannerView {

    public FullScreenBannerView(Context context) {
        super(context);
    }

    public FullScreenBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        return imageView;
    }
}
