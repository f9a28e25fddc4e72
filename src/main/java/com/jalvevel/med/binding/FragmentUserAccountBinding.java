/*
 * Holds typed references to the user-account screen's views and a presenter slot, but binds no
 * expression; executeBindings only clears the dirty flags. The constructor fills all six view
 * fields from the slots mapBindings returns and then runs one empty pass through invalidateAll.
 * The presenter can be set only by calling setPresenter directly, because setVariable refuses
 * every id.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.my.account.AccountContract;

public class FragmentUserAccountBinding extends ViewDataBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These five ids fill slots 1 to 5; slot 0 is the root LinearLayout, the only view whose
        // tag the constructor clears.
        sViewsWithIds.put(R.id.my_account_balance_tv, 1);
        sViewsWithIds.put(R.id.my_account_balance_hint_tv, 2);
        sViewsWithIds.put(R.id.user_account_bind_btn, 3);
        sViewsWithIds.put(R.id.discover_home_item_title_tv, 4);
        sViewsWithIds.put(R.id.my_account_rv, 5);
    }


    private long mDirtyFlags = -1L;

    @Nullable
    private AccountContract.AccountPresenterContract presenter;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView balanceHintText;

    @NonNull
    public final TextView balanceText;



    @NonNull
    public final XRecyclerView accountList;



    @NonNull
    public final Button bindButton;


    public FragmentUserAccountBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 6 slots in total, and each cast below depends on the view sitting at that position.
        Object bindings[] = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balanceHintText = (TextView) bindings[2];
        this.balanceText = (TextView) bindings[1];
        this.accountList = (XRecyclerView) bindings[5];
        this.bindButton = (Button) bindings[3];
        setRootTag(root);

        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set here. It just makes hasPendingBindings() report pending work until one
            // pass runs.
            mDirtyFlags = 0x2L;
        } 
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        // Pending only between invalidateAll and the next pass, since no other method here sets a
        // bit.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    /**
     * Only stores the reference; unlike the setters in the other bindings of this package it sets
     * no dirty bit and schedules no pass.
     */
    public void setPresenter(@Nullable AccountContract.AccountPresenterContract Presenter) {
        this.presenter = Presenter;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so assigning a variable through the base class never reaches
        // setPresenter.
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing is bound. Taking and clearing the flags is the whole pass, which makes hasPendingBindings() false
        // afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }


    @NonNull
    public static FragmentUserAccountBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag mismatch throws before the constructor casts anything.
        if (!"layout/fragment_user_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserAccountBinding(bindingComponent, view);
    }

}
