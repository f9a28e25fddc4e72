// Stands in for LeanCloud ChatKit's LCIMLocalCacheUtils (not published): copies a url (http(s) or
// the IM stand-in's file:// urls) to a local file on a background thread. A file already there is
// kept; the copy appears under its name only when complete.
package cn.leancloud.chatkit.cache;

import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import cn.leancloud.chatkit.utils.LCIMLogUtils;

public class LCIMLocalCacheUtils {

    public static void downloadFileAsync(final String url, final String localPath) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(localPath) || new File(localPath).exists()) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = new File(localPath);
                File part = new File(localPath + ".part");
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } catch (Exception e) {
                    LCIMLogUtils.logException(e);
                    part.delete();
                    return;
                }
                if (!part.renameTo(target)) {
                    part.delete();
                }
            }
        }).start();
    }
}
