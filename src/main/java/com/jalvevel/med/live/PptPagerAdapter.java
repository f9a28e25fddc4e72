/*
 * Pages through slide images, building one preview fragment per slide from its URL.
 */
package com.jalvevel.med.live;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalvevel.med.live.data.bean.PPTResDto;

import java.util.ArrayList;

class PptPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<PPTResDto> pptList = new ArrayList<PPTResDto>();

    public PptPagerAdapter(FragmentManager fm, ArrayList<PPTResDto> pptList) {
        super(fm);
        this.pptList = pptList;
    }

    @Override
    public Fragment getItem(int position) {
       // FragmentPagerAdapter calls this only when the fragment for a position does not exist yet,
       // and the fragment gets just the slide URL.
       return PptPreviewFragment.newInstance(this.pptList.get(position).getPptUrl());
    }

    @Override
    public int getCount() {
        return this.pptList.size();
    }
}
