/*
 * Binds one search result row for a medicine item. Setters for the presenter, state, item, rank
 * and free flag store their value, raise a dirty bit and ask for a rebind. executeBindings()
 * copies and clears the bits, recomputes the visibility of one view from the presenter, and
 * refreshes the title, tag, read count, publish time and thumbnail from the item. The row listener
 * is attached on a full rebind (bit 32). On a click it hands the item stored at that moment to the
 * presenter.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.MainSearchContract.MainSearchPresenter;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class FragmentSearchMedicineItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 is the presenter, 2 the state, 4 the item, 8 the rank, 16 the free flag and 32 a
     * full rebind. Outside the constructor it is only accessed under synchronized (this).
     */
    private long mDirtyFlags;
    @Nullable
    private Boolean mIsFree;
    @Nullable
    private MainSearchMedicineResDto mItem;
    @Nullable
    private Integer mRank;
    @Nullable
    private MainSearchPresenter mPresenter;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final View view;
    @Nullable
    private Integer mState;
    @NonNull
    public final FrameLayout playLayout;
    @NonNull
    public final TextView listenerTv;
    @NonNull
    public final TextView medtagtv;
    @NonNull
    public final TextView medreadcounttv;
    @NonNull
    public final ImageView medthumbiv;
    @NonNull
    public final TextView medpublishtimetv;
    @NonNull
    public final TextView medsubject;
    /**
     * Built with id 1. It is the only listener, so the click handler ignores sourceId.
     */
    @Nullable
    private final View.OnClickListener mCallback8;

    static {
        // Slots 8 and 9 are found by id, keep their tags and are not written by executeBindings().
        sViewsWithIds.put(R.id.play_layout, 8);
        sViewsWithIds.put(R.id.search_result_information_first_additional_listener_count_tv, 9);
    }

    public FragmentSearchMedicineItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // For a moment every bit is set; invalidateAll() then replaces this with 32.
        this.mDirtyFlags = -1;
        // Ten slots, indexed 0 to 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.listenerTv = (TextView) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 7 is the view whose visibility comes from getItemVisibility().
        this.view = (View) bindings[7];
        this.view.setTag(null);
        this.playLayout = (FrameLayout) bindings[8];
        this.medtagtv = (TextView) bindings[4];
        this.medtagtv.setTag(null);
        this.medreadcounttv = (TextView) bindings[6];
        this.medreadcounttv.setTag(null);
        this.medthumbiv = (ImageView) bindings[3];
        this.medthumbiv.setTag(null);
        this.medpublishtimetv = (TextView) bindings[5];
        this.medpublishtimetv.setTag(null);
        this.medsubject = (TextView) bindings[2];
        this.medsubject.setTag(null);
        setRootTag(root);
        this.mCallback8 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Bit 32 is part of every mask executeBindings() tests.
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
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 is only in mask 59, so only visibility is recomputed.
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
     * Bit 4 is in mask 36 but not 59, so a new item refreshes the texts and image but leaves
     * visibility as it is.
     */
    public void setItem(@Nullable MainSearchMedicineResDto item) {
        this.mItem = item;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public void setRank(@Nullable Integer rank) {
        this.mRank = rank;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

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
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MainSearchPresenter) variable);
        }
        else if (21 == variableId) {
            setState((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((MainSearchMedicineResDto) variable);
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
            // Copying and clearing in one locked step keeps any bit raised during this pass for
            // the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MainSearchPresenter presenter = this.mPresenter;
        Integer state = this.mState;
        String readCountText = null;
        String itemThumb = null;
        String medsubjectMedSubject = null;
        String medsubjectMedTag = null;
        int medsubjectReadCount = 0;
        MainSearchMedicineResDto item = this.mItem;
        String medsubjectMedPublishTimeText = null;
        int layoutType = 0;
        Integer rank = this.mRank;
        Boolean isFree = this.mIsFree;
        long medsubjectMedPublishTime = 0;
        // 59 is 1|2|8|16|32. Without a presenter, layoutType stays 0 (View.VISIBLE). For example,
        // setFree(true) alone gives flags 16: 16 & 59 is nonzero, but 16 & 36 is zero, so only
        // visibility changes.
        if ((dirtyFlags & 59) != 0 && presenter != null) {
            layoutType = presenter.getItemVisibility(isFree, state, rank);
        }
        // 36 is 4|32, so the presenter bit alone does not refresh these views. With no item, a
        // read count of 0 and a publish time of 0 are still passed to formatCount() and
        // formatRelativeTime(), and their results are shown.
        if ((dirtyFlags & 36) != 0) {
            if (item != null) {
                itemThumb = item.getThumb();
                medsubjectMedSubject = item.getTitle();
                medsubjectMedTag = item.getTagName();
                medsubjectReadCount = item.getReadCount();
                medsubjectMedPublishTime = item.getCreateTime();
            }
            readCountText = StringHelper.formatCount(medsubjectReadCount);
            medsubjectMedPublishTimeText = DateUtil.formatRelativeTime(medsubjectMedPublishTime);
        }
        // The row listener is attached only on a full rebind, once after each invalidateAll().
        if ((dirtyFlags & 32) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback8);
        }
        if ((dirtyFlags & 59) != 0) {
            // The presenter's result goes straight to setVisibility(), so it must be a View
            // visibility constant.
            this.view.setVisibility(layoutType);
        }
        if ((dirtyFlags & 36) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.medtagtv, medsubjectMedTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.medreadcounttv, readCountText);
            // A null item leaves itemThumb null, and it is passed to the loader unchanged.
            ImageLoader.loadImage(this.medthumbiv, itemThumb, 110, 70, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.medpublishtimetv, medsubjectMedPublishTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.medsubject, medsubjectMedSubject);
        }
    }

    // Click callback dispatched by the generated click listener.
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // mItem is read at click time and may be null. Without a presenter the click does nothing.
        boolean presenterJavaLangObjectNull = false;
        MainSearchPresenter presenter = this.mPresenter;
        MainSearchMedicineResDto item = this.mItem;
        if (presenter != null) {
            presenterJavaLangObjectNull = true;
        }
        if (presenterJavaLangObjectNull) {
            presenter.onMedicineItemClick(item);
        }
    }

    @NonNull
    public static FragmentSearchMedicineItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any tag other than this one, including none, throws RuntimeException naming the tag it
        // found.
        if ("layout/fragment_search_medicine_item_0".equals(view.getTag())) {
            return new FragmentSearchMedicineItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
