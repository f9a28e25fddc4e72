/*
 * Binds one recommendation list row: thumbnail, name, publisher, tag name, a month-day date, a
 * price label formatted by the presenter, and a row click that passes the item to the presenter.
 * setPresenter() marks bit 1, setItem() bit 2 and invalidateAll() bit 4. executeBindings()
 * rebuilds the item texts and image on bit 2 or 4, the price label on any of the three bits, and
 * attaches the listener only on bit 4. The price depends on both the item and the presenter, which
 * is why a presenter change alone still rewrites it.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.RecommendListBean;
import com.jalvevel.med.mainmenu.RecommendListContract.RecommendListPresenter;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class RecommendItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 and 9 come from ids. Slots 0 to 7 come from layout tags, and those views have their
     * tags cleared.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @Nullable
    private RecommendListPresenter presenter;
    private long mDirtyFlags = -1;
    @Nullable
    private final View.OnClickListener clickListener;
    @NonNull
    public final ImageView courseTypeIv;
    @NonNull
    public final ImageView thumbIv;
    @NonNull
    public final TextView dateTv;
    /**
     * Shared by executeBindings() and the click handler, so a click sends the last item set, even
     * before its rebind.
     */
    @Nullable
    private RecommendListBean item;
    @NonNull
    public final TextView publisherTv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    private final LinearLayout labelLayout;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final TextView livePriceTv;
    @NonNull
    public final TextView priceTv;
    @NonNull
    public final TextView tagNameTv;

    static  {
        sViewsWithIds.put(R.id.course_type_label_iv, 8);
        sViewsWithIds.put(R.id.main_anchor_live_price_tv, 9);
    }

    public RecommendItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: eight tagged views plus the two id-mapped ones.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.courseTypeIv = (ImageView) bindings[8];
        this.thumbIv = (ImageView) bindings[2];
        this.thumbIv.setTag(null);
        this.dateTv = (TextView) bindings[6];
        this.dateTv.setTag(null);
        this.publisherTv = (TextView) bindings[4];
        this.publisherTv.setTag(null);
        this.nameTv = (TextView) bindings[3];
        this.nameTv.setTag(null);
        // priceTv holds the view with id main_anchor_live_price_tv; executeBindings() never writes to it.
        this.priceTv = (TextView) bindings[9];
        this.labelLayout = (LinearLayout) bindings[0];
        this.labelLayout.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.livePriceTv = (TextView) bindings[7];
        this.livePriceTv.setTag(null);
        this.tagNameTv = (TextView) bindings[5];
        this.tagNameTv.setTag(null);
        setRootTag(root);
        this.clickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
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

    public void setPresenter(@Nullable RecommendListPresenter presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setItem(@Nullable RecommendListBean item) {
        this.item = item;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((RecommendListPresenter) variable);
        }
        else if (22 == variableId) {
            setItem((RecommendListBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int i) {
        return false;
    }

    // Applies the pending changes marked in the dirty flags.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        RecommendListPresenter presenter = this.presenter;
        RecommendListBean item = this.item;
        Long createTime = null;
        String dateFormatMonthDayCreateTime = null;
        String formattedPrice = null;
        String thumb = null;
        String tagName = null;
        String name = null;
        String publisher = null;
        // 7 is bits 4, 2 and 1, so any change can move the price text.
        if ((dirtyFlags & 7) != 0) {
            // 6 is bits 4 and 2. This block is skipped when only the presenter changed, so the
            // other texts and the image keep their last values.
            if ((dirtyFlags & 6) != 0) {
                if (item != null) {
                    thumb = item.getThumb();
                    tagName = item.getTagName();
                    name = item.getName();
                    publisher = item.getPublisher();
                    createTime = item.getCreateTime();
                }
                // Called even when there is no item; createTime is then still null.
                dateFormatMonthDayCreateTime = DateUtil.formatMonthDay(createTime);
            }
            // With no item the presenter is handed String.valueOf(0.0), which is "0.0".
            String priceGetPrice = String.valueOf(item != null ? item.getPrice() : 0.0);
            if (presenter != null) {
                // Without a presenter, formattedPrice stays null and the price label is written as
                // null.
                formattedPrice = presenter.formatPrice(priceGetPrice);
            }
        }
        if ((dirtyFlags & 6) != 0) {
            ImageLoader.loadImage(this.thumbIv, thumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateTv, dateFormatMonthDayCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherTv, publisher);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, name);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameTv, tagName);
        }
        // Example: setItem(b) gives flags 2. Masks 7 and 6 match and mask 4 does not, so all texts
        // and the price are rewritten but the listener is not attached again.
        if ((dirtyFlags & 4) != 0) {
            this.itemLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 7) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.livePriceTv, formattedPrice);
        }
    }

    /**
     * The item is passed as it is, null included. Only a missing presenter stops the call.
     */
    @Override
    public final void _internalCallbackOnClick(int callbackId, View callbackArg_0) {
        RecommendListPresenter presenter = this.presenter;
        RecommendListBean item = this.item;
        if (presenter != null) {
            presenter.openRecommendItem(item);
        }
    }

    /**
     * Creates the binding only when the view's tag names the recommend item layout, and throws
     * otherwise.
     */
    @NonNull
    public static RecommendItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if ("layout/fragment_recommend_item_0".equals(view.getTag())) {
            return new RecommendItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
