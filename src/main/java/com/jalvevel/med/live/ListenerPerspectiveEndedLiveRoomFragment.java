/*
 * Shows an ended live room's IM messages from a listener's view, as a RecyclerView list whose
 * audio items mirror the state of a shared music player service. The presenter fills the adapter
 * through showData and showMoreData. Taps come back through showPlayItem, which combines the
 * service's current playStatus with the tapped message id to choose a command sent over the
 * MusicPlayerService binder. The service reports back through EventBus play, pause, stop and seek
 * events, filtered by origin and live id, which set currentMsgId and repaint that item; it also
 * reports through a registered MusicPlayerCallback that forwards to a main-thread handler.
 * setPresenter must run before onActivityCreated, because the adapter and the first load both use
 * the presenter.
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
import cn.leancloud.chatkit.utils.LCIMNotificationUtils;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.ListenerPerspectiveEndedLiveRoomBinding;
import com.jalvevel.med.config.PlaySpeedConfig;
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
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程已结束直播间听者视角IM消息界面
 */

public class ListenerPerspectiveEndedLiveRoomFragment extends BaseFragment implements EndedLiveRoomContract.EndedLiveRoomView {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";
    private static final String ARG_ROLE = "ARG_ROLE";
    private static final String ARG_FIRST_IN_FLAG = "ARG_FIRST_IN_FLAG";
    private static final String ARG_LIVE_TITLE = "ARG_LIVE_TITLE";
    private static final String ARG_LIVE_START_TIME = "ARG_LIVE_START_TIME";
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_OWNER_ID = "ARG_OWNER_ID";
    protected AVIMConversation imConversation;
    protected LinearLayoutManager layoutManager;
    private ListenerPerspectiveEndedLiveRoomBinding mBinding;
    private EndedLiveRoomContract.EndedLiveRoomPresenter mPresenter;
    private String mConversationId;
    /**
     * A value of 1 makes showData scroll to the top instead of to the bottom or to the last
     * listened message.
     */
    private Integer mFirstInFlag;
    private String mLiveTitle;
    private String mLiveStartTime;
    private Long mLiveId;
    private Long mOwnerId;
    private MusicPlayerService mMusicPlayerService;
    private FragmentHandler mHandler;
    private EndedLiveRoomAdapter2 itemAdapter;
    /**
     * Updated on every scroll and compared with the adapter's item count to decide when to load
     * more messages.
     */
    private int lastVisibleItemPos;
    /**
     * Read from shared preferences with a default of 0L; showUserHomePage compares it with the
     * owner id.
     */
    private Long userId;
    private MusicInfoBean currentBean;
    /**
     * Id of the message the service is playing in this room, as set by service events or by
     * showData; while it is empty, getIndex returns -1 and progress updates are ignored.
     */
    private String currentMsgId = "";
    /**
     * Stays "" when no listening record exists for this live id, which makes showData scroll to
     * the bottom.
     */
    private String lastListeningPosMsgId = "";
    /**
     * Seek events only repaint progress while this is true; showStopProgress clears it and
     * showUpdate sets it again.
     */
    private boolean enableUpdateProgress = true;
    /**
     * Indexed by the same position as PlaySpeedConfig.SPEEDS and the binding's position; index 0
     * is the icon used whenever the speed is reset.
     */
    private int[] speedIcon = new int[]{R.drawable.multi_speed_10_icon, R.drawable.multi_speed_125_icon,
            R.drawable.multi_speed_15_icon, R.drawable.multi_speed_20_icon, R.drawable.multi_speed_7_icon};
    /**
     * Single-threaded, so the callback registrations queued by repeated onResume calls run one
     * after another, off the main thread.
     */
    private ExecutorService executorService;
    /**
     * Accumulates the blink-frame durations added by scrollToPos; showData uses it as the delay
     * before restoring the play state, so the scroll waits for the blink.
     */
    int animateDuration = 0;
    /**
     * Binder callback from the music service; it is called on a binder thread, so it only relays
     * the message to mHandler, which runs on the main thread.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int type, Message msgg) throws RemoteException {
            // For type 260 the same code is sent back to the service before the message is
            // relayed.
            if (type == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }
            mHandler.sendMessage(msgg);
        }
    };

    /**
     * role, firstInFlag, liveId and ownerId are unboxed by putInt and putLong, so passing null for
     * any of them throws a NullPointerException.
     */
    public static ListenerPerspectiveEndedLiveRoomFragment newInstance(String conversationId, Integer role,
                                                                       String liveTitle, String liveStartTime,
                                                                       Long liveId, Integer firstInFlag,
                                                                       Long ownerId) {
        ListenerPerspectiveEndedLiveRoomFragment fragment = new ListenerPerspectiveEndedLiveRoomFragment();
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
            Integer mRole = getArguments().getInt(ARG_ROLE);
            mFirstInFlag = getArguments().getInt(ARG_FIRST_IN_FLAG);
            mLiveStartTime = getArguments().getString(ARG_LIVE_START_TIME);
            mLiveTitle = getArguments().getString(ARG_LIVE_TITLE);
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mOwnerId = getArguments().getLong(ARG_OWNER_ID);
            // Looks up the saved listening record keyed by the live id; a missing ARG_LIVE_ID
            // reads as 0.
            ListenPosRecordBean bean = JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().load(mLiveId);
            if (bean != null) {
                lastListeningPosMsgId = bean.getMsgId();
            }
        }
        // Created once per fragment instance and shut down in onDestroy.
        executorService = Executors.newSingleThreadExecutor();
        // Falls back to 0L when no user id is stored.
        userId = (Long) SpUtils.get(mActivity, "USER_ID", 0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listener_perspective_ended_live_room, container, false);
        mBinding = DataBindingUtil.bind(view);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before loadMessages, because the presenter's showData callback uses
        // itemAdapter and layoutManager.
        initView();

        mPresenter.loadMessages(mActivity, mConversationId, mLiveTitle, mLiveStartTime, mLiveId, mOwnerId);

        // Created on the main thread, so the handler is bound to the main Looper.
        mHandler = new FragmentHandler(this);

        mBinding.liveRoomRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //上拉加载更多事件
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPos + 1 == itemAdapter.getItemCount()) {
                    // Fires once scrolling stops with the final item visible; for example, with 20
                    // items and last visible position 19, 19 + 1 == 20 triggers a load.
                    mPresenter.loadMoreMessages(mActivity, mConversationId, mLiveId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Tracked here because onScrollStateChanged itself has no access to the last
                // visible position.
                lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            }
        });
    }

    /**
     * Sets every item's play status to 0, then gives status to the item whose msgId matches; if
     * several items match, the last one wins. If none match, the adapter is not notified.
     */
    public void updateStatus(String msgId, int status) {
        int index = -1;
        EndedLiveRoomResBean bean = null;
        // 先将所有item的值归重
        for (EndedLiveRoomResBean ban : itemAdapter.dataList) {
            // Resets every item, so at most one item shows a non-zero status afterwards.
            ban.setPlayStatus(0);
            if (ban.getMsgId() != null && ban.getMsgId().equals(msgId)) {
                bean = ban;
            }
        }
        if (bean != null) {
            // indexOf finds the position of the matched bean so that only its status is
            // overwritten.
            index = itemAdapter.dataList.indexOf(bean);
        }
        if (index != -1) {
            itemAdapter.dataList.get(index).setPlayStatus(status);
            itemAdapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.liveRoomRecycler.setLayoutManager(layoutManager);

        itemAdapter = new EndedLiveRoomAdapter2(mPresenter, mActivity, mLiveId, mOwnerId);
        itemAdapter.configureRecycledPool(mBinding.liveRoomRecycler);
        mBinding.liveRoomRecycler.setAdapter(itemAdapter);
        // A zero change duration makes the frequent per-item progress updates redraw at once
        // instead of animating.
        mBinding.liveRoomRecycler.getItemAnimator().setChangeDuration(0);

        // This may still be null if the service is not ready; onResume fetches it again once the
        // ready flag is set.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the presenter as the click listener of the data-bound layout on every resume.
        mBinding.setListener(mPresenter);
        if (null != imConversation) {
            LCIMNotificationUtils.addTag(imConversation.getConversationId());
        }

        // Polls the ready flag every 300 ms on the executor thread, then registers the callback,
        // so onResume never blocks the main thread while waiting.
        executorService.execute(() -> {
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            }catch (RemoteException e){
                e.printStackTrace();
            }
        });

        // Scrolls back to the item that is playing now; nothing happens if currentMsgId is not in
        // the list.
        mBinding.backToPlayPosBtn.setOnClickListener((view)->{
            int index = getIndex();
            if(index != -1){
                mBinding.liveRoomRecycler.smoothScrollToPosition(index);
            }
        });
    }

    /**
     * Linear scan that returns the first position whose msgId equals currentMsgId, or -1 when
     * currentMsgId is empty or absent.
     */
    private int getIndex(){
        if(!TextUtils.isEmpty(currentMsgId)){
            for(int i = 0; i < itemAdapter.dataList.size(); i++){
                if(itemAdapter.dataList.get(i).getMsgId() != null
                        && itemAdapter.dataList.get(i).getMsgId().equals(currentMsgId)){
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan as getIndex() but for the given id; scrollToPos uses it with the saved listening
     * position.
     */
    private int getIndex(String msgId){
        if(!TextUtils.isEmpty(msgId)){
            for(int i = 0; i < itemAdapter.dataList.size(); i++){
                if(itemAdapter.dataList.get(i).getMsgId() != null
                        && itemAdapter.dataList.get(i).getMsgId().equals(msgId)){
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops chat-kit audio on pause, independently of the music service.
        LCIMAudioHelper.getInstance().stopPlayer();
        if (null != imConversation) {
            LCIMNotificationUtils.removeTag(imConversation.getConversationId());
        }
        // Pairs with the registration queued in onResume, so no callbacks arrive while the
        // fragment is paused.
        try {
            if (mMusicPlayerService != null && mPlayerListener != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Interrupts the polling task if it is still waiting for the service.
        executorService.shutdownNow();
    }

    /**
     * 滚动到最顶部
     */
    private void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * 滚动至最底部
     */
    private void scrollToBottom() {
        // Scrolls to the last adapter position, with the item's top aligned to the list's top.
        layoutManager.scrollToPositionWithOffset(itemAdapter.getItemCount() - 1, 0);
    }

    @Override
    public void showPlayItem(int position, MusicServiceBean bean, String msgId) {
        // The owner id is written into the bean before it is serialized, so every play request
        // carries it.
        bean.userId = mOwnerId;
        if (mMusicPlayerService != null) {
            try {
                // Decision table: if the service status is 255 or 259 and the tapped msgId is the
                // current one, command 259 or 280 is sent with an empty payload; otherwise command
                // 255 is sent with the bean as JSON. Status -1 or 260 always sends 255, and any
                // other status sends nothing. msgId must be non-null.
                if (MusicService.playStatus == 255) {
                    if (msgId.equals(currentMsgId)) {
                        mMusicPlayerService.sendCommand(259, "");
                    } else {
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                    }
                    // 在播放状态时
                } else if (MusicService.playStatus == 259) {
                    // 判断当前是否播放的是该条信息
                    if (msgId.equals(currentMsgId)) {
                        mMusicPlayerService.sendCommand(280, "");
                    } else {
                        mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                    }
                } else if (MusicService.playStatus == -1
                        || MusicService.playStatus == 260) {
                    // For example, if the status is 260 and the user taps any item, the JSON bean
                    // is sent under 255 to start that item.
                    mMusicPlayerService.sendCommand(255, GsonUtils.getGson().toJson(bean));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An eventAction of 2 marks the current message with status 2 without changing currentMsgId.
     * The update is posted to the RecyclerView so that it runs on the main thread.
     */
    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (event != null && event.eventAction == 2) {
            mBinding.liveRoomRecycler.post(()->{
                updateStatus(currentMsgId, 2);
            });
        }
    }

    /**
     * Accepts only events for this room's origin and live id. The message becomes current and is
     * shown with status 1 on the main thread.
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")
                && event.liveId.equals(mLiveId) && itemAdapter.dataList != null) {
            // 已经播放
            currentMsgId =  event.msgId;
            mBinding.liveRoomRecycler.post(()->{
                updateStatus(currentMsgId, 1);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        // The event position must be below the list size, and the origin and live id must match;
        // the reported message is then marked with status 2.
        if (event != null && itemAdapter.dataList != null && itemAdapter.dataList.size() > event.position
                && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && event.liveId.equals(mLiveId)) {
            // 已经暂停
            currentMsgId =  event.msgId;
            mBinding.liveRoomRecycler.post(()->{
                updateStatus(currentMsgId, 2);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        // Same checks as the pause event; the reported message gets status 3.
        if (event != null && itemAdapter.dataList != null && itemAdapter.dataList.size() > event.position
                && event.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && event.liveId.equals(mLiveId)) {
            // 已经停止
            currentMsgId =  event.msgId;
            // 设置为停止样式
            mBinding.liveRoomRecycler.post(()->{
                updateStatus(currentMsgId, 3);
            });
        }
    }

    @Subscribe
    public void onEvent(MusicServiceSeekEvent bean) {
        // The info bean's current position must be below the list size, and progress updates must
        // be enabled. The latest bean is stored, then drawn on the main thread.
        if (bean != null && itemAdapter.dataList != null && itemAdapter.dataList.size() > bean.infoBean.getCurrentPos()
                && enableUpdateProgress && bean.origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")
                && bean.liveId.equals(mLiveId)) {
            currentBean = bean.infoBean;
            mBinding.liveRoomRecycler.post(()->{
                showUpdataPage(currentBean);
            });
        }
    }

    /**
     * Repaints only the current item, mapping service status 255, 259 and 260 to item status 1, 2
     * and 3, and any other status to -1. Its duration and progress are copied as well.
     */
    private void showUpdataPage(MusicInfoBean currentBean) {
        int index = getIndex();
        if(index != -1){
            int value = -1;
            if(currentBean.getCurrentMusicStatus() == 255){ // 显示播放
                value = 1;
            }else if(currentBean.getCurrentMusicStatus() == 259){    // 显示暂停
                value = 2;
            } else if(currentBean.getCurrentMusicStatus() == 260){ // 显示停止
                value = 3;
            }
            itemAdapter.dataList.get(index).setPlayStatus(value);
            itemAdapter.dataList.get(index).setAudioMaxLength(currentBean.getDuration());
            itemAdapter.dataList.get(index).setProgress(currentBean.getProgeress());
            // Notifies only the changed position rather than the whole list.
            itemAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void showLiveDetailPage() {
        // Finishing the activity is how the detail page is reached from this view.
        mActivity.finish();
    }

    @Override
    public void showUserHomePage(Long ownerId) {
        // The stored user id decides between the self and other home pages; with the default 0L,
        // the other-user page opens for any real owner id.
        Class cls = userId.equals(ownerId) ? SelfHomeActivity.class : OthersHomeActivity.class;
        Intent intent = new Intent(mActivity, cls);
        intent.putExtra("USER_ID", ownerId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUpdate(int progress, int position, int duration, String msgId) { // 播放进度更新回调
        // 判断是否是当前element的msgId
        if (currentMsgId.equals(msgId)) {
            // Progress is sent only for the message that is current; updates for any other msgId
            // are dropped.
            enableUpdateProgress = true;
            MusicInfoBean bean = new MusicInfoBean();
            bean.setProgeress(progress);
            bean.setDuration(duration);
            bean.setCurrentPos(position);
            bean.setMsgId(msgId);
            // 设置进度
            try {
                if (mMusicPlayerService != null) {
                    // Sends the progress value as text under command 270, which the comment above
                    // labels as setting progress.
                    mMusicPlayerService.sendCommand(270, String.valueOf(progress));
                }
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Jumps to the saved listening message with no offset, then waits one frame so its view holder
     * exists, and blinks its bubble background.
     */
    private void scrollToPos(){
        int index = getIndex(lastListeningPosMsgId);
        if(index != -1){
            layoutManager.scrollToPositionWithOffset(index, 0);
            // Posting waits until the jump above has been laid out, so the holder lookup can find
            // the item.
            mBinding.liveRoomRecycler.post(()->{
                EndedLiveRoomAdapter2.AudioViewHolder holder = (EndedLiveRoomAdapter2.AudioViewHolder)mBinding.liveRoomRecycler.findViewHolderForAdapterPosition(index);
                holder.getBinding().playButton.post(()->{
                    holder.getBinding().playButton.setPath(2);
                });

                // 上一次收听位置的消息气泡闪烁提示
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
                // One-shot: the four frames of 200 ms each play once and then stop.
                animationDrawable.setOneShot(true);
                holder.getBinding().leftLayoutContent.setBackground(animationDrawable);
                // The animation starts from a pre-draw listener, so it begins once the view is
                // about to be drawn.
                holder.getBinding().leftLayoutContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        animationDrawable.start();
                        return true;
                    }
                });
                // Adds each frame's duration; with all four drawables loaded this adds 800 ms to
                // animateDuration.
                for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                    animateDuration += animationDrawable.getDuration(i);
                }
                // Once the blink time has passed, the plain bubble background replaces the
                // animation.
                holder.getBinding().leftLayoutContent.postDelayed(()-> {
                    holder.getBinding().leftLayoutContent.setBackgroundResource(R.drawable.chat_left);//将Drawable作为这个控件的背景
                }, animateDuration);
            });
        }
    }

    @Override
    public void showData(List<EndedLiveRoomResBean> list) {
        try {
            itemAdapter.setData(list);
            // Chooses the first scroll: to the top on first entry, to the bottom when no listening
            // record exists, and otherwise to the saved message.
            if(mFirstInFlag != null && mFirstInFlag == 1){
                scrollToTop();
            }else if(lastListeningPosMsgId.equals("")){    // 没有听过一条信息，则滚动到最底部
                scrollToBottom();
            }else{
                scrollToPos();
            }

            // 设置播放状态
            MusicServiceBean serviceBean;
            if(mMusicPlayerService != null){
                // The service's current message carries the playing bean in obj and the playing
                // index in arg1.
                serviceBean = (MusicServiceBean)mMusicPlayerService.getCurrentMessage().obj;
            }else{
                serviceBean = null;
            }
            if (serviceBean == null) {
                mBinding.setPosition(0);
                mBinding.courseMultiSpeedIv.setImageResource(speedIcon[0]);
            } else {
                String origin = serviceBean.origin;
                Long liveId = serviceBean.liveId;
                // Playback from another source leaves the speed UI untouched.
                if (TextUtils.isEmpty(origin) || !origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM")) {
                    return;
                }
                // Any status other than 255 or 259 resets the speed UI to index 0.
                if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
                    mBinding.setPosition(0);
                    mBinding.courseMultiSpeedIv.setImageResource(speedIcon[0]);
                    return;
                }
                // 判断直播间id是否相同
                if (liveId == null || !liveId.equals(mLiveId)) {
                    // Playback in a different live room keeps the speed UI but skips restoring an
                    // item's state.
                    return;
                }
                int p = 0;
                // Finds the position whose SPEEDS text equals the service's playback speed as a
                // string; if none matches, index 0 is used. For example, a match at index 2
                // selects speedIcon[2].
                for (int i = 0; i < PlaySpeedConfig.SPEEDS.length; i++) {
                    if (PlaySpeedConfig.SPEEDS[i].equals(String.valueOf(MusicService.playbackSpeed))) {
                        p = i;
                        break;
                    }
                }
                mBinding.setPosition(p);
                mBinding.courseMultiSpeedIv.setImageResource(speedIcon[p]);

                // arg1 indexes song_list; an index past the end stops here.
                int position = mMusicPlayerService.getCurrentMessage().arg1;
                if (position >= serviceBean.song_list.size()) {
                    return;
                }
                PlayMusicBean bean = serviceBean.song_list.get(position);
                if (bean == null || TextUtils.isEmpty(bean.msgId)) {
                    return;
                }

                // Runs after animateDuration so that the blink from scrollToPos finishes before
                // the list scrolls to the playing item.
                mBinding.liveRoomRecycler.postDelayed(()->{
                    // 判断播放状态
                    if(MusicService.playStatus == 255){
                        currentMsgId = bean.msgId;
                        // 设置播放状态
                        updateStatus(currentMsgId, 1);
                        // 判断播放状态
                    }else if(MusicService.playStatus == 259){
                        currentMsgId = bean.msgId;
                        // 设置暂停状态
                        updateStatus(currentMsgId, 2);
                    }
                    // 确保滚动至正确的位置(duration = 动画播放时长)
                    if(getIndex() != -1){
                        // Scrolls smoothly to the message that was just made current.
                        mBinding.liveRoomRecycler.smoothScrollToPosition(getIndex());
                    }
                }, animateDuration);
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    @Override
    public void showMoreData(List<EndedLiveRoomResBean> list) {
        // setData receives the list from the presenter, and the view then moves to the bottom.
        itemAdapter.setData(list);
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
        // Removes every scroll listener, which stops both load-more requests and the tracking of
        // lastVisibleItemPos.
        mBinding.liveRoomRecycler.clearOnScrollListeners();
    }

    @Override
    public void showStopProgress() {
        // Seek events are ignored until showUpdate runs again.
        enableUpdateProgress = false;
    }

    @Override
    public void getPlayerInfo(Integer speedIndex) {
        if (mMusicPlayerService == null) {
            return;
        }
        try {
            // Passes the playing bean and this room's live id to the presenter to pick the next
            // speed.
            MusicServiceBean bean = (MusicServiceBean)mMusicPlayerService.getCurrentMessage().obj;
            mPresenter.switchToNextSpeed(speedIndex, bean, mLiveId);
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    @Override
    public void showSetSpeedPage(String speedText, int icon, int position) {
        // Updates the icon and the binding's position before sending the speed text to the service
        // under 292.
        mBinding.courseMultiSpeedIv.setImageResource(icon);
        mBinding.setPosition(position);
        try {
            if(mMusicPlayerService != null){
                mMusicPlayerService.sendCommand(292, speedText);
            }
        }catch (RemoteException e){
            e.printStackTrace();
        }
    }

    @Override
    public void setSpeed() {
        // The stored speed is re-sent only when it is not the default index 0 and a position has
        // been set.
        if (mBinding.getPosition() != null && mBinding.getPosition() != 0){
            try {
                if(mMusicPlayerService != null){
                    mMusicPlayerService.sendCommand(292, PlaySpeedConfig.SPEEDS[mBinding.getPosition()]);
                }
            }catch (RemoteException e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setPresenter(EndedLiveRoomContract.EndedLiveRoomPresenter presenter) {
        // Must be called before onActivityCreated.
        mPresenter = presenter;
    }

    /**
     * Holds the fragment weakly, so queued messages do not keep a destroyed fragment alive.
     */
    private static class FragmentHandler extends Handler {
        private final WeakReference<ListenerPerspectiveEndedLiveRoomFragment> fragmentRef;

        private FragmentHandler(ListenerPerspectiveEndedLiveRoomFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment has been collected are dropped.
            ListenerPerspectiveEndedLiveRoomFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Codes 255, 259 and 260 are handled with no action; any other code goes to the
                // base Handler.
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
    }
}
