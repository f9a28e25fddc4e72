/*
 * Wraps the views of a large-image card that has a name, title and content. The constructor maps
 * five ids plus the card root into a six-entry array and keeps the card private. The inner linear
 * layout and the text and image views are public. Binding state is a single dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it. bind only accepts a view carrying this layout's root tag.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class LargeImageWithTitleAndContentItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView imageIv;
    /**
     * Kept private because callers reach the card through the base class's root view, not through
     * this field.
     */
    @NonNull
    private final CardView cardRoot;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // The inner root layout gets slot 1. Slot 0 holds the card itself.
        sViewsWithIds.put(R.id.common_large_image_module_with_title_and_content_root_layout, 1);
        sViewsWithIds.put(R.id.common_large_image_module_name_tv, 2);
        sViewsWithIds.put(R.id.common_large_image_with_title_and_content_iv, 3);
        sViewsWithIds.put(R.id.common_large_image_title_tv, 4);
        sViewsWithIds.put(R.id.common_large_image_content_tv, 5);
    }

    public LargeImageWithTitleAndContentItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size is 6 because the highest slot is 5. Index 0 becomes the card root.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[5];
        this.nameTv = (TextView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[1];
        this.titleTv = (TextView) bindings[4];
        this.imageIv = (ImageView) bindings[3];
        this.cardRoot = (CardView) bindings[0];
        // Clears the root tag that identified the layout once mapping has consumed it.
        this.cardRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The int 1 widens to long, giving the same one-bit dirty mask as 0x1L.
            mDirtyFlags = 1;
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
        // No local copy of the flags is taken, because nothing reads them. Clearing is all this
        // pass does.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static LargeImageWithTitleAndContentItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag must match exactly, otherwise a RuntimeException is thrown naming the tag found.
        if (!"layout/common_large_image_module_item_with_title_and_content_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LargeImageWithTitleAndContentItemBinding(bindingComponent, view);
    }
}
