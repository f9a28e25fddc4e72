/*
 * Holds the views of a video chat-message layout, such as the timestamp, name, avatar, video
 * image, duration text and a status area. They are found by slot through a resource-id table and
 * no data is bound. The constructor maps the views and requests a rebind, and each pass only
 * clears the single pending bit. Content must be set through the public fields.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvevel.med.R;

public class AnchorPerspectiveLiveRoomVideoLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 12 are keyed by resource id. The root at slot 0 is absent because mapping
        // finds it by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 1);
        sViewsWithIds.put(R.id.chat_left_tv_name, 2);
        sViewsWithIds.put(R.id.recall_audio_layout, 3);
        sViewsWithIds.put(R.id.chat_left_layout, 4);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 5);
        sViewsWithIds.put(R.id.chat_left_layout_content, 6);
        sViewsWithIds.put(R.id.anchor_chat_video_iv, 7);
        sViewsWithIds.put(R.id.chat_video_time_tv, 8);
        sViewsWithIds.put(R.id.chat_left_layout_status, 9);
        sViewsWithIds.put(R.id.chat_left_progressbar, 10);
        sViewsWithIds.put(R.id.chat_left_tv_status, 11);
        sViewsWithIds.put(R.id.chat_left_tv_error, 12);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final ImageView videoIv;
    @NonNull
    public final ImageView avatarIv;
    @NonNull
    public final LinearLayout leftLayout;
    /**
     * Cast to RelativeLayout in this binding, so the content container in this layout must be one
     * or construction throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout leftLayoutContent;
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
    @NonNull
    public final TextView videoTimeTv;
    /**
     * Private, unlike the other views. The root is reachable through the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Taken from slot 3, keyed by R.id.recall_audio_layout.
     */
    @NonNull
    public final RelativeLayout recallAudioLayout;

    public AnchorPerspectiveLiveRoomVideoLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observed fields.
        super(bindingComponent, root, 0);
        // Builds a 13-slot array: the root plus twelve id-keyed views. Every cast must match the
        // layout's view type.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.videoIv = (ImageView) bindings[7];
        this.avatarIv = (ImageView) bindings[5];
        this.leftLayout = (LinearLayout) bindings[4];
        this.leftLayoutContent = (RelativeLayout) bindings[6];
        this.leftLayoutStatus = (FrameLayout) bindings[9];
        this.progressBar = (ProgressBar) bindings[10];
        this.errorIv = (ImageView) bindings[12];
        this.nameTv = (TextView) bindings[2];
        this.statusTv = (TextView) bindings[11];
        this.timeTv = (TextView) bindings[1];
        this.videoTimeTv = (TextView) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping used to find the root.
        this.rootLayout.setTag(null);
        this.recallAudioLayout = (RelativeLayout) bindings[3];
        // Attaches this binding to the root so it can be retrieved from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x1 and schedules a pass that binds nothing.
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
     * Accepts no variable id, so every call returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    /**
     * No fields are observed, so every notice is reported unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Leaves every view as it is; the only work is consuming the flag.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear happen under one lock, so hasPendingBindings() turns false after a pass without
            // losing a concurrent invalidateAll.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Accepts only a view tagged with this layout's exact root tag string. Any other tag,
     * including null, throws RuntimeException naming it, and a null component is allowed.
     */
    @NonNull
    public static AnchorPerspectiveLiveRoomVideoLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_live_room_video_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveLiveRoomVideoLayoutBinding(bindingComponent, view);
    }
}
