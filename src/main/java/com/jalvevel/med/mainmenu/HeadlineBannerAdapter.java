/*
 * Fills one row of a vertical banner with three headlines, each made of a title, a play-state icon
 * and a tap area. createView inflates the row layout, and bindView writes the shown dto's three
 * titles and three play statuses into it. A play status of 1 or 2 makes both the title and the
 * icon blue, anything else gray, and status 1 alone animates the icon. Tapping a slot passes the
 * whole dto plus the slot index 0, 1 or 2 to the listener, so setDataChangeListener has to be
 * called before the first tap.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.bean.MainNavHeadlineShowDto;
import com.jalvevel.med.view.BannerAdapter;
import com.jalvevel.med.view.VerticalBannerView;

import java.util.List;

public class HeadlineBannerAdapter extends BannerAdapter<MainNavHeadlineShowDto> {
    private List<MainNavHeadlineShowDto> headlines;
    private Context context;
    /**
     * Receives every slot tap; it stays null until setDataChangeListener runs, and each click
     * handler calls it without a check.
     */
    OnHeadlineClickListener listener;

    /**
     * Stores the tap listener; a second call replaces the first, and rows already bound pick up
     * the new one because their handlers read this field at click time.
     */
    public void setDataChangeListener(OnHeadlineClickListener listener){
        this.listener = listener;
    }
    public HeadlineBannerAdapter(List<MainNavHeadlineShowDto> l,Context context) {
        super(l);
        headlines = l;
        this.context = context;
    }

    @Override
    public View createView(VerticalBannerView parent) {
        // Inflated with a null parent, so the root's layout parameters from the XML are not
        // applied here.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.main_menu_nav_recommend_headline_item_layout,null);
    }

    /**
     * Chooses the icon for one play status. 1 gives a looping animation of three equalizer frames
     * at 200 ms each (600 ms a cycle), tinted blue. 2 gives the first frame, tinted blue and
     * still. 0 and 3 give that frame tinted gray. Any other status falls through the switch and
     * returns null, which leaves the ImageView without an image.
     */
    private static Drawable createPlayIcon(Context context,int playStatus) {
        Drawable iconDrawable = null;
        switch (playStatus){
            case 1:
                AnimationDrawable animationDrawable = new AnimationDrawable();
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(iconDrawable,Color.parseColor("#0077ff"));
                Drawable iconDrawable2 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer2_white_36dp);
                DrawableCompat.setTint(iconDrawable2,Color.parseColor("#0077ff"));
                Drawable iconDrawable3 = ContextCompat.getDrawable(context, R.drawable.ic_equalizer3_white_36dp);
                DrawableCompat.setTint(iconDrawable3,Color.parseColor("#0077ff"));

                animationDrawable.addFrame(iconDrawable,200);
                animationDrawable.addFrame(iconDrawable2,200);
                animationDrawable.addFrame(iconDrawable3,200);
                animationDrawable.setOneShot(false);

                animationDrawable.start();
                // The animation, which holds all three tinted frames, is returned in place of the
                // first frame.
                iconDrawable = animationDrawable;
                break;
            case 0:
            case 3:
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(iconDrawable,Color.parseColor("#aaaaaa"));
                break;
            case 2:
                iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_equalizer1_white_36dp);
                DrawableCompat.setTint(iconDrawable,Color.parseColor("#0077ff"));
                break;

        }
        return iconDrawable;
    }

    @Override
    public void bindView(View view, final MainNavHeadlineShowDto headline) {
        TextView tv1 = (TextView) view.findViewById(R.id.tv1);
        tv1.setText(headline.getTitle1());
        // Statuses 1 and 2 both use the theme blue, matching the blue icons createPlayIcon makes
        // for them; 0, 3 and unknown values get gray #7d7d7d.
        if(headline.getPlayStatus1() == 1 || headline.getPlayStatus1() == 2){
            tv1.setTextColor(context.getResources().getColor(R.color.theme_color_blue));
        }else{
            tv1.setTextColor(Color.parseColor("#7d7d7d"));
        }

        ImageView headImage1 = (ImageView) view.findViewById(R.id.headline_detail_iv_1);
        headImage1.setImageDrawable(createPlayIcon(context,headline.getPlayStatus1()));

        // The handler captures this bind's dto, and the next bindView on a reused view replaces
        // the handler, so a tap always reports the headline currently shown. The first slot
        // reports index 0.
        view.findViewById(R.id.rl1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeadlineClick(headline,0);
            }
        });

        TextView tv2 = (TextView) view.findViewById(R.id.tv2);
        tv2.setText(headline.getTitle2());

        if(headline.getPlayStatus2() == 1 || headline.getPlayStatus2() == 2){
            tv2.setTextColor(context.getResources().getColor(R.color.theme_color_blue));
        }else{
            tv2.setTextColor(Color.parseColor("#7d7d7d"));
        }

        ImageView headImage2 = (ImageView) view.findViewById(R.id.headline_detail_iv_2);
        headImage2.setImageDrawable(createPlayIcon(context,headline.getPlayStatus2()));

        // The second slot reports index 1.
        view.findViewById(R.id.rl2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeadlineClick(headline,1);
            }
        });

        TextView tv3 = (TextView) view.findViewById(R.id.tv3);
        tv3.setText(headline.getTitle3());

        if(headline.getPlayStatus3() == 1 || headline.getPlayStatus3() == 2){
            tv3.setTextColor(context.getResources().getColor(R.color.theme_color_blue));
        }else{
            tv3.setTextColor(Color.parseColor("#7d7d7d"));
        }

        ImageView headImage3 = (ImageView) view.findViewById(R.id.headline_detail_iv_3);
        headImage3.setImageDrawable(createPlayIcon(context,headline.getPlayStatus3()));

        // The third slot reports index 2.
        view.findViewById(R.id.rl3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHeadlineClick(headline,2);
            }
        });

    }

    /**
     * type carries the slot index set in bindView, from 0 to 2, not a content type.
     */
    interface OnHeadlineClickListener{
        void onHeadlineClick(MainNavHeadlineShowDto navShowDto, int type);
    }
}
