// Stands in for Matisse's MimeType (com.zhihu.android:matisse): the file types a picker may offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

public enum MimeType {
    /**
     * Only six of Matisse's types exist here, each without its file extensions.
     */
    JPEG("image/jpeg"),
    PNG("image/png"),
    MP4("video/mp4"),
    QUICKTIME("video/quicktime"),
    MKV("video/x-matroska"),
    AVI("video/avi");

    private final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
