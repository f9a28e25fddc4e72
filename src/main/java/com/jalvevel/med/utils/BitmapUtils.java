/*
 * Image helpers for photos. readPictureDegree maps the EXIF orientation tag to 0, 90, 180 or 270,
 * and rotateBitmap applies that angle with a Matrix. getSampledOptions picks a power-of-two
 * inSampleSize for a target size, saveBitmap writes a JPEG file, and toRoundedDrawable wraps a
 * bitmap as a circle.
 */
package com.jalvevel.med.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap 的旋转、采样、保存与圆形化
 */
public class BitmapUtils {

    /**
     * 照片 EXIF 中的旋转角度
     */
    public static int readPictureDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL; it and the flip or transpose values all
            // fall through to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            // An unreadable file counts as no rotation.
            return 0;
        }
    }

    public static int getRotationDegree(String path) {
        return readPictureDegree(path);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // Returns the same instance in these cases; otherwise a new bitmap is made and the input
        // is left as is.
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The final true turns on filtering; for 90 or 270 degrees the result's width and height
        // swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * options 须已用 inJustDecodeBounds 读过尺寸；按目标宽高算出 inSampleSize，并关闭 inJustDecodeBounds
     */
    public static BitmapFactory.Options getSampledOptions(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sample = 1;
        // Only shrinks: an image already within the target keeps a sample of 1.
        if (options.outHeight > reqHeight || options.outWidth > reqWidth) {
            int halfHeight = options.outHeight / 2;
            int halfWidth = options.outWidth / 2;
            // Doubles while the half size divided by sample still reaches the target. Example,
            // 4000x3000 to 1000x750: the halves are 2000x1500; sample 1 passes and becomes 2,
            // 1000x750 passes and becomes 4, then 500x375 fails. The result is 4, decoding at
            // 1000x750.
            while (halfHeight / sample >= reqHeight && halfWidth / sample >= reqWidth) {
                sample *= 2;
            }
        }
        options.inSampleSize = sample;
        // Cleared so the same options object can do the real decode next.
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * 按 JPEG 保存，quality 为 0-100
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, int quality) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            // Returns true once writing and flushing finish without an IOException.
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static RoundedBitmapDrawable toRoundedDrawable(Context context, Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        // The drawable is clipped to a circle whose diameter is the smaller side of the bitmap.
        drawable.setCircular(true);
        return drawable;
    }
}
