/*
 * Looks up the root exception layout and the recycler view inside it once at construction, then
 * only tracks dirty state, since no variables or observable fields are declared.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Holds the album detail list views. It has no variables, so executeBindings() has nothing to push.
 */
public class FragmentAlbumDetailBinding extends android.databinding.ViewDataBinding {
    
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler view has no binding expression, so it is found by id into slot 1 and keeps
        // its tag; slot 0 is the root.
        sViewsWithIds.put(R.id.album_detail_rv, 1);
    }
    
    // views
    @NonNull
    public final com.jcodecraeer.xrecyclerview.XRecyclerView recyclerView;
    @NonNull
    public final SynExceptionLayout exceptionLayout;

    /**
     * 0x1 is the only bit: markAllDirty sets it and executeBindings() clears it.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentAlbumDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable slots, matching onFieldChange() always returning false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (com.jcodecraeer.xrecyclerview.XRecyclerView) bindings[1];
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        setRootTag(root);
        // base method
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // No variables are declared, so every id is rejected with false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int fieldId, Object object, int fieldIndex) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock makes hasPendingBindings() report false after a pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentAlbumDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws with the tag it found when the view's tag is not this layout's root tag, instead
        // of casting the wrong views.
        if (!"layout/fragment_album_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlbumDetailBinding(bindingComponent, view);
    }
}
