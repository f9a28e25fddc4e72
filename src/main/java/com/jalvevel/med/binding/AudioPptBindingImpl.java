/*
 * Routes clicks in the audio slide layout to a FullScreenAudioPPTActivity held in the inherited
 * activity field. mapBindings() first collects ten views into slots. The private constructor then
 * splits them between BaseAudioPptBinding and three local layouts, builds four coded listeners and
 * calls invalidateAll(). The later binding pass attaches the listeners only on flag 0x2. Setting
 * the activity changes no view, because callbacks look the activity up when a click arrives.
 * dirtyFlags is guarded by the instance lock in every method that touches it.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.live.FullScreenAudioPPTActivity;
import com.jalvevel.med.view.FullScreenBannerView;

/**
 * playIcon and titleText get listeners with codes 2 and 3, which _internalCallbackOnClick(int, View) maps to
 * togglePlayback. controlsLayout and speedLayout get codes 1 and 4, which map to openPreviousPage.
 */
public class AudioPptBindingImpl extends BaseAudioPptBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final LinearLayout controlsLayout;
    @NonNull
    private final LinearLayout speedLayout;
    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    /**
     * Bit 0x1 is set by setActivity() and bit 0x2 by invalidateAll(), and only 0x2 makes
     * executeBindings() do work. The constructor's invalidateAll() replaces the -1L start value
     * with 0x2.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values 5 to 9 are the bindings[] slots the constructor reads for these ids. Slots 0 to 4
        // are read with no id entry, and all of them stay below the 10 passed to mapBindings().
        sViewsWithIds.put(R.id.audio_ppt, 5);
        sViewsWithIds.put(R.id.course_detail_play_layout, 6);
        sViewsWithIds.put(R.id.course_seek_play, 7);
        sViewsWithIds.put(R.id.course_detail_audio_duration_tv, 8);
        sViewsWithIds.put(R.id.course_detail_multi_speed_iv, 9);
    }

    public AudioPptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot array is computed as the argument of this(...), because Java allows no
        // statement before that call, and the private constructor needs the views for super(...).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AudioPptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super arguments are positional: slot 5 goes to bannerView, 8 to durationText, 9 to
        // speedIcon, 2 to playIcon, 6 to playLayout, 3 to titleText and 7 to seekBar. A wrong view
        // type in a slot throws ClassCastException at the cast.
        super(bindingComponent, root, 0, (FullScreenBannerView) bindings[5], (TextView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[2], (LinearLayout) bindings[6], (TextView) bindings[3], (SeekBar) bindings[7]);
        // Only the views from slots 0 to 4 have their tags cleared, and the id-mapped views in
        // slots 5 to 9 keep theirs.
        this.playIcon.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.controlsLayout = (LinearLayout) bindings[1];
        this.controlsLayout.setTag(null);
        this.speedLayout = (LinearLayout) bindings[4];
        this.speedLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener1 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.clickListener2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.clickListener3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.clickListener4 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Assigning 0x2 discards any pending 0x1 bit, which loses nothing because no binding step
     * tests it. The rebind is requested after the lock is released.
     */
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

    @Override
    public void setActivity(@Nullable FullScreenAudioPPTActivity activity) {
        this.activity = activity;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // id of the activity variable
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (72 == variableId) {
            setActivity((FullScreenAudioPPTActivity) variable);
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final FullScreenAudioPPTActivity activity = this.activity;

        if ((dirtyFlags & 0x2L) != 0) {
            // events
            this.playIcon.setOnClickListener(this.clickListener2);
            this.titleText.setOnClickListener(this.clickListener3);
            this.controlsLayout.setOnClickListener(this.clickListener4);
            this.speedLayout.setOnClickListener(this.clickListener1);

        }
    }

    @Override
    public final void _internalCallbackOnClick(int localRequestCode, View view) {
        final FullScreenAudioPPTActivity activity;
        switch (localRequestCode) {
            case 1: {
                activity = this.activity;
                if (activity != null) {
                    activity.openPreviousPage();
                }
                break;
            }
            case 2: {
                activity = this.activity;
                if (activity != null) {
                    activity.togglePlayback();
                }
                break;
            }
            case 3: {
                activity = this.activity;
                if (activity != null) {
                    activity.togglePlayback();
                }
                break;
            }
            case 4: {
                activity = this.activity;
                if (activity != null) {
                    activity.openPreviousPage();
                }
                break;
            }
        }
    }
}
