/*
 * Holds typed references for the type-two list item, the richest of the list rows. It adds a
 * nick-name text to the type-one set of intro image, play frame and icons, title, content, label,
 * date and price. Ten ids fill slots 1 to 10 of an eleven-slot array, and the root layout takes
 * slot 0. The constructor assigns the fields, clears the root tag and requests a rebind. That
 * rebind only resets the dirty flag, because no variables exist. bind checks the root tag before
 * it builds the binding.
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

public class ListModuleTypeTwoItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView dateTv;
    @NonNull
    public final ImageView introduceIv;
    @NonNull
    public final TextView labelTv;
    @NonNull
    public final ImageView liveTypeIv;
    @NonNull
    public final TextView nickNameTv;
    @NonNull
    public final ImageView playIv;
    @NonNull
    public final FrameLayout playLayout;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView titleTv;

    private long mDirtyFlags = -1L;

    static {
        // The slot order matches the type-one binding up to 9, with the nick-name view added as
        // slot 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_list_module_type_two_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_list_module_type_two_play_layout, 2);
        sViewsWithIds.put(R.id.common_list_module_type_two_play_iv, 3);
        sViewsWithIds.put(R.id.common_list_module_type_two_live_type_iv, 4);
        sViewsWithIds.put(R.id.common_list_module_type_two_title_tv, 5);
        sViewsWithIds.put(R.id.common_list_module_type_two_content_tv, 6);
        sViewsWithIds.put(R.id.common_list_module_type_two_label_tv, 7);
        sViewsWithIds.put(R.id.common_list_module_type_two_date_tv, 8);
        sViewsWithIds.put(R.id.common_list_module_type_two_price_tv, 9);
        sViewsWithIds.put(R.id.common_list_module_type_two_nick_name_tv, 10);
    }

    public ListModuleTypeTwoItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the highest slot 10 plus one. A smaller size would make the nickNameTv
        // cast index past the array.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[6];
        this.dateTv = (TextView) bindings[8];
        this.introduceIv = (ImageView) bindings[1];
        this.labelTv = (TextView) bindings[7];
        this.liveTypeIv = (ImageView) bindings[4];
        // Slot 10 comes from the last entry in the static table.
        this.nickNameTv = (TextView) bindings[10];
        this.playIv = (ImageView) bindings[3];
        this.playLayout = (FrameLayout) bindings[2];
        this.priceTv = (TextView) bindings[9];
        this.root = (LinearLayout) bindings[0];
        // Clears the layout tag on the root before the remaining field is assigned. The order is
        // harmless, because the array is already complete.
        this.root.setTag(null);
        this.titleTv = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets the single pending bit. requestRebind then schedules executeBindings to clear
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings call, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, because the layout binds no variables.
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
            // Resets the flag under the same lock that hasPendingBindings takes, so both see a
            // consistent value.
            mDirtyFlags = 0;
        }
        return;
    }

    @NonNull
    public static ListModuleTypeTwoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A null or mismatched tag throws, with the tag shown in the message, instead of binding
        // views from another layout.
        if (!"layout/common_list_module_item_type_two_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListModuleTypeTwoItemBinding(bindingComponent, view);
    }
}
