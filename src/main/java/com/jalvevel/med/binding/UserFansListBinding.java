/*
 * Holds the fans list screen's views and forwards back-to-top clicks to a presenter. Setting the
 * presenter marks bit 0x1 and requests a rebind, but only the full-rebind bit 0x2 changes a view.
 * The click callback reads the presenter when the click happens, so a presenter set after the
 * first rebind still receives clicks.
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
import com.jalvevel.med.my.home.MyFolloweeContract;
import com.jalvevel.med.view.SynExceptionLayout;

/**
 * Binds the fans list screen. The back-to-top button is wired to the handler's scrollToTop; the list and
 * exception layout are exposed.
 */
public class UserFansListBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits are 0x1 handler and 0x2 full rebind. The value stays -1 until invalidateAll in the
     * constructor sets 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    public final XRecyclerView fansRecyclerView;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private MyFolloweeContract.Presenter handler;
    @NonNull
    public final SynExceptionLayout synExceptionLayout;
    @NonNull
    public final Button backToTopButton;

    static {
        // The recycler view is found by id into slot 2. The root and back-to-top button are tagged
        // views.
        sViewsWithIds.put(R.id.user_fans_rv, 2);
    }

    public UserFansListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        // Three slots are requested, so indices 0 to 2 are valid. The casts below must match the
        // view types in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds);
        this.synExceptionLayout = (SynExceptionLayout) bindings[0];
        this.synExceptionLayout.setTag(null);
        this.backToTopButton = (Button) bindings[1];
        this.backToTopButton.setTag(null);
        this.fansRecyclerView = (XRecyclerView) bindings[2];
        setRootTag(view);
        // The only callback (id 1) serves the back-to-top button, so _internalCallbackOnClick needs no
        // switch.
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 ensures the next executeBindings attaches the click listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the handler bit 0x1, which executeBindings
            // clears without applying to any view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setHandler(@Nullable MyFolloweeContract.Presenter Handler) {
        // A new presenter triggers a rebind that changes no view, because executeBindings checks
        // only 0x2; the change takes effect at the next click.
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 72 is also the id that setVariable maps to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 72 is accepted. Other ids return false and leave the binding unchanged, and a
        // value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((MyFolloweeContract.Presenter) variable);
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
        com.jalvevel.med.my.home.MyFolloweeContract.Presenter handler = this.handler;
        // The back-to-top listener is attached only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backToTopButton.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int callbackIdentity, View callbackView) {
        // A back-to-top click while no handler is set is ignored.
        boolean handlerJavaLangNull = false;
        // handler
        com.jalvevel.med.my.home.MyFolloweeContract.Presenter handler = this.handler;
        // handler != null
        handlerJavaLangNull = (handler != null);
        // handler.scrollToTop() : null
        if (handlerJavaLangNull) {
            handler.scrollToTop();
        }
    }

    @NonNull
    public static UserFansListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; otherwise a RuntimeException reports the tag it
        // found.
        if (!"layout/fragment_user_fans_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new UserFansListBinding(bindingComponent, view);
    }
}
