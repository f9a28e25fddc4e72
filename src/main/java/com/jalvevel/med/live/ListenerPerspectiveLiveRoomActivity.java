/*
 * Hosts the listener-side live room as three stacked fragments — live room, PPT and Q&A — which a
 * radio group switches between. onCreate first reads the room details from intent extras and
 * records this room in SpUtils as the last one listened to. It then finds or creates the fragments
 * by tag and builds a presenter for each on the shared LiveRepositoryImpl instance. Switching tabs
 * hides every fragment, shows the chosen one in a second transaction, and stores its index in
 * currentTab.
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

/**
 * @description 听者视角直播间页面
 */
public class ListenerPerspectiveLiveRoomActivity extends BaseActivity {

    private ActivityListenerPerspectiveLiveRoomBinding binding;
    private String conversationId;
    private Integer role;
    private String liveTitle;
    private Integer listenerCount;
    private Long startTime;
    private Long liveId;
    private String liveLabel;
    private Integer liveStatus;

    private ListenerPerspectiveLiveRoomFragment liveRoomFragment;
    private ListenerPerspectivePPTFragment pptFragment;
    private ListenerPerspectiveQandAFragment qAndAFragment;
    /**
     * Indexed by tab position 0..2 in the same order as the radio buttons in setupListeners and
     * the tags fragment_0..fragment_2.
     */
    Fragment[] fragments = new Fragment[3];
    String[] fragmentTags = new String[3];
    private int currentTab = 0;
    private Integer firstInFlag;
    private Long ownerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_listener_perspective_live_room);
        // Order matters: the fragments are built from the fields filled by loadIntentData, and
        // showFragment reads the fragments array that initFragments fills.
        loadIntentData();
        initFragments(savedInstanceState);
        setupListeners();
        showFragment(0);
    }

    private void setupListeners() {
        binding.listenerLiveRoomRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps each radio button to a tab index: live room 0, PPT 1, Q&A 2; any other id
                // is ignored.
                switch (checkedId) {
                    case R.id.listener_live_room_rb:
                        showFragment(0);
                        break;
                    case R.id.listener_live_room_ppt_rb:
                        showFragment(1);
                        break;
                    case R.id.listener_live_room_qa_rb:
                        showFragment(2);
                        break;
                    default:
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
                // The report screen receives the room's title, label and live id.
                Intent intent = new Intent(ListenerPerspectiveLiveRoomActivity.this,
                        LiveRoomReportActivity.class);
                intent.putExtra("LIVE_TITLE", liveTitle);
                intent.putExtra("LIVE_LABEL", liveLabel);
                intent.putExtra("LIVE_ID",liveId);
                startActivity(intent);
            }
        });


    }

    private void loadIntentData() {
        // getExtras() must not be null here. Missing numeric extras come back as 0, so role,
        // liveStatus and the other boxed fields are never null after this method.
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
        LogUtils.d("TAG","liveId in room " + liveId);
        LogUtils.d("TAG","liveLabel in room " + liveLabel);


        //存储用户最近听课的直播间信息
        SpUtils.put(this,"LAST_LISTENING_LIVE_LABEL",liveLabel);
        SpUtils.put(this,"LAST_LISTENING_LIVE_TITLE",liveTitle);
        SpUtils.put(this,"LAST_LISTENING_LIVE_ID",liveId);
        // role is stored as the origin of the last room listened to.
        SpUtils.put(this,"LAST_LISTENING_LIVE_ORIGIN",role);

        //直播状态为5或6时不显示我要举报按钮
        if (liveStatus == 5 || liveStatus == 6) {
            binding.reportLayout.setVisibility(View.GONE);
        }else{
            binding.reportLayout.setVisibility(View.VISIBLE);
        }
        // Shows the listener count followed by 人; for example, 120 becomes "120人".
        binding.setRoomTitle(listenerCount+ "人");
        binding.setRoomName(liveTitle);

        //进入直播间，清楚上一个直播间的缓存的用户信息
        LCIMProfileCache.getInstance().clearCashedUsers();
    }

    /**
     * 初始化各个子页面和请求数据的presenter.避免重复创建
     */
    private void initFragments(Bundle savedInstanceState) {
        // Tags are fixed per position so the same fragments can be found again after the activity
        // is recreated.
        for (int i = 0; i < 3; i++) {
            fragmentTags[i] = "fragment_" + i;
        }
        // 直播空间
        liveRoomFragment = (ListenerPerspectiveLiveRoomFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[0]);
        // The FragmentManager keeps fragments it has already added across recreation, so each one
        // is looked up by tag first and is only created and added when the lookup fails.
        if (liveRoomFragment == null) {
            // The start time is passed on already formatted by DateUtil.formatDateTime.
            liveRoomFragment = ListenerPerspectiveLiveRoomFragment.newInstance(conversationId, role,liveTitle,DateUtil.formatDateTime(startTime),liveId,firstInFlag,ownerId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.listener_live_room_container, liveRoomFragment, fragmentTags[0]);
        }

        // PPT
        pptFragment = (ListenerPerspectivePPTFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[1]);
        if (pptFragment == null) {
            pptFragment = ListenerPerspectivePPTFragment.newInstance(liveId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.listener_live_room_container, pptFragment, fragmentTags[1]);
        }

        // 问答
        qAndAFragment = (ListenerPerspectiveQandAFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[2]);
        if (qAndAFragment == null){
            qAndAFragment = ListenerPerspectiveQandAFragment.newInstance(conversationId, role,liveStatus);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),R.id.listener_live_room_container,qAndAFragment,fragmentTags[2]);
        }

        // New presenters are built on every onCreate, including for fragments reused from the
        // FragmentManager.
        new LiveRoomPresenterImpl(liveRoomFragment, LiveRepositoryImpl.getInstance());
        new SendMsgPresenterImpl(qAndAFragment,LiveRepositoryImpl.getInstance());
        new PptPresenterImpl(pptFragment,LiveRepositoryImpl.getInstance());

        if (savedInstanceState != null) {
            // Restores the tab index written under CURRENT_TAG in onSaveInstanceState.
            currentTab = savedInstanceState.getInt("CURRENT_TAG");
        }

        fragments[0] = liveRoomFragment;
        fragments[1] = pptFragment;
        fragments[2] = qAndAFragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Writes currentTab under the same key that initFragments reads back.
        outState.putInt("CURRENT_TAG", currentTab);
    }

    private void hideAllFragments() {
        // Hides every non-null fragment that is still visible, all in one transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (Fragment fragment : fragments) {
            if (fragment != null && !fragment.isHidden()) {
                transaction.hide(fragment);
            }
        }
        transaction.commit();
    }

    private void showFragment(int position) {
        // The hide and the show are two separate commits, applied in the order they were
        // committed.
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // position must be 0, 1 or 2; anything else is out of bounds for fragments.
        transaction.show(fragments[position]);
        transaction.commit();
        currentTab = position;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
