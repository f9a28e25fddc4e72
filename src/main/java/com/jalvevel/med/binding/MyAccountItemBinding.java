/*
 * Shows one account entry by copying an item's name, money and type strings into text views.
 * setItem stores the item and sets dirty bit 0x1, while invalidateAll sets 0x2. executeBindings
 * clears the flags and, if either bit was set, rewrites all four texts from the current item. A
 * sum-hint view is also mapped for callers but never written here.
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
import com.jalvevel.med.my.data.bean.MyAccountItemBean;

public class MyAccountItemBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // This view is found by its resource id rather than a binding tag and lands at
        // bindings[5]. That is why its tag is not cleared in the constructor.
        sViewsWithIds.put(R.id.my_account_item_sum_hint_tv, 5);
    }

    @NonNull
    private final RelativeLayout mRootLayout;
    @NonNull
    public final android.widget.TextView sumHintTv;
    @NonNull
    public final android.widget.TextView mNameTv;
    @NonNull
    public final TextView moneyTv;

    @NonNull
    public final TextView typeTv;
    @NonNull
    public final TextView typeSecondaryTv;
    @Nullable
    private MyAccountItemBean mItem;

    public MyAccountItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 4 hold the tagged views (root, secondary type, name, type, money), and slot 5
        // holds the id-matched hint.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNameTv = (TextView) bindings[2];
        this.mNameTv.setTag(null);
        this.sumHintTv = (TextView) bindings[5];
        this.moneyTv = (TextView) bindings[4];
        this.moneyTv.setTag(null);
        this.typeTv = (TextView) bindings[3];
        this.typeTv.setTag(null);
        this.typeSecondaryTv = (TextView) bindings[1];
        this.typeSecondaryTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with 0x2, which the 0x3 mask in executeBindings treats the same
            // as an item change.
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



    public void setItem(@Nullable MyAccountItemBean Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 22 is accepted; any other id returns false and leaves the binding unchanged.
        if (22 == variableId) {
            setItem((MyAccountItemBean) variable);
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
            // Read and cleared under the lock, so a setItem call racing with this pass leaves its
            // bit set for the next one.
            mDirtyFlags = 0;
        }
        String ItemMoney = null;
        String ItemName = null;
        String ItemType = null;
        MyAccountItemBean Item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {


            // A null item leaves all three strings null, so every bound text is set to null.
            if (Item != null) {
                // read Item.money
                ItemMoney = Item.getMoney();
                // read Item.name
                ItemName = Item.getName();
                // read Item.type
                ItemType = Item.getType();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.mNameTv, ItemName);
            TextViewBindingAdapter.setText(this.moneyTv, ItemMoney);
            TextViewBindingAdapter.setText(this.typeTv, ItemType);
            // Both type views receive the same Item.type value.
            TextViewBindingAdapter.setText(this.typeSecondaryTv, ItemType);
        }
    }
    @NonNull
    public static MyAccountItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A wrong or missing tag on the root throws before any view is mapped.
        if (!"layout/fragment_my_account_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyAccountItemBinding(bindingComponent, view);
    }
    /**
     * Starts with all bits set; invalidateAll in the constructor replaces this with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
