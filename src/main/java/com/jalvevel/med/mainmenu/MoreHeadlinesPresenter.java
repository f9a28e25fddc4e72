/*
 * Drives the paged headlines list and single-item playback. loadData clears the list and fetches
 * the first page with a null lastTime. loadMoreData sends the createTime of the last loaded item
 * as the cursor and appends the result. playAudio stores the item in currentItem and a one-track
 * playList. It then either asks the view for the current player, which answers through
 * handleCurrentPlayer, or starts playback directly. The status methods rewrite playStatus on
 * listItems and redraw, and syncPlayStatus marks the track the player reports.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MoreHeadLinesReqDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreHeadlinesPresenter implements HeadlinesContract.HeadlinesContractPresenter {

    /**
     * Accumulates every page loaded since the last loadData, and is passed to the view as the same
     * instance.
     */
    private List<InformationSingleClassificationResDto> listItems = new ArrayList<>();
    private final HeadlinesContract.HeadlinesContractView view;
    private final MainMenuRepository3 repository;
    private final Context context;
    private CompositeSubscription subscriptions;
    /**
     * Paging cursor: null means the first page, otherwise it is the createTime of the last loaded
     * item.
     */
    private Long lastTime;
    private Long userId;
    private boolean recordReadEnabled;
    /**
     * Set by playAudio and null until its first call. handleCurrentPlayer and saveLiveAudio read
     * it to know which item was chosen.
     */
    private InformationSingleClassificationResDto currentItem;
    /**
     * Holds at most one track, because fillPlayList clears it and adds just the chosen item.
     */
    ArrayList<PlayMusicBean> playList = new ArrayList<>();


    public MoreHeadlinesPresenter(HeadlinesContract.HeadlinesContractView headlinesView,
                                  MainMenuRepository3 repo, Context context0) {
        view = headlinesView;
        repository = repo;
        context = context0;
        recordReadEnabled = (boolean) SpUtils.get(context0, "IS_RECORD_READ_COUNT", true);
        subscriptions = new CompositeSubscription();
        userId = (Long) SpUtils.get(context0, "USER_ID", 0L);
        headlinesView.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void loadData() {
        // Cleared before the request is sent, so a failed or empty reload leaves no items.
        listItems.clear();
        lastTime = null;
        MoreHeadLinesReqDto reqDto = new MoreHeadLinesReqDto();
        reqDto.setLastTime(lastTime);
        subscriptions.add(repository.loadMoreHeadlines(context, reqDto, new MainMenuCallbacks2.SingleClassificationCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> data) {
                if (data != null && data.size() > 0) {
                    listItems.addAll(data);
                    // For example, after a first page of 20 items, lastTime becomes the createTime
                    // of item 19, and loadMoreData continues from there.
                    lastTime = listItems.get(listItems.size() - 1).getCreateTime();
                    view.showData(listItems);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void openInformationDetail(InformationSingleClassificationResDto item) {
        view.showInformationDetailPage(item);
    }

    /**
     * Upserts the session row keyed by userId, and does nothing before any item has been chosen.
     */
    private void saveLiveAudio() {
        if (currentItem != null) {
            ListenerLiveAudioBean liveAudioBean = new ListenerLiveAudioBean();
            liveAudioBean.setId(userId);
            liveAudioBean.setAudioData(playList);
            liveAudioBean.setAudioOrigin("AUDIO_SOURCE_MED_INFO");
            liveAudioBean.setOwnerId(currentItem.getUserId());
            liveAudioBean.setMedInfoId(currentItem.getMedinfoId());
            liveAudioBean.setLiveLabel(currentItem.getThumb());

            ListenerLiveAudioBean audioBean = JalvevelApplication.getInstance().getDaoSession()
                    .getListenerLiveAudioBeanDao().load(userId);
            if (audioBean!= null) {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(liveAudioBean);

            }else {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(liveAudioBean);
            }

        }
    }

    private void startPlayback(InformationSingleClassificationResDto item) {
        MusicServiceBean currentPlayer = new MusicServiceBean();
        // Position 0, because playList holds only the chosen item.
        currentPlayer.position = 0;
        currentPlayer.song_list = playList;
        currentPlayer.origin = "AUDIO_SOURCE_MED_INFO";
        currentPlayer.backgroundUrl = item.getThumb();
        currentPlayer.medInfoId = item.getUniqueId();
        currentPlayer.userId=item.getUserId();
        view.showPlayBarPage(255,
                GsonUtils.getGson().toJson(currentPlayer));

        // The read count is recorded after the play bar request is sent.
        recordReadTimes(item.getMedinfoId());
    }

    private void recordReadTimes(String medInfoId) {
        if (recordReadEnabled) {
            RecordMedInfoTimesReqDto recordMedInfoTimesReqDto = new RecordMedInfoTimesReqDto();
            recordMedInfoTimesReqDto.setMedinfoId(medInfoId);
            subscriptions.add(repository.recordMedInfoTimes(context, recordMedInfoTimesReqDto, new MainMenuCallbacks2.PagedActionCallback() {
                @Override
                public void onTokenExpired() {
                }

                @Override
                public void onFailure(String err, int code) {
                }

                @Override
                public void onComplete() {
                    view.showLoginPage();
                }
            }));
        }
    }

    @Override
    public void playAudio(Integer position, InformationSingleClassificationResDto item) {
        // The list and currentItem are set before the branch, so handleCurrentPlayer later sees
        // this item.
        fillPlayList(item);
        currentItem = item;
        // while the player is playing or paused, ask the view for the current track first
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            // A null position is sent as 0.
            view.getCurrentPlayerInfo(position == null ? 0 : position);
        } else {
            // The player is neither playing nor paused, so the item starts at once and its session
            // is stored.
            startPlayback(item);
            saveLiveAudio();
        }

    }

    private void fillPlayList(InformationSingleClassificationResDto item) {
        playList.clear();
        PlayMusicBean bean = new PlayMusicBean();
        bean.label = item.getThumb();
        bean.msgId = item.getUniqueId();
        bean.realPos = 0;
        bean.title = item.getTitle();
        bean.url = item.getAudio();
        playList.add(bean);
    }

    @Override
    public void loadMoreData() {
        MoreHeadLinesReqDto reqDto = new MoreHeadLinesReqDto();
        reqDto.setLastTime(lastTime);
        subscriptions.add(repository.loadMoreHeadlines(context, reqDto, new MainMenuCallbacks2.SingleClassificationCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> data) {
                // An empty page keeps lastTime, so the next call sends the same cursor.
                // showMoreData is still called with the whole list.
                if (data != null && data.size() > 0) {
                    listItems.addAll(data);
                    lastTime = listItems.get(listItems.size() - 1).getCreateTime();
                }

                view.showMoreData(listItems);

            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void refreshAudioListStatus(String msgid) {
        LogUtils.debug("refreshAudioListStatus", "msgId = " + msgid);
        // Unlike markAudioPaused, every item is reset first, so a msgid with no match leaves all
        // items at 0. For example, with items a, b and c and msgid b, the statuses become 0, 1 and
        // 0.
        int pos = -1;
        for (InformationSingleClassificationResDto resDto : listItems) {
            resDto.setPlayStatus(0);
        }
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getUniqueId().equals(msgid)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            listItems.get(pos).setPlayStatus(1);
            LogUtils.debug("tag", "pos===>" + pos);
        }
        view.refreshPlayStatus(listItems);
    }

    @Override
    public void markAudioPaused(String msgid) {
        LogUtils.debug("tag", "msgId = " + msgid);
        // Finds the first item with this unique id. A match gets status 2 and the others 0, and
        // with no match nothing changes before the redraw.
        int pos = -1;
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getUniqueId().equals(msgid)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            for (int i = 0; i < listItems.size(); i++) {
                if (i != pos) {
                    listItems.get(i).setPlayStatus(0);
                }
            }
            listItems.get(pos).setPlayStatus(2);
        }
        view.refreshPlayStatus(listItems);
    }

    @Override
    public void resetAudioStatus(String msgid) {
        // Every item drops to 0 and the list is redrawn.
        for (InformationSingleClassificationResDto resDto : listItems) {
            resDto.setPlayStatus(0);
        }
        view.refreshPlayStatus(listItems);
    }

    /**
     * songIndex indexes song_list; a null player or an index outside it does nothing. For the same
     * med-info track, 259 is answered with 280 and 255 with 259. Any other track restarts
     * currentItem, and nothing happens when no item was chosen.
     */
    @Override
    public void handleCurrentPlayer(MusicServiceBean currentPlayer, Integer position, int songIndex) {
        if (currentPlayer != null) {
            if (songIndex < currentPlayer.song_list.size()) {
                String audioOrigin = currentPlayer.origin;
                String currentMsgId = currentPlayer.song_list.get(songIndex).msgId;
                // With no chosen item this test fails and the else branch also does nothing.
                if (audioOrigin.equals("AUDIO_SOURCE_MED_INFO")
                        && currentItem != null
                        && currentMsgId.equals(currentItem.getUniqueId())) {
                    // same track: toggle between the paused and playing states
                    if (MusicService.playStatus == 259) {
                        view.showPlayBarPage(280, "");
                    } else if (MusicService.playStatus == 255) {
                        view.showPlayBarPage(259, "");
                    }
                } else {
                    // A different track or source plays the chosen item and stores its session.
                    if (currentItem != null) {
                        startPlayback(currentItem);
                        saveLiveAudio();
                    }
                }
            }
        }
    }

    @Override
    public void syncPlayStatus(MusicServiceBean currentPlayer, int songIndex) {
        // Acts only while the player is playing (255) from the med-info source with items loaded.
        // It then marks the reported track through refreshAudioListStatus.
        if (currentPlayer != null) {
            if (songIndex < currentPlayer.song_list.size()) {
                String currentMsgId = currentPlayer.song_list.get(songIndex).msgId;
                if (currentPlayer.origin.equals("AUDIO_SOURCE_MED_INFO") &&
                        MusicService.playStatus == 255 &&
                        listItems.size() > 0) {
                    refreshAudioListStatus(currentMsgId);
                }
            }
        }
    }

    @Override
    public void backToTop() {
        // The presenter holds no scroll state and just forwards the request to the view.
        view.showBackToTopPage();
    }
}
