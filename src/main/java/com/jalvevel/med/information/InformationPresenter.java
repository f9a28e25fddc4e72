/*
 * Drives the medicine-broadcast feed screen. It pulls pages from InformationRepository through
 * callbacks, turns each feed item or recommendation into an InformationMainShowDto row in
 * dataList, and hands the list to the view. Paging relies on two pieces of state: lastCreateTime,
 * the create time of the last item received, and the ids of recommendations already received.
 * Playback builds a one-song playMusicList in setPlayList, sends it to the view as JSON in
 * playMusic, and saves it per user in a local DAO in saveLiveAudioState. Every repository
 * request's subscription goes into subscriptions, which onStop clears.
 */
package com.jalvevel.med.information;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.InformationCallbacks.EdaDetailCallback;
import com.jalvevel.med.information.data.InformationCallbacks.InformationMainAndAdCallback;
import com.jalvevel.med.information.data.InformationCallbacks.InformationMainCallback;
import com.jalvevel.med.information.data.InformationCallbacks.RecordMedInfoTimesCallback;
import com.jalvevel.med.information.data.InformationCallbacks.VerifyLivePwdCallback;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.AdResDto;
import com.jalvevel.med.information.data.bean.InformationMainAndAdDto;
import com.jalvevel.med.information.data.bean.InformationMainDto;
import com.jalvevel.med.information.data.bean.InformationMainReqDto;
import com.jalvevel.med.information.data.bean.InformationMainResDto;
import com.jalvevel.med.information.data.bean.InformationMainShowDto;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：医药播报
 */
public class InformationPresenter implements InformationContract.Presenter {

    private final InformationContract.View2 view;

    /**
     * Rows the view displays, in display order. Each page adds its feed items plus at most one
     * recommendation row. The list is shared by loading, paging and the play-status marks, and the
     * view receives this same list object each time.
     */
    private List<InformationMainShowDto> dataList = new ArrayList<>();
    /**
     * Holds every recommendation received on the current page and on later ones.
     * loadMore sends their ids back with the next request. It is cleared only when a
     * refreshed page carries a recommendation.
     */
    private List<AdResDto> adList = new ArrayList<>();
    /**
     * Header labels. They are replaced only when a loaded or refreshed response carries a
     * non-empty label list; otherwise the previous labels stay.
     */
    private List<MedicineInfoLabelBean> labelList = new ArrayList<>();

    private final InformationRepository dataSource;
    private CompositeSubscription subscriptions;
    private final Context context;
    /**
     * Paging cursor: the create time of the last feed item in the most recent non-empty page. It
     * is null until the first page arrives, so a loadMore before then sends a null last time.
     */
    private Long lastCreateTime;
    /**
     * Logged-in user id, read from preferences once, with 0 as the default. It is compared with a
     * live room's publisher id and is the key of the saved audio state.
     */
    private Long userId;
    /**
     * Read once at construction. When false, recordMedInfoTimes sends no request.
     */
    private boolean isRecordReadCount;
    private InformationMainShowDto currentDto;//当前播放器正在播放的dto

    /**
     * Current play queue. setPlayList replaces its contents with one song, and this same list
     * object is handed to the music bean and to the saved audio state.
     */
    ArrayList<PlayMusicBean> playMusicList = new ArrayList<>();

    public InformationPresenter(InformationContract.View2 informationView, InformationRepository informationRepository,Context context) {
        this.view = informationView;
        this.dataSource = informationRepository;
        this.context = context;
        // The cast expects the preference to hold a Long; 0L is returned when no id was saved.
        this.userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        isRecordReadCount = (Boolean) SpUtils.get(context, "IS_RECORD_READ_COUNT",true);
        this.subscriptions = new CompositeSubscription();
        // Hands this presenter to the view only after every field is set.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // clear unsubscribes all pending requests but keeps the composite usable, so later calls
        // can still add to it.
        subscriptions.clear();
    }

    @Override
    public void loadData() {
        // Passes true to the repository, where refresh passes false.
        subscriptions.add(dataSource.getInformationMain(context, true, new InformationMainCallback() {
            @Override
            public void onSuccess(InformationMainDto informationMainDto) {
                // A page counts as empty when the response, its inner dto or its medinfos list is
                // null, or the list has no items. In that case only the empty page is shown, and
                // dataList, lastCreateTime and adList keep their old contents.
                if (informationMainDto != null && informationMainDto.getInformationMainAndAdDto() != null && informationMainDto.getInformationMainAndAdDto().getMedinfos() != null && informationMainDto.getInformationMainAndAdDto().getMedinfos().size() > 0) {
                    // A first load replaces the rows rather than appending to them.
                    dataList.clear();
                    for (int i = 0; i < informationMainDto.getInformationMainAndAdDto().getMedinfos().size(); i++) {
                        dataList.add(toShowDto(informationMainDto.getInformationMainAndAdDto().getMedinfos().get(i)));
                        // Only the last item sets the cursor, so after a 10-item page
                        // lastCreateTime is the create time of item 9.
                        if (i == informationMainDto.getInformationMainAndAdDto().getMedinfos().size() - 1) {
                            lastCreateTime = informationMainDto.getInformationMainAndAdDto().getMedinfos().get(i).getCreateTime();
                        }
                    }
                    if (informationMainDto.getInformationMainAndAdDto().getRecommend() != null) {
                        // adList restarts with only this recommendation, so the next loadMore
                        // sends just its id.
                        adList.clear();
                        adList.add(informationMainDto.getInformationMainAndAdDto().getRecommend());
                        // The recommendation becomes the sixth row only when at least six items
                        // arrived. With 6 items it goes to index 5 and the old item 5 moves to
                        // index 6. With 5 or fewer it is kept in adList but not shown.
                        if (informationMainDto.getInformationMainAndAdDto().getMedinfos().size() >= 6) {
                            dataList.add(5, toShowDto(informationMainDto.getInformationMainAndAdDto().getRecommend()));
                        }
                    }
                    // Rows are pushed before the labels, and the labels are pushed only when the
                    // response has some.
                    view.showData(dataList);
                    if (informationMainDto.getLabelInfoList() != null && informationMainDto.getLabelInfoList().size() > 0) {
                        labelList.clear();
                        labelList.addAll(informationMainDto.getLabelInfoList());
                        view.showHeaderData(labelList);
                    }
                } else {
                    view.showEmptyPage();
                }
            }

            // A failure with a message shows that message; onError switches to the whole error
            // page instead.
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

    /**
     * A recommendation row is always content type 3. The publisher id goes into userId, so
     * openAdItem can compare it with the logged-in user.
     */
    private InformationMainShowDto toShowDto(AdResDto adResDto) {
        InformationMainShowDto informationMainShowDto = new InformationMainShowDto();
        informationMainShowDto.setContentType(3);
        informationMainShowDto.setThumb(adResDto.getThumb());
        informationMainShowDto.setTitle(adResDto.getTitle());
        informationMainShowDto.setType(adResDto.getType());
        informationMainShowDto.setFkId(adResDto.getFkId());
        informationMainShowDto.setPublisher(adResDto.getPublisher());
        informationMainShowDto.setOfficial(adResDto.getOfficial());
        informationMainShowDto.setUserId(adResDto.getPublisherId());
        informationMainShowDto.setUrl(adResDto.getUrl());
        informationMainShowDto.setLiveType(adResDto.getLiveType());
        informationMainShowDto.setRecommendId(adResDto.getRecommendId());
        return informationMainShowDto;
    }

    /**
     * An item with a non-empty remark becomes content type 1 and keeps the remark; a null or empty
     * remark gives type 2. Only feed rows get medinfoId, uniqueId, audio and duration, which
     * playback and the play-status marks read.
     */
    private InformationMainShowDto toShowDto(InformationMainResDto dto) {
        InformationMainShowDto informationMainShowDto = new InformationMainShowDto();
        if (TextUtils.isEmpty(dto.getRemark())) {
            informationMainShowDto.setContentType(2);
        } else {
            informationMainShowDto.setContentType(1);
            informationMainShowDto.setRemark(dto.getRemark());
        }
        informationMainShowDto.setMedinfoId(dto.getMedinfoId());
        informationMainShowDto.setUserId(dto.getUserId());
        informationMainShowDto.setTitle(dto.getTitle());
        informationMainShowDto.setUniqueId(dto.getUniqueId());
        informationMainShowDto.setTagName(dto.getTagName());
        informationMainShowDto.setReadCount(dto.getReadCount());
        informationMainShowDto.setCreateTime(dto.getCreateTime());
        informationMainShowDto.setDuration(dto.getDuration());
        informationMainShowDto.setAudio(dto.getAudio());
        informationMainShowDto.setThumb(dto.getThumb());
        return informationMainShowDto;
    }

    @Override
    public void onLabelClick(MedicineInfoLabelBean item) {
        // Logs an analytics event before opening the label's list.
        MobclickAgent.onEvent(context,"mebroadcast_sort");
        view.showSingleClassificationListPage(item);
    }

    @Override
    public void onBackToTopClick() {
        view.showScrollToTop();
    }

    @Override
    public void onPublish() {
        MobclickAgent.onEvent(context,"create_mebroadcast_button");
        // Checks the user's live password status before publishing. A null response shows nothing.
        subscriptions.add(dataSource.verifyLivePassword(context, new VerifyLivePwdCallback() {
            @Override
            public void onSuccess(VerifyLivePwdResDto verifyLivePwdResDto) {
                if (verifyLivePwdResDto != null) {
                    // Stores the returned money under BAIL as a string, for example 50 becomes
                    // "50.0". A null money stores "0.0".
                    SpUtils.put(context, "BAIL", verifyLivePwdResDto.getMoney() == null ? String.valueOf(0D) : String.valueOf(verifyLivePwdResDto.getMoney().doubleValue()));
                    // Flag 2 shows a hint instead of the create page; any other flag opens the
                    // create page.
                    if (verifyLivePwdResDto.getFlag() == 2) {
                        view.showHint();
                    } else {
                        view.showCreateMedicineInfoPage();
                    }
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

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void playService(MusicServiceBean musicServiceBean,int rowPosition,int songIndex) {
        if (musicServiceBean != null) {
            if (songIndex < musicServiceBean.song_list.size()) {
                String it_status = musicServiceBean.origin;
                String it_msgId = musicServiceBean.song_list.get(songIndex).msgId;
                // A match needs both the origin tag that playMusic sets and a msgId equal to the
                // clicked row's uniqueId.
                if (it_status.equals("AUDIO_SOURCE_MED_INFO") && currentDto != null && it_msgId.equals(currentDto.getUniqueId())
                        ) {
                    // When playStatus is 259 the bar is sent 280, and when it is 255 the bar is
                    // sent 259; any other status leaves the bar unchanged.
                    if (MusicService.playStatus == 259) {
                        //通知v层改变ui
                        view.showPlayBarPage(280, "");
                    } else if (MusicService.playStatus == 255) {
                        //通知v层改变ui
                        view.showPlayBarPage(259, "");
                    }
                } else {
                    // Restarts with the queue built by the last onPlayClick and overwrites the
                    // saved audio state.
                    playMusic(currentDto);
                    saveLiveAudioState();
                }
            }
        }
    }

    /**
     * Sets the first row whose uniqueId equals msgId to status 1 and every other row to 0. With no
     * match, every row gets 0. Rows without a uniqueId never match. An empty dataList skips the
     * view refresh, but the id is still logged.
     */
    @Override
    public void markPlaying(String msgId) {
        if (dataList.size() > 0) {
            int locationIndex=-1;
            for(int i=0;i<dataList.size();i++){
                if(dataList.get(i).getUniqueId() !=null && dataList.get(i).getUniqueId().equals(msgId)){
                    locationIndex=i;
                    break;
                }
            }
            if(locationIndex !=-1){
                for (int j=0;j<dataList.size();j++){
                    if(j !=locationIndex){
                        dataList.get(j).setPlayStatus(0);
                    }
                }
                dataList.get(locationIndex).setPlayStatus(1);
            }else{
                for (int j=0;j<dataList.size();j++){
                    dataList.get(j).setPlayStatus(0);
                }
            }

            view.refreshPlayStatus(dataList);
        }
        LogUtils.d("tag", "msgId = " + msgId);
    }

    /**
     * Same as markPlaying, but the matching row gets status 2.
     */
    @Override
    public void markPaused(String msgId) {
        LogUtils.d("tag", "msgId = " + msgId);
        if (dataList.size() > 0) {
            int locationIndex=-1;
            for(int i=0;i<dataList.size();i++){
                if(dataList.get(i).getUniqueId() !=null && dataList.get(i).getUniqueId().equals(msgId)){
                    locationIndex=i;
                    break;
                }
            }
            if(locationIndex !=-1){
                for (int j=0;j<dataList.size();j++){
                    if(j !=locationIndex){
                        dataList.get(j).setPlayStatus(0);
                    }
                }
                dataList.get(locationIndex).setPlayStatus(2);
            }else{
                for (int j=0;j<dataList.size();j++){
                    dataList.get(j).setPlayStatus(0);
                }
            }

            view.refreshPlayStatus(dataList);

        }
    }

    /**
     * Resets every row to status 0 without matching any id, and refreshes the view even when
     * dataList is empty.
     */
    @Override
    public void clearPlayStatus(String msgId) {
        for (InformationMainShowDto item : dataList) {
            item.setPlayStatus(0);
        }
        view.refreshPlayStatus(dataList);
    }

    /**
     * Routes a recommendation row by its type. Type 2 opens the info detail for fkId, 3 fetches
     * the publish detail first, 1 opens a live page chosen by liveType, and 4 opens the row's url.
     * A null dto, a null type or any other value does nothing.
     */
    @Override
    public void openAdItem(InformationMainShowDto dto) {
        if (dto != null) {
            if(dto.getType() != null){
                switch (dto.getType()) {
                    case 2:
                        view.showInfoDetailPage(dto.getTitle(), dto.getFkId(), dto.getUserId());
                        break;
                    case 3:
                        openPublishDetail(dto.getFkId(), dto.getOfficial(), dto.getPublisher(), dto.getTitle());
                        break;
                    case 1:
                        // Live type 1 picks the anchor or the listener room by comparing the
                        // publisher id with the logged-in user. Types 2 and 3 map to fixed
                        // activities. Any other live type leaves cls null, so nothing opens.
                        if (dto.getLiveType() != null) {
                            Class<?> cls = null;
                            switch (dto.getLiveType()) {
                                case 1:
                                    if (dto.getUserId().equals(userId)) {//自己的直播间
                                        cls = LiveRoomAnchorPerspectiveActivity.class;
                                    } else {//别人的直播间
                                        cls = LiveRoomListenerPerspectiveActivity.class;
                                    }
                                    break;
                                case 2://直播音频
                                    cls = AnchorPerspectiveAudioActivity.class;
                                    break;
                                case 3://直播视频
                                    cls = AnchorPerspectiveVideoActivity.class;
                                    break;
                            }
                            if (cls != null) {
                                // fkId is parsed as a long here, so a live recommendation must
                                // carry a decimal number in it.
                                view.showCourseDetailPage(cls, Long.parseLong(dto.getFkId()), dto.getUserId());
                            }
                        }
                        break;
                    case 4:
                        view.showOtherBannerDetail(dto.getUrl());
                        break;
                }
            }
        }
    }

    @Override
    public void onMsgClick(){
        view.showMsgPage();
    }

    /**
     * Fetches the detail of a type-3 recommendation before opening its page; a null result shows a
     * hint text instead. official is final so the callback can pass it on together with the
     * result's collect status.
     */
    private void openPublishDetail(final String learningId, final Integer official, String publisher, String title) {
        EDADetailReqDto request = new EDADetailReqDto();
        request.setPublisher(publisher);
        request.setLearningId(learningId);
        request.setOfficial(official);
        request.setTitle(title);
        subscriptions.add(dataSource.getEdaDetail(context, request, new EdaDetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto eDADetailResDto) {
                if (eDADetailResDto != null) {
                    view.showPublishItemPage(eDADetailResDto, official, eDADetailResDto.getCollectStatus());
                } else {
                    view.showErrorMsg("暂无数据");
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

    /**
     * Builds the queue and remembers the row before branching, because playService and
     * saveLiveAudioState read playMusicList and currentDto later. When playStatus is 255 or 259,
     * the view is asked for the player's current info at this position instead of starting
     * playback here; any other status starts playback at once.
     */
    @Override
    public void onPlayClick(int position, InformationMainShowDto dto) {
        MobclickAgent.onEvent(context,"mebroadcast_play");
        setPlayList(dto);
        currentDto = dto;
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            view.getCurrentPlayerInfo(position);
        } else {
            playMusic(dto);
            saveLiveAudioState();
        }
    }

    /**
     * Keeps one record per logged-in user, keyed by userId. It loads first, then updates an
     * existing record or inserts a new one, so a later play replaces the earlier state instead of
     * adding a record. It does nothing until a row has been clicked.
     */
    private void saveLiveAudioState(){
        if(currentDto != null){
            ListenerLiveAudioBean data = new ListenerLiveAudioBean();
            data.setId(userId);
            data.setAudioData(playMusicList);
            data.setAudioOrigin("AUDIO_SOURCE_MED_INFO");
            data.setOwnerId(currentDto.getUserId());
            data.setMedInfoId(currentDto.getMedinfoId());
            data.setLiveLabel(currentDto.getThumb());
            ListenerLiveAudioBean liveData = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
            if(liveData !=null){
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(data);
            }else{
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(data);
            }
        }
    }

    /**
     * Packs the queue into a MusicServiceBean starting at song 0, sends it to the view as JSON
     * with status 255, and then records a read for the item. The origin string must match the one
     * playService checks.
     */
    private void playMusic(InformationMainShowDto dto) {
        MusicServiceBean musicServiceBean = new MusicServiceBean();
        musicServiceBean.position = 0;
        musicServiceBean.song_list = playMusicList;
        musicServiceBean.origin = "AUDIO_SOURCE_MED_INFO";
        musicServiceBean.backgroundUrl = dto.getThumb();
        musicServiceBean.medInfoId = dto.getUniqueId();
        musicServiceBean.userId = dto.getUserId();
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(musicServiceBean));
        recordMedInfoTimes(dto.getMedinfoId());
    }

    /**
     * 记录医药播报访问次数
     */
    private void recordMedInfoTimes(final String medinfoId) {
        // Counting can be turned off by preference. Success and failure responses are ignored;
        // only an expired token leads to the login page.
        if (isRecordReadCount) {
            RecordMedInfoTimesReqDto request = new RecordMedInfoTimesReqDto();
            request.setMedinfoId(medinfoId);
            subscriptions.add(dataSource.recordMedInfoTimes(context, request, new RecordMedInfoTimesCallback() {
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

    /**
     * The msgId set here is the row's uniqueId, which playService later compares with currentDto's
     * uniqueId.
     */
    private void setPlayList(InformationMainShowDto dto){
        playMusicList.clear();
        PlayMusicBean music = new PlayMusicBean();
        music.label = dto.getThumb();
        music.msgId = dto.getUniqueId();
        music.realPos = 0;
        music.title = dto.getTitle();
        music.url = dto.getAudio();
        playMusicList.add(music);
    }

    @Override
    public void openInfoDetail(String title, String medInfoId, long userId) {
        MobclickAgent.onEvent(context,"mebroadcast_content");
        view.showInfoDetailPage(title, medInfoId, userId);
    }

    /**
     * Requests the next page after lastCreateTime. The request carries the ids of every
     * recommendation shown so far. An empty or null response adds nothing and leaves the cursor
     * unchanged, but still ends the load-more.
     */
    @Override
    public void loadMore() {
        // Ids go into the request in the order their recommendations arrived. An empty adList
        // sends an empty array.
        Long[] ids = new Long[adList.size()];
        for (int i = 0; i < adList.size(); i++) {
            ids[i] = adList.get(i).getRecommendId();
        }
        InformationMainReqDto request = new InformationMainReqDto();
        request.setRecommendIds(ids);
        request.setLastTime(lastCreateTime);
        subscriptions.add(dataSource.getInformationMainAndAd(context, request, new InformationMainAndAdCallback() {
            @Override
            public void onSuccess(InformationMainAndAdDto informationMainAndAdDto) {
                if (informationMainAndAdDto != null && informationMainAndAdDto.getMedinfos() != null && informationMainAndAdDto.getMedinfos().size() > 0) {
                    // lastPosition is the row count before this page, so the recommendation lands
                    // after the fifth new item. For example, with 20 rows and 8 new items it goes
                    // to index 25.
                    int lastPosition = dataList.size();
                    for (int i = 0; i < informationMainAndAdDto.getMedinfos().size(); i++) {
                        dataList.add(toShowDto(informationMainAndAdDto.getMedinfos().get(i)));
                        if (i == informationMainAndAdDto.getMedinfos().size() - 1) {
                            lastCreateTime = informationMainAndAdDto.getMedinfos().get(i).getCreateTime();
                        }
                    }

                    if (informationMainAndAdDto.getRecommend() != null) {
                        // Appended even when fewer than six items arrived and the row is not
                        // shown.
                        adList.add(informationMainAndAdDto.getRecommend());
                        if (informationMainAndAdDto.getMedinfos().size() >= 6) {
                            dataList.add(lastPosition + 5, toShowDto(informationMainAndAdDto.getRecommend()));
                        }
                    }
                }
                // Receives the whole dataList, not only the new rows.
                view.showMoreData(dataList);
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

    /**
     * Same handling as loadData, except the repository flag is false and the rows go to
     * showRefreshData.
     */
    @Override
    public void refresh() {
        subscriptions.add(dataSource.getInformationMain(context, false, new InformationMainCallback() {
            @Override
            public void onSuccess(InformationMainDto informationMainDto) {
                if (informationMainDto != null && informationMainDto.getInformationMainAndAdDto() != null && informationMainDto.getInformationMainAndAdDto().getMedinfos() != null && informationMainDto.getInformationMainAndAdDto().getMedinfos().size() > 0) {
                    dataList.clear();
                    for (int i = 0; i < informationMainDto.getInformationMainAndAdDto().getMedinfos().size(); i++) {
                        dataList.add(toShowDto(informationMainDto.getInformationMainAndAdDto().getMedinfos().get(i)));
                        if (i == informationMainDto.getInformationMainAndAdDto().getMedinfos().size() - 1) {
                            lastCreateTime = informationMainDto.getInformationMainAndAdDto().getMedinfos().get(i).getCreateTime();
                        }
                    }
                    if (informationMainDto.getInformationMainAndAdDto().getRecommend() != null) {
                        // adList is reset only here and in loadData; loadMore only appends to it.
                        adList.clear();
                        adList.add(informationMainDto.getInformationMainAndAdDto().getRecommend());
                        if (informationMainDto.getInformationMainAndAdDto().getMedinfos().size() >= 6) {
                            dataList.add(5, toShowDto(informationMainDto.getInformationMainAndAdDto().getRecommend()));
                        }
                    }
                    view.showRefreshData(dataList);
                    if (informationMainDto.getLabelInfoList() != null && informationMainDto.getLabelInfoList().size() > 0) {
                        labelList.clear();
                        labelList.addAll(informationMainDto.getLabelInfoList());
                        view.showHeaderData(labelList);
                    }
                } else {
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

}
