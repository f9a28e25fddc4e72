/*
 * Holds typed references to the bail screen's views with no bound expressions, shaped like the
 * account screen binding but with a plain RecyclerView as its list. The constructor maps six
 * slots, and invalidateAll then schedules one pass whose only effect is clearing the dirty flags.
 * setPresenter just stores the presenter, and setVariable accepts no id.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.live.MyBailContract;

public class FragmentUserBailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 1 to 5; the root LinearLayout takes slot 0.
        sViewsWithIds.put(R.id.my_account_balance_tv, 1);
        sViewsWithIds.put(R.id.my_account_balance_hint_tv, 2);
        sViewsWithIds.put(R.id.user_account_bind_btn, 3);
        sViewsWithIds.put(R.id.discover_home_item_title_tv, 4);
        sViewsWithIds.put(R.id.my_bail_rv, 5);
    }


    /**
     * Nonzero means a pass is pending; the starting -1 lasts only until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private MyBailContract.MyBailPresenter presenter;

    @NonNull
    public final TextView titleText;

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView balanceHintText;

    @NonNull
    public final TextView balanceText;


    @NonNull
    public final RecyclerView bailList;


    @NonNull
    public final Button bindButton;


    public FragmentUserBailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below assume slot 5 holds a RecyclerView, found through the my_bail_rv id and
        // not the account list's id.
        Object bindings[] = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.balanceHintText = (TextView) bindings[2];
        this.balanceText = (TextView) bindings[1];
        this.bailList = (RecyclerView) bindings[5];
        this.bindButton = (Button) bindings[3];
        setRootTag(root);

        invalidateAll();
    }


    public void invalidateAll() {
        synchronized (this) {
            // Sets the single bit this class uses, so hasPendingBindings() stays true until the next pass clears
            // it.
            mDirtyFlags = 0x2L;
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
     * Stores the presenter without setting a dirty bit or scheduling a pass.
     */
    public void setPresenter(@Nullable MyBailContract.MyBailPresenter Presenter) {
        this.presenter = Presenter;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, so the presenter cannot be set through the base class's variable
        // path.
        return false;
    }



    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The lock makes the read-and-clear atomic against a concurrent invalidateAll, so a bit
        // set during the pass is kept.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }


    @NonNull
    public static FragmentUserBailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws before any cast if the view was inflated from another layout.
        if (!"layout/fragment_user_bail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentUserBailBinding(bindingComponent, view);
    }

}
