/*
 * Binds a screen whose root is an exception layout holding a button and a list view. The button's
 * click calls onEdaTabClick() on the presenter stored at click time. Only the full-rebind bit 0x2,
 * set by invalidateAll(), makes executeBindings() do anything, and that is to attach the listener.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.home.SelfHomeContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentOthersHomeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
        // The list view is found by id into slot 2, so it gets no setTag(null) and is not bound
        // here.
        sViewsWithIds.put(R.id.others_home_rv, 2);
    }
    // views
    @NonNull
    public final Button retryButton;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final XRecyclerView listView;
    // variables
    @Nullable
    private SelfHomeContract.Presenter mPresenter;
    // listeners
    private final android.view.View.OnClickListener mCallback29;

    // status
    // 72: presenter
    private long mDirtyFlags = -1L;
    public FragmentOthersHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.retryButton = (Button) bindings[1];
        this.retryButton.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.listView = (XRecyclerView) bindings[2];
        setRootTag(root);
        // listeners
        mCallback29 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }



    /**
     * This sets 0x1, but executeBindings() acts only on 0x2, so no view changes. The retry click reads the
     * presenter when clicked.
     */
    public void setPresenter(@Nullable SelfHomeContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((SelfHomeContract.Presenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.my.home.SelfHomeContract.Presenter presenter = mPresenter;


        // A pass carrying only 0x1 does nothing beyond clearing the flags.
        if ((dirtyFlags & 0x2L) != 0) {


            // batch finished
            if ((dirtyFlags & 0x2L) != 0) {

                this.retryButton.setOnClickListener(mCallback29);
            }
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.jalvevel.med.my.home.SelfHomeContract.Presenter presenter = mPresenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // With no presenter, the click is ignored.
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onEdaTabClick();
        }
    }
    @NonNull
    public static FragmentOthersHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root with another tag causes a RuntimeException naming that tag.
        if (!"layout/fragment_others_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOthersHomeBinding(bindingComponent, view);
    }
}
