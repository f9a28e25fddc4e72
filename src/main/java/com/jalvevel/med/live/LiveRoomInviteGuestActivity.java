/*
 * Hosts the guest-invitation screen titled "邀请嘉宾" with a back button. It reads LIVE_ID (defaulting
 * to 0) and CONVERSATION_ID from the intent and reuses the fragment already in the list container
 * or adds a new one built from them. It then creates the invite-list presenter from that fragment
 * and the shared repository.
 */
package com.jalvevel.med.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class LiveRoomInviteGuestActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_invite_guest);
        setBackBtn();
        setBarTitle("邀请嘉宾");
        Long liveId = getIntent().getLongExtra("LIVE_ID",0);
        String conversationId = getIntent().getStringExtra("CONVERSATION_ID");
        LiveRoomInviteGuestFragment liveRoomInviteGuestFragment = (LiveRoomInviteGuestFragment) getSupportFragmentManager().findFragmentById(R.id.live_room_invite_list_container);
        if(liveRoomInviteGuestFragment == null){
            // Runs only when the container is empty, so a recreated activity keeps its existing
            // fragment.
            liveRoomInviteGuestFragment = liveRoomInviteGuestFragment.newInstance(liveId,conversationId);
            FragmentUtil.addFragment(getSupportFragmentManager(),liveRoomInviteGuestFragment,R.id.live_room_invite_list_container);
        }
        InviteListPresenterImpl presenter = new InviteListPresenterImpl(liveRoomInviteGuestFragment,LiveRepositoryImpl.getInstance());
    }
}
