/*
 * Fills a chat message row from a MyEdaListResDto item: its thumb goes into thumbImage through
 * ImageLoader and its title into contentText. setEda stores the item, sets bit 0x1 and requests a
 * rebind. invalidateAll sets 0x2, and executeBindings clears both bits before updating the two
 * views. The time, name, status, progress, error, card and avatar views are exposed as fields only
 * and are not written here.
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

public class YzimChatItemRightEdaLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Listed view ids map to slots 3 to 10, with the avatar last. mapBindings fills slots 0 to
        // 2 from views not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_right_tv_time, 3);
        sViewsWithIds.put(R.id.chat_right_tv_name, 4);
        sViewsWithIds.put(R.id.chat_right_layout_status, 5);
        sViewsWithIds.put(R.id.chat_right_progressbar, 6);
        sViewsWithIds.put(R.id.chat_right_tv_status, 7);
        sViewsWithIds.put(R.id.chat_right_tv_error, 8);
        sViewsWithIds.put(R.id.yzim_chat_item_right_live_root, 9);
        sViewsWithIds.put(R.id.chat_right_iv_avatar, 10);
    }

    @NonNull
    public final ImageView avatar;
    @NonNull
    public final FrameLayout statusLayout;
    @NonNull
    public final ImageView thumbImage;
    @NonNull
    public final TextView contentText;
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
    private MyEdaListResDto eda;
    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x2.
     */
    private long dirtyFlags = -1L;

    public YzimChatItemRightEdaLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: 0 is the root, 1 is the thumb, 2 is contentText, and 3 to 10 come from
        // sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.avatar = (ImageView) bindings[10];
        this.statusLayout = (FrameLayout) bindings[5];
        this.thumbImage = (ImageView) bindings[1];
        // Tags are cleared only on the root, the thumb and contentText.
        this.thumbImage.setTag(null);
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.progressBar = (ProgressBar) bindings[6];
        this.errorIcon = (ImageView) bindings[8];
        this.nameText = (TextView) bindings[4];
        this.statusText = (TextView) bindings[7];
        this.timeText = (TextView) bindings[3];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardRoot = (CardView) bindings[9];
        setRootTag(root);
        // The first pass loads the image and text even when setEda is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits; 0x2 is inside the 0x3 mask, so nothing pending is skipped.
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
            // The bits are copied and cleared under the lock, so a setter during the pass marks
            // bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contentTextAndThumbImageAndThumb = null;
        String schoolTitleAndTitle = null;

        MyEdaListResDto eda = this.eda;
        // 0x3 covers a new item or a full rebind. With a null item both strings stay null, and
        // null is still passed to ImageLoader and setText.
        if (((dirtyFlags & 0x3L) != 0) && eda != null) {
            // read eda.thumb
            contentTextAndThumbImageAndThumb = eda.getThumb();
            // read eda.title
            schoolTitleAndTitle = eda.getTitle();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageLoader.loadImage(this.thumbImage, contentTextAndThumbImageAndThumb);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, schoolTitleAndTitle);
        }
    }

    @NonNull
    public static YzimChatItemRightEdaLayoutBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root whose tag is null or differs raises RuntimeException.
        if (!"layout/yzim_chat_item_right_eda_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YzimChatItemRightEdaLayoutBinding(bindingComponent, view);
    }
}
