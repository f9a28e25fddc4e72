// Stands in for ExoPlayer 2's DataSource: where media bytes come from; the factory is what a
// chuangyuan DataSourceListener hands to WholeMediaSource.
package com.google.android.exoplayer2.upstream;

/**
 * Declares no open, read or close methods, unlike ExoPlayer's DataSource.
 */
public interface DataSource {

    interface Factory {
    }
}
