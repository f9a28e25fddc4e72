/*
 * Shows a list of image URLs as ViewPager pages, with an optional dot indicator and auto-advance.
 * setImageUrls replaces the list, rebuilds every page, returns to page 0, rebuilds the dots and
 * restarts the timer. The page listener recolors the dots on each page change. Auto-advance is a
 * single Runnable posted on this view every three seconds. It is kept posted only while the view
 * is attached, autoPlay is on, there is more than one image and no finger is down.
 */
package com.jalvevel.med.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.jalvevel.med.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 图片轮播, 可自动翻页(到最后一页后回到第一页), 底部圆点指示当前页
 */
public class BannerView extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000L;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<String> imageUrls = new ArrayList<>();
    private BannerItemClickListener itemClickListener;
    private boolean autoPlay;
    private boolean showIndicator;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = imageUrls.size();
            if (count > 1) {
                // Wraps with modulo: with 4 images, page 3 goes to page 0, scrolling back across
                // the pages in between.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            // Posting itself again keeps the cycle going; restartAutoPlay, the touch handler and
            // detach remove it to stop.
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // The adapter reads imageUrls directly, so the list is only changed together with
        // notifyDataSetChanged, as setImageUrls does.
        viewPager.setAdapter(new ImagePagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        // Stays hidden until buildIndicator finds the indicator turned on and more than one image.
        indicatorLayout.setVisibility(GONE);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public void setImageUrls(List<String> urls) {
        // The URLs are copied, so later changes to the caller's list do not reach the pager; null
        // just empties it.
        imageUrls.clear();
        if (urls != null) {
            imageUrls.addAll(urls);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        // The dots are built after the jump to page 0, so the first dot is the one marked.
        buildIndicator();
        restartAutoPlay();
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        restartAutoPlay();
    }

    public void setIndicator(boolean showIndicator) {
        this.showIndicator = showIndicator;
        buildIndicator();
    }

    public void setOnBannerItemClick(BannerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * 每一页的图片视图, 子类可改变显示方式
     */
    protected ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // shows until (or instead of) the loaded picture
        imageView.setBackgroundResource(R.drawable.home_image_placeholder);
        return imageView;
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        // A single image gets no dots.
        boolean visible = showIndicator && imageUrls.size() > 1;
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        if (!visible) {
            return;
        }
        int size = dp(6);
        for (int i = 0; i < imageUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is 6 dp with 3 dp on each side, so dot centers are 12 dp apart.
            params.leftMargin = params.rightMargin = size / 2;
            indicatorLayout.addView(dot, params);
        }
        updateIndicator(viewPager.getCurrentItem());
    }

    private void updateIndicator(int position) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each call makes a new drawable for every dot: opaque white for the selected page,
            // translucent white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void restartAutoPlay() {
        // The task is always removed first, so repeated calls never stack several timers.
        removeCallbacks(autoPlayTask);
        // Nothing is posted before attach. onAttachedToWindow calls this again, so a banner set up
        // before it is shown starts then.
        if (autoPlay && imageUrls.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停自动翻页
        int action = ev.getActionMasked();
        // ACTION_DOWN reaches this method before any child, so the timer stops even when the
        // ViewPager takes the drag. Lifting the finger starts a full three-second wait again.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the task on detach stops it from running for a view that is no longer shown.
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Every page gets a new view; none is reused between pages.
            ImageView imageView = createImageView(container.getContext());
            Glide.with(container.getContext()).load(imageUrls.get(position)).into(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // position is fixed when the page is created. Because getItemPosition
                        // returns POSITION_NONE, pages are recreated after a list change, so the
                        // index matches imageUrls.
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // 图片列表整体替换后重新创建所有页面
            return POSITION_NONE;
        }
    }

    public interface BannerItemClickListener {
        void onItemClick(int position);
    }
}
