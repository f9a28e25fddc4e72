/*
 * Gives typed access to the six views of a matrix item: a root row, an introduction image, a play
 * frame holding a live-type image, a title and content text. No variables are bound, so each
 * rebind only clears mDirtyFlags, and callers fill the views through the public fields. The
 * constructor maps the views once with the static id-to-slot table.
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

public class CommonImageMatrixModuleItemTypeFourBinding extends ViewDataBinding {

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
     * Starts at -1, is narrowed to 1 by the constructor's invalidateAll and is cleared by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonImageMatrixModuleItemTypeFourBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root row at 0, located by its tag, and the five ids from the static block
        // at 1 to 5.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[5];
        this.titleTv = (TextView) bindings[4];
        this.introduceIv = (ImageView) bindings[1];
        this.liveTypeIv = (ImageView) bindings[3];
        this.playLayout = (FrameLayout) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's locating tag once the row is held.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a rebind whose only work is clearing that bit.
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
     * With no layout variables, every id is refused with false.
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
     * Clears the pending flags under the lock so that hasPendingBindings reports false; the views
     * stay as they are.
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
        // Slot 2 must be the FrameLayout and slots 1 and 3 ImageViews, as the constructor's casts
        // expect.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_type_four_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_four_play_layout, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_four_live_type_iv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_title_tv, 4);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_content_tv, 5);
    }

    /**
     * Requires this layout's tag on the root view; a mismatch raises a RuntimeException that
     * includes the tag found.
     */
    @NonNull
    public static CommonImageMatrixModuleItemTypeFourBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_image_matrix_module_item_type_four_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonImageMatrixModuleItemTypeFourBinding(bindingComponent, view);
    }
}
