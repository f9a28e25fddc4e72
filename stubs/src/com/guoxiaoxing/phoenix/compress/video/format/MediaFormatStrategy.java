// Stands in for phoenix's MediaFormatStrategy: the output format a transcode aims at. The copying
// VideoCompressor stand-in keeps the input format, so nothing is asked of it.
package com.guoxiaoxing.phoenix.compress.video.format;

public interface MediaFormatStrategy {
}
