// Stands in for ExoPlayer 2's DefaultHttpDataSource: its default HTTP timeouts.
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSource implements DataSource {

    public static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 8000;
    public static final int DEFAULT_READ_TIMEOUT_MILLIS = 8000;

    private DefaultHttpDataSource() {
    }
}
