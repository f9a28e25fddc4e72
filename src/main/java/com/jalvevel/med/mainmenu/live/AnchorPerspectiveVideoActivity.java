/*
 * Sets up the video anchor screen in the same order as the audio one. It also reads a
 * FLOAT_VIDEO_POS value for the fragment and builds a LiveDetailPresenter instead of
 * LiveDetailPresenter2. A back press is turned into an event rather than handled directly.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.VideoBackEvent;
import com.jalvevel.med.utils.FragmentUtil;

import org.greenrobot.eventbus.EventBus;

public class AnchorPerspectiveVideoActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_perspective_video);
        Long liveId = this.getIntent().getLongExtra("LIVE_ID", 0);
        Long userId = this.getIntent().getLongExtra("USER_ID", 0);
        Long salerId = this.getIntent().getLongExtra("SALER_ID", 0);
        // Defaults to 0 when the intent carries no position; the value is passed straight to the
        // fragment factory.
        int floatWinPosition = this.getIntent().getIntExtra("FLOAT_VIDEO_POS", 0);

        AnchorPerspectiveVideoFragment anchorPerspectiveVideoFragment =
                (AnchorPerspectiveVideoFragment)
                        getSupportFragmentManager().findFragmentById(R.id.course_video_container);
        // A fragment restored after recreation is reused, and only the first creation adds one to
        // the container.
        if(anchorPerspectiveVideoFragment == null) {
            anchorPerspectiveVideoFragment = AnchorPerspectiveVideoFragment.newInstance(liveId, userId, salerId, floatWinPosition);
            FragmentUtil.addFragment(getSupportFragmentManager(), anchorPerspectiveVideoFragment, R.id.course_video_container);
        }
        new LiveDetailPresenter(anchorPerspectiveVideoFragment, MainMenuRepository.getInstance(), this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key does not close the activity by
        // itself. The press is only posted on the default EventBus as a VideoBackEvent for its
        // subscribers.
        EventBus.getDefault().post(new VideoBackEvent());
    }
}
