/*
 * Hosts an anchor's live room as three tabbed fragments (live room, PPT, Q&A) in one container and
 * switches between them with a radio group, hiding every fragment before showing the chosen one.
 * onCreate must read the intent extras first, because initFragments passes them to the fragment
 * factories and the settings button depends on role and status. Fragments that already exist are
 * found again by tag, and a presenter over the shared repository is built for each. A settings
 * popup lets the anchor invite guests or end the live. Ending the live is refused before the start
 * time and needs a confirm dialog.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.leancloud.chatkit.cache.LCIMProfileCache;
import cn.leancloud.chatkit.utils.LCIMConstants;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityAnchorPerspectiveLiveRoomBinding;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.CommonAlertDialog;

public class AnchorPerspectiveLiveRoomActivity extends BaseActivity implements BasePopupWindow.ChildViewCallback {

    private ActivityAnchorPerspectiveLiveRoomBinding binding;
    private AnchorPerspectiveLiveRoomFragment liveRoomFragment;
    private AnchorPerspectiveQandAFragment qandAFragment;
    private AnchorPerspectivePPTFragment pptFragment;

    private String conversationId;
    private String liveTitle;
    private Integer liveStatus;
    private Integer listenerCount;
    private Integer role;
    private Long liveId;
    private String liveLabel;
    private Long startTime;
    private Integer firstInFlag;
    private Long ownerId;


    private BasePopupWindow settingPopup;

    /**
     * Indexed by tab position: 0 live room, 1 PPT, 2 Q&A, matching the radio buttons handled in
     * bindListeners.
     */
    Fragment[] fragments = new Fragment[3];
    String[] fragmentTags = new String[3];

    private int currentTab = 0;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_anchor_perspective_live_room);
        // Must run before initFragments, since the fragment factories read the fields set here.
        readIntentExtras();
        initFragments(savedInstanceState);
        bindListeners();
        showTab(0);
    }

    private void bindListeners() {
        binding.setLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                showHintTxt(v);
            }
        });
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.radioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override public void onCheckedChanged(RadioGroup group, int id) {
                        switch (id) {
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
        // Fixed tags fragment_0 to fragment_2 stay the same across recreation, so
        // findFragmentByTag can find the fragments the manager restored.
        for (int i = 0; i < 3; i++)
            fragmentTags[i] = "fragment_" + i;
        liveRoomFragment = (AnchorPerspectiveLiveRoomFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[0]);
        // A fragment is added only when none with its tag exists; adding it again would stack
        // duplicates in the same container.
        if (liveRoomFragment == null) {
            liveRoomFragment = AnchorPerspectiveLiveRoomFragment.newInstance(conversationId, role,
                    liveTitle, DateUtil.formatDateTime(startTime), liveStatus, liveId,
                    firstInFlag, ownerId);
            FragmentUtil.addFragmentWithTag(this.getSupportFragmentManager(),
                    R.id.anchor_live_room_container, liveRoomFragment, fragmentTags[0]);
        }

        pptFragment = (AnchorPerspectivePPTFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[1]);
        if (pptFragment == null) {
            pptFragment = AnchorPerspectivePPTFragment.newInstance(liveId, liveStatus,
                    conversationId);
            FragmentUtil.addFragmentWithTag(this.getSupportFragmentManager(),
                    R.id.anchor_live_room_container, pptFragment, fragmentTags[1]);
        }

        qandAFragment = (AnchorPerspectiveQandAFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[2]);
        if (qandAFragment == null) {
            qandAFragment = AnchorPerspectiveQandAFragment.newInstance(conversationId, role, liveStatus, liveId);
            FragmentUtil.addFragmentWithTag(this.getSupportFragmentManager(),
                    R.id.anchor_live_room_container, qandAFragment, fragmentTags[2]);
        }

        // attach a presenter to each fragment
        new LiveRoomPresenterImpl(liveRoomFragment, LiveRepositoryImpl.getInstance());
        // The presenters are built on every onCreate, including for fragments found by tag, and
        // are not kept in this activity.
        new AnchorPerspectivePresenterImpl(qandAFragment, LiveRepositoryImpl.getInstance());
        new PptPresenterImpl(pptFragment, LiveRepositoryImpl.getInstance());

        // Read with the same key that onSaveInstanceState writes.
        if (savedInstanceState != null) currentTab = savedInstanceState.getInt("CURRENT_TAB_TAG");
        fragments[0] = liveRoomFragment;
        fragments[1] = pptFragment;
        fragments[2] = qandAFragment;
    }

    private void readIntentExtras() {
        // getExtras() must be non-null; missing numeric extras come back as 0 and missing strings
        // as null.
        liveTitle = getIntent().getExtras().getString("LIVE_TITLE");
        listenerCount = getIntent().getExtras().getInt("LIVE_LISTENER_COUNT");
        startTime = getIntent().getExtras().getLong("LIVE_START_TIME");
        conversationId = getIntent().getExtras().getString(LCIMConstants.CONVERSATION_ID);
        liveId = getIntent().getExtras().getLong("LIVE_ID");
        role = getIntent().getExtras().getInt("ROLE");
        liveStatus = getIntent().getExtras().getInt("LIVE_STATUS");
        liveLabel = getIntent().getExtras().getString("LIVE_LABEL");
        firstInFlag = getIntent().getExtras().getInt("FIRST_IN_FLAG");
        ownerId = getIntent().getExtras().getLong("OWNER_ID");

        // cache this live info
        SpUtils.put(this, "LAST_LISTENING_LIVE_LABEL", liveLabel);
        SpUtils.put(this, "LAST_LISTENING_LIVE_TITLE", liveTitle);
        SpUtils.put(this, "LAST_LISTENING_LIVE_ID", liveId);

        // role and liveStatus are unboxed here; the settings button is hidden for role 2 or for
        // status 3 to 6, so role 1 with status 2 shows it.
        if (role == 2 || liveStatus == 3 || liveStatus == 4 || liveStatus == 5
                || liveStatus == 6) {
            // 此状态下，无set
            binding.setLayout.setVisibility(View.GONE);
        } else {
            binding.setLayout.setVisibility(View.VISIBLE);
        }
        // The listener count followed by the character 人, so 12 listeners shows as "12人".
        binding.setSubtitle(listenerCount + "人");
        binding.setTitle(liveTitle);

        SpUtils.put(this, "LAST_LISTENING_LIVE_ORIGIN", role);
        // 清除缓存
        LCIMProfileCache.getInstance().clearCashedUsers();
    }

    @Override public void onSaveInstanceState(Bundle outState, PersistableBundle persistentState) {
        outState.putInt("CURRENT_TAB_TAG", currentTab);
    }

    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Only visible fragments are hidden, so an empty transaction is committed when all are
            // already hidden.
            if (fragment != null && !fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    private void showTab(int position) {
        // Hiding and showing are committed as two separate transactions, in that order, so the
        // target ends up visible even if it was hidden by the first.
        hideAllFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(fragments[position]);
        ft.commit();
        currentTab = position;
    }

    @Override protected void onResume() {
        super.onResume();
    }

    //region popup manipulation

    @Override public void getChildView(View view, int layoutResId) {
        // Called by BasePopupWindow with the inflated popup view; only the settings layout is
        // wired here.
        if (layoutResId == R.layout.live_room_setting_layout) {
            TextView inviteTV = (TextView) view.findViewById(R.id.live_set_invite_tv);
            TextView finishTV = (TextView) view.findViewById(R.id.live_set_finish_tv);
            inviteTV.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (settingPopup != null) {
                        settingPopup.dismiss();
                    }
                    Intent inviteIntent = new Intent(AnchorPerspectiveLiveRoomActivity.this,
                            LiveRoomInviteGuestActivity.class);
                    inviteIntent.putExtra("LIVE_ID", liveId);
                    inviteIntent.putExtra("CONVERSATION_ID", conversationId);
                    startActivity(inviteIntent);
                }
            });
            finishTV.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {

                    // start time after current time
                    if (startTime.compareTo(System.currentTimeMillis()) > 0) {
                        ToastUtils.show(AnchorPerspectiveLiveRoomActivity.this,
                                "直播尚未开始，不能结束直播");
                        return;
                    }

                    if (settingPopup != null) {
                        settingPopup.dismiss();
                    }

                    final CommonAlertDialog alertDialog = CommonAlertDialog.newInstance("确定要结束本场直播吗？",
                            "确定", "取消", null);
                    alertDialog.setConfirmCancelListener(
                            new CommonAlertDialog.OnConfirmCancelListener() {
                                @Override public void onConfirm(View view) {
                                    Intent liveEndIntent = new Intent(
                                            AnchorPerspectiveLiveRoomActivity.this,
                                            LiveEndedActivity.class);
                                    liveEndIntent.putExtra("LIVE_ID", liveId);
                                    startActivity(liveEndIntent);
                                    alertDialog.dismiss();
                                    // The ended-live screen is started with the live id before
                                    // this activity finishes, so Back does not return to the room.
                                    AnchorPerspectiveLiveRoomActivity.this.finish();
                                }

                                @Override public void onCancel(View view) {
                                    alertDialog.dismiss();
                                }
                            });
                    alertDialog.show(getSupportFragmentManager(), "");
                }
            });
            // Any touch on the popup's root view closes it and consumes the event.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override public boolean onTouch(View v, MotionEvent event) {
                    if (settingPopup != null) settingPopup.dismiss();
                    return true;
                }
            });
        }
    }
    //endregion

    public void showHintTxt(View view) {
        // Stops a second popup from opening while one is already showing.
        if (settingPopup != null && settingPopup.isShowing()) {
            return;
        }
        settingPopup = new BasePopupWindow.Builder(this)
                .setLayoutRes(R.layout.live_room_setting_layout)
                .setWidthHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setChildViewCallback(this)
                .setDimAmount(0.5f)
                .build();
        int[] displayedLocation = new int[2];
        view.getLocationOnScreen(displayedLocation);
        // With NO_GRAVITY the coordinates place the popup's top-left corner, so a 100×60 button at
        // (900, 40) opens it at (1000, 100), its bottom-right corner.
        settingPopup.showAtLocation(view, Gravity.NO_GRAVITY,
                displayedLocation[0] + view.getWidth(),
                displayedLocation[1] + view.getHeight());
    }
}
