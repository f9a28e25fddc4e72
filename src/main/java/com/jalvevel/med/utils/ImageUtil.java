/*
 * Static forwards to ImageLoader's dp-sized thumbnail loaders, with or without corner rounding;
 * behaviour and units are ImageLoader's.
 */
package com.jalvevel.med.utils;

import android.widget.ImageView;

/**
 * 列表缩略图，与 ImageLoader 的同名方法相同（尺寸、圆角单位为 dp）
 */
public class ImageUtil {

    public static void loadImage(ImageView imageView, String url, int widthDp, int heightDp) {
        ImageLoader.loadImage(imageView, url, widthDp, heightDp);
    }

    public static void loadImage(ImageView imageView, String url, int widthDp, int heightDp, int radiusDp) {
        ImageLoader.loadImage(imageView, url, widthDp, heightDp, radiusDp);
    }
}
