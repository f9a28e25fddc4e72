/*
 * Binds one row of a published-items list: the title, a time-ago text, a thumbnail and a status
 * text come from an item, and clicks on the detail area go to the presenter. Each setter stores
 * its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings() takes and clears
 * those bits under the lock, then rewrites only the views whose mask overlaps them. The status
 * text needs both the presenter and the item, while title, time and thumbnail need only the item.
 * bind() checks the root view's tag before building the binding.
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
import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;
import com.jalvevel.med.my.management.MyInformationInPublishContract;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class FragmentMyInfoInPublishManagementItemBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =null;
    private static final SparseIntArray sViewsWithIds = new  SparseIntArray();
    static {
        // The play layout is found by its id into slot 6 rather than by a layout tag, which is why
        // it is the one view that gets no setTag(null).
        sViewsWithIds.put(R.id.information_detail_his_info_play_layout_one, 6);
    }
    // views
    @NonNull
    public final TextView statusText;
    @NonNull
    public final FrameLayout playLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    // variables
    @Nullable
    private MyInformationInPublishContract.Presenter mPresenter;
    @Nullable
    private MyInformationInPublishManagementResDto mItem;
    // listeners
    private final android.view.View.OnClickListener mCallback200;

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final RelativeLayout detailLayout;
    // runtime
    @Nullable
    private Integer position;
    // status
    // 72: presenter
    // 22: item
    private long mDirtyFlags = -1L;
    public FragmentMyInfoInPublishManagementItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 means no observable fields are watched. Changes made inside an item after
        // setItem() do not refresh the row until a setter is called again.
        super(bindingComponent, root, 0);
        // mapBindings fills 7 slots from the root. Slots 0 to 5 come from tagged views and slot 6
        // comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.statusText = (TextView) bindings[5];
        this.statusText.setTag(null);
        this.playLayout = (FrameLayout) bindings[6];
        this.thumbImage = (ImageView) bindings[3];
        this.thumbImage.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.detailLayout = (RelativeLayout) bindings[1];
        this.detailLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback200 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // markDirty replaces the initial -1 with 0x8. 0x8 lies inside every mask executeBindings() tests, so the
        // first pass sets the texts, the image and the click listener.
        invalidateAll();
    }

    /**
     * This assigns the flags rather than ORing them, so any pending bits collapse into 0x8. That
     * bit alone makes the next pass rewrite every view and re-attach the listener.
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
            // This is true from construction until the first executeBindings() clears the flags.
            return mDirtyFlags != 0;
        }
    }



    /**
     * Bit 0x1 lies only in the 0xd mask, so a new presenter recomputes the status text and its
     * enabled state but leaves title, time and thumbnail as they are.
     */
    public void setPresenter(@Nullable MyInformationInPublishContract.Presenter presenter) {
        this.mPresenter = presenter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 72 is the same id that setVariable() routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * position is only stored. No bit is set, and executeBindings() never reads it.
     */
    public void setPosition(@Nullable Integer position) {
        this.position = position;
    }
    /**
     * Bit 0x4 lies in both 0xd and 0xc, so a new item refreshes every view that depends on data,
     * but not the click listener.
     */
    public void setItem(@Nullable MyInformationInPublishManagementResDto Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    /**
     * Only ids 72 and 22 are accepted and any other id returns false. Position is not reachable
     * through here, only through setPosition().
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setPresenter((MyInformationInPublishContract.Presenter) variable);
        }
        else if (22 == variableId) {
            setItem((MyInformationInPublishManagementResDto) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * With no observed fields there is never a field change to report, so this always returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a setter that runs during the
        // pass sets fresh bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvevel.med.my.management.MyInformationInPublishContract.Presenter presenter = mPresenter;
        java.lang.String statusTextGetStatusTextItemStatus = null;
        java.lang.String ItemThumb = null;
        com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto Item = mItem;
        int ItemStatus = 0;
        boolean presenterIsPassedItemStatus = false;
        java.lang.String DateUtilTimeAgoItemCreateTime = null;
        java.lang.String ItemTitle = null;
        long ItemCreateTime = 0;

        // This runs for the presenter, the item or a full rebind. For example, after setItem()
        // alone the flags are 0x4, 0x4 & 0xd = 0x4 so this block runs, and 0x4 & 0x8 = 0 so the
        // listener is not re-attached.
        if ((dirtyFlags & 0xdL) != 0) {


            // When the item is null, the status stays 0 and the presenter is still asked about
            // status 0.
            if (Item != null) {
                // read item.status
                ItemStatus = Item.getStatus();
            }


            // When the presenter is null, the status text stays null and isPassed stays false, so
            // the status view is cleared and disabled.
            if (presenter != null) {
                // read presenter.getStatusText(itemStatus)
                statusTextGetStatusTextItemStatus = presenter.getStatusText(ItemStatus);
                // read presenter.isPassed(itemStatus)
                presenterIsPassedItemStatus = presenter.isPassed(ItemStatus);
            }
        }
        // A presenter-only change skips this block, since 0x1 & 0xc = 0.
        if ((dirtyFlags & 0xcL) != 0) {



            if (Item != null) {
                // read item.thumb
                ItemThumb = Item.getThumb();
                // read item.createTime
                ItemCreateTime = Item.getCreateTime();
                // read item.title
                ItemTitle = Item.getTitle();
            }
            // read DateUtil.timeAgo(item.createTime)
            DateUtilTimeAgoItemCreateTime = DateUtil.timeAgo(ItemCreateTime);
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {

            // The enabled state and the text are set together because both are derived from the
            // same status read.
            this.statusText.setEnabled(presenterIsPassedItemStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextGetStatusTextItemStatus);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.detailLayout.setOnClickListener(mCallback200);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // When the item is null, ItemThumb is null and is passed to the loader as is.
            ImageLoader.loadImage(this.thumbImage, ItemThumb, 110, 70, 3);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, DateUtilTimeAgoItemCreateTime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, ItemTitle);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // presenter
        com.jalvevel.med.my.management.MyInformationInPublishContract.Presenter presenter = mPresenter;
        // item
        com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto Item = mItem;
        // presenter != null
        boolean presenterJavaLangObjectNull = false;



        // The presenter and item are read at click time, so the click sees the latest values even
        // when no rebind has run yet. Only a null presenter skips the call, and a null item is
        // passed on to onItemClick().
        presenterJavaLangObjectNull = (presenter) != (null);
        if (presenterJavaLangObjectNull) {


            presenter.onItemClick(Item);
        }
    }
    @NonNull
    public static FragmentMyInfoInPublishManagementItemBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag, or a RuntimeException naming the actual tag
        // is thrown before any binding is built.
        if (!"layout/fragment_my_info_in_publish_management_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMyInfoInPublishManagementItemBinding(bindingComponent, view);
    }
}
