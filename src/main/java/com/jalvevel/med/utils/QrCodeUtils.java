/*
 * Builds a square black-and-white QR bitmap from text with ZXing's QRCodeWriter, and can stamp a
 * logo at its centre. The BitMatrix is copied into an ARGB int array, then into the bitmap, and
 * the logo is drawn on top afterwards.
 */
package com.jalvevel.med.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码图片（分享海报用）。编码交给 ZXing：纠错等级 H（中间可盖 logo），UTF-8，四周留 4 格静区。
 */
public class QrCodeUtils {

    /**
     * @param content 二维码内容
     * @param size    图片边长（像素）
     * @param logo    画在中间的 logo，可为 null
     */
    public static Bitmap createQrCode(String content, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 4);
        BitMatrix matrix;
        try {
            // ZXing scales the matrix to fill the requested size, but the real width and height
            // are read back below rather than assumed equal to size.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException e) {
            throw new IllegalArgumentException("内容过长，无法生成二维码", e);
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index: pixel (x, y) sits at y * width + x.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            // The logo side is a fifth of the width. At 500 px it is 100 px, placed from 200 to
            // 300 on each axis and covering 4% of the area, within what level H can recover.
            int logoSize = width / 5;
            int left = (width - logoSize) / 2;
            int top = (height - logoSize) / 2;
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(logo, null, new Rect(left, top, left + logoSize, top + logoSize),
                    new Paint(Paint.FILTER_BITMAP_FLAG));
        }
        return bitmap;
    }
}
