/*
 * Shows a LeanCloud IM conversation for one live room as a chat list, loads its history, and lets
 * the user send text, image, audio and video messages into it. After the history loads, it
 * prepends two locally built items, then appends this user's stored unsent messages from greenDAO
 * as failed rows. Sending goes client open, then join, then send; each failure stores a row keyed
 * by the message timestamp, and each success deletes that row. Playback state from the music
 * service reaches the list through EventBus events and a remote callback, which set the status of
 * the item whose id is in currentMsgId. Lifecycle order matters: onCreate reads the arguments,
 * onCreateView registers for EventBus, onActivityCreated builds the adapter and fetches, onResume
 * registers the player callback and onPause unregisters it.
 */
package com.jalvevel.med.live;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Observable;
import org.greenrobot.eventbus.EventBus;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import rx.Subscriber;

import cn.leancloud.chatkit.event.LCIMIMTypeMessageEvent;
import cn.leancloud.chatkit.event.LCIMMessageResendEvent;
import cn.leancloud.chatkit.event.YZIMConversationKickMemberEvent;
import cn.leancloud.chatkit.event.YZIMMessageWithdrawEvent;
import cn.leancloud.chatkit.event.YZQAndAMessageEvent;
import cn.leancloud.chatkit.utils.LCIMAudioHelper;
import cn.leancloud.chatkit.utils.LCIMLogUtils;
import cn.leancloud.chatkit.utils.LCIMNotificationUtils;
import cn.leancloud.chatkit.utils.LCIMPathUtils;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVFile;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMReservedMessageType;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessageRecalledCallback;
import com.avos.avoscloud.im.v2.callback.AVIMMessagesQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMAudioMessage;
import com.avos.avoscloud.im.v2.messages.AVIMImageMessage;
import com.avos.avoscloud.im.v2.messages.AVIMRecalledMessage;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.avos.avoscloud.im.v2.messages.AVIMVideoMessage;
import com.guoxiaoxing.phoenix.compress.video.VideoCompressor;
import com.guoxiaoxing.phoenix.compress.video.format.MediaFormatStrategyPresets;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.AnchorPerspectiveLiveRoomBinding;
import com.jalvevel.med.dao.UnSendMsgBeanDao;
import com.jalvevel.med.live.data.bean.ListenPosRecordBean;
import com.jalvevel.med.live.data.bean.MusicInfoBean;
import com.jalvevel.med.live.data.bean.SendImgMsg;
import com.jalvevel.med.live.data.bean.UnSendMsgBean;
import com.jalvevel.med.live.data.bean.YZIMMessage;
import com.jalvevel.med.live.event.BottomBarTaggedEvent;
import com.jalvevel.med.live.event.BottomBarTextEvent;
import com.jalvevel.med.live.event.IndexedPayload;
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
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.VideoDurationFilter;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.UploadVideoDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import net.bither.util.NativeUtil;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the LiveRoomView contract, so the presenter passed to setPresenter calls back into
 * showPlayItem, addData, showUpdate, recallMsg and the other overrides below. Most state lives in
 * fields shared between EventBus handlers, SDK callbacks and the adapter.
 */
public class AnchorPerspectiveLiveRoomFragment extends BaseFragment implements LiveRoomContract2.LiveRoomView {

    /**
     * Bundle keys that newInstance writes and onCreate reads back. The two sides must use the same
     * key and the same put/get type.
     */
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE = "ARG_ROLE";
    private static final String ARG_LIVE_STATUS = "ARG_LIVE_STATUS";
    private static final String ARG_LIVE_START_TIME = "ARG_LIVE_START_TIME";
    private static final String ARG_LIVE_TITLE = "ARG_LIVE_TITLE";
    private static final String ARG_FIRST_IN_FLAG = "ARG_FIRST_IN_FLAG";
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_OWNER_ID = "ARG_OWNER_ID";

    /**
     * Request codes for the system camera and gallery intents; onActivityResult switches on these
     * and on the two Matisse codes below, so all four must stay distinct.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 0x01;
    private static final int REQUEST_IMAGE_PICK = 0x02;

    private static final int REQUEST_CODE_CHOOSE = 1000;
    private static final int REQUEST_CODE_CHOOSE_VIDEO = 2000;

    /**
     * Set only by updateConversation. Event handlers and onResume/onPause null-check it because
     * events can arrive before the conversation is known.
     */
    protected AVIMConversation imConversation;

    /**
     * Written by dispatchTakePictureIntent just before the camera starts, and read when
     * REQUEST_IMAGE_CAPTURE returns. A second capture before the result would overwrite it.
     */
    protected String localCameraPath;

    protected LinearLayoutManager layoutManager;
    private String mConversationId;
    private Integer mRole;
    private Integer mLiveStatus;
    private String mLiveStartTime;
    private String mLiveTitle;
    private AnchorPerspectiveLiveRoomBinding mBinding;
    private LiveRoomContract2.LiveRoomPresenter mPresenter;
    private String userId;
    private LiveRoomMessageAdapter2 itemAdapter;
    private HHProgressAlertDialog progressAlertDialog;
    private Long mLiveId;
    private Integer mFirstInFlag;
    private String sentAudioPath;
    private String sentImgPath;
    private UploadVideoDialog uploadVideoDialog;
    /**
     * Created in onActivityCreated and fed only by mPlayerListener, which moves player messages
     * from the binder thread onto the main looper.
     */
    public MessageHandler mHandler;

    /**
     * Id of the live-room message the music service is handling. Play, pause and stop events set
     * it. It starts empty, and while empty getIndex() returns -1, so the back-to-position button
     * and showUpdataPage do nothing.
     */
    private String currentMsgId = "";
    /**
     * Gate for seek-driven progress updates. showStopProgress clears it, and showUpdate sets it
     * again only for the current message.
     */
    private boolean enableUpdateProgress = true;
    private MusicInfoBean currentBean;
    /**
     * Message id loaded from the listen-position record in onCreate. Left empty, it makes
     * fetchMessages scroll to the bottom; otherwise scrollToPos scrolls to and blinks that
     * message.
     */
    private String lastListeningPosMsgId = "";
    private String TAG;
    private Long ownerId;

    /**
     * The Integer and Long parameters are unboxed by putInt and putLong, so passing null for role,
     * liveStatus, firstInFlag, liveId or ownerId throws a NullPointerException here.
     */
    public static AnchorPerspectiveLiveRoomFragment newInstance(String convid, Integer role, String liveTitle, String liveStartTime, Integer liveStatus, Long liveId, Integer firstInFlag, Long ownerId) {
        AnchorPerspectiveLiveRoomFragment fragment = new AnchorPerspectiveLiveRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, convid);
        args.putInt(ARG_ROLE, role);
        args.putInt(ARG_LIVE_STATUS, liveStatus);
        args.putInt(ARG_FIRST_IN_FLAG, firstInFlag);
        args.putLong(ARG_LIVE_ID, liveId);
        args.putLong(ARG_OWNER_ID, ownerId);
        args.putString(ARG_LIVE_TITLE, liveTitle);
        args.putString(ARG_LIVE_START_TIME, liveStartTime);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, every field stays null. The later mLiveStatus comparisons in
        // onViewCreated would then unbox null and throw.
        if (getArguments() != null) {
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
            mRole = getArguments().getInt(ARG_ROLE);
            mLiveStatus = getArguments().getInt(ARG_LIVE_STATUS);
            mLiveStartTime = getArguments().getString(ARG_LIVE_START_TIME);
            mLiveTitle = getArguments().getString(ARG_LIVE_TITLE);
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mFirstInFlag = getArguments().getInt(ARG_FIRST_IN_FLAG);
            ownerId = getArguments().getLong(ARG_OWNER_ID);

            //保存的最后收听的音频Id
            ListenPosRecordBean savedListeningPos = JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().load(mLiveId);
            // The record is loaded by primary key mLiveId. When there is no record, the id stays
            // empty and the list opens at the bottom instead of at the saved message.
            if (savedListeningPos != null)
                lastListeningPosMsgId = savedListeningPos.getMsgId();
        }
        TAG = mActivity.getClass().getSimpleName();
        // One worker thread, used only by onResume to wait for the music service. onDestroy shuts
        // it down.
        mExecutorService = Executors.newSingleThreadExecutor();

        // Both dialogs are non-cancelable, so only code (dismissProgress and dismissUploadVideo)
        // closes them. The video dialog's cancel view is wired in compressVideo.
        progressAlertDialog = new HHProgressAlertDialog(mActivity);
        progressAlertDialog.setCancelable(false);

        uploadVideoDialog = new UploadVideoDialog(mActivity);
        uploadVideoDialog.setCancelable(false);
    }

    private ExecutorService mExecutorService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created from the inflated root, and EventBus registration is tied to the
        // view. It is removed in onDestroyView, so subscriber methods that touch mBinding only run
        // while the view exists.
        View root = inflater.inflate(R.layout.fragment_anchor_perspective_live_room, container, false);
        mBinding = DataBindingUtil.bind(root);
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void setPresenter(LiveRoomContract2.LiveRoomPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Pull-to-refresh loads older history. The anchor message comes from the adapter's
        // getThirdMessage, and a null anchor just stops the spinner.
        mBinding.refreshLayout.setOnRefreshListener(() -> {
            AVIMMessage message = itemAdapter.getThirdMessage();
            if (message == null) {
                mBinding.refreshLayout.setRefreshing(false);
            } else {
                // Asks the conversation for up to 500 messages older than the anchor's id and
                // timestamp. The callback always stops the spinner first, so a failed query does
                // not leave it running.
                imConversation.queryMessages(message.getMessageId(), message.getTimestamp(), 500,
                        new AVIMMessagesQueryCallback() {
                            @Override
                            public void done(List<AVIMMessage> messages, AVIMException e) {
                                mBinding.refreshLayout.setRefreshing(false);
                                if (filterException(e)) {
                                    if (null != messages && messages.size() > 0) {
                                        itemAdapter.insertHistory(messages);
                                        itemAdapter.notifyDataSetChanged();
                                        // The scroll target is the number of loaded messages minus
                                        // one. For example, 20 loaded messages scroll to position
                                        // 19 with zero offset.
                                        layoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                                    } else {
                                        ToastUtils.show(mActivity, mActivity.getResources().getString(R
                                                .string.no_more_history_data));
                                    }
                                }
                            }
                        });
            }
        });

        // Live statuses 3 to 6 hide the input bar and show the back-to-playing-position button;
        // any other value shows the input bar instead.
        if (mLiveStatus == 3 || mLiveStatus == 4 || mLiveStatus == 5 || mLiveStatus == 6) {
            mBinding.inputBottomBar.setVisibility(View.GONE);
            mBinding.backToPlayPosBtn.setVisibility(View.VISIBLE);
        } else {
            mBinding.inputBottomBar.setVisibility(View.VISIBLE);
            mBinding.backToPlayPosBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters here: initView builds the adapter before updateConversation, because
     * fetchMessages and the refresh listener use itemAdapter and layoutManager.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The user id is stored as a long in SharedPreferences. A missing value becomes the string
        // "0", and that string is used for the IM client and the unsent-message query.
        userId = String.valueOf(SpUtils.get(mActivity, "USER_ID", 0L));
        updateConversation(
                AVIMClient.getInstance(userId).getConversation(mConversationId));
        // Created after the fetch starts but before onResume, so mPlayerListener, which posts to
        // mHandler, only receives callbacks once it exists.
        mHandler = new MessageHandler(this);
    }

    /**
     * Holds the fragment weakly so queued messages do not keep a destroyed fragment alive. What
     * values 255, 259 and 260 are consumed with no action; all others go to the default Handler.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<AnchorPerspectiveLiveRoomFragment> fragmentRef;

        private MessageHandler(AnchorPerspectiveLiveRoomFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            AnchorPerspectiveLiveRoomFragment fragmentView = fragmentRef.get();
            switch (msg.what) {
                case 255:
                case 259:
                case 260:
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }

    /**
     * Marks one item's play status and clears the rest. Each item's playStatus is reset to 0, the
     * last item whose id equals msgId is remembered, and only that one gets status. For example,
     * items A, B, C with msgId B and status 1 end as A=0, B=1, C=0, followed by one
     * notifyDataSetChanged. When no id matches, the items are reset but no refresh is sent.
     */
    private void updateStatus(String msgId, int status) {
        YZIMMessage findMessage = null;
        for (YZIMMessage message : itemAdapter.items) {
            message.playStatus = 0;
            if (message.message.getMessageId() != null && message.message.getMessageId().equals(msgId)) {
                findMessage = message;
            }
        }
        int index;
        if (findMessage != null) {
            index = itemAdapter.items.indexOf(findMessage);
        } else {
            index = -1;
        }

        if (index != -1) {
            itemAdapter.items.get(index).playStatus = status;
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Total length in milliseconds of the blink started by scrollToPos. fetchMessages reads it as
     * the delay for restoring the playing highlight. Each blink adds its frame durations, for
     * example four 200 ms frames add 800.
     */
    int animateDuration = 0;

    /**
     * The adapter receives the presenter, so setPresenter must have run before onActivityCreated.
     */
    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.liveRoomRv.setLayoutManager(layoutManager);
        itemAdapter = new LiveRoomMessageAdapter2(mPresenter, mActivity, mLiveId, ownerId);
        itemAdapter.configureRecycledPool(mBinding.liveRoomRv);
        mBinding.liveRoomRv.setAdapter(itemAdapter);

        //防止item闪烁
        mBinding.liveRoomRv.getItemAnimator().setChangeDuration(0);

        // This can still be null if the service is not ready. onResume fetches it again once
        // JalvevelApplication.musicServiceReady is true.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    /**
     * The music service may not be bound yet when the screen resumes, so the callback registration
     * runs on the worker thread.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null != imConversation) {
            LCIMNotificationUtils.addTag(imConversation.getConversationId());
        }


        // 等待音乐服务就绪后再注册回调
        mExecutorService.execute(() -> {
            // Polls the ready flag every 300 ms on the executor thread, so the main thread is
            // never blocked while waiting.
            while (true) {
                if (JalvevelApplication.musicServiceReady) {
                    break;
                }
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        // The button scrolls smoothly to the item whose id is currentMsgId, and does nothing when
        // that id is empty or no longer in the list.
        mBinding.backToPlayPosBtn.setOnClickListener(v -> {
            int index = getIndex();
            if (index != -1) {
                mBinding.liveRoomRv.smoothScrollToPosition(index);
            }
        });

    }

    /**
     * Linear search for currentMsgId. It returns the first matching position, or -1 for an empty
     * id, a miss, or items without an id (such as locally built rows whose id is null).
     */
    private int getIndex() {
        int index = -1;
        if (!TextUtils.isEmpty(currentMsgId)) {
            for (int i = 0; i < itemAdapter.items.size(); i++) {
                if (itemAdapter.items.get(i).message.getMessageId() != null && itemAdapter.items.get(i).message.getMessageId().equals(currentMsgId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Same search for an arbitrary id. scrollToPos and the recall callback use it; for example, an
     * id at position 7 of 30 items returns 7.
     */
    private int getIndex(String msgId) {
        int index = -1;
        if (!TextUtils.isEmpty(msgId)) {
            for (int i = 0; i < itemAdapter.items.size(); i++) {
                if (itemAdapter.items.get(i).message.getMessageId() != null && itemAdapter.items.get(i).message.getMessageId().equals(msgId)) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Mirrors onResume: stops any audio playing in the chat kit, removes the notification tag, and
     * unregisters the player callback so the service stops calling into a paused fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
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
        // shutdownNow stops the worker that onResume may have left polling for the music service.
        mExecutorService.shutdownNow();
    }

    /**
     * A null conversation leaves the fragment without a conversation: refresh stays as it was and
     * nothing is fetched. Otherwise the conversation id becomes the input bar's tag, which the
     * bottom-bar events are matched against.
     */
    private void updateConversation(AVIMConversation conversation) {
        if (null != conversation) {
            imConversation = conversation;
            mBinding.refreshLayout.setEnabled(true);
            mBinding.inputBottomBar.setTag(imConversation.getConversationId());
            showProgress();
            fetchMessages();
        }
    }

    /**
     * Loads the latest 1000 messages. The result is copied into a new ArrayList so that inserting
     * local items does not change the list the SDK handed back.
     */
    private void fetchMessages() {
        imConversation.queryMessages(1000, new AVIMMessagesQueryCallback() {
            @Override
            public void done(List<AVIMMessage> messageList, AVIMException e) {
                dismissProgress();
                if (filterException(e)) {
                    List<AVIMMessage> messages = new ArrayList<>(messageList);
                    if (messages != null) {
                        // Local header item: its text is the live title, and its attrs carry
                        // startTime and role 100. The adapter receives it as an ordinary text
                        // message without a server id.
                        AVIMTextMessage titleMessage = new AVIMTextMessage();
                        titleMessage.setText(mLiveTitle);
                        Map<String, Object> titleStartTime = new HashMap<>();
                        titleStartTime.put("startTime", mLiveStartTime);
                        titleStartTime.put("role", 100);
                        titleMessage.setAttrs(titleStartTime);
                        messages.add(0, titleMessage);

                        // Second local item with no text and role 101. Together with the header it
                        // occupies positions 0 and 1 ahead of the history.
                        AVIMTextMessage reminderMessage = new AVIMTextMessage();
                        Map<String, Object> reminderRole = new HashMap<>();
                        reminderRole.put("role", 101);
                        reminderMessage.setAttrs(reminderRole);
                        messages.add(1, reminderMessage);

                    } else {
                        messages = new ArrayList<>();
                        AVIMTextMessage titleMessage = new AVIMTextMessage();
                        titleMessage.setText(mLiveTitle);
                        Map<String, Object> titleStartTime = new HashMap<>();
                        titleStartTime.put("startTime", mLiveStartTime);
                        titleStartTime.put("role", 100);
                        titleMessage.setAttrs(titleStartTime);
                        messages.add(titleMessage);

                        AVIMTextMessage reminderMessage = new AVIMTextMessage();
                        Map<String, Object> reminderRole = new HashMap<>();
                        reminderRole.put("role", 101);
                        reminderMessage.setAttrs(reminderRole);
                        messages.add(reminderMessage);
                    }
                    // Unsent messages are added after setMessages, so they appear after the server
                    // history, in timestamp order.
                    itemAdapter.setMessages(messages);

                    dismissProgress();

                    //添加聊天列表后 获取未发送消息列表进行数据添加
                    addUnsendMessage();

                    // Scroll choice: a first-in flag of 1 opens at the top, an empty saved
                    // position opens at the bottom, and otherwise the list opens at the saved
                    // message.
                    if (mFirstInFlag != null && mFirstInFlag == 1) {
                        scrollToTop();
                    } else {
                        if (lastListeningPosMsgId.equals("")) {
                            scrollToBottom();
                        } else {
                            scrollToPos();
                        }
                    }

                    clearUnreadConut();

                    try {
                        // Restores the highlight when this screen opens during playback. The
                        // service's current message carries a MusicServiceBean in obj and a song
                        // index in arg1. Only a live-room source with this liveId counts. For
                        // example, arg1 = 2 in a 5-song list picks song_list.get(2), and its msgId
                        // becomes currentMsgId.
                        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                            if (mMusicPlayerService != null) {
                                MusicServiceBean serviceBean = (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj;
                                if (serviceBean != null && !TextUtils.isEmpty(serviceBean.origin)) {
                                    if (serviceBean.origin.equals("AUDIO_SOURCE_LIVE_ROOM") && serviceBean.liveId != null && serviceBean.liveId.equals(mLiveId)) {
                                        int index = mMusicPlayerService.getCurrentMessage().arg1;
                                        if (index < serviceBean.song_list.size()) {
                                            PlayMusicBean bean = serviceBean.song_list.get(index);
                                            if (bean != null && !TextUtils.isEmpty(bean.msgId)) {
                                                mBinding.liveRoomRv.postDelayed(() -> {
                                                    // The status is re-read when the delayed task runs:
                                                    // 255 gives item status 1, the same status play
                                                    // events set, and 259 gives status 2, the same
                                                    // status pause events set.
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
     * 获取未发送消息列表 回传
     */
    private void addUnsendMessage() {
        //数据库查询未发送数据传入列表显示
        QueryBuilder<UnSendMsgBean> qb = JalvevelApplication.getInstance().getDaoSession().getUnSendMsgBeanDao().queryBuilder();
        // Only rows for this conversation and this user are read, oldest first, so the failed rows
        // are appended in the order they were originally sent.
        qb.where(UnSendMsgBeanDao.Properties.convId.eq(mConversationId), UnSendMsgBeanDao.Properties.userId.eq(userId));
        qb.orderAsc(UnSendMsgBeanDao.Properties.timeStamp);
        List<UnSendMsgBean> unSendMsgList = qb.list();
        if (unSendMsgList != null && unSendMsgList.size() > 0) {
            for (UnSendMsgBean bean : unSendMsgList) {
                LogUtils.d(mActivity.TAG, "savedTimeStamp = " + bean.getTimeStamp());
                //未发送消息为文本
                if (bean.getMsgType() == -1) {
                    if (!TextUtils.isEmpty(bean.getTypeTxtContent())) {
                        resendTxt(bean);
                    }
                } else if (bean.getMsgType() == -2) {
                    if (!TextUtils.isEmpty(bean.getTypeImgPath())) {
                        resendImg(bean);
                    }
                } else if (bean.getMsgType() == -3) {
                    if (!TextUtils.isEmpty(bean.getTypeAudioPath())) {
                        resendAudio(bean);
                    }
                } else if (bean.getMsgType() == -4) {
                    if (!TextUtils.isEmpty(bean.getTypeAudioPath())) {
                        resendVideo(bean);
                    }
                }
            }
        }

    }

    /**
     * Rebuilds a failed video row. The saved id and timestamp are restored because the timestamp
     * is the unsent-table key: a later resend that succeeds deletes the row by this value. A
     * missing file only prints the exception, and no row is added.
     */
    private void resendVideo(UnSendMsgBean bean) {
        //数据库存储视频文件地址 并进行消息添加显示 移出列表显示未发送
        try {
            AVFile file = AVFile.withAbsoluteLocalPath("test", bean.getTypeAudioPath());
            AVIMVideoMessage audioMessage = new AVIMVideoMessage(file);
            Map<String, Object> attr = new HashMap<>();
            attr.put("role", mRole);
            audioMessage.setAttrs(attr);
            audioMessage.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
            audioMessage.setMessageId(bean.getMsgId());
            audioMessage.setFrom(userId);
            audioMessage.setConversationId(mConversationId);
            audioMessage.setTimestamp(bean.getTimeStamp());
            itemAdapter.addMessage(audioMessage);
            itemAdapter.refreshItems();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Rebuilds a failed audio row from the stored local path, with the same id and timestamp
     * restoring as for video. An IOException is logged and the row is skipped.
     */
    private void resendAudio(UnSendMsgBean bean) {
        //数据库存储音频文件地址 并进行消息添加显示 移出列表显示未发送
        try {
            sentAudioPath = bean.getTypeAudioPath();
            LogUtils.d("tag", "sentPath = " + sentAudioPath);
            AVIMAudioMessage audioMessage = new AVIMAudioMessage(sentAudioPath);
            Map<String, Object> attr = new HashMap<>();
            attr.put("role", mRole);
            audioMessage.setAttrs(attr);
            audioMessage.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
            audioMessage.setMessageId(bean.getMsgId());
            audioMessage.setFrom(userId);
            audioMessage.setConversationId(mConversationId);
            audioMessage.setTimestamp(bean.getTimeStamp());
            itemAdapter.addMessage(audioMessage);
            itemAdapter.refreshItems();
        } catch (IOException e) {
            LCIMLogUtils.logException(e);
        }

    }

    /**
     * Recompresses the stored image on an io thread, then adds the failed row on the main thread.
     * If the file is gone, neither onNext nor onCompleted fires, so no row appears.
     */
    private void resendImg(UnSendMsgBean bean) {
        //数据库查询是否有对应照片 对应照片重新压缩填入内容 添加到列表移出显示未发送
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(bean.getTypeImgPath())));
                NativeUtil.compressBitmap(bitmap, bean.getTypeImgPath());
                subscriber.onNext(new File(bean.getTypeImgPath()));
                subscriber.onCompleted();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                addFailedImage((File) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {

            }

            public void addFailedImage(File imageFile) {
                try {
                    AVIMImageMessage avimImageMessage = new AVIMImageMessage(imageFile);
                    Map<String, Object> attr = new HashMap<>();
                    attr.put("role", mRole);
                    avimImageMessage.setAttrs(attr);

                    avimImageMessage.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                    avimImageMessage.setMessageId(bean.getMsgId());
                    avimImageMessage.setFrom(userId);
                    avimImageMessage.setConversationId(mConversationId);
                    avimImageMessage.setTimestamp(bean.getTimeStamp());
                    itemAdapter.addMessage(avimImageMessage);
                    itemAdapter.refreshItems();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Text needs no file, so the row is rebuilt synchronously from the stored content, with status
     * failed and the stored id and timestamp.
     */
    private void resendTxt(UnSendMsgBean bean) {
        //未发送消息内容提取合成 移出列表显示未发送
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(bean.getTypeTxtContent());
        Map<String, Object> attr = new HashMap<>();
        attr.put("role", mRole);
        message.setAttrs(attr);
        message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
        message.setMessageId(bean.getMsgId());
        message.setFrom(userId);
        message.setConversationId(mConversationId);
        message.setTimestamp(bean.getTimeStamp());

        itemAdapter.addMessage(message);
        itemAdapter.refreshItems();
    }

    /**
     * Scrolls the saved message to the top, then waits one post for layout so its view holder
     * exists. The holder is cast to AudioViewHolder, so the saved id must belong to an audio item
     * at that position.
     */
    private void scrollToPos() {
        int index = getIndex(lastListeningPosMsgId);
        if (index != -1) {
            layoutManager.scrollToPositionWithOffset(index, 0);
            mBinding.liveRoomRv.post(() -> {
                LiveRoomMessageAdapter2.AudioViewHolder holder = (LiveRoomMessageAdapter2.AudioViewHolder) mBinding.liveRoomRv.findViewHolderForAdapterPosition(index);

                if (holder != null) {
                    if (holder.getBinding() != null && holder.getBinding().playButton != null) {
                        holder.getBinding().playButton.post(() -> holder.getBinding().playButton.setPath(2));
                    }

                    // 上次收听位置的气泡闪烁提示
                    AnimationDrawable animationDrawable = new AnimationDrawable();
                    // Four frames alternate between the changed and the normal left bubble, 200 ms
                    // each, and the animation is one-shot, so the bubble blinks twice and stops.
                    Drawable frameLeftChangeDrawable = ContextCompat.getDrawable(mActivity, R.drawable.chat_left_change);
                    Drawable frameLeftDrawable = ContextCompat.getDrawable(mActivity, R.drawable.chat_left);
                    Drawable frameLeftChangeDrawable2 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left_change);
                    Drawable frameLeftDrawable2 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left);

                    if (frameLeftChangeDrawable != null) {
                        animationDrawable.addFrame(frameLeftChangeDrawable, 200);
                    }
                    if (frameLeftDrawable != null) {
                        animationDrawable.addFrame(frameLeftDrawable, 200);
                    }
                    if (frameLeftChangeDrawable2 != null) {
                        animationDrawable.addFrame(frameLeftChangeDrawable2, 200);
                    }
                    if (frameLeftDrawable2 != null) {
                        animationDrawable.addFrame(frameLeftDrawable2, 200);
                    }
                    animationDrawable.setOneShot(true);
                    holder.getBinding().leftLayoutContent.setBackground(animationDrawable);

                    ViewTreeObserver viewTreeObserver = holder.getBinding().leftLayoutContent.getViewTreeObserver();

                    // An AnimationDrawable only runs once it is attached and drawn, so start is
                    // called from the pre-draw pass. Returning true lets the draw go ahead.
                    viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            animationDrawable.start();
                            return true;
                        }
                    });

                    // Adds this blink's length to the field, for example 4 × 200 = 800 ms, and
                    // uses that value as the delay below.
                    for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                        animateDuration += animationDrawable.getDuration(i);
                    }

                    // After the blink, the plain left bubble background is set back, so the
                    // one-shot drawable does not stay on its last frame.
                    holder.getBinding().leftLayoutContent.postDelayed(() -> holder.getBinding().leftLayoutContent.setBackgroundResource(R.drawable.chat_left), animateDuration);
                }
            });
        }
    }

    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * A MusicServiceEvent with action 2, which case 5 of the IndexedPayload handler posts, moves
     * the current item to status 2. The update is posted to the RecyclerView because the event may
     * arrive on any thread.
     */
    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (event != null) {
            if (event.eventAction == 2) {
                mBinding.liveRoomRv.post(() -> updateStatus(currentMsgId, 2));
            }
        }
    }

    /**
     * Play events only count when they come from the live-room source and carry this liveId. The
     * id is stored first, then status 1 is applied on the main thread.
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (event != null && itemAdapter.items != null) {
            if (event.origin.equals("AUDIO_SOURCE_LIVE_ROOM")) {
                if (event.liveId.equals(mLiveId)) {
                    currentMsgId = event.msgId;
                    mBinding.liveRoomRv.post(() -> updateStatus(currentMsgId, 1));
                }
            }
        }
    }

    /**
     * Pause events from this room set status 2 for the event's message.
     */
    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null && itemAdapter.items != null) {
            if (event.origin.equals("AUDIO_SOURCE_LIVE_ROOM")) {
                if (event.liveId.equals(mLiveId)) {
                    currentMsgId = event.msgId;
                    mBinding.liveRoomRv.post(() -> updateStatus(currentMsgId, 2));
                }
            }
        }
    }

    /**
     * Stop events from this room set status 3 for the event's message.
     */
    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null && itemAdapter.items != null) {
            if (event.origin.equals("AUDIO_SOURCE_LIVE_ROOM")) {
                if (event.liveId.equals(mLiveId)) {
                    currentMsgId = event.msgId;
                    mBinding.liveRoomRv.post(() -> updateStatus(currentMsgId, 3));
                }
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServiceSeekEvent event) {
        // Seek events are filtered to this room. They are also dropped while progress updates are
        // disabled or when currentPos is not smaller than the item count. The accepted bean is
        // stored in currentBean before the main-thread post.
        if (event != null && event.origin.equals("AUDIO_SOURCE_LIVE_ROOM") && event.liveId.equals(mLiveId)) {
            if (itemAdapter.items != null && itemAdapter.items.size() > event.infoBean.getCurrentPos()) {
                if (enableUpdateProgress) {
                    currentBean = event.infoBean;
                    mBinding.liveRoomRv.post(() -> {
                        showUpdataPage(currentBean);
                    });
                }
            }
        }
    }

    /**
     * Maps service status to item status (255→1, 259→2, 260→3, anything else → -1) and copies
     * duration and progress onto the row for currentMsgId. For example, status 259 with progress
     * 40 gives playStatus 2 and progress 40, and only that row is redrawn.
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

    /**
     * Returns true only when e is null. Otherwise it logs the error and shows its message in a
     * short toast, so callers can simply skip their success branch.
     */
    private boolean filterException(Exception e) {
        if (e != null) {
            LCIMLogUtils.logException(e);
            Toast.makeText(getContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        return e == null;
    }

    /**
     * Sends a read receipt only when the conversation reports unread messages, avoiding a call for
     * every incoming message.
     */
    private void clearUnreadConut() {
        if (imConversation.getUnreadMessagesCount() > 0) {
            imConversation.read();
        }
    }

    //滚到底部
    private void scrollToBottom() {
        // Scrolls to the last row. After a fetch there are always at least the two local rows, so
        // the index is at least 1.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    @Subscribe
    public void onEvent(final BottomBarTextEvent textEvent) {
        if (imConversation != null && textEvent != null && !TextUtils.isEmpty(textEvent.title) &&
                imConversation.getConversationId().equals(textEvent.tag) && textEvent.content.equals("liveRoom")) {
            LogUtils.d(TAG, "tag = " + textEvent.tag + " id = " + imConversation.getConversationId());
            sendText(textEvent.title);
        }
    }

    @Subscribe
    public void onEvent(final LCIMIMTypeMessageEvent messageEvent) {
        if (null != imConversation && null != messageEvent) {
            if (imConversation.getConversationId().equals(messageEvent.conversation.getConversationId())) {
                itemAdapter.addAudioMessage(messageEvent.message);
                scrollToBottom();
                clearUnreadConut();
            }
        }
    }

    @Subscribe
    public void onEvent(YZIMConversationKickMemberEvent kickEvent) {
        if (null != imConversation && null != kickEvent) {
            if (imConversation.getConversationId().equals(kickEvent.conversationId)) {
                mActivity.finish();
            }
        }
    }

    @Subscribe
    public void onEvent(final LCIMMessageResendEvent resendEvent) {
        if (null != imConversation && null != resendEvent && null != resendEvent.message) {
            if (imConversation.getConversationId().equals(resendEvent.message.getConversationId()) &&
                    AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed == resendEvent.message.getMessageStatus()) {
                LogUtils.d(mActivity.TAG, "timestamp in resendEvent = " + resendEvent.message.getTimestamp());
                if (resendEvent.message instanceof AVIMTypedMessage) {
                    if (((AVIMTypedMessage) resendEvent.message).getMessageType() == AVIMReservedMessageType.VideoMessageType.getType()) {
                        showUploadVideo();
                    }
                }
                sendMessage(resendEvent.message, false, resendEvent.message.getTimestamp(), "");
            }
        }
    }

    @Subscribe
    public void onEvent(final IndexedPayload payload) {
        // Commands from the bottom bar, matched on the conversation id carried in payload. Indexes
        // 0, 1 and 4 to 7 are handled; any other index is ignored.
        if (imConversation != null && payload != null && imConversation.getConversationId().equals(payload.payload)) {
            switch (payload.index) {
                case 0:
                    dispatchPickPictureIntent();
                    break;
                case 1:
                    dispatchTakePictureIntent();
                    break;
                case 4:         //返回录播位置
                    int index = getIndex();
                    if (index != -1) {
                        mBinding.liveRoomRv.smoothScrollToPosition(index);
                    }
                    LogUtils.d(TAG, getString(R.string.back_to_pos_hint));
                    break;
                case 5:         //暂停播放
                    EventBus.getDefault().post(new MusicServiceEvent(2, ""));
                    // Sends command 260 to the service and marks the current row with status 2
                    // directly. The MusicServiceEvent posted above also leads to the same update
                    // through onEvent.
                    try {
                        mMusicPlayerService.sendCommand(260, "");
                        updateStatus(currentMsgId, 2);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    break;
                case 6:         //添加图片
                    showAddPicPage();
                    break;
                case 7:         //添加视频
                    showAddVideoPage();
                    break;
            }
        }
    }

    //添加视频
    private void showAddVideoPage() {
        // Matisse video picker: one file of MP4, QuickTime, MKV or AVI, filtered through
        // VideoDurationFilter, with no camera capture. The chosen path returns under
        // REQUEST_CODE_CHOOSE_VIDEO.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.MP4, MimeType.QUICKTIME, MimeType.MKV, MimeType.AVI))
                .addFilter(new VideoDurationFilter(300000L, 1024000000L))
                .countable(true)
                .maxSelectable(1)
                .capture(false)
                .captureStrategy(new CaptureStrategy(true, getString(R.string.matisse_capture_strategy)))
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic)) // 缩略图的大小
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(R.style.Matisse_Zhihu)
                .forResult(REQUEST_CODE_CHOOSE_VIDEO);
    }

    //添加图片
    private void showAddPicPage() {
        // Matisse image picker for up to nine JPEG or PNG files, with camera capture enabled. The
        // paths return under REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(9)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getString(R.string.matisse_capture_strategy)))
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic)) // 缩略图的大小
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(R.style.Matisse_Zhihu)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Subscribe
    public void onEvent(final BottomBarTaggedEvent taggedEvent) {
        // A recorded audio clip from the bottom bar arrives as a file path in name. It is sent
        // only when its tag matches this conversation and its source is "liveRoom".
        if (imConversation != null && taggedEvent != null && !TextUtils.isEmpty(taggedEvent.name)
                && imConversation.getConversationId().equals(taggedEvent.tag) &&
                taggedEvent.source.equals("liveRoom")) {
            sendAudio(taggedEvent.name);
        }
    }

    private void dispatchTakePictureIntent() {
        // The capture path is generated from the current time. From API 24 on, a file Uri may not
        // be passed to another app, so a MediaStore row is inserted with the file path as DATA and
        // its content Uri is passed instead.
        localCameraPath = LCIMPathUtils.getPicturePathByCurrentTime(getContext());
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(localCameraPath);
        if (Build.VERSION.SDK_INT < 24) {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            Uri uri = mActivity.getContentResolver().insert(MediaStore.Images.Media
                    .EXTERNAL_CONTENT_URI, contentValues);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // When no app can handle the capture intent, nothing starts and no result arrives.
        if (takePictureIntent.resolveActivity(mActivity.getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
        }
    }

    private void dispatchPickPictureIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, null);
        photoPickerIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(photoPickerIntent, REQUEST_IMAGE_PICK);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, are ignored.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_IMAGE_CAPTURE:
                    sendImage(localCameraPath);
                    break;
                case REQUEST_IMAGE_PICK:
                    Uri imageUri = data.getData();
                    String localSelectPath = getRealPathFromURI(mActivity, imageUri);
                    sendImage(localSelectPath);
                    break;
                case REQUEST_CODE_CHOOSE:
                    List<String> mSelected = Matisse.obtainPathResult(data);
                    LogUtils.d("Matisse", "mSelected: " + mSelected);
                    sendImgInBatch(mSelected);
                    break;
                case REQUEST_CODE_CHOOSE_VIDEO:
                    List<String> mVideoPaths = Matisse.obtainPathResult(data);
                    LogUtils.d("Matisse", "mVideoPaths: " + mVideoPaths);

                    // Only the first path is used, which matches the picker's limit of one video.
                    String path = mVideoPaths.get(0);
                    compressVideo(path);
                    break;
            }
        }
    }

    /**
     * Shows the compressing dialog, then transcodes the chosen video into a temp file named
     * compressed_*.mp4 under DCIM/phoenix using the 480p preset. If the temp file cannot be
     * created, the method returns before transcoding starts.
     */
    private void compressVideo(String path) {
        showCompressVideo();
        File outFile;
        try {
            File externalFilesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "phoenix");
            externalFilesDir.mkdir();
            outFile = File.createTempFile("compressed_", ".mp4", externalFilesDir);
        } catch (IOException e) {
            return;
        }

        VideoCompressor.Listener listener = new VideoCompressor.Listener() {
            @Override
            public void onTranscodeProgress(double progress) {
                // The progress fraction becomes a whole percent, for example 0.375 becomes "37%".
                updateUploadProgress((int) (progress * 100) + "%");
            }

            @Override
            public void onTranscodeCompleted() {
                String compressedVideoPath = outFile.getAbsolutePath();
                LogUtils.d("tag", "compressPath = " + compressedVideoPath);
                updateUploadProgress("");
                // The compressed size is read through FileUtil.getFileSize with unit argument 3.
                // Anything above 35.0 is rejected with a toast; otherwise the dialog switches to
                // its uploading state and the video is sent.
                double fileSize = FileUtil.getFileSize(compressedVideoPath, 3);
                if (fileSize > 35.0) {
                    dismissUploadVideo();
                    ToastUtils.show(mActivity, "小视频过大，请重新选择");
                } else {
                    changHintUploadHint();
                    sendVideo(compressedVideoPath);
                }
            }

            @Override
            public void onTranscodeCanceled() {
                // Cancel and failure both close the dialog and delete the partial output file.
                dismissUploadVideo();
                FileUtil.deleteFile(outFile);
            }

            @Override
            public void onTranscodeFailed(Exception exception) {
                dismissUploadVideo();
                FileUtil.deleteFile(outFile);
                ToastUtils.show(mActivity, "不支持此种类型的视频，请选择其它视频后重试！");

            }
        };

        try {
            Future future = VideoCompressor.with().asyncTranscodeVideo(
                    path,
                    outFile.getAbsolutePath(),
                    MediaFormatStrategyPresets.createAndroid480pFormatStrategy(),
                    listener);
            // Cancel button: if transcoding has finished, it only closes the dialog; otherwise it
            // cancels the transcode future.
            uploadVideoDialog.getCancelView().setOnClickListener(view -> {
                if (uploadVideoDialog != null && uploadVideoDialog.isShowing()) {

                    if (future.isDone()) {
                        uploadVideoDialog.dismiss();
                    } else {
                        future.cancel(true);
                    }
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The compressed path is passed as thePath, so a failed send stores it for a later resend and
     * a successful send deletes the compressed file.
     */
    protected void sendVideo(String videoPath) {
        try {

            AVFile file = AVFile.withAbsoluteLocalPath("test", videoPath);
            AVIMVideoMessage audioMessage = new AVIMVideoMessage(file);
            Map<String, Object> attr = new HashMap<>();
            attr.put("role", mRole);
            audioMessage.setAttrs(attr);
            sendMessage(audioMessage, System.currentTimeMillis(), videoPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void sendImgInBatch(List<String> mSelected) {
        // Each path is compressed on an io thread. Because flatMap merges the results as they
        // finish, the images may be sent in a different order from the selection.
        Observable.from(mSelected).flatMap((Func1<String, Observable<SendImgMsg>>) imagePath -> {
            sentImgPath = imagePath;
            return formImageMessage(imagePath);
        }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe((Action1<SendImgMsg>) msg -> {
            sendMessage(msg.getAvimImageMessage(), System.currentTimeMillis(), msg.getImgPath());
        });
    }

    private Observable<SendImgMsg> formImageMessage(String imagePath) {
        // Decodes the image, passes the same path to NativeUtil.compressBitmap, then wraps the
        // file in an image message tagged with the role. An IOException ends the stream without
        // emitting, so that image is skipped.
        return Observable.create((Observable.OnSubscribe<SendImgMsg>) subscriber -> {
            try {
                LogUtils.d(mActivity.TAG, "imagePath in formImageMessage =  " + imagePath);
                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(imagePath)));
                NativeUtil.compressBitmap(bitmap, imagePath);
                AVIMImageMessage avimImageMessage = new AVIMImageMessage(new File(imagePath));
                Map<String, Object> attr = new HashMap<>();
                attr.put("role", mRole);
                avimImageMessage.setAttrs(attr);
                SendImgMsg msg = new SendImgMsg();
                msg.setAvimImageMessage(avimImageMessage);
                msg.setImgPath(imagePath);
                subscriber.onNext(msg);
                subscriber.onCompleted();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io());
    }

    //根据Uri获取图片文件的绝对路径
    private String getRealPathFromURI(Context context, Uri contentUri) {
        // A file Uri already contains the path. Any other Uri is resolved through its MediaStore
        // DATA column; a null cursor returns an empty string, and the cursor is closed in finally.
        String res = "";
        if (Objects.equals(contentUri.getScheme(), "file")) {
            res = contentUri.getEncodedPath();
        } else {
            Cursor cursor = null;
            try {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                if (null == cursor) {
                    return "";
                }
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                res = cursor.getString(column_index);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return res;
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // 各种 send 函数
    //
    /////////////////////////////////////////////////////////////////////////

    protected void sendText(String content) {
        // Every outgoing message carries the sender's role in its attrs, as do the image, audio
        // and video senders.
        AVIMTextMessage message = new AVIMTextMessage();
        message.setText(content);
        Map<String, Object> attr = new HashMap<>();
        attr.put("role", mRole);
        message.setAttrs(attr);
        sendMessage(message, System.currentTimeMillis(), "");
    }

    protected void sendImage(String imagePath) {
        //发送图片
        Observable.create((Observable.OnSubscribe<Object>) subscriber -> {
            try {
                Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(imagePath)));
                NativeUtil.compressBitmap(bitmap, imagePath);
                subscriber.onNext(new File(imagePath));
                subscriber.onCompleted();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onNext(Object o) {
                sendImageFile((File) o);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable throwable) {

            }

            public void sendImageFile(File imageFile) {
                try {
                    AVIMImageMessage avimImageMessage = new AVIMImageMessage(imageFile);
                    Map<String, Object> attr = new HashMap<>();
                    attr.put("role", mRole);
                    avimImageMessage.setAttrs(attr);
                    sendMessage(avimImageMessage, System.currentTimeMillis(), imagePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //发送音频消息
    protected void sendAudio(String sentPath) {
        // Audio passes an empty stored path because saveUnsendMsg takes an audio message's path
        // from getLocalFilePath.
        try {
            sentAudioPath = sentPath;
            LogUtils.d("tag", "sentPath = " + sentAudioPath);
            AVIMAudioMessage audioMessage = new AVIMAudioMessage(sentAudioPath);
            Map<String, Object> attr = new HashMap<>();
            attr.put("role", mRole);
            audioMessage.setAttrs(attr);
            sendMessage(audioMessage, System.currentTimeMillis(), "");
        } catch (
                IOException e) {
            LCIMLogUtils.logException(e);
        }
    }

    /**
     * Entry point for new messages: append true adds a local row before sending.
     */
    public void sendMessage(final AVIMMessage message, long timeStamp, String thePath) {
        sendMessage(message, true, timeStamp, thePath);
    }

    @Subscribe
    public void onEvent(final YZQAndAMessageEvent messageEvent) {
        // Question-and-answer messages for this conversation are appended and scrolled to, but not
        // marked read.
        if (null != messageEvent) {
            if (messageEvent.convId.equals(mConversationId)) {
                itemAdapter.addAudioMessage(messageEvent.message);
                scrollToBottom();
            }
        }
    }

    /**
     * Drives one send. New messages get status sending, a local id, the sender, the conversation
     * and the timestamp before they are shown. Every failure stage marks the message failed,
     * refreshes the list and stores it with imgPath. The video upload dialog closes on every
     * outcome.
     */
    public void sendMessage(final AVIMMessage message, boolean append, long timestamp, String imgPath) {
        //若不是发送已经失败的message，需要在本地加上message
        if (append) {
            message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSending);
            // The local id is built from the timestamp, e.g. 1234567890123 gives
            // "jalvevel_msg_1234567890123". Two messages sent in the same millisecond would get the
            // same id.
            String id = "jalvevel_msg_" + timestamp;
            message.setMessageId(id);
            message.setFrom(userId);
            message.setConversationId(mConversationId);
            message.setTimestamp(timestamp);
            itemAdapter.addMessage(message);
            itemAdapter.refreshItems();
        }
        //发送消息时 滚动到最底部
        scrollToBottom();
        //打开客户端并加入会话后发送消息
        AVIMClient avimClient = AVIMClient.getInstance(userId);

        // The client is opened and the conversation joined on every send, so sending works even if
        // the session was closed since the screen loaded.
        avimClient.open(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient client, AVIMException openEx) {
                LogUtils.d(mActivity.TAG, "openCode = " + (openEx == null ? "null" : openEx.getCode()));
                if (openEx == null) {
                    AVIMConversation conversation = avimClient.getConversation(mConversationId);
                    conversation.join(new AVIMConversationCallback() {
                        @Override
                        public void done(AVIMException joinEx) {
                            LogUtils.d(mActivity.TAG, "joinCode = " + (joinEx == null ? "null" : joinEx.getCode()));
                            if (joinEx == null) {
                                conversation.sendMessage(message, new AVIMConversationCallback() {
                                    @Override
                                    public void done(AVIMException sendEx) {
                                        // The casts to AVIMTypedMessage hold because every sender
                                        // in this class builds a typed message.
                                        if (((AVIMTypedMessage) message).getMessageType()
                                                == AVIMReservedMessageType.VideoMessageType.getType()) {
                                            dismissUploadVideo();
                                        }
                                        LogUtils.d(mActivity.TAG, "sendCode = " + (sendEx == null ? "null" : sendEx.getCode()));
                                        LogUtils.d(mActivity.TAG, "msgStatus = " + message.getMessageStatus());
                                        LogUtils.d(mActivity.TAG, "msgId in send = " + message.getMessageId());
                                        LogUtils.d(mActivity.TAG, "msgFrom in send = " + message.getFrom());
                                        LogUtils.d(mActivity.TAG, "conversationId in send = " + message.getConversationId());
                                        LogUtils.d(mActivity.TAG, "timeStamp in send = " + message.getTimestamp());
                                        itemAdapter.refreshItems();
                                        itemAdapter.notifyDataSetChanged();
                                        // The status checked here is the one the SDK left on the
                                        // message after sending. Failed sends are stored; sent
                                        // messages have their stored row removed by timestamp, and
                                        // for video the local compressed file is deleted.
                                        if (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed) {
                                            saveUnsendMsg(message, imgPath);
                                        } else if (message.getMessageStatus() == AVIMMessage.AVIMMessageStatus.AVIMMessageStatusSent) {
                                            deleteUnsendMsg(timestamp);
                                            if (((AVIMTypedMessage) message).getMessageType()
                                                    == AVIMReservedMessageType.VideoMessageType.getType()) {
                                                FileUtil.deleteFile(new File(imgPath));
                                            }
                                        }
                                        if (null != sendEx) {
                                            LCIMLogUtils.logException(sendEx);
                                        }
                                    }
                                });
                            } else {
                                message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                                itemAdapter.notifyDataSetChanged();
                                saveUnsendMsg(message, imgPath);
                                if (((AVIMTypedMessage) message).getMessageType()
                                        == AVIMReservedMessageType.VideoMessageType.getType()) {
                                    dismissUploadVideo();
                                }
                            }
                        }
                    });
                } else {
                    message.setMessageStatus(AVIMMessage.AVIMMessageStatus.AVIMMessageStatusFailed);
                    itemAdapter.notifyDataSetChanged();
                    saveUnsendMsg(message, imgPath);
                    if (((AVIMTypedMessage) message).getMessageType()
                            == AVIMReservedMessageType.VideoMessageType.getType()) {
                        dismissUploadVideo();
                    }
                }
            }
        });
    }

    /**
     * The unsent table is keyed by message timestamp, so the delete only happens when a row with
     * exactly this timestamp exists.
     */
    private void deleteUnsendMsg(long timestamp) {
        //发送成功 将此条数据删除
        LogUtils.d(mActivity.TAG, "timestamp in deleteUnsendMsg = " + timestamp);
        UnSendMsgBean sendedBean = JalvevelApplication.getInstance().getDaoSession().getUnSendMsgBeanDao().load(timestamp);
        if (sendedBean != null) {
            JalvevelApplication.getInstance().getDaoSession().getUnSendMsgBeanDao().deleteByKey(timestamp);
        }
    }

    private void saveUnsendMsg(AVIMMessage message, String imgPath) {
        //保存连接失败需要重新发送的数据

        LogUtils.d(mActivity.TAG, "msgFrom in saveUnsendMsg = " + message.getFrom());
        LogUtils.d(mActivity.TAG, "conversationId in saveUnsendMsg = " + message.getConversationId());
        LogUtils.d(mActivity.TAG, "msgId in saveUnsendMsg = " + message.getMessageId());
        LogUtils.d(mActivity.TAG, "timestamp in saveUnsendMsg = " + message.getTimestamp());
        LogUtils.d(mActivity.TAG, "msgId in saveUnsendMsg = " + message.getMessageId());
        LogUtils.d(mActivity.TAG, "msgType in saveUnsendMsg = " + ((AVIMTypedMessage) message).getMessageType());
        // A row is inserted only when none exists for this timestamp, so repeated failures of one
        // message keep a single row with its first content.
        UnSendMsgBean dbBean = JalvevelApplication.getInstance().getDaoSession().getUnSendMsgBeanDao().load(message.getTimestamp());
        if (dbBean == null) {
            //数据库查询若没有则存储 否则不做处理
            UnSendMsgBean bean = new UnSendMsgBean();
            bean.setConvId(message.getConversationId());
            bean.setMsgId(message.getMessageId());
            bean.setMsgType(((AVIMTypedMessage) message).getMessageType());
            bean.setTimeStamp(message.getTimestamp());
            bean.setUserId(message.getFrom());
            if (((AVIMTypedMessage) message).getMessageType()
                    == AVIMReservedMessageType.AudioMessageType.getType()) {
                LogUtils.d(mActivity.TAG, "audioPath in saveUnsendMsg = " + ((AVIMAudioMessage) message).getLocalFilePath());
                bean.setTypeAudioPath(((AVIMAudioMessage) message).getLocalFilePath());
            }
            if (((AVIMTypedMessage) message).getMessageType()
                    == AVIMReservedMessageType.ImageMessageType.getType()) {
                LogUtils.d(mActivity.TAG, "imagePath in saveUnsendMsg = " + imgPath);
                bean.setTypeImgPath(imgPath);
            }
            if (((AVIMTypedMessage) message).getMessageType()
                    == AVIMReservedMessageType.TextMessageType.getType()) {
                LogUtils.d(mActivity.TAG, "textContent in saveUnsendMsg = " + ((AVIMTextMessage) message).getText());
                bean.setTypeTxtContent(((AVIMTextMessage) message).getText());
            }
            // Video paths are stored in the audio-path column, which resendVideo and the -4 branch
            // of addUnsendMessage read back.
            if (((AVIMTypedMessage) message).getMessageType()
                    == AVIMReservedMessageType.VideoMessageType.getType()) {
                LogUtils.d(mActivity.TAG, "video in saveUnsendMsg = " + imgPath);
                bean.setTypeAudioPath(imgPath);
            }
            JalvevelApplication.getInstance().getDaoSession().getUnSendMsgBeanDao().insert(bean);
        }
    }


    @Override
    public void showPlayItem(int index, MusicServiceBean serviceBean, String messageId) {
        // Called when the user taps an audio item. The bean's userId is set to the room owner
        // before it is serialised. Service status 255 with the same message sends 259, and 259
        // with the same message sends 280. A different message, or status -1 or 260, sends 255
        // with the bean as JSON. Any other status sends nothing.
        if (currentMsgId == null || messageId == null) {
            return;
        }

        if (mMusicPlayerService == null) {
            return;
        }

        serviceBean.userId = ownerId;
        try {
            if (MusicService.playStatus == 255) {
                //是否是正在播放的音频
                if (currentMsgId.equals(messageId)) {
                    mMusicPlayerService.sendCommand(259, "");
                } else {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(serviceBean));
                }
            } else if (MusicService.playStatus == 259) {
                if (currentMsgId.equals(messageId)) {
                    mMusicPlayerService.sendCommand(280, "");
                } else {
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(serviceBean));
                }
            } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(serviceBean));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void showLiveDetailPage() {
        mActivity.finish();
    }

    @Override
    public void addData(int position, int innerPosition, ArrayList<PlayMusicBean> playBeanList, String source, Long courseId) {
        try {
            if (mMusicPlayerService != null) {
                MusicServiceBean serviceBean = (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj;
                // && binds tighter than ||: the condition matches an origin equal to the live id
                // as a string, or an ended-live-room origin whose courseId equals mLiveId. Only
                // then, while the service status is 255 or 259, is the last bean in the list sent
                // with command 291.
                if (serviceBean != null && (serviceBean.origin.equals(mLiveId + "") || serviceBean.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && serviceBean.courseId.equals(mLiveId))) {
                    if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                        mMusicPlayerService.sendCommand(291, GsonUtils.getGson().toJson(playBeanList.get(playBeanList.size() - 1)));
                    }
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showUserHomePage(Long userId) {
        //从聊天界面点击头像进入
        Class className = Long.valueOf(this.userId).equals(userId) ? SelfHomeActivity.class : OthersHomeActivity.class;
        Intent intent = new Intent(mActivity, className);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUpdate(int progress, int second, int sumSecond, String messageUUID) {
        // Progress from a different message is ignored. For the current message, seek-driven
        // updates are re-enabled and the progress value is sent to the service as a string with
        // command 270.
        if (currentMsgId.equals(messageUUID)) {
            enableUpdateProgress = true;
        } else {
            return;
        }

        MusicInfoBean musicInfoBean = new MusicInfoBean();
        musicInfoBean.setProgeress(progress);
        musicInfoBean.setDuration(sumSecond);
        musicInfoBean.setCurrentPos(second);
        musicInfoBean.setMsgId(messageUUID);
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(270, String.valueOf(progress));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recallMsg(AVIMMessage messageUUID) {

        // Recall is refused while status is 255, for any message, or while status is 259 on this
        // message. After that, only live statuses 1 and 2 allow it, and only within 120000 ms of
        // sending: a message sent 90 s ago gives 90000 ≤ 120000 and shows the confirm dialog.
        if (MusicService.playStatus == 255 || (MusicService.playStatus == 259 && currentMsgId.equals(messageUUID.getMessageId()))) {
            showHint(getString(R.string.cant_withdraw_due_to_playing), "", "", getString(R.string.cant_withdraw_known), null);
        } else {
            if (mLiveStatus == 1 || mLiveStatus == 2) {
                if (System.currentTimeMillis() - messageUUID.getTimestamp() <= 120000L) {
                    LogUtils.d("tag", "currentTime = " + System.currentTimeMillis());
                    LogUtils.d("tag", "msgTime = " + messageUUID.getTimestamp());
                    LogUtils.d("tag", "msgId = " + messageUUID.getMessageId());
                    showHint(getString(R.string.sure_to_withdraw_msg), getString(R.string.confirm_txt), getString(R.string.cancel_txt), null, messageUUID);
                } else {
                    showHint(getString(R.string.cant_withdraw_due_to_timeout), "", "", getString(R.string.cant_withdraw_known), null);
                }
            } else {
                showHint(getString(R.string.cant_withdraw_due_to_course_ended), "", "", getString(R.string.cant_withdraw_known), null);
            }
        }
    }

    @Override
    public void showStopProgress() {
        // Stops seek events from redrawing rows until showUpdate is called again for the current
        // message.
        enableUpdateProgress = false;
    }

    /**
     * One dialog serves both the refusal hints and the recall confirmation; the confirm action
     * recalls messageUUID.
     */
    private void showHint(String title, String confirmText, String cancelText, String dismissText, AVIMMessage messageUUID) {
        CommonAlertDialog dialog = CommonAlertDialog.newInstance(title, confirmText, cancelText, dismissText);
        dialog.setDismissListener(view -> {
            dialog.dismiss();
        });
        dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                imConversation.recallMessage(messageUUID, new AVIMMessageRecalledCallback() {
                    @Override
                    public void done(AVIMRecalledMessage avimRecalledMessage, AVException e) {
                        // An error whose code is 0 is treated like success.
                        if (e != null && e.getCode() != 0) {
                            LogUtils.d("tag", "errorCode = " + e.getCode());
                            ToastUtils.show(mActivity, getString(R.string.withdraw_msg_failed_hint));
                        } else {
                            //成功后移除列表中的消息
                            int index = getIndex(messageUUID.getMessageId());
                            if (index != -1) {
                                // The row is removed from items and messages at the same index,
                                // which assumes both lists stay aligned. Images are also removed
                                // from pptList by matching the message id. A withdraw event is
                                // then posted for other listeners.
                                itemAdapter.items.remove(index);
                                itemAdapter.messages.remove(index);
                                if (messageUUID instanceof AVIMImageMessage) {
                                    //同步删除ppt列表内容
                                    int pptIndex = -1;
                                    for (int i = 0; i < itemAdapter.pptList.size(); i++) {
                                        if (itemAdapter.pptList.get(i).getPptId() != null && itemAdapter.pptList.get(i).getPptId().equals(messageUUID.getMessageId())) {
                                            pptIndex = i;
                                            break;
                                        }
                                    }
                                    if (pptIndex != -1) {
                                        itemAdapter.pptList.remove(pptIndex);
                                    }
                                }
                                itemAdapter.notifyItemRemoved(index);
                                EventBus.getDefault().post(new YZIMMessageWithdrawEvent(imConversation, messageUUID));
                                ToastUtils.show(mActivity, "撤回成功！");
                            }
                        }
                    }
                });
                dialog.dismiss();
            }

            @Override
            public void onCancel(View view) {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(), "");
    }

    /**
     * Service callback that runs on a binder thread. For what 260, it sends command 260 back to
     * the service; every message is then forwarded to mHandler on the main looper.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int what, Message msg) throws RemoteException {
            if (what == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }
            mHandler.sendMessage(msg);
        }
    };
    private MusicPlayerService mMusicPlayerService;

    /**
     * Shows the video dialog in its compressing state only if it is not already showing, so
     * repeated calls do not reset its state.
     */
    private void showCompressVideo() {
        if (uploadVideoDialog != null) {
            if (!uploadVideoDialog.isShowing()) {
                uploadVideoDialog.show();
                uploadVideoDialog.showCompressingState();
            }
        }
    }

    /**
     * Used on video resend, where there is no compression step, so the dialog opens straight into
     * its uploading state.
     */
    private void showUploadVideo() {
        if (uploadVideoDialog != null) {
            if (!uploadVideoDialog.isShowing()) {
                uploadVideoDialog.show();
                uploadVideoDialog.showUploadingState();
            }
        }
    }

    /**
     * Switches an open dialog from compressing to uploading; a closed dialog stays closed.
     */
    private void changHintUploadHint() {
        if (uploadVideoDialog != null) {
            if (uploadVideoDialog.isShowing()) {
                uploadVideoDialog.showUploadingState();
            }
        }
    }

    private void dismissUploadVideo() {
        if (uploadVideoDialog != null) {
            if (uploadVideoDialog.isShowing()) {
                uploadVideoDialog.dismiss();
            }
        }
    }

    /**
     * Progress text is only pushed while the dialog is showing. compressVideo clears it with an
     * empty string once transcoding ends.
     */
    private void updateUploadProgress(String progress) {
        if (uploadVideoDialog != null) {
            if (uploadVideoDialog.isShowing()) {
                uploadVideoDialog.setProgressText(progress);
            }
        }
    }

    /**
     * The loading dialog shown while history is fetched; dismissProgress checks isShowing, so
     * calling it twice is harmless.
     */
    private void showProgress() {
        if (progressAlertDialog != null) {
            if (!progressAlertDialog.isShowing()) {
                progressAlertDialog.show();
            }
        }
    }

    private void dismissProgress() {
        if (progressAlertDialog != null) {
            if (progressAlertDialog.isShowing()) {
                progressAlertDialog.dismiss();
            }
        }
    }

}
