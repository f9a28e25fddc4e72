/*
 * Wraps a layout whose root is a RelativeLayout holding one BannerView, exposed as ultraViewPager.
 * The constructor maps the view tree once, attaches this binding to the root view and calls
 * invalidateAll(). There are no variables to bind, so executeBindings() only clears the dirty
 * flags and never writes to a view. What callers get is a typed handle to the pager view.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.view.BannerView;

public class BannerLayoutBinding extends android.databinding.ViewDataBinding {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // mapBindings() puts the view with this id into slot 1 of its result array, and the
        // constructor casts that slot to BannerView.
        sViewsWithIds.put(R.id.ultra_view_pager, 1);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work from construction on. invalidateAll() then sets
     * it to 1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final BannerView ultraViewPager;
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so every call returns false and nothing is stored.
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public BannerLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has two slots: slot 0 is the tagged root and slot 1 is the pager registered in
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ultraViewPager = (BannerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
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
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false ;
    }

    @NonNull
    public static BannerLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The tag could be an object: java.lang.Object
        if (!"layout/eda_main_banner_layout_0".equals(view.getTag())) {
            // A view with no tag, or with another layout's tag, is rejected here before any
            // mapping or casting happens.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BannerLayoutBinding(bindingComponent, view);
    }
}
