/*
 * Gives typed access to the five views of a matrix item: a root row, an introduction image, a play
 * image, a title and content text. It binds no variables, so each rebind only clears mDirtyFlags
 * and callers set the views directly through the public fields. The constructor maps the views
 * once with the static id-to-slot table.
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

public class CommonImageMatrixModuleItemTypeOneBinding extends ViewDataBinding {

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
    public final ImageView playIv;
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * -1 at construction, narrowed to 1 by invalidateAll and cleared to 0 by executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonImageMatrixModuleItemTypeOneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root row at 0, found by its tag, and the four ids from the static block
        // at 1 to 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[4];
        this.titleTv = (TextView) bindings[3];
        this.introduceIv = (ImageView) bindings[1];
        this.playIv = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root row's locating tag once it is captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a rebind that only clears it.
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
     * This layout has no variables, so every id returns false.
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
     * Takes and clears the flags under the lock; nothing is bound to the views.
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
        // Slots 1 and 2 must be ImageViews, for the introduction and play images, and slots 3 and
        // 4 TextViews, as the constructor casts them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_type_one_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_type_one_play_iv, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_title_tv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_item_content_tv, 4);
    }

    /**
     * Builds the binding only when the root carries this layout's tag; otherwise it throws a
     * RuntimeException showing the tag found.
     */
    @NonNull
    public static CommonImageMatrixModuleItemTypeOneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_image_matrix_module_item_type_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonImageMatrixModuleItemTypeOneBinding(bindingComponent, view);
    }
}
