/*
 * Gives typed access to the six views of a matrix item: a root row, an introduction image, a play
 * frame holding a live-type image, a title and content text. It binds no variables, so each rebind
 * just clears mDirtyFlags and callers set the views through the public fields. The constructor
 * maps the views once, using the static id-to-slot table.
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

public class CommonImageMatrixModuleItemTypeFiveBinding extends ViewDataBinding {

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
     * -1 at construction, narrowed to 1 by invalidateAll and cleared by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonImageMatrixModuleItemTypeFiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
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
        // The root row's locating tag is cleared once it is captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a rebind that does nothing but clear it.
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
     * The layout declares no variables, so every id returns false.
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
     * Takes and clears the flags under the lock; no view is updated.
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
        // Slot 2 must be the FrameLayout and slots 1 and 3 ImageViews, matching the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_type_five_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_five_play_layout, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_five_live_type_iv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_title_tv, 4);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_content_tv, 5);
    }

    /**
     * Throws a RuntimeException naming the found tag unless the root carries this layout's tag;
     * otherwise it builds the binding.
     */
    @NonNull
    public static CommonImageMatrixModuleItemTypeFiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_image_matrix_module_item_type_five_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonImageMatrixModuleItemTypeFiveBinding(bindingComponent, view);
    }
}
