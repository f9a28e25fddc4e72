/*
 * Shows the question-and-answer messages of a live session that has ended, in a RecyclerView, and
 * acts as the view for an EndedLiveContract presenter that must be supplied through setPresenter
 * before the list is built. Arguments from newInstance are read in onCreate, and the list and
 * adapter are set up in onActivityCreated. The room is loaded the first time the fragment is shown
 * through onHiddenChanged, and more messages are requested when scrolling stops on the last item.
 * Audio events from the EventBus are moved to the UI thread and handed to the presenter, which
 * calls back refreshUi, updateBtnStatus and restoreUi to change item state by position. Pausing or
 * hiding the fragment stops the shared audio player.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.leancloud.chatkit.event.YZQAndAMusicEvent;
import cn.leancloud.chatkit.event.YZQAndAMusicStopEvent;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.AnchorQandAEndedBinding;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AnchorPerspectiveEndedQandAFragment extends BaseFragment implements EndedLiveContract.EndedLiveView {
    /**
     * Cleared on the first visible onHiddenChanged, so the room is loaded once per fragment
     * instance; later hide/show cycles keep the list already loaded.
     */
    private boolean isFirstIn = true;

    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE            = "ARG_ROLE";
    private static final String ARG_LIVE_STATUS     = "ARG_LIVE_STATUS";
    private static final String ARG_LIVE_ID         = "ARG_LIVE_ID";


    private String mConversationId;
    private Integer mRole;
    private Integer mLiveStatus;
    private Long mLiveId;

    private AnchorQandAEndedBinding mBinding;

    private EndedLiveContract.EndedLivePresenter mPresenter;

    protected LinearLayoutManager layoutManager;
    private EndedLiveRoomAdapter3 itemAdapter;
    private Long userId;

    /**
     * Updated on every scroll callback and read when scrolling stops, to tell whether the last
     * adapter item is on screen.
     */
    private int lastVisibleItemPos;

    public AnchorPerspectiveEndedQandAFragment() {
    }

    /**
     * role, liveStatus and liveId are unboxed by putInt/putLong, so a null argument throws a
     * NullPointerException here.
     */
    public static AnchorPerspectiveEndedQandAFragment newInstance(String conversationId
            , Integer role, Integer liveStatus, Long liveId) {
        AnchorPerspectiveEndedQandAFragment fragment = new AnchorPerspectiveEndedQandAFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        args.putInt(ARG_ROLE, role);
        args.putInt(ARG_LIVE_STATUS, liveStatus);
        args.putLong(ARG_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
            // Bundle getInt/getLong return 0 for a missing key, so after newInstance these boxed
            // fields are never null.
            mRole = getArguments().getInt(ARG_ROLE);
            mLiveStatus = getArguments().getInt(ARG_LIVE_STATUS);
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
        }
        // Defaults to 0L when no user id is stored; showUserHomePage compares it with the tapped
        // user to pick the own or other home page.
        userId = (Long) SpUtils.get(mActivity, "USER_ID", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_anchor_perspective_qand_a_ended, container, false);
        mBinding = DataBindingUtil.bind(view);
        // register eventBus
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs mBinding from onCreateView and passes the presenter current at this
        // moment to the adapter, so setPresenter must already have been called.
        initView();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.qandaRv.setLayoutManager(layoutManager);
        itemAdapter = new EndedLiveRoomAdapter3(mPresenter, mLiveStatus, mLiveId);
        // A zero change duration stops notifyItemChanged from animating each row update, which
        // happens on every audio progress tick.
        mBinding.qandaRv.getItemAnimator().setChangeDuration(0);
        mBinding.qandaRv.setAdapter(itemAdapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (isFirstIn) {
                isFirstIn = false;
                // in case that switch to other tabs, and then switch back to this tab, and get value from server one more time
                mPresenter.loadEndedRoom(mActivity, mConversationId);
                // initialize the count of selected questions
                mBinding.setTip("0");
            }
        } else {
            LCIMAudioHelper.getInstance().stopPlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // initialize the count of selected questions
        mBinding.setTip("0");
        // onResume runs on every resume, so old listeners are removed first; otherwise each resume
        // would add another listener and loadMoreMessages would fire several times per scroll.
        mBinding.qandaRv.clearOnScrollListeners();
        mBinding.qandaRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // For example, with 20 items and last visible position 19, the sum 19 + 1 equals
                // 20 and a load-more request is sent once the list settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPos + 1) == itemAdapter.getItemCount()) {

                    mPresenter.loadMoreMessages(mActivity, mConversationId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            }
        });
    }


    @Subscribe
    public void onEvent(YZQAndAMusicEvent event) {
        if (event != null){
            LogUtils.d("tag", "audioPath = " + event.playAudioPath);
            LogUtils.d("tag", "audioProgress = " + event.playProgress);
            LogUtils.d("tag", "thread = " + Thread.currentThread().getName());
            final String audioPath = event.playAudioPath;
            final int progress = event.playProgress;
            // A @Subscribe handler with the default thread mode runs on the posting thread, so the
            // presenter call is posted to the RecyclerView to run on the UI thread; the event
            // values are copied into finals first.
            mBinding.qandaRv.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.onAudioStatusChanged(audioPath, progress);
                }
            });

        }
    }
    @Subscribe
    public void onEvent(final YZQAndAMusicStopEvent event) {
        if (event != null){
            mBinding.qandaRv.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.onAudioStopped(event.playAudioPath);
                }
            });
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        LCIMAudioHelper.getInstance().stopPlayer();
        // Stops the player and notifies the presenter on every pause, so playback never continues
        // once the fragment leaves the foreground.
        mPresenter.onStop();
    }
    @Override public void onDestroyView() {
        super.onDestroyView();

        // unregister the eventBus
        EventBus.getDefault().unregister(this);
    }

    private void scrollToBottom() {
        // Puts the last item at the top edge with no offset, which shows the newest messages at
        // the end of the list.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showData(List<EndedLiveRoomResBean> endedLiveRoomResBeanList) {
        itemAdapter.setItems(endedLiveRoomResBeanList);
        scrollToBottom();
    }

    public void showRefreshData(List<EndedLiveRoomResBean> endedLiveRoomResBeanList, int scrollToPosition) {
        itemAdapter.setItems(endedLiveRoomResBeanList);
        // Replaces the items, then jumps to the position the presenter gives, so the visible row
        // stays where it was after a refresh.
        layoutManager.scrollToPositionWithOffset(scrollToPosition, 0);
    }

    public void changeRefreshStatus() {
    }

    public void showSelectedNum(String selectedNum) {
        mBinding.setTip(selectedNum);
    }

    public void refreshLayout(List<EndedLiveRoomResBean> items, Integer itemPosition) {
        itemAdapter.setItems(items);
        layoutManager.scrollToPositionWithOffset(itemPosition, 0);
    }

    public void showQuestionListPage(){
        Intent questionsListIntent = new Intent(mActivity, QuestionListActivity.class);
        Bundle questionListBundle = new Bundle();
        questionListBundle.putLong("LIVE_ID", mLiveId);
        questionListBundle.putString("CONVERSATION_ID", mConversationId);
        questionListBundle.putInt("ROLE", mRole);
        questionsListIntent.putExtras(questionListBundle);
        startActivity(questionsListIntent);
    }

    @Override
    public void showUserHomePage(Long targetId) {
        // Long.equals compares values, so a null targetId never matches and opens the other user's
        // home page.
        Class<?> targetActivity = userId.equals(targetId) ? SelfHomeActivity.class : OthersHomeActivity.class;
        Intent intent = new Intent(mActivity, targetActivity);
        intent.putExtra("USER_ID", targetId);
        mActivity.startActivity(intent);
    }

    // refresh the audio progress
    @Override
    public void refreshUi(int lastItemPosition, int audioProgress) {
        // The position indexes the adapter's item list directly and must lie within it, or get
        // throws IndexOutOfBoundsException.
        itemAdapter.items.get(lastItemPosition).setProgress(audioProgress);
        itemAdapter.notifyItemChanged(lastItemPosition);
    }

    @Override
    public void updateBtnStatus(int itemPosition, int audioStatus) {
        itemAdapter.items.get(itemPosition).setPlayStatus(audioStatus);
        itemAdapter.notifyItemChanged(itemPosition);
    }

    @Override
    public void restoreUi(int lastItemPosition) {
        // reset the play status of every item
        for (EndedLiveRoomResBean resBean : itemAdapter.items){
            // Gives every item the same play status and redraws the whole list, so only one item
            // shows as playing afterwards.
            resBean.setPlayStatus(3);
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoginPage() {
        Intent intent = new Intent(mActivity, LoginWithVerifyCodeActivity.class);
        startActivity(intent);
        // The current activity is finished after the login screen starts, so Back does not return
        // to this room.
        mActivity.finish();
    }

    @Override
    public void showMoreData(List<EndedLiveRoomResBean> items) {
        itemAdapter.setItems(items);
        scrollToBottom();
    }

    @Override
    public void unEnableScroll(String message) {
        ToastUtils.show(mActivity, message);
        // Removing the listeners turns off the load-more trigger until the next onResume adds it
        // again.
        mBinding.qandaRv.clearOnScrollListeners();
    }

    @Override
    public void setPresenter(EndedLiveContract.EndedLivePresenter presenter) {
        mPresenter = presenter;
    }
}
