/*
 * Gives typed access to a card module made of a title, a view-all hint and icon, and a
 * RecyclerView. No variables are bound, so callers fill these views themselves and each rebind
 * only clears mDirtyFlags. The card root is kept private, so callers reach it through getRoot().
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.R;

public class CommonHorizontalScrollModuleBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView viewAllHintTv;
    @NonNull
    public final ImageView viewAllIv;
    @NonNull
    private final CardView rootCard;
    /**
     * Begins as -1, is narrowed to 1 by the constructor's invalidateAll and cleared by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonHorizontalScrollModuleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the card at 0, found by its tag, and the four ids from the static block at 1
        // to 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleTv = (TextView) bindings[1];
        this.recyclerView = (RecyclerView) bindings[4];
        this.viewAllHintTv = (TextView) bindings[2];
        this.viewAllIv = (ImageView) bindings[3];
        this.rootCard = (CardView) bindings[0];
        // The root card's locating tag is cleared after capture.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a rebind whose only effect is to clear that bit.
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
     * There are no layout variables, so every id is refused with false.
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
     * Only clears the flags under the lock; the views are never updated here.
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
        // Slot 4 must hold the RecyclerView and slot 3 an ImageView, matching the constructor's
        // casts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_name_tv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_hint_tv, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_iv, 3);
        sViewsWithIds.put(R.id.common_image_matrix_module_rv, 4);
    }

    /**
     * Throws a RuntimeException with the found tag unless the root carries this layout's tag.
     */
    @NonNull
    public static CommonHorizontalScrollModuleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_horizontal_scroll_module_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonHorizontalScrollModuleBinding(bindingComponent, view);
    }
}
