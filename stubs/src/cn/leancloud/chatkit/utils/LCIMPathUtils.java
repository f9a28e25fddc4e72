// Stands in for LeanCloud ChatKit's LCIMPathUtils (not published): file paths in the app's cache
// directory (the external one when mounted, else the internal one). Downloaded files are cached
// under their id, recordings and photos under the current time.
package cn.leancloud.chatkit.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class LCIMPathUtils {

    public static String getAvailableCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The cache file for this id, e.g. a message id or "previewSample.pdf".
     */
    public static String getAudioCachePath(Context context, String id) {
        return new File(getAvailableCacheDir(context), id).getAbsolutePath();
    }

    public static boolean isFileExistSdCard(Context context, String fileName) {
        return new File(getAvailableCacheDir(context), fileName).exists();
    }

    public static String getRecordPathByCurrentTime(Context context) {
        return new File(getAvailableCacheDir(context), "record_" + System.currentTimeMillis()).getAbsolutePath();
    }

    public static String getPicturePathByCurrentTime(Context context) {
        return new File(getAvailableCacheDir(context), "picture_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
