/*
 * Fills a chat message row from a MyEdaListResDto item: its thumb goes into thumbImage through
 * ImageLoader and its title into titleText. setEda stores the item, sets bit 0x1 and requests a
 * rebind. invalidateAll sets bit 0x2 for a full rebind, and executeBindings consumes both bits.
 * The time, name, avatar, status, progress and error views are exposed as fields for callers to
 * fill; no binding here writes to them.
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
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.utils.ImageLoader;

public class YzimChatItemLeftEdaLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each listed view id to its slot, 3 to 10. mapBindings fills slots 0 to 2 from views
        // not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 3);
        sViewsWithIds.put(R.id.chat_left_tv_name, 4);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 5);
        sViewsWithIds.put(R.id.yzim_chat_item_left_live_root, 6);
        sViewsWithIds.put(R.id.chat_left_layout_status, 7);
        sViewsWithIds.put(R.id.chat_left_progressbar, 8);
        sViewsWithIds.put(R.id.chat_left_tv_status, 9);
        sViewsWithIds.put(R.id.chat_left_tv_error, 10);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final FrameLayout statusLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final CardView cardRoot;
    @Nullable
    private MyEdaListResDto eda;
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
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public YzimChatItemLeftEdaLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 is the root, 1 and 2 are the bound image and title, and 3 to 10 come
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[5];
        this.statusLayout = (FrameLayout) bindings[7];
        this.thumbImage = (ImageView) bindings[1];
        // Tags are cleared only on the root and the two bound views.
        this.thumbImage.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.errorIcon = (ImageView) bindings[10];
        this.nameText = (TextView) bindings[4];
        this.statusText = (TextView) bindings[9];
        this.timeText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardRoot = (CardView) bindings[6];
        setRootTag(root);
        // The first pass loads the image and title even if setEda is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public void setEda(@Nullable MyEdaListResDto Eda) {
        this.eda = Eda;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 22 is the id that setVariable routes to setEda.
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (22 == variableId) {
            setEda((MyEdaListResDto) variable);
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
            // The bits are taken and cleared under the lock, so a setter during the pass marks
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String titleTextAndThumbImageAndThumb = null;
        String schoolTitleAndTitle = null;

        MyEdaListResDto eda = this.eda;
        // 0x3 covers a new item or a full rebind. With a null item both strings stay null, and
        // null is still passed to ImageLoader and setText below.
        if (((dirtyFlags & 0x3L) != 0) && eda != null) {
            // read eda.thumb
            titleTextAndThumbImageAndThumb = eda.getThumb();
            // read eda.title
            schoolTitleAndTitle = eda.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.thumbImage, titleTextAndThumbImageAndThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, schoolTitleAndTitle);
        }
    }

    @NonNull
    public static YzimChatItemLeftEdaLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is null or differs raises RuntimeException.
        if (!"layout/yzim_chat_item_left_eda_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YzimChatItemLeftEdaLayoutBinding(bindingComponent, view);
    }
}
