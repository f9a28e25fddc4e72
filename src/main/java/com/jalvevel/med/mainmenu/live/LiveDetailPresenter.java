/*
 * Runs a course detail page that holds a list of video files plus matching audio tracks, and turns
 * user actions into view calls or repository requests: playing, switching to audio mode, changing
 * speed, rewarding, collecting, following, buying and entering a password. loadCourseHome compares
 * the given user id with the stored one to pick the anchor or the listener request. Its success
 * handler fills liveHomePage, the media lists and rewardPrices, which the later handlers read, so
 * those handlers expect a successful load first. Audio goes to a music service: the private
 * playMusic serialises a MusicServiceBean to JSON for the view's play bar, and status updates come
 * back through methods that match msgId against audioList ids. Every request's subscription joins
 * one CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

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
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseMediaResDto;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveTicketReqDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.data.bean.VideoAnchorCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.VideoListenerCourseHomePageResDto;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 视频课程详情页：视频/音频列表、播放、打赏、收藏、关注与购买
 */
public class LiveDetailPresenter implements LiveContract2.LivePresenter {

    /**
     * Receives every display call; the constructor registers this presenter with it.
     */
    private final LiveContract2.LiveView view;

    private final Context context;

    /**
     * Each request method returns a subscription, which is added to subscriptions so onStop can
     * cancel it.
     */
    private final MainMenuRepository repository;

    /**
     * Signed-in user's id, read once in the constructor. Comparing it with owner ids decides the
     * anchor-only and viewer-only paths and controls.
     */
    private Long userId;

    /**
     * Cleared in onStop, which unsubscribes pending requests so their callbacks stop reaching the
     * view. RxJava's clear keeps the composite usable, so requests added after a restart are still
     * tracked.
     */
    private CompositeSubscription subscriptions;

    /**
     * Null until a load succeeds. startPlayback, stopPlayback, submitReward, loadHomePage's
     * callers, bindListenerAudio and the private playMusic all dereference it.
     */
    private LiveHomePageResDto liveHomePage;

    /**
     * Set to the liveId passed to loadCourseHome. playMusicAt compares the music service's course
     * id against it to tell whether the service is playing this course.
     */
    private Long courseId;

    /**
     * One entry per media item, with both id and url set to the item's audio address. Play-status
     * callbacks find rows by matching msgId against getAudioId.
     */
    private List<CoursePlaySourceBean> audioList = new ArrayList<>();

    /**
     * Shared position into videoList, audioList and musicList. All three are built from the same
     * media list in the same order, so one index names the same item in each. For example, index 1
     * is the second video and also the second audio track.
     */
    private int playIndex;

    /**
     * Full queue handed to the music service. Each msgId equals the audio address, so it matches
     * the ids in audioList.
     */
    private ArrayList<PlayMusicBean> musicList = new ArrayList<>();

    /**
     * Holds only musicList's first entry, or nothing when the list is empty. It is queued instead
     * of musicList when the flag is 2, and isValidUrl checks against it.
     */
    private ArrayList<PlayMusicBean> firstMusicList = new ArrayList<>();

    /**
     * Last msgId reported by the playback callbacks. onAudioModeClick uses it, when switching back
     * to video, to find which item to resume.
     */
    private String currentMsgId;

    /**
     * Holds a video address taken from videoList: the first entry after a load, then whatever
     * setCurrentVideo receives. onAudioModeClick matches it to choose the audio track to start.
     */
    private String currentAudioUrl = "";

    /**
     * Indexed by the same position as PlaySpeedConfig.SPEEDS. playMusicAt and switchToNextSpeed
     * both read it with that index, so the two arrays must stay aligned.
     */
    private int[] speedIcons = new int[]{R.drawable.multi_speed_10_icon, R.drawable.multi_speed_125_icon, R.drawable.multi_speed_15_icon, R.drawable.multi_speed_20_icon, R.drawable.multi_speed_7_icon};

    /**
     * One entry per media item, with both id and url set to the item's video address. Its play
     * status marks the highlighted video row.
     */
    private List<CoursePlaySourceBean> videoList = new ArrayList<>();

    /**
     * Starts as all zeros and is overwritten only when the server returns exactly six prices.
     * onRewardClick reads a zero first price as having no reward options.
     */
    private int[] rewardPrices = new int[6];

    /**
     * Reads the stored user id before anything else. If none is stored, it falls back to 0L, and
     * the owner comparisons then run against that value.
     */
    public LiveDetailPresenter(LiveContract2.LiveView view, MainMenuRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        view.setPresenter(this);
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // Cancels every in-flight request, so responses that arrive after the page stops do not
        // update a stopped view.
        subscriptions.clear();
    }

    /**
     * Both branches run the same steps. The listener branch also shows the history and hot course
     * lists. courseId is set before the request, so playMusicAt can match even while the response
     * is pending.
     */
    @Override
    public void loadCourseHome(Long liveId, Long userId) {
        courseId = liveId;
        // The userId parameter must be non-null. When it equals the signed-in id, the page loads
        // from the anchor's endpoint; otherwise it loads from the listener's endpoint.
        if (userId.equals(this.userId)) {
            subscriptions.add(repository.getVideoAnchorCourseHome(context, liveId, new MainMenuCallbacks.VideoAnchorHomeCallback() {
                @Override
                public void onSuccess(VideoAnchorCourseHomePageResDto resDto) {
                    if (resDto != null && resDto.getLiveHomePageResDto() != null) {
                        //初始化家数据
                        liveHomePage = resDto.getLiveHomePageResDto();
                        // Null or empty arrays skip the view call, so the section keeps its
                        // previous content.
                        if (liveHomePage.getFilePaths() != null && liveHomePage.getFilePaths().length > 0) {
                            view.showLiveIntroduceImgs(liveHomePage.getFilePaths());
                        }
                        if (liveHomePage.getOutline() != null && liveHomePage.getOutline().length > 0) {
                            view.showLiveOutlineData(liveHomePage.getOutline());
                        }
                        if (resDto.getMediaList() != null && resDto.getMediaList().size() > 0) {
                            // buildAudioList reads liveHomePage for the track label, so
                            // liveHomePage must be assigned (two steps above) before this call.
                            buildAudioList(resDto.getMediaList());
                            buildVideoList(resDto.getMediaList());
                            view.showVideoList(videoList);
                            // Seeds the current video with the first item, so a switch to audio
                            // mode before any playback still finds a track (index 0).
                            currentAudioUrl = videoList.get(0).getAudioUrl();
                        }
                        // Only an array of exactly six prices is copied. An array of five leaves
                        // rewardPrices untouched and skips setRewardPrice, so on a first load the
                        // zero first price keeps the reward page closed.
                        if (resDto.getRewardPricesResDto() != null && resDto.getRewardPricesResDto().getMoney() != null && resDto.getRewardPricesResDto().getMoney().length == 6) {
                            for (int i = 0; i < 6; i++) {
                                rewardPrices[i] = resDto.getRewardPricesResDto().getMoney()[i];
                            }
                            view.setRewardPrice(resDto.getRewardPricesResDto().getMoney());
                        }
                        // Collect status 0 gives the not-collected icon; any other value gives the
                        // collected one.
                        view.showCollectState(getCollectIcon(resDto.getLiveHomePageResDto().getCollectStatus()));
                        view.showMainData(liveHomePage);
                        if (resDto.getMediaList() != null && resDto.getMediaList().size() > 0) {
                            // Guarded by the same non-empty check as the list building, so
                            // videoList has at least one entry here.
                            view.initVideo(videoList.get(0).getAudioUrl(), liveHomePage.getLiveId());
                        }
                    } else {
                        view.showEmptyPage();
                    }
                }

                @Override
                public void onFailure(String message, int errorStatus) {
                    // Status codes 3205 and 1001 show the empty page. Every other failure only
                    // shows the server message.
                    if (errorStatus == 3205 || errorStatus == 1001) {
                        view.showEmptyPage();
                    } else {
                        view.showErrorMsg(message);
                    }
                }

                @Override
                public void onTokenExpired() {
                    view.showErrorPage();
                }
            }));
        } else {
            // Listener view of the same course. It follows the anchor branch step for step, plus
            // the two recommendation lists.
            subscriptions.add(repository.getVideoListenerCourseHome(context, liveId, new MainMenuCallbacks.VideoListenerHomeCallback() {
                @Override
                public void onSuccess(VideoListenerCourseHomePageResDto resDto) {
                    if (resDto != null && resDto.getLiveHomePageResDto() != null) {
                        liveHomePage = resDto.getLiveHomePageResDto();
                        if (liveHomePage.getFilePaths() != null && liveHomePage.getFilePaths().length > 0) {
                            view.showLiveIntroduceImgs(liveHomePage.getFilePaths());
                        }
                        if (liveHomePage.getOutline() != null && liveHomePage.getOutline().length > 0) {
                            view.showLiveOutlineData(liveHomePage.getOutline());
                        }
                        if (resDto.getMediaList() != null && resDto.getMediaList().size() > 0) {
                            buildAudioList(resDto.getMediaList());
                            buildVideoList(resDto.getMediaList());
                            view.showVideoList(videoList);
                            currentAudioUrl = videoList.get(0).getAudioUrl();
                        }
                        // Empty or null recommendation lists are not passed to the view.
                        if (resDto.getHisCourseList() != null && resDto.getHisCourseList().size() > 0) {
                            view.showHisCourseData(resDto.getHisCourseList());
                        }
                        if (resDto.getHotCourseList() != null && resDto.getHotCourseList().size() > 0) {
                            view.showHotCourseData(resDto.getHotCourseList());
                        }
                        if (resDto.getRewardPricesResDto() != null && resDto.getRewardPricesResDto().getMoney() != null && resDto.getRewardPricesResDto().getMoney().length == 6) {
                            for (int i = 0; i < 6; i++) {
                                rewardPrices[i] = resDto.getRewardPricesResDto().getMoney()[i];
                            }
                            view.setRewardPrice(resDto.getRewardPricesResDto().getMoney());
                        }
                        view.showCollectState(getCollectIcon(resDto.getLiveHomePageResDto().getCollectStatus()));
                        view.showMainData(liveHomePage);
                        if (resDto.getMediaList() != null && resDto.getMediaList().size() > 0) {
                            view.initVideo(videoList.get(0).getAudioUrl(), liveHomePage.getLiveId());
                        }
                    } else {
                        view.showEmptyPage();
                    }
                }

                @Override
                public void onFailure(String message, int errorStatus) {
                    if (errorStatus == 3205 || errorStatus == 1001) {
                        view.showEmptyPage();
                    } else {
                        view.showErrorMsg(message);
                    }
                }

                @Override
                public void onTokenExpired() {
                    view.showErrorPage();
                }
            }));
        }
    }

    @Override
    public void openSignUpList() {
        view.showSignUpNumPage();
    }

    @Override
    public void openPreviousPage() {
        view.showPreviousPage();
    }

    /**
     * Returns "" when options is null or position is past the end. For example, a two-element
     * array with position 2 gives "". A negative position still indexes the array and throws.
     */
    @Override
    public String pickOption(String[] options, int position) {
        return options != null && options.length > position ? options[position] : "";
    }

    @Override
    public int getOptionVisibility(String[] options, int position) {
        // Uses the same bounds test as pickOption, so a row hidden here is one for which
        // pickOption returned "".
        return options != null && options.length > position ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getRewardVisibility(Double reward, Long ownerId) {
        // The bit comparison works as a sign test. Any positive reward gives a positive long, while
        // negative prices and -0.0 carry the sign bit and give a negative long, so they hide the
        // control. The viewer's own course also hides it.
        return reward != null && Double.doubleToLongBits(reward) > Double.doubleToLongBits(0) && ownerId != null && !ownerId.equals(userId) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void openRewardList() {
        view.showRewardListPage();
    }

    @Override
    public boolean canOpenRewardList(Long ownerId) {
        // True only for the viewer's own id; ownerId must not be null.
        return ownerId.equals(userId);
    }

    @Override
    public void onRewardClick() {
        // The analytics event is logged on every click, even when no reward page opens.
        MobclickAgent.onEvent(context, "video_detailspage_praise");
        // A zero first price means no six-price list has been received, so the reward page stays
        // closed.
        if (rewardPrices[0] != 0) {
            view.showAppreciatedPage();
        }
    }

    /**
     * Orders a reward for this course (fkType 1 with the course id) and hands the server's order
     * to the WeChat API. The amount must parse as a double; Double.valueOf throws
     * NumberFormatException on other text.
     */
    @Override
    public void submitReward(String amount) {
        if (TextUtils.isEmpty(amount)) {
            view.showErrorMsg("请选择打赏金额！");
        } else {
            MobclickAgent.onEvent(context, "video_detailspage_confirmed_praise");
            RewardReqDto reqDto = new RewardReqDto();
            reqDto.setFkId(String.valueOf(liveHomePage.getLiveId()));
            reqDto.setFkType(1);
            reqDto.setMoney(Double.valueOf(amount));
            subscriptions.add(repository.reward(context, reqDto, new MainMenuCallbacks.WechatOrderCallback() {
                @Override
                public void onSuccess(WechatSubmitOrderResDto resDto) {
                    // Each payment field is copied unchanged from the server's order response.
                    PayReq request = new PayReq();
                    request.appId = resDto.getAppid();
                    request.partnerId = resDto.getPartnerid();
                    request.prepayId = resDto.getPrepayid();
                    request.packageValue = resDto.getPackage_();
                    request.nonceStr = resDto.getNoncestr();
                    request.timeStamp = resDto.getTimestamp();
                    request.sign = resDto.getSign();
                    // The reward tag INFORMATION_REWARD differs from the LIVE_TICKET tag used by
                    // the ticket purchase, so the two payments carry different extData.
                    request.extData = "INFORMATION_REWARD";
                    // Without WeChat installed, the order already created on the server is left
                    // unpaid and only a message is shown.
                    if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                        JalvevelApplication.wxApi.sendReq(request);
                    } else {
                        view.showErrorMsg("请安装微信后重试!");
                    }
                }

                @Override
                public void onFailure(String message, int errorStatus) {
                    view.showErrorMsg(message);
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

    /**
     * Maps course type 1, 2 and 3 to their label drawables. Any other type returns 0, which names
     * no drawable.
     */
    @Override
    public int getLiveTypeIcon(int type) {
        int resId = 0;
        switch (type) {
            case 1:
                resId = R.drawable.course_type_live_round_label_icon;
                break;
            case 2:
                resId = R.drawable.course_type_audio_round_label_icon;
                break;
            case 3:
                resId = R.drawable.course_type_video_round_label_icon;
                break;
        }
        return resId;
    }

    /**
     * Any price text starting with "0" reads as free, including "0.5". Otherwise the integer part
     * is kept, so "12.80" gives "¥12". A null price throws.
     */
    @Override
    public String formatPrice(String price) {
        String text;
        if (price.startsWith("0")) {
            text = "免费";
        } else {
            // The dot is escaped because split takes a regex. Text without a dot, such as "12",
            // gives one element.
            String[] sprice = price.split("\\.");
            text = "¥" + sprice[0];
        }
        return text;
    }

    /**
     * Builds the share card from the course data and opens the share page. Nothing is requested
     * from the server here.
     */
    @Override
    public void loadHomePage(LiveHomePageResDto liveHomePage) {
        MobclickAgent.onEvent(context, "video_detailspage_share");
        CourseShareBean shareData = new CourseShareBean();
        shareData.setAvatar(liveHomePage.getThumb());
        shareData.setLiveId(liveHomePage.getLiveId());
        shareData.setNickName(liveHomePage.getNickname());
        shareData.setUserId(liveHomePage.getUserId());

        shareData.setTitle(liveHomePage.getName());
        shareData.setRemark(liveHomePage.getRemark());
        // Only a viewer sharing someone else's paid course is set as the seller with the reward
        // amount. getUserId must be non-null.
        if (!liveHomePage.getUserId().equals(this.userId) && liveHomePage.getPrice() > 0) {
            shareData.setSalerId(userId);
            shareData.setReward(liveHomePage.getReward());
        }
        LogUtils.d("tag", "audioListSize = " + audioList.size());
        // The audio link is shared only for a course with no password, a price whose bits equal
        // +0.0, and at least one track. A price of -0.0 has different bits and does not count.
        if (liveHomePage.getPasswordStatus() == 0 && Double.doubleToLongBits(liveHomePage.getPrice()) == Double.doubleToLongBits(0) && audioList.size() > 0) {
            shareData.setAudioUrl(audioList.get(0).getAudioUrl());
            LogUtils.d("tag", "setUrlSuccess");
        }
        view.showSharePage(shareData);
    }

    @Override
    public int getTextVisibility(String text) {
        if (TextUtils.isEmpty(text)) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    /**
     * Returns VISIBLE only for a non-null array with at least one element.
     */
    @Override
    public int getNonEmptyVisibility(String[] images) {
        int result = View.GONE;
        if (images != null && images.length > 0) {
            result = View.VISIBLE;
        }
        return result;
    }

    /**
     * The divider shows when either the image array or the introduce text has content.
     */
    @Override
    public int getDividerVisibility(String introduce, String[] images) {
        return (images != null && images.length > 0) || !TextUtils.isEmpty(introduce) ? View.VISIBLE : View.GONE;
    }

    /**
     * Applies the same rule to a course's file paths and remark. A null course gives GONE.
     */
    @Override
    public int getIntroduceVisibility(LiveHomePageResDto live) {
        int visibility = View.GONE;
        if (live != null) {
            if (live.getFilePaths() != null && live.getFilePaths().length > 0) {
                visibility = View.VISIBLE;
            } else if (!TextUtils.isEmpty(live.getRemark())) {
                visibility = View.VISIBLE;
            }
        }
        return visibility;
    }

    /**
     * Plays the video at playIndex. Flag 1 asks for the password. Flag 2 allows only the first
     * item, and only when videoList is non-empty. Any other flag expects videoList to contain
     * playIndex.
     */
    @Override
    public void startPlayback() {
        if (liveHomePage.getFlag() == 1) {
            view.showErrorMsg("请输入密码后重试！");
        } else if (liveHomePage.getFlag() == 2) {
            if (playIndex == 0) {
                if (videoList.size() > 0) {
                    view.showPlayPage(videoList.get(playIndex).getAudioUrl());
                    refreshVideoListStatus(playIndex);
                }
            } else {
                view.showErrorMsg("只能试听第一条的前五分钟！");
            }
        } else {
            view.showPlayPage(videoList.get(playIndex).getAudioUrl());
            refreshVideoListStatus(playIndex);
        }
    }

    /**
     * Resets every video row to 0 and then marks one row 1, so at most one row shows as playing.
     * playIndex must be within videoList.
     */
    private void refreshVideoListStatus(int playIndex) {
        LogUtils.d("TAG", "playPos in refreshVideoListStatus = " + playIndex);
        for (int i = 0; i < videoList.size(); i++) {
            videoList.get(i).setPlayStatus(0);
        }
        CoursePlaySourceBean song = videoList.get(playIndex);
        song.setPlayStatus(1);
        view.refreshPlayStatus(videoList);
    }

    /**
     * Starts audio through the private playMusic under the same flag rules as startPlayback. Flag
     * 2 queues only firstMusicList, and only from index 0. Other flags except 1 queue the full
     * musicList at playIndex.
     */
    @Override
    public void stopPlayback() {
        if (liveHomePage.getFlag() == 1) {
            view.showErrorMsg("请输入密码后重试！");
        } else if (liveHomePage.getFlag() == 2) {
            if (playIndex == 0) {
                if (firstMusicList.size() > 0) {
                    playMusic(firstMusicList, playIndex);
                }
            } else {
                view.showErrorMsg("只能试听第一条的前五分钟！");
            }
        } else {
            playMusic(musicList, playIndex);
            // bindListenerAudio runs only after the full musicList is queued, so the stored
            // listening record always holds every track.
            bindListenerAudio();
        }
    }

    /**
     * v must be a CheckBox. Checked switches to audio mode and starts the track for the current
     * video. Unchecked returns to video mode and starts the video for the current audio msgId.
     */
    @Override
    public void onAudioModeClick(View v) {
        MobclickAgent.onEvent(context, "video_detailspage_changeaudio");
        CheckBox playBtn = (CheckBox) v;
        if (playBtn.isChecked()) {
            view.showAudioList(audioList);
            if (!TextUtils.isEmpty(currentAudioUrl)) {
                int index = -1;
                // There is no break, so when two items share an address the last match wins. The
                // index carries over to the audio track because the lists share one order.
                for (int i = 0; i < videoList.size(); i++) {
                    if (videoList.get(i).getAudioUrl() != null && videoList.get(i).getAudioUrl().equals(currentAudioUrl)) {
                        index = i;
                    }
                }
                if (index != -1) {
                    playIndex = index;
                    stopPlayback();
                }
            }
        } else {
            view.showVideoList(videoList);
            // Sends play-bar code 260 and posts service event code 2 for this page's audio source
            // before any video starts.
            view.showPlayBarPage(260, "");
            EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_VIDEO"));
            if (!TextUtils.isEmpty(currentMsgId)) {
                int index = -1;
                for (int i = 0; i < musicList.size(); i++) {
                    // Calls equals on each entry's msgId, so every entry needs a non-null audio
                    // address here.
                    if (musicList.get(i).msgId.equals(currentMsgId)) {
                        index = i;
                    }
                }
                if (index != -1) {
                    playIndex = index;
                    startPlayback();
                }
            }
        }
    }

    /**
     * Rebuilds videoList from scratch with one row per media item. The clear prevents a reload
     * from appending duplicates.
     */
    private void buildVideoList(List<CourseMediaResDto> list) {
        videoList.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CoursePlaySourceBean data = new CoursePlaySourceBean();
            data.setAudioDuration(list.get(i).getDuration());
            data.setAudioId(list.get(i).getVideo());
            data.setAudioUrl(list.get(i).getVideo());
            data.setAudioName(list.get(i).getName());
            videoList.add(data);
        }
    }

    /**
     * Clears and refills all three audio lists in one pass, so their indexes stay aligned. For
     * example, three media items give three audioList rows, three musicList entries with realPos 0
     * to 2, and one firstMusicList entry.
     */
    private void buildAudioList(List<CourseMediaResDto> list) {
        musicList.clear();
        firstMusicList.clear();
        audioList.clear();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            CoursePlaySourceBean data = new CoursePlaySourceBean();
            data.setAudioDuration(list.get(i).getDuration());
            data.setAudioId(list.get(i).getAudio());
            data.setAudioUrl(list.get(i).getAudio());
            data.setAudioName(list.get(i).getName());
            audioList.add(data);

            PlayMusicBean musicData = new PlayMusicBean();
            musicData.realPos = i;
            musicData.title = list.get(i).getName();
            musicData.url = list.get(i).getAudio();
            musicData.msgId = list.get(i).getAudio();
            musicData.label = liveHomePage.getThumb();
            musicList.add(musicData);
        }
        // Copies the first queue entry only when one exists, so an empty media list leaves
        // firstMusicList empty.
        if (musicList.size() > 0) {
            firstMusicList.add(musicList.get(0));
        }
    }

    /**
     * Only records the chosen index and hands the decision to the view. Nothing plays here.
     */
    @Override
    public void selectPlayPage(int index) {
        MobclickAgent.onEvent(context, "video_detailspage_list_play");
        playIndex = index;
        view.judgePlayer();
    }

    /**
     * Finds the row whose audio id equals msgId. If none matches, playIndex keeps its earlier
     * value, which must still be within audioList. msgId must be non-null.
     */
    @Override
    public void updateProgress(int progress, String msgId) {
        for (int i = 0; i < audioList.size(); i++) {
            if (msgId.equals(audioList.get(i).getAudioId())) {
                playIndex = i;
                break;
            }
        }
        view.showUpdate(progress, playIndex, audioList.get(playIndex).getAudioDuration(), audioList.get(playIndex).getAudioId());
    }

    /**
     * Type 1 opens the anchor or listener room depending on whether the signed-in user owns the
     * course. Types 2 and 3 open their detail pages. Any other type opens nothing and logs no
     * event.
     */
    @Override
    public void openHisCourse(InformationDetailHisRelativeLiveResDto historyCourseData) {
        Class<?> target = null;
        switch (historyCourseData.getType()) {
            case 1://直播
                if (historyCourseData.getUserId().equals(userId)) {
                    target = LiveRoomAnchorPerspectiveActivity.class;
                } else {
                    target = LiveRoomListenerPerspectiveActivity.class;
                }
                break;
            case 2://音频
                target = AnchorPerspectiveAudioActivity.class;
                break;
            case 3://视频
                target = AnchorPerspectiveVideoActivity.class;
                break;
        }
        if (target != null) {
            MobclickAgent.onEvent(context, "video_detailspage_recommendedmecourse");
            view.showCourseDetailPage(target, historyCourseData.getLiveId(), historyCourseData.getUserId());
        }
    }

    @Override
    public void openAlbum(String albumName, Long albumId) {
        view.showAlbumDetailPage(albumName, albumId);
    }

    /**
     * position must be non-negative. The matching track's index always updates playIndex. The play
     * bar and list refresh only when the service's course id equals this course and its origin is
     * this page's audio source.
     */
    @Override
    public void playMusicAt(MusicServiceBean musicInfo, int position) {
        if (musicInfo != null && position < musicInfo.song_list.size()) {
            PlayMusicBean song = musicInfo.song_list.get(position);
            if (song != null) {
                String msgId = song.msgId;
                for (int i = 0; i < audioList.size(); i++) {
                    if (msgId != null && msgId.equals(audioList.get(i).getAudioId())) {
                        playIndex = i;
                        break;
                    }
                }
                // The local named userId holds the service's course id, not a user id, and it
                // shadows the field inside this method.
                Long userId = musicInfo.courseId;//每个数据自己保存courseId
                String origin = musicInfo.origin;
                if (userId != null && !TextUtils.isEmpty(msgId) && !TextUtils.isEmpty(origin)) {
                    if (userId.equals(courseId) && origin.equals("AUDIO_SOURCE_COURSE_VIDEO")) {
                        // The speed index stays 0 when playbackSpeed is not positive or no SPEEDS
                        // entry equals its string form. In that case the first icon in speedIcons
                        // is shown.
                        int index = 0;
                        LogUtils.d("tag", "serviceSpeed = " + MusicService.playbackSpeed);
                        if (MusicService.playbackSpeed > 0) {
                            for (int i = 0; i < PlaySpeedConfig.SPEEDS.length; i++) {
                                if (PlaySpeedConfig.SPEEDS[i].equals(String.valueOf(MusicService.playbackSpeed))) {
                                    index = i;
                                    break;
                                }
                            }
                        }
                        currentMsgId = msgId;
                        view.showPlayBarStatus(msgId, userId, origin, speedIcons[index], index);
                        view.showAudioList(audioList);
                    }
                }
            }
        }
    }

    /**
     * True when msgId equals the first track's msgId. firstMusicList has at most one entry, so
     * only that track passes. A null msgId gives false.
     */
    @Override
    public boolean isValidUrl(String msgId) {
        boolean canPlay = false;
        for (int i = 0; i < firstMusicList.size(); i++) {
            if (firstMusicList.get(i) != null && firstMusicList.get(i).msgId != null && firstMusicList.get(i).msgId.equals(msgId)) {
                canPlay = true;
            }
        }
        return canPlay;
    }

    @Override
    public boolean isCurrentTrack(int playStatus) {
        // True for the playing (1) or paused (2) row.
        return playStatus == 1 || playStatus == 2;
    }

    @Override
    public boolean isPlaying(int playStatus) {
        // True only for the playing row (status 1).
        return playStatus == 1;
    }

    /**
     * Marks the row whose audio id equals msgId as playing (1) and resets the others to 0. msgId
     * must be non-null. An unknown id leaves every row unchanged but still refreshes the list.
     */
    @Override
    public void markAudioPlaying(String msgId) {
        currentMsgId = msgId;
        LogUtils.d("tag", "msgId = " + msgId);
        int index = -1;
        for (int i = 0; i < audioList.size(); i++) {
            if (msgId.equals(audioList.get(i).getAudioId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            for (int i = 0; i < audioList.size(); i++) {
                if (i != index) {
                    audioList.get(i).setPlayStatus(0);
                }
            }
            CoursePlaySourceBean song = audioList.get(index);
            song.setPlayStatus(1);
            LogUtils.d("tag", "currStatus = " + audioList.get(index).getPlayStatus());
        }
        view.refreshPlayStatus(audioList);
    }

    /**
     * Same lookup as markAudioPlaying, but the matching track gets status 2.
     */
    @Override
    public void markAudioPaused(String msgId) {
        currentMsgId = msgId;
        LogUtils.d("tag", "msgId = " + msgId);
        int index = -1;
        for (int i = 0; i < audioList.size(); i++) {
            if (msgId.equals(audioList.get(i).getAudioId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            for (int i = 0; i < audioList.size(); i++) {
                if (i != index) {
                    audioList.get(i).setPlayStatus(0);
                }
            }
            CoursePlaySourceBean song = audioList.get(index);
            song.setPlayStatus(2);
        }
        view.refreshPlayStatus(audioList);
    }

    /**
     * Resets every audio row to 0 whatever msgId is, while still recording msgId as current.
     */
    @Override
    public void clearAudioStatus(String msgId) {
        currentMsgId = msgId;
        for (CoursePlaySourceBean playSourceBean : audioList) {
            playSourceBean.setPlayStatus(0);
        }
        view.refreshPlayStatus(audioList);
    }

    /**
     * 播放状态未变化时不刷新
     */
    @Override
    public void syncAudioStatus(String msgId) {
        // Service status 259 maps to row status 2 and 255 to row status 1. Any other service
        // status leaves the row's status alone but still refreshes it. The early returns skip
        // refreshSingleMsg after the other rows were reset, so those resets show at the next
        // refresh.
        currentMsgId = msgId;
        LogUtils.d("tag", "msgId = " + msgId);
        int index = -1;
        for (int i = 0; i < audioList.size(); i++) {
            if (msgId.equals(audioList.get(i).getAudioId())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            for (int i = 0; i < audioList.size(); i++) {
                if (i != index) {
                    audioList.get(i).setPlayStatus(0);
                }
            }
            if (MusicService.playStatus == 259) {
                if (audioList.get(index).getPlayStatus() == 2) {
                    return;
                }
                audioList.get(index).setPlayStatus(2);
            } else if (MusicService.playStatus == 255) {
                if (audioList.get(index).getPlayStatus() == 1) {
                    return;
                }
                audioList.get(index).setPlayStatus(1);
            }
            LogUtils.d("tag", "currStatus = " + audioList.get(index).getPlayStatus());
            view.refreshSingleMsg(audioList, index);
        }
    }

    /**
     * Only 0 counts as not collected; every other value gets the collected icon.
     */
    private int getCollectIcon(int collectStatus) {
        int collectIcon;
        if (collectStatus == 0) {
            collectIcon = R.drawable.course_not_collocted_icon;
        } else {
            collectIcon = R.drawable.course_collocted_icon;
        }
        return collectIcon;
    }

    /**
     * Status 1 deletes the collection; any other status, such as 0 or 2, adds one. The request is
     * built from the course passed in, but success updates liveHomePage, so the two must be the
     * same course.
     */
    @Override
    public void toggleCollect(View v, LiveHomePageResDto live) {
        MobclickAgent.onEvent(context, "video_detailspage_collection");
        if (live.getCollectStatus() == 1) {
            //取消收藏
            MyCollectionDelReqDto reqDto = new MyCollectionDelReqDto();
            reqDto.setFkId(String.valueOf(live.getLiveId()));
            reqDto.setType(1);
            subscriptions.add(repository.deleteMyCollection(v.getContext(), reqDto, new MainMenuCallbacks.ActionCallback() {
                @Override
                public void onSuccess() {
                    // The local status flips only after the server confirms, so a failed request
                    // leaves the icon unchanged.
                    liveHomePage.setCollectStatus(0);
                    view.showCollectState(getCollectIcon(liveHomePage.getCollectStatus()));
                    view.showMainData(liveHomePage);
                    view.showErrorMsg("取消收藏成功！");
                }

                @Override
                public void onFailure(String message) {
                    view.showErrorMsg(message);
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
            //添加收藏
            AddFavoriteReqDto reqDto = new AddFavoriteReqDto();
            reqDto.setPublisher(live.getNickname());
            reqDto.setTitle(live.getName());
            reqDto.setType(1);
            reqDto.setFkId(String.valueOf(live.getLiveId()));
            subscriptions.add(repository.addFavorite(v.getContext(), reqDto, new MainMenuCallbacks.RequestCallback() {
                @Override
                public void onSuccess() {
                    liveHomePage.setCollectStatus(1);
                    view.showCollectState(getCollectIcon(liveHomePage.getCollectStatus()));
                    view.showMainData(liveHomePage);
                    view.showErrorMsg("收藏成功！");
                }

                @Override
                public void onFailure(String message) {
                    view.showErrorMsg(message);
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
    public int getNonOwnerVisibility(Long userId) {
        int result;
        if (this.userId.equals(userId)) {
            result = View.GONE;
        } else {
            result = View.VISIBLE;
        }
        return result;
    }

    @Override
    public boolean canFollow(int focusStatus) {
        // Returns true only when focusStatus is 0.
        boolean flag;
        if (focusStatus == 0) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    @Override
    public void followUser(View v, Long userId) {
        MobclickAgent.onEvent(context, "video_detailspage_attention");
        ChangeFollowerReqDto reqDto = new ChangeFollowerReqDto();
        reqDto.setUserId(userId);
        reqDto.setStatus(1);
        subscriptions.add(repository.changeFollower(v.getContext(), reqDto, true, new MainMenuCallbacks.ChangeFollowerCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto resDto) {
                LogUtils.d("tag", "status = " + resDto.getStatus());
                liveHomePage.setFocusStatus(resDto.getStatus());
                view.showMainData(liveHomePage);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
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
    public String getFollowText(int focusStatus) {
        String text = null;
        if (focusStatus == 0) {
            text = "关注";
        } else if (focusStatus == 1) {
            text = "已关注";
        } else if (focusStatus == 2) {
            text = "相互关注";
        }
        return text;
    }

    @Override
    public int getRecordIndex(int type, Long id) {
        int result;
        if (type == 2) {
            result = View.VISIBLE;
        } else {
            result = View.GONE;
        }
        return result;
    }

    @Override
    public int getAlbumIndex(int type, Long id) {
        int result;
        if (type == 1) {
            result = View.VISIBLE;
        } else {
            result = View.GONE;
        }
        return result;
    }

    /**
     * Orders a ticket for course id and pays through the WeChat API, in the same steps as
     * submitReward. salerId is unboxed for the comparison, so null throws.
     */
    @Override
    public void onCommentClick(View v, Long id, Long salerId) {
        HashMap<String, String> maps = new HashMap<>();
        LiveTicketReqDto reqDto = new LiveTicketReqDto();
        reqDto.setLiveId(id);
        // A nonzero seller id is attached to the order and labels the analytics event as
        // distribution. A zero id sends no seller.
        if (salerId != 0L) {
            reqDto.setSalerId(salerId);
            maps.put("type", "分销");
        } else {
            maps.put("type", "非分销");
        }
        MobclickAgent.onEvent(context, "video_detailspage_buy", maps);
        subscriptions.add(repository.submitLiveTicket(v.getContext(), reqDto, new MainMenuCallbacks.WechatPayCallback() {
            @Override
            public void onSuccess(WechatSubmitOrderResDto resDto) {
                PayReq request = new PayReq();
                request.appId = resDto.getAppid();
                request.partnerId = resDto.getPartnerid();
                request.prepayId = resDto.getPrepayid();
                request.packageValue = resDto.getPackage_();
                request.nonceStr = resDto.getNoncestr();
                request.timeStamp = resDto.getTimestamp();
                request.sign = resDto.getSign();
                request.extData = "LIVE_TICKET";
                if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                    JalvevelApplication.wxApi.sendReq(request);
                } else {
                    view.showErrorMsg("请安装微信后重试！");
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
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
    public void onAlbumClick(View v, String password, Long liveId) {
        if (TextUtils.isEmpty(password)) {
            view.showErrorMsg("请输入密码！");
        } else {
            VerifyLivePwdReqDto reqDto = new VerifyLivePwdReqDto();
            reqDto.setLiveId(String.valueOf(liveId));
            // The trimmed password is encrypted with the application key before it leaves the
            // device.
            reqDto.setPassword(CryptoUtils.encrypt(password.trim(), JalvevelApplication.getEncryptKey()));
            subscriptions.add(repository.verifyLivePassword(v.getContext(), reqDto, new MainMenuCallbacks.VerifyLivePwdCallback() {
                @Override
                public void onSuccess(VerifyLivePwdResDto resDto) {
                    if (resDto != null) {
                        // The server's flag replaces the local one before the media reload, so
                        // startPlayback and stopPlayback use the new access level.
                        liveHomePage.setFlag(resDto.getFlag());
                        loadVideoList(liveId);
                    }
                }

                @Override
                public void onFailure(String message) {
                    view.showErrorMsg(message);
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

    /**
     * Fetches the media list alone, after a password check, and rebuilds the lists in the same
     * order as loadCourseHome.
     */
    private void loadVideoList(Long liveId) {
        LiveHomePageReqDto reqDto = new LiveHomePageReqDto();
        reqDto.setLiveId(liveId);
        subscriptions.add(repository.getCourseMedia(context, reqDto, new MainMenuCallbacks.CourseMediaCallback() {
            @Override
            public void onSuccess(List<CourseMediaResDto> resDto) {
                if (resDto != null && resDto.size() > 0) {
                    buildAudioList(resDto);
                    buildVideoList(resDto);
                    view.showVideoList(videoList);
                    currentAudioUrl = videoList.get(0).getAudioUrl();
                    view.initVideo(videoList.get(0).getAudioUrl(), liveHomePage.getLiveId());
                }
                // Runs even when the list is empty, so the page still redraws with the new flag.
                view.showMainData(liveHomePage);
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
    public void openUserHome(Long userId) {
        MobclickAgent.onEvent(context, "video_detailspage_user");
        view.showUserHomePage(userId);
    }

    @Override
    public boolean canOpenSignUpList(Long ownerId) {
        // True only when ownerId equals the signed-in id. ownerId must be non-null.
        return ownerId.equals(this.userId);
    }

    /**
     * Stores the full queue for this course under the signed-in user's id. Loading by that id
     * first means each call updates the user's existing record instead of inserting a second one.
     */
    private void bindListenerAudio() {
        ListenerLiveAudioBean listenerLiveAudioBean = new ListenerLiveAudioBean();
        listenerLiveAudioBean.setId(userId);
        listenerLiveAudioBean.setAudioData(musicList);
        listenerLiveAudioBean.setAudioOrigin("AUDIO_SOURCE_COURSE_VIDEO");
        listenerLiveAudioBean.setOwnerId(liveHomePage.getUserId());
        listenerLiveAudioBean.setCourseId(liveHomePage.getLiveId());
        listenerLiveAudioBean.setLiveLabel(liveHomePage.getThumb());
        ListenerLiveAudioBean hisListenerLiveAudioBean = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
        if (hisListenerLiveAudioBean != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(listenerLiveAudioBean);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(listenerLiveAudioBean);
        }
    }

    /**
     * Packs the queue, start position, origin, cover image, course id and owner into JSON. It
     * sends that JSON to the play bar with code 255 and then asks the view to apply the speed.
     */
    private void playMusic(ArrayList<PlayMusicBean> songList, int index) {
        MusicServiceBean musicInfo = new MusicServiceBean();
        musicInfo.position = index;
        musicInfo.song_list = songList;
        musicInfo.origin = "AUDIO_SOURCE_COURSE_VIDEO";
        musicInfo.backgroundUrl = liveHomePage.getThumb();
        musicInfo.courseId = liveHomePage.getLiveId();
        musicInfo.userId = liveHomePage.getUserId();
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(musicInfo));
        view.setSpeed();
    }

    /**
     * Page state 1 asks for the password, 2 plays only the first track, and any other state plays
     * the full queue. While the service status is 255 or 259, the view is asked for the current
     * play info instead of restarting. Statuses other than those and -1 or 260 do nothing.
     */
    @Override
    public void onPageChanged(int pageState) {
        if (pageState == 1 || pageState == 2) {
            if (pageState == 1) {
                view.showErrorMsg("请输入密码后重试！");
            } else if (pageState == 2) {
                if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                    view.getCurrPlayInfo();
                } else {
                    if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                        playMusic(firstMusicList, 0);
                    }
                }
            }
        } else {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                view.getCurrPlayInfo();
            } else {
                if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                    playMusic(musicList, 0);
                    bindListenerAudio();
                }
            }
        }
    }

    @Override
    public void playMusic(MusicServiceBean musicInfo) {
        if (musicInfo != null) {
            String origin = musicInfo.origin;
            Long courseId = musicInfo.courseId;
            if (origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && courseId.equals(liveHomePage.getLiveId())) {
                if (MusicService.playStatus == 259) {
                    view.showPlayBarPage(280, "");
                } else if (MusicService.playStatus == 255) {
                    view.showPlayBarPage(259, "");
                }
            } else {
                if (liveHomePage.getFlag() == 2) {
                    playMusic(firstMusicList, 0);
                } else {
                    playMusic(musicList, 0);
                    bindListenerAudio();
                }
            }
        }
    }

    /**
     * Clears every video row's status without refreshing the list, then plays the item after
     * videoUrl. For example, with three videos and videoUrl at index 2, nextPos is 3 and nothing
     * plays. An unknown URL also plays nothing.
     */
    @Override
    public void playNextVideo(String videoUrl) {
        for (CoursePlaySourceBean playSourceBean : videoList) {
            playSourceBean.setPlayStatus(0);
        }
        int index = -1;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getAudioUrl() != null && videoList.get(i).getAudioUrl().equals(videoUrl)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            int nextPos = ++index;
            if (nextPos < videoList.size()) {
                view.showPlayVideoPage(videoList.get(nextPos).getAudioUrl());
            }
        }
    }

    /**
     * Highlights the first row whose address equals videoUrl. An unknown URL leaves every row at
     * 0, but it still becomes the current address.
     */
    @Override
    public void setCurrentVideo(String videoUrl) {
        currentAudioUrl = videoUrl;
        LogUtils.d("tag", "currentVideoUrl = " + currentAudioUrl);
        for (CoursePlaySourceBean playSourceBean : videoList) {
            playSourceBean.setPlayStatus(0);
        }
        int index = -1;
        for (int i = 0; i < videoList.size(); i++) {
            if (videoList.get(i).getAudioUrl() != null && videoList.get(i).getAudioUrl().equals(videoUrl)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            videoList.get(index).setPlayStatus(1);
        }
        view.refreshPlayStatus(videoList);
    }

    /**
     * Shows the list only for someone else's course with at least one entry. A null user id hides
     * it.
     */
    @Override
    public int getHotCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses) {
        int visibility = View.GONE;
        if (userId != null && !userId.equals(this.userId) && courses != null && courses.size() > 0) {
            visibility = View.VISIBLE;
        }
        return visibility;
    }

    @Override
    public int getHisCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses) {
        int visibility = View.GONE;
        // Same rule as getHotCoursesVisibility.
        if (userId != null && !userId.equals(this.userId) && courses != null && courses.size() > 0) {
            visibility = View.VISIBLE;
        }
        return visibility;
    }

    /**
     * Speed can change only while the service status is 255 or 259. A null index is sent to the
     * view as 0.
     */
    @Override
    public void requestSpeedChange(Integer speedIndex) {
        if ((MusicService.playStatus == 255 || MusicService.playStatus == 259)) {
            view.getPlayerInfo(speedIndex == null ? 0 : speedIndex);
        } else {
            view.showErrorMsg("请点击开始播放后设置播放速度！");
        }
    }

    /**
     * Applies only when the service is playing this page's audio for this course. speedIndex,
     * origin and courseId must all be non-null, since each is unboxed or dereferenced.
     */
    @Override
    public void switchToNextSpeed(Integer speedIndex, MusicServiceBean musicInfo) {
        if (musicInfo != null) {
            String origin = musicInfo.origin;
            Long userId = musicInfo.courseId;
            if (origin.equals("AUDIO_SOURCE_COURSE_VIDEO") && userId.equals(liveHomePage.getLiveId())) {
                // Cycles through five speed slots: index 0 gives 1, and index 4 wraps to 0.
                // PlaySpeedConfig.SPEEDS and speedIcons must both hold at least five entries
                // in the same order.
                int newPos = (speedIndex + 1) % 5;
                view.showSetSpeedPage(PlaySpeedConfig.SPEEDS[newPos], speedIcons[newPos], newPos);
            } else {
                view.showErrorMsg("当前页不能设置播放音频速度，请在该页点击播放后重新设置！");
            }
        }
    }
}
