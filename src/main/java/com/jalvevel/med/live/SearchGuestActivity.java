/*
 * Hosts the guest search screen for one live session. onCreate reads LIVE_ID from the intent (0 if
 * it is absent) and reuses a fragment already in the container, as after recreation, or else adds
 * a new one. It then builds a SearchGuestPresenterImpl from that fragment and the shared
 * LiveRepositoryImpl instance.
 */
package com.jalvevel.med.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class SearchGuestActivity extends BaseActivity {
    Long liveId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_guest);

        liveId = getIntent().getLongExtra("LIVE_ID", 0L);

        SearchGuestFragment mFragment = (SearchGuestFragment) getSupportFragmentManager().findFragmentById(R.id.search_guest_container);
        if (mFragment == null) {
            mFragment = SearchGuestFragment.newInstance(liveId);
            FragmentUtil.addFragment(getSupportFragmentManager(), mFragment, R.id.search_guest_container);
        }

        new SearchGuestPresenterImpl(mFragment, LiveRepositoryImpl.getInstance());
    }
}
