/*
 * Opens the live-type setting screen. It reads an origin string and scale and price integers from
 * the launching intent and logs them. If the container holds no fragment yet, it passes these
 * values into a new CreateLiveSetTypeFragment, then builds a LiveSetTypePresenterImpl for the
 * fragment.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;

public class CreateLiveSetTypeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live_set_type);
        // origin is null when the extra is absent; scale and price default to 0 and are boxed into
        // Integer.
        String origin = getIntent().getStringExtra("SET_LIVE_ORIGIN");
        Integer scale = getIntent().getIntExtra("LIVE_SCALE", 0);
        Integer price = getIntent().getIntExtra("LIVE_PRICE", 0);
        LogUtils.d(TAG, "ORIGIN = " + origin);
        LogUtils.d(TAG, "scale = " + scale);
        LogUtils.d(TAG, "price = " + price);

        // A restored fragment keeps its first arguments, so on recreation the intent values here
        // are only logged.
        CreateLiveSetTypeFragment fragment = (CreateLiveSetTypeFragment) getSupportFragmentManager().findFragmentById(R.id.create_live_set_type_container);
        if (fragment == null) {
            fragment = CreateLiveSetTypeFragment.newInstance(origin, scale, price);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.create_live_set_type_container);
        }
        // The presenter is rebuilt on every onCreate and not stored.
        new LiveSetTypePresenterImpl(fragment);
    }
}
