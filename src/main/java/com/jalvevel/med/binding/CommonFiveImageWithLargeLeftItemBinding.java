/*
 * Gives typed access to six views of a list item: a root row, an introduction image, a play frame
 * holding a live-type image, a title and content text. No variables are bound, so the rebind cycle
 * only clears mDirtyFlags, and callers set the views directly through the public fields. The
 * constructor maps the views once through mapBindings, using the static id table.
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

public class CommonFiveImageWithLargeLeftItemBinding extends ViewDataBinding {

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
    public final LinearLayout rootLayout;
    /**
     * Starts at -1 (all bits set); the constructor's invalidateAll narrows it to 1, and
     * executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public CommonFiveImageWithLargeLeftItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root row at 0, found by its tag, and the five ids from the static block
        // at 1 to 5.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[5];
        this.titleTv = (TextView) bindings[4];
        this.introduceIv = (ImageView) bindings[1];
        this.liveTypeIv = (ImageView) bindings[3];
        this.playLayout = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's locating tag once the row is captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 1 and schedules a rebind, which does nothing but clear that bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0
                    ;
        }
    }
    /**
     * No variables exist for this layout, so every id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the pending flags under the lock so that hasPendingBindings reports false; no view is
     * updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    static {
        // Slot order decides the constructor's casts: slot 2 must be a FrameLayout for playLayout,
        // and slots 1 and 3 must be ImageViews.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_type_five_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_five_play_layout, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_five_live_type_iv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_title_tv, 4);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_content_tv, 5);
    }

    /**
     * Builds the binding only for a root tagged with this layout's tag; any other tag raises a
     * RuntimeException that includes it.
     */
    @NonNull
    public static CommonFiveImageWithLargeLeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_five_image_with_large_left_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonFiveImageWithLargeLeftItemBinding(bindingComponent, view);
    }
}
