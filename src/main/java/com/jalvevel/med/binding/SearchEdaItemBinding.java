/*
 * Binds one search-result row to an item, its index, a flag, a selected state and a presenter.
 * Each setter stores its value, sets its own dirty bit under the lock and requests a rebind.
 * Later, executeBindings snapshots the bits and updates only the views whose inputs changed. Item
 * fields drive the thumbnail and four texts, while presenter, index, flag and selected drive the
 * divider's visibility through the presenter. The single click listener, attached on a full pass,
 * sends the current item to the presenter.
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
import com.jalvevel.med.mainmenu.MainSearchContract;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.utils.ImageLoader;

/**
 * 搜索列表EDA Item
 */
public class SearchEdaItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds =
            new SparseIntArray();

    static {
        // Only the read-count hint is found by id, at slot 8; slots 0 to 7 are tagged views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.eda_detail_read_num_hint_tv, 8);
    }

    @NonNull
    public final ImageView thumbIv;
    @NonNull
    public final TextView readCountHintTv;
    @NonNull
    public final TextView readCountTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView tagNameTv;
    @NonNull
    public final TextView publisherTv;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final android.view.View divider;

    @Nullable
    private final android.view.View.OnClickListener mItemClickListener;
    /**
     * Bit 1 is presenter, 2 index, 4 item, 8 flag, 16 selected and 32 a full pass. It holds -1
     * until the constructor's call to invalidateAll() sets 32.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private MainSearchEdaResDto mItem;
    @Nullable
    private Integer mIndex;
    @Nullable
    private MainSearchContract.MainSearchPresenter mPresenter;

    @Nullable
    private Integer mFlag;
    @Nullable
    private Boolean mSelected;

    public SearchEdaItemBinding(
            @NonNull android.databinding.DataBindingComponent bindingComponent,
            @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots, 0 to 8; each cast below assumes the layout puts that view type at that slot,
        // or it throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.thumbIv = (ImageView) bindings[2];
        this.thumbIv.setTag(null);
        // The id-mapped hint view keeps its tag, unlike the tagged views around it.
        this.readCountHintTv = (TextView) bindings[8];
        this.readCountTv = (TextView) bindings[5];
        this.readCountTv.setTag(null);
        this.titleTv = (TextView) bindings[3];
        this.titleTv.setTag(null);
        this.tagNameTv = (TextView) bindings[4];
        this.tagNameTv.setTag(null);
        this.publisherTv = (TextView) bindings[6];
        this.publisherTv.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.divider = (android.view.View) bindings[7];
        this.divider.setTag(null);
        setRootTag(root);
        // Id 1 is the only listener id, and the click callback does not look at it.
        mItemClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    public void invalidateAll() {
        synchronized (this) {
            // 32 alone is enough, because every mask in executeBindings() (0x3b, 0x24, 0x20) includes it.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    // tells whether any binding is still waiting to be applied
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1 is in mask 0x3b only, so a new presenter recomputes the divider visibility but leaves
     * the item views and listener alone.
     */
    public void setPresenter(@Nullable MainSearchContract.MainSearchPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Bit 2 is in mask 0x3b only, so a new index affects just the divider.
     */
    public void setIndex(@Nullable Integer Index) {
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    /**
     * Bit 4 is in mask 0x24 only: thumbnail and texts are rebound, the divider is not.
     */
    public void setItem(@Nullable MainSearchEdaResDto Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    /**
     * Bit 8 feeds getItemVisibility and nothing else.
     */
    public void setFlag(@Nullable Integer Flag) {
        this.mFlag = Flag;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    /**
     * Bit 16 feeds getItemVisibility and nothing else.
     */
    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    /**
     * Ids 72, 21, 22, 96 and 38 map to presenter, index, item, flag and selected; other ids return
     * false. A value of the wrong type throws ClassCastException at its cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MainSearchContract.MainSearchPresenter) variable);
        }
        else if (21 == variableId) {
            setIndex((Integer) variable);
        }
        else if (22 == variableId) {
            setItem((MainSearchEdaResDto) variable);
        }
        else if (96 == variableId) {
            setFlag((Integer) variable);
        }
        else if (38 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // no observable fields are bound
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the dirty bindings to the views
    @Override
    protected void executeBindings() {
        // Bits are read and cleared under the lock, so a setter running during the pass schedules
        // another one instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.mainmenu.MainSearchContract.MainSearchPresenter Presenter = mPresenter;
        java.lang.String itemTag = null;
        java.lang.String itemThumb = null;
        java.lang.String stringValueOfItemReadCount = null;
        // Defaults to 0, the value of View.VISIBLE, so with no presenter the divider is made
        // visible whenever the 0x3b block runs.
        int dividerVisibility = 0;
        java.lang.String itemTitle = null;
        java.lang.Integer itemReadCount = null;
        java.lang.Integer Index = mIndex;
        com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto Item = mItem;

        java.lang.Integer Flag = mFlag;
        java.lang.String itemPublisher = null;
        java.lang.Boolean Selected = mSelected;

        // 0x3b = 32 + 16 + 8 + 2 + 1, which covers every input of getItemVisibility (selected,
        // index, flag, presenter) plus a full pass, but not the item.
        if ((dirtyFlags & 0x3bL) != 0) {
            if (Presenter != null) {
                // read presenter.getItemVisibility(Selected,Index,Flag)
                dividerVisibility = Presenter.getItemVisibility(Selected, Index, Flag);
            }
        }
        // 0x24 = 32 + 4, an item change or a full pass; with a null item every text and the thumb
        // value stay null.
        if ((dirtyFlags & 0x24L) != 0) {
            if (Item != null) {
                // read Item.thumb
                itemThumb = Item.getThumb();
                // read Item.title
                itemTitle = Item.getTitle();
                itemTag = Item.getTagName();
                itemPublisher = Item.getPublisher();
                itemReadCount = Item.getReadCount();
            }
            // safeUnbox turns a null count into 0, so the text is "0" rather than "null"; a count
            // of 42 gives "42".
            stringValueOfItemReadCount = String.valueOf(android.databinding.DynamicUtil.safeUnbox(itemReadCount));
        }
        // Same mask as the block above, so the values written here are always the ones just
        // computed.
        if ((dirtyFlags & 0x24L) != 0) {
            ImageLoader.loadImage(this.thumbIv, itemThumb, 100, 75, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.readCountTv, stringValueOfItemReadCount);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleTv, itemTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagNameTv, itemTag);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.publisherTv, itemPublisher);
        }
        // The listener is attached on a full pass only, at construction or after invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {
            this.itemLayout.setOnClickListener(mItemClickListener);
        }
        // Uses the same 0x3b mask as the computation, so the visibility written is never the unset
        // default from a skipped block.
        if ((dirtyFlags & 0x3bL) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }

    // forwards the item click to the presenter
    @Override
    public final void _internalCallbackOnClick(int flag, android.view.View v) {
        // Item is read at click time, so the click sends whatever item is set now, null included;
        // with no presenter the click does nothing.
        com.jalvevel.med.mainmenu.MainSearchContract.MainSearchPresenter Presenter = mPresenter;
        com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto Item = mItem;
        // read presenter != null
        boolean presenterJavaLangObjectNull = (Presenter) != null;
        // read presenter != null
        if (presenterJavaLangObjectNull) {
            // read presenter.onEdaItemClick(item)
            Presenter.onEdaItemClick(Item);
        }
    }

    @NonNull
    public static SearchEdaItemBinding bind(@NonNull View view,
                                            @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag layout/fragment_search_eda_item_0; any other tag, or none,
        // throws RuntimeException.
        if (!"layout/fragment_search_eda_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SearchEdaItemBinding(bindingComponent, view);
    }

}
