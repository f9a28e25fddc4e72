/*
 * Forwards to ImageLoader's five-argument loader, so sizing, cropping and corner rounding all
 * follow that method.
 */
package com.jalvevel.med.utils;

import android.widget.ImageView;

/**
 * 列表缩略图，与 ImageLoader.loadImage 相同（尺寸、圆角单位为 dp）
 */
public class ImageUtils {

    public static void loadImage(ImageView imageView, String url, int widthDp, int heightDp, int radiusDp) {
        ImageLoader.loadImage(imageView, url, widthDp, heightDp, radiusDp);
    }
}
