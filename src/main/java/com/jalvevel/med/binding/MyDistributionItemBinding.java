/*
 * Shows one distribution row (name, status, thumbnail, sale count and total income) and forwards a
 * tap on the whole row to a DistributionContract.Presenter. setPresenter sets dirty bit 0x1,
 * setItem sets 0x2, and invalidateAll sets 0x4. executeBindings refreshes the item views when 0x2
 * or 0x4 is set and attaches the row listener only on 0x4. The click callback reads mPresenter and
 * mItem when the tap happens, so a presenter change needs no view update.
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

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;
import com.jalvevel.med.my.distribution.DistributionContract.Presenter;
import com.jalvevel.med.utils.ImageUtil;

public class MyDistributionItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Two views are found by resource id instead of tag and take slots 6 and 7 after the six
        // tagged views. Their tags are not cleared below.
        sViewsWithIds.put(R.id.my_distribution_count_tv, 6);
        sViewsWithIds.put(R.id.my_account_item_sum_hint_tv, 7);
    }

    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    public final android.widget.TextView totalIncomeTv;
    @NonNull
    public final android.widget.TextView hintTv;
    @NonNull
    public final android.widget.TextView countHintTv;
    @NonNull
    public final android.widget.TextView saleCountTv;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.TextView statusTv;
    @NonNull
    public final android.widget.TextView nameTv;
    @Nullable
    private MyDistributionItemBean mItem;
    @Nullable
    private Presenter mPresenter;

    @Nullable
    private final View.OnClickListener mClickListener;

    public MyDistributionItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 5 are the tagged views: 0 root, 1 name, 2 status, 3 thumbnail, 4 sale count,
        // 5 total income.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.totalIncomeTv = (TextView) bindings[5];
        this.totalIncomeTv.setTag(null);
        this.hintTv = (TextView) bindings[7];
        this.countHintTv = (TextView) bindings[6];
        this.saleCountTv = (TextView) bindings[4];
        this.saleCountTv.setTag(null);
        this.thumbnail = (ImageView) bindings[3];
        this.thumbnail.setTag(null);
        this.statusTv = (TextView) bindings[2];
        this.statusTv.setTag(null);
        this.nameTv = (TextView) bindings[1];
        this.nameTv.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the only bit that makes executeBindings attach the row listener.
            mDirtyFlags = 0x4L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setPresenter(@Nullable Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 is outside both masks, 0x6 and 0x4, so a presenter change alone updates no
            // view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setItem(@Nullable MyDistributionItemBean Item) {
        this.mItem = Item;
        synchronized (this) {
            // For example, with flags 0x2, 0x2 & 0x6 ≠ 0 refreshes the texts and image, while 0x2
            // & 0x4 = 0 skips re-attaching the listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 72 selects the presenter and id 22 the item; any other id returns false.
        if (72 == variableId) {
            setPresenter((Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((MyDistributionItemBean) variable);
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
            // Read and cleared in one locked step, so a setter running during the pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        String ItemTotalIncome = null;
        Integer ItemSaleCount = null;
        String ItemSaleCountAndroidDatabindingAdapterStringUtilConvertIntegerToStringItemSaleCount = null;
        String ItemThumb = null;
        String ItemStatus = null;
        String ItemName = null;
        Presenter Presenter = mPresenter;
        MyDistributionItemBean Item = mItem;
        if ((dirtyFlags & 0x6L) != 0) {


            // With no item, every string stays null and the sale count stays a null Integer, which
            // becomes "0" below.
            if (Item != null) {
                // read Item.totalIncome
                ItemTotalIncome = Item.getTotalIncome();
                // read Item.saleCount
                ItemSaleCount = Item.getSaleCount();
                // read Item.thumb
                ItemThumb = Item.getThumb();
                // read Item.status
                ItemStatus = Item.getStatus();
                // read Item.name
                ItemName = Item.getName();
            }


                // read String.valueOf(safeUnbox(Item.saleCount))
                ItemSaleCountAndroidDatabindingAdapterStringUtilConvertIntegerToStringItemSaleCount = String.valueOf(DynamicUtil.safeUnbox(ItemSaleCount));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener goes on the root layout, so a tap anywhere on the row reaches the
            // presenter.
            this.mRootLayout.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.totalIncomeTv, ItemTotalIncome);
            // safeUnbox maps a null count to 0. For example, a null count shows "0", and 7 shows
            // "7".
            TextViewBindingAdapter.setText(this.saleCountTv, ItemSaleCountAndroidDatabindingAdapterStringUtilConvertIntegerToStringItemSaleCount);
            ImageUtil.loadImage(this.thumbnail, ItemThumb, 40, 40);
            TextViewBindingAdapter.setText(this.statusTv, ItemStatus);
            TextViewBindingAdapter.setText(this.nameTv, ItemName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Presenter != null
        boolean PresenterJavaLangObjectNull = false;
        // Presenter
        Presenter Presenter = mPresenter;
        // Item
        MyDistributionItemBean Item = mItem;







        // Only the presenter is null-checked. openItem receives mItem as it is, which can be null
        // if no item was set.
        PresenterJavaLangObjectNull = (Presenter) != (null);
        // batch finished
        if (PresenterJavaLangObjectNull) {
            // Presenter.openItem(Item)
            Presenter.openItem(Item);
        }
    }
    @NonNull
    public static MyDistributionItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's tag string; otherwise bind throws before mapping
        // any view.
        if (!"layout/fragment_my_distribution_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MyDistributionItemBinding(bindingComponent, view);
    }
    /**
     * All bits start set; the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
