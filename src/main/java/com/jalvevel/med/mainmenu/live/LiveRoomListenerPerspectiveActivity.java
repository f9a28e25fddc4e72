/*
 * Hosts the listener-side view of a live room: it reads the room id, a seller id and the
 * share-page flag, attaches LiveRoomListenerPerspectiveFragment to its container and builds the
 * presenter field around that fragment and MainMenuRepository. Back navigation from a share-page
 * launch goes to MainMenuActivity instead of the previous screen.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class LiveRoomListenerPerspectiveActivity extends BaseActivity {


    private boolean fromSharePage;
    Long liveId;
    private Long salerId;
    ChosenTagAdapter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_listener_perspective);
        fromSharePage = getIntent().getBooleanExtra("FROM_SHARE_PAGE", false);
        // Missing "LIVE_ID" and "SALER_ID" extras both default to 0.
        liveId = getIntent().getLongExtra("LIVE_ID", 0);
        salerId = getIntent().getLongExtra("SALER_ID", 0);
        LiveRoomListenerPerspectiveFragment fragment =
                (LiveRoomListenerPerspectiveFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.live_room_listener_container);
        // On recreation the restored fragment is reused; a new one is created and added only when
        // the container is empty.
        if (fragment == null) {
            // Create the fragment
            fragment = LiveRoomListenerPerspectiveFragment.newInstance(liveId, salerId, fromSharePage);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.live_room_listener_container);
        }
        // Kept in a field so the activity holds a reference to the presenter it wired to the
        // fragment.
        presenter = new ChosenTagAdapter(
                fragment,
                MainMenuRepository.getInstance(),
                LiveRoomListenerPerspectiveActivity.this);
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
