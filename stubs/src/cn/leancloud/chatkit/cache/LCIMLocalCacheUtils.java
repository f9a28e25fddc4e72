// Stands in for LeanCloud ChatKit's LCIMLocalCacheUtils (not published): copies a url (http(s) or
// the IM stand-in's file:// urls) to a local file on a background thread. A file already there is
// kept; the copy appears under its name only when complete, and then downloadFile's callback runs.
package cn.leancloud.chatkit.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import cn.leancloud.chatkit.utils.LCIMLogUtils;

public class LCIMLocalCacheUtils {

    public static void downloadFileAsync(final String url, final String localPath) {
        downloadFile(url, localPath, false, null);
    }

    /**
     * As the library's: the callback (may be null) gets done(null) on the main thread once the
     * file is in place (at once when it already is and overlay is false), or done(failure).
     */
    public static void downloadFile(final String url, final String localPath, boolean overlay,
                                    final DownLoadCallback callback) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath)) {
            return;
        }
        if (!overlay && new File(localPath).exists()) {
            if (callback != null) {
                callback.done(null);
            }
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(localPath);
                File part = new File(localPath + ".part");
                Exception failure = null;
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    LCIMLogUtils.logException(e);
                    failure = e;
                }
                if (failure == null && !part.renameTo(target)) {
                    failure = new IOException("cannot move the download to " + localPath);
                }
                if (failure != null) {
                    part.delete();
                }
                final Exception result = failure;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.done(result);
                        }
                    });
                }
            }
        }).start();
    }

    public static class DownLoadCallback {
        public void done(Exception e) {
        }
    }
}
