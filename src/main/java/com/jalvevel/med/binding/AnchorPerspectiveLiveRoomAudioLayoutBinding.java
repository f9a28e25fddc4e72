/*
 * Holds references to the views of an audio chat-message layout, found by slot through a
 * resource-id table, and binds no data to them. The constructor maps the view tree once, stores
 * each view in a field and requests a rebind. executeBindings then only clears the pending flag.
 * With no variables and no observed fields, the flags after construction only ever hold 0x1 or 0.
 */
package com.jalvevel.med.binding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.view.YZIMPlayButton;

public class AnchorPerspectiveLiveRoomAudioLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 18 are keyed by resource id. Slot 0, the root, is not listed because mapping
        // finds it by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 1);
        sViewsWithIds.put(R.id.chat_left_tv_name, 2);
        sViewsWithIds.put(R.id.recall_audio_layout, 3);
        sViewsWithIds.put(R.id.chat_left_layout, 4);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 5);
        sViewsWithIds.put(R.id.chat_left_layout_content, 6);
        sViewsWithIds.put(R.id.anchor_chat_reply_tv, 7);
        sViewsWithIds.put(R.id.divide_view, 8);
        sViewsWithIds.put(R.id.play_layout, 9);
        sViewsWithIds.put(R.id.chat_item_audio_play_btn, 10);
        sViewsWithIds.put(R.id.chat_item_audio_view, 11);
        sViewsWithIds.put(R.id.chat_item_audio_duration_view, 12);
        sViewsWithIds.put(R.id.animate_layout, 13);
        sViewsWithIds.put(R.id.animate_tv, 14);
        sViewsWithIds.put(R.id.chat_left_layout_status, 15);
        sViewsWithIds.put(R.id.chat_left_progressbar, 16);
        sViewsWithIds.put(R.id.chat_left_tv_status, 17);
        sViewsWithIds.put(R.id.chat_left_tv_error, 18);
    }
    // pending rebind flags
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    public final TextView replyTv;
    @NonNull
    public final LinearLayout animateLayout;
    /**
     * Taken from slot 14, the slot the table assigns to R.id.animate_tv, so that view must be a
     * YZIMPlayButton in the layout or the constructor's cast fails.
     */
    @NonNull
    public final YZIMPlayButton playButton;
    @NonNull
    public final TextView audioDurationTv;
    @NonNull
    public final Button audioPlayBtn;
    /**
     * Taken from slot 11, the R.id.chat_item_audio_view slot, so that view must be a SeekBar.
     */
    @NonNull
    public final SeekBar audioSeekBar;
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
     * Private, unlike the other views. Callers reach the root through the base class instead.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout playLayout;
    @NonNull
    public final RelativeLayout recallAudioLayout;

    public AnchorPerspectiveLiveRoomAudioLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 declares no observed fields, which is why onFieldChange never handles an id.
        super(bindingComponent, root, 0);
        // Builds a 19-slot array: the root at index 0 plus the 18 id-keyed views. Each cast must
        // match the view type in the layout, or construction throws ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.replyTv = (TextView) bindings[7];
        this.animateLayout = (LinearLayout) bindings[13];
        this.playButton = (YZIMPlayButton) bindings[14];
        this.audioDurationTv = (TextView) bindings[12];
        this.audioPlayBtn = (Button) bindings[10];
        this.audioSeekBar = (SeekBar) bindings[11];
        this.avatarIv = (ImageView) bindings[5];
        this.leftLayout = (LinearLayout) bindings[4];
        this.leftLayoutContent = (LinearLayout) bindings[6];
        this.leftLayoutStatus = (FrameLayout) bindings[15];
        this.progressBar = (ProgressBar) bindings[16];
        this.errorIv = (ImageView) bindings[18];
        this.nameTv = (TextView) bindings[2];
        this.statusTv = (TextView) bindings[17];
        this.timeTv = (TextView) bindings[1];
        this.divideView = (View) bindings[8];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapping used to find the root, now that the reference is stored.
        this.rootLayout.setTag(null);
        this.playLayout = (LinearLayout) bindings[9];
        this.recallAudioLayout = (RelativeLayout) bindings[3];
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks a first pass, which here only clears the flag.
        invalidateAll();
    }

    /**
     * Sets the one bit this class uses and schedules a pass. Calling it repeatedly before a pass
     * leaves the flags at 0x1.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass runs, and again after each invalidateAll.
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
     * No variable id is accepted, so every call reports false and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    /**
     * No fields are observed, so every change notice is reported as unhandled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Performs no view work: nothing here writes to the views, so any content must be set through
     * the public fields.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are read and cleared under the lock even though no bit is acted on, so hasPendingBindings()
            // turns false after each pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * Rejects a view whose tag is not exactly this layout's root tag string, including a null tag,
     * by throwing RuntimeException that names the tag. Otherwise it wraps the view, and the
     * component may be null.
     */
    @NonNull
    public static AnchorPerspectiveLiveRoomAudioLayoutBinding bindView(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/fragment_anchor_perspective_live_room_audio_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveLiveRoomAudioLayoutBinding(bindingComponent, view);
    }
}
