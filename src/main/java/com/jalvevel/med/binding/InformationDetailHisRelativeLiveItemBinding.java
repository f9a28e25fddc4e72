/*
 * Binds one related-live row. It copies name, speaker, tag, listener count and thumbnail from an
 * InformationDetailHisRelativeLiveResDto into its views, formats the price through the presenter,
 * and sends taps on itemLayout to presenter.onRelativeLiveClick. setPresenter and setItem store a
 * variable, set dirty bit 0x1 or 0x2 and request a rebind, and invalidateAll sets bit 0x4.
 * executeBindings then takes and clears those bits and updates only the views whose masks match.
 * Taps read presenter and item when they happen, not the values from the last rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class InformationDetailHisRelativeLiveItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts three layout ids in binding slots 8, 9 and 10, so those views are found by id;
     * executeBindings never writes any of them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvevel.med.R.id.live_type_iv, 8);
        sViewsWithIds.put(com.jalvevel.med.R.id.bottom_layout, 9);
        sViewsWithIds.put(com.jalvevel.med.R.id.information_detail_relative_live_count_hint_tv, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    @NonNull
    public final android.widget.TextView tagNameTv;
    @NonNull
    public final android.widget.TextView countHintTv;
    @NonNull
    public final android.widget.TextView listenerCountTv;
    @NonNull
    public final android.widget.ImageView thumbIv;
    @NonNull
    public final android.widget.ImageView liveTypeIv;
    @NonNull
    public final android.widget.TextView speakerTv;
    @NonNull
    public final android.widget.TextView priceTv;
    @NonNull
    public final android.widget.TextView nameTv;
    @NonNull
    private final android.widget.LinearLayout infoLayout;
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    // variables
    @Nullable
    private com.jalvevel.med.information.InfoDetailContract.Presenter presenter;
    @Nullable
    private com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto item;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Builds an 11-slot view array from root and clears the tags of slots 0 to 7. The flags start
     * at -1, but invalidateAll at the end replaces them with 0x4, so the first executeBindings
     * writes every bound view and attaches the click listener.
     */
    public InformationDetailHisRelativeLiveItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bottomLayout = (android.widget.LinearLayout) bindings[9];
        this.tagNameTv = (android.widget.TextView) bindings[4];
        this.tagNameTv.setTag(null);
        this.countHintTv = (android.widget.TextView) bindings[10];
        this.listenerCountTv = (android.widget.TextView) bindings[5];
        this.listenerCountTv.setTag(null);
        this.thumbIv = (android.widget.ImageView) bindings[2];
        this.thumbIv.setTag(null);
        this.liveTypeIv = (android.widget.ImageView) bindings[8];
        this.speakerTv = (android.widget.TextView) bindings[7];
        this.speakerTv.setTag(null);
        this.priceTv = (android.widget.TextView) bindings[6];
        this.priceTv.setTag(null);
        this.nameTv = (android.widget.TextView) bindings[3];
        this.nameTv.setTag(null);
        this.infoLayout = (android.widget.LinearLayout) bindings[0];
        this.infoLayout.setTag(null);
        this.itemLayout = (android.widget.LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigns 0x4 instead of OR-ing it in, which drops any pending bits. That is enough because
     * 0x4 falls inside every mask in executeBindings (0x4 & 0x6 = 0x4, 0x4 & 0x7 = 0x4), so every
     * bound view is rewritten.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x1 matches mask 0x7 but not 0x6, so a presenter-only change makes the next pass refresh
     * the price text and leave the other fields as they are.
     */
    public void setPresenter(@Nullable com.jalvevel.med.information.InfoDetailContract.Presenter Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches 0x6 and 0x7 but not 0x4. A new item rewrites every text and the thumbnail
     * and recomputes the price, while the click listener already attached stays in place.
     */
    public void setItem(@Nullable com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only ids 72 and 22 are accepted, and any other id returns false; a value of the wrong type
     * for a known id fails with ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((com.jalvevel.med.information.InfoDetailContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observable fields are registered, so this always returns false; in-place changes to item
     * show up only after a setter or invalidateAll marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock means a setter that runs during binding sets
        // its bit after the snapshot, so its change is handled on the next pass and not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueOfItemListenerCount = null;
        double itemPrice = 0.0;
        com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto item = this.item;
        java.lang.String itemTagName = null;
        int itemListenerCount = 0;
        com.jalvevel.med.information.InfoDetailContract.Presenter presenter = this.presenter;
        boolean presenterNotNull = false;
        java.lang.String stringFormatPricePrice = null;
        java.lang.String itemSpeaker = null;
        java.lang.String itemThumb = null;
        java.lang.String itemName = null;
        presenterNotNull = (presenter) != (null);

        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                // With a null item every string stays null and itemListenerCount stays 0, so
                // listenerCountTv shows "0" and is not left empty.
                if (item != null) {
                    // read item.speaker
                    itemSpeaker = item.getSpeaker();
                    // read item.thumb
                    itemThumb = item.getThumb();
                    // read item.tagName
                    itemTagName = item.getTagName();
                    // read item.name
                    itemName = item.getName();
                    // read item.listenerCount
                    itemListenerCount = item.getListenerCount();
                }


                // read String.valueOf(item.listenerCount)
                stringValueOfItemListenerCount = java.lang.String.valueOf(itemListenerCount);
            }
            // The price is read whenever any bit is set, so a presenter change alone still formats
            // the current item's price; with a null item, 0.0 is what gets formatted.
            if (item != null) {
                // read item.price
                itemPrice = item.getPrice();
            }
        // Without a presenter the formatted price stays null, and priceTv is given null text.
        if(presenterNotNull) {
                    // read presenter.formatPrice(item.price)
                    stringFormatPricePrice = presenter.formatPrice(itemPrice);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameTv, itemTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.listenerCountTv, stringValueOfItemListenerCount);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, itemThumb, 75, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.speakerTv, itemSpeaker);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, itemName);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceTv, stringFormatPricePrice);
        }
        // Only invalidateAll sets 0x4, so the listener is attached on the first pass and again
        // after each full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.itemLayout.setOnClickListener(mCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // This binding has a single callback, so sourceId is not checked. A null presenter turns
        // the tap into a no-op, but a null item is passed through.
        com.jalvevel.med.information.InfoDetailContract.Presenter presenter = this.presenter;
        com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto item = this.item;
        // presenter != null
        boolean presenterNotNull = (presenter) != (null);
        // presenter != null
        if (presenterNotNull) {
            presenter.onRelativeLiveClick(item);
        }
    }

    /**
     * Throws RuntimeException unless the view's tag equals this layout's expected tag, and only
     * then builds the binding on it.
     */
    @NonNull
    public static InformationDetailHisRelativeLiveItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent)            {
        if (!"layout/fragment_information_detail_his_relative_live_item_layout_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationDetailHisRelativeLiveItemBinding(bindingComponent,  view);
    }
}
