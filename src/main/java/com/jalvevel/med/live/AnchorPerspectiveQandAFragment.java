/*
 * Shows the question-and-answer message stream of a live chat conversation from the host side and
 * relays user actions to an AnchorPerspectivePresenter. On activity creation it fetches the
 * conversation from the IM client for the stored user id and asks the presenter for history; the
 * presenter pushes lists back through showData, showRefreshData and refreshLayout, which replace
 * the adapter data and scroll. EventBus events, subscribed between onCreateView and onDestroyView,
 * feed new messages, withdrawals, kicks and audio progress to the presenter, with audio callbacks
 * posted to the RecyclerView to run on the UI thread. Several callbacks edit the adapter's
 * messages list by index and then redraw the whole list.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.YZIMConversationKickMemberEvent;
import cn.leancloud.chatkit.event.YZIMMessageWithdrawEvent;
import cn.leancloud.chatkit.event.YZQAndAMessageEvent;
import cn.leancloud.chatkit.event.YZQAndAMusicEvent;
import cn.leancloud.chatkit.event.YZQAndAMusicStopEvent;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentAnchorPerspectiveQandABinding;
import com.jalvevel.med.live.data.bean.AnchorPerspectiveQandABean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.netcommon.progress.HHProgressAlertDialog;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播－主播视角-问答
 */
public class AnchorPerspectiveQandAFragment extends BaseFragment implements AnchorPerspectiveContract.AnchorPerspectiveView {

    private FragmentAnchorPerspectiveQandABinding mBinding;
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE = "ARG_ROLE";
    private static final String ARG_LIVE_STATUS = "ARG_LIVE_STATUS";
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private Integer mRole;
    private Integer mLiveStatus;
    private String mConversationId;
    private AnchorPerspectiveContract.AnchorPerspectivePresenter mPresenter;
    private Long mLiveId;// 直播id

    /**
     * Its messages list is read and changed in place by index here, so indexes from the presenter
     * must match this list.
     */
    private AnchorQandAAdapter itemAdapter;
    private String userId;
    protected LinearLayoutManager layoutManager;
    /**
     * Set in onActivityCreated; subscribers that compare against it ignore events until then.
     */
    protected AVIMConversation imConversation;
    private AVIMClient avimClient;

    /**
     * Built non-cancelable in onCreate so a back press cannot close it while work is running.
     */
    private HHProgressAlertDialog progressAlertDialog;


    /**
     * role, liveStatus and liveId are unboxed when stored, so none of them may be null.
     */
    public static AnchorPerspectiveQandAFragment newInstance(final String conversationId, final Integer role, final Integer liveStatus, Long liveId) {
        final AnchorPerspectiveQandAFragment fragment = new AnchorPerspectiveQandAFragment();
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
            mRole = getArguments().getInt(ARG_ROLE);
            mLiveStatus = getArguments().getInt(ARG_LIVE_STATUS);
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
        }

        // The user id comes from stored preferences as a long, defaulting to 0 when absent, and
        // the IM client is looked up by its string form.
        userId = String.valueOf(SpUtils.get(mActivity, "USER_ID", 0L));
        avimClient = AVIMClient.getInstance(userId);

        progressAlertDialog = new HHProgressAlertDialog(mActivity);
        progressAlertDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_anchor_perpective_qand_a, container, false);
        mBinding = DataBindingUtil.bind(view);
        //EventBus注册
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setPresenter(AnchorPerspectiveContract.AnchorPerspectivePresenter presenter) {
        mPresenter = presenter;
    }


    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent event) {
        // Only messages for this fragment's conversation reach the presenter; the null check drops
        // events that arrive before onActivityCreated.
        if (imConversation != null && event != null && imConversation.getConversationId().equals(event.conversation.getConversationId())) {
            mPresenter.onNewMessage(event.message);
        }
    }

    @Subscribe
    public void onEvent(YZQAndAMessageEvent event) {
        if (event != null) {
            // Matching uses the id from the arguments, so this works before imConversation is set;
            // the message is cast to AVIMTypedMessage, which it must be.
            if (event.convId.equals(mConversationId)) {
                mPresenter.onNewMessage((AVIMTypedMessage) event.message);
                scrollToBottom();
            }
        }
    }

    @Subscribe
    public void onEvent(YZIMMessageWithdrawEvent event) {
        // Any playing audio stops on every withdrawal, even one from another conversation, since
        // the withdrawn item may be the one playing.
        if (LCIMAudioHelper.getInstance().isPlaying()) {
            LCIMAudioHelper.getInstance().stopPlayer();
        }
        LogUtils.d("tag", "recall before");
        if (event != null) {
            if (mConversationId.equals(event.conversation.getConversationId())) {
                LogUtils.d("tag", "recall after");
                // The same index is removed from the presenter and from the adapter list, so both
                // must hold messages in the same order.
                int index = getIndex(event.avimMessage.getMessageId());
                if (index != -1) {
                    mPresenter.removeItem(index);
                    itemAdapter.messages.remove(index);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Linear scan returning the first item whose message id matches; an empty id, items without
     * ids or no match give -1.
     */
    private int getIndex(String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            for (int i = 0; i < itemAdapter.messages.size(); i++) {
                if (itemAdapter.messages.get(i).getMsgId() != null) {
                    if (itemAdapter.messages.get(i).getMsgId().equals(messageId)) {
                        return i;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Pulling down asks for history older than the first shown message; with no messages the
        // spinner is stopped at once, otherwise it keeps spinning until changeRefreshStatus.
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                AVIMMessage message = itemAdapter.getFirstMessage();
                if (message == null) {
                    mBinding.refreshLayout.setRefreshing(false);
                } else {
                    mPresenter.loadMoreHistory(message);
                }
            }
        });
        //设置是否显示
        if (mLiveStatus == 1 || mLiveStatus == 2) {
            mBinding.qaButton.setVisibility(View.VISIBLE);
        } else {
            mBinding.qaButton.setVisibility(View.GONE);
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first so the adapter exists when the presenter delivers history to
        // showData, which also needs imConversation for the unread count.
        initView();
        imConversation = avimClient.getConversation(mConversationId);
        mPresenter.loadHistory(imConversation);
        // "0" resets the selected count shown through the binding.
        mBinding.setKeyword("0");
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new AnchorQandAAdapter(mPresenter, mLiveStatus, mLiveId);
        mBinding.recyclerView.setAdapter(itemAdapter);
        // Change animations take zero time, so the frequent redraws from audio progress do not
        // cross-fade.
        mBinding.recyclerView.getItemAnimator().setChangeDuration(0);
        mBinding.refreshLayout.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding the presenter and resetting the count on each resume keeps the layout's click
        // handlers and counter current.
        mBinding.setActions(mPresenter);
        mBinding.setKeyword("0");
    }

    @Subscribe
    public void onEvent(final YZIMConversationKickMemberEvent event) {
        if (imConversation != null && event != null && imConversation.getConversationId().equals(event.conversationId)) {
            mActivity.finish();
        }
    }

    @Subscribe
    public void onEvent(final YZQAndAMusicEvent event) {
        //开始播放语音
        if (event != null) {
            LogUtils.d("tag", "audioPath = " + event.playAudioPath);
            LogUtils.d("tag", "audioProgress = " + event.playProgress);
            LogUtils.d("tag", "thread = " + Thread.currentThread().getName());
            final String audioPath = event.playAudioPath;
            final int progress = event.playProgress;
            // The path and progress are copied to finals and posted so the presenter updates the
            // list on the UI thread, whatever thread posted the event.
            mBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.refreshPlayingItem(audioPath, progress);
                }
            });
        }
    }

    @Subscribe
    public void onEvent(final YZQAndAMusicStopEvent event) {
        //播放完成 刷新页面
        if (event != null) {
            mBinding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.restorePlayingItem(event.playAudioPath);
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback and presenter work stop whenever the fragment leaves the foreground.
        LCIMAudioHelper.getInstance().stopPlayer();
        mPresenter.onStop();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void clearUnreadConut() {
        // read() is only called when something is unread, which avoids a needless call;
        // imConversation must already be set.
        if (imConversation.getUnreadMessagesCount() > 0) {
            imConversation.read();
        }
    }

    private void scrollToBottom() {
        // Scrolls so the last item sits at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showData(List<AnchorPerspectiveQandABean> messages) {
        itemAdapter.setData(messages);
        // Resetting the adapter makes the RecyclerView drop its cached views and rebind every
        // item.
        mBinding.recyclerView.setAdapter(itemAdapter);
        //滚动底部
        scrollToBottom();
        //清除未读数
        clearUnreadConut();
    }

    @Override
    public void showRefreshData(List<AnchorPerspectiveQandABean> messages, int offset) {
        itemAdapter.setData(messages);
        // Places the item at offset at the top; for example offset 20 puts the 21st item first,
        // which keeps the old first message in view when 20 older ones are inserted above it.
        layoutManager.scrollToPositionWithOffset(offset, 0);
    }

    @Override
    public void changeRefreshStatus() {
        mBinding.refreshLayout.setRefreshing(false);
    }

    @Override
    public void showSelectedNum(String num) {
        mBinding.setKeyword(num);
    }

    @Override
    public void refreshLayout(List<AnchorPerspectiveQandABean> messages, Integer position) {
        itemAdapter.setData(messages);
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    @Override
    public void showQuestionListPage() {
        Intent intent = new Intent(mActivity, QuestionListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("LIVE_ID", mLiveId);
        bundle.putString("CONVERSATION_ID", mConversationId);
        bundle.putInt("ROLE", mRole);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showUserHomePage(String targetId) {
        Class clazz;
        // Opens the own profile when the target is the logged-in user; Long.valueOf throws
        // NumberFormatException for a non-numeric id.
        if (userId.equals(targetId)) {
            clazz = SelfHomeActivity.class;
        } else {
            clazz = OthersHomeActivity.class;
        }
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra("USER_ID", Long.valueOf(targetId));
        mActivity.startActivity(intent);
    }

    @Override
    public void refreshUi(int id, int progress) {
        // Clears progress on every other item so only one shows playback; for id 2 and progress
        // 40, items 0, 1, 3 and on get 0 and item 2 gets 40. An id outside the list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < itemAdapter.messages.size(); i++) {
            if (id != i) {
                itemAdapter.messages.get(i).setAudioProgress(0);
            }
        }
        itemAdapter.messages.get(id).setAudioProgress(progress);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateBtnStatus(int id, int status) {
        // Same pattern for the button state: every other item goes to 0 and only the item at id
        // keeps status.
        for (int i = 0; i < itemAdapter.messages.size(); i++) {
            if (i != id) {
                itemAdapter.messages.get(i).setStatus(0);
            }
        }
        itemAdapter.messages.get(id).setStatus(status);
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void restoreUi(int id) {
        // Sets status 3 on every item; the id argument is not used.
        for (AnchorPerspectiveQandABean data : itemAdapter.messages) {
            data.setStatus(3);
        }
        itemAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoginPage() {
        startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the fragment stops playback; showing it does not restart anything.
        if (hidden) {
            LCIMAudioHelper.getInstance().stopPlayer();
        }
    }

    @Override
    public void showProgress() {
        // The isShowing checks make repeated show and dismiss calls harmless.
        if (progressAlertDialog != null && !progressAlertDialog.isShowing()) {
            progressAlertDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
            progressAlertDialog.dismiss();
        }
    }
}
