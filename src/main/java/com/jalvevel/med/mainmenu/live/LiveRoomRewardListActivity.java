/*
 * Shows the list of users who rewarded a live room, with a back button and a title, by attaching
 * LiveRoomRewardListFragment for the room id from the intent and wiring RewardListPresenterImpl to
 * it with MainMenuRepository.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class LiveRoomRewardListActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_reward_list);
        setBackBtn();
        setBarTitle("赞赏用户");
        // A missing "LIVE_ID" extra yields 0.
        Long liveId = getIntent().getLongExtra("LIVE_ID", 0);
        LiveRoomRewardListFragment fragment =
                (LiveRoomRewardListFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.live_room_reward_list_container);
        // After recreation the fragment already in the container is reused; a new one is added
        // only when it is empty.
        if (fragment == null) {
            // Create the fragment
            fragment = LiveRoomRewardListFragment.newInstance(liveId);

            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.live_room_reward_list_container);
        }

        // A presenter is built on every onCreate.
        new RewardListPresenterImpl(fragment, MainMenuRepository.getInstance());
    }


}
