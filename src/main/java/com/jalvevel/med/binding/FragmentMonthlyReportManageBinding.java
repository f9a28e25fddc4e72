/*
 * Binds a layout with a SynExceptionLayout root and an XRecyclerView, exposing both views and
 * holding no variables or listeners. setVariable rejects every id and executeBindings only clears
 * the dirty flag, so binding passes change nothing on screen; the constructor's invalidateAll just
 * marks one pending pass.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentMonthlyReportManageBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SynExceptionLayout statusLayout;
    private long mDirtyFlags = -1;
    @NonNull
    public final XRecyclerView recyclerView;

    static {
        // The recycler view is found by resource id into slot 1; slot 0, the root, is found by its
        // binding tag and has that tag cleared.
        sViewsWithIds.put(R.id.monthly_report_manage_rv, 1);
    }

    public FragmentMonthlyReportManageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.statusLayout = (SynExceptionLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This is true from construction until the first executeBindings pass resets the flag
            // to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is reported as not set.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentMonthlyReportManageBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout tag, or the call throws with the tag that was found.
        if ("layout/fragment_monthly_report_manage_0".equals(view.getTag())) {
            return new FragmentMonthlyReportManageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
