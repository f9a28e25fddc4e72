/*
 * Gives typed access to the views of a type-one list item: an intro image inside a play frame with
 * play and live-type icons, and title, content, label, date and price text. A nine-entry id table
 * feeds mapBindings. The constructor copies slots 0 to 9 into final fields, clears the root's
 * layout tag and requests the first rebind. setVariable and onFieldChange always return false, so
 * the only work executeBindings does is reset the dirty flag. bind is the checked entry point: it
 * compares the root tag first.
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

public class ListModuleTypeOneItemBinding extends ViewDataBinding {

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
        // Slot numbers here decide which field each view lands in. Changing one requires the
        // matching index in the constructor to change too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.common_list_module_type_one_introduce_iv, 1);
        sViewsWithIds.put(R.id.common_list_module_type_one_play_layout, 2);
        sViewsWithIds.put(R.id.common_list_module_type_one_play_iv, 3);
        sViewsWithIds.put(R.id.common_list_module_type_one_live_type_iv, 4);
        sViewsWithIds.put(R.id.common_list_module_type_one_title_tv, 5);
        sViewsWithIds.put(R.id.common_list_module_type_one_content_tv, 6);
        sViewsWithIds.put(R.id.common_list_module_type_one_label_tv, 7);
        sViewsWithIds.put(R.id.common_list_module_type_one_date_tv, 8);
        sViewsWithIds.put(R.id.common_list_module_type_one_price_tv, 9);
    }

    public ListModuleTypeOneItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has ten slots for nine ids plus the root at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[6];
        this.dateTv = (TextView) bindings[8];
        this.introduceIv = (ImageView) bindings[1];
        this.labelTv = (TextView) bindings[7];
        this.liveTypeIv = (ImageView) bindings[4];
        this.playIv = (ImageView) bindings[3];
        this.playLayout = (FrameLayout) bindings[2];
        this.priceTv = (TextView) bindings[9];
        this.root = (LinearLayout) bindings[0];
        // The tag is cleared before titleTv is assigned. The order does not matter, because the
        // array already holds every view.
        this.root.setTag(null);
        this.titleTv = (TextView) bindings[5];
        setRootTag(root);
        // Runs after all fields are assigned, so the binding is complete before a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the initial all-bits value with 1. Either value keeps hasPendingBindings
            // true until a pass runs.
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
        // Any variable id is refused, because the layout defines none.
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
            // The flag is reset under the lock. The local copy is then unused, because there is
            // nothing to rebind.
            mDirtyFlags = 0;
        }
        return;
    }

    @NonNull
    public static ListModuleTypeOneItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is null or names another layout, before any cast can fail.
        if (!"layout/common_list_module_item_type_one_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListModuleTypeOneItemBinding(bindingComponent, view);
    }
}
