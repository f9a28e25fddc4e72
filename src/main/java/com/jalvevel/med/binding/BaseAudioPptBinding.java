/*
 * Holds the seven views and the activity reference shared by the audio slide bindings. Subclasses
 * fill the views through the constructor and implement setActivity(). The views are public and
 * final, so screens reach them directly. activity is protected and nullable, and subclass click
 * callbacks read it.
 */
package com.jalvevel.med.binding;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvevel.med.mainmenu.live.FullScreenAudioPPTActivity;
import com.jalvevel.med.view.FullScreenBannerView;

public abstract class BaseAudioPptBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final FullScreenBannerView bannerView;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView speedIcon;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final LinearLayout playLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final SeekBar seekBar;
    // variables
    protected FullScreenAudioPPTActivity activity;

    /**
     * Arguments are positional, and speedIcon and playIcon are both ImageView while durationText
     * and titleText are both TextView, so swapping either pair still compiles but binds the wrong
     * view.
     */
    protected BaseAudioPptBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount,
                                  FullScreenBannerView bannerView, TextView durationText, ImageView speedIcon, ImageView playIcon, LinearLayout playLayout, TextView titleText, SeekBar seekBar) {
        super(bindingComponent, root, localFieldCount);
        this.bannerView = bannerView;
        this.durationText = durationText;
        this.speedIcon = speedIcon;
        this.playIcon = playIcon;
        this.playLayout = playLayout;
        this.titleText = titleText;
        this.seekBar = seekBar;
    }

    public abstract void setActivity(@Nullable FullScreenAudioPPTActivity activity);
}
