/*
 * Binds a layout whose root is a RelativeLayout holding one CropImageView, which it exposes to
 * callers as cropIv; the binding takes no variables. The static id table sends the crop view to
 * slot 1, while the tagged root lands in slot 0. The constructor maps the tree once, clears the
 * root's layout tag, registers itself on the view and requests one pass, and that pass only resets
 * the dirty flags.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.theartofdev.edmodo.cropper.CropImageView;
import com.jalvevel.med.R;

public class FragmentEdaCropBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final CropImageView cropIv;

    @NonNull
    private final RelativeLayout rootLayout;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 has to agree with the constructor, which reads the CropImageView from
        // bindings[1].
        sViewsWithIds.put(R.id.crop_iv, 1);
    }

    public FragmentEdaCropBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // This value is replaced by invalidateAll() at the end of the constructor, which leaves
        // only bit 1 set.
        mDirtyFlags = -1;
        Object[] bindings = mapBindings(component, view, 2, sIncludes, sViewsWithIds);
        cropIv = (CropImageView) bindings[1];
        rootLayout = (RelativeLayout) bindings[0];
        // Clearing the root's layout tag means a later bind() on the same view fails the tag check
        // instead of building a second binding.
        rootLayout.setTag(null);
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
        // Only clears the flags, which is enough for hasPendingBindings() to report false after
        // the first pass.
        synchronized (this) {
            long j = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentEdaCropBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // The tag must be exactly this string; a null tag, another layout's tag or a view already
        // bound (its tag cleared) all throw.
        if (!"layout/fragment_edacrop_0".equals(tag)) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(tag).toString());
        }
        return new FragmentEdaCropBinding(component, view);
    }
}
