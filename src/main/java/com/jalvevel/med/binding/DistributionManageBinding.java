/*
 * Binds a list screen whose only variable is a presenter. Tapping actionButton calls the
 * presenter's scrollToTop(). The presenter is read from the field on every click rather than
 * applied during a rebind, so setPresenter() can be called before or after the first rebind. This
 * class uses bit 2 for setup and bit 1 for the presenter, unlike the layouts that also take a data
 * variable.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.live.MyDistributionContract;
import com.jalvevel.med.view.SynExceptionLayout;

public class DistributionManageBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private MyDistributionContract.MyDistributionPresenter presenter;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final SynExceptionLayout exceptionLayout;
    @NonNull
    public final XRecyclerView recyclerView;
    /**
     * Starts with every bit set; the constructor's invalidateAll() replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        // Slot 2 is read by the constructor as recyclerView and is never updated by
        // executeBindings().
        sViewsWithIds.put(R.id.user_distribution_detail_rv, 2);
    }


    public DistributionManageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // A size of 3 covers slots 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.actionButton = (Button) bindings[1];
        this.actionButton.setTag(null);
        this.exceptionLayout = (SynExceptionLayout) bindings[0];
        this.exceptionLayout.setTag(null);
        this.recyclerView = (XRecyclerView) bindings[2];
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Called once clickListener is assigned, so the rebind it schedules attaches a non-null
        // listener.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only one executeBindings() tests, so this call is what installs the click listener.
            mDirtyFlags = 2;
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

    /**
     * Sets bit 1, which no mask in executeBindings() tests; the new presenter is seen at the next
     * click.
     */
    public void setPresenter(@Nullable MyDistributionContract.MyDistributionPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MyDistributionContract.MyDistributionPresenter) variable);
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
        final com.jalvevel.med.my.live.MyDistributionContract.MyDistributionPresenter presenter = this.presenter;
        if ((dirtyFlags & 2) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {
        // presenter
        final com.jalvevel.med.my.live.MyDistributionContract.MyDistributionPresenter presenter = this.presenter;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;

        presenterJavaLangObjectNull = (presenter) != (null);

        if (presenterJavaLangObjectNull) {
            presenter.scrollToTop();
        }
    }

    @NonNull
    public static DistributionManageBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_user_distribution_manage_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DistributionManageBinding(bindingComponent, view);
    }
}
