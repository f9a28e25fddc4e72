/*
 * Shows a live room's chat history to a listener and links its voice messages to a separate music
 * player service. The arguments from newInstance supply the conversation, title, start time, live
 * id and owner. onActivityCreated builds the list, loads the latest 500 messages, prepends two
 * locally built header rows, and scrolls to the top, the bottom or the saved listening position.
 * Play requests go to the service as numbered commands with JSON payloads tagged with this live
 * id, and the service's EventBus events and callbacks come back to set play status and progress on
 * the matching row. currentMsgId links these paths: it names the row being played and drives
 * lookups, highlighting and the back-to-position button.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.YZIMMessageRecallEvent;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;
import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.chatkit.utils.LCIMNotificationUtils;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.ListenerPerspectiveLiveRoomBinding;
import com.jalvevel.med.live.data.bean.ListenPosRecordBean;
import com.jalvevel.med.live.data.bean.MusicInfoBean;
import com.jalvevel.med.live.data.bean.YZIMMessage;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.netcommon.progress.HHProgressAlertDialog;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceSeekEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 直播间-听众视角
 */
public class ListenerPerspectiveLiveRoomFragment extends BaseFragment implements LiveRoomContract2.LiveRoomView{

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE = "ARG_ROLE";
    private static final String ARG_FIRST_IN_FLAG = "ARG_FIRST_IN_FLAG";
    private static final String ARG_LIVE_START_TIME = "ARG_LIVE_START_TIME";
    private static final String ARG_LIVE_TITLE = "ARG_LIVE_TITLE";
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_OWNER_ID = "ARG_OWNER_ID";

    protected AVIMConversation imConversation;
    protected LinearLayoutManager layoutManager;
    private LiveRoomMessageAdapter itemAdapter;
    private ListenerPerspectiveLiveRoomBinding mBinding;

    /**
     * 会话id
     */
    private String mConversationId;

    /**
     * 新进直播间标志 1：是0：否
     */
    private Integer mFirstInFlag;

    /**
     * 直播时间
     */
    private String mLiveStartTime;

    /**
     * 直播标题
     */
    private String mLiveTitle;

    /**
     * 直播id
     */
    private Long mLiveId;

    /**
     * 当前播放的id
     */
    private String currentMsgId = "";
    /**
     * Created in onActivityCreated. The player callback forwards every service message to it, so
     * it has to exist before onResume registers that callback.
     */
    private PlayerMessageHandler mHandler;
    /**
     * Read once in initView and again on the worker thread in onResume after the service reports
     * ready. Every command path checks it for null before use.
     */
    private MusicPlayerService mMusicPlayerService;
    private LiveRoomContract2.LiveRoomPresenter mPresenter;
    private Long userId;
    private Long ownerId;
    /**
     * Latest progress bean from a seek event. The posted UI update reads the field when it runs,
     * so a newer event can replace it before then.
     */
    private MusicInfoBean currentBean;
    private HHProgressAlertDialog progressAlertDialog;

    /**
     * 是否允许按播放进度更新列表
     */
    private boolean enableUpdateProgress = true;

    /**
     * 最后一个听过 id
     */
    private String lastListeningPosMsgId = "";

    /**
     * Single worker thread that waits for the player service and registers the callback away from
     * the UI thread. It is shut down in onDestroy.
     */
    private ExecutorService executorService;

    /**
     * role, firstInFlag, liveId and ownerId are unboxed into the Bundle, so passing null for any
     * of them throws a NullPointerException here.
     */
    public static ListenerPerspectiveLiveRoomFragment newInstance(String conversationId, Integer role, String liveTitle,
                                                                  String liveStartTime, Long liveId, Integer firstInFlag,
                                                                  Long ownerId) {

        ListenerPerspectiveLiveRoomFragment fragment = new ListenerPerspectiveLiveRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        args.putInt(ARG_ROLE, role);
        args.putInt(ARG_FIRST_IN_FLAG, firstInFlag);
        args.putString(ARG_LIVE_TITLE, liveTitle);
        args.putString(ARG_LIVE_START_TIME, liveStartTime);
        args.putLong(ARG_LIVE_ID, liveId);
        args.putLong(ARG_OWNER_ID, ownerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
            // getInt and getLong return 0 for a missing key. When arguments exist, mFirstInFlag is
            // therefore never null, and only the value 1 selects scroll-to-top.
            mFirstInFlag = getArguments().getInt(ARG_FIRST_IN_FLAG);
            mLiveStartTime = getArguments().getString(ARG_LIVE_START_TIME);
            mLiveTitle = getArguments().getString(ARG_LIVE_TITLE);
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            ownerId = getArguments().getLong(ARG_OWNER_ID);

            // The saved listening position is stored by live id. With no record,
            // lastListeningPosMsgId stays empty and fetchMessages scrolls to the bottom instead of
            // to a saved message.
            ListenPosRecordBean dbBean = JalvevelApplication.getInstance().getDaoSession().
                    getListenPosRecordBeanDao().load(mLiveId);
            if(dbBean != null) {
                lastListeningPosMsgId = dbBean.getMsgId();
            }
        }
        executorService = Executors.newSingleThreadExecutor();
        // User id from preferences, defaulting to 0. showUserHomePage compares tapped users
        // against it to choose the self or other home page.
        userId = (Long) SpUtils.get(mActivity, "USER_ID", ((long)0));
        progressAlertDialog = new HHProgressAlertDialog(mActivity);
        // Not cancelable, so it stays up until the first history query returns.
        progressAlertDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View containerView = inflater.inflate(R.layout.fragment_listener_perspective_live_room, parent, false);
        mBinding = DataBindingUtil.bind(containerView);
        // Registered here and unregistered in onDestroyView, so the subscriber methods fire only
        // while the view and mBinding exist.
        EventBus.getDefault().register(this);
        return containerView;
    }

    /**
     * Has to be called before onActivityCreated, because initView passes mPresenter into the
     * adapter.
     */
    @Override
    public void setPresenter(LiveRoomContract2.LiveRoomPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Pull-to-refresh loads up to 1000 messages older than the adapter's getThirdMessage
        // result, using its id and timestamp as the cursor. If there is no such message, the
        // spinner is stopped and nothing is queried.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            final AVIMMessage oldestMsg = itemAdapter.getThirdMessage();
            if (null == oldestMsg) {
                mBinding.refreshLayout.setRefreshing(false);
                return;
            }
            imConversation.queryMessages(oldestMsg.getMessageId(), oldestMsg.getTimestamp(), 1000, new
                    AVIMMessagesQueryCallback() {
                        @Override
                        public void done(List<AVIMMessage> list, AVIMException e) {
                            // The spinner stops on every reply, including errors, before the error
                            // is checked.
                            mBinding.refreshLayout.setRefreshing(false);
                            if (filterException(e)) {
                                if (null != list && list.size() > 0) {
                                    itemAdapter.addHistoryMessages(list);
                                    itemAdapter.notifyDataSetChanged();
                                    // Scrolls to index list.size() - 1. For example, when 20 older
                                    // messages arrive, row 19 is placed at the top edge.
                                    layoutManager.scrollToPositionWithOffset(list.size() - 1, 0);
                                }
                            }
                        }
                    });
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView has to run before updateConversation, because the fetch callback writes into
        // itemAdapter and layoutManager.
        initView();

        // The client is looked up by the stored user id as a string. A null conversation leaves
        // imConversation unset, and no messages are fetched.
        AVIMConversation conversation = AVIMClient.getInstance(String.valueOf(
                SpUtils.get(mActivity, "USER_ID", Long.valueOf(0)))).
                getConversation(mConversationId);
        updateConversation(conversation);
        mHandler = new PlayerMessageHandler(this);
    }

    /**
     * 更新开始播放的状态
     */
    public void updateStatus(String currentId, int status) {

        // Clears playStatus on every row and keeps the last row whose message id equals currentId,
        // so at most one row keeps a status. The event handlers pass 1 on play, 2 on pause and 3
        // on stop.
        YZIMMessage currentItem = null;
        for (YZIMMessage message : itemAdapter.items) {
            message.playStatus = 0;
            if (message.message.getMessageId() != null &&
                    message.message.getMessageId().equals(currentId)) {
                currentItem = message;
            }
        }

        int index = -1;
        if (currentItem != null) {
            index = itemAdapter.items.indexOf(currentItem);
        }

        // A list refresh is requested only when a matching row was found.
        if (index != -1) {
            itemAdapter.items.get(index).playStatus = status;
            itemAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.liveRoomRecycler.setLayoutManager(layoutManager);
        itemAdapter = new LiveRoomMessageAdapter(mPresenter, mActivity, mLiveId, ownerId);
        itemAdapter.setRecycledPoolSizes(mBinding.liveRoomRecycler);
        // The cast below turns off change animations, so frequent progress refreshes of a single
        // row don't cross-fade it.
        mBinding.liveRoomRecycler.setAdapter(itemAdapter);
        ((SimpleItemAnimator) mBinding.liveRoomRecycler.getItemAnimator()).setSupportsChangeAnimations(false);

        // Read here so commands can go through if the service is already up. onResume reads it
        // again once the service is ready.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The notification tag added here is removed again in onPause.
        if (null != imConversation) {
            LCIMNotificationUtils.addTag(imConversation.getConversationId());
        }

        // 启动注册播放器监听器
        executorService.execute(() -> {
            // 等待播放器初始化完毕
            while (!JalvevelApplication.musicServiceReady) {
                // Polls every 300 ms on the worker thread, so the UI thread never blocks on this
                // wait.
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();

            try {
                // 注册播放器
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        // The back-to-position button smoothly scrolls to the row of currentMsgId. Nothing happens
        // when no row matches.
        mBinding.backToPlayPosBtn.setOnClickListener(v -> {
            int index = getIndex();
            if (index != -1) {
                mBinding.liveRoomRecycler.smoothScrollToPosition(index);
            }
        });
    }

    /**
     * Linear search for the first row whose message id equals currentMsgId, skipping rows without
     * an id. It returns -1 when currentMsgId is empty or not found. For example, rows with ids
     * [null, null, a, b] and currentMsgId b give 3.
     */
    private int getIndex() {
        int index = -1;
        if (!TextUtils.isEmpty(currentMsgId)) {
            for (int i = 0; i < itemAdapter.items.size(); i++) {
                if (itemAdapter.items.get(i).message.getMessageId() != null &&
                        itemAdapter.items.get(i).message.getMessageId().equals(currentMsgId)) {

                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * The same search for any given id. It is used for the saved listening position and for
     * recalled messages.
     */
    private int getIndex(String currentMessageId) {
        int index = -1;
        if (!TextUtils.isEmpty(currentMessageId)) {
            for (int i = 0; i < itemAdapter.items.size(); i++) {
                if (itemAdapter.items.get(i).message.getMessageId() != null &&
                        itemAdapter.items.get(i).message.getMessageId().equals(currentMessageId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the chat audio helper, removes the notification tag and unregisters the player
        // callback, undoing what onResume set up.
        LCIMAudioHelper.getInstance().stopPlayer();
        if (null != imConversation) {
            LCIMNotificationUtils.removeTag(imConversation.getConversationId());
        }

        try {

            if (mMusicPlayerService != null && mPlayerListener != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow stops the executor from accepting work and interrupts a task that is still
        // running.
        executorService.shutdownNow();
    }

    /**
     * Pull-to-refresh and the blocking dialog start only once a conversation exists. The fetch
     * callback dismisses the dialog.
     */
    private void updateConversation(AVIMConversation conversation) {
        if (null != conversation) {
            imConversation = conversation;
            mBinding.refreshLayout.setEnabled(true);
            showProgress();
            fetchMessages();
        }
    }

    private void fetchMessages() {
        // Loads the most recent 500 messages, then prepends two locally built text messages. Index
        // 0 holds the live title with startTime and role 100 attributes; index 1 holds only role
        // 101. A history of 500 messages therefore becomes 502 rows, with every server message
        // shifted down by two.
        imConversation.queryMessages(500, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> list, AVIMException e) {
                dismissProgress();
                if (filterException(e)) {
                    List<AVIMMessage> messages = new ArrayList<>(list);
                    if (messages != null) {
                        AVIMTextMessage textMessage = new AVIMTextMessage();
                        textMessage.setText(mLiveTitle);
                        Map<String, Object> attrMap = new HashMap<String, Object>();
                        attrMap.put("startTime", mLiveStartTime);
                        attrMap.put("role", 100);

                        textMessage.setAttrs(attrMap);
                        messages.add(0, textMessage);

                        AVIMTextMessage textMessage1 = new AVIMTextMessage();
                        Map<String, Object> attrMap1 = new HashMap<String, Object>();
                        attrMap1.put("role", 101);
                        textMessage1.setAttrs(attrMap1);
                        messages.add(1, textMessage1);
                    } else {
                        messages = new ArrayList<>();
                        AVIMTextMessage textMessage = new AVIMTextMessage();
                        textMessage.setText(mLiveTitle);
                        Map<String, Object> attrMap = new HashMap<String, Object>();
                        attrMap.put("startTime", mLiveStartTime);
                        attrMap.put("role", 100);

                        textMessage.setAttrs(attrMap);
                        messages.add(textMessage);

                        AVIMTextMessage textMessage1 = new AVIMTextMessage();
                        Map<String, Object> attrMap1 = new HashMap<String, Object>();
                        attrMap1.put("role", 101);
                        textMessage1.setAttrs(attrMap1);
                        messages.add(textMessage1);
                    }

                    // setMessages replaces the adapter contents, and scrolling follows directly in
                    // the same callback.
                    itemAdapter.setMessages(messages);
                    dismissProgress();
                    // Scroll choice: a first-in flag of 1 goes to the title row. Otherwise an
                    // empty saved id goes to the last row, and a saved id goes to that message
                    // through scrollToPos.
                    if(mFirstInFlag != null && mFirstInFlag == 1) {
                        scrollToTop();
                    } else if(lastListeningPosMsgId.equals("")){
                        scrollToBottom(); // 最后一行
                    } else {
                        scrollToPos();
                    }
                    clearUnreadConut();

                    // 更新播放状态
                    try {
                        // Restores the play marker when the service is playing (255) or paused
                        // (259) audio from this same live room. arg1 of the service's current
                        // message indexes song_list, and that entry's msgId names the row to mark.
                        if (MusicService.playStatus == 255 ||
                                MusicService.playStatus == 259) {
                            if (mMusicPlayerService == null) return;
                            Message message = mMusicPlayerService.getCurrentMessage();
                            MusicServiceBean serviceBean = (MusicServiceBean) message.obj;

                            if (serviceBean != null && !TextUtils.isEmpty(serviceBean.origin) &&
                                    serviceBean.origin.equals("AUDIO_SOURCE_LIVE_ROOM") &&
                                    serviceBean.liveId != null && serviceBean.liveId.equals(mLiveId)) {

                                int currentPos = mMusicPlayerService.getCurrentMessage().arg1;
                                if (currentPos < serviceBean.song_list.size()) {
                                    PlayMusicBean bean = serviceBean.song_list.get(currentPos);
                                    // realPos has to fall inside the loaded list before the marker
                                    // is set.
                                    if (messages.size() > bean.realPos) {

                                        // The marker is set after animateDuration milliseconds,
                                        // using the value the field holds when this call is made.
                                        // Player status 255 becomes row status 1, and 259 becomes
                                        // 2.
                                        mBinding.liveRoomRecycler.postDelayed(() -> {
                                            if (MusicService.playStatus == 255) {
                                                currentMsgId = bean.msgId;
                                                updateStatus(currentMsgId, 1);
                                            } else if (MusicService.playStatus == 259) {
                                                currentMsgId = bean.msgId;
                                                updateStatus(currentMsgId, 2);
                                            }
                                        }, animateDuration);
                                    }
                                }
                            }
                        }
                    } catch (RemoteException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Jumps to the saved listening message, then flashes its bubble once the layout pass queued
     * behind the scroll has run. The row found there is cast to AudioViewHolder, so the saved id
     * is expected to name an audio row.
     */
    private void scrollToPos() {
        int index = getIndex(lastListeningPosMsgId);
        if (index != -1) {
            layoutManager.scrollToPositionWithOffset(index, 0);
            mBinding.liveRoomRecycler.post(() -> {
                LiveRoomMessageAdapter.AudioViewHolder currentHolder = (LiveRoomMessageAdapter
                        .AudioViewHolder) mBinding.liveRoomRecycler.findViewHolderForAdapterPosition(index);

                if (currentHolder != null) {
                    if (currentHolder.getBinding() != null) {
                        if (currentHolder.getBinding().playButton != null) {
                            // Sets the play button path to 2 through the button's own message
                            // queue.
                            currentHolder.getBinding().playButton.post(() ->
                                    currentHolder.getBinding().playButton.setPath(2));
                        }
                    }

                    // 改图
                    AnimationDrawable drawable = new AnimationDrawable();
                    // Four 200 ms frames alternate the changed and the normal left bubble, played
                    // once. Any drawable that fails to load is left out of the animation.
                    Drawable d11 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left_change);
                    Drawable d1 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left);
                    Drawable d22 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left_change);
                    Drawable d2 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left);
                    if (d11 != null) {
                        drawable.addFrame(d11, 200);
                    }
                    if (d1 != null) {
                        drawable.addFrame(d1, 200);
                    }
                    if (d22 != null) {
                        drawable.addFrame(d22, 200);
                    }
                    if (d2 != null) {
                        drawable.addFrame(d2, 200);
                    }
                    drawable.setOneShot(true);
                    currentHolder.getBinding().leftLayoutContent.setBackground(drawable);
                    // The animation is started from a pre-draw listener, so it begins when the
                    // view is about to draw with the new background.
                    currentHolder.getBinding().leftLayoutContent.getViewTreeObserver().addOnPreDrawListener(() -> {
                        drawable.start();
                        return true;
                    });

                    // Adds the frame lengths to animateDuration on top of what it already holds.
                    // With all four frames present that adds 4 × 200 = 800 ms.
                    for (int i = 0; i < drawable.getNumberOfFrames(); i++) {
                        animateDuration += drawable.getDuration(i);
                    }
                    // After that delay, the plain chat_left background replaces the animation.
                    currentHolder.getBinding().leftLayoutContent.postDelayed(() -> {
                        currentHolder.getBinding().leftLayoutContent.setBackgroundResource(R
                                .drawable.chat_left);
                    }, animateDuration);
                }
            });
        }
    }

    /**
     * Row 0 is the locally built title row.
     */
    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * Returns true when there is no error. On an error it logs it and shows its message as a
     * toast, and callers then skip their result handling.
     */
    private boolean filterException(Exception e){
        if (null != e){
            LCIMLogUtils.logException(e);
            ToastUtils.showToast(mActivity, e.getMessage());
        }
        return null == e;
    }

    /**
     * Marks the conversation read only when it has unread messages. It runs after the first load
     * and after each incoming message.
     */
    private void clearUnreadConut() {
        if (imConversation.getUnreadMessagesCount() > 0){
            imConversation.read();
        }
    }

    /**
     * Scrolls so that the last adapter row sits at the top edge.
     */
    private void scrollToBottom() {
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    /**
     * Appends an incoming message only if it belongs to this conversation, then scrolls to the end
     * and marks it read. It runs on the thread the event was posted from.
     */
    @Subscribe
    public void onEvent(final LCIMIMTypeMessageEvent messageEvent){
        if (null != imConversation && null != messageEvent
                && imConversation.getConversationId().equals(messageEvent.conversation.getConversationId())){
            itemAdapter.addMessage(messageEvent.message);
            itemAdapter.notifyDataSetChanged();
            scrollToBottom();
            clearUnreadConut();
        }
    }

    /**
     * Toggles playback for a tapped row by reading MusicService.playStatus. Playing with the same
     * row sends 259, and paused with the same row sends 280. Another row while playing or paused,
     * or an idle (-1) or released (260) player, sends 255 with the bean as JSON. Other status
     * values send nothing. The owner id is set on the bean first, so every start command carries
     * it.
     */
    @Override
    public void showPlayItem(int position, MusicServiceBean info, String msgId) {
        info.userId = ownerId;

        if (mMusicPlayerService != null) {
            try {
                // 有歌曲在播放
                if (MusicService.playStatus == 255) {

                    // 判断当前是否播放按钮
                    if (msgId.equals(currentMsgId)) {
                        mMusicPlayerService.sendCommand(259, "");
                    } else {
                        mMusicPlayerService.sendCommand(255,
                                GsonUtils.getGson().toJson(info));
                    }
                } else if (MusicService.playStatus == 259) { // 歌曲被暂停

                    // 判断当前是否播放按钮
                    if (msgId.equals(currentMsgId)) {
                        mMusicPlayerService.sendCommand(280, "");
                    } else {
                        mMusicPlayerService.sendCommand(255,
                                GsonUtils.getGson().toJson(info));
                    }
                } else if (MusicService.playStatus == -1
                        || MusicService.playStatus == 260) { // 播放实例处于空闲或者是已经释放
                    mMusicPlayerService.sendCommand(255,
                            GsonUtils.getGson().toJson(info));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 播放器事件：类型为 2 时标记当前消息为暂停
     */
    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (event != null) {
            if (event.eventAction == 2) {
                // Posted to the recycler so the adapter is changed on the UI thread.
                mBinding.liveRoomRecycler.post(() -> updateStatus(currentMsgId, 2));
            }
        }
    }

    /**
     * 语音播放开始
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Only events tagged with this room's origin string and live id, as playAudio sets them,
        // update currentMsgId. The row update is posted to the UI thread.
        if (event != null) {
            if (event.origin.equals("AUDIO_SOURCE_LIVE_ROOM")  && itemAdapter.items != null &&
                   event.liveId.equals(mLiveId)) {

                currentMsgId = event.msgId;
                mBinding.liveRoomRecycler.post(() -> updateStatus(currentMsgId, 1));
            }
        }
    }

    /**
     * 语音播放暂停
     */
    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null) {

            // Also requires event.position to be within the row count before the message is marked
            // paused (2).
            if (event.origin.equals("AUDIO_SOURCE_LIVE_ROOM") && event.liveId.equals(mLiveId)
                    && itemAdapter.items != null && itemAdapter.items.size() > event.position) {

                currentMsgId = event.msgId;
                mBinding.liveRoomRecycler.post(() -> updateStatus(currentMsgId, 2));
            }
        }
    }

    /**
     * 语音播放停止
     */
    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null) {
            // Same checks as the pause event, but the row is marked stopped (3).
            if (event.origin.equals("AUDIO_SOURCE_LIVE_ROOM") && event.liveId.equals(mLiveId)
                    && itemAdapter.items != null && itemAdapter.items.size() > event.position) {
                currentMsgId = event.msgId;
                mBinding.liveRoomRecycler.post(() -> updateStatus(currentMsgId, 3));
            }
        }
    }

    /**
     * 语音播放时间
     */
    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        if (event != null) {

            // Progress is dropped while enableUpdateProgress is false, that is, from
            // showStopProgress until the next matching showUpdate. The bean's currentPos also has
            // to be inside the row count.
            if (event.origin.equals("AUDIO_SOURCE_LIVE_ROOM") && event.liveId.equals(mLiveId)
                    && itemAdapter.items != null && itemAdapter.items.size() > event.infoBean.getCurrentPos()
                    && enableUpdateProgress) {
                currentBean = event.infoBean;
                mBinding.liveRoomRecycler.post(() -> showUpdataPage(currentBean));
            }
        }
    }

    /**
     * Copies status, duration and progress from the bean onto the currentMsgId row and refreshes
     * only that row. Player status 255 becomes 1, 259 becomes 2, 260 becomes 3, and any other
     * value becomes -1. No row is touched when currentMsgId has no match.
     */
    private void showUpdataPage(MusicInfoBean bean) {
        int index = getIndex();
        if (index != -1) {
            int status = -1;
            if (bean.getCurrentMusicStatus() == 255) {
                status = 1;
            } else if (bean.getCurrentMusicStatus() == 259) {
                status = 2;
            } else if (bean.getCurrentMusicStatus() == 260) {
                status = 3;
            }
            itemAdapter.items.get(index).playStatus = status;
            itemAdapter.items.get(index).duration = bean.getDuration();
            itemAdapter.items.get(index).progress = bean.getProgeress();
            itemAdapter.items.get(index).duration = bean.getDuration();

            itemAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void showLiveDetailPage() {
        // Closes the host activity instead of opening a separate page.
        mActivity.finish();
    }

    /**
     * If the service is playing or paused audio with this live id, it sends 291 with only the last
     * song as JSON; for example, with three songs, songs.get(2) is sent. If it is playing another
     * source, or nothing is playing or paused, the whole list starts at pos through playAudio.
     * Nothing is sent when the service is missing, or when it is playing or paused but holds no
     * bean.
     */
    @Override
    public void addData(int pos, int currentPos, ArrayList<PlayMusicBean> songs, String backgroundUrl, Long liveId) {
        try {

            if (mMusicPlayerService != null) {
                Message message = mMusicPlayerService.getCurrentMessage();
                MusicServiceBean serviceBean = (MusicServiceBean) message.obj;

                // 判断是否有音频在播放
                if (MusicService.playStatus == 255 ||
                        MusicService.playStatus == 259) {

                    if (serviceBean != null) {
                        LogUtils.debug("tag", "musicServiceBean = " + serviceBean.toString());
                        String origin = serviceBean.origin;
                        Long serviceLiveId = serviceBean.liveId;
                        if (!TextUtils.isEmpty(origin) && origin.equals("AUDIO_SOURCE_LIVE_ROOM") &&
                                serviceLiveId != null && serviceLiveId.equals(liveId)) {

                            mMusicPlayerService.sendCommand(291, GsonUtils.getGson().
                                    toJson(songs.get(songs.size() - 1)));
                        } else { // 当前直播间列表无音频在播放
                            playAudio(pos, songs, backgroundUrl, liveId);
                        }
                    }
                } else { // 没有歌曲在播放
                    playAudio(pos, songs, backgroundUrl, liveId);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the start payload: position, song list, background, owner id, plus the origin tag and
     * live id. The play, pause, stop and seek handlers and fetchMessages match on that tag and id
     * to recognise this room's audio.
     */
    public void playAudio(int pos, ArrayList<PlayMusicBean> songs, String backgroundUrl, Long liveId) {
        MusicServiceBean bean = new MusicServiceBean();
        bean.position = pos;
        bean.song_list = songs;
        bean.origin = "AUDIO_SOURCE_LIVE_ROOM";
        bean.backgroundUrl = backgroundUrl;
        bean.userId = ownerId;
        bean.liveId = liveId;

        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Goes to the self page when the tapped id equals the stored user id, otherwise to the
     * other-user page. The id is passed as the USER_ID extra.
     */
    @Override
    public void showUserHomePage(Long userId) {
        Class<?> activity = this.userId.equals(userId) ? SelfHomeActivity.class : OthersHomeActivity.class;
        Intent intent = new Intent(mActivity, activity);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUpdate(int progress, int currentPos, int duration, String msgId) {
        // Acts only on the row currently playing: it re-enables progress updates and sends 270
        // with the new progress as text. Other message ids are ignored.
        if (currentMsgId.equals(msgId)) {
            enableUpdateProgress = true;
            MusicInfoBean bean = new MusicInfoBean();
            bean.setProgeress(progress);
            bean.setDuration(duration);
            bean.setCurrentPos(currentPos);
            bean.setMsgId(msgId);
            try {
                if (mMusicPlayerService != null) {
                    mMusicPlayerService.sendCommand(270, String.valueOf(progress));
                }

            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void recallMsg(AVIMMessage msg) {

    }

    @Override
    public void showStopProgress() {
        // Stops seek events from writing to the row until showUpdate turns updates back on.
        enableUpdateProgress = false;
    }

    /**
     * Holds the fragment weakly, so queued messages don't keep it alive, and drops messages once
     * it is gone. 255, 259 and 260 are consumed without action; other codes go to the base
     * Handler.
     */
    private static class PlayerMessageHandler extends Handler {
        private final WeakReference<ListenerPerspectiveLiveRoomFragment> fragment;


        private PlayerMessageHandler(ListenerPerspectiveLiveRoomFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            ListenerPerspectiveLiveRoomFragment fragment = this.fragment.get();
            if (fragment == null) {
                return;
            }
            switch (msg.what) {
                case 255:

                    break;
                case 259:
                    break;
                case 260:

                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Callback registered in onResume and removed in onPause. It answers status 260 by sending
     * command 260 back to the service, then passes the message to mHandler, which
     * onActivityCreated has already created.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {

        @Override
        public void onMessage(int status, Message msg) throws RemoteException {

            if (status == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }

            // 通知消息发送给 handler
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Removes a recalled message of this conversation from the list, unless it is the message
     * currently marked as playing, which stays.
     */
    @Subscribe
    public void onEvent(YZIMMessageRecallEvent event) {
        if (null != imConversation && null != event
                && imConversation.getConversationId().equals(event.conversation.getConversationId())){

            if (!currentMsgId.equals(event.avimMessage.getMessageId())) { // 撤回的不是当前在播放的消息
                int index = getIndex(event.avimMessage.getMessageId());
                if(index != -1) {
                    itemAdapter.items.remove(index);
                    itemAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Total milliseconds of highlight frames added by scrollToPos. fetchMessages uses it as the
     * delay before restoring the play marker, and scrollToPos uses it as the delay before
     * resetting the bubble.
     */
    int animateDuration = 0;
    /**
     * Shows the dialog only if it isn't already showing, so repeated calls don't stack dialogs.
     */
    private void showProgress() {
        if (progressAlertDialog != null && !progressAlertDialog.isShowing()) {
            progressAlertDialog.show();
        }
    }

    /**
     * Dismisses only while showing, so the second dismiss in the fetch callback has no effect.
     */
    private void dismissProgress() {
        if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
            progressAlertDialog.dismiss();
        }
    }
}
