// Stands in for phoenix's MediaFormatStrategyPresets: ready-made output formats.
package com.guoxiaoxing.phoenix.compress.video.format;

public class MediaFormatStrategyPresets {

    public static MediaFormatStrategy createAndroid480pFormatStrategy() {
        // Carries no 480p format, unlike phoenix's preset.
        return new MediaFormatStrategy() {
        };
    }
}
