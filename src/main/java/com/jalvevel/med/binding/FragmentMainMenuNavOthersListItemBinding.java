/*
 * Fills one list row from a MainSearchLiveResDto and routes taps on the row to an
 * OthersContractPresenter. Setters store their value, set a dirty bit and request a rebind.
 * executeBindings() then reads the row fields, formats the date and asks the presenter to format
 * the price. Row text and the thumbnail are written only when the data or first-bind bit is set.
 * The price label is recomputed on any dirty bit because its text depends on both the data and the
 * presenter. A tap calls the presenter with whatever row data is held at that moment.
 */
package com.jalvevel.med.binding;

import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.OthersContract.OthersContractPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

/**
 * Binds one list row to a MainSearchLiveResDto and an OthersContractPresenter. The dirty bits are 0x1 for
 * the presenter, 0x2 for the row data and 0x4 for the first bind.
 */
public class FragmentMainMenuNavOthersListItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @android.support.annotation.NonNull
    public final android.widget.ImageView courseTypeLabel;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivThumb;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvCreateTime;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvSpeaker;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvName;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvPrice;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutRoot;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout layoutItem;
    @android.support.annotation.NonNull
    private final android.widget.TextView tvPriceLabel;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvTag;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mOnClickListener;
    @android.support.annotation.Nullable
    private MainSearchLiveResDto mLiveRes;
    @android.support.annotation.Nullable
    private com.jalvevel.med.mainmenu.OthersContract.OthersContractPresenter mPresenter;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.course_type_label_iv, 8);
        // courseTypeLabel (slot 8) and tvPrice (slot 9) are taken by id and keep their tags.
        // Nothing in executeBindings() writes to them.
        sViewsWithIds.put(R.id.main_anchor_live_price_tv, 9);
    }

    public FragmentMainMenuNavOthersListItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: 0 to 7 are the root and the views found by tag, and 8 and 9 come from the id
        // table.
        final int NUM_BINDINGS = 10;
        final Object[] bindings = mapBindings(bindingComponent, root, NUM_BINDINGS, sIncludes, sViewsWithIds);
        this.courseTypeLabel = (android.widget.ImageView) bindings[8];
        this.ivThumb = (android.widget.ImageView) bindings[2];
        // Each tagged view has its tag cleared once it has been found.
        this.ivThumb.setTag(null);
        this.tvCreateTime = (android.widget.TextView) bindings[6];
        this.tvCreateTime.setTag(null);
        this.tvSpeaker = (android.widget.TextView) bindings[4];
        this.tvSpeaker.setTag(null);
        this.tvName = (android.widget.TextView) bindings[3];
        this.tvName.setTag(null);
        this.tvPrice = (android.widget.TextView) bindings[9];
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutItem = (android.widget.LinearLayout) bindings[1];
        this.layoutItem.setTag(null);
        this.tvPriceLabel = (android.widget.TextView) bindings[7];
        this.tvPriceLabel.setTag(null);
        this.tvTag = (android.widget.TextView) bindings[5];
        this.tvTag.setTag(null);
        setRootTag(root);
        // The row has a single click target, so _internalCallbackOnClick ignores the listener id.
        this.mOnClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Resets pending bits to 0x4 alone. That bit lies inside masks 0x7, 0x6 and 0x4, so a full
     * bind redraws every bound view and attaches the click listener.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    /**
     * Bit 0x1 reaches only the price path (mask 0x7), since formatPrice is the only place the
     * presenter is used during binding.
     */
    public void setPresenter(@android.support.annotation.Nullable OthersContractPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 0x2 falls in both 0x7 and 0x6, so new row data refreshes the text, thumbnail and price
     * together.
     */
    public void setLiveRes(@android.support.annotation.Nullable MainSearchLiveResDto LiveRes) {
        this.mLiveRes = LiveRes;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set by a setter during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String priceValuePrefixString = null;
        com.jalvevel.med.mainmenu.OthersContract.OthersContractPresenter presenter = mPresenter;
        String speakerGetResut = null;
        String thumbGetResult = null;
        String TagNameGetResult = null;
        String NameGetResult = null;
        MainSearchLiveResDto liveRes = mLiveRes;
        Long createTimeGetResult = null;

        // True when any of the three bits is set. It gates both the price computation and the
        // later write to the price label.
        boolean dirtyFlagsFilterBy2 = Math.abs(dirtyFlags & 0x7L) != 0;
        String buildUriMethodPrice = null;
        String createTimeFormatMonthDay = null;
        if (dirtyFlagsFilterBy2) {
            // Row fields are read only for data or first-bind changes. A presenter-only change
            // leaves them null, and they are not written in that case.
            boolean dirtyFlagsFilterBy1 = Math.abs(dirtyFlags & 0x6L) != 0;
            if (dirtyFlagsFilterBy1) {
                // With null row data every getter result stays null, and those nulls are passed on
                // to the date formatter and the views.
                if (liveRes != null) {
                    speakerGetResut = liveRes.getSpeaker();
                    thumbGetResult = liveRes.getThumb();
                    TagNameGetResult = liveRes.getTagName();
                    NameGetResult = liveRes.getName();
                    createTimeGetResult = liveRes.getCreateTime();
                }
                createTimeFormatMonthDay = DateUtil.formatMonthDay(createTimeGetResult);
            }
            // Missing data gives 0.0. String.valueOf turns 12.5 into "12.5" and 0 into "0.0"
            // before formatPrice sees it.
            double liveResPriceGetResult = liveRes != null ? liveRes.getPrice() : 0d;
            priceValuePrefixString = String.valueOf(liveResPriceGetResult);
            // Without a presenter the price text stays null, so the label is set to null.
            if (presenter != null) {
                buildUriMethodPrice = presenter.formatPrice(priceValuePrefixString);
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Thumbnail and text fields are written under the same mask 0x6 that guarded reading
            // them.
            ImageLoader.loadImage(this.ivThumb, thumbGetResult, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvCreateTime, createTimeFormatMonthDay);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvSpeaker, speakerGetResut);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, NameGetResult);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTag, TagNameGetResult);
        }
        // Only the first bind attaches the row click listener.
        if (Math.abs(dirtyFlags & 0x4) != 0) {
            this.layoutItem.setOnClickListener(this.mOnClickListener);
        }
        if (dirtyFlagsFilterBy2) {
            // Written on any dirty bit. For example, a presenter change alone still rebuilds the
            // label from the current row price.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPriceLabel, buildUriMethodPrice);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int viewId, View view) {
        com.jalvevel.med.mainmenu.OthersContract.OthersContractPresenter presenter = mPresenter;
        MainSearchLiveResDto liveRes = mLiveRes;
        // The tap is dropped when no presenter is set. If a presenter exists, a null row is still
        // passed to it.
        int presenterValue = presenter != null ? 1 : 0;
        if (presenterValue != 0) {
            presenter.onItemClicked(liveRes);
        }
    }

    @android.support.annotation.NonNull
    public static FragmentMainMenuNavOthersListItemBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that lacks this layout's inflation tag, including a view with no tag.
        if (!"layout/fragment_main_menu_nav_others_list_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMainMenuNavOthersListItemBinding(bindingComponent, view);
    }
}
