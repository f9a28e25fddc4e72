/*
 * Binds the global search layout and exposes its cancel TextView, LastInputEditText search field
 * and frame container as fields. With no variables, setVariable rejects every id and
 * executeBindings only clears the bit set by invalidateAll.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.view.LastInputEditText;

public class ActivityMainSearchGlobalBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by id; slot 0 is the tagged root.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_cancel_tv, 1);
        sViewsWithIds.put(R.id.search_page_search_et, 2);
        sViewsWithIds.put(R.id.search_container, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView searchCancelTv;
    @NonNull
    public final FrameLayout searchContainer;
    @NonNull
    public final LastInputEditText searchPageSearchEt;

    private long dirtyFlags = -1;
    public ActivityMainSearchGlobalBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots, indexes 0 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchCancelTv = (TextView) bindings[1];
        this.searchContainer = (FrameLayout) bindings[3];
        // Slot 2 is cast to LastInputEditText, so the layout must declare that view type under
        // search_page_search_et.
        this.searchPageSearchEt = (LastInputEditText) bindings[2];
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // This single bit is the only pending state; hasPendingBindings stays true until a
                // pass zeroes it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only zeroes the flags under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityMainSearchGlobalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // view tag
        final Object tag = view.getTag();
        if (!"layout/activity_main_search_global_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new ActivityMainSearchGlobalBinding(bindingComponent, view);
    }
}
