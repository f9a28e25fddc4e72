/*
 * Drives a paged list of items for one tag and the audio playback started from it. Pages are
 * fetched by tag, using the createTime of the last loaded row as the cursor, and appended to
 * itemList, which the view receives by reference. A play click builds a one-entry playList from
 * the row and remembers the row as selectedItem. It then either defers to the view's player info
 * or starts playback: it serializes a MusicServiceBean for the play bar, stores a
 * ListenerLiveAudioBean for the current user and may record a read. Player callbacks mark rows
 * through playStatus: 0 idle, 1 playing, 2 paused.
 */
package com.jalvevel.med.information;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;


import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.information.data.InformationCallbacks;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.information.data.bean.LabelContentListReqDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class SingleClassificationPresenter implements SingleClassificationContract.ClassificationPresenter {

    private final SingleClassificationContract.ClassificationView view;
    private final InformationRepository labelRepository;
    private final Context context;
    private List<InformationSingleClassificationResDto> itemList=new ArrayList<>();
    private Long lastTime;
    private CompositeSubscription subscriptions;
    /**
     * Holds at most one entry, rebuilt by fillPlayList on each play click. startPlayback and
     * updateLiveAudio both pass this same list on.
     */
    ArrayList<PlayMusicBean> playList = new ArrayList<>();
    /**
     * Row of the last play click. onPlayServiceChanged compares the player's current track against
     * it, and starts it again when the track differs.
     */
    private InformationSingleClassificationResDto selectedItem;
    private boolean recordReadCount;
    private Long userId;

    public SingleClassificationPresenter(SingleClassificationContract.ClassificationView view, InformationRepository labelRepository, Context context) {
        this.view = view;
        this.labelRepository = labelRepository;
        this.context = context;
        // Both preferences are read once here, so this instance does not see later changes to the
        // read-count switch or the user id. USER_ID falls back to 0.
        recordReadCount = (Boolean)SpUtils.get(context, "IS_RECORD_READ_COUNT", true);
        userId = (Long)SpUtils.get(context, "USER_ID", 0L);
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void loadLabelContent(Long tagId) {
        // The list is cleared before the request so rows from an earlier tag never mix in. The
        // request starts from the first page, so lastTime is reset.
        itemList.clear();
        lastTime = null;
        LabelContentListReqDto dto = new LabelContentListReqDto();
        dto.setTagId(tagId);
        dto.setLastTime(lastTime);
        subscriptions.add(labelRepository.getInformationClassifications(context, dto, new InformationCallbacks.InformationSingleClassificationCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> list) {
                if(list != null && list.size() > 0) {
                    itemList.addAll(list);
                    // lastTime becomes the createTime of the last row, which is the cursor
                    // loadMoreLabelContent sends next.
                    lastTime = itemList.get(itemList.size() - 1).getCreateTime();
                    view.showData(itemList);
                } else {
                    // itemList was already cleared before the request, so after an empty first
                    // page it stays empty.
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void onItemClick(InformationSingleClassificationResDto dto) {
        MobclickAgent.onEvent(context,"mebroadcast_sort_content");
        view.showInformationDetailPage(dto);
    }

    private void updateLiveAudio() {
        if (selectedItem != null) {
            ListenerLiveAudioBean mLivePlayBackVideo = new ListenerLiveAudioBean();
            mLivePlayBackVideo.setId(userId);
            mLivePlayBackVideo.setAudioData(playList);
            mLivePlayBackVideo.setAudioOrigin("AUDIO_SOURCE_MED_INFO");
            mLivePlayBackVideo.setOwnerId(selectedItem.getUserId());
            mLivePlayBackVideo.setMedInfoId(selectedItem.getMedinfoId());
            mLivePlayBackVideo.setLiveLabel(selectedItem.getThumb());
            // Acts as an upsert keyed by userId. The bean's id is userId, so each user keeps one
            // row holding the latest playlist and item details, updated when it exists and
            // inserted otherwise.
            ListenerLiveAudioBean mOldBean = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
            if (mOldBean != null) {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(mLivePlayBackVideo);
            } else {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(mLivePlayBackVideo);
            }
        }
    }

    private void fillPlayList(InformationSingleClassificationResDto item) {
        playList.clear();
        PlayMusicBean playMusicBean = new PlayMusicBean();
        playMusicBean.label = item.getThumb();
        playMusicBean.msgId = item.getMedinfoId();
        // realPos 0 here and position 0 in startPlayback both point at this single entry.
        playMusicBean.realPos = 0;
        playMusicBean.title = item.getTitle();
        playMusicBean.url = item.getAudio();
        playList.add(playMusicBean);
    }

    @Override
    public void onPlayClick(Integer position, InformationSingleClassificationResDto item) {
        MobclickAgent.onEvent(context,"mebroadcast_sort_play");
        fillPlayList(item);
        selectedItem = item;
        // When playStatus is 255 or 259, the view is asked for the current player info for the
        // clicked row instead of starting playback. Any other status starts playback and saves the
        // live-audio row at once. selectedItem is set before the branch, so later player callbacks
        // can match against it.
        if(MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            view.getCurrentPlayerInfo(position);

        }else {
            startPlayback(item);
            updateLiveAudio();
        }
    }

    /**
     *
     * 播放
     */
    private void startPlayback(InformationSingleClassificationResDto item) {
        MusicServiceBean musicServiceBean = new MusicServiceBean();
        musicServiceBean.position = 0;
        musicServiceBean.song_list = playList;
        musicServiceBean.origin = "AUDIO_SOURCE_MED_INFO";
        musicServiceBean.backgroundUrl = item.getThumb();
        musicServiceBean.medInfoId = item.getMedinfoId();
        musicServiceBean.userId = item.getUserId();
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(musicServiceBean));
        // Every start of playback also tries to record a read.
        recordReadTimes(item.getMedinfoId());
    }

    private void recordReadTimes(String medinfoId) {
        // Skipped entirely when IS_RECORD_READ_COUNT was false at construction. Success and
        // failure are ignored; only an expired token reaches the view.
        if (recordReadCount) {
            RecordMedInfoTimesReqDto reqDto = new RecordMedInfoTimesReqDto();
            reqDto.setMedinfoId(medinfoId);
            subscriptions.add(labelRepository.recordMedInfoTimes(context, reqDto, new InformationCallbacks.RecordMedInfoTimesCallback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onFailure(String msg, int errorCode) {

                }

                @Override
                public void onTokenExpired() {
                    view.showLoginPage();
                }
            }));
        }
    }

    @Override
    public void loadMoreLabelContent(Long tagId) {
        LabelContentListReqDto dto = new LabelContentListReqDto();
        dto.setTagId(tagId);
        // lastTime is null before any page with rows has loaded, so the request then carries the
        // same null cursor as loadLabelContent.
        dto.setLastTime(lastTime);
        subscriptions.add(labelRepository.getInformationClassifications(context, dto, new InformationCallbacks.InformationSingleClassificationCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> list) {
                if (list != null && list.size() > 0) {
                    // Rows are appended. An empty page leaves itemList and lastTime unchanged, but
                    // showMoreData is still called with the current list.
                    itemList.addAll(list);
                    lastTime = itemList.get(itemList.size() - 1).getCreateTime();
                } 
                view.showMoreData(itemList);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void markPlaying(String msgId) {
        LogUtils.debug("refreshAudioListStatus","msgId = "+msgId );
        int pos = -1;
        // Every row is reset first, then only the first row whose medinfoId equals msgId becomes
        // 1. For ids a, b, c and msgId b, the statuses end as 0, 1, 0; an unknown msgId leaves
        // them all at 0. Each medinfoId must be non-null.
        for(InformationSingleClassificationResDto dto : this.itemList){
            dto.setPlayStatus(0);
        }
        for(int i = 0 ; i < this.itemList.size() ; i++){
            if(this.itemList.get(i).getMedinfoId().equals(msgId)){
                pos = i;
                break;
            }
        }

        if(pos!=-1) {
            this.itemList.get(pos).setPlayStatus(1);
            LogUtils.debug("tag", "pos===>" + pos);
        }
        view.refreshPlayStatus(this.itemList);

    }

    @Override
    public void markPaused(String msgId) {
        LogUtils.debug("tag", "msgId = " + msgId);
        int pos = -1;
        for (int i = 0; i < this.itemList.size(); i++) {
            if (this.itemList.get(i).getMedinfoId().equals(msgId)) {
                pos = i;
                break;
            }
        }
        // Unlike markPlaying, nothing is reset when msgId matches no row. On a match, the other
        // rows go to 0 and the matching row goes to 2: a, b, c with b playing and msgId b end as
        // 0, 2, 0.
        if (pos!=-1) {
            for (int i = 0; i < this.itemList.size(); i++) {
                if (i != pos) {
                    itemList.get(i).setPlayStatus(0);
                }
            }
            this.itemList.get(pos).setPlayStatus(2);
        }
        view.refreshPlayStatus(this.itemList);
    }

    @Override
    public void clearPlayStatus(String msgId) {

        // msgId is not used. Every row goes to 0, and the view is refreshed even when the list is
        // empty.
        for (InformationSingleClassificationResDto dto : this.itemList) {
            dto.setPlayStatus(0);
        }

        view.refreshPlayStatus(this.itemList);
    }

    @Override
    public void onPlayServiceChanged(MusicServiceBean musicServiceBean, Integer rowPosition, int position) {
        // The song index must be below the size of song_list, and origin must be non-null because
        // equals is called on it. The msgId goes through StringHelper.stripYzPrefix before it is
        // compared with medinfoId.
        if (musicServiceBean != null && position < musicServiceBean.song_list.size()) {
            String musicOriginString = musicServiceBean.origin;
            String musicMsgId = StringHelper.stripYzPrefix(musicServiceBean.song_list.get(position).msgId);
            // The same source and the same item toggle the play bar: 259 sends 280, 255 sends 259,
            // and any other status does nothing. A different track starts selectedItem afresh, so
            // that branch needs an earlier onPlayClick to have set it.
            if (musicOriginString.equals("AUDIO_SOURCE_MED_INFO") && selectedItem != null && musicMsgId.equals(selectedItem.getMedinfoId())) {
                if (MusicService.playStatus == 259) {
                    view.showPlayBarPage(280, "");
                } else if (MusicService.playStatus == 255) {
                    view.showPlayBarPage(259, "");
                }
            } else {
                startPlayback(selectedItem);
                updateLiveAudio();
            }
        }
    }

    @Override
    public void onPlayStatusChanged(MusicServiceBean musicServiceBean, int position) {
        if (musicServiceBean != null && position < musicServiceBean.song_list.size()) {
            String msgId = StringHelper.stripYzPrefix(musicServiceBean.song_list.get(position).msgId);
            String musicOriginString = musicServiceBean.origin;
            // Tracks from other sources leave the rows untouched. Rows are marked only while
            // MusicService.playStatus is 255 and the list has rows.
            if (!musicOriginString.equals("AUDIO_SOURCE_MED_INFO")) {
                return;
            }
            if (MusicService.playStatus == 255) {
                if (itemList.size() > 0) {
                    markPlaying(msgId);
                }
            }
        }
    }

}
