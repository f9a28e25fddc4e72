/*
 * Presenter for a course's live-room home page: it loads the room, hands each section to the view,
 * and drives audio playback, payments, favourites, following and entry into the live chat.
 * loadLiveRoom fills liveHomePage, pptUrls, rewardPrices and the three index-aligned lists
 * (playList, quickPlayList and courseSources), and most later methods read that shared state, so
 * it has to succeed first. When the room's flag is 2, playback, seeking and progress use
 * quickPlayList, the first three segments; otherwise they use the full list. Every request is
 * added to one CompositeSubscription, and onStop clears it.
 */
package com.jalvevel.med.mainmenu.live;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.eda.data.bean.RewardReqDto;
import com.jalvevel.med.information.data.bean.AddFavoriteReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.AudioListenerCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseMediaResDto;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveTicketReqDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChosenTagAdapter implements LiveMainMenuContract.LiveMainMenuPresenter {
    /**
     * Receives every result; the presenter never touches widgets directly.
     */
    private final LiveMainMenuContract.LiveMainMenuView view;
    private final MainMenuRepository repository;
    /**
     * Read once in the constructor and compared with anchor, seller and course owner ids to choose
     * perspectives and share or reward options.
     */
    private Long currentUserId;
    private final Context context;
    /**
     * Holds the stored SHOW_PPT_HINT value from the last check; the persisted preference is what
     * actually limits the hint to one showing.
     */
    private boolean pptHintShown;    //ppt提示只显示一次
    /**
     * Null until loadLiveRoom succeeds; most playback, payment and sharing methods dereference it,
     * so they depend on that load.
     */
    private LiveHomePageResDto liveHomePage;   //直播间数据
    private CompositeSubscription subscriptions;
    /**
     * One entry per media item, in server order, with realPos set to its index; rebuilt by
     * updatePlayLists.
     */
    private ArrayList<PlayMusicBean> playList = new ArrayList<>();   //播放列表
    /**
     * The first up to three entries of playList, the same objects, so index i here and in playList
     * refers to the same segment.
     */
    private ArrayList<PlayMusicBean> quickPlayList = new ArrayList<>();  //前三段音频
    /**
     * Scratch list refilled from courseSources each time the full-screen PPT page opens.
     */
    private ArrayList<Integer> audioDurations = new ArrayList<>();   //音频时长
    /**
     * Index-aligned with PlaySpeedConfig.SPEEDS. The same index picks both the speed string and
     * its icon, so reordering one array means reordering the other.
     */
    private int[] speedIcons = {R.drawable.multi_speed_10_icon, R.drawable.multi_speed_125_icon,
            R.drawable.multi_speed_15_icon, R.drawable.multi_speed_20_icon, R.drawable.multi_speed_7_icon};
    /**
     * Replaced, not appended, whenever a load returns a non-empty PPT list.
     */
    private ArrayList<String> pptUrls = new ArrayList<>();    //ppt数据
    /**
     * Index-aligned with playList; duration sums and play positions look up durations and audio
     * ids here by the same index.
     */
    private List<CoursePlaySourceBean> courseSources = new ArrayList<>(); //音频数据
    /**
     * Stays all zeros until a load returns exactly six amounts, and onRewardClick uses the first
     * slot as the sign that prices arrived.
     */
    private int[] rewardPrices = new int[6];   //打赏金额数据

    /**
     * The view must be able to accept setPresenter here, because the presenter registers itself
     * before any other call is made.
     */
    public ChosenTagAdapter(LiveMainMenuContract.LiveMainMenuView view, MainMenuRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        // The 0L default is what this presenter compares against when no user id has been stored.
        currentUserId = (Long) SpUtils.get(context, "USER_ID", 0L);
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public String pickOption(String[] options, int selection) {
        // Returns the empty string, not null, when options is null or too short; for example three
        // options with selection 3 gives "".
        return options != null && options.length > selection ? options[selection] : "";
    }

    @Override
    public int getOptionVisibility(String[] options, int index) {
        // Shows the slot only when the array has an entry at index.
        return options != null && options.length > index ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onStop() {
        // Unsubscribes every pending request so no callback reaches the view after stop; the
        // composite stays usable for later requests.
        subscriptions.clear();
    }

    @Override
    public void loadLiveRoom(Long liveId) {    //加载直播间
        // Loads the room's home page plus its PPT, media, course lists and reward prices in one
        // request.
        subscriptions.add(repository.getAudioListenerCourseHome(context, liveId, new MainMenuCallbacks.AudioListenerHomeCallback() {
            @Override
            public void onSuccess(AudioListenerCourseHomePageResDto audioCourseLiveHomePageResDto) {
                // A response without the inner home page is treated the same as an empty response.
                if (audioCourseLiveHomePageResDto != null && audioCourseLiveHomePageResDto.getLiveHomePageResDto() != null) {
                    liveHomePage = audioCourseLiveHomePageResDto.getLiveHomePageResDto();
                    // Each section below is pushed to the view only when it has data, so empty
                    // sections are simply not updated.
                    if (liveHomePage.getFilePaths() != null && liveHomePage.getFilePaths().length > 0) {
                        view.showLiveIntroduceImgs(liveHomePage.getFilePaths());
                    }
                    if (liveHomePage.getOutline() != null && liveHomePage.getOutline().length > 0) {
                        view.showLiveOutlineData(liveHomePage.getOutline());
                    }
                    if (audioCourseLiveHomePageResDto.getPptList() != null && audioCourseLiveHomePageResDto.getPptList().size() > 0) {
                        // Cleared first so that a reload does not append a second copy of the
                        // slides.
                        pptUrls.clear();
                        for (PPTResDto pptResDto : audioCourseLiveHomePageResDto.getPptList()) {
                            pptUrls.add(pptResDto.getPptUrl());
                        }
                        view.showPPTs(pptUrls);
                    }
                    if (audioCourseLiveHomePageResDto.getMediaList() != null && audioCourseLiveHomePageResDto.getMediaList().size() > 0) {
                        // The play lists must be rebuilt before the total duration is computed,
                        // because totalDuration reads courseSources.
                        updatePlayLists(audioCourseLiveHomePageResDto.getMediaList());
                        // With flag 2 the total covers only the first three segments; for example
                        // durations 60, 120, 90 and 30 give 270 instead of 300.
                        view.showAudioData(courseSources, liveHomePage.getFlag() == 2 ? totalDuration(quickPlayList) : totalDuration(playList));
                    }
                    if (audioCourseLiveHomePageResDto.getHisCourseList() != null && audioCourseLiveHomePageResDto.getHisCourseList().size() > 0) {
                        view.showHisCourseData(audioCourseLiveHomePageResDto.getHisCourseList());
                    }
                    if (audioCourseLiveHomePageResDto.getHotCourseList() != null && audioCourseLiveHomePageResDto.getHotCourseList().size() > 0) {
                        view.showHotCourseData(audioCourseLiveHomePageResDto.getHotCourseList());
                    }
                    // Prices are taken only when there are exactly six, matching the fixed size of
                    // rewardPrices; any other count leaves the old values.
                    if (audioCourseLiveHomePageResDto.getRewardPricesResDto() != null && audioCourseLiveHomePageResDto.getRewardPricesResDto().getMoney() != null && audioCourseLiveHomePageResDto.getRewardPricesResDto().getMoney().length == 6) {
                        for (int i = 0; i < 6; i++) {
                            rewardPrices[i] = audioCourseLiveHomePageResDto.getRewardPricesResDto().getMoney()[i];
                        }
                        view.setRewardPrice(audioCourseLiveHomePageResDto.getRewardPricesResDto().getMoney());
                    }
                    // Collect status 0 gives the not-collected icon, and any other value gives the
                    // collected icon.
                    view.showCollectState(getCollectIcon(audioCourseLiveHomePageResDto.getLiveHomePageResDto().getCollectStatus()));
                    // Sent last, after all the section data above has been pushed.
                    view.showMainData(liveHomePage);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorStatus) {
                // These two status codes lead to the empty page, and every other failure only
                // shows the server's message.
                if (errorStatus == 3205 || errorStatus == 1001) {
                    view.showEmptyPage();
                } else {
                    view.showErrorMsg(errorMsg);
                }
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void openFullScreenPpt() {
        // Rebuilt on every call so the durations match the current courseSources.
        audioDurations.clear();
        for (int i = 0; i < courseSources.size(); i++) {
            audioDurations.add(courseSources.get(i).getAudioDuration());
        }
        // The full playList is passed even when flag 2 limits inline playback to three segments;
        // liveHomePage must already be loaded.
        view.showFullScreenPPtPage("AUDIO_SOURCE_ENDED_LIVE_ROOM", liveHomePage.getLiveId(), pptUrls, playList, liveHomePage.getUserId(), liveHomePage.getThumb(), audioDurations);
    }

    @Override
    public void onRewardClick() {
        MobclickAgent.onEvent(context, "live_homepage_praise");
        // A zero first price means no reward prices have been loaded, so the page does not open.
        if (rewardPrices[0] != 0) {
            view.showAppreciatedPage();
        }
    }

    @Override
    public void submitReward(String price) {
        // An empty price only shows a prompt and sends no request.
        if (TextUtils.isEmpty(price)) {
            view.showErrorMsg("请选择打赏金额！");
        } else {
            MobclickAgent.onEvent(context, "live_homepage_confirmed_praise");
            RewardReqDto rewardReqDto = new RewardReqDto();
            rewardReqDto.setFkId(String.valueOf(liveHomePage.getLiveId()));
            rewardReqDto.setFkType(1);
            // The price text is parsed with Double.valueOf, so it has to be a decimal number such
            // as "6" or "6.6".
            rewardReqDto.setMoney(Double.valueOf(price));
            subscriptions.add(repository.reward(context, rewardReqDto, new MainMenuCallbacks.WechatOrderCallback() {
                @Override
                public void onSuccess(WechatSubmitOrderResDto wechatOrderResDto) {
                    // The server's order fields are copied one to one into the SDK's pay request.
                    final PayReq request = new PayReq();
                    request.appId = (wechatOrderResDto.getAppid());
                    request.partnerId = (wechatOrderResDto.getPartnerid());
                    request.prepayId = (wechatOrderResDto.getPrepayid());
                    request.packageValue = (wechatOrderResDto.getPackage_());
                    request.nonceStr = (wechatOrderResDto.getNoncestr());
                    request.timeStamp = (wechatOrderResDto.getTimestamp());
                    request.sign = (wechatOrderResDto.getSign());
                    // This tag differs from the one buyTicket sets, so the two kinds of payment
                    // can be told apart when a result arrives.
                    request.extData = ("INFORMATION_REWARD");
                    // The request is only sent when the messaging app is installed; otherwise the
                    // user sees a prompt.
                    if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                        JalvevelApplication.wxApi.sendReq(request);
                    } else {
                        view.showErrorMsg("请安装微信后重试!");
                    }
                }

                @Override
                public void onFailure(String errorMsg, int errorStatus) {
                    view.showErrorMsg(errorMsg);
                }

                @Override
                public void onTokenExpired() {
                    view.showLoginPage();
                }

                @Override
                public void onComplete() {
                    view.showErrorPage();
                }
            }));
        }
    }

    @Override
    public int getPageCount(int type) {   //课程类型
        // Maps course type 1, 2 or 3 to its label drawable; any other type returns 0.
        int flagImgId = 0;
        switch (type) {
            case 1:
                flagImgId = R.drawable.course_type_live_round_label_icon;
                break;
            case 2:
                flagImgId = R.drawable.course_type_audio_round_label_icon;
                break;
            case 3:
                flagImgId = R.drawable.course_type_video_round_label_icon;
                break;
        }
        return flagImgId;
    }

    @Override
    public boolean isValidText(String msgId) {
        // True only for segments in the quick list, so on a longer course the fourth segment's
        // msgId returns false.
        boolean isListenable = false;
        for (int i = 0; i < quickPlayList.size(); i++) {
            // Entries with a null msgId are skipped, so a null msgId argument never matches.
            if (quickPlayList.get(i) != null && quickPlayList.get(i).msgId != null && quickPlayList.get(i).msgId.equals(msgId)) {
                isListenable = true;
            }
        }
        return isListenable;
    }

    @Override
    public void openHisCourse(InformationDetailHisRelativeLiveResDto his) {
        Class activityClass = null;
        // Type 1 picks an anchor or listener screen by comparing the course owner with the stored
        // user; types 2 and 3 each have one screen.
        switch (his.getType()) {
            case 1:    //直播
                if (his.getUserId().equals(currentUserId)) {   //是主播
                    activityClass = LiveRoomAnchorPerspectiveActivity.class;
                } else {  //非主播
                    activityClass = LiveRoomListenerPerspectiveActivity.class;
                }
                break;
            case 2:
                activityClass = AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                activityClass = AnchorPerspectiveVideoActivity.class;
                break;
        }
        // An unknown type opens nothing and logs no analytics event.
        if (activityClass != null) {
            MobclickAgent.onEvent(context, "live_homepage_recommendedmecourse");
            view.showCourseDetailPage(activityClass, his.getLiveId(), his.getUserId());
        }
    }

    @Override
    public void openAlbumDetail(String albumName, Long albumId) {
        view.showAlbumDetailPage(albumName, albumId);
    }

    @Override
    public int getContentVisibility(Integer isValid, List<CoursePlaySourceBean> audioSources, boolean isSalable) {
        // This is the complement of getPlayerVisibility on isSalable. Both need isValid 1 and a
        // non-empty source list.
        return isValid != null && isValid == 1 && audioSources != null && audioSources.size() > 0 && !isSalable ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getDividerVisibility(String firstImgUrl, String[] pictures) {
        // The && binds tighter than ||, so the divider shows when there are pictures or when a
        // first image URL is set.
        return pictures != null && pictures.length > 0 || !TextUtils.isEmpty(firstImgUrl) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void setPageIndex(int pptIndex) {
        // Stops playback once the given index reaches the summed duration of the first three
        // segments; for example with 60, 120 and 90, a value of 270 or more stops it.
        if (pptIndex >= totalDuration(quickPlayList)) {
            view.showStopMusicPage();
        }
    }

    @Override
    public int getPptEntryVisibility(List<String> pptData, Integer isActive, int position) {
        // Visible only at list position 3, with PPT data present and isActive equal to 1.
        return pptData != null && pptData.size() > 0 && isActive != null && isActive == 1 && position == 3 ? View.VISIBLE : View.GONE;
    }

    /**
     * Builds courseSources and playList in one pass so that index i in each describes the same
     * media item.
     */
    private void updatePlayLists(List<CourseMediaResDto> courseAudios) {
        playList.clear();
        quickPlayList.clear();
        courseSources.clear();
        for (int i = 0; i < courseAudios.size(); i++) {
            CoursePlaySourceBean audioSourceItem = new CoursePlaySourceBean();
            audioSourceItem.setAudioDuration(courseAudios.get(i).getDuration());
            // The audio URL also serves as the audio id; playAudioList later hands this id to the
            // view.
            audioSourceItem.setAudioId(courseAudios.get(i).getAudio());
            audioSourceItem.setAudioUrl(courseAudios.get(i).getAudio());
            audioSourceItem.setAudioName(courseAudios.get(i).getName());
            courseSources.add(audioSourceItem);
            PlayMusicBean audioItem = new PlayMusicBean();
            audioItem.realPos = i;
            // Every entry gets the room's name and thumb, so liveHomePage must be set before this
            // runs.
            audioItem.title = liveHomePage.getName();
            audioItem.url = courseAudios.get(i).getAudio();
            audioItem.msgId = courseAudios.get(i).getMsgId();
            audioItem.label = liveHomePage.getThumb();
            playList.add(audioItem);
        }
        // Copies the first three entries, or all of them when there are fewer; an empty media list
        // leaves quickPlayList empty.
        if (playList.size() >= 3) {
            for (int i = 0; i < 3; i++) {
                quickPlayList.add(playList.get(i));
            }
        } else if (playList.size() > 0 && playList.size() < 3) {
            quickPlayList.addAll(playList);
        }
    }

    private int getCollectIcon(int status) {
        return status == 0 ? R.drawable.course_not_collocted_icon : R.drawable.course_collocted_icon;
    }

    @Override
    public void openPreviousPage() {
        view.showPreviousPage();
    }

    @Override
    public void toggleCollect(View v, LiveHomePageResDto data) {
        MobclickAgent.onEvent(context, "live_homepage_collection");
        // Collect status 1 removes the favourite, and any other value adds one.
        if (data.getCollectStatus() == 1) {  //取消收藏
            MyCollectionDelReqDto myCollectionDelReqDto = new MyCollectionDelReqDto();
            myCollectionDelReqDto.setFkId(String.valueOf(data.getLiveId()));
            myCollectionDelReqDto.setType(1);
            subscriptions.add(repository.deleteMyCollection(v.getContext(), myCollectionDelReqDto, new MainMenuCallbacks.ActionCallback() {
                @Override
                public void onSuccess() {
                    // The presenter's own liveHomePage is updated, not the data argument, so data
                    // should be that same object for the screen to stay consistent.
                    liveHomePage.setCollectStatus(0);
                    view.showCollectState(getCollectIcon(liveHomePage.getCollectStatus()));
                    view.showMainData(liveHomePage);
                    view.showErrorMsg("取消收藏成功！");
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showErrorMsg(errorMsg);
                }

                @Override
                public void onComplete() {
                    view.showLoginPage();
                }

                @Override
                public void onTokenExpired() {
                    view.showErrorPage();
                }
            }));
        } else {
            AddFavoriteReqDto addFavoriteReqDto = new AddFavoriteReqDto();
            // The favourite stores the anchor's nickname as publisher and the course name as
            // title.
            addFavoriteReqDto.setPublisher(data.getNickname());
            addFavoriteReqDto.setTitle(data.getName());
            addFavoriteReqDto.setType(1);
            addFavoriteReqDto.setFkId(String.valueOf(data.getLiveId()));
            subscriptions.add(repository.addFavorite(v.getContext(), addFavoriteReqDto, new MainMenuCallbacks.RequestCallback() {
                @Override
                public void onSuccess() {
                    // On success the local status is flipped and the icon and main data are
                    // redrawn without a reload.
                    liveHomePage.setCollectStatus(1);
                    view.showCollectState(getCollectIcon(liveHomePage.getCollectStatus()));
                    view.showMainData(liveHomePage);
                    view.showErrorMsg("收藏成功！");
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showErrorMsg(errorMsg);
                }

                @Override
                public void onComplete() {
                    view.showLoginPage();
                }

                @Override
                public void onTokenExpired() {
                    view.showErrorPage();
                }
            }));
        }
    }

    @Override
    public String formatText(String price) {
        // Prices beginning with "0" show the free label, and others keep only the part before the
        // first dot; for example "12.50" becomes "¥12" and "0.5" is free.
        return price.startsWith("0") ? "免费" : "¥" + price.split("\\.")[0];
    }

    @Override
    public void followUser(View v, Long userId) {
        MobclickAgent.onEvent(context, "live_homepage_attention");
        ChangeFollowerReqDto changeFollowerReqDto = new ChangeFollowerReqDto();
        changeFollowerReqDto.setUserId(userId);
        // Status 1 is always sent; the status returned by the server is what gets stored and
        // displayed.
        changeFollowerReqDto.setStatus(1);
        subscriptions.add(repository.changeFollower(v.getContext(), changeFollowerReqDto, true, new MainMenuCallbacks.ChangeFollowerCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto changeFollowerResDto) {
                LogUtils.debug("tag", "status = " + changeFollowerResDto.getStatus());
                // The returned status is what getOptionText later turns into the follow button
                // text.
                liveHomePage.setFocusStatus(changeFollowerResDto.getStatus());
                view.showMainData(liveHomePage);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public boolean isPlaying(int playStatus) {
        return playStatus == 0;
    }

    /**
     * Fetches only the media list for the room, after a password check has changed its flag.
     */
    private void loadCourseMedia(Long liveId) {
        LiveHomePageReqDto liveHomePageReqDto = new LiveHomePageReqDto();
        liveHomePageReqDto.setLiveId(liveId);
        subscriptions.add(repository.getCourseMedia(context, liveHomePageReqDto, new MainMenuCallbacks.CourseMediaCallback() {
            @Override
            public void onSuccess(List<CourseMediaResDto> mediaList) {
                // An empty or null list leaves the current play lists untouched.
                if (mediaList != null && mediaList.size() > 0) {
                    updatePlayLists(mediaList);
                    // The total again depends on the flag, just as in loadLiveRoom.
                    view.showAudioData(courseSources, liveHomePage.getFlag() == 2 ? totalDuration(quickPlayList) : totalDuration(playList));
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void verifyPassword(View v, String password, Long liveId) {
        // An empty password only shows a prompt and sends no request.
        if (TextUtils.isEmpty(password)) {
            view.showErrorMsg("请输入密码！");
        } else {
            VerifyLivePwdReqDto verifyLivePwdReqDto = new VerifyLivePwdReqDto();
            verifyLivePwdReqDto.setLiveId(String.valueOf(liveId));
            // The trimmed password is encrypted with the application key before it is sent; the
            // plain text never goes into the request.
            verifyLivePwdReqDto.setPassword(CryptoUtils.encrypt(password.trim(), JalvevelApplication.getEncryptKey()));
            subscriptions.add(repository.verifyLivePassword(v.getContext(), verifyLivePwdReqDto, new MainMenuCallbacks.VerifyLivePwdCallback() {
                @Override
                public void onSuccess(VerifyLivePwdResDto verifyLivePwdResDto) {
                    if (verifyLivePwdResDto != null) {
                        // The room's flag is replaced with the server's value and the page redrawn
                        // before the media list is fetched again.
                        liveHomePage.setFlag(verifyLivePwdResDto.getFlag());
                        view.showMainData(liveHomePage);
                        loadCourseMedia(liveId);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showErrorMsg(errorMsg);
                }

                @Override
                public void onTokenExpired() {
                    view.showLoginPage();
                }

                @Override
                public void onComplete() {
                    view.showErrorPage();
                }
            }));
        }
    }

    @Override
    public void buyTicket(View v, Long liveId, Long salerId) {
        Map<String, String> param = new HashMap<>();
        LiveTicketReqDto liveTicketReqDto = new LiveTicketReqDto();
        liveTicketReqDto.setLiveId(liveId);
        // A non-zero seller id is attached to the order, and the analytics event records whether
        // the purchase went through a seller.
        if (salerId != 0) {
            liveTicketReqDto.setSalerId(salerId);
            param.put("type", "分销");
        } else {
            param.put("type", "非分销");
        }
        MobclickAgent.onEvent(context, "live_homepage_buy", param);
        subscriptions.add(repository.submitLiveTicket(v.getContext(), liveTicketReqDto, new MainMenuCallbacks.WechatPayCallback() {
            @Override
            public void onSuccess(WechatSubmitOrderResDto wechatOrderResDto) {
                final PayReq request = new PayReq();
                request.appId = (wechatOrderResDto.getAppid());
                request.partnerId = (wechatOrderResDto.getPartnerid());
                request.prepayId = (wechatOrderResDto.getPrepayid());
                request.packageValue = (wechatOrderResDto.getPackage_());
                request.nonceStr = (wechatOrderResDto.getNoncestr());
                request.timeStamp = (wechatOrderResDto.getTimestamp());
                request.sign = (wechatOrderResDto.getSign());
                // Tags the request as a ticket purchase, unlike the tag that submitReward sets.
                request.extData = ("LIVE_TICKET");
                if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                    JalvevelApplication.wxApi.sendReq(request);
                } else {
                    view.showErrorMsg("请安装微信后重试！");
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public int getRewardVisibility(Double price, Long salerId) {
        // For non-negative doubles the raw bit patterns order like the values, so this reads as
        // price above zero; it also hides the option when the seller is the current user.
        return price != null && Double.doubleToLongBits(price) > Double.doubleToLongBits(0) && salerId != null && !salerId.equals(currentUserId) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void shareLive(LiveHomePageResDto data) {
        MobclickAgent.onEvent(context, "live_homepage_share");
        CourseShareBean courseShareBean = new CourseShareBean();
        courseShareBean.setAvatar(data.getThumb());
        courseShareBean.setLiveId(data.getLiveId());
        courseShareBean.setNickName(data.getNickname());
        courseShareBean.setUserId(data.getUserId());
        courseShareBean.setTitle(data.getName());
        courseShareBean.setRemark(data.getRemark());
        // A listener sharing a paid course becomes the seller on the shared link, along with the
        // course's reward value.
        if (!data.getUserId().equals(currentUserId) && data.getPrice() > 0) {  //课程是付费的，并且自己不是主播
            courseShareBean.setSalerId(currentUserId);
            courseShareBean.setReward(data.getReward());
        }
        view.showSharePage(courseShareBean);
    }

    @Override
    public void enterLive(View v, String password, LiveHomePageResDto it, int position) {
        // Read again from preferences rather than taken from currentUserId, and used as the chat
        // client id.
        final Long userId = (Long) SpUtils.get(v.getContext(), "USER_ID", 0L);
        if (it != null) {
            MobclickAgent.onEvent(context, "live_homepage_enter");
            EnterLiveReqDto enterLiveReqDto = new EnterLiveReqDto();
            enterLiveReqDto.setLiveId(it.getLiveId());
            // The password is encrypted only when one was entered; otherwise the request carries
            // none.
            if (!TextUtils.isEmpty(password)) {
                enterLiveReqDto.setPassword(CryptoUtils.encrypt(password.trim(), JalvevelApplication.getEncryptKey()));
            }
            subscriptions.add(repository.enterLive(v.getContext(), enterLiveReqDto, new MainMenuCallbacks.EnterLiveCallback() {
                @Override
                public void onSuccess(final EnterLiveResDto enterLiveResDto) {
                    // When syncComplete is not 1 the chat client is opened and the conversation
                    // joined before the room screen opens; when it is 1 the screen opens straight
                    // away with the stored conversation id.
                    if (it.getSyncComplete() != 1) {
                        LogUtils.debug("Tag", "role = " + enterLiveResDto.getRole());
                        // The client is opened under the user id as a string, and the conversation
                        // is looked up by the room's convId.
                        LCChatKit.getInstance().open(String.valueOf(userId), new AVIMClientCallback() {
                            @Override
                            public void done(AVIMClient client, AVIMException e) {
                                if (e == null) {
                                    final AVIMConversation conversation = client.getConversation(it.getConvId());
                                    conversation.join(new AVIMConversationCallback() {
                                        @Override
                                        public void done(AVIMException e) {
                                            // A failed join only means the callback does nothing,
                                            // so no screen opens.
                                            if (e == null) {
                                                // Roles 1 and 2 get the anchor screen, and every
                                                // other role gets the listener screen.
                                                if (enterLiveResDto.getRole() == 2 || enterLiveResDto.getRole() == 1) {
                                                    view.showAnchorLiveRoom(conversation.getConversationId(), enterLiveResDto.getRole(), it.getName(), it.getListenerCount(), it.getStartTime(), it.getLiveId(), it.getStatus(), it.getThumb(), enterLiveResDto.getFirst(), it.getSyncComplete(), position, it.getUserId());
                                                } else {
                                                    view.showListenerLiveRoom(conversation.getConversationId(), enterLiveResDto.getRole(), it.getName(), it.getListenerCount(), it.getStartTime(), it.getLiveId(), it.getStatus(), it.getThumb(), enterLiveResDto.getFirst(), it.getSyncComplete(), position, it.getUserId());
                                                }
                                            }
                                        }
                                    });
                                    LogUtils.debug("TAG", "登录成功");
                                } else {
                                    // A failed client open is only logged, so the user stays on
                                    // this page.
                                    LogUtils.debug("TAG", e.getAppCode() + "");
                                }
                            }
                        });
                    } else {
                        // Same role split as above, but with the room's own conversation id
                        // because no join took place.
                        if (enterLiveResDto.getRole() == 2 || enterLiveResDto.getRole() == 1) {
                            view.showAnchorLiveRoom(it.getConvId(), enterLiveResDto.getRole(), it.getName(), it.getListenerCount(), it.getStartTime(), it.getLiveId(), it.getStatus(), it.getThumb(), enterLiveResDto.getFirst(), it.getSyncComplete(), position, it.getUserId());
                        } else {
                            view.showListenerLiveRoom(it.getConvId(), enterLiveResDto.getRole(), it.getName(), it.getListenerCount(), it.getStartTime(), it.getLiveId(), it.getStatus(), it.getThumb(), enterLiveResDto.getFirst(), it.getSyncComplete(), position, it.getUserId());
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showErrorMsg(errorMsg);
                }

                @Override
                public void onTokenExpired() {
                    view.showLoginPage();
                }

                @Override
                public void onComplete() {
                    view.showErrorPage();
                }
            }));
        } else {
            // A null room shows a message and sends no request.
            view.showErrorMsg("不能进入该药课");
        }
    }

    @Override
    public boolean isPaused(int playStatus) {
        return playStatus == 3;
    }

    @Override
    public boolean isMuted(int playStatus) {
        return playStatus == 1;
    }

    @Override
    public boolean isSelected(int playStatus) {
        return playStatus == 2;
    }

    @Override
    public String getOptionText(int playStatus) {
        // Maps 0, 1 and 2 to the follow, followed and mutual-follow labels; any other value
        // returns null.
        String text = null;
        if (playStatus == 0) {
            text = "关注";
        } else if (playStatus == 1) {
            text = "已关注";
        } else if (playStatus == 2) {
            text = "相互关注";
        }
        return text;
    }

    @Override
    public void openReport(String title, String thumb, Long liveId) {  //举报
        view.showReportPage(title, thumb, liveId);
    }

    @Override
    public void openUserHome(Long userId) {
        MobclickAgent.onEvent(context, "live_homepage_user");
        view.showUserHomePage(userId);
    }

    @Override
    public int getTextVisibility(String text) {
        return !TextUtils.isEmpty(text) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getNonEmptyVisibility(String[] pictures) {
        return pictures != null && pictures.length > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getIntroduceVisibility(LiveHomePageResDto data) {
        // Visible when the room exists and has either introduction images or a non-empty remark.
        return data != null && (data.getFilePaths() != null && data.getFilePaths().length > 0 || !TextUtils.isEmpty(data.getRemark())) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getPptBannerVisibility(List<String> pptFiles, Integer liveStatus, Integer complete, boolean status) {
        // All four conditions must hold: PPT files present, liveStatus 1, complete 3, and status
        // true.
        return pptFiles != null && pptFiles.size() > 0 && liveStatus != null && liveStatus == 1 &&
                complete != null && complete == 3 && status ? View.VISIBLE : View.GONE;
    }

    private void showPptHintIfNeeded() {  //ppt提示
        // The stored value defaults to true, so a fresh install shows the hint once.
        pptHintShown = (Boolean) SpUtils.get(context, "SHOW_PPT_HINT", true);
        // Requires loaded slides, room flag 3 and syncComplete 1, besides the stored flag.
        if (pptUrls != null && pptUrls.size() > 0 && liveHomePage != null && liveHomePage.getFlag() == 3 && liveHomePage.getSyncComplete() == 1 && pptHintShown) {
            view.showPPTHint();
            // Persisting false means later calls, even in a new presenter, skip the hint.
            SpUtils.put(context, "SHOW_PPT_HINT", false);
        }
    }

    @Override
    public void startListPlayback(int flag) {
        // Flag 1 only asks for the password; flag 2 plays the quick list; any other flag plays the
        // full list and records it.
        if (flag == 1 || flag == 2) {
            if (flag == 1) {
                view.showErrorMsg("请输入密码后重试！");
            } else {
                // Status 255 or 259 asks the view for the current play info instead of restarting;
                // -1 or 260 starts from segment 0; any other status does nothing.
                if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                    view.getCurrPlayInfo();
                } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                    // Only the first three segments are queued, but the duration passed is the
                    // total of the full list.
                    playAudioList(quickPlayList, 0, totalDuration(playList));
                }
            }
        } else {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                view.getCurrPlayInfo();
            } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                playAudioList(playList, 0, totalDuration(playList));
                // Called after playback starts so the record holds the list that is now playing.
                saveListenerAudio();
            }
        }
    }

    @Override
    public void startPlayback(int flag) {
        MobclickAgent.onEvent(context, "live_homepage_play");
        // Same branching as startListPlayback, plus an analytics event, the background and the one-time
        // PPT hint.
        if (flag == 1 || flag == 2) {
            if (flag == 1) {
                view.showErrorMsg("请输入密码后重试！");
            } else {
                view.showBg();
                showPptHintIfNeeded();
                if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                    view.getCurrPlayInfo();
                } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                    playAudioList(quickPlayList, 0, totalDuration(playList));
                }
            }
        } else {
            view.showBg();
            showPptHintIfNeeded();
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                view.getCurrPlayInfo();
            } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                playAudioList(playList, 0, totalDuration(playList));
                saveListenerAudio();
            }
        }
    }

    @Override
    public void requestSpeedChange(int speedIndex) {
        // Speed can only change while the service status is 259 or 255; any other status shows a
        // prompt.
        if (MusicService.playStatus == 259 || MusicService.playStatus == 255) {   //暂停或播放
            view.getPlayerInfo(speedIndex);
        } else {
            view.showErrorMsg("请点击开始播放后设置播放速度！");
        }
    }

    @Override
    public void playMusicAt(MusicServiceBean musicBean, int status) {    //播放回调
        // status is used as an index into the service's song list, and is checked against its size
        // before reading.
        if (musicBean != null && status < musicBean.song_list.size() && musicBean.song_list.get(status) != null) {
            String currMsgId = musicBean.song_list.get(status).msgId;
            String skippedOrigin = musicBean.origin;
            // Status 255 shows the pause icon, and every other status keeps the play icon.
            int playIcon = R.drawable.course_audio_play_icon;
            if (MusicService.playStatus == 255) {   //播放
                playIcon = R.drawable.course_audio_pause_icon;
            } else if (MusicService.playStatus == 259) {   //暂停
            }
            // 正在播放的是当前直播中的音频
            if ((skippedOrigin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") &&
                    containsMsgId(currMsgId) &&
                    liveHomePage != null && liveHomePage.getLiveId() != null
                    && liveHomePage.getLiveId().equals(musicBean.liveId)) ||
                    liveHomePage != null && liveHomePage.getLiveId() != null &&
                            skippedOrigin.equals(String.valueOf(liveHomePage.getLiveId())) && containsMsgId(currMsgId)) {

                // Falls back to index 0 when the speed is not positive or its string form matches
                // no entry in PlaySpeedConfig.SPEEDS.
                int playSpeedIndex = 0;
                if (MusicService.playbackSpeed > 0) {
                    for (int i = 0; i < PlaySpeedConfig.SPEEDS.length; i++) {
                        if (PlaySpeedConfig.SPEEDS[i].equals(String.valueOf(MusicService.playbackSpeed))) {
                            playSpeedIndex = i;
                            break;
                        }
                    }
                }
                // The bar always gets the full list's total, whatever the room flag.
                view.showPlayBarStatus(totalDuration(playList), playIcon, speedIcons[playSpeedIndex], playSpeedIndex, currMsgId);
                showPptHintIfNeeded();
            }
        }
    }

    @Override
    public void playMusic(MusicServiceBean musicBean) {     //播放回调
        if (musicBean != null) {
            String origin = musicBean.origin;
            Long userId = musicBean.userId;
            Long liveId = musicBean.liveId;
            // For this room's own audio, status 259 asks the bar for 280 and status 255 asks for
            // 259; other statuses change nothing.
            if (origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && liveId.equals(liveHomePage.getLiveId())) {
                if (MusicService.playStatus == 259) {     //暂停
                    view.showPlayBarPage(280, "");
                } else if (MusicService.playStatus == 255) {    //正在播放
                    view.showPlayBarPage(259, "");
                }
            } else {
                // Audio from any other source is replaced by this room's list, following the same
                // flag 2 rule as startPlayback.
                if (liveHomePage != null && liveHomePage.getFlag() == 2) {
                    playAudioList(quickPlayList, 0, totalDuration(playList));
                } else {
                    playAudioList(playList, 0, totalDuration(playList));
                    saveListenerAudio();
                }
            }
        }
    }

    /**
     * Sums courseSources durations for the first musics.size() indices, which works because both
     * play lists are prefixes of courseSources; for example 60, 120 and 90 give 270.
     */
    private int totalDuration(List<PlayMusicBean> musics) {
        int seconds = 0;
        for (int i = 0; i < musics.size(); i++) {
            seconds += courseSources.get(i).getAudioDuration();
        }
        return seconds;
    }

    @Override
    public void switchToNextSpeed(Integer currentSpeedIndex, MusicServiceBean musicBean) {
        if (musicBean != null) {
            String origin = musicBean.origin;
            Long liveId = musicBean.liveId;
            // Only this room's audio can change speed here; audio from another source shows a
            // prompt.
            if (origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && liveId.equals(liveHomePage.getLiveId())) {
                currentSpeedIndex += 1;
                // Steps to the next speed and wraps after five entries: index 2 becomes 3, and
                // index 4 becomes 0. currentSpeedIndex must be non-null because it is unboxed.
                // PlaySpeedConfig.SPEEDS and speedIcons both need at least five entries.
                int speedIndex = currentSpeedIndex % 5;
                view.showSetSpeedPage(PlaySpeedConfig.SPEEDS[speedIndex], speedIcons[speedIndex], speedIndex);
            } else {
                view.showErrorMsg("当前页不能设置播放音频速度，请在该页点击播放后重新设置！");
            }
        }
    }

    /**
     * Keeps one record per user, keyed by currentUserId, which describes the full list and this
     * room.
     */
    private void saveListenerAudio() {
        ListenerLiveAudioBean record = new ListenerLiveAudioBean();
        record.setId(currentUserId);
        record.setAudioData(playList);
        record.setAudioOrigin("AUDIO_SOURCE_ENDED_LIVE_ROOM");
        record.setOwnerId(liveHomePage.getUserId());
        record.setLiveId(liveHomePage.getLiveId());
        record.setLiveLabel(liveHomePage.getThumb());
        // Loading by the user id decides between update and insert, so a later room overwrites the
        // earlier record.
        ListenerLiveAudioBean data = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(currentUserId);
        if (data != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(record);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(record);
        }
    }

    /**
     * position also indexes courseSources and must be below its size. The fixed origin tag is what
     * playMusic, playMusicAt and switchToNextSpeed compare against to recognise this room's audio.
     */
    public void playAudioList(ArrayList<PlayMusicBean> musics, int position, int duration) {
        MusicServiceBean musicServiceBean = new MusicServiceBean();
        musicServiceBean.position = position;
        musicServiceBean.song_list = musics;
        musicServiceBean.origin = "AUDIO_SOURCE_ENDED_LIVE_ROOM";  //来源
        musicServiceBean.backgroundUrl = liveHomePage.getThumb();   //直播间背景
        musicServiceBean.liveId = liveHomePage.getLiveId();
        musicServiceBean.userId = liveHomePage.getUserId();
        // Looks up courseSources at the same position, so position must be below both list sizes.
        view.showPlayAudioPage(musicServiceBean, courseSources.get(position).getAudioId(), duration);
    }

    @Override
    public int getPlayerVisibility(Integer isActive, List<CoursePlaySourceBean> audioSources, boolean isSalable) {
        // Needs isActive 1, at least one source and isSalable true.
        return isActive != null && isActive == 1 && audioSources != null && audioSources.size() > 0 && isSalable ? View.VISIBLE : View.GONE;
    }

    @Override
    public void seekTo(int max) {   //播放进度
        // max is a position on the summed timeline; it is turned into a segment index and an
        // offset inside that segment.
        if (liveHomePage != null && liveHomePage.getFlag() == 2) {
            int seekPlayPos = 0;
            // Subtracts each duration until the sum reaches zero or below; with 60, 120, 90 and
            // max 100, 100-60=40 and 40-120=-80, so segment 1 is chosen.
            int durationSum = max;
            for (int i = 0; i < quickPlayList.size(); i++) {
                durationSum = durationSum - courseSources.get(i).getAudioDuration();
                // At an exact boundary the earlier segment is chosen, so max 60 picks segment 0 at
                // offset 60.
                if (durationSum <= 0) {
                    seekPlayPos = i;
                    break;
                }
            }
            // Adds up the durations before the chosen segment; in the example above that is 60, so
            // the seek lands 40 into segment 1.
            int durationSum2 = 0;  //指定音频之前累计时长
            playAudioList(quickPlayList, seekPlayPos, totalDuration(playList));
            for (int i = 0; i < seekPlayPos; i++) {  //指定音频之前累计时长
                durationSum2 = durationSum2 + courseSources.get(i).getAudioDuration();
            }
            // When max is past every duration, no segment matches and playback restarts from
            // segment 0 with offset max.
            if (max - durationSum2 >= 0) {
                view.showSeekPlayPage(max - durationSum2);
            }
        } else {
            int seekPlayPos = 0;
            int durationSum = max;
            // Same search over the full list, used for every flag other than 2.
            for (int i = 0; i < playList.size(); i++) {
                durationSum = durationSum - courseSources.get(i).getAudioDuration();
                if (durationSum <= 0) {
                    seekPlayPos = i;
                    break;
                }
            }
            LogUtils.debug("tag", "seekPos = " + seekPlayPos);
            int durationSum2 = 0;
            for (int i = 0; i < seekPlayPos; i++) {
                durationSum2 = durationSum2 + courseSources.get(i).getAudioDuration();
            }
            // Here playback starts after the offset is computed, while the quick-list branch
            // starts it first; both then seek within the chosen segment.
            playAudioList(playList, seekPlayPos, totalDuration(playList));
            if (max - durationSum2 >= 0) {
                view.showSeekPlayPage(max - durationSum2);
            }
        }
    }

    @Override
    public void saveField(int progress, String msgId) {     //更新进度
        // An empty msgId leaves the seek bar unchanged.
        if (!TextUtils.isEmpty(msgId)) {
            if (liveHomePage != null && liveHomePage.getFlag() == 2) {
                // progress is relative to the current segment, so adding the durations before it
                // gives the overall position; with 60 and 120 before it and progress 30, the bar
                // gets 210.
                view.updateSeekBar(offsetOfMsgId(msgId, quickPlayList) + progress);
            } else {
                view.updateSeekBar(offsetOfMsgId(msgId, playList) + progress);
            }
        }
    }

    /**
     * Searches the full playList, not the quick list, so any segment of this room counts.
     */
    private boolean containsMsgId(String msgId) {
        boolean containedInPlayList = false;
        if (playList.size() > 0) {
            for (int i = 0; i < playList.size(); i++) {
                // Assumes every entry has a non-null msgId, because equals is called on the
                // entry's value.
                if (playList.get(i).msgId.equals(msgId)) {
                    containedInPlayList = true;
                    break;
                }
            }
        }
        return containedInPlayList;
    }

    /**
     * Returns the summed duration of the entries before the one with msgId; when none matches it
     * returns the total of the whole list.
     */
    private int offsetOfMsgId(String msgId, List<PlayMusicBean> playLists) {
        int durationSum = 0;
        for (int i = 0; i < playLists.size(); i++) {
            if (msgId.equals(playLists.get(i).msgId)) {
                break;
            } else {
                durationSum = durationSum + courseSources.get(i).getAudioDuration();
            }
        }
        return durationSum;
    }
}
