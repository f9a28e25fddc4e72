/*
 * Binds one list row of the listening-detail screen. The constructor takes the row's views from
 * the inflated layout. Three setters store the presenter, the row position and the item data, and
 * each one raises a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the object lock, copies the item's duration, thumb, title, tag name and
 * read count into the views, and wires the item click listener. A tap on the item layout comes
 * back through _internalCallbackOnClick, which passes the current position and item to the
 * presenter.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.MusicPlayContract.MusicPlayPresenter;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.StringHelper;

public class MainMenuListeningDetailItemBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots in the bindings array for views found by id rather than by tag;
     * the three views listed here fill slots 7 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView audioDurationHintTv;
    @NonNull
    public final TextView durationTv;
    @NonNull
    public final FrameLayout itemLayout;
    @NonNull
    public final TextView readCountHintTv;
    @NonNull
    public final TextView readCountTv;
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final ImageView playInfoAudioIv;
    @Nullable
    private InformationSingleClassificationResDto mItemInfo;
    @NonNull
    private final ImageView thumbIv;
    @NonNull
    public final TextView tagNameTv;
    @Nullable
    private final View.OnClickListener mItemClickListener;
    /**
     * Pending-change bits: 1 is a new presenter, 2 a new position, 4 a new item and 8 a full
     * rebind. executeBindings reads and zeroes them inside a synchronized block.
     */
    private long mDirtyFlags;
    @NonNull
    public final TextView titleTv;
    @Nullable
    private MusicPlayPresenter mPresenter;
    @Nullable
    private Integer mPosition;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.play_info_audio_iv, 7);
        sViewsWithIds.put(R.id.read_count_hint_tv, 8);
        sViewsWithIds.put(R.id.audio_duration_hint_tv, 9);
    }

    public MainMenuListeningDetailItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // invalidateAll at the end of the constructor replaces this value, so only bit 8 is left
        // pending.
        this.mDirtyFlags = -1;
        // Walks the root's view tree into 10 slots. Tagged views land at the index in their tag
        // and the id-mapped views at 7 to 9, so each cast below depends on the layout keeping that
        // numbering.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.audioDurationHintTv = (TextView) bindings[9];
        this.durationTv = (TextView) bindings[6];
        // Clears the binding marker tag that mapBindings used to find this view.
        this.durationTv.setTag(null);
        this.tagNameTv = (TextView) bindings[4];
        this.tagNameTv.setTag(null);
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.thumbIv = (ImageView) bindings[2];
        this.thumbIv.setTag(null);
        this.titleTv = (TextView) bindings[3];
        this.titleTv.setTag(null);
        this.playInfoAudioIv = (ImageView) bindings[7];
        this.itemLayout = (FrameLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.readCountHintTv = (TextView) bindings[8];
        this.readCountTv = (TextView) bindings[5];
        this.readCountTv.setTag(null);
        setRootTag(root);
        // The id 1 given here comes back as the first argument of _internalCallbackOnClick when
        // the item layout is tapped.
        this.mItemClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 8 alone selects both the item block (8 & 12 != 0) and
            // the listener block in executeBindings.
            this.mDirtyFlags = 8;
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

    /**
     * Bit 1 matches neither mask in executeBindings (1 & 12 == 0 and 1 & 8 == 0), so no view is
     * redrawn. The new presenter is simply used on the next tap.
     */
    public void setPresenter(@Nullable MusicPlayPresenter presenter) {
        this.mPresenter = presenter;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * As with the presenter, bit 2 changes no view. The position is read only when the row is
     * tapped.
     */
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    /**
     * Bit 4 falls inside mask 12, so the next pass rewrites the five item views. The listener is
     * not attached again, because 4 & 8 == 0.
     */
    public void setItemInfo(@Nullable InformationSingleClassificationResDto itemInfo) {
        this.mItemInfo = itemInfo;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MusicPlayPresenter) variable);
        }
        else if (69 == variableId) {
            setPosition((Integer) variable);
        }
        else if (22 == variableId) {
            setItemInfo((InformationSingleClassificationResDto) variable);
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
        long dirtyFlags;
        String str;
        String titleMainString = null;
        int durationData = 0;
        String titleSubString = null;
        int readCountData = 0;
        String readCountStr = null;
        String durationStr = null;
        // Copying and zeroing the bits in one locked step means a setter that runs during this
        // pass sets a new bit and gets its own later rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MusicPlayPresenter presenter = this.mPresenter;
        Integer position = this.mPosition;
        InformationSingleClassificationResDto itemInfo = this.mItemInfo;
        // 12: item info changed or full rebind requested
        if ((dirtyFlags & 12) != 0) {
            // A null item leaves the locals at 0 and null, so the views receive null text and the
            // formatted forms of 0 instead of values from an earlier item.
            if (itemInfo != null) {
                durationData = itemInfo.getDuration();
                // titleMainString holds the thumb value, which goes to the image loader;
                // titleSubString holds the title text.
                titleMainString = itemInfo.getThumb();
                titleSubString = itemInfo.getTitle();
                str = itemInfo.getTagName();
                readCountData = itemInfo.getReadCount();
            } else {
                str = null;
            }
            durationStr = DateUtil.formatDuration(durationData);
            readCountStr = StringHelper.formatCount(readCountData);
        } else {
            str = null;
        }
        // With only bit 4 set, 4 & 12 = 4, so all five views are rewritten. With only bit 1 set, 1
        // & 12 = 0 and none are touched.
        if ((dirtyFlags & 12) != 0) {
            TextViewBindingAdapter.setText(this.durationTv, durationStr);
            TextViewBindingAdapter.setText(this.tagNameTv, str);
            ImageLoader.loadImage(this.thumbIv, titleMainString, 70, 50, 3);
            TextViewBindingAdapter.setText(this.titleTv, titleSubString);
            TextViewBindingAdapter.setText(this.readCountTv, readCountStr);
        }
        // Only invalidateAll sets bit 8, so the listener is attached on the first pass and on
        // later full invalidations, not on plain setter changes.
        if ((dirtyFlags & 8) != 0) {
            this.itemLayout.setOnClickListener(this.mItemClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        boolean z;
        MusicPlayPresenter presenter = this.mPresenter;
        Integer position = this.mPosition;
        InformationSingleClassificationResDto itemInfo = this.mItemInfo;
        if (presenter != null) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            presenter.onItemPlayClick(position, itemInfo);
        }
    }

    @NonNull
    public static MainMenuListeningDetailItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if ("layout/fragment_main_menu_listening_detail_item_layout_0".equals(view.getTag())) {
            return new MainMenuListeningDetailItemBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
