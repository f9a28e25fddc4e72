// Stands in for the chuangyuan player's WholeMediaSource: the media a ManualPlayer plays (a Uri) and
// the HTTP user agent its DataSourceListener gives.
package chuangyuan.ycj.videolibrary.whole;

import android.content.Context;
import android.net.Uri;

import chuangyuan.ycj.videolibrary.listener.DataSourceListener;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

import java.util.HashMap;
import java.util.Map;

public class WholeMediaSource {

    private final DataSourceListener listener;
    private Uri mediaUri;

    /**
     * Context is ignored here; the library builds its data sources with it.
     */
    public WholeMediaSource(Context context, DataSourceListener listener) {
        this.listener = listener;
    }

    public MediaSource initMediaSource(Uri uri) {
        return new UriSource(uri);
    }

    public void setMediaSource(MediaSource mediaSource) {
        mediaUri = ((UriSource) mediaSource).uri;
    }

    public void setMediaUri(Uri uri) {
        mediaUri = uri;
    }

    /** Lets go of the current media; the next startPlayer loads whatever is set then. */
    public void release() {
        mediaUri = null;
    }

    public Uri getMediaUri() {
        return mediaUri;
    }

    /** The request headers for the media (the user agent of an HTTP factory). */
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Only the factory's user agent is used here; the library loads the media through the
        // factory itself.
        DataSource.Factory factory = listener == null ? null : listener.getDataSourceFactory();
        if (factory instanceof DefaultHttpDataSourceFactory
                && ((DefaultHttpDataSourceFactory) factory).getUserAgent() != null) {
            headers.put("User-Agent", ((DefaultHttpDataSourceFactory) factory).getUserAgent());
        }
        return headers;
    }

    private static final class UriSource implements MediaSource {
        final Uri uri;

        UriSource(Uri uri) {
            this.uri = uri;
        }
    }
}
