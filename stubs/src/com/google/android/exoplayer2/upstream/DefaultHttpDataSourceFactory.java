// Stands in for ExoPlayer 2's DefaultHttpDataSourceFactory: the HTTP settings of a media source. The
// MediaPlayer-based stand-in sends the user agent; the framework player keeps its own timeouts.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {

    private final String userAgent;
    private final TransferListener listener;
    private final int connectTimeoutMillis;
    private final int readTimeoutMillis;
    private final boolean allowCrossProtocolRedirects;

    /**
     * Only the user agent is read back; the listener, timeouts and redirect flag are kept but go
     * unused, unlike ExoPlayer, which applies them.
     */
    public DefaultHttpDataSourceFactory(String userAgent, TransferListener listener, int connectTimeoutMillis,
                                        int readTimeoutMillis, boolean allowCrossProtocolRedirects) {
        this.userAgent = userAgent;
        this.listener = listener;
        this.connectTimeoutMillis = connectTimeoutMillis;
        this.readTimeoutMillis = readTimeoutMillis;
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
    }

    public String getUserAgent() {
        return userAgent;
    }
}
