/*
 * Shows the question-and-answer messages of a live room that has already ended, from the
 * listener's side. It is the view half of LiveRoomContract.View2, and its presenter arrives
 * through setPresenter. The conversation id comes from the fragment arguments, and the logged-in
 * user id comes from SpUtils. The first time the fragment is un-hidden it asks the presenter to
 * openFilePreview; after that, letting the list settle on its last row asks for downloadFile. The
 * presenter answers through showData, showMoreData, updateBtnStatus, refreshUi and restoreUi,
 * while audio events from EventBus are posted onto the RecyclerView's queue and passed to the
 * presenter.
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
import com.jalvevel.med.binding.ListenerPerspectiveEndedQAndABinding;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @description 听者视角已结束直播间问答
 */

public class ListenerPerspectiveEndedQandAFragment extends BaseFragment implements LiveRoomContract.View2 {

    private ListenerPerspectiveEndedQAndABinding mBinding;

    /**
     * Argument keys used by newInstance; onCreate reads back only the conversation id.
     */
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE= "ARG_ROLE";
    private static final String ARG_LIVE_STATUS = "ARG_LIVE_STATUS";

    private String mConversationId;
    private LiveRoomContract.Presenter mPresenter;
    private EndedLiveChatAdapter itemAdapter;
    /**
     * Passed to the adapter and compared against targetId in showUserHomePage to choose the user's
     * own or someone else's home page.
     */
    private Long userId;
    /**
     * Cleared on the first un-hide, so openFilePreview runs once per fragment instance.
     */
    private boolean isFirstIn = true;//控制fragment切换并不会创建一个新的，所以初始化数据加此标志位

    public ListenerPerspectiveEndedQandAFragment() {

    }

    /**
     *
     * @param conversationId 会话id
     * @param role 听者视角还主播视角
     * @return A new instance of fragment ListenerPerspectiveEndedQandAFragment.
     */
    public static ListenerPerspectiveEndedQandAFragment newInstance(String conversationId,
                                                               Integer role,Integer liveStatus) {
        ListenerPerspectiveEndedQandAFragment fragment =
                new ListenerPerspectiveEndedQandAFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        // role and liveStatus are Integer and get unboxed by putInt, so passing null for either
        // throws a NullPointerException here.
        args.putInt(ARG_ROLE, role);
        args.putInt(ARG_LIVE_STATUS,liveStatus);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
        }
        // Falls back to 0L when no USER_ID has been stored; the cast assumes SpUtils returns a
        // Long for a Long default.
        userId = (Long) SpUtils.get(mActivity,"USER_ID",0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_listener_perspective_ended_q_and_a,container,false);
        mBinding = DataBindingUtil.bind(view);
        // Registered here and unregistered in onDestroyView; both event handlers touch mBinding,
        // so registration has to follow the bind above.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * The adapter captures mPresenter when it is built here, so setPresenter must have run before
     * onActivityCreated.
     */
    private void initView(){
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new EndedLiveChatAdapter(mPresenter, userId);
        itemAdapter.setupRecycledPool(mBinding.recyclerView);
        // A zero change duration lets the frequent notifyItemChanged calls from refreshUi and
        // updateBtnStatus redraw a row without the default change animation.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        mBinding.recyclerView.setAdapter(itemAdapter);
    }
    //判断最后一个可见的item的位置
    private int lastVisibleItemPos;
    protected LinearLayoutManager layoutManager;
    private RecyclerView.OnScrollListener mScrollListener;
    @Override
    public void onResume() {
        super.onResume();
        // Removes the listener from the previous resume, so repeated resumes never stack listeners
        // that would each call downloadFile.
        if (mScrollListener != null) {
            mBinding.recyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when scrolling stops with the last row visible. For example,
                // with 20 messages and lastVisibleItemPos 19, 19 + 1 == 20 triggers it. On an
                // empty list findLastVisibleItemPosition gives -1, and -1 + 1 == 0 also matches.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        (lastVisibleItemPos + 1) == itemAdapter.getItemCount()) {
                    mPresenter.downloadFile(mActivity, mConversationId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked on every scroll step because onScrollStateChanged itself does not report
                // positions.
                lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            }
        };
        mBinding.recyclerView.addOnScrollListener(mScrollListener);
    }

    private void scrollToBottom() {
        // Jumps without animation to the last message at offset 0.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }


    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void setPresenter(LiveRoomContract.Presenter presenter) {
        mPresenter = presenter;
    }


    @Override
    public void updateBtnStatus(int position, int playStatus) {
        // position indexes straight into the adapter's messages, so it must be within 0..size-1.
        itemAdapter.messages.get(position).setPlayStatus(playStatus);
        itemAdapter.notifyItemChanged(position);
    }

    @Override
    public void restoreUi(int position) {
        // Sets the play status of every message to 3 and redraws the whole list rather than a
        // single row.
        Iterator<EndedLiveRoomResBean> iterator = itemAdapter.messages.iterator();
        while(iterator.hasNext()){
            iterator.next().setPlayStatus(3);
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUi(int position, int progress) {
        itemAdapter.messages.get(position).setProgress(progress);
        itemAdapter.notifyItemChanged(position);
    }




    @Override
    public void showLoginPage() {
        startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishes the host activity so that Back from the login screen does not return here.
        mActivity.finish();
    }

    @Override
    public void showData(List<EndedLiveRoomResBean> list) {
        itemAdapter.setMessages(list);
        scrollToBottom();
    }

    @Override
    public void showMoreData(List<EndedLiveRoomResBean> list) {
        // Handled exactly like showData: the adapter's messages are replaced with the given list
        // and the view jumps to the end.
        itemAdapter.setMessages(list);
        scrollToBottom();
    }

    @Override
    public void unEnableScroll(String msg) {
        // clearOnScrollListeners drops every listener, so load-more stays off until the next
        // onResume adds a fresh one.
        ToastUtils.show(mActivity,msg);
        // 不再滑动加载更多
        mBinding.recyclerView.clearOnScrollListeners();
    }

    @Override
    public void showUserHomePage(Long targetId) {
        Class targetClass = null;
        // Chooses SelfHomeActivity when the id matches the stored user id and OthersHomeActivity
        // otherwise; either one receives the id under USER_ID.
        if (userId.equals(targetId)){
            targetClass = SelfHomeActivity.class;
        }else{
            targetClass = OthersHomeActivity.class;
        }

        Intent intent = new Intent(mActivity,targetClass);
        intent.putExtra("USER_ID",targetId);
        mActivity.startActivity(intent);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            if (isFirstIn) {
                isFirstIn = false;
                mPresenter.openFilePreview(mActivity, mConversationId);
            }

        }else{
            // Hiding the tab stops any playback; showing it again does not restart playback by
            // itself.
            LCIMAudioHelper.getInstance().stopPlayer();
        }
    }


    @Subscribe
    public void onEvent(YZQAndAMusicEvent event){
        if (null != event){
            LogUtils.d("tag","audioPath = " + event.playAudioPath);
            LogUtils.d("tag","audioProgress = " + event.playProgress);
            LogUtils.d("tag","thread = " + Thread.currentThread().getName());
            final String audioPath = event.playAudioPath;
            final int progress = event.playProgress;
            // EventBus delivers on the posting thread by default, so posting to the RecyclerView
            // moves the presenter call onto the main thread.
            mBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.playAudio(audioPath,progress);
                }
            });

        }
    }

    @Subscribe
    public void onEvent(YZQAndAMusicStopEvent event){
        if (null != event){
            mBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // The stop event's playAudioPath is handed to the presenter's openLink.
                    mPresenter.openLink(event.playAudioPath);
                }
            });
        }
    }



    @Override
    public void onPause() {
        super.onPause();
        // Playback is stopped and the presenter is told to stop whenever the fragment pauses, not
        // only when it is hidden.
        LCIMAudioHelper.getInstance().stopPlayer();
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
