/*
 * Pages a list of image URLs in a ViewPager, one inflated layout with an ImageView per page. The
 * page view itself is the key object returned from instantiateItem, which is why isViewFromObject
 * compares identity and destroyItem removes that same object. A null list yields zero pages.
 */
package com.jalvevel.med.mainmenu.live;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.utils.ImageLoader;

import java.util.List;

public class PptBannerAdapter extends PagerAdapter {

    private List<String> pptUrls;

    @Override
    public int getCount() {
        return (null == pptUrls ? 0 : pptUrls.size());
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflating with a null parent skips the container's layout params; the view is attached
        // later by addView.
        LinearLayout bannerLayout = (LinearLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.course_ppt_banner_small_item_layout, null);
        ImageView bannerImg = (ImageView) bannerLayout.findViewById(R.id.ppt_iv);
        // Every page gets the same id, so ids cannot tell pages apart.
        bannerLayout.setId(R.id.course_video_ppt_id);
        // pptUrls.get(position) relies on the list still holding the count last reported by
        // getCount.
        ImageLoader.getInstance().loadImage(container.getContext(), pptUrls.get(position),bannerImg, R.drawable.default_user_bg, null);

        container.addView(bannerLayout);
        return bannerLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((LinearLayout) object);
    }
}
