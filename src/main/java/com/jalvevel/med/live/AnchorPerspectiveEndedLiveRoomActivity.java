/*
 * Shows a finished live session from the anchor's side, with three tabs: the room, the slides and
 * Q&A. onCreate must run in order: the binding first, because readIntentExtras writes titles into
 * it; then the extras, because initFragments passes them to each fragment's factory; then showTab,
 * which needs the fragments array filled. Each fragment is found by tag or newly added to the same
 * container, and each gets a fresh presenter. Switching tabs hides every fragment and shows the
 * chosen one.
 */
package com.jalvevel.med.live;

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
import com.jalvevel.med.binding.AnchorPerspectiveEndedLiveRoomBinding;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.SpUtils;

/**
 *
 * 类描述：主播结束直播界面
 */

public class AnchorPerspectiveEndedLiveRoomActivity extends BaseActivity {
    private AnchorPerspectiveEndedLiveRoomBinding binding;
    private AnchorPerspectiveEndedLiveRoomFragment liveRoomFragment;
    private AnchorPerspectivePPTFragment pptFragment;
    private AnchorPerspectiveEndedQandAFragment qandaFragment;
    private String title;
    private Integer listenerCount;
    private Long startTime;
    private String conversationId;
    private Long liveId;
    private Integer role;
    private Integer liveStatus;
    private String label;
    private Integer firstInFlag;
    /**
     * Indexed by tab: 0 is the live room, 1 the slides and 2 Q&A; showTab uses these positions
     * directly.
     */
    Fragment[] fragments = new Fragment[3];
    /**
     * Filled with fragment_0 to fragment_2 in initFragments and used to find fragments that
     * survive recreation.
     */
    String[] fragmentTags = new String[3];
    private int currentTab = 0;
    private Long ownerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_anchor_perspective_ended_live_room);
        readIntentExtras();
        initFragments(savedInstanceState);
        bindListeners();
        showTab(0);
    }

    private void bindListeners() {
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.anchorLiveRoomRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    // Each radio button maps to a fixed tab index; an unknown id leaves the
                    // current tab unchanged.
                    case R.id.anchor_live_room_rb:
                        showTab(0);
                        break;
                    case R.id.anchor_live_room_ppt_rb:
                        showTab(1);
                        break;
                    case R.id.anchor_live_room_qa_rb:
                        showTab(2);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void initFragments(Bundle savedInstanceState) {
        for(int i = 0; i < fragmentTags.length; i++){
            fragmentTags[i] = "fragment_" + i;
        }
        // A fragment restored after recreation is reused, so the container never holds two copies
        // with the same tag.
        liveRoomFragment = (AnchorPerspectiveEndedLiveRoomFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[0]);
        if (liveRoomFragment == null) {
            liveRoomFragment = AnchorPerspectiveEndedLiveRoomFragment.newInstance(conversationId, role, title, DateUtil.formatDateTime(startTime), liveStatus,liveId,firstInFlag,ownerId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.anchor_live_room_container, liveRoomFragment, fragmentTags[0]);
        }
        pptFragment = (AnchorPerspectivePPTFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[1]);
        if (pptFragment == null) {
            pptFragment = AnchorPerspectivePPTFragment.newInstance(liveId, liveStatus, conversationId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.anchor_live_room_container, pptFragment, fragmentTags[1]);
        }
        qandaFragment = (AnchorPerspectiveEndedQandAFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[2]);
        if (qandaFragment == null) {
            qandaFragment = AnchorPerspectiveEndedQandAFragment.newInstance(conversationId, role, liveStatus, liveId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.anchor_live_room_container, qandaFragment, fragmentTags[2]);
        }
        // Presenters are built on every call, including for restored fragments, and each one
        // attaches to its fragment; all three share the repository's single instance.
        new EndedLiveRoomPresenter(LiveRepositoryImpl.getInstance(), liveRoomFragment);
        new EndedLivePresenterImpl2(qandaFragment,LiveRepositoryImpl.getInstance());
        new PptPresenterImpl(pptFragment, LiveRepositoryImpl.getInstance());
        // Restores the saved tab index under the same key that onSaveInstanceState writes.
        if(savedInstanceState != null){
            currentTab = savedInstanceState.getInt("CURRENT_TAB_TAG");
        }
        fragments[0] = liveRoomFragment;
        fragments[1] = pptFragment;
        fragments[2] = qandaFragment;

    }


    private void readIntentExtras(){
        title = getIntent().getExtras().getString("LIVE_TITLE");
        // Numeric extras that are missing come back as 0 from getInt and getLong, so startTime 0
        // is formatted as the epoch.
        listenerCount = getIntent().getExtras().getInt("LIVE_LISTENER_COUNT");
        startTime = getIntent().getExtras().getLong("LIVE_START_TIME");
        conversationId = getIntent().getExtras().getString(LCIMConstants.CONVERSATION_ID);
        liveId = getIntent().getExtras().getLong("LIVE_ID");
        role = getIntent().getExtras().getInt("ROLE");
        liveStatus = getIntent().getExtras().getInt("LIVE_STATUS");
        label = getIntent().getExtras().getString("LIVE_LABEL");
        firstInFlag = getIntent().getExtras().getInt("FIRST_IN_FLAG");
        ownerId = getIntent().getExtras().getLong("OWNER_ID");
        // Stores this session's label, title, id and role as the last-listened live, so other
        // screens can read them back.
        SpUtils.put(this, "LAST_LISTENING_LIVE_LABEL", label);
        SpUtils.put(this, "LAST_LISTENING_LIVE_TITLE", title);
        SpUtils.put(this, "LAST_LISTENING_LIVE_ID", liveId);


        // The slides tab header shows the listener count followed by 人, for example 42 becomes
        // "42人".
        binding.setPptTitle(listenerCount+"人");
        binding.setLiveRoomTitle(title);
        SpUtils.put(this, "LAST_LISTENING_LIVE_ORIGIN", role);
        //清理缓存的用户信息
        LCIMProfileCache.getInstance().clearCashedUsers();
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt("CURRENT_TAB_TAG",currentTab);
    }

    /**
     * Hides every visible fragment in a single transaction; skipping ones already hidden avoids
     * redundant hide operations.
     */
    private void hideAllFragments(){
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for(Fragment fragment : fragments){
            if(fragment != null && !fragment.isHidden()){
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    /**
     * Runs as two separate commits, hide all and then show one, so the chosen fragment is visible
     * once both run; currentTab records it for saving state.
     */
    private void showTab(int idx){
        hideAllFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(fragments[idx]);
        ft.commit();
        //保存当前Tab索引
        currentTab = idx;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
