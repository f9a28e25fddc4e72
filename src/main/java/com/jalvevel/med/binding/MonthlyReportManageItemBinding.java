/*
 * Binds one card that shows a live item's thumbnail and name and offers two click actions routed
 * to a MyLiveManagePresenter. setItem and setPresenter store their values and raise dirty bits:
 * 0x1 for the presenter, 0x2 for the item, and 0x4 for a full invalidation. executeBindings then
 * refreshes the image and name text from the item and, on a full invalidation only, attaches the
 * two click callbacks. Both callbacks read mPresenter and mItem at click time, so a click always
 * uses the latest values even when no rebind has run.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;
import com.jalvevel.med.my.live.MyLiveManageContract.MyLiveManagePresenter;
import com.jalvevel.med.utils.ImageUtil;

public class MonthlyReportManageItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final CardView mCardView;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    private final TextView mLiveNameTv;
    @NonNull
    private final TextView mLiveActionTv;
    @NonNull
    public final android.widget.TextView name;
    @Nullable
    private MyLiveManagePresenter mPresenter;
    @Nullable
    private MyLiveManageItemResDto mItem;

    @Nullable
    private final View.OnClickListener mDeleteListener;
    @Nullable
    private final View.OnClickListener mEnterListener;

    public MonthlyReportManageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The five slots are: 0 the card, 1 the thumbnail, 2 the name text, 3 the live-name text
        // and 4 the live-action text. Both static maps are null, so nothing else is added.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mCardView = (CardView) bindings[0];
        this.mCardView.setTag(null);
        this.mLiveNameTv = (TextView) bindings[3];
        this.mLiveNameTv.setTag(null);
        this.mLiveActionTv = (TextView) bindings[4];
        this.mLiveActionTv.setTag(null);
        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);
        this.name = (TextView) bindings[2];
        this.name.setTag(null);
        setRootTag(root);
        // listeners
        mDeleteListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Source id 1 routes to the openFetchReport branch.
        mEnterListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 makes executeBindings attach the listeners and also, through the 0x6 mask,
            // refresh the item views.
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

    public void setPresenter(@Nullable MyLiveManagePresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Bit 0x1 falls outside both masks tested in executeBindings, so a presenter change
            // alone updates no view. For example, 0x1 & 0x6 = 0 and 0x1 & 0x4 = 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setItem(@Nullable MyLiveManageItemResDto Item) {
        this.mItem = Item;
        synchronized (this) {
            // For example, with flags 0x2, 0x2 & 0x6 ≠ 0, so the thumbnail and name refresh. Since
            // 0x2 & 0x4 = 0, the listeners are not attached again.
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
            setPresenter((MyLiveManagePresenter) variable);
        }
        else if (22 == variableId) {
            setItem((MyLiveManageItemResDto) variable);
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
            mDirtyFlags = 0;
        }
        String ItemThumb = null;
        String ItemName = null;
        MyLiveManagePresenter Presenter = mPresenter;
        MyLiveManageItemResDto Item = mItem;

        // Mask 0x6 covers an item change or a full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {


            // With no item, ItemThumb and ItemName stay null, and those nulls are still passed to
            // the image loader and the name text below.
            if (Item != null) {
                // read Item.thumb
                ItemThumb = Item.getThumb();
                // read Item.name
                ItemName = Item.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // The listeners go on the two text views, not on the card, so a tap elsewhere on the
            // card triggers neither action.
            this.mLiveNameTv.setOnClickListener(mEnterListener);
            this.mLiveActionTv.setOnClickListener(mDeleteListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ImageUtil.loadImage(this.thumbnail, ItemThumb, 55, 55);
            TextViewBindingAdapter.setText(this.name, ItemName);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each source id matches one listener created in the constructor. Any other id falls
        // through without action.
        switch(sourceId) {
        case 1: {
            // Presenter != null
            boolean PresenterJavaLangObjectNull = false;
            // Item != null
            boolean ItemJavaLangObjectNull = false;
            // Item.liveId
            java.lang.Long ItemLiveId = null;
            // Item.name
            java.lang.String ItemName = null;
            // Presenter
            MyLiveManagePresenter Presenter = mPresenter;
            // Item
            MyLiveManageItemResDto Item = mItem;



            PresenterJavaLangObjectNull = (Presenter) != (null);
            ItemJavaLangObjectNull = (Item) != (null);
            // batch finished
            if (PresenterJavaLangObjectNull) {
                // Both the presenter and the item must be set; otherwise the click is dropped with
                // no error.
                if (ItemJavaLangObjectNull) {
                    // Item.liveId
                    ItemLiveId = Item.getLiveId();
                    // Item.name
                    ItemName = Item.getName();

                    // Presenter.openFetchReport(Item.liveId,Item.name)
                    Presenter.openFetchReport(ItemLiveId, ItemName);
                }
            }
            break;
        }
        case 2: {
            // Presenter != null
            boolean PresenterJavaLangObjectNull = false;
            // Item != null
            boolean ItemJavaLangObjectNull = false;
            // Item.liveId
            java.lang.Long ItemLiveId = null;
            // Presenter
            MyLiveManagePresenter Presenter = mPresenter;
            // Item
            MyLiveManageItemResDto Item = mItem;



            PresenterJavaLangObjectNull = (Presenter) != (null);
            ItemJavaLangObjectNull = (Item) != (null);
            // batch finished
            if (PresenterJavaLangObjectNull) {
                // Same double null check as case 1, but only liveId is passed on.
                if (ItemJavaLangObjectNull) {
                    // Item.liveId
                    ItemLiveId = Item.getLiveId();

                    // Presenter.openHistoryReport(Item.liveId)
                    Presenter.openHistoryReport(ItemLiveId);
                }
            }
            break;
        }
        }
    }
    @NonNull
    public static MonthlyReportManageItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view's tag must equal this layout's tag string, or a RuntimeException is thrown
        // before any mapping takes place.
        if (!"layout/fragment_monthly_report_manage_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MonthlyReportManageItemBinding(bindingComponent, view);
    }

    /**
     * All bits set until the constructor's invalidateAll overwrites them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
