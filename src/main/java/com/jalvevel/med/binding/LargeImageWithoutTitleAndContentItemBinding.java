/*
 * Exposes the one image view of a large-image card that has no title or content. The constructor
 * maps the card root and the image into a two-slot array, clears the root tag and requests a first
 * rebind. With no variables, the dirty flag only moves from pending to cleared. bind rejects views
 * whose root tag names a different layout.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.jalvevel.med.R;

public class LargeImageWithoutTitleAndContentItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final ImageView imageIv;
    @NonNull
    private final CardView cardRoot;

    /**
     * Holds the default 0 until the constructor sets it to -1 right after the super call.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_large_image_without_title_and_content_iv, 1);
    }

    public LargeImageWithoutTitleAndContentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // There are two slots: the card root at 0 and the image at 1, the highest mapped slot.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.imageIv = (ImageView) bindings[1];
        this.cardRoot = (CardView) bindings[0];
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the -1 set above with 1. Both are nonzero, so a pass stays pending until
            // executeBindings runs.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Resets the flag so hasPendingBindings turns false. No view is updated.
            mDirtyFlags = 0;
        }
        return;
    }

    @NonNull
    public static LargeImageWithoutTitleAndContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or mismatched tag throws rather than building a binding over the wrong
        // hierarchy.
        if (!"layout/common_large_image_module_item_without_title_and_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LargeImageWithoutTitleAndContentItemBinding(bindingComponent, view);
    }
}
