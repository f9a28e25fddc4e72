// Stands in for ExoPlayer 2's MediaSource, as the chuangyuan WholeMediaSource stand-in hands it out:
// the media to play.
package com.google.android.exoplayer2.source;

/**
 * Declares no methods, unlike ExoPlayer's MediaSource.
 */
public interface MediaSource {
}
