/*
 * Holds the views of an audio answer row as public fields and binds no data to them. These include
 * a play Button, a SeekBar, a duration TextView and a YZIMPlayButton. The static id table directs
 * mapBindings into twelve slots, which the constructor casts. With no variables, setVariable
 * returns false and executeBindings only clears dirtyFlags, so callers update these views
 * directly.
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

public class ListenerPerspectiveEndedQAndAAudioItemBinding extends ViewDataBinding
{

    public ListenerPerspectiveEndedQAndAAudioItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view)
    {
        super(bindingComponent, view, 0);
        // Twelve slots: 0 is the root, and 1 to 11 follow the id table. For example, seekBar reads
        // slot 8, filled from R.id.q_and_a_seek_bar.
        Object bindings[] = mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds);
        replyText = (TextView) bindings[5];
        animateLayout = (LinearLayout) bindings[10];
        animateView = (YZIMPlayButton) bindings[11];
        durationView = (TextView) bindings[9];
        playButton = (Button) bindings[7];
        avatarView = (ImageView) bindings[3];
        contentLayout = (LinearLayout) bindings[4];
        nameView = (TextView) bindings[2];
        timeView = (TextView) bindings[1];
        dividerView = (View) bindings[6];
        rootLayout = (LinearLayout) bindings[0];
        // The root is the one slot not in the id table, and only its tag is cleared.
        rootLayout.setTag(null);
        seekBar = (SeekBar) bindings[8];
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Sets the single full-rebind bit; the pass that follows changes no view.
     */
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending.
     */
    @Override
    public boolean hasPendingBindings()
    {
        boolean flag;
        synchronized(this)
        {
            flag = dirtyFlags != 0L;
        }
        return flag;
    }
    /**
     * Returns false for every id, as the layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }


    @Override
    protected boolean onFieldChange(int i, Object obj, int j)
    {
        switch(i)
        {
        default:
            return false;
        }
    }

    /**
     * Only consumes the flags; there is no expression to evaluate.
     */
    @Override
    protected void executeBindings()
    {
        long l;
        synchronized(this)
        {
            l = dirtyFlags;
            dirtyFlags = 0L;
        }
    }

    /**
     * Throws unless the tag is exactly this layout's marker.
     */
    @NonNull
    public static ListenerPerspectiveEndedQAndAAudioItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent)
    {
        if(!"layout/listener_perspective_ended_q_and_a_audio_item_0".equals(view.getTag()))
            throw new RuntimeException((new StringBuilder()).append("view tag isn't correct on view:").append(view.getTag()).toString());
        else
            return new ListenerPerspectiveEndedQAndAAudioItemBinding(bindingComponent, view);
    }

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Overwritten with 1 by invalidateAll during construction.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView timeView;
    @NonNull
    public final TextView replyText;
    @NonNull
    public final LinearLayout animateLayout;
    @NonNull
    public final YZIMPlayButton animateView;
    @NonNull
    public final TextView durationView;
    @NonNull
    public final Button playButton;
    @NonNull
    public final ImageView avatarView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final View dividerView;

    /**
     * Runs at class load, before any instance exists, filling the eleven id entries that
     * mapBindings uses.
     */
    static 
    {
        sIncludes = null;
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
}
