/*
 * Sets the guide layout, then finds or adds the GuideFragment in R.id.guide_container. It then
 * builds a GuidePresenterImpl from that fragment and the GuideStore singleton.
 */
package com.jalvevel.med.guide;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.guide.data.GuideStore;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 引导页，承载GuideFragment
 */
public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first so that guide_container exists for the fragment to be
        // placed in.
        setContentView(R.layout.activity_guide);
        // On recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found.
        GuideFragment guideFragment = (GuideFragment) getSupportFragmentManager().findFragmentById(R.id.guide_container);
        if (guideFragment == null) {
            guideFragment = GuideFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), guideFragment, R.id.guide_container);
        }
        // Runs on every onCreate, including after recreation, so a restored fragment also gets a
        // newly built presenter; the instance is not kept in a field here.
        new GuidePresenterImpl(guideFragment, GuideStore.getInstance());
    }
}
