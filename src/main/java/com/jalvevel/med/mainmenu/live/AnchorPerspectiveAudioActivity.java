/*
 * Sets up the audio anchor screen. onCreate reads the live, user and saler ids from the intent and
 * attaches one AnchorPerspectiveAudioFragment to the course_video_container slot of the shared
 * video layout. It then builds a LiveDetailPresenter2 from that fragment, the repository singleton
 * and this activity.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class AnchorPerspectiveAudioActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_perspective_video);
        // getLongExtra returns a primitive, so a missing extra becomes 0, never null, before it is
        // boxed into Long.
        Long liveId = this.getIntent().getLongExtra("LIVE_ID", 0);
        Long userId = this.getIntent().getLongExtra("USER_ID", 0);
        Long salerId = this.getIntent().getLongExtra("SALER_ID", 0);

        AnchorPerspectiveAudioFragment anchorPerspectiveAudioFragment =
                (AnchorPerspectiveAudioFragment)
                        getSupportFragmentManager().findFragmentById(R.id.course_video_container);
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so a new one is added only when none is found, which avoids two stacked copies.
        if(anchorPerspectiveAudioFragment == null) {
            anchorPerspectiveAudioFragment = AnchorPerspectiveAudioFragment.newInstance(liveId, userId, salerId);
            FragmentUtil.addFragment(getSupportFragmentManager(), anchorPerspectiveAudioFragment, R.id.course_video_container);
        }
        // Runs on every onCreate, whether or not the fragment was restored, so each activity
        // instance gets a new presenter bound to the current fragment.
        new LiveDetailPresenter2(anchorPerspectiveAudioFragment, MainMenuRepository.getInstance(), this);
    }
}
