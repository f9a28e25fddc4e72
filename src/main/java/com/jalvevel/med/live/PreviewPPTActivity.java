/*
 * Shows the slide pages passed in the intent in a swipeable pager, opening at the requested index.
 * Whenever a different page is selected, the page that was left gets its zoom reset, so that each
 * slide shows at normal scale when revisited.
 */
package com.jalvevel.med.live;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.jalvevel.med.R;
import com.jalvevel.med.view.StatusBarUtil;

import java.util.ArrayList;

/**
 * 预览ppt
 */

public class PreviewPPTActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {

    protected ViewPager viewPager;
    protected PptPagerAdapter adapter;
    /**
     * -1 means no page has been selected yet, so the first selection resets nothing.
     */
    protected int lastPosition=-1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this);
        setContentView(R.layout.activity_preview_ppt);
        // getSerializableExtra returns null when "DATA_PPT" is absent, and that null is passed to
        // the adapter as it is.
        ArrayList pages= (ArrayList) getIntent().getSerializableExtra("DATA_PPT");
        Integer position=getIntent().getIntExtra("PPT_POS", 0);
        viewPager= (ViewPager) findViewById(R.id.preview_ppt_vp);
        viewPager.addOnPageChangeListener(this);
        adapter=new PptPagerAdapter(getSupportFragmentManager(),pages);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        PptPagerAdapter adapter= (PptPagerAdapter) viewPager.getAdapter();
        if(lastPosition!=-1&&lastPosition!=i){
            // Gets the fragment for the page just left and resets its zoom; the cast requires
            // every page fragment to be a PptPreviewFragment.
            PptPreviewFragment fragment= (PptPreviewFragment) adapter.instantiateItem(viewPager,lastPosition);
            fragment.resetZoom();
        }
        lastPosition=i;
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
