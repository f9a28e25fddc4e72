/*
 * Shows one deposit entry: the item's name, its deposit string and its end time formatted by
 * DateUtil. setItem stores the item and sets dirty bit 0x1, while invalidateAll sets 0x2.
 * executeBindings snapshots and clears those bits and, if either was set, rewrites the three text
 * views together. The hint view mapped by resource id is exposed but never written.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;
import com.jalvevel.med.utils.DateUtil;

public class MyBailItemBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The hint is looked up by resource id and placed at bindings[4]. Its tag is therefore not
        // cleared in the constructor.
        sViewsWithIds.put(R.id.my_account_item_sum_hint_tv, 4);
    }

    @NonNull
    public final TextView nameTv;
    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    public final android.widget.TextView hintTv;
    @NonNull
    public final android.widget.TextView dateTv;
    @NonNull
    public final TextView depositTv;
    @Nullable
    private MyBailDetailResDto mItem;

    public MyBailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The five slots are: 0 root, 1 name, 2 date, 3 deposit, 4 hint.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.nameTv = (TextView) bindings[1];
        this.nameTv.setTag(null);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.dateTv = (TextView) bindings[2];
        this.dateTv.setTag(null);
        this.hintTv = (TextView) bindings[4];
        this.depositTv = (TextView) bindings[3];
        this.depositTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // The full-invalidation bit, 0x2, passes the same 0x3 mask as an item change, so a
            // fresh binding writes all texts once.
            mDirtyFlags = 0x2L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }



    public void setItem(@Nullable MyBailDetailResDto Item) {
        this.mItem = Item;
        synchronized (this) {
            // For example, with flags 0x1, 0x1 & 0x3 ≠ 0, so all three texts are rewritten from
            // the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted; a value of another type under that id fails the cast.
        if (22 == variableId) {
            setItem((MyBailDetailResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Read and cleared together under the lock, so bits set during this pass start a later
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        Long ItemTimeEnd = null;
        String ItemName = null;
        String ItemDeposit = null;
        String ItemTimeEndDateutilFormatDateTimeItemTimeE = null;
        MyBailDetailResDto Item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {


            // The date formatting below sits outside this null check, so with no item
            // DateUtil.formatDateTime is called with a null Long.
            if (Item != null) {
                // read Item.timeEnd
                ItemTimeEnd = Item.getTimeEnd();
                // read Item.name
                ItemName = Item.getName();
                // read Item.deposit
                ItemDeposit = Item.getDeposit();
            }


                // read DateUtil.formatDateTime(Item.timeEnd)
                ItemTimeEndDateutilFormatDateTimeItemTimeE = DateUtil.formatDateTime(ItemTimeEnd);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.nameTv, ItemName);
            // The date text comes from DateUtil.formatDateTime(Item.timeEnd), not from the raw
            // timestamp.
            TextViewBindingAdapter.setText(this.dateTv, ItemTimeEndDateutilFormatDateTimeItemTimeE);
            TextViewBindingAdapter.setText(this.depositTv, ItemDeposit);
        }
    }
    @NonNull
    public static MyBailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this exact tag string makes bind throw a RuntimeException.
        if (!"layout/fragment_my_bail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyBailItemBinding(bindingComponent, view);
    }
    /**
     * All bits set at first; the constructor's invalidateAll leaves 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
