/*
 * Fills a chat message row from a LiveHistoryResDto item. Its thumb goes into thumbImage via
 * ImageLoader, its name into titleText, and its startTime, passed through DateUtil.formatMinute,
 * into dateText. setLiveHistory stores the item, sets bit 0x1 and requests a rebind; invalidateAll
 * sets 0x2. executeBindings clears both bits and refreshes the three views together. The time,
 * name, avatar, price, status, progress and error views are exposed as fields only and are not
 * written here.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.ImageLoader;

public class YzimChatItemLeftLiveLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Listed view ids map to slots 4 to 12. mapBindings fills slots 0 to 3 from views not
        // listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 4);
        sViewsWithIds.put(R.id.chat_left_tv_name, 5);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 6);
        sViewsWithIds.put(R.id.yzim_chat_item_left_live_root, 7);
        sViewsWithIds.put(R.id.chat_left_live_price_tv, 8);
        sViewsWithIds.put(R.id.chat_left_layout_status, 9);
        sViewsWithIds.put(R.id.chat_left_progressbar, 10);
        sViewsWithIds.put(R.id.chat_left_tv_status, 11);
        sViewsWithIds.put(R.id.chat_left_tv_error, 12);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final FrameLayout statusLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView errorIcon;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @Nullable
    private LiveHistoryResDto liveHistory;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public YzimChatItemLeftLiveLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: 0 is the root, 1 to 3 are the bound image, title and date, and 4 to 12
        // come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[6];
        this.statusLayout = (FrameLayout) bindings[9];
        this.thumbImage = (ImageView) bindings[1];
        this.thumbImage.setTag(null);
        this.priceText = (TextView) bindings[8];
        this.dateText = (TextView) bindings[3];
        // Tags are cleared only on the root and the three bound views.
        this.dateText.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.progressBar = (ProgressBar) bindings[10];
        this.errorIcon = (ImageView) bindings[12];
        this.nameText = (TextView) bindings[5];
        this.statusText = (TextView) bindings[11];
        this.timeText = (TextView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardRoot = (CardView) bindings[7];
        setRootTag(root);
        // The first pass runs even if setLiveHistory is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits. 0x2 lies inside the 0x3 mask, so an earlier item change is
            // still applied.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setLiveHistory(@Nullable LiveHistoryResDto LiveHistory) {
        this.liveHistory = LiveHistory;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 22 is the id that setVariable routes to setLiveHistory.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setLiveHistory((LiveHistoryResDto) variable);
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
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so a setter during the pass
            // marks bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dateTextAndThumbImageAndThumb = null;
        String dateAndTitle = null;
        // Boxed so that it can stay null when no item is set.
        Long liveHistoryStartTime = null;
        String schoolTitleAndTitle = null;

        LiveHistoryResDto liveHistory = this.liveHistory;
        // With no item, the thumb, name and start time all stay null.
        if (((dirtyFlags & 0x3L) != 0) && liveHistory != null) {
            // read liveHistory.thumb
            dateTextAndThumbImageAndThumb = liveHistory.getThumb();
            // read liveHistory.name
            schoolTitleAndTitle = liveHistory.getName();
            // read liveHistory.startTime
            liveHistoryStartTime = liveHistory.getStartTime();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs on every pass where 0x3 is set. When no item is set, formatMinute receives
            // null. The item's name fills titleText.
            dateAndTitle = DateUtil.formatMinute(liveHistoryStartTime);
            ImageLoader.loadImage(this.thumbImage, dateTextAndThumbImageAndThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateAndTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, schoolTitleAndTitle);
        }
    }

    @NonNull
    public static YzimChatItemLeftLiveLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is null or differs raises RuntimeException.
        if (!"layout/yzim_chat_item_left_live_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YzimChatItemLeftLiveLayoutBinding(bindingComponent, view);
    }
}
