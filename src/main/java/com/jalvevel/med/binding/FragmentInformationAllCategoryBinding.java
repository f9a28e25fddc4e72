/*
 * Binds a layout whose SynExceptionLayout root wraps a MyGridLayout, exposing both and declaring
 * no variables. The grid is found by id and goes into slot 1, and the root is found by its binding
 * tag and goes into slot 0. The constructor clears the root's tag, registers the binding on the
 * view and schedules one pass, which only clears the dirty flags.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.view.MyGridLayout;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentInformationAllCategoryBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final MyGridLayout gridLayout;

    @NonNull
    public final SynExceptionLayout exceptionLayout;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 has to match the MyGridLayout cast in the constructor and stay below the slot
        // count of 2.
        sViewsWithIds.put(R.id.grid_layout, 1);
    }

    public FragmentInformationAllCategoryBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // invalidateAll() replaces this below with bit 1 alone.
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        exceptionLayout = (SynExceptionLayout) bindings[0];
        // Clearing the root tag makes a second bind() on the same view fail the tag check.
        exceptionLayout.setTag(null);
        gridLayout = (MyGridLayout) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough here: it makes hasPendingBindings() true until
            // executeBindings() zeroes the flags.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is refused with false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object var, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long j = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentInformationAllCategoryBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Any tag other than this exact string throws, null included.
        if (!"layout/fragment_information_all_category_0".equals(tag)) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(tag).toString());
        }
        return new FragmentInformationAllCategoryBinding(component, view);
    }
}
