/*
 * Binds one search result row. Five setters store the presenter, state, item, rank and free flag;
 * each one raises its own dirty bit and asks for a rebind. executeBindings() copies and clears
 * those bits, then refreshes only the views whose mask overlaps them. Visibility comes from the
 * presenter using the free flag, state and rank. The texts and image come from the item, and the
 * price comes from the item formatted by the presenter. A full rebind (bit 32) also attaches the
 * single row listener, which passes the item stored at click time to the presenter.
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
import com.jalvevel.med.mainmenu.MainSearchContract.MainSearchPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentSearchLiveItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Bits: 1 is the presenter, 2 the state, 4 the item, 8 the rank, 16 the free flag and 32 a
     * full rebind. Outside the constructor it is only read or changed under synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private Boolean mIsFree;
    @Nullable
    private MainSearchLiveResDto mItem;
    @Nullable
    private Integer mRank;
    @Nullable
    private MainSearchPresenter mPresenter;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private Integer mState;
    @NonNull
    public final ImageView picIv;
    @NonNull
    private final TextView pricetv;
    @NonNull
    public final TextView searchResultInformationFirstAdditionalListenerCountTv;
    @NonNull
    public final TextView searchResultInformationFirstAdditionalSpeakerTv;
    @NonNull
    public final TextView searchResultInformationFirstTitleTv;
    @NonNull
    public final TextView searchResultInformationLabelTv;
    /**
     * Built with id 1. It is the only listener, so the click handler ignores sourceId.
     */
    @Nullable
    private final View.OnClickListener mCallback9;

    static {
        // Slots 9 and 10 are found by id. Their tags are not cleared in the constructor, and no
        // binding in executeBindings() writes to them.
        sViewsWithIds.put(R.id.course_type_label_iv, 9);
        sViewsWithIds.put(R.id.main_anchor_live_price_tv, 10);
    }

    public FragmentSearchLiveItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For a moment every bit is set. invalidateAll() then replaces this with 32.
        this.mDirtyFlags = -1;
        // Eleven slots, indexed 0 to 10. Slots 9 and 10 are the id-mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.courseTypeLabelIv = (ImageView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.picIv = (ImageView) bindings[2];
        this.picIv.setTag(null);
        this.pricetv = (TextView) bindings[7];
        this.pricetv.setTag(null);
        this.searchResultInformationFirstAdditionalListenerCountTv = (TextView) bindings[6];
        this.searchResultInformationFirstAdditionalListenerCountTv.setTag(null);
        this.searchResultInformationFirstAdditionalSpeakerTv = (TextView) bindings[4];
        this.searchResultInformationFirstAdditionalSpeakerTv.setTag(null);
        this.searchResultInformationFirstTitleTv = (TextView) bindings[3];
        this.searchResultInformationFirstTitleTv.setTag(null);
        this.searchResultInformationLabelTv = (TextView) bindings[5];
        this.searchResultInformationLabelTv.setTag(null);
        // Slot 8 is the view whose visibility the presenter decides through getItemVisibility().
        this.view = (View) bindings[8];
        this.view.setTag(null);
        this.anchorPriceTv = (TextView) bindings[10];
        setRootTag(root);
        this.mCallback9 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }
    /**
     * These final fields are declared after the constructor but are still assigned in it; Java
     * allows field declarations anywhere in the class body.
     */
    @NonNull
    public final ImageView courseTypeLabelIv;
    @NonNull
    public final TextView anchorPriceTv;
    @NonNull
    private final View view;

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 32 is part of every mask executeBindings() tests, so it alone
            // redraws the whole row.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    // Whether any bindings are still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void setPresenter(@Nullable MainSearchPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 72 matches the id that setVariable() routes here; each setter below notifies with its
        // own id in the same way.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 is only in mask 59, so a new state recomputes visibility and nothing else.
     */
    public void setState(@Nullable Integer state) {
        this.mState = state;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 4 is in masks 36 and 37 but not 59. A new item refreshes the texts, image and price but
     * does not recompute visibility.
     */
    public void setItem(@Nullable MainSearchLiveResDto item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 8 is only in mask 59, so only visibility is recomputed.
     */
    public void setRank(@Nullable Integer rank) {
        this.mRank = rank;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * Bit 16 is only in mask 59, so only visibility is recomputed.
     */
    public void setFree(@Nullable Boolean isFree) {
        this.mIsFree = isFree;
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids map as 72 presenter, 21 state, 22 item, 96 rank and 38 free flag. For example,
        // setVariable(96, 3) calls setRank(3) and returns true. Unmatched ids return false, and a
        // value of the wrong type fails its cast.
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MainSearchPresenter) variable);
        }
        else if (21 == variableId) {
            setState((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((MainSearchLiveResDto) variable);
        }
        else if (96 == variableId) {
            setRank((Integer) variable);
        }
        else if (38 == variableId) {
            setFree((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // No observable fields are bound, so field changes never trigger a rebind.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Applies the dirty bindings to the views.
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String courseSpeaker = null;
        MainSearchPresenter presenter = this.mPresenter;
        Integer state = this.mState;
        String itemTagName = null;
        String itemThumb = null;
        String priceValue = null;
        MainSearchLiveResDto item = this.mItem;
        String itemListenerCount = null;
        int layoutType = 0;
        Integer rank = this.mRank;
        Boolean isFree = this.mIsFree;
        String itemName = null;
        // 59 is 1|2|8|16|32. With no presenter, layoutType stays 0, which is View.VISIBLE. For
        // example, setRank(3) alone gives flags 8: 8 & 59 is nonzero, so visibility is recomputed,
        // while 8 & 36 and 8 & 37 are zero, so no text changes.
        if ((dirtyFlags & 59) != 0 && presenter != null) {
            layoutType = presenter.getItemVisibility(isFree, state, rank);
        }
        // 37 is 1|4|32 because the price depends on both the item and the presenter. The inner
        // texts need only the item or a full rebind, which is mask 36 (4|32).
        if ((dirtyFlags & 37) != 0) {
            if ((dirtyFlags & 36) != 0) {
                Integer itemJavaLangObjectNumberlistenerCount = null;
                if (item != null) {
                    courseSpeaker = item.getSpeaker();
                    itemThumb = item.getThumb();
                    itemTagName = item.getTagName();
                    itemName = item.getName();
                    itemJavaLangObjectNumberlistenerCount = item.getListenerCount();
                }
                // A null item or a null count unboxes to 0, so the count view shows "0".
                itemListenerCount = String.valueOf(android.databinding.DynamicUtil.safeUnbox(itemJavaLangObjectNumberlistenerCount));
            }
            // A null item gives the price 0.0, so the presenter formats "0.0". With no presenter,
            // priceValue is null and null goes to the price view.
            String itemJavaLangObjectDoublePrice = String.valueOf(item != null ? item.getPrice() : 0.0d);
            if (presenter != null) {
                priceValue = presenter.formatPrice(itemJavaLangObjectDoublePrice);
            } else {
                priceValue = null;
            }
        }
        if ((dirtyFlags & 36) != 0) {
            // With no item, itemThumb is null and is passed to the loader unchanged.
            ImageLoader.loadImage(this.picIv, itemThumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchResultInformationFirstAdditionalListenerCountTv, itemListenerCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchResultInformationFirstAdditionalSpeakerTv, courseSpeaker);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchResultInformationFirstTitleTv, itemName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.searchResultInformationLabelTv, itemTagName);
        }
        // Only the full-rebind bit attaches the row listener, so this runs once after each
        // invalidateAll().
        if ((dirtyFlags & 32) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback9);
        }
        if ((dirtyFlags & 37) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pricetv, priceValue);
        }
        if ((dirtyFlags & 59) != 0) {
            // layoutType goes straight to setVisibility(), so getItemVisibility() must return one
            // of the View visibility constants.
            this.view.setVisibility(layoutType);
        }
    }

    // Click callback dispatched by the generated click listener.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mItem is read at click time and may be null; it is passed on unchanged. With no
        // presenter the click does nothing.
        boolean presenterJavaLangObjectNull = false;
        MainSearchPresenter presenter = this.mPresenter;
        MainSearchLiveResDto item = this.mItem;
        if (presenter != null) {
            presenterJavaLangObjectNull = true;
        }
        if (presenterJavaLangObjectNull) {
            presenter.onCourseItemClick(item);
        }
    }

    @NonNull
    public static FragmentSearchLiveItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this tag. Any other tag, or none, throws RuntimeException
        // naming the tag it found.
        if ("layout/fragment_search_live_item_0".equals(view.getTag())) {
            return new FragmentSearchLiveItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
