/*
 * Setters store the listener under bit 0x1 and the item under 0x2, and invalidateAll assigns 0x4.
 * executeBindings takes and clears these bits, refreshes thumbIv and titleTv when 0x2 or 0x4 is
 * present, and attaches the card's click listener only under 0x4. The tap handler reads listener
 * and item at the moment of the tap, not values cached by the last rebind.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds an ad card with a thumbnail and title. Tapping the card calls listener.openAdItem with the
 * current item.
 */
public class InformationMainItemAdBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so every view is taken from its binding slot rather than looked up by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.ImageView thumbIv;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    // variables
    @Nullable
    private com.jalvevel.med.information.InformationContract.Presenter listener;
    @Nullable
    private com.jalvevel.med.information.data.bean.InformationMainShowDto item;
    // views
    @NonNull
    public final android.widget.TextView titleTv;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Slot 0 is the card, slot 1 the title and slot 2 the thumbnail, and all three have their tags
     * cleared. invalidateAll then replaces the starting -1 flags with 0x4 for a full first pass.
     */
    public InformationMainItemAdBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.thumbIv = (android.widget.ImageView) bindings[2];
        this.thumbIv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[1];
        this.titleTv.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * 0x4 falls in masks 0x6 and 0x4 alike, so this one bit rewrites both views and attaches the
     * listener.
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
     * Bit 0x1 matches no mask in executeBindings, so a new listener changes no view and is simply
     * read on the next tap.
     */
    public void setListener(@Nullable com.jalvevel.med.information.InformationContract.Presenter Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Bit 0x2 matches mask 0x6 but not 0x4, so the title and image refresh while the existing
     * click listener stays attached.
     */
    public void setItem(@Nullable com.jalvevel.med.information.data.bean.InformationMainShowDto Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Accepts id 72 for the listener and id 22 for the item, and returns false otherwise; a
     * wrong-typed value fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((com.jalvevel.med.information.InformationContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((com.jalvevel.med.information.data.bean.InformationMainShowDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * No observed fields, so this always returns false.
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
        // Taking and clearing the bits under one lock keeps a concurrent setter's bit for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemTitle = null;
        com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
        java.lang.String itemThumb = null;
        com.jalvevel.med.information.data.bean.InformationMainShowDto item = this.item;

        // With a null item, title and thumb stay null, so the title text is set to null and
        // loadImage gets a null thumb.
        if ((dirtyFlags & 0x6L) != 0) {
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.thumb
                    itemThumb = item.getThumb();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Here loadImage is given only the view and thumb, with no size arguments.
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, itemThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, itemTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.cardView.setOnClickListener(mCallback);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // listener
        com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
        // listener != null
        boolean listenerNotNull = (listener) != (null);
        // item
        com.jalvevel.med.information.data.bean.InformationMainShowDto item = this.item;


        // listener != null
        if (listenerNotNull) {
            // openAdItem gets the item even if it is null; only a null listener skips the call.
            listener.openAdItem(item);
        }
    }

    /**
     * Throws RuntimeException when the view's tag does not match this layout.
     */
    @NonNull
    public static InformationMainItemAdBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent)            {
        if (!"layout/fragment_information_main_item_ad_layout_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationMainItemAdBinding(bindingComponent,  view);
    }
}
