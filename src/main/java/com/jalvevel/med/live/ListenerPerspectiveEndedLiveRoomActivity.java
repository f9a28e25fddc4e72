/*
 * Shows an ended live session from a listener's side as three switchable panes: the live room, the
 * PPT and Q&A. onCreate reads the launch extras into fields, records a few of them in shared
 * preferences, then builds or recovers one fragment per pane under fixed tags and pairs each with
 * a presenter over the same repository instance. A radio group drives showTab, which hides every
 * pane and then shows the chosen one. A report button passes title, label and id on to the report
 * screen.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.utils.LCIMConstants;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityListenerPerspectiveLiveRoomBinding;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.mainmenu.live.LiveRoomReportActivity;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

public class ListenerPerspectiveEndedLiveRoomActivity extends BaseActivity {

    private ActivityListenerPerspectiveLiveRoomBinding binding;

    private ListenerPerspectiveEndedLiveRoomFragment liveRoomFragment;
    private ListenerPerspectivePPTFragment pptFragment;
    private ListenerPerspectiveEndedQandAFragment qAndAFragment;

    private String liveTitle;
    private Integer listenerCount;
    private Long startTime;
    private String conversationId;
    private Integer role;
    private Long liveId;
    private String liveLabel;
    private Integer liveStatus;
    private Integer firstInFlag;
    private Long ownerId;

    /**
     * Indexed by tab position: 0 live room, 1 PPT, 2 Q&A. The indexes match the radio buttons in
     * bindListeners, and showTab relies on all three slots being filled.
     */
    Fragment[] fragments = new Fragment[3];
    /**
     * Filled as "fragment_0" to "fragment_2". They are the keys used to find fragments that the
     * fragment manager kept across recreation.
     */
    String[] fragmentTags = new String[3];
    /**
     * Written to the saved state under "CURRENT_TAG" and read back in initFragments.
     */
    private int currentTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_listener_perspective_live_room);
        // readExtras sets the visibility of the report layout and the title bindings, so it must
        // run after setContentView. It must also run before initFragments, because the fragment
        // factories take the extras it reads.
        readExtras();
        initFragments(savedInstanceState);
        bindListeners();

        // This always opens on tab 0. The radio group listener only fires on later check changes.
        showTab(0);

    }

    private void bindListeners(){
        binding.listenerLiveRoomRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId){
                // A checked id not listed here leaves the current pane unchanged.
                switch(checkedId){
                    case R.id.listener_live_room_rb:
                        showTab(0);
                        break;
                    case R.id.listener_live_room_ppt_rb:
                        showTab(1);
                        break;
                    case R.id.listener_live_room_qa_rb:
                        showTab(2);
                        break;
                }
            }
        });
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =new Intent(ListenerPerspectiveEndedLiveRoomActivity.this,LiveRoomReportActivity.class);
                intent.putExtra("LIVE_TITLE",liveTitle);
                intent.putExtra("LIVE_LABEL",liveLabel);
                intent.putExtra("LIVE_ID",liveId);
                startActivity(intent);
            }
        });
    }

    /**
     * The activity has to be started with extras, because getExtras() is dereferenced on every
     * line. A missing int or long key reads as 0, so fields such as liveStatus and ownerId are
     * never null.
     */
    private void readExtras(){
        liveTitle = getIntent().getExtras().getString("LIVE_TITLE");
        listenerCount = getIntent().getExtras().getInt("LIVE_LISTENER_COUNT");
        startTime = getIntent().getExtras().getLong("LIVE_START_TIME");
        conversationId = getIntent().getExtras().getString(LCIMConstants.CONVERSATION_ID);
        role = getIntent().getExtras().getInt("ROLE");

        liveId = getIntent().getExtras().getLong("LIVE_ID");
        liveLabel = getIntent().getExtras().getString("LIVE_LABEL");
        liveStatus = getIntent().getExtras().getInt("LIVE_STATUS");
        firstInFlag = getIntent().getExtras().getInt("FIRST_IN_FLAG");
        ownerId = getIntent().getExtras().getLong("OWNER_ID");

        LogUtils.d("TAG","liveId in room "+liveId);
        LogUtils.d("TAG","liveLabel in room "+liveLabel);

        // These keys store the last session listened to. The role is stored under the ORIGIN key.
        SpUtils.put(this,"LAST_LISTENING_LIVE_LABEL",liveLabel);
        SpUtils.put(this,"LAST_LISTENING_LIVE_TITLE",liveTitle);
        SpUtils.put(this,"LAST_LISTENING_LIVE_ID",liveId);
        SpUtils.put(this,"LAST_LISTENING_LIVE_ORIGIN",role);

        // Live status values 5 and 6 hide the report entry. Every other value, including a missing
        // one read as 0, shows it.
        if (liveStatus == 5 || liveStatus == 6){
            binding.reportLayout.setVisibility(View.GONE);
        }else{
            binding.reportLayout.setVisibility(View.VISIBLE);
        }
        // The header shows the listener count followed by a fixed suffix. A missing count gives 0
        // plus that suffix.
        binding.setRoomTitle(listenerCount+"人");
        binding.setRoomName(liveTitle);

        LCIMProfileCache.getInstance().clearCashedUsers();
    }

    private void initFragments(Bundle savedInstanceState) {
        for (int i=0;i<3;i++)
            fragmentTags[i] = "fragment_"+i;
        // After a configuration change the fragment manager restores fragments it already holds.
        // Looking each one up by tag first reuses the restored fragment instead of adding a second
        // copy to the container.
        liveRoomFragment = (ListenerPerspectiveEndedLiveRoomFragment)getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[0]);
        if (liveRoomFragment==null) {
            liveRoomFragment = ListenerPerspectiveEndedLiveRoomFragment.newInstance(conversationId, role,
                    liveTitle, DateUtil.formatDateTime(startTime),liveId,firstInFlag,ownerId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),
                    R.id.listener_live_room_container,
                    liveRoomFragment,
                    fragmentTags[0]);
        }
        pptFragment = (ListenerPerspectivePPTFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[1]);
        if (pptFragment==null) {
            pptFragment = ListenerPerspectivePPTFragment.newInstance(liveId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),
                    R.id.listener_live_room_container,
                    pptFragment,
                    fragmentTags[1]);
        }
        qAndAFragment = (ListenerPerspectiveEndedQandAFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[2]);
        if (qAndAFragment==null) {
            qAndAFragment = ListenerPerspectiveEndedQandAFragment.newInstance(conversationId,role,liveStatus);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),
                    R.id.listener_live_room_container,
                    qAndAFragment,
                    fragmentTags[2]);
        }

        // Presenters attach themselves to their views in their constructors
        new EndedLiveRoomPresenter(LiveRepositoryImpl.getInstance(),liveRoomFragment);
        // A fresh presenter is made on every onCreate, whether its fragment was just created or
        // restored.
        new EndedLivePresenterImpl(qAndAFragment,LiveRepositoryImpl.getInstance());
        new PptPresenterImpl(pptFragment,LiveRepositoryImpl.getInstance());

        // The tab is restored only when saved state exists. Otherwise currentTab keeps its default
        // of 0.
        if (savedInstanceState!=null) {
            currentTab = savedInstanceState.getInt("CURRENT_TAG");
        }

        fragments[0] = liveRoomFragment;
        fragments[1] = pptFragment;
        fragments[2] = qAndAFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This saves the current tab so that initFragments can read it back as "CURRENT_TAG". This
        // overload takes a PersistableBundle as well as the Bundle.
        outState.putInt("CURRENT_TAG",currentTab);
    }

    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Only visible, non-null fragments are added to the transaction, so an already hidden pane
        // is skipped.
        for (Fragment fragment : fragments) {
            if (fragment != null && !fragment.isHidden())
                transaction.hide(fragment);
        }
        transaction.commit();
    }

    private void showTab(int position) {
        // The hide and show steps are two separate commits. The show transaction is committed
        // after the hide one, so the chosen pane ends up visible even when it was among those just
        // hidden. For example, showTab(2) while pane 0 is visible hides pane 0 and then shows pane
        // 2.
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragments[position]);
        transaction.commit();
        currentTab = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
