// Stands in for bither's NativeUtil (libjpeg JNI code copied into apps): writes a Bitmap to a JPEG file
// at a fixed quality, here with Bitmap.compress.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    private static final int DEFAULT_QUALITY = 50;

    public static void compressBitmap(Bitmap bit, String fileName) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bit.compress(Bitmap.CompressFormat.JPEG, DEFAULT_QUALITY, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
