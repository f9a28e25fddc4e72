/*
 * Binds one list row from an InformationSingleClassificationResDto: the tag, title, relative
 * create time, formatted read count and thumbnail. Two kinds of click go to a
 * SingleClassificationContract.ClassificationPresenter. Each setter stores its variable, sets a
 * bit in mDirtyFlags, notifies property callbacks and requests a rebind. executeBindings snapshots
 * and clears the bits, refreshes the content when mask 0xc matches, and attaches the listeners on
 * 0x8. Source id 1 comes from the row layout mboundView1 and id 2 from clickableContainer; the
 * handler reads mItem, mListener and mPosition at click time.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.information.SingleClassificationContract;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.StringHelper;

public class InformationSingleClassificationListItemLayoutBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Indexes 8 and 9 are found by id. Those two views keep their tags, while every other
        // bound view has its tag cleared in the constructor.
        sViewsWithIds.put(R.id.play_info_audio_iv, 8);
        sViewsWithIds.put(R.id.information_listener_count_additional_tv, 9);
    }
    // views
    @NonNull
    public final android.widget.TextView tagText;
    @NonNull
    public final android.widget.TextView listenerSuffixText;
    @NonNull
    public final android.widget.TextView readCountText;
    @NonNull
    public final android.widget.FrameLayout clickableContainer;
    @NonNull
    public final android.widget.ImageView thumbImage;
    @NonNull
    public final android.widget.TextView createTimeText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    public final android.widget.ImageView playAudioIcon;
    // variables
    @Nullable
    private InformationSingleClassificationResDto mItem;
    @Nullable
    private SingleClassificationContract.ClassificationPresenter mListener;
    @Nullable
    private Integer mPosition;
    // pending rebind bits: 0x1 listener, 0x2 position, 0x4 item, 0x8 click listeners
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public InformationSingleClassificationListItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Ten slots: slot 0 is the root CardView, and slot 1 is the RelativeLayout that receives
        // the item click.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.tagText = (android.widget.TextView) bindings[5];
        this.tagText.setTag(null);
        this.listenerSuffixText = (android.widget.TextView) bindings[9];
        this.readCountText = (android.widget.TextView) bindings[7];
        this.readCountText.setTag(null);
        this.clickableContainer = (android.widget.FrameLayout) bindings[3];
        this.clickableContainer.setTag(null);
        this.thumbImage = (android.widget.ImageView) bindings[4];
        this.thumbImage.setTag(null);
        this.createTimeText = (android.widget.TextView) bindings[6];
        this.createTimeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.playAudioIcon = (android.widget.ImageView) bindings[8];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwriting loses nothing: bits 0x1 and 0x2 drive no view, and 0x8 alone passes both
            // the 0xc check and the 0x8 check.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setItem(@Nullable InformationSingleClassificationResDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Example: setItem alone gives 0x4 & 0xc = 0x4, so the content views refresh. 0x4 & 0x8 =
        // 0, so the listeners are left as they are.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    public void setListener(@Nullable SingleClassificationContract.ClassificationPresenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Bit 0x1 is outside both masks, so a new presenter updates no view; clicks read mListener
        // at the moment they happen.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // The position is read only by onPlayClick. No view shows it, and bit 0x2 is in no mask.
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Dispatches by the ids the setters pass to notifyPropertyChanged. An unknown id returns
        // false, and a value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (22 == variableId) {
            setItem((InformationSingleClassificationResDto) variable);
        }
        else if (72 == variableId) {
            setListener((SingleClassificationContract.ClassificationPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are snapshotted and cleared under the lock, so a setter that runs during
            // this pass marks them again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // variables
        java.lang.String itemTitle = null;
        SingleClassificationContract.ClassificationPresenter listener = mListener;
        InformationSingleClassificationResDto item = mItem;
        java.lang.String itemTagName = null;
        Integer position = mPosition;
        java.lang.Long itemCreateTime = null;
        java.lang.String itemThumb = null;
        java.lang.String readCountTextJavaLangStringFormatCountItemReadCount = null;
        // Stays 0 when item is null, so formatCount then gets 0. itemCreateTime stays null and is
        // passed to formatRelativeTime as it is.
        int itemReadCount = 0;
        java.lang.String createTimeTextJavaLangStringFormatRelativeTimeItemCreateTime = null;

        // Example: the constructor's invalidateAll leaves 0x8, and 0x8 & 0xc = 0x8, so the first
        // pass fills the content even though no item bit is set.
        if ((dirtyFlags & 0xcL) != 0) {
            if (item != null) {
                // read item.thumb
                itemThumb = item.getThumb();
                // read item.title
                itemTitle = item.getTitle();
                // read item.tagName
                itemTagName = item.getTagName();
                // read item.readCount
                itemReadCount = item.getReadCount();
                // read item.createTime
                itemCreateTime = item.getCreateTime();
            }

            // read StringHelper.formatCount(item.readCount)
            readCountTextJavaLangStringFormatCountItemReadCount = StringHelper.formatCount(itemReadCount);
            // read DateUtil.formatRelativeTime(item.createTime)
            createTimeTextJavaLangStringFormatRelativeTimeItemCreateTime = DateUtil.formatRelativeTime(itemCreateTime);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, itemTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountText, readCountTextJavaLangStringFormatCountItemReadCount);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbImage, itemThumb, 110, 70, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, createTimeTextJavaLangStringFormatRelativeTimeItemCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // Only bit 0x8 attaches the final listener objects; no other setter touches them.
        if ((dirtyFlags & 0x8L) != 0) {
            this.clickableContainer.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Case 1 checks only the listener and passes the item as it is, null included. Case 2
        // passes the boxed position and the item without unboxing, so either may be null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                SingleClassificationContract.ClassificationPresenter listener = mListener;
                InformationSingleClassificationResDto item = mItem;
                boolean listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onItemClick(item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                SingleClassificationContract.ClassificationPresenter listener = mListener;
                Integer position = mPosition;
                InformationSingleClassificationResDto item = mItem;
                boolean listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onPlayClick(position, item);
                }
                break;
            }
        }
    }

    @NonNull
    public static InformationSingleClassificationListItemLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the root's tag equals this layout's binding tag string.
        if (!"layout/fragment_information_single_classification_list_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationSingleClassificationListItemLayoutBinding(bindingComponent, view);
    }
}
