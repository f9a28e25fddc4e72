/*
 * Holds the ended Q and A screen's root and its RecyclerView, which is found by id. There are no
 * variables to bind: setVariable refuses every id, and executeBindings only clears the dirty
 * flags. recyclerView is the only view exposed to callers.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;

public class ListenerPerspectiveEndedQAndABinding extends android.databinding.ViewDataBinding {


    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView id goes to slot 1; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listener_q_and_a_rv, 1);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView recyclerView;

    // runtime dirty flag
    private long mDirtyFlags = -1L;

    public ListenerPerspectiveEndedQAndABinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);

        // There are two slots. Only the root's tag is cleared; the RecyclerView's tag is left
        // untouched.
        final Object[] bindings = mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit. hasPendingBindings() stays true until the first rebind clears it.
            mDirtyFlags = 0x1L;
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
        // Every variable id is refused, so a caller setting a variable here always gets false.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to apply, but the flags must still be cleared or hasPendingBindings() never turns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ListenerPerspectiveEndedQAndABinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's marker tag, so a view inflated from another
        // layout is never wrapped.
        if (!"layout/fragment_listener_perspective_ended_q_and_a_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ListenerPerspectiveEndedQAndABinding(bindingComponent, view);
    }
}
