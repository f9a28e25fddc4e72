/*
 * Hosts the screen shown when a live session has ended. It reads LIVE_ID from the intent,
 * defaulting to 0, and reuses the fragment already in the container or adds a new one. It then
 * builds the presenter from that fragment and the shared repository instance.
 */
package com.jalvevel.med.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class LiveEndedActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SetTranslanteBar();
        setContentView(R.layout.activity_live_ended);
        Long liveId = getIntent().getLongExtra("LIVE_ID", 0);
        LiveEndedFragment liveEndedFragment = (LiveEndedFragment) getSupportFragmentManager().findFragmentById(R.id.live_ended_container);
        if (liveEndedFragment == null) {
            liveEndedFragment = LiveEndedFragment.newInstance(liveId);
            FragmentUtil.addFragment(getSupportFragmentManager(), liveEndedFragment, R.id.live_ended_container);
        }
        LiveEndedPresenterImpl presenter = new LiveEndedPresenterImpl(liveEndedFragment, LiveRepositoryImpl.getInstance());
    }

    @Override
    public void onBackPressed() {
        //什么都不做，为了覆盖baseactivity
    }

}
