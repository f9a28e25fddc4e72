/*
 * Holds the followee list screen's views and passes back-to-top clicks to a presenter. The
 * presenter setter marks bit 0x1 and requests a rebind, yet executeBindings acts on the
 * full-rebind bit 0x2 alone. The presenter therefore matters only to the click callback, which
 * reads it when the click occurs.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.home.FolloweeContract;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Binds the followee list screen. The back-to-top button calls the handler's scrollToTop; the list and
 * exception layout are exposed.
 */
public class UserFocusListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 handler and 0x2 full rebind. The value stays -1 until the constructor's
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private FolloweeContract.FolloweeContractPresenter handler;
    @NonNull
    public final SynExceptionLayout synExceptionLayout;
    @Nullable
    private final View.OnClickListener mCallback1;
    @NonNull
    public final Button backToTopButton;
    @NonNull
    public final XRecyclerView focusRecyclerView;

    static {
        // The recycler view comes from slot 2 by id. The root exception layout and back-to-top button
        // are tagged views in slots 0 and 1.
        sViewsWithIds.put(R.id.user_focus_rv, 2);
    }

    public UserFocusListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Requests three slots. The casts below depend on the layout's view types at indices 0 to
        // 2 and throw ClassCastException if they differ.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.synExceptionLayout = (SynExceptionLayout) bindings[0];
        this.synExceptionLayout.setTag(null);
        this.backToTopButton = (Button) bindings[1];
        this.backToTopButton.setTag(null);
        this.focusRecyclerView = (XRecyclerView) bindings[2];
        setRootTag(view);
        // Id 1 is the only click id, so _internalCallbackOnClick ignores the id and always acts as
        // back-to-top.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the bit executeBindings checks before attaching the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while only the handler bit is set, until executeBindings clears it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable FolloweeContract.FolloweeContractPresenter Handler) {
        // Replacing the presenter needs no reattach, since the click callback reads this field
        // each time.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 72 is the id that setVariable accepts for this presenter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged. A value that is not this
        // presenter type throws ClassCastException at the cast.
        if (72 == variableId) {
            setHandler((FolloweeContract.FolloweeContractPresenter) variable);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.my.home.FolloweeContract.FolloweeContractPresenter handler = this.handler;
        // The back-to-top listener is attached only on a full rebind (0x2).
        if ((dirtyFlags & 0x2L) != 0) {
            this.backToTopButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackIdentity, View callbackView) {
        // A back-to-top click with no handler set does nothing.
        boolean handlerJavaLangNull = false;
        // handler
        com.jalvevel.med.my.home.FolloweeContract.FolloweeContractPresenter handler = this.handler;
        // handler != null
        handlerJavaLangNull = (handler != null);
        // handler.scrollToTop() : null
        if (handlerJavaLangNull) {
            handler.scrollToTop();
        }
    }

    @NonNull
    public static UserFocusListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout fails here with a
        // RuntimeException showing the tag it has.
        if (!"layout/fragment_user_focus_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFocusListBinding(bindingComponent, view);
    }
}
