/*
 * Hosts the anchor-recommendation screen: it adds AnchorRecommendFragment to its container once
 * and pairs it with a new AnchorRecommendPresenter backed by the shared recommendation data
 * source.
 */
package com.jalvevel.med.register;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.register.data.RecommendDataSourceImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class AnchorRecommendActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_recommend);
        // After the activity is recreated, the fragment manager still holds the earlier fragment,
        // so looking it up first avoids adding a second copy; a fresh presenter is still built on
        // every onCreate.
        AnchorRecommendFragment fragment = (AnchorRecommendFragment) getSupportFragmentManager()
                .findFragmentById(R.id.anchor_recommend_container);
        if (fragment == null) {
            fragment = AnchorRecommendFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.anchor_recommend_container);
        }
        new AnchorRecommendPresenter(fragment, RecommendDataSourceImpl.getInstance(), this);
    }

    /**
     * Without a call to super, the back key does nothing on this screen.
     */
    @Override public void onBackPressed() {
    }
}
