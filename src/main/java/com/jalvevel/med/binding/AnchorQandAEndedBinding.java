/*
 * Holds the views of a finished Q&A screen: a RelativeLayout root and a RecyclerView found by id.
 * The tip and presenter setters only store values that nothing in this class reads. setVariable
 * accepts no ids, so no variable ever reaches the layout. The only dirty state comes from
 * invalidateAll in the constructor.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.live.EndedLiveContract;

/**
 * The layout has only a RecyclerView and no binding expressions, so executeBindings() just clears the flags.
 */
public class AnchorQandAEndedBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no binding expression, so it is found by id into slot 1 of the
        // two-slot array. Slot 0 is the tagged root.
        sViewsWithIds.put(R.id.anchor_q_and_a_rv, 1);
    }

    // only the initial-binding bit (4) is ever set
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final RecyclerView qandaRv;

    @Nullable
    private String tip;

    @Nullable
    private EndedLiveContract.EndedLivePresenter presenter;

    public AnchorQandAEndedBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = mapBindings(dataBindingComponent, root, 2, sIncludes, sViewsWithIds);

        this.qandaRv = (RecyclerView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // 4 is the only bit ever set. hasPendingBindings() stays true only until the first executeBindings() clears it.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * This only stores the value. No dirty bit is set, no rebind is requested, and executeBindings() never reads
     * it.
     */
    public void setPresenter(@Nullable EndedLiveContract.EndedLivePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Like setPresenter, this only stores the value. No view shows it and no rebind follows.
     */
    public void setTip(@Nullable String tip) {
        this.tip = tip;
    }
    /**
     * Always false, for every id. Neither tip nor presenter can be set through the generic id
     * path, so callers must use the typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @NonNull
    public static AnchorQandAEndedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The root must carry this layout tag; a different or null tag throws RuntimeException
        // before any binding exists.
        if (!"layout/fragment_anchor_perspective_qand_a_ended_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorQandAEndedBinding(component, view);
    }

}
