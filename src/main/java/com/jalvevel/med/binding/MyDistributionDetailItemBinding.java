/*
 * Shows one distribution detail row: a thumbnail, a name and a sale count rendered as text.
 * setItem stores the item and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings
 * reads the item once, converts the boxed sale count to a string, then loads the image and sets
 * both texts in the same pass. The row has no click handling, and onFieldChange tracks no fields.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;
import com.jalvevel.med.utils.ImageUtil;

public class MyDistributionDetailItemBinding extends android.databinding.ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.TextView nameTv;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final TextView saleCountTv;
    @Nullable
    private MyDistributionDetailResDto mItem;

    public MyDistributionDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The four slots are: 0 root layout, 1 thumbnail, 2 name, 3 sale count. Both static maps
        // are null, so only these tagged views are mapped.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.nameTv = (TextView) bindings[2];
        this.nameTv.setTag(null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.saleCountTv = (TextView) bindings[3];
        this.saleCountTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 passes the 0x3 mask in executeBindings, so the first pass after construction
            // fills every view.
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



    public void setItem(@Nullable MyDistributionDetailResDto Item) {
        this.mItem = Item;
        synchronized (this) {
            // Any set bit within 0x3 refreshes all three views; there is no per-field update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 22 is the only accepted variable; others return false.
        if (22 == variableId) {
            setItem((MyDistributionDetailResDto) variable);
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
            // The snapshot and the reset happen under one lock, so bits set by a concurrent
            // setItem survive for the next pass.
            mDirtyFlags = 0;
        }
        String ItemName = null;
        String ItemThumb = null;
        Integer ItemSaleCount = null;
        String ItemSaleCountAndroidDatabindingAdapterStringUtilConvertIntegerToStringItemSaleCount = null;
        MyDistributionDetailResDto Item = mItem;
        if ((dirtyFlags & 0x3L) != 0) {


            // With no item, the name and thumbnail stay null and the sale count stays a null
            // Integer.
            if (Item != null) {
                // read Item.name
                ItemName = Item.getName();
                // read Item.thumb
                ItemThumb = Item.getThumb();
                // read Item.saleCount
                ItemSaleCount = Item.getSaleCount();
            }


                // read String.valueOf(safeUnbox(Item.saleCount))
                ItemSaleCountAndroidDatabindingAdapterStringUtilConvertIntegerToStringItemSaleCount = String.valueOf(DynamicUtil.safeUnbox(ItemSaleCount));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Unlike the other rows, this call passes a fifth argument, 3, to ImageUtil.loadImage
            // along with the 75 by 75 size.
            ImageUtil.loadImage(this.thumbnail, ItemThumb, 75, 75,3);
            TextViewBindingAdapter.setText(this.nameTv, ItemName);
            TextViewBindingAdapter.setText(this.saleCountTv, ItemSaleCountAndroidDatabindingAdapterStringUtilConvertIntegerToStringItemSaleCount);
        }
    }
    @NonNull
    public static MyDistributionDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing or different tag on the root throws a RuntimeException instead of returning a
        // binding.
        if (!"layout/fragment_my_distribution_detail_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyDistributionDetailItemBinding(bindingComponent, view);
    }
    /**
     * Every bit is set until the constructor calls invalidateAll, which leaves only 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
