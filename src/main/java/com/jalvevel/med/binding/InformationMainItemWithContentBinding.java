/*
 * Fills a content card from an InformationMainShowDto and sends its two tap targets to the
 * InformationContract presenter. Four dirty bits track state: 0x1 for listener, 0x2 for position,
 * 0x4 for item, and 0x8 set by invalidateAll. When 0x4 or 0x8 is set (mask 0xc), executeBindings
 * copies the item's fields, formats creation time and read count through DateUtil and
 * StringHelper, and loads the thumbnail. It attaches both click listeners only under 0x8. Taps
 * read listener, item and position when they happen, so values changed after the last rebind are
 * still used.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binds a content row: title, remark, tag, read count, creation time and thumbnail. It has two
 * click targets, detailLayout and playLayout.
 */
public class InformationMainItemWithContentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 9 and 10 are located by id instead of through binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.jalvevel.med.R.id.play_info_audio_iv, 9);
        sViewsWithIds.put(com.jalvevel.med.R.id.information_listener_count_additional_tv, 10);
    }
    // views
    @NonNull
    public final android.widget.ImageView playAudioIv;
    @NonNull
    private final android.widget.LinearLayout detailLayout;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView readCountTv;
    @NonNull
    public final android.widget.TextView tagNameTv;
    @NonNull
    public final android.widget.TextView remarkTv;
    @NonNull
    public final android.widget.TextView createTimeTv;
    @NonNull
    public final android.widget.FrameLayout playLayout;
    @NonNull
    public final android.widget.ImageView thumbIv;
    @NonNull
    public final android.widget.TextView listenerSuffixTv;
    @NonNull
    public final android.widget.TextView titleTv;
    // variables
    @Nullable
    private com.jalvevel.med.information.InformationContract.Presenter listener;
    @Nullable
    private Integer position;
    @Nullable
    private com.jalvevel.med.information.data.bean.InformationMainShowDto item;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener detailClickListener;
    @Nullable
    private final android.view.View.OnClickListener playClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Builds an 11-slot array and clears the tags of slots 0 to 8, which are the views that
     * executeBindings writes or attaches listeners to.
     */
    public InformationMainItemWithContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.remarkTv = (android.widget.TextView) bindings[3];
        this.remarkTv.setTag(null);
        this.tagNameTv = (android.widget.TextView) bindings[6];
        this.tagNameTv.setTag(null);
        // listenerSuffixTv and playAudioIv come from sViewsWithIds and are not written by
        // executeBindings.
        this.listenerSuffixTv = (android.widget.TextView) bindings[10];
        this.readCountTv = (android.widget.TextView) bindings[8];
        this.readCountTv.setTag(null);
        this.playLayout = (android.widget.FrameLayout) bindings[4];
        this.playLayout.setTag(null);
        this.thumbIv = (android.widget.ImageView) bindings[5];
        this.thumbIv.setTag(null);
        this.createTimeTv = (android.widget.TextView) bindings[7];
        this.createTimeTv.setTag(null);
        this.titleTv = (android.widget.TextView) bindings[2];
        this.titleTv.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.playAudioIv = (android.widget.ImageView) bindings[9];
        setRootTag(root);
        // listeners
        detailClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        playClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * 0x8 is the only bit that attaches the click listeners, and it also matches mask 0xc (0x8 &
     * 0xc = 0x8), so this single assignment rewrites every bound view too.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
     * Bit 0x1 is tested by no mask in executeBindings, so swapping the listener leaves every view
     * as it is.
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
     * Bit 0x2 is outside every mask in executeBindings. The position is used only when playLayout
     * is tapped.
     */
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    /**
     * Bit 0x4 matches mask 0xc (0x4 & 0xc = 0x4) but not 0x8. Item text, counts and the thumbnail
     * are refreshed, but the listeners are not attached again.
     */
    public void setItem(@Nullable com.jalvevel.med.information.data.bean.InformationMainShowDto Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Ids 72, 69 and 22 select listener, position and item, and other ids return false. A value
     * for 69 that is not an Integer fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setListener((com.jalvevel.med.information.InformationContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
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
     * No fields are observed, so this always returns false and in-place item changes wait for a
     * setter or invalidateAll.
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
        // The snapshot is cleared under the lock, so a setter racing with binding keeps its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer itemReadCount = null;
        java.lang.Long itemCreateTime = null;
        java.lang.String itemRemark = null;
        java.lang.String itemTagName = null;
        com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
        java.lang.String itemTitle = null;
        java.lang.Integer position = this.position;
        java.lang.String itemCreateTimeText = null;
        int itemReadCountUnbox = 0;
        java.lang.String readCountText = null;
        java.lang.String itemThumb = null;
        com.jalvevel.med.information.data.bean.InformationMainShowDto item = this.item;

        if ((dirtyFlags & 0xcL) != 0) {
                // With a null item every field stays null; the thumbnail, title, remark and tag
                // views then receive null, and a null createTime goes to formatTime.
                if (item != null) {
                    // read item.thumb
                    itemThumb = item.getThumb();
                    // read item.remark
                    itemRemark = item.getRemark();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.tagName
                    itemTagName = item.getTagName();
                    // read item.readCount
                    itemReadCount = item.getReadCount();
                    // read item.createTime
                    itemCreateTime = item.getCreateTime();
                }


                // safeUnbox turns a null readCount, whether from a null item or a null getter
                // result, into 0, so formatCount always receives an int.
                itemReadCountUnbox = android.databinding.DynamicUtil.safeUnbox(itemReadCount);
                itemCreateTimeText = com.jalvevel.med.utils.DateUtil.formatTime(itemCreateTime);
                readCountText = com.jalvevel.med.utils.StringHelper.formatCount(itemReadCountUnbox);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.remarkTv, itemRemark);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameTv, itemTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountTv, readCountText);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbIv, itemThumb, 110, 70, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeTv, itemCreateTimeText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, itemTitle);
        }
        // Only invalidateAll sets 0x8, so both click listeners are attached on the first pass and
        // after each full invalidation.
        if ((dirtyFlags & 0x8L) != 0) {

            this.playLayout.setOnClickListener(playClickListener);
            this.detailLayout.setOnClickListener(detailClickListener);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A source id other than 1 or 2 matches no case and does nothing.
        switch(sourceId) {
            // Detail taps need both listener and item, because title, medinfoId and userId are all
            // read from item.
            case 1: {
                // listener
                com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
                // item
                com.jalvevel.med.information.data.bean.InformationMainShowDto item = this.item;
                // item != null
                boolean itemNotNull = (item) != (null);
                // listener != null
                boolean listenerNotNull = (listener) != (null);
                // listener != null && item != null
                boolean listenerNotNullItemNotNull = (listenerNotNull) && (itemNotNull);
                // listener != null && item != null
                if (listenerNotNullItemNotNull) {


                    // read item.title
                    listener.openInfoDetail(item.getTitle(), item.getMedinfoId(), item.getUserId());
                }
                break;
            }
            // Play taps check only the listener; position and item are passed as they are, and
            // either can be null.
            case 2: {
                // listener
                com.jalvevel.med.information.InformationContract.Presenter listener = this.listener;
                // listener != null
                boolean listenerNotNull_1 = (listener) != (null);
                // position
                java.lang.Integer position = this.position;
                // item
                com.jalvevel.med.information.data.bean.InformationMainShowDto item = this.item;
                // listener != null
                if (listenerNotNull_1) {
                    listener.onPlayClick(position, item);
                }
                break;
            }
        }
    }

    /**
     * Throws RuntimeException unless the view's tag is this layout's tag, and only then builds the
     * binding.
     */
    @NonNull
    public static InformationMainItemWithContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent)            {
        if (!"layout/fragment_information_main_item_with_content_layout_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationMainItemWithContentBinding(bindingComponent,  view);
    }
}
