/*
 * Binds the report-history screen: a status-layout root, a button, and a plain RecyclerView found
 * by id, with taps on the button passed to the presenter's scrollToTop. The constructor maps the
 * views and calls invalidateAll, so the first binding pass attaches the single click callback,
 * which has source id 1. The presenter is read only when a tap arrives, so setting or replacing it
 * needs no new listener.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import com.jalvevel.med.R;
import com.jalvevel.med.my.live.MonthlyReportHistoryContract.MonthlyReportHistoryPresenter;
import com.jalvevel.med.view.SynExceptionLayout;

public class FragmentMonthlyReportHistoryBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final SynExceptionLayout statusLayout;
    @NonNull
    public final Button reportButton;
    private long mDirtyFlags = -1;
    @Nullable
    private MonthlyReportHistoryPresenter presenter;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private final View.OnClickListener mCallback;

    static {
        // Slot 2 is found by resource id; slots 0 and 1 are tagged views whose tags are cleared
        // after mapping.
        sViewsWithIds.put(R.id.report_history_rv, 2);
    }

    public FragmentMonthlyReportHistoryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.statusLayout = (SynExceptionLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.reportButton = (Button) bindings[1];
        this.reportButton.setTag(null);
        this.recyclerView = (RecyclerView) bindings[2];
        setRootTag(root);
        this.mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        // After invalidateAll only bit 2 is set, and it is the one bit that executeBindings
        // checks.
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setPresenter(@Nullable MonthlyReportHistoryPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 72 is the same variable id that setVariable accepts for the presenter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MonthlyReportHistoryPresenter) variable);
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
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing the flags under one lock keeps a bit set by a concurrent setter
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MonthlyReportHistoryPresenter presenter = this.presenter;
        // Because the callback object never changes, attaching it once per full refresh is enough;
        // a presenter change (bit 1) leaves the listener as it is.
        if ((dirtyFlags & 2) != 0) {
            this.reportButton.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        MonthlyReportHistoryPresenter presenter = this.presenter;
        // A tap with no presenter stored does nothing.
        if (presenter != null) {
            presenter.scrollToTop();
        }
    }

    @NonNull
    public static FragmentMonthlyReportHistoryBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_monthly_report_history_0".equals(view.getTag())) {
            return new FragmentMonthlyReportHistoryBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
