package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;

public class FragmentEdaOriginalBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags;

    @NonNull
    public final ImageView originalIv;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.original_iv, 1);
    }

    public FragmentEdaOriginalBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);

        originalIv = (ImageView) bindings[1];
        setRootTag(view);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
    public static FragmentEdaOriginalBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        if (!"layout/fragment_edaoriginal_0".equals(tag)) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(tag).toString());
        }
        return new FragmentEdaOriginalBinding(component, view);
    }
}
