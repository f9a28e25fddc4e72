/*
 * Shows the message list of one live-room chat conversation and sends text messages into it
 * through the LeanCloud IM SDK. The arguments give the conversation id, a role number that is
 * attached to every text message built here, and a live status that decides whether the input bar
 * is shown. After the activity is created, the conversation is looked up from the client for the
 * stored user id. Its newest page is then loaded, and pull-to-refresh pages in older messages.
 * EventBus subscribers are registered from onCreateView to onDestroyView, and they feed incoming
 * messages, recalls, resends, read receipts and typed input into the single adapter that every
 * method shares.
 */
package com.jalvevel.med.live;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.leancloud.chatkit.event.LCIMConversationReadStatusEvent;
import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.LCIMInputBottomBarTextEvent;
import cn.leancloud.chatkit.event.LCIMMessageResendEvent;
import cn.leancloud.chatkit.event.YZIMMessageRecallEvent;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;
import cn.leancloud.chatkit.utils.LCIMLogUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageOption;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.ListenerPerspectiveQAndABinding;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListenerPerspectiveQandAFragment extends BaseFragment
        implements SendMsgContract.SendMsgView {



    /**
     * Bundle keys that newInstance writes and onCreate reads back.
     */
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE = "ARG_ROLE";
    private static final String ARG_LIVE_STATUS = "ARG_LIVE_STATUS";


    /**
     * Set only by updateConversation, and only when the client returns a conversation. The event
     * handlers check it for null, but the refresh and send paths use it directly.
     */
    protected AVIMConversation imConversation;
    private ListenerPerspectiveQAndABinding mBinding;
    private String mConversationId;
    private String userId;
    private AVIMClient avimClient;
    /**
     * Stored under the "role" attribute of each text message that sendText builds.
     */
    private Integer mRole;
    /**
     * Decides whether the input bar is shown: values 1 and 2 show it.
     */
    private Integer mLiveStatus;

    //消息列表
    private ChatMessageAdapter itemAdapter;
    protected LinearLayoutManager layoutManager;

    private SendMsgContract.SendMsgPresenter mPresenter;

    /**
     * putInt unboxes role and liveStatus, so both must be non-null here.
     */
    public static ListenerPerspectiveQandAFragment newInstance(String conversationId, Integer role, Integer liveStatus) {
        ListenerPerspectiveQandAFragment fragment = new ListenerPerspectiveQandAFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        args.putInt(ARG_ROLE,role);
        args.putInt(ARG_LIVE_STATUS,liveStatus);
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
        }

        // The client id is the stored USER_ID as text. When none is stored, the Long default of 0
        // gives "0".
        userId = String.valueOf(SpUtils.get(mActivity,"USER_ID",Long.valueOf(0)));
        avimClient = AVIMClient.getInstance(userId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listener_perpective_q_and_a, container, false);
        mBinding = DataBindingUtil.bind(view);
        // Paired with the unregister in onDestroyView, so subscribers only run while mBinding and
        // the views exist.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void setPresenter(SendMsgContract.SendMsgPresenter presenter) {
        this.mPresenter = presenter;
    }

    /**
     * Removes a recalled message from this conversation's list. A recall of an id that is not in
     * the list changes nothing.
     */
    @Subscribe
    public void onEvent(YZIMMessageRecallEvent event) {
        if (mConversationId != null && event != null && mConversationId.equals(event.conversation.getConversationId())) {
            int pos = getIndex(event.avimMessage.getMessageId());
            if (pos != -1) {
                itemAdapter.messages.remove(pos);
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Linear scan that returns the first position whose message id matches. It returns -1 for an
     * empty id or no match, and messages without an id are skipped.
     */
    private int getIndex(String messageId) {
        if (!TextUtils.isEmpty(messageId)) {
            for (int i = 0; i < itemAdapter.messages.size(); i++) {
                if (itemAdapter.messages.get(i).getMessageId() != null &&
                        itemAdapter.messages.get(i).getMessageId().equals(messageId)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mBinding.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The oldest message on screen anchors the older page. With no message there is
                // nothing to page back from, so the spinner just stops.
                AVIMMessage message = itemAdapter.getFirstMessage();
                if (null == message) {
                    mBinding.refreshLayout.setRefreshing(false);
                } else {
                    // The message id and timestamp of the anchor ask for up to 1000 messages
                    // before it.
                    imConversation.queryMessages(message.getMessageId(), message.getTimestamp(), 1000,
                            new AVIMMessagesQueryCallback() {
                                @Override
                                public void done(List<AVIMMessage> messages, AVIMException e) {
                                    // The spinner stops on every reply, errors included.
                                    mBinding.refreshLayout.setRefreshing(false);
                                    if (filterException(e) && null != messages && messages.size() > 0) {
                                        itemAdapter.addOlderMessages(messages);
                                        itemAdapter.setTimestamps(imConversation.getLastDeliveredAt(), imConversation.getLastReadAt());
                                        itemAdapter.notifyDataSetChanged();
                                        // The n older messages are prepended, so position n-1 is
                                        // the last of them. For example, with 20 loaded, item 19
                                        // goes to the top and the message that was first before
                                        // sits just below it.
                                        layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                                    }
                                }
                            });
                }
            }
        });
        // Unboxes mLiveStatus. Any value other than 1 or 2 hides the input layout.
        if(mLiveStatus == 1 || mLiveStatus == 2){
            mBinding.inputLayout.setVisibility(View.VISIBLE);
        }else{
            mBinding.inputLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because updateConversation and its callbacks use itemAdapter
        // and layoutManager.
        initView();
        // If no conversation is returned for the id, imConversation stays null and the list stays
        // empty.
        updateConversation(avimClient.getConversation(mConversationId));
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        itemAdapter = new ChatMessageAdapter();
        itemAdapter.configureRecycledViewPool(mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(itemAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applied on each resume, so setPresenter must have been called before the first
        // resume.
        mBinding.setListener(mPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any audio message playback when the screen is left.
        LCIMAudioHelper.getInstance().stopPlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Enables pull-to-refresh, loads the latest page and decides whether sender names show. For a
     * transient conversation, names show only with more than two members. If its member list is
     * empty, the info is fetched first, and setShowName still runs when that fetch fails, using
     * whatever member count is then present.
     */
    private void updateConversation(final AVIMConversation conversation) {
        if (null != conversation) {
            imConversation = conversation;
            mBinding.refreshLayout.setEnabled(true);
            fetchMessages();
            if (imConversation.isTransient()) {
                if (imConversation.getMembers().size() == 0) {
                    imConversation.fetchInfoInBackground(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException e) {
                            if (e != null) {
                                LCIMLogUtils.logException(e);
                            }
                            itemAdapter.setShowName(conversation.getMembers().size() > 2);
                        }
                    });
                } else {
                    itemAdapter.setShowName(conversation.getMembers().size() > 2);
                }
            } else {
                // 普通的 conversation 都是显示名字的
                itemAdapter.setShowName(true);
            }
        }
    }

    /**
     * 拉去最新的一页
     */
    private void fetchMessages() {
        // The no-argument query returns the newest page of the conversation.
        imConversation.queryMessages(new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messages, AVIMException e) {
                if (filterException(e)) {
                    itemAdapter.setMessages(messages);
                    // Setting the adapter again makes the RecyclerView drop and rebind all of its
                    // rows for the new list.
                    mBinding.recyclerView.setAdapter(itemAdapter);
                    itemAdapter.setTimestamps(imConversation.getLastDeliveredAt(), imConversation.getLastReadAt());
                    itemAdapter.notifyDataSetChanged();
                    scrollToBottom();
                    // Marks the conversation read only after the messages have been shown.
                    clearUnreadConut();
                }
            }
        });
    }

    /**
     * Logs and toasts any error. It returns true only when e is null, so callers use it as their
     * success test.
     */
    private boolean filterException(Exception e) {
        if (null != e) {
            LCIMLogUtils.logException(e);
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return null == e;
    }

    /**
     * 打开此页面则所有消息已读
     * */
    private void clearUnreadConut() {
        // read() is only sent when there is at least one unread message.
        if (imConversation.getUnreadMessagesCount() > 0) {
            imConversation.read();
        }
    }

    private void scrollToBottom() {
        // Scrolls to the last item, for example position 14 in a list of 15.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    @Subscribe
    public void onEvent(LCIMInputBottomBarTextEvent textEvent) {
        if (null != imConversation && null != textEvent) {
            // Sends only non-empty input whose tag equals this conversation's id, so input meant
            // for another conversation is ignored.
            if (!TextUtils.isEmpty(textEvent.sendContent) && imConversation.getConversationId().equals(textEvent.tag)) {
                sendText(textEvent.sendContent);
            }
        }
    }

    /**
     * An incoming message for this conversation is appended, scrolled into view and marked read at
     * once, because the screen is open.
     */
    @Subscribe
    public void onEvent(LCIMIMTypeMessageEvent event) {
        if (null != imConversation && null != event) {
            if (imConversation.getConversationId().equals(event.conversation.getConversationId())) {
                itemAdapter.addMessage(event.message);
                itemAdapter.notifyDataSetChanged();
                scrollToBottom();
                clearUnreadConut();
            }
        }
    }

    /**
     * 重新发送已经发送失败的消息
     */

    @Subscribe
    public void onEvent(LCIMMessageResendEvent event) {
        // Only a failed message of this conversation is resent, with refresh false because it is
        // already in the list.
        if (imConversation != null && event != null && event.message != null) {
            if (imConversation.getConversationId().equals(event.message.getConversationId())
                    && AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == event.message.getMessageStatus()) {
                if (imConversation.getConversationId().equals(event.message.getConversationId())) {
                    sendMessage(event.message, false);
                }
            }
        }
    }

    /**
     * A delivery or read receipt for this conversation refreshes the timestamps the adapter uses
     * for message status.
     */
    @Subscribe
    public void onEvent(LCIMConversationReadStatusEvent event) {
        if (imConversation != null && event != null) {
            if (imConversation.getConversationId().equals(event.conversationId)) {
                itemAdapter.setTimestamps(imConversation.getLastDeliveredAt(), imConversation.getLastReadAt());
                itemAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The role goes into the attributes map; for example, role 2 gives {"role": 2}.
     */
    protected void sendText(String content) {
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(content);
        Map<String,Object> attrs = new HashMap<>();
        attrs.put("role",mRole);
        message.setAttrs(attrs);
        sendMessage(message);
    }

    public void sendMessage(AVIMMessage message) {
        sendMessage(message, true);
    }

    /**
     * With refresh true the message is appended first. The list is redrawn and scrolled before the
     * network send, so the message shows at once. Receipt is requested on every send. The callback
     * redraws so the changed status shows, and failures are only logged.
     */
    public void sendMessage(AVIMMessage message, boolean refresh) {
        if (refresh) {
            itemAdapter.addMessage(message);
        }
        itemAdapter.notifyDataSetChanged();
        scrollToBottom();
        AVIMMessageOption messageOption = new AVIMMessageOption();
        messageOption.setReceipt(true);
        imConversation.sendMessage(message, messageOption,  new AVIMConversationCallback() {
            @Override
            public void done(AVIMException e) {
                itemAdapter.notifyDataSetChanged();
                if (null != e) {
                    LCIMLogUtils.logException(e);
                }
            }
        });
    }

    /**
     * Sends the text handed over by the presenter, then clears the bound input field.
     */
    @Override
    public void showSendMsgPage(String msg) {
        sendText(msg);
        mBinding.setInputText("");
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity,msg);
    }

    /**
     * Hiding the fragment stops audio, as pausing does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(hidden){
            LCIMAudioHelper.getInstance().stopPlayer();
        }
    }
}
