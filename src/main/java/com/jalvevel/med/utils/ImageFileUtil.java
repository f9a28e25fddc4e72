/*
 * Helps with gallery and cache image files: it resolves a content Uri to a filesystem path,
 * shrinks and re-orients a photo into a JPEG, and writes a Bitmap to a JPEG. Output files go into
 * named subfolders of the app cache directory, which cacheDir creates on demand, and are named by
 * DateUtil.currentTimestamp(). Failures fall back instead of throwing: compression returns the
 * original file and saving returns null.
 */
package com.jalvevel.med.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvevel.med.JalvevelApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片文件：取相册图片路径、压缩上传用的图片、把 Bitmap 存成文件
 */
public class ImageFileUtil {

    private static final int MAX_SIDE = 1280;

    public static String getPathFromUri(Uri uri, ContentResolver resolver) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // For content Uris the media DATA column is read. If that column is absent or null, or the
        // query fails, uri.getPath() is returned instead.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0 && cursor.getString(index) != null) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.getPath();
    }

    /**
     * 长边缩到 1280 以内、按 EXIF 转正后以 JPEG 质量 80 存到缓存目录，返回压缩后的文件；读不到图片时返回原文件
     */
    public static File compressImageFile(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves until the long side fits. For 4000x3000, sample goes from 1 to 2 (2000 is still
        // over 1280) and then to 4 (1000), so it ends at 4. An unreadable file leaves outWidth
        // negative, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Decoding failed, so the caller gets the original path back.
        if (bitmap == null) {
            return new File(path);
        }
        int degree = BitmapUtils.readPictureDegree(path);
        if (degree != 0) {
            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
        }
        File file = new File(cacheDir("compress"), DateUtil.currentTimestamp() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return new File(path);
        } finally {
            // Runs after compress has written, and frees the pixel memory whether or not the write
            // worked.
            bitmap.recycle();
        }
    }

    private static File cacheDir(String name) {
        File dir = new File(JalvevelApplication.getContext().getCacheDir(), name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 存到应用缓存目录下的 JPEG 文件，失败时返回 null
     */
    public static File saveBitmapToFile(Bitmap bitmap) {
        File file = new File(cacheDir("share"), DateUtil.currentTimestamp() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
