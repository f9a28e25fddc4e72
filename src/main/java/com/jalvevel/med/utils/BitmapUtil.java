/*
 * Decodes a bitmap from a path inside the app's assets and closes the stream afterwards;
 * loadBitmap is the same call under another name.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取 assets 中的图片（调用处已去掉 file:///android_asset/ 前缀）；读不到时返回 null
 */
public class BitmapUtil {

    public static Bitmap decodeBitmap(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            // decodeStream returns null for data it can't decode, so callers get null both for a
            // missing file and for a bad image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String assetPath) {
        return decodeBitmap(context, assetPath);
    }
}
