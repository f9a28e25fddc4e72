// Stands in for Matisse's filter.Filter (com.zhihu.android:matisse): a rule a picked item must pass;
// Matisse.obtainPathResult drops the items a filter answers with an IncapableCause for.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter looks at; items of other types pass. */
    protected abstract Set<MimeType> constraintTypes();

    /** Returns why the item cannot be picked, or null when it can. */
    public abstract IncapableCause filter(Context context, Item item);

    /**
     * Matches the MIME type exactly, so an item with a null or unlisted type is never filtered.
     */
    public boolean appliesTo(Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.toString().equals(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
