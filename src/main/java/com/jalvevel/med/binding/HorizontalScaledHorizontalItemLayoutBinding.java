/*
 * Holds references to the image, title and container of a horizontally scaled item layout and
 * binds no variables. Image and title are found by id and the container by its binding tag, so
 * callers fill the views themselves. executeBindings only clears the pending flag.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class HorizontalScaledHorizontalItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final ImageView image;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView title;
    private long mDirtyFlags;

    static {
        // The id-located image and title go to slots 1 and 2; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.scaled_horizontal_iv, 1);
        sViewsWithIds.put(R.id.scaled_horizontal_title_tv, 2);
    }

    public HorizontalScaledHorizontalItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;

        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.image = ((ImageView) bindings[1]);
        this.container = ((LinearLayout) bindings[0]);
        // Only the container carried a binding tag to clear; the other two keep their ids.
        this.container.setTag(null);
        this.title = ((TextView) bindings[2]);

        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static HorizontalScaledHorizontalItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/horizontal_scaled_horizontal_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }

        return new HorizontalScaledHorizontalItemLayoutBinding(bindingComponent, view);
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough with no variables; it keeps hasPendingBindings true until
            // executeBindings runs.
            this.mDirtyFlags = 1L;
        }

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Zeroes the flag under the lock; nothing is written to any view.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
