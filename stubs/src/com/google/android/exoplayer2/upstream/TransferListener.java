// Stands in for ExoPlayer 2's TransferListener: told about data transfers (the app passes none).
package com.google.android.exoplayer2.upstream;

/**
 * Declares no transfer callbacks, unlike ExoPlayer's TransferListener.
 */
public interface TransferListener {
}
