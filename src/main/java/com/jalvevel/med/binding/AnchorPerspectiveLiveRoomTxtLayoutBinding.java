/*
 * Holds the views of a text chat-message layout, such as the timestamp, name, avatar, reply and
 * content text, a divider and a status area. They are found by slot through a resource-id table
 * and no data is bound. The constructor maps the views once and requests a rebind, and each pass
 * only clears the pending bit. Callers fill in content through the public fields.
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

public class AnchorPerspectiveLiveRoomTxtLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 are keyed by resource id. The root at slot 0 is found by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 1);
        sViewsWithIds.put(R.id.chat_left_tv_name, 2);
        sViewsWithIds.put(R.id.recall_txt_layout, 3);
        sViewsWithIds.put(R.id.chat_left_layout, 4);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 5);
        sViewsWithIds.put(R.id.chat_left_layout_content, 6);
        sViewsWithIds.put(R.id.anchor_chat_reply_tv, 7);
        sViewsWithIds.put(R.id.divide_view, 8);
        sViewsWithIds.put(R.id.anchor_chat_content_tv, 9);
        sViewsWithIds.put(R.id.chat_left_layout_status, 10);
        sViewsWithIds.put(R.id.chat_left_progressbar, 11);
        sViewsWithIds.put(R.id.chat_left_tv_status, 12);
        sViewsWithIds.put(R.id.chat_left_tv_error, 13);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView contentTv;
    @NonNull
    public final TextView replyTv;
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
    @NonNull
    public final View divideView;
    /**
     * Private, unlike the other views. Callers reach the root through the base class.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final RelativeLayout recallTxtLayout;

    public AnchorPerspectiveLiveRoomTxtLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed fields, which is why onFieldChange handles none.
        super(bindingComponent, root, 0);
        // Builds a 14-slot array: the root plus thirteen id-keyed views. A cast that does not
        // match the layout's view type throws ClassCastException during construction.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.contentTv = (TextView) bindings[9];
        this.replyTv = (TextView) bindings[7];
        this.avatarIv = (ImageView) bindings[5];
        this.leftLayout = (LinearLayout) bindings[4];
        this.leftLayoutContent = (LinearLayout) bindings[6];
        this.leftLayoutStatus = (FrameLayout) bindings[10];
        this.progressBar = (ProgressBar) bindings[11];
        this.errorIv = (ImageView) bindings[13];
        this.nameTv = (TextView) bindings[2];
        this.statusTv = (TextView) bindings[12];
        this.timeTv = (TextView) bindings[1];
        this.divideView = (View) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping used to locate the root.
        this.rootLayout.setTag(null);
        // Taken from slot 3, keyed by R.id.recall_txt_layout.
        this.recallTxtLayout = (RelativeLayout) bindings[3];
        // Stores this binding on the root view for later lookup.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags to 0x1 and schedules a pass that has nothing to bind.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass, and again after invalidateAll.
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
     * No variable id is recognised, so the result is always false and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    /**
     * Every field change is reported as unhandled, since none is observed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Clears the pending bit so hasPendingBindings() turns false. No view is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Throws RuntimeException with the tag in the message unless the view carries this layout's
     * exact root tag string. A null component is allowed.
     */
    @NonNull
    public static AnchorPerspectiveLiveRoomTxtLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_live_room_txt_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveLiveRoomTxtLayoutBinding(bindingComponent, view);
    }
}
