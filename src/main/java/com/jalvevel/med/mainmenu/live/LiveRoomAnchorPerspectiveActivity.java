/*
 * Hosts the anchor-side view of a live room: it reads the room id and whether it was opened from a
 * share page, attaches LiveRoomAnchorPerspectiveFragment to its container, and builds a
 * LiveHomePresenter around that fragment and the shared MainMenuRepository. Back navigation from a
 * share-page launch goes to MainMenuActivity instead of the previous screen.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class LiveRoomAnchorPerspectiveActivity extends BaseActivity {

    private boolean fromSharePage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_anchor_perspective);
        // A missing "LIVE_ID" extra yields 0.
        Long liveId = getIntent().getLongExtra("LIVE_ID", 0);
        fromSharePage = getIntent().getBooleanExtra("FROM_SHARE_PAGE", false);

        LiveRoomAnchorPerspectiveFragment fragment =
                (LiveRoomAnchorPerspectiveFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.live_room_anchor_container);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only on first creation.
        if (fragment == null) {
            // Create the fragment
            fragment = LiveRoomAnchorPerspectiveFragment.newInstance(liveId, fromSharePage);

            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.live_room_anchor_container);
        }


        // The presenter is built on every onCreate, with either the restored fragment or the new
        // one.
        new LiveHomePresenter(
                fragment,
                MainMenuRepository.getInstance(),
                LiveRoomAnchorPerspectiveActivity.this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String fromNote = intent.getStringExtra("FROM_NOTE");
        if (fromNote!=null&&fromNote.equals("FROM_NOTE")){
        }
    }
    @Override
    public void onBackPressed() {
        // A share-page launch may have no app screen beneath it, so MainMenuActivity is started
        // and this activity finished.
        if (fromSharePage) {
            this.startActivity(new Intent(this, MainMenuActivity.class));
            this.finish();
        } else {
            super.onBackPressed();
        }
    }
}
