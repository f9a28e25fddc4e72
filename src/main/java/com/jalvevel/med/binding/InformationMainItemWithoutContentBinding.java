/*
 * Binds one list row: it fills the title, tag, relative create time, formatted read count and a
 * thumbnail from an InformationMainShowDto, and sends two kinds of click to an
 * InformationContract.Presenter. Each setter stores its variable, sets its bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock, and
 * updates only the views whose bits are set. Each click goes through an OnClickListener callback
 * that calls _internalCallbackOnClick with source id 1 (detailLayout) or 2 (playLayout). That
 * method reads the current fields at the moment of the click.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.information.InformationContract;
import com.jalvevel.med.information.data.bean.InformationMainShowDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.StringHelper;

public class InformationMainItemWithoutContentBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Binding indexes 8 and 9 are looked up by view id, because these views carry no binding
     * expressions.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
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
    public final android.widget.FrameLayout playLayout;
    @NonNull
    public final android.widget.ImageView thumbImage;
    @NonNull
    public final android.widget.TextView createTimeText;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    private final android.support.v7.widget.CardView cardView;
    @NonNull
    private final android.widget.RelativeLayout detailLayout;
    @NonNull
    public final android.widget.ImageView playAudioIcon;
    // variables
    @Nullable
    private InformationContract.Presenter mListener;
    @Nullable
    private Integer mPosition;
    @Nullable
    private InformationMainShowDto mItem;
    // pending rebind bits: 0x1 listener, 0x2 position, 0x4 item, 0x8 click listeners
    private long mDirtyFlags = -1L;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener detailClickListener;
    @Nullable
    private final android.view.View.OnClickListener playClickListener;

    public InformationMainItemWithoutContentBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the root's view tree and fills a 10-slot array indexed by binding
        // position; slot 0 is the root CardView. The casts below rely on the layout matching these
        // indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.tagText = (android.widget.TextView) bindings[5];
        // Views reached through a binding tag have that tag cleared. The two views at indexes 8
        // and 9, found through sViewsWithIds, keep their tags.
        this.tagText.setTag(null);
        this.listenerSuffixText = (android.widget.TextView) bindings[9];
        this.readCountText = (android.widget.TextView) bindings[7];
        this.readCountText.setTag(null);
        this.playLayout = (android.widget.FrameLayout) bindings[3];
        this.playLayout.setTag(null);
        this.thumbImage = (android.widget.ImageView) bindings[4];
        this.thumbImage.setTag(null);
        this.createTimeText = (android.widget.TextView) bindings[6];
        this.createTimeText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.detailLayout = (android.widget.RelativeLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.playAudioIcon = (android.widget.ImageView) bindings[8];
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // listeners
        detailClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        playClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Sets bit 0x8, so the first executeBindings attaches the listeners. Because mask 0xc
        // includes 0x8, that pass also fills the text and image views.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the bits instead of OR-ing them, and loses nothing. Bits 0x1 and 0x2
            // drive no view, and 0x8 alone passes both the 0xc check and the 0x8 check in
            // executeBindings.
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

    public void setListener(@Nullable InformationContract.Presenter Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding, then requestRebind
        // schedules executeBindings. Bit 0x1 is outside both the 0xc and 0x8 masks, so a new
        // listener updates no view; clicks read mListener directly.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * No view shows the position, so bit 0x2 alone changes nothing in executeBindings. The value
     * is read only when playLayout is clicked.
     */
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    public void setItem(@Nullable InformationMainShowDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Bit 0x4 falls inside mask 0xc. The next pass therefore rebinds the tag, title, time,
        // read count and thumbnail, but not the click listeners.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Routes generic variable ids to the typed setters, using the same id each setter passes
        // to notifyPropertyChanged. Any other id returns false. A value of the wrong type fails at
        // the cast with ClassCastException.
        if (72 == variableId) {
            setListener((InformationContract.Presenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((InformationMainShowDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields to super, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock. A setter that runs during this pass
        // therefore sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // variables
        java.lang.Integer readCount = null;
        java.lang.Long createTime = null;
        InformationContract.Presenter listener = mListener;
        Integer position = mPosition;
        java.lang.String relativeCreateTime = null;
        int readCountInt = 0;
        java.lang.String itemThumb = null;
        com.jalvevel.med.information.data.bean.InformationMainShowDto item = mItem;
        java.lang.String formattedReadCount = null;
        java.lang.String itemTitle = null;
        java.lang.String itemTagName = null;

        // Example: after setItem alone, dirtyFlags is 0x4 and 0x4 & 0xc = 0x4, so this block runs.
        // After setListener alone, 0x1 & 0xc = 0 and the block is skipped. A null item leaves
        // every read value null.
        if ((dirtyFlags & 0xcL) != 0) {
            if (item != null) {
                // read item.thumb
                itemThumb = item.getThumb();
                // read item.title
                itemTitle = item.getTitle();
                // read item.tagName
                itemTagName = item.getTagName();
                // read item.readCount
                readCount = item.getReadCount();
                // read item.createTime
                createTime = item.getCreateTime();
            }

            // read safeUnbox(item.readCount)
            readCountInt = android.databinding.DynamicUtil.safeUnbox(readCount);
            // read DateUtil.formatRelativeTime(item.createTime)
            relativeCreateTime = DateUtil.formatRelativeTime(createTime);
            // read StringHelper.formatCount(safeUnbox(item.readCount))
            formattedReadCount = StringHelper.formatCount(readCountInt);
        }

        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, itemTagName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountText, formattedReadCount);
            com.jalvevel.med.utils.ImageLoader.loadImage(this.thumbImage, itemThumb, 110, 70, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.createTimeText, relativeCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // Only bit 0x8, which comes from invalidateAll, reattaches the listeners. The listener
        // objects are final, so attaching them once per invalidation is enough.
        if ((dirtyFlags & 0x8L) != 0) {
            this.playLayout.setOnClickListener(playClickListener);
            this.detailLayout.setOnClickListener(detailClickListener);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Case 1 needs both a listener and an item, and unboxes getUserId with longValue. Case 2
        // checks only the listener, and passes the item as it is, null included.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                InformationMainShowDto item = mItem;
                InformationContract.Presenter listener = mListener;
                boolean itemNotNull = (item) != (null);
                boolean listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    if (itemNotNull) {
                        listener.openInfoDetail(item.getTitle(), item.getMedinfoId(), item.getUserId().longValue());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                InformationMainShowDto item = mItem;
                Integer position = mPosition;
                InformationContract.Presenter listener = mListener;
                boolean listenerNotNull = (listener) != (null);
                if (listenerNotNull) {
                    listener.onPlayClick(position.intValue(), item);
                }
                break;
            }
        }
    }

    @NonNull
    public static InformationMainItemWithoutContentBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals this layout's binding tag string. Any other view,
        // including one with no tag, gets a RuntimeException that names the tag it found.
        if (!"layout/fragment_information_main_item_without_content_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationMainItemWithoutContentBinding(bindingComponent, view);
    }
}
