/*
 * Holds direct references to the twelve views of the anchor_perspective_q_and_a_audio_item_layout
 * layout, found once by mapBindings, and binds no variables. setVariable refuses every id and
 * onFieldChange ignores every change. executeBindings only takes and clears the dirty flags, so
 * the only state is whether a pass is pending. Callers reach the views through the public final
 * fields, and bind checks the root's tag before building the binding.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.view.YZIMPlayButton;

public class AnchorPerspectiveQAndAAudioItemLayoutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view except the root is looked up by id, and each number is its slot in the array
        // that mapBindings returns. Slot 0, the root, needs no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.chat_left_tv_time, 1);
        sViewsWithIds.put(R.id.chat_left_tv_name, 2);
        sViewsWithIds.put(R.id.chat_left_iv_avatar, 3);
        sViewsWithIds.put(R.id.chat_left_layout_content, 4);
        sViewsWithIds.put(R.id.anchor_chat_reply_tv, 5);
        sViewsWithIds.put(R.id.divide_view, 6);
        sViewsWithIds.put(R.id.chat_item_audio_play_btn, 7);
        sViewsWithIds.put(R.id.q_and_a_seek_bar, 8);
        sViewsWithIds.put(R.id.chat_item_audio_duration_view, 9);
        sViewsWithIds.put(R.id.animate_layout, 10);
        sViewsWithIds.put(R.id.animate_tv, 11);
    }
    @NonNull
    public final TextView replyText;
    @NonNull
    public final LinearLayout animateLayout;
    @NonNull
    public final YZIMPlayButton animateView;
    @NonNull
    public final TextView audioDurationText;
    @NonNull
    public final Button playButton;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final View dividerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final SeekBar seekBar;
    private long mDirtyFlags = -1L;

    public AnchorPerspectiveQAndAAudioItemLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Passing 0 tracks no observable fields, which matches onFieldChange returning false.
        super(bindingComponent, root, 0);
        // 12 slots cover indices 0 to 11, the highest being animate_tv at 11. A new id with a
        // higher slot needs this count raised.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        // Each cast throws ClassCastException if the layout's view at that id has another type, so
        // the layout and these field types must change together.
        this.replyText = (TextView) bindings[5];
        this.animateLayout = (LinearLayout) bindings[10];
        this.animateView = (YZIMPlayButton) bindings[11];
        this.audioDurationText = (TextView) bindings[9];
        this.playButton = (Button) bindings[7];
        this.avatarImage = (ImageView) bindings[3];
        this.contentLayout = (LinearLayout) bindings[4];
        this.nameText = (TextView) bindings[2];
        this.timeText = (TextView) bindings[1];
        this.dividerView = (View) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared here; the views found by id are left as they are.
        this.rootLayout.setTag(null);
        this.seekBar = (SeekBar) bindings[8];
        // setRootTag records this binding on the root view. invalidateAll then replaces the
        // initial -1 flags with 0x1 and requests the first pass.
        setRootTag(root);
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized (this) {
                // Bit 0x1 is the only flag, so hasPendingBindings() stays true until the next pass clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This layout has no variable ids, so every id is refused and the value is ignored.
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags makes hasPendingBindings() false until invalidateAll() runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static AnchorPerspectiveQAndAAudioItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws unless the root carries this layout's tag string. The message includes the tag
        // actually found, which may be null.
        if (!"layout/anchor_perspective_q_and_a_audio_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorPerspectiveQAndAAudioItemLayoutBinding(bindingComponent, view);
    }
}
