/*
 * Holds the views of a list screen that has no variables and no binding expressions. The
 * constructor finds the SynExceptionLayout root and a RecyclerView, and executeBindings only
 * clears the dirty bits. setVariable accepts no id and always returns false, so callers reach the
 * views through the public fields.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.R;

public class InformationSingleClassificationListBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The RecyclerView is found by id as slot 1 and keeps its tag; only the root has its tag
        // cleared.
        sViewsWithIds.put(R.id.information_single_classification_list_rv, 1);
    }
    // views
    @NonNull
    public final com.jalvevel.med.view.SynExceptionLayout exceptionLayout;
    @NonNull
    public final android.support.v7.widget.RecyclerView singleClassRecyclerView;
    private long mDirtyFlags = -1L;

    public InformationSingleClassificationListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.exceptionLayout = (com.jalvevel.med.view.SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.singleClassRecyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 only makes hasPendingBindings return true until executeBindings runs; no
            // view depends on it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            // Clearing the bits is the whole pass, because no view has anything to update.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static InformationSingleClassificationListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any root whose tag is not this layout's binding tag string.
        if (!"layout/fragment_information_single_classification_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationSingleClassificationListBinding(bindingComponent, view);
    }
}
