/*
 * Binds the type-three list item layout: an intro image in a play frame with play and live-type
 * icons, a title, and three stacked content lines. The static table assigns eight ids to slots 1
 * to 8. The constructor reads those slots, plus the root at 0, from the array mapBindings returns.
 * The dirty flag starts fully set, is narrowed to 1 by invalidateAll and is cleared by
 * executeBindings. No variables or observed fields feed it. bind validates the root tag before
 * construction.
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

public class ListModuleTypeThreeItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView contentOneTv;
    @NonNull
    public final TextView contentThreeTv;
    @NonNull
    public final TextView contentTwoTv;
    @NonNull
    public final ImageView introduceIv;
    @NonNull
    public final ImageView liveTypeIv;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final FrameLayout playLayout;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleTv;

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_list_module_type_three_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_list_module_type_three_play_layout, 2);
        sViewsWithIds.put(R.id.common_list_module_type_three_play_iv, 3);
        sViewsWithIds.put(R.id.common_list_module_type_three_live_type_iv, 4);
        sViewsWithIds.put(R.id.common_list_module_type_three_title_tv, 5);
        // The three content lines take consecutive slots 6, 7 and 8, in the order one, two, three.
        sViewsWithIds.put(R.id.common_list_module_type_three_content_one_tv, 6);
        sViewsWithIds.put(R.id.common_list_module_type_three_content_two_tv, 7);
        sViewsWithIds.put(R.id.common_list_module_type_three_content_three_tv, 8);
    }

    public ListModuleTypeThreeItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: 0 for the root and 1 to 8 for the ids above.
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.contentOneTv = (TextView) bindings[6];
        // contentThreeTv takes slot 8 even though it is declared before contentTwoTv. The slot,
        // not the field order, decides which view a field gets.
        this.contentThreeTv = (TextView) bindings[8];
        this.contentTwoTv = (TextView) bindings[7];
        this.introduceIv = (ImageView) bindings[1];
        this.liveTypeIv = (ImageView) bindings[4];
        this.playIv = (ImageView) bindings[3];
        this.playLayout = (FrameLayout) bindings[2];
        this.root = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it.
        this.root.setTag(null);
        this.titleTv = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Marks a pass as pending, and requestRebind then schedules executeBindings.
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
        // No observable fields were registered, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing makes hasPendingBindings false. No view depends on the copied flags.
            mDirtyFlags = 0;
        }
        return;
    }

    @NonNull
    public static ListModuleTypeThreeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // An exact tag match is required, and anything else, including null, throws a
        // RuntimeException.
        if (!"layout/common_list_module_item_type_three_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListModuleTypeThreeItemBinding(bindingComponent, view);
    }
}
