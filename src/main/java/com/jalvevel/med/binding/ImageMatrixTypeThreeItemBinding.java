/*
 * Gives typed access to the views of one image-matrix item layout, so callers use fields instead
 * of repeated view lookups. The static table assigns five view ids to array slots. The constructor
 * has the data binding base class walk the view tree into a six-slot array, then casts each slot
 * to its field. bind refuses any view whose root tag is not this layout's tag. The layout declares
 * no variables, so the dirty flag only records whether a first binding pass is still due, and
 * executeBindings clears it without writing to any view.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class ImageMatrixTypeThreeItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final ImageView introduceIv;
    @NonNull
    public final ImageView liveTypeIv;
    @NonNull
    public final FrameLayout playLayout;
    @NonNull
    public final LinearLayout root;

    /**
     * All 64 bits are set until the constructor's invalidateAll narrows the value to 1. Any
     * nonzero value means a binding pass is pending.
     */
    private long mDirtyFlags = -1L;

    static {
        // Slot 0 is kept for the root view, so these ids take slots 1 to 5, and the array built in
        // the constructor needs 6 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_type_three_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_three_play_layout, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_three_live_type_iv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_title_tv, 4);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_content_tv, 5);
    }

    public ImageMatrixTypeThreeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings puts the view found for each id in sViewsWithIds into its slot. The size
        // must be one more than the highest slot (5 + 1 = 6), or the casts below would index past
        // the end of the array.
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[5];
        this.titleTv = (TextView) bindings[4];
        this.introduceIv = (ImageView) bindings[1];
        this.liveTypeIv = (ImageView) bindings[3];
        this.playLayout = (FrameLayout) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag on the root after mapBindings and bind have finished using it.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guarded by the same monitor that executeBindings uses when it reads and clears the flag.
        synchronized(this) {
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
        // The layout has no variables, so every id is reported as not handled.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Once this pass starts, hasPendingBindings returns false. There are no expressions to
            // evaluate, so the copied flags go unused.
            mDirtyFlags = 0;
        }
        return;
    }

    @NonNull
    public static ImageMatrixTypeThreeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null tag or a different tag fails the equals check and throws, with the tag (or
        // "null") in the message. This stops the views of another layout from being cast into
        // these fields.
        if (!"layout/common_image_matrix_module_item_type_three_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageMatrixTypeThreeItemBinding(bindingComponent, view);
    }
}
