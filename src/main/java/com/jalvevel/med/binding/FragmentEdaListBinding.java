/*
 * Binds a list screen layout: a root RelativeLayout, a button in slot 1 and an XRecyclerView found
 * by id in slot 2, with a nullable presenter as its only variable. Setting the presenter, directly
 * or through setVariable with id 72, flags bit 1 and schedules a rebind. The first pass after
 * construction, flagged by bit 2, hooks the one click listener to the button. A button click then
 * goes through _internalCallbackOnClick, which reads the current presenter and calls refresh() on
 * it when one is set.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.home.ListContract;

/**
 * Slot 0 is the root, slot 1 the action button and slot 2 the recycler view. One listener object
 * routes button clicks back through _internalCallbackOnClick(int, View).
 */
public class FragmentEdaListBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    public final Button actionBtn;

    @NonNull
    public final XRecyclerView recyclerView;

    @NonNull
    private final RelativeLayout rootLayout;

    @Nullable
    private final View.OnClickListener clickListener;

    @Nullable
    private ListContract.HomeEdaHandler mPresenter;

    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by id; the root and the button are located by their
        // binding tags, which is why they, and not the recycler, have their tags cleared below.
        sViewsWithIds.put(R.id.eda_list_rv, 2);
    }

    public FragmentEdaListBinding(@NonNull android.databinding.DataBindingComponent component, @NonNull View view) {
        super(component, view, 0);
        // Every bit is set here, but invalidateAll() at the end of the constructor overwrites the
        // value with 2.
        mDirtyFlags = 0xFFFFFFFFFFFFFFFFL;
        Object[] bindings = mapBindings(component, view, 3, sIncludes, sViewsWithIds);
        actionBtn = (Button) bindings[1];
        actionBtn.setTag(null);
        recyclerView = (XRecyclerView) bindings[2];
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(view);
        // Id 1 comes back as the first argument of _internalCallbackOnClick(int, View). The listener is built after the
        // views so that the first executeBindings() pass has it to attach.
        clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks the first pass, and executeBindings() attaches the click listener only when it is set.
            // setPresenter() sets bit 1.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Stores the presenter before taking the lock, then flags bit 1. For bit 1 alone
     * executeBindings() does nothing, so the new presenter takes effect because clicks read
     * mPresenter when they happen. Example: flags 0, setPresenter(p) makes them 1, and the pass
     * sees (1 & 2) == 0 and leaves the listener as it is.
     */
    public void setPresenter(@Nullable ListContract.HomeEdaHandler presenter) {
        mPresenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 is the only one taken; any other id returns false without touching state, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (72 == variableId) {
            setPresenter((ListContract.HomeEdaHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int i, Object var, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        // Flags are copied and zeroed under the lock, so a setPresenter() racing with this pass
        // leaves its bit for the next pass rather than losing it.
        synchronized (this) {
            j = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ListContract.HomeEdaHandler presenter = mPresenter;

        if ((j & 2) != 0) {
            actionBtn.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        ListContract.HomeEdaHandler presenter = mPresenter;

        // A click before any presenter is set, or after null was set, does nothing.
        boolean flag = presenter != null;

        if (flag) {
            presenter.refresh();
        }
    }

    @NonNull
    public static FragmentEdaListBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent component) {
        Object tag = view.getTag();
        // Any tag but this exact string, null included, throws.
        if (!"layout/fragment_edalist_0".equals(tag)) {
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(tag).toString());
        }
        return new FragmentEdaListBinding(component, view);
    }
}
