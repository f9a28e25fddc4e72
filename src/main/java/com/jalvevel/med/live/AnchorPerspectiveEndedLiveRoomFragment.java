/*
 * Shows the message list of a finished live room from the host's side and keeps each audio row's
 * play state in step with a separate music player service. The presenter, injected through
 * setPresenter before onActivityCreated, loads pages of messages into EndedLiveRoomAdapter, and
 * this class answers through the view callbacks: it picks the first scroll position, restores the
 * speed icon and highlights the playing row. Taps on rows come back through showPlayItem, which
 * sends numeric commands to the service. Player changes arrive on two paths, EventBus events
 * filtered by origin and live id, and a Binder callback registered in onResume and removed in
 * onPause. All row updates are posted to the RecyclerView so they run on the main thread.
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
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.leancloud.chatkit.utils.LCIMAudioHelper;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.AnchorPerspectiveEndedLiveRoomBinding2;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.ListenPosRecordBean;
import com.jalvevel.med.live.data.bean.MusicInfoBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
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
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主播角色直播已结束的直播间
 */

public class AnchorPerspectiveEndedLiveRoomFragment extends BaseFragment implements EndedLiveRoomContract.EndedLiveRoomView {

    /**
     * Bound in onCreateView; every later method reads views and the bound speed index through it,
     * so none of them may run before the view exists.
     */
    private AnchorPerspectiveEndedLiveRoomBinding2 mBinding;

    /**
     * Injected by setPresenter; initView and onActivityCreated read it, so it must be set before
     * the fragment reaches onActivityCreated.
     */
    private EndedLiveRoomContract.EndedLiveRoomPresenter mPresenter;

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE = "ARG_ROLE";
    private static final String ARG_LIVE_STATUS = "ARG_LIVE_STATUS";
    private static final String ARG_LIVE_START_TIME = "ARG_LIVE_START_TIME";
    private static final String ARG_LIVE_TITLE = "ARG_LIVE_TITLE";
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_OWNER_ID = "ARG_OWNER_ID";

    private static final String ARG_FIRST_IN_FLAG = "ARG_FIRST_IN_FLAG";

    private String mConversationId;
    private String mLiveTitle;
    private Long mLiveId;
    private String mLiveStartTime;
    private Integer mFirstInFlag;

    private Long ownerId;
    private Long userId;

    /**
     * Created in onActivityCreated on the main thread, so messages forwarded from the Binder
     * callback are handled on the main looper.
     */
    public MessageHandler mHandler;

    /**
     * Five speed icons indexed by the same index used for PlaySpeedConfig.SPEEDS, with index 0 as
     * the default used when no speed can be restored.
     */
    private int[] speedIcon = new int[]{R.drawable.multi_speed_10_icon,
            R.drawable.multi_speed_125_icon, R.drawable.multi_speed_15_icon, R.drawable.multi_speed_20_icon,
            R.drawable.multi_speed_7_icon};// 倍速图标

    private MusicPlayerService mMusicPlayerService;

    /**
     * Single worker thread, used by onResume to wait for the music service without blocking the
     * main thread.
     */
    private ExecutorService mExecutorService;
    /**
     * Message id of the row the player is on; showPlayItem and the play, pause and stop events
     * replace it, and getIndex looks rows up by it.
     */
    private String currentMsgId = "";
    /**
     * Message id loaded from the saved listening-position record for this live id; it stays empty
     * when there is no record, which makes showData scroll to the bottom.
     */
    private String lastListeningPosMsgId = "";
    private MusicInfoBean currentBean;

    /**
     * Gate for seek-event row updates: showStopProgress clears it and showUpdate sets it again.
     */
    private boolean enableUpdateProgress = true;

    /**
     * Each boxed argument is unboxed by putInt or putLong, so role, liveStatus, isFirstIn, liveId
     * and ownerId must all be non-null or this throws NullPointerException.
     */
    public static AnchorPerspectiveEndedLiveRoomFragment newInstance(String conversationId,
                                                                    Integer role,
                                                                   String liveTitle,
                                                                   String liveStartTime,
                                                                   Integer liveStatus,
                                                                   Long liveId,
                                                                   Integer isFirstIn,
                                                                   Long ownerId) {
        AnchorPerspectiveEndedLiveRoomFragment fragment = new AnchorPerspectiveEndedLiveRoomFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONVERSATION_ID, conversationId);
        args.putInt(ARG_ROLE, role);
        args.putInt(ARG_LIVE_STATUS, liveStatus);
        args.putInt(ARG_FIRST_IN_FLAG, isFirstIn);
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
        if (getArguments() != null) {
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
            // Bundle.getLong and getInt return 0 for a missing key, so a fragment built without
            // newInstance gets live id 0 and first-in flag 0.
            ownerId = getArguments().getLong(ARG_OWNER_ID);
            mLiveStartTime = getArguments().getString(ARG_LIVE_START_TIME);
            mLiveTitle = getArguments().getString(ARG_LIVE_TITLE);
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mFirstInFlag = getArguments().getInt(ARG_FIRST_IN_FLAG);
            // Looks up the saved listening position whose key is this live id; its message id is
            // what scrollToPos later scrolls to and flashes.
            ListenPosRecordBean recordBean = (ListenPosRecordBean) JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().load(mLiveId);
            if(recordBean != null) {
                lastListeningPosMsgId = recordBean.getMsgId();
            }
            // The signed-in user's id with 0L as the default; showUserHomePage compares it with a
            // tapped id to choose between the self and others home pages.
            userId = (Long) SpUtils.get(mActivity, "USER_ID",0L);
        }
        // Created here and shut down in onDestroy, so it spans every onResume and onPause between
        // them.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_anchor_perspective_ended_live_room, container, false);
        mBinding = DataBindingUtil.bind(view);
        EventBus.getDefault().register(this);
        return view;
    }

    protected LinearLayoutManager layoutManager;
    private EndedLiveRoomAdapter itemAdapter;
    /**
     * Last visible adapter position, refreshed by onScrolled and read in onScrollStateChanged to
     * detect reaching the bottom.
     */
    private int lastVisibleItemPos;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // initView passes mPresenter to the adapter, so the presenter has to be set before this
        // point.
        initView();

        mPresenter.loadMessages(mActivity, mConversationId, mLiveTitle, mLiveStartTime, mLiveId, ownerId);

        // Created after loadMessages starts, but before onResume registers the player callback
        // that posts to it.
        mHandler = new MessageHandler(this);
    }

    /**
     * Resets every row's play status to 0 and then gives the status only to the row whose message
     * id matches, so at most one row shows as active. Example: rows a, b, c with msgId b and
     * status 1 end as 0, 1, 0. When no row matches, the method returns after the reset without
     * calling notifyDataSetChanged.
     */
    private void updateStatus(String msgId, int playStatus) {
        EndedLiveRoomResBean item = null;
        for (EndedLiveRoomResBean bean : itemAdapter.endedRooms) {
            bean.setPlayStatus(0);
            if (bean.getMsgId() != null) {
                if (bean.getMsgId().equals(msgId)) {
                    item = bean;
                }
            }
        }
        int pos = -1;
        if(item != null) {
            int i = itemAdapter.endedRooms.indexOf(item);
            if(i != pos) {
                pos = i;
            }
        }
        if (pos == -1) {
            return;
        }
        itemAdapter.endedRooms.get(pos).setPlayStatus(playStatus);
        itemAdapter.notifyDataSetChanged();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.liveRoomRv.setLayoutManager(layoutManager);
        itemAdapter = new EndedLiveRoomAdapter(mPresenter, mActivity, mLiveId, ownerId);
        itemAdapter.configureRecycledViewPool(mBinding.liveRoomRv);
        // A zero change duration means the frequent play-status and progress updates redraw rows
        // without the change animation.
        mBinding.liveRoomRv.getItemAnimator().setChangeDuration(0);
        mBinding.liveRoomRv.setAdapter(itemAdapter);
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // Polls every 300 ms until the application reports the music service ready, then registers
        // the Binder callback from the worker thread, so the main thread never waits.
        mExecutorService.execute(()-> {
            while(!JalvevelApplication.musicServiceReady) { // 没有初始化完成
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if(mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });

        // Scrolls back to the row of currentMsgId; nothing happens when that row is not in the
        // loaded list.
        mBinding.backToPlayPosBtn.setOnClickListener(v-> {
            int i = getIndex();
            if(i != -1) {
                mBinding.liveRoomRv.smoothScrollToPosition(i);
            }
        });

        // Clearing first stops each onResume from stacking another copy of the listener.
        mBinding.liveRoomRv.clearOnScrollListeners();
        mBinding.liveRoomRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when scrolling stops with the last item visible.
                // Example: with 20 items, lastVisibleItemPos 19 gives 19 + 1 == 20, so
                // loadMoreMessages runs.
                if (newState == RecyclerView.SCROLL_STATE_IDLE //滚动停止
                        && (lastVisibleItemPos + 1) == itemAdapter.getItemCount()) { //到达底部
                    mPresenter.loadMoreMessages(mActivity, mConversationId, mLiveId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Returns the first index whose message id equals currentMsgId, or -1 when currentMsgId is
     * empty or no row matches; rows with a null id are skipped.
     */
    private int getIndex() {
        int pos = -1;
        if(!TextUtils.isEmpty(currentMsgId)) {
            for (int i = 0; i < itemAdapter.endedRooms.size(); i++) {
                if (itemAdapter.endedRooms.get(i).getMsgId() != null) {
                    if (itemAdapter.endedRooms.get(i).getMsgId().equals(currentMsgId)) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        return pos;
    }

    /**
     * Same search as getIndex(), but for the given id; scrollToPos uses it with the saved
     * listening position.
     */
    private int getIndex(String msgId) {
        int pos = -1;
        if(!TextUtils.isEmpty(msgId)) {
            for (int i = 0; i < itemAdapter.endedRooms.size(); i++) {
                if (itemAdapter.endedRooms.get(i).getMsgId() != null) {
                    if (itemAdapter.endedRooms.get(i).getMsgId().equals(msgId)) {
                        pos = i;
                        break;
                    }
                }
            }
        }
        return pos;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops audio played through the chat audio helper and removes the player callback, so no
        // service messages arrive while the fragment is paused; onResume registers it again.
        LCIMAudioHelper.getInstance().stopPlayer();
        try {
            if(mMusicPlayerService != null && mPlayerListener != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdownNow is called on the executor created in onCreate, after which it accepts no new
        // tasks.
        mExecutorService.shutdownNow();
    }

    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }
    private void scrollToBottom() {
        // Puts the last adapter item at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep a destroyed
     * fragment reachable. The codes 259, 255 and 260 are matched and dropped here; every other
     * code goes to the default Handler handling.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<AnchorPerspectiveEndedLiveRoomFragment> activityRef;
        private MessageHandler(AnchorPerspectiveEndedLiveRoomFragment activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AnchorPerspectiveEndedLiveRoomFragment activity = activityRef.get();
            switch (msg.what) {
                case 259:
                    break;
                case 255:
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
     * 获取音频当前状态
     */
    @Override
    public void getPlayerInfo(Integer speedIndex) {
        try {
            if(mPresenter != null && mMusicPlayerService != null) {
                // Passes the service's current message payload, cast to MusicServiceBean, together
                // with the live id, so the presenter can work out the speed after speedIndex.
                mPresenter.switchToNextSpeed(speedIndex, (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mLiveId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示设置倍速的页面
     */
    @Override
    public void showSetSpeedPage(String desc, int resourceId, int index) {
        // Updates the speed icon and bound index first, then sends command 292 with the speed
        // text, falling back to "1.0" when desc is empty.
        mBinding.courseMultiSpeedIv.setImageResource(resourceId);
        mBinding.setSpeedIndex(index);
        try {
            if(mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(292, TextUtils.isEmpty(desc)?"1.0" : desc);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置当前播放的倍速
     */
    @Override
    public void setSpeed() {
        // Sends the bound speed again only for a non-zero index; index 0 is the default and
        // nothing is sent for it.
        if(mBinding.getSpeedIndex()!= null &&
                mBinding.getSpeedIndex() != 0) {
            try {
                mMusicPlayerService.sendCommand(292, PlaySpeedConfig.SPEEDS[mBinding.getSpeedIndex()]);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent musicServicePlayEvent) {
        if (musicServicePlayEvent == null) {
            return;
        }

        // Only events whose origin is AUDIO_SOURCE_ENDED_LIVE_ROOM and whose live id equals this
        // room's are handled, so players from other screens or rooms leave this list alone; origin
        // and liveId must be non-null.
        if(musicServicePlayEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")
                && musicServicePlayEvent.liveId.equals(mLiveId)) {
            currentMsgId = musicServicePlayEvent.msgId;
            // Posting to the RecyclerView runs the list update on the main thread whatever thread
            // delivered the event; the lambda reads currentMsgId when it runs, not when it is
            // posted.
            mBinding.liveRoomRv.post(()-> {
                updateStatus(currentMsgId, 1);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServiceEvent musicServiceEvent) {
        // Marks the current row with status 2 for eventAction 2 without checking origin or live
        // id, unlike the other player events.
        if(musicServiceEvent != null && musicServiceEvent.eventAction == 2) {
            mBinding.liveRoomRv.post(()-> {
                updateStatus(currentMsgId, 2);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent musicServicePauseEvent) {
        if (musicServicePauseEvent == null) {
            return;
        }

        if(musicServicePauseEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")
                && musicServicePauseEvent.liveId.equals(mLiveId)) {
            // Status 2 matches the paused value that showUpdataPage gives for code 259.
            currentMsgId = musicServicePauseEvent.msgId;
            mBinding.liveRoomRv.post(()-> {
                updateStatus(currentMsgId, 2);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent musicServiceStopEvent) {
        if (musicServiceStopEvent == null) {
            return;
        }

        if(musicServiceStopEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")
                && musicServiceStopEvent.liveId.equals(mLiveId)) {
            // Status 3 matches the value that showUpdataPage gives for the failure code 260.
            currentMsgId = musicServiceStopEvent.msgId;
            mBinding.liveRoomRv.post(()-> {
                updateStatus(currentMsgId, 3);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServiceSeekEvent musicServiceSeekEvent) {
        if (musicServiceSeekEvent == null) {
            return;
        }
        // Applies progress only while the reported position is inside the loaded list, progress
        // updates are enabled, and the event comes from this room's audio source.
        if(itemAdapter.endedRooms.size() > musicServiceSeekEvent.infoBean.getCurrentPos() &&
                enableUpdateProgress &&  musicServiceSeekEvent.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")
        && musicServiceSeekEvent.liveId.equals(mLiveId)) {
            // Stored in a field, and the posted lambda reads that field when it runs, so a later
            // seek event arriving before it runs replaces the bean it shows.
            currentBean = musicServiceSeekEvent.infoBean;
            mBinding.liveRoomRv.post(()-> {
                showUpdataPage(currentBean);
            });
        }
    }

    /**
     * Maps the service status to a row status: 255 becomes 1, 259 becomes 2, 260 becomes 3, and
     * any other value becomes -1. It then stores duration and progress on the row of currentMsgId
     * and refreshes only that row. Example: status 259 with duration 60000 and progress 30 marks
     * the row paused at 30.
     */
    private void showUpdataPage(MusicInfoBean fgBean) { // 播放与暂停
        int pos = getIndex();
        if(pos != -1) {
            int playStatus = -1;
            if(fgBean.getCurrentMusicStatus() == 255) { // 为播放
                playStatus = 1;
            } else if(fgBean.getCurrentMusicStatus() == 259) { // 暂停
                playStatus = 2;
            } else if(fgBean.getCurrentMusicStatus() == 260) { // 失败
                playStatus = 3;
            }
            itemAdapter.endedRooms.get(pos).setPlayStatus(playStatus);
            itemAdapter.endedRooms.get(pos).setAudioMaxLength(fgBean.getDuration());
            itemAdapter.endedRooms.get(pos).setProgress(fgBean.getProgeress());
            itemAdapter.notifyItemChanged(pos);
        }
    }

    @Override
    public void showPlayItem(int position, MusicServiceBean bean, String msgId) {
        LogUtils.d(mActivity.TAG, "showPlayItem ==> msgId = " + msgId);
        LogUtils.d(mActivity.TAG, "showPlayItem ==> currentMsgId = " + currentMsgId);
        if(currentMsgId != null && msgId != null && mMusicPlayerService != null) {
            // The owner id is written into the bean before it is serialised, so the service
            // receives it with the play request.
            bean.userId = ownerId;
            try {
                // Tap handling depends on the service's status. While playing (255), a tap on the
                // current row sends 259 and a tap on another row sends 255 with the bean as JSON.
                // While paused (259), a tap on the same row sends 280 and a tap on another row
                // starts the new one. When the status is -1 or 260, any tap starts playback. Other
                // statuses send nothing.
                if(MusicService.playStatus == 255) { // 正在播放
                    if(currentMsgId.equals(msgId)) { // 如果当前播放的音频和点击的相同
                        mMusicPlayerService.sendCommand(259,"");
                    } else {
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                        currentMsgId = msgId;
                    }
                } else if(MusicService.playStatus == 259) {
                    if(currentMsgId.equals(msgId)) { // 如果点击的和上次点击的相同,则继续播放
                        mMusicPlayerService.sendCommand(280,"");
                    } else {
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                        currentMsgId = msgId;
                    }
                } else if(MusicService.playStatus == -1
                        || MusicService.playStatus == 260) { //如果还未点过
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                    currentMsgId = msgId;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void showLiveDetailPage() {
        mActivity.finish();
    }

    @Override
    public void showUserHomePage(Long id) {
        // Opens the self home page when the tapped id equals the stored user id, otherwise the
        // others home page, passing the id under "USER_ID".
        Class clazz = SelfHomeActivity.class;
        if (!userId.equals(id)) {
            clazz = OthersHomeActivity.class;
        }
        Intent intent = new Intent(mActivity, clazz);
        intent.putExtra("USER_ID", id);
        mActivity.startActivity(intent);
    }

    /**
     * Binder callback registered with the service in onResume. It echoes command 260 back for
     * reply code 260 and forwards every message to mHandler, which was created on the main thread
     * in onActivityCreated before any registration.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int repCodeId, Message message) throws RemoteException {
            if(repCodeId == 260) {
                mMusicPlayerService.sendCommand(260,"");
            }
            mHandler.sendMessage(message);
        }
    };

    @Override
    public void showUpdate(int progress, int currentPos, int duration, String msgId) {
        // Acts only for the row currently playing: it enables seek-event progress updates again
        // and sends command 270 with the progress as text.
        if(currentMsgId.equals(msgId)) {
            enableUpdateProgress = true;
            MusicInfoBean fgBean = new MusicInfoBean();
            fgBean.setProgeress(progress);
            fgBean.setDuration(duration);
            fgBean.setCurrentPos(currentPos);
            fgBean.setMsgId(msgId);
            try {
                if(mMusicPlayerService != null) {
                    mMusicPlayerService.sendCommand(270,String.valueOf(progress));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Total frame time of the flash animation that scrollToPos adds up; showData reads it as the
     * delay before highlighting, at the moment showData runs.
     */
    int animateDuration = 0;
    @Override
    public void showData(List<EndedLiveRoomResBean> list) {
        try {
            itemAdapter.updateItems(list);
            // First scroll choice: first-in flag 1 scrolls to the top, no saved listening position
            // scrolls to the bottom, and otherwise the list scrolls to and flashes the saved row.
            if(mFirstInFlag != null
                    && mFirstInFlag == 1) {
                scrollToTop();
            } else {
                if (lastListeningPosMsgId.equals("")) {
                    scrollToBottom();
                } else {
                    scrollToPos();
                }
            }
            if (mMusicPlayerService != null) {
                MusicServiceBean bean = (MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj;

                // With no payload in the service, speed goes back to index 0.
                if(bean == null) { // 服务为空,则默认设置为正常倍速
                    mBinding.setSpeedIndex(0);
                    mBinding.courseMultiSpeedIv.setImageResource(speedIcon[0]);
                    return;
                }
                String origin =bean.origin;
                Long liveId = bean.liveId;

                // Audio from another source leaves the speed controls as they are.
                if(TextUtils.isEmpty(origin)
                        || !origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                    return;
                }

                // 不是播放和暂停时，设置默认倍速
                if(MusicService.playStatus != 255 &&
                        MusicService.playStatus != 259) {
                    mBinding.setSpeedIndex(0);
                    mBinding.courseMultiSpeedIv.setImageResource(speedIcon[0]);
                    return;
                }

                // The playing audio belongs to another live room, so no row here is highlighted.
                if(liveId == null || !liveId.equals(mLiveId)) {
                    return;
                }

                // Finds the index of the service's current speed by comparing text. For example
                // String.valueOf(1.25f) is "1.25", which must equal a SPEEDS entry exactly,
                // otherwise the index stays 0.
                int temp = 0;
                for (int i = 0; i < PlaySpeedConfig.SPEEDS.length; i++) {
                    if (PlaySpeedConfig.SPEEDS[i].equals(String.valueOf(MusicService.playbackSpeed))) {
                        temp = i;
                        break;
                    }
                }
                mBinding.setSpeedIndex(temp);
                mBinding.courseMultiSpeedIv.setImageResource(speedIcon[temp]);

                // 如果在播放或在暂停,则高亮当前播放项
                int positionToPlay = mMusicPlayerService.getCurrentMessage().arg1;
                // arg1 is the playing item's index in song_list; an index past the end means there
                // is nothing to highlight.
                if(positionToPlay >= bean.song_list.size()) {
                    return;
                }

                PlayMusicBean currentPlayBean = bean.song_list.get(positionToPlay);
                if(currentPlayBean == null ||
                        TextUtils.isEmpty(currentPlayBean.msgId)) {
                    return;
                }

                // Deferred by animateDuration, then marks the playing row as 1 or the paused row
                // as 2 and scrolls to it.
                mBinding.liveRoomRv.postDelayed(()-> {
                    if(MusicService.playStatus == 255) {
                        currentMsgId = currentPlayBean.msgId;
                        updateStatus(currentMsgId, 1);
                    } else if(MusicService.playStatus == 259) {
                        currentMsgId = currentPlayBean.msgId;
                        updateStatus(currentMsgId, 2);
                    }
                    if(getIndex() != -1) {
                        mBinding.liveRoomRv.smoothScrollToPosition(getIndex());
                    }
                }, animateDuration);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Scrolls the saved listening row to the top, then on the next frame, after layout, marks its
     * play button and flashes its bubble. The flash is a one-shot animation of four 200 ms frames
     * that alternate between two bubble drawables, about 800 ms in all. It starts on pre-draw, and
     * afterwards the plain bubble is put back.
     */
    private void scrollToPos() {
        int temp = getIndex(lastListeningPosMsgId);
        if(temp != -1) {
            layoutManager.scrollToPositionWithOffset(temp, 0);
            final int pos = temp;
            mBinding.liveRoomRv.post(()-> {
                // Posting lets the RecyclerView lay out the scrolled position first, so the holder
                // lookup can find it.
                EndedLiveRoomAdapter.AudioViewHolder vh = (EndedLiveRoomAdapter.AudioViewHolder) mBinding.liveRoomRv.findViewHolderForAdapterPosition(pos);
                vh.getBinding().playButton.post(()-> {
                    vh.getBinding().playButton.setPath(2);
                });
                AnimationDrawable animationDrawable = new AnimationDrawable();
                Drawable drawable1 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left_change);
                Drawable drawable2 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left);
                Drawable drawable3 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left_change);
                Drawable drawable4 = ContextCompat.getDrawable(mActivity, R.drawable.chat_left);
                if (drawable1 != null) {
                    animationDrawable.addFrame(drawable1, 200);
                }
                if (drawable2 != null) {
                    animationDrawable.addFrame(drawable2, 200);
                }
                if (drawable3 != null) {
                    animationDrawable.addFrame(drawable3, 200);
                }
                if (drawable4 != null) {
                    animationDrawable.addFrame(drawable4, 200);
                }
                animationDrawable.setOneShot(true);
                vh.getBinding().leftLayoutContent.setBackground(animationDrawable);
                vh.getBinding().leftLayoutContent.getViewTreeObserver()
                        .addOnPreDrawListener(
                                new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        animationDrawable.start();
                                        return true;
                                    }
                                });
                // Adds each frame's duration to the shared field; with all four drawables present
                // that is 4 × 200 = 800 ms per call.
                for (int j = 0; j < animationDrawable.getNumberOfFrames(); j++) {
                    animateDuration += animationDrawable.getDuration(j);
                }
                // Puts the plain bubble back once the summed duration has passed.
                vh.getBinding().leftLayoutContent.postDelayed(()-> {
                    vh.getBinding().leftLayoutContent.setBackgroundResource(R.drawable.chat_left);
                }, animateDuration);
            });

        }
    }

    @Override
    public void showMoreData(List<EndedLiveRoomResBean> list) {
        // New items go through the same updateItems path as the first load, then the list jumps to
        // the last item.
        itemAdapter.updateItems(list);
        scrollToBottom();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void unEnableLoad(String msg) {
        ToastUtils.show(mActivity, msg);
        // Removing the scroll listeners stops further load-more requests and lastVisibleItemPos
        // updates until onResume adds the listener again.
        mBinding.liveRoomRv.clearOnScrollListeners();
    }

    @Override
    public void showStopProgress() {
        // Seek events stop changing rows until showUpdate for the current message turns updates
        // back on.
        enableUpdateProgress = false;
    }

    @Override
    public void setPresenter(EndedLiveRoomContract.EndedLiveRoomPresenter presenter) {
        mPresenter = presenter;
    }
    
}
