/*
 * Binds a screen with a PPT RecyclerView and a clickable llContent, whose tap is forwarded to the
 * presenter's openAddPpt. The presenter is kept in a field and read only when a click arrives.
 * Setting it therefore marks bit 0 but changes no view. The one click listener is created in the
 * constructor and attached to llContent on the initial pass of executeBindings.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.live.PptContract;

public class AnchorPerspectivePptBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // anchorPptRv has no binding expression, so it is found by id and placed in slot 2. Slots
        // 0 and 1 are the tagged root and llContent.
        sViewsWithIds.put(R.id.anchor_ppt_rv, 2);
    }

    // bit 0: presenter, bit 1: initial binding
    private long mDirtyFlags = -1L;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RecyclerView anchorPptRv;

    @Nullable
    private PptContract.PptPresenter presenter;

    public AnchorPerspectivePptBinding(@NonNull android.databinding.DataBindingComponent dataBindingComponent, @NonNull View root) {
        super(dataBindingComponent, root, 0);

        final Object[] bindings = mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.llContent = (LinearLayout) bindings[1];
        this.llContent.setTag(null);
        this.anchorPptRv = (RecyclerView) bindings[2];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Callback id 1 is passed back to _internalCallbackOnClick, which ignores it because this
        // is the only callback.
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Only bit 1 is set, and it is the one bit that executeBindings tests.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable PptContract.PptPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 72 is the id that setVariable routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((PptContract.PptPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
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
        PptContract.PptPresenter presenter = this.presenter;
        // Only the initial pass or invalidateAll attaches the listener. A presenter change (bit 0)
        // needs no rebinding, because the click reads the field each time it fires.
        if ((dirtyFlags & 2) != 0) {
            this.llContent.setOnClickListener(mCallback);
        }
    }

    @Nullable
    private final View.OnClickListener mCallback;

    @Override
    public final void _internalCallbackOnClick(int _internalCallbackViewId, View view) {
        // Read at tap time, so the latest presenter is used. Taps before a presenter is set, or
        // after it is set to null, do nothing.
        PptContract.PptPresenter presenter = this.presenter;
        final boolean presenterNotNull = presenter != null;
        if (presenterNotNull) {
            presenter.openAddPpt();
        }
    }

    @NonNull
    public static AnchorPerspectivePptBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        // The root must carry this layout tag; any other tag, including null, throws.
        if (!"layout/fragment_anchor_perspective_ppt_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectivePptBinding(component, view);
    }

}
