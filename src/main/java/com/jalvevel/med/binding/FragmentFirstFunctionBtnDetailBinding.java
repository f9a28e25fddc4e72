/*
 * Binds a layout whose root is a SynExceptionLayout holding a button and an XRecyclerView, with a
 * nullable presenter as its single variable. The constructor maps three slots, the root and button
 * by binding tag and the recycler by id, registers itself on the root and schedules a first pass.
 * That pass, flagged by bit 2, attaches the one click listener to the button, while later
 * presenter changes only set bit 1. Clicking the button asks the current presenter, if there is
 * one, to scroll to the top.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainMoreAnchorContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentFirstFunctionBtnDetailBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    public final SynExceptionLayout exceptionLayout;

    @NonNull
    public final Button firstFunctionBtn;

    @Nullable
    private final View.OnClickListener clickListener;

    @NonNull
    public final XRecyclerView detailRv;

    /**
     * The constructor assigns this again, and invalidateAll() then leaves only bit 2.
     */
    private long mDirtyFlags = -1;

    @Nullable
    private MainMoreAnchorContract.MainMoreAnchorPresenter mPresenter;

    static {
        // Only the recycler view is looked up by id; slot 2 matches the XRecyclerView cast in the
        // constructor.
        sViewsWithIds.put(R.id.first_function_btn_detail_rv, 2);
    }

    public FragmentFirstFunctionBtnDetailBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        mDirtyFlags = -1L;
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        // The root and the button lose their layout tags once mapped; with the root tag gone, a
        // second bind() on this view throws.
        this.exceptionLayout.setTag(null);
        this.firstFunctionBtn = (Button) bindings[1];
        this.firstFunctionBtn.setTag(null);
        this.detailRv = (XRecyclerView) bindings[2];
        setRootTag(view);
        // Only id 1 is ever created, so _internalCallbackOnClick(int, View) ignores its id argument.
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Bit 1 records the presenter change. Because executeBindings() acts only on bit 2, nothing is
     * reattached, and the next click simply reads the new value.
     */
    public void setPresenter(@Nullable MainMoreAnchorContract.MainMoreAnchorPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 0x1;
         }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 72 is the same id that setPresenter() reports through notifyPropertyChanged(), so both
        // routes end up in one place.
        if (72 == variableId) {
            setPresenter((MainMoreAnchorContract.MainMoreAnchorPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int variableId, Object variable, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Swapping the flags to zero under the lock lets a bit set during the pass trigger its own
        // later rebind. Example: after construction j is 2, so (2 & 2) != 0 attaches the listener;
        // after setPresenter alone, j is 1 and nothing is attached.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MainMoreAnchorContract.MainMoreAnchorPresenter presenter = this.mPresenter;

        if ((j & 2) != 0) {
            this.firstFunctionBtn.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // The presenter is read at click time, so with a null presenter the click does nothing.
        MainMoreAnchorContract.MainMoreAnchorPresenter presenter = this.mPresenter;
        boolean flag = presenter != null;

        if (flag) {
            presenter.scrollToTop();
        }
    }

    @NonNull
    public static FragmentFirstFunctionBtnDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object localObj = view.getTag();
        // A mismatch, a null tag included, throws with the actual tag in the message.
        if (!"layout/fragment_first_function_btn_detail_0".equals(localObj))
        {
            throw new RuntimeException("view tag isn't correct on view:" + localObj);
        }
        return new FragmentFirstFunctionBtnDetailBinding(component, view);
    }
}
