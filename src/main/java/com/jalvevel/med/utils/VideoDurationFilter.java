/*
 * A Matisse picker filter that refuses video items longer than maxDuration milliseconds or larger
 * than maxSize bytes. It returns an IncapableCause whose message the picker shows, and returns
 * null to let an item through.
 */
package com.jalvevel.med.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * 选视频时限制时长（毫秒）和大小（字节）
 */
public class VideoDurationFilter extends Filter {

    private final long maxDuration;
    private final long maxSize;

    public VideoDurationFilter(long maxDuration, long maxSize) {
        this.maxDuration = maxDuration;
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.of(MimeType.MP4, MimeType.QUICKTIME, MimeType.MKV, MimeType.AVI);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // appliesTo checks the item against constraintTypes, so items outside those four video
        // types, such as pictures, are never limited.
        if (!appliesTo(item)) {
            return null;
        }
        // Duration is checked first, so an item over both limits gets the duration message. The
        // minutes use integer division: 300000 ms shows as 5.
        if (item.duration > maxDuration) {
            return new IncapableCause("视频时长不能超过" + maxDuration / 60000 + "分钟");
        }
        if (item.size > maxSize) {
            return new IncapableCause("视频文件过大，请重新选择");
        }
        return null;
    }
}
