/*
 * Binds the footprint screen: a clear button, an exception layout that is the root, and a
 * RecyclerView found by id. Its only variable is the presenter. setHandler stores it and flags a
 * rebind, while executeBindings attaches the button's click listener only on a full refresh. The
 * click is resolved in _internalCallbackOnClick, which reads mHandler at click time, so a handler
 * set later still receives clicks.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jalvevel.med.R;
import com.jalvevel.med.my.footprint.FootprintContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentUserFootprintBinding extends  android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final  android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView has an id but no binding tag, so it is found by id and placed in slot
        // 2. That is why the constructor does not clear its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_user_footprint_rv, 2);
    }
    // views
    @NonNull
    public final Button clearButton;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final RecyclerView footprintList;
    // variables
    private long mDirtyFlags = -1;
    @Nullable
    private FootprintContract.FootprintPresenter mHandler;
    public FragmentUserFootprintBinding(@NonNull  android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.clearButton = (Button) bindings[1];
        this.clearButton.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.footprintList = (RecyclerView) bindings[2];
        setRootTag(root);
        // The callback has no switch on this id, because this is the only listener it serves.
        mClearClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 刷新组件
     */
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so this value is what gets the clear
                // button's listener attached.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置handler
     *
     * @param Handler
     */
    public void setHandler(@Nullable FootprintContract.FootprintPresenter Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // executeBindings never tests 0x1, so a new handler only sets and later clears this
            // bit; the click path reads mHandler itself.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setHandler((FootprintContract.FootprintPresenter) variable);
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
        com.jalvevel.med.my.footprint.FootprintContract.FootprintPresenter handler = mHandler;
        if ((dirtyFlags & 0x2L) != 0) {

            this.clearButton.setOnClickListener(mClearClickListener);
        }
    }

    // callback impls
    @Nullable
    private final android.view.View.OnClickListener mClearClickListener;
    /**
     * 点击回调，清空足迹
     *
     * @param sourceViewId
     * @param sourceView
     */
    @Override
    public final void _internalCallbackOnClick(int sourceViewId, android.view.View sourceView) {
        // A click does nothing while no handler is set; with one set, it calls scrollToTop on the
        // presenter.
        com.jalvevel.med.my.footprint.FootprintContract.FootprintPresenter handler = mHandler;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.scrollToTop();
        }
    }

    @NonNull
    public static FragmentUserFootprintBinding bind(@NonNull View view,@Nullable  android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view not inflated from this layout, so the slot indexes the constructor casts
        // from are the right views.
        if (!"layout/fragment_user_footprint_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserFootprintBinding(bindingComponent, view);
    }
}
