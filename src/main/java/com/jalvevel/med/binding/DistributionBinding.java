/*
 * Binds a screen with a presenter and a content string. The string is shown in valueView, and a
 * click on actionView calls the presenter's openRules(). The dirty bits are 1 for the presenter, 2
 * for the content and 4 for the setup done by invalidateAll(). executeBindings() tests only masks
 * 4 and 6, so a new presenter is never applied to a view; it takes effect only through the click
 * callback, which reads the field on every click.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.distribution.DistributionContract;

public class DistributionBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private DistributionContract.Presenter presenter;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView actionView;
    @NonNull
    public final TextView balanceHintView;
    @NonNull
    public final TextView valueView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final XRecyclerView recyclerView;
    @Nullable
    private String content;
    /**
     * Starts with every bit set, but the constructor's invalidateAll() replaces it with 4 before
     * the first rebind.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        // Slots 3, 4 and 5 are read below as balanceHintView, hintView and recyclerView. executeBindings() never
        // updates them.
        sViewsWithIds.put(R.id.my_distribution_balance_hint_tv, 3);
        sViewsWithIds.put(R.id.my_distribution_hint_tv, 4);
        sViewsWithIds.put(R.id.my_distribution_rv, 5);
    }


    public DistributionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A size of 6 covers slots 0 to 5, the highest being recyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the views that the bindings update have their tags cleared; the three views found
        // by id are left alone.
        this.rootLayout.setTag(null);
        this.actionView = (TextView) bindings[2];
        this.actionView.setTag(null);
        this.balanceHintView = (TextView) bindings[3];
        this.valueView = (TextView) bindings[1];
        this.valueView.setTag(null);
        this.hintView = (TextView) bindings[4];
        this.recyclerView = (XRecyclerView) bindings[5];
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called after clickListener is assigned, so the first rebind attaches a non-null
        // listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setPresenter(@Nullable DistributionContract.Presenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // 72 matches the id in setVariable() that routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Sets bit 2, which mask 6 in executeBindings() catches, so the next pass writes the string
     * into valueView.
     */
    public void setContent(@Nullable String content) {
        this.content = content;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((DistributionContract.Presenter) variable);
        }
        else if (84 == variableId) {
            setContent((String) variable);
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.jalvevel.med.my.distribution.DistributionContract.Presenter presenter = this.presenter;
        final java.lang.String content = this.content;
        if ((dirtyFlags & 4) != 0) {
            this.actionView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 6) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, content);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // presenter
        final com.jalvevel.med.my.distribution.DistributionContract.Presenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {
            presenter.openRules();
        }
    }

    @NonNull
    public static DistributionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_distribution_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DistributionBinding(bindingComponent, view);
    }
}
