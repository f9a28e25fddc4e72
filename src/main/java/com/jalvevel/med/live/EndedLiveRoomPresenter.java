/*
 * Shows the message history of an ended live session and lets the user play its audio at a chosen
 * speed. loadMessages first looks up a locally saved copy by liveId through the application's DAO
 * session. Only when there is none does it request messages by convId from the repository, put two
 * built entries in front of them and insert the result locally. loadMoreMessages then pages on
 * from lastCreateTime and updates the saved copy, so it relies on loadMessages having run first.
 * liveDataList, lastCreateTime and userId are the state shared between these calls, and each
 * request subscription is kept in requestGroup so onStop can cancel it.
 */
package com.jalvevel.med.live;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.EndedLiveRoomReqDto;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.SavedLiveBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EndedLiveRoomPresenter implements EndedLiveRoomContract.EndedLiveRoomPresenter {

    private final LiveRepositoryImpl repository;

    private final EndedLiveRoomContract.EndedLiveRoomView view;

    /**
     * Holds every pending repository subscription; clear() in onStop unsubscribes them all but,
     * unlike unsubscribe(), leaves the group usable for later requests.
     */
    private CompositeSubscription requestGroup;
    /**
     * Never reassigned, so each showData and showMoreData call and each saved row receives this
     * same list with new pages appended.
     */
    private List<EndedLiveRoomResBean> liveDataList = new ArrayList<>();
    /**
     * Paging cursor: the createTime of the last entry in liveDataList, null until loadMessages has
     * produced data, and sent as lastTime by loadMoreMessages.
     */
    private Long lastCreateTime;
    /**
     * Set by loadMessages and copied into the bean that playMusicList builds, so it stays null if
     * playback is set up before loadMessages runs.
     */
    private Long userId;
    /**
     * Indexed in step with PlaySpeedConfig.SPEEDS. switchToNextSpeed wraps the index with % 5, so both
     * arrays need exactly five entries in matching order.
     */
    private int[] speedIcons = {R.drawable.multi_speed_10_icon, R.drawable.multi_speed_125_icon, R.drawable.multi_speed_15_icon,
            R.drawable.multi_speed_20_icon, R.drawable.multi_speed_7_icon};

    public EndedLiveRoomPresenter(LiveRepositoryImpl repository, EndedLiveRoomContract.EndedLiveRoomView view) {
        this.repository = repository;
        this.view = view;
        this.view.setPresenter(this);
        requestGroup = new CompositeSubscription();

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        requestGroup.clear();
    }

    @Override
    public void loadMessages(final Context context, String convId, final String title, final String startTime, final Long liveId, Long userId) {
        this.userId = userId;
        // A saved row for this liveId means the messages were fetched before, so the network
        // request is skipped.
        SavedLiveBean savedBean = (SavedLiveBean) JalvevelApplication.getInstance().getDaoSession().getSavedLiveBeanDao().load(liveId);
        LogUtils.d("tag","savedLiveBean" + savedBean);
        if (savedBean == null) {
            EndedLiveRoomReqDto reqDto = new EndedLiveRoomReqDto();
            reqDto.setConvId(convId);
            requestGroup.add(repository.getEndedLiveRooms(context, reqDto, true, new LiveCallbacks.EndedLiveRoomCallback() {
                @Override
                public void onSuccess(List<EndedLiveRoomResBean> dto) {
                    // Cleared before rebuilding, so a repeated first load does not stack new data
                    // on top of old data.
                    liveDataList.clear();
                    if (dto != null && dto.size() > 0) {
                        // Two built entries go ahead of the fetched messages: a type 104 entry
                        // carrying the title and a line built from startTime, then an empty type
                        // 105 entry.
                        EndedLiveRoomResBean data = new EndedLiveRoomResBean();
                        data.setType(104);
                        data.setText(title);
                        data.setReply("本次药课于" + startTime + "开播");
                        liveDataList.add(data);

                        EndedLiveRoomResBean data1 = new EndedLiveRoomResBean();
                        data1.setType(105);
                        liveDataList.add(data1);

                        liveDataList.addAll(dto);

                        // dto is non-empty here, so the last entry is a fetched message with its
                        // own createTime and never one of the two built entries.
                        lastCreateTime = liveDataList.get(liveDataList.size() - 1).getCreateTime();

                        view.showData(liveDataList);
                        // This is the first fetch for this liveId, so the row is inserted; later
                        // pages use update instead.
                        saveLiveState(liveId);
                    } else {
                        // With no messages nothing is shown or saved, so the next visit requests
                        // the data again.
                        view.unEnableLoad("该药课暂无数据!");
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showErrorMsg(msg);
                }

                @Override
                public void onTokenExpired() {
                    view.showLoginPage();
                }
            }));
        } else {
            LogUtils.d("TAG","savedBean's liveId = "+savedBean.getLiveId()+"  savedBean's data size is "+savedBean.getLiveData().size());
            // The saved list already holds the two built entries, because the whole list was saved
            // after they were added.
            liveDataList.addAll(savedBean.getLiveData());
            lastCreateTime = liveDataList.get(liveDataList.size() - 1).getCreateTime();
            view.showData(liveDataList);
        }
    }
    /*保存数据*/
    private void saveLiveState(Long liveId) {
        // Runs once, after the first successful fetch, storing a new row keyed by liveId that
        // holds the whole current liveDataList.
        LogUtils.d("tag","insert");
        SavedLiveBean savedLiveBean = new SavedLiveBean(liveId, liveDataList);
        JalvevelApplication.getInstance().getDaoSession().getSavedLiveBeanDao().insert(savedLiveBean);
    }
    /*更新数据*/
    private void updateLiveState(Long liveId) {
        // Overwrites the row that saveLiveState inserted with the list that now includes the newly
        // appended page.
        SavedLiveBean savedLiveBean = new SavedLiveBean(liveId, liveDataList);
        JalvevelApplication.getInstance().getDaoSession().getSavedLiveBeanDao().update(savedLiveBean);
    }
    @Override
    public void loadMoreMessages(Context context, String convId, final Long liveId) {
        EndedLiveRoomReqDto reqDto = new EndedLiveRoomReqDto();
        reqDto.setConvId(convId);
        // The createTime of the last held entry is the paging cursor for this request.
        reqDto.setLastTime(lastCreateTime);
        requestGroup.add(repository.getEndedLiveRooms(context, reqDto, true, new LiveCallbacks.EndedLiveRoomCallback() {
            @Override
            public void onSuccess(List<EndedLiveRoomResBean> dto) {
                if (dto != null && dto.size() > 0) {
                    // An appended page moves the cursor forward to its own last entry, and the
                    // saved row is rewritten to match.
                    liveDataList.addAll(dto);
                    lastCreateTime = liveDataList.get(liveDataList.size() - 1).getCreateTime();
                    updateLiveState(liveId);
                } else {
                    view.unEnableLoad("该药课已无更多消息！");
                }
                // Runs on both branches, so the view is refreshed even when no further messages
                // came back.
                view.showMoreData(liveDataList);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void playMusicList(int selectedIndex, int position, ArrayList<PlayMusicBean> playBeans, String backgroundUrl, Long liveId, String msgId) {
        MusicServiceBean musicBean = new MusicServiceBean();
        musicBean.position  = selectedIndex; // 列表中被点击的位置
        musicBean.song_list = playBeans;
        musicBean.userId = userId;
        musicBean.liveId =liveId;
        // switchToNextSpeed checks for this exact origin string, together with liveId, before it
        // allows a speed change.
        musicBean.origin = "AUDIO_SOURCE_ENDED_LIVE_ROOM";
        musicBean.backgroundUrl = backgroundUrl;
        // No playback call is made here; the built bean goes to the view along with the clicked
        // row position and the message id.
        view.showPlayItem(position, musicBean, msgId);//用于修改播放状态
        view.setSpeed();//设置播放速度文本
    }

    @Override
    public void openLiveDetail() {
        view.showLiveDetailPage();
    }

    @Override
    public void loadUserHome(Long userId) {
        view.showUserHomePage(userId);
    }

    @Override
    public void updateProgress(int progress, int position, int duration, String msgId) {
        view.showUpdate(progress,position,duration, msgId);
    }

    @Override
    public void stopProgress() {
        view.showStopProgress();
    }

    @Override
    public void requestSpeedChange(Integer speedIndex) {
        // A speed can be chosen only in these two MusicService play states; a null speedIndex is
        // passed on as 0.
        if (MusicService.playStatus == 259
                || MusicService.playStatus == 255) {
            view.getPlayerInfo(speedIndex == null ? 0 : speedIndex);
        } else {
            view.showErrorMsg("请点击开始播放后设置播放速度！");
        }
    }

    @Override
    public void switchToNextSpeed(Integer currentSpeedIndex, MusicServiceBean musicServiceBean, final Long currentLiveId) {
        // A null index counts as 0, so the first switch moves to index 1.
        currentSpeedIndex = currentSpeedIndex == null ? 0 : currentSpeedIndex;
        // A null bean makes the whole call do nothing, without any message.
        if (musicServiceBean != null) {
            String playedMusicOrigin = musicServiceBean.origin;
            Long playedLiveId = musicServiceBean.liveId;
            // Speed changes only when the playing audio came from this page type and belongs to
            // the same live session.
            if (playedMusicOrigin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && playedLiveId.equals(currentLiveId)) {
                // Steps to the next entry and wraps around: index 4 becomes (4 + 1) % 5 = 0, so
                // SPEEDS[0] and speedIcons[0] are shown next.
                currentSpeedIndex = Integer.valueOf(currentSpeedIndex + 1).intValue() % 5;
                view.showSetSpeedPage(PlaySpeedConfig.SPEEDS[currentSpeedIndex], speedIcons[currentSpeedIndex], currentSpeedIndex);
            } else {
                view.showErrorMsg("当前页不能设置播放音频速度，请在该页点击播放后重新设置！");
            }
        }
    }

}
