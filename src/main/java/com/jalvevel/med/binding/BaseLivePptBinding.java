/*
 * Holds the seven views and the activity reference shared by the live slide bindings. Subclasses
 * pass the views to the constructor and implement setActivity() to store the activity. The views
 * are public final fields for direct use by screens. activity stays protected and may be null, and
 * the click callbacks read it.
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

import com.jalvevel.med.mainmenu.live.FullScreenLivePPTActivity;
import com.jalvevel.med.view.FullScreenBannerView;

public abstract class BaseLivePptBinding extends android.databinding.ViewDataBinding {

    // views
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final ImageView speedIcon;
    @NonNull
    public final LinearLayout playLayout;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final SeekBar seekBar;
    @NonNull
    public final FullScreenBannerView bannerView;
    // variables
    protected FullScreenLivePPTActivity activity;

    /**
     * Parameters are matched by position: titleText and durationText are both TextView and
     * playIcon and speedIcon both ImageView, so a swapped pair compiles silently and binds the
     * wrong view.
     */
    protected BaseLivePptBinding(@Nullable DataBindingComponent bindingComponent, @Nullable View root, int localFieldCount,
                                 TextView titleText, ImageView playIcon, ImageView speedIcon, LinearLayout playLayout, TextView durationText, SeekBar seekBar, FullScreenBannerView bannerView) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.playIcon = playIcon;
        this.speedIcon = speedIcon;
        this.playLayout = playLayout;
        this.durationText = durationText;
        this.seekBar = seekBar;
        this.bannerView = bannerView;
    }

    public abstract void setActivity(@Nullable FullScreenLivePPTActivity activity);
}
