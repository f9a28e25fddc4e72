package com.jalvevel.med.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * 把 Base64 图片数据（已去掉 data URI 前缀）解码成 Bitmap；数据不合法时返回 null
 */
public class BitmapUtil {

    public static Bitmap decodeBitmap(Context context, String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadBitmap(Context context, String base64) {
        return decodeBitmap(context, base64);
    }
}
