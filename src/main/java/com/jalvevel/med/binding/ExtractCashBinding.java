/*
 * Holds view references for the cash withdrawal layout: the root, an amount input, a balance text
 * and a submit button. The three child views are found by id and the root by its tag. The binding
 * declares no expressions, so a rebind only clears the dirty flags, and setVariable accepts no id.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.account.ExtractCashContract;
import com.jalvevel.med.view.AmountEditText;

public class ExtractCashBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;
    @NonNull
    public final AmountEditText etWithdrawAmount;
    @NonNull
    public final TextView tvCurrentBalance;
    @NonNull
    public final Button btnSubmit;
    @Nullable
    private ExtractCashContract.ExtractCashPresenterContract handler;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        // Slot indices match the casts in the constructor: 1 amount input, 2 balance text, 3
        // submit button. Slot 0 is the root.
        sViewsWithIds.put(R.id.tv_withdraw_amount, 1);
        sViewsWithIds.put(R.id.tv_current_balance, 2);
        sViewsWithIds.put(R.id.btn_submit, 3);
    }

    public ExtractCashBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        super(bindingComponent, view, 0);
        final Object[] bindings = mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds);
        this.btnSubmit = (Button) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCurrentBalance = (TextView) bindings[2];
        this.etWithdrawAmount = (AmountEditText) bindings[1];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 marks a full rebind. The next executeBindings clears it, after which
            // hasPendingBindings is false until invalidateAll runs again.
            mDirtyFlags = 0x2;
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
     * Only stores the presenter: no dirty bit is set and no rebind is requested.
     */
    public void setHandler(@Nullable ExtractCashContract.ExtractCashPresenterContract Handler) {
        this.handler = Handler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Returns false for every id, so the presenter can only be supplied through setHandler.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @NonNull
    public static ExtractCashBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root inflated from another layout with a RuntimeException that shows the tag
        // found on it.
        if (!"layout/fragment_user_extract_cash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ExtractCashBinding(bindingComponent, view);
    }
}
