/*
 * Gives typed access to a card module with a title, a view-all hint and icon, and a RecyclerView
 * held as verticalRecyclerView. No variables are bound, so rebinding only clears mDirtyFlags, and
 * callers update the views directly through the public fields. The root card is private and
 * reachable through getRoot().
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

public class CommonHorizontalScrollWithScaleVerticalItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView viewAllHintTv;
    @NonNull
    public final ImageView viewAllIv;
    @NonNull
    public final RecyclerView verticalRecyclerView;
    @NonNull
    private final CardView rootCard;
    /**
     * -1 at construction, reduced to 1 by the constructor's invalidateAll and cleared to 0 by
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public CommonHorizontalScrollWithScaleVerticalItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the card at 0, located by its tag, and the ids from the static block at 1 to
        // 4.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.titleTv = (TextView) bindings[1];
        this.viewAllHintTv = (TextView) bindings[2];
        this.viewAllIv = (ImageView) bindings[3];
        this.verticalRecyclerView = (RecyclerView) bindings[4];
        this.rootCard = (CardView) bindings[0];
        // Clears the root card's locating tag after it is captured.
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets bit 1 and schedules a rebind, which only clears that bit.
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
     * No variables exist for this layout, so every id is rejected with false.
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
     * Clears the flags under the lock so that hasPendingBindings becomes false; no view is
     * touched.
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
        // Slot 4 is the vertical RecyclerView; the other ids fill slots 1 to 3 for the title, hint
        // and icon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_image_matrix_module_name_tv, 1);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_hint_tv, 2);
        sViewsWithIds.put(R.id.common_image_matrix_module_view_all_iv, 3);
        sViewsWithIds.put(R.id.common_scale_vertical_rv, 4);
    }

    /**
     * Accepts only a root tagged with this layout's tag; otherwise it throws a RuntimeException
     * containing the tag found.
     */
    @NonNull
    public static CommonHorizontalScrollWithScaleVerticalItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/common_horizontal_scroll_with_scale_vertical_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonHorizontalScrollWithScaleVerticalItemBinding(bindingComponent, view);
    }
}
