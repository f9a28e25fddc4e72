/*
 * Holds the views of an image chat-message layout, including the timestamp, name, avatar, image
 * and a status area with progress, status text and error icon. They are found by slot through a
 * resource-id table and no data is bound. The constructor maps the views and requests a rebind,
 * and each pass only clears the single pending bit, so content is set through the public fields.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvevel.med.R;

public class AnchorPerspectiveLiveRoomImgLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 are keyed by resource id. The root at slot 0 is absent because mapping
        // finds it by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 1);
        sViewsWithIds.put(R.id.chat_left_tv_name, 2);
        sViewsWithIds.put(R.id.chat_left_layout, 3);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 4);
        sViewsWithIds.put(R.id.chat_left_layout_content, 5);
        sViewsWithIds.put(R.id.chat_item_image_view, 6);
        sViewsWithIds.put(R.id.chat_left_layout_status, 7);
        sViewsWithIds.put(R.id.chat_left_progressbar, 8);
        sViewsWithIds.put(R.id.chat_left_tv_status, 9);
        sViewsWithIds.put(R.id.chat_left_tv_error, 10);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout leftLayoutContent;
    @NonNull
    public final FrameLayout leftLayoutStatus;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView errorIv;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView statusTv;
    @NonNull
    public final TextView timeTv;
    /**
     * Private, unlike the other views. Callers obtain the root from the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;

    public AnchorPerspectiveLiveRoomImgLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 declares no observed fields, matching onFieldChange.
        super(bindingComponent, root, 0);
        // Builds an 11-slot array: the root plus ten id-keyed views. Each cast must match the
        // layout's view type, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.imageView = (ImageView) bindings[6];
        this.avatarIv = (ImageView) bindings[4];
        this.leftLayout = (LinearLayout) bindings[3];
        this.leftLayoutContent = (LinearLayout) bindings[5];
        this.leftLayoutStatus = (FrameLayout) bindings[7];
        this.progressBar = (ProgressBar) bindings[8];
        this.errorIv = (ImageView) bindings[10];
        this.nameTv = (TextView) bindings[2];
        this.statusTv = (TextView) bindings[9];
        this.timeTv = (TextView) bindings[1];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag used to find the root during mapping.
        this.rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1 and schedules a pass. Repeated calls before a pass leave the
     * same single bit.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass, and again after each invalidateAll.
     */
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
     * Accepts no variable id, so every call returns false with no effect.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    /**
     * No fields are observed, so every notice is unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Writes nothing to any view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock, so hasPendingBindings() turns false after a pass even
            // though no bit is acted on.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Accepts only a view whose tag equals this layout's root tag string. Any other tag throws
     * RuntimeException quoting it, and the component may be null.
     */
    @NonNull
    public static AnchorPerspectiveLiveRoomImgLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_live_room_img_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveLiveRoomImgLayoutBinding(bindingComponent, view);
    }
}
