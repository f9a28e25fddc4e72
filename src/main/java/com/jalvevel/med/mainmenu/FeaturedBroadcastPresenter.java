/*
 * Drives a paged list of information items whose audio can be played one item at a time.
 * refreshList and loadMoreList fetch pages from the repository, using the create time of the last
 * item held as the cursor, and append them to infoList before handing the whole list to the view.
 * playItemAt builds a one-track playList from the tapped item, then uses MusicService.playStatus
 * to choose between two paths. It either sends the view a JSON play-bar payload and saves a
 * listener record in the local DAO, or asks the view for the current player info, which
 * playMusicAt then acts on. markPlaying, markPaused and clearPlayStatus set per-item status flags
 * of 0, 1 or 2 in infoList and redraw the list, and every request is held in one
 * CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.mainmenu.data.bean.SecondFunctionBtnDetailReqDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class FeaturedBroadcastPresenter implements ClassificationContract.ClassificationPresenter {
    private final MainMenuRepository3 model;
    private final Context context;
    private final ClassificationContract.ClassificationView view;
    private final CompositeSubscription subscriptions;

    /**
     * Every page loaded since the last refresh, in arrival order; the paging cursor and the
     * play-status methods all index into this list.
     */
    private List<InformationSingleClassificationResDto> infoList = new ArrayList<>();
    /**
     * Set by playItemAt and null until the first tap; submitListenerLive and playMusicAt both read
     * it.
     */
    private InformationSingleClassificationResDto currentInfo;
    /**
     * Create time of the last element of infoList, sent as the paging cursor; null asks for the
     * first page.
     */
    private Long lastCreateTime;
    /**
     * Read once from shared preferences with a default of true, so a later change to the
     * preference is not seen by this instance.
     */
    private boolean recordReadCount;
    private Long userId;
    /**
     * Rebuilt by fillPlayList to hold exactly one track, and the same list object is handed to
     * both the listener record and the service bean.
     */
    ArrayList<PlayMusicBean> playList = new ArrayList<>();

    public FeaturedBroadcastPresenter(ClassificationContract.ClassificationView viewParam, Context contextParam, MainMenuRepository3 modelParam) {
        view = viewParam;
        context = contextParam;
        model = modelParam;
        // The casts assume the stored preference types are boolean and Long, with defaults true
        // and 0L when the keys are absent.
        recordReadCount = (boolean) SpUtils.get(context, "IS_RECORD_READ_COUNT", true);
        // 用户id
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);

        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() unsubscribes pending requests but leaves the composite usable, so requests added
        // after a restart still run.
        subscriptions.clear();
    }

    @Override
    public void refreshList() {
        // The list and the cursor are reset before the request, so the null cursor fetches the
        // first page and the result replaces the old data instead of being appended to it.
        infoList.clear();
        lastCreateTime = null;

        SecondFunctionBtnDetailReqDto secondFunctionBtnDetailReqDto = new SecondFunctionBtnDetailReqDto();
        secondFunctionBtnDetailReqDto.setLastTime(lastCreateTime);
        subscriptions.add(model.loadSecondFunctionDetail(context, secondFunctionBtnDetailReqDto, new MainMenuCallbacks2.ClassificationCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> classificationDtos) {
                if (classificationDtos != null && classificationDtos.size() > 0) {
                    infoList.addAll(classificationDtos);
                    // With a page of 10 items, the cursor becomes the create time of item index 9,
                    // the oldest point reached so far.
                    lastCreateTime = infoList.get(infoList.size() - 1).getCreateTime();
                    view.showData(infoList);

                } else {
                    // A null or empty first page leaves infoList empty and shows the empty page
                    // instead of the list.
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void openInformationDetail(InformationSingleClassificationResDto informationSingleClassificationResDto) {
        view.showInformationDetailPage(informationSingleClassificationResDto);
    }

    // 听众视角提交服务
    private void submitListenerLive() {
        // Does nothing until playItemAt has set currentInfo.
        if (currentInfo != null) {
            ListenerLiveAudioBean bean = new ListenerLiveAudioBean();
            // The record is keyed by the local user id, so each user has a single row that every
            // new play overwrites.
            bean.setId(userId);
            bean.setAudioData(playList);
            bean.setAudioOrigin("AUDIO_SOURCE_MED_INFO");
            bean.setOwnerId(currentInfo.getUserId());
            bean.setMedInfoId(currentInfo.getMedinfoId());
            bean.setLiveLabel(currentInfo.getThumb());

            // A load followed by an update or an insert acts as an upsert on that one row.
            ListenerLiveAudioBean serviceBean = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
            if (serviceBean != null) {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(bean);
            } else {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(bean);
            }
        }
    }

    private void fillPlayList(InformationSingleClassificationResDto bean) {
        // Clearing first keeps the list at exactly one entry, so realPos 0 here and position 0 in
        // startPlayback both point at it.
        playList.clear();
        PlayMusicBean playMusicBean = new PlayMusicBean();
        playMusicBean.label = bean.getThumb();
        playMusicBean.msgId = bean.getUniqueId();
        playMusicBean.realPos = 0;
        playMusicBean.title = bean.getTitle();
        playMusicBean.url = bean.getAudio();
        playList.add(playMusicBean);
    }

    @Override
    public void playItemAt(Integer position, InformationSingleClassificationResDto item) {
        // The analytics event is sent on every tap, whichever branch follows.
        MobclickAgent.onEvent(context, "featured_mebroadcast_play");
        fillPlayList(item);
        currentInfo = item;
        // Unless the static playStatus is 255 or 259, a new playback starts and the listener
        // record is saved. Otherwise the view is only asked for the player info at position, while
        // playList and currentInfo have already been updated for playMusicAt to use.
        if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
            startPlayback(item);
            submitListenerLive();
        } else {
            view.getCurrentPlayerInfo(position);
        }
    }

    /**
     * Packs the one-track list into a MusicServiceBean, passes it to the view as JSON along with
     * code 255, and then records a play.
     */
    private void startPlayback(InformationSingleClassificationResDto item) {
        MusicServiceBean bean = new MusicServiceBean();
        bean.position = 0;
        bean.song_list = playList;
        bean.origin = "AUDIO_SOURCE_MED_INFO";
        bean.backgroundUrl = item.getThumb();
        // The id set here is the item's unique id, which matches the playList msgId that
        // playMusicAt compares against. The play counter is given medinfoId instead.
        bean.medInfoId = item.getUniqueId();
        bean.userId = item.getUserId();
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(bean));
        recordPlayTimes(item.getMedinfoId());
    }

    /**
     * Skipped when the preference is off; the failure and token callbacks are empty, so a failed
     * count is dropped without notice.
     */
    private void recordPlayTimes(String mediId) {
        if (recordReadCount) {
            RecordMedInfoTimesReqDto recordMedInfoTimesReqDto = new RecordMedInfoTimesReqDto();
            recordMedInfoTimesReqDto.setMedinfoId(mediId);
            subscriptions.add(model.recordMedInfoTimes(context, recordMedInfoTimesReqDto, new MainMenuCallbacks2.PagedActionCallback() {
                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onFailure(String message, int position) {

                }

                @Override
                public void onComplete() {
                    view.showLoginPage();
                }
            }));
        }
    }

    @Override
    public void loadMoreList() {
        // The list is not reset, and the cursor from the last successful page is reused. If this
        // runs before any page has loaded, the null cursor fetches the first page and appends it.
        SecondFunctionBtnDetailReqDto secondFunctionBtnDetailReqDto = new SecondFunctionBtnDetailReqDto();
        secondFunctionBtnDetailReqDto.setLastTime(lastCreateTime);
        subscriptions.add(model.loadSecondFunctionDetail(context, secondFunctionBtnDetailReqDto, new MainMenuCallbacks2.ClassificationCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> classificationDtos) {
                if (classificationDtos != null && classificationDtos.size() > 0) {
                    infoList.addAll(classificationDtos);
                    lastCreateTime = infoList.get(infoList.size() - 1).getCreateTime();
                }
                // Runs even when the page is empty, and always passes the whole accumulated list,
                // not just the new items.
                view.showMoreData(infoList);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void markPlaying(String msgId) {
        int position;
        LogUtils.d("refreshAudioListStatus", "msgId = " + msgId);
        // 刷新所有状态
        for (InformationSingleClassificationResDto bean : infoList) {
            bean.setPlayStatus(0);
        }
        // 刷新当前状态
        position = -1;
        for (int i = 0; i < infoList.size(); i++) {
            // The first match wins if ids repeat. With msgId matching index 3, the flags become
            // 0,0,0,1,0 and so on; with no match, every flag stays 0.
            if (infoList.get(i).getUniqueId().equals(msgId)) {
                position = i;
                break;
            }
        }
        if (position != -1) {
            infoList.get(position).setPlayStatus(1);
            LogUtils.d("tag", "pos===>" + position);
        }
        view.refreshPlayStatus(infoList);
    }

    @Override
    public void markPaused(String msgId) {
        LogUtils.d("tag", "msgId = " + msgId);
        int position = -1;
        // 改变暂停状态
        for (int i = 0; i < infoList.size(); i++) {
            if (infoList.get(i).getUniqueId().equals(msgId)) {
                position = i;
                break;
            }
        }
        // Unlike markPlaying, an unmatched msgId changes no flags; a match sets that item to 2 and
        // all the others to 0.
        if (position != -1) {
            for (int i = 0; i < infoList.size(); i++) {
                if (i == position) {
                    continue;
                }
                infoList.get(i).setPlayStatus(0);
            }
            infoList.get(position).setPlayStatus(2);
        }

        view.refreshPlayStatus(infoList);
    }

    @Override
    public void clearPlayStatus(String msgId) {
        // Clears all highlights, e.g. after the player stops.
        for (InformationSingleClassificationResDto bean : infoList) {
            bean.setPlayStatus(0);
        }
        view.refreshPlayStatus(infoList);
    }

    @Override
    public void playMusicAt(MusicServiceBean musicservice, Integer position, int currentPlayInfoResult) {
        // currentPlayInfoResult indexes the service's song_list, and a null bean or an index past
        // the end does nothing.
        if (musicservice != null && currentPlayInfoResult < musicservice.song_list.size()) {
            String origin = musicservice.origin;
            String msgId = musicservice.song_list.get(currentPlayInfoResult).msgId;

            // When the service is already on this same track from this source, the code maps 259
            // to command 280 and 255 to command 259, with an empty payload, and any other status
            // does nothing. A different track restarts currentInfo from playItemAt.
            if (origin.equals("AUDIO_SOURCE_MED_INFO") && currentInfo != null && msgId.equals(currentInfo.getUniqueId())) {
                if (MusicService.playStatus == 259) {
                    view.showPlayBarPage(280, "");
                } else if (MusicService.playStatus == 255) {
                    view.showPlayBarPage(259, "");
                }
            } else {
                startPlayback(currentInfo);
                submitListenerLive();
            }
        }
    }

    @Override
    public void playMusic(MusicServiceBean musicservice, int currentPlayInfoResult) {
        if (musicservice != null && currentPlayInfoResult < musicservice.song_list.size()) {
            String msgId = musicservice.song_list.get(currentPlayInfoResult).msgId;
            // A highlight happens only when the track comes from this source, the status is 255
            // and the list has items.
            if (musicservice.origin.equals("AUDIO_SOURCE_MED_INFO") && MusicService.playStatus == 255 && infoList.size() > 0) {
                markPlaying(msgId);
            }
        }
    }

    @Override
    public void scrollToTop() {
        view.showBackToTopPage();
    }
}
