/*
 * Runs an audio course detail page: it loads the course home data, builds the track lists the page
 * plays from, and answers the view's many visibility and label questions. loadCourseHome must
 * succeed first, because it stores liveHomePage, which most other methods read, and it fills
 * pptUrls, rewardAmounts and, through buildAudioList, audioSources, playList and quickPlayList.
 * Playback goes through the view and reads the static playStatus and playbackSpeed of
 * MusicService. The mark and sync methods keep the per-row play status in audioSources in step
 * with the player. Collect, follow, reward, ticket and password actions post requests through the
 * repository and add their subscriptions to one CompositeSubscription, which onStop clears; on
 * success they update the stored page.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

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
import com.jalvevel.med.mainmenu.data.bean.AudioAnchorCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.AudioListenerCourseHomePageResDto;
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
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every int returned by the visibility-style methods here is 0 or 8, the values of View.VISIBLE
 * and View.GONE.
 */
public class LiveDetailPresenter2 implements LiveContract.LivePresenter {

    private final LiveContract.LiveView view;
    private final MainMenuRepository repository;
    private final Context context;
    /**
     * Index into audioSources of the current track. setPlaySpeed sets it to the tapped position,
     * and updateProgress and playMusicAt set it to the row matching an audio id. It keeps its old
     * value when no id matches.
     */
    private int currentIndex;
    /**
     * Course page from the last successful home load, and null until then. setPlaySpeed, playMusic
     * and submitReward dereference it, so they need that load first. Follow, collect and password
     * success write back into this object.
     */
    private LiveHomePageResDto liveHomePage;
    /**
     * Read once from preferences at construction, with 0 when absent. It is compared with owner
     * ids to choose owner or listener behaviour.
     */
    private Long currentUserId;
    /**
     * Holds every in-flight request, so onStop can stop them all at once.
     */
    private CompositeSubscription requests;
    /**
     * Five icons indexed the same way as PlaySpeedConfig.SPEEDS; switchToNextSpeed wraps its index
     * modulo 5 to stay within this array.
     */
    private int[] speedIcons = {R.drawable.multi_speed_10_icon, R.drawable.multi_speed_125_icon, R.drawable.multi_speed_15_icon, R.drawable.multi_speed_20_icon, R.drawable.multi_speed_7_icon};
    /**
     * Full playable list for the course, one entry per media item in server order, with realPos
     * equal to the entry's index.
     */
    private ArrayList<PlayMusicBean> playList = new ArrayList<>();
    /**
     * Trial list: it holds at most the first entry of playList and is used when the page flag is
     * 2.
     */
    private ArrayList<PlayMusicBean> quickPlayList = new ArrayList<PlayMusicBean>();
    /**
     * PPT image urls from the last home load. They are replaced only when a response lists at
     * least one PPT, so otherwise the previous urls stay.
     */
    private ArrayList<String> pptUrls = new ArrayList<String>();
    /**
     * Track rows shown in the course list, parallel to playList by index. Each row's playStatus is
     * 0, 1 or 2 as written by the mark and sync methods.
     */
    private List<CoursePlaySourceBean> audioSources;
    /**
     * Reward choices, copied from the home response only when it has exactly six values. They stay
     * all zero until then, which keeps onRewardClick from opening the reward page.
     */
    private int[] rewardAmounts = new int[6];
    /**
     * Last value read from the SHOW_PPT_HINT preference; it is re-read on every check rather than
     * cached.
     */
    private boolean pptHintShown;

    /**
     * Registers itself with the view and reads the user id; no request starts until loadCourseHome
     * is called.
     */
    public LiveDetailPresenter2(LiveContract.LiveView view, MainMenuRepository repository, Context context) {
        this.audioSources = new ArrayList<CoursePlaySourceBean>();
        this.view = view;
        this.repository = repository;
        this.context = context;
        currentUserId = (Long) SpUtils.get(context, "USER_ID", 0L);
        view.setPresenter(this);
        requests = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // clear rather than unsubscribe keeps the container usable, so requests added after a
        // later start still run instead of being cancelled at once.
        requests.clear();
    }

    /**
     * Uses the owner endpoint when userId equals the stored user id, and the listener endpoint
     * otherwise. Both fill the same state; the listener response also carries recent and hot
     * course lists. For example, with stored id 42, loadCourseHome(7L, 42L) requests the owner
     * home of course 7. userId must be non-null.
     */
    @Override
    public void loadCourseHome(Long liveId, Long userId) {
        if (userId.equals(currentUserId)) {
            requests.add(repository.getAudioAnchorCourseHome(context,
                    liveId,
                    new MainMenuCallbacks.AudioAnchorHomeCallback() {

                        @Override
                        public void onSuccess(AudioAnchorCourseHomePageResDto audioAnchorHomePage) {
                            // A missing response or page object shows the empty page and leaves
                            // any earlier liveHomePage in place.
                            if (audioAnchorHomePage != null && audioAnchorHomePage.getLiveHomePageResDto() != null) {

                                // Stored before buildAudioList runs, because buildAudioList reads
                                // the thumb from it for every play entry.
                                liveHomePage = audioAnchorHomePage.getLiveHomePageResDto();
                                if (liveHomePage.getFilePaths() != null && liveHomePage.getFilePaths().length > 0) {
                                    view.showLiveIntroduceImgs(liveHomePage.getFilePaths());
                                }
                                if (liveHomePage.getOutline() != null && liveHomePage.getOutline().length > 0) {
                                    view.showLiveOutlineData(liveHomePage.getOutline());
                                }
                                //ppt列表
                                if (audioAnchorHomePage.getPptList() != null && audioAnchorHomePage.getPptList().size() > 0) {
                                    // Cleared only here, so a response with no PPTs keeps the old
                                    // urls.
                                    pptUrls.clear();
                                    for (PPTResDto pptRes : audioAnchorHomePage.getPptList()) {
                                        pptUrls.add(pptRes.getPptUrl());
                                    }
                                    view.showPPTs(pptUrls);
                                }

                                //课程目录
                                if (audioAnchorHomePage.getMediaList() != null && audioAnchorHomePage.getMediaList().size() > 0) {
                                    // Rebuilds audioSources, playList and quickPlayList together
                                    // so their indexes line up before the view gets the rows.
                                    buildAudioList(audioAnchorHomePage.getMediaList());
                                    view.showAudioData(audioSources);
                                }

                                //打赏金额
                                if (audioAnchorHomePage.getRewardPricesResDto() != null && audioAnchorHomePage.getRewardPricesResDto().getMoney() != null && audioAnchorHomePage.getRewardPricesResDto().getMoney().length == 6) {
                                    for (int i = 0; i < 6; i++) {
                                        rewardAmounts[i] = audioAnchorHomePage.getRewardPricesResDto().getMoney()[i];
                                    }
                                    view.setRewardPrice(audioAnchorHomePage.getRewardPricesResDto().getMoney());
                                }

                                // Collect status 0 maps to the not-collected icon and any other
                                // value to the collected icon.
                                view.showCollectState(getCollectIcon(audioAnchorHomePage.getLiveHomePageResDto().getCollectStatus()));
                                view.showMainData(liveHomePage);
                            } else {
                                view.showEmptyPage();
                            }
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            // Codes 3205 and 1001 show the empty page; any other code shows the
                            // server text as a message.
                            if (code == 3205 || code == 1001) {
                                view.showEmptyPage();
                            } else {
                                view.showErrorMsg(msg);
                            }
                        }

                        @Override
                        public void onTokenExpired() {
                            // An expired token here shows the error page, while the action
                            // callbacks further down open the login page instead.
                            view.showErrorPage();
                        }
                    }));
        } else {
            // Listener branch: same steps as the owner branch, plus the recent and hot course
            // lists, each passed only when non-empty.
            requests.add(repository.getAudioListenerCourseHome(context,
                    liveId,
                    new MainMenuCallbacks.AudioListenerHomeCallback() {

                        @Override
                        public void onSuccess(AudioListenerCourseHomePageResDto audioListenerHomePage) {
                            if (audioListenerHomePage != null && audioListenerHomePage.getLiveHomePageResDto() != null) {

                                liveHomePage = audioListenerHomePage.getLiveHomePageResDto();

                                if (liveHomePage.getFilePaths() != null && liveHomePage.getFilePaths().length > 0) {
                                    view.showLiveIntroduceImgs(liveHomePage.getFilePaths());
                                }
                                if (liveHomePage.getOutline() != null && liveHomePage.getOutline().length > 0) {
                                    view.showLiveOutlineData(liveHomePage.getOutline());
                                }

                                //ppt列表
                                if (audioListenerHomePage.getPptList() != null && audioListenerHomePage.getPptList().size() > 0) {
                                    pptUrls.clear();
                                    for (PPTResDto pptRes : audioListenerHomePage.getPptList()) {
                                        pptUrls.add(pptRes.getPptUrl());
                                    }
                                    view.showPPTs(pptUrls);
                                }

                                //课程目录
                                if (audioListenerHomePage.getMediaList() != null && audioListenerHomePage.getMediaList().size() > 0) {
                                    buildAudioList(audioListenerHomePage.getMediaList());
                                    view.showAudioData(audioSources);
                                }

                                //最近上课
                                if (audioListenerHomePage.getHisCourseList() != null && audioListenerHomePage.getHisCourseList().size() > 0) {
                                    view.showHisCourseData(audioListenerHomePage.getHisCourseList());
                                }

                                //最热门课程
                                if (audioListenerHomePage.getHotCourseList() != null && audioListenerHomePage.getHotCourseList().size() > 0) {
                                    view.showHotCourseData(audioListenerHomePage.getHotCourseList());
                                }

                                //打赏金额
                                if (audioListenerHomePage.getRewardPricesResDto() != null && audioListenerHomePage.getRewardPricesResDto().getMoney() != null && audioListenerHomePage.getRewardPricesResDto().getMoney().length == 6) {
                                    for (int i = 0; i < 6; i++) {
                                        rewardAmounts[i] = audioListenerHomePage.getRewardPricesResDto().getMoney()[i];
                                    }
                                    view.setRewardPrice(audioListenerHomePage.getRewardPricesResDto().getMoney());
                                }

                                view.showCollectState(getCollectIcon(audioListenerHomePage.getLiveHomePageResDto().getCollectStatus()));
                                view.showMainData(liveHomePage);
                            } else {
                                view.showEmptyPage();
                            }
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            if (code == 3205 || code == 1001) {
                                view.showEmptyPage();
                            } else {
                                view.showErrorMsg(msg);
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
     * Only the first character is tested. Price text starting with 0 becomes the free label.
     * Otherwise the part before the first dot gets a yuan sign, so "29.90" becomes "¥29" and "100"
     * becomes "¥100". price must be non-null.
     */
    @Override
    public String formatPrice(String price) {
        if (price.startsWith("0")) {
            return "免费";
        } else {
            return "¥" + price.split("\\.")[0];
        }
    }

    /**
     * Builds the share payload from the given page rather than the stored one, logs the share
     * event and opens the share page. A visitor sharing a paid course is recorded as saler,
     * together with the course reward.
     */
    @Override
    public void setLiveHomePage(LiveHomePageResDto liveHomePage) {
        //分享友盟统计
        MobclickAgent.onEvent(context, "audio_detailspage_share");
        //调起分享页
        CourseShareBean courseShare = new CourseShareBean();
        courseShare.setAvatar(liveHomePage.getThumb());
        courseShare.setLiveId(liveHomePage.getLiveId());
        courseShare.setNickName(liveHomePage.getNickname());
        courseShare.setUserId(liveHomePage.getUserId());
        courseShare.setTitle(liveHomePage.getName());
        courseShare.setRemark(liveHomePage.getRemark());

        if (!liveHomePage.getUserId().equals(currentUserId)) {
            if (liveHomePage.getPrice() > 0.0) {
                courseShare.setSalerId(currentUserId);
                courseShare.setReward(liveHomePage.getReward());
            }
        }

        // The first track's url is attached only with password status 0 and a price whose bits
        // equal those of 0.0. That bit comparison matches positive zero only, so -0.0 does not
        // count.
        if (liveHomePage.getPasswordStatus() == 0 && Double.doubleToLongBits(liveHomePage.getPrice()) == Double.doubleToLongBits(0.0 + 0)) {
            // audioSources stays empty until a media list arrives, so no url is attached before
            // that.
            if (audioSources.size() > 0) {
                courseShare.setAudioUrl(audioSources.get(0).getAudioUrl());
            }
        }

        view.showSharePage(courseShare);
    }

    /**
     * Returns 0 only for a positive reward and a known author other than the current user, else 8.
     * Positive doubles order by their raw bits the same way as by value, so the bit test acts as
     * price > 0. A negative price has a negative long bit pattern and fails the test too.
     */
    @Override
    public int getRewardVisibility(Double rewardPrice, Long authorId) {
        if (rewardPrice == null)
            return 8;
        if ((Double.doubleToLongBits(rewardPrice) > Double.doubleToLongBits(0.0 + 0)) && authorId != null && !authorId.equals(currentUserId)) {
            return 0;
        }

        return 8;
    }

    /**
     * The reward page opens only after a six-value reward list with a non-zero first amount has
     * loaded; otherwise the tap only logs the event.
     */
    @Override
    public void onRewardClick() {
        MobclickAgent.onEvent(context, "audio_detailspage_praise");
        if (rewardAmounts[0] != 0) {
            view.showAppreciatedPage();
        }
    }

    /**
     * Creates a reward order for the stored course with fkType 1 and the chosen amount. It copies
     * the returned order fields into a WeChat PayReq, or shows a message when WeChat is not
     * installed. amount must parse as a double, so "6" becomes 6.0; unparsable text throws
     * NumberFormatException before any request is sent.
     */
    @Override
    public void submitReward(String amount) {
        if (TextUtils.isEmpty(amount)) {
            view.showErrorMsg("请选择打赏金额！");
        } else {
            //友盟统计确认打赏
            MobclickAgent.onEvent(context, "audio_detailspage_confirmed_praise");
            RewardReqDto reward = new RewardReqDto();
            reward.setFkId(String.valueOf(liveHomePage.getLiveId()));
            reward.setFkType(1);
            reward.setMoney(Double.valueOf(amount));

            requests.add(repository.reward(context,
                    reward,
                    new MainMenuCallbacks.WechatOrderCallback() {

                        @Override
                        public void onSuccess(WechatSubmitOrderResDto wechatSubmitOrderRes) {
                            PayReq req = new PayReq();
                            req.appId = wechatSubmitOrderRes.getAppid();
                            req.partnerId = wechatSubmitOrderRes.getPartnerid();
                            req.prepayId = wechatSubmitOrderRes.getPrepayid();
                            req.packageValue = wechatSubmitOrderRes.getPackage_();
                            req.nonceStr = wechatSubmitOrderRes.getNoncestr();
                            req.timeStamp = wechatSubmitOrderRes.getTimestamp();
                            req.sign = wechatSubmitOrderRes.getSign();
                            // Tags this payment as INFORMATION_REWARD, distinct from the
                            // LIVE_TICKET tag used by bindRewardItem.
                            req.extData = "INFORMATION_REWARD";
                            if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                                JalvevelApplication.wxApi.sendReq(req);
                            } else {
                                view.showErrorMsg("请安装微信后重试!");
                            }
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            view.showErrorMsg(msg);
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
     * Types 1, 2 and 3 map to the live, audio and video label icons; any other type returns 0,
     * which is no resource.
     */
    @Override
    public int getLiveTypeIcon(int type) {
        int sourceId = 0;
        switch (type) {
            case 1:
                sourceId = R.drawable.course_type_live_round_label_icon;
                break;
            case 2:
                sourceId = R.drawable.course_type_audio_round_label_icon;
                break;
            case 3:
                sourceId = R.drawable.course_type_video_round_label_icon;
                break;
            default:
                break;
        }
        return sourceId;
    }

    /**
     * Returns 8 for null or empty text, else 0.
     */
    @Override
    public int getTextVisibility(String text) {
        return TextUtils.isEmpty(text) ? 8 : 0;
    }

    @Override
    public int getNonEmptyVisibility(String[] items) {
        if (items != null && items.length > 0) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * Visible when the page has at least one intro image or non-empty remark text; a null page is
     * hidden.
     */
    @Override
    public int getIntroduceVisibility(LiveHomePageResDto liveHomePage) {
        if (liveHomePage != null) {
            if (((liveHomePage.getFilePaths() != null && liveHomePage.getFilePaths().length > 0) || (!TextUtils.isEmpty(liveHomePage.getRemark())))) {
                return 0;
            }
            return 8;
        } else {
            return 8;
        }
    }

    /**
     * Rebuilds all three lists from scratch, so a second call never duplicates rows. One audio
     * value serves as row id, url and msgId, which is why later lookups can match a player msgId
     * straight against getAudioId. For example, three media items give three rows, three play
     * entries with realPos 0 to 2, and a trial list holding only the first entry.
     */
    private void buildAudioList(List<CourseMediaResDto> courseMedia) {
        playList.clear();
        quickPlayList.clear();
        audioSources.clear();
        int size = courseMedia.size();
        for (int i = 0; i < size; i++) {
            //课程目录
            CoursePlaySourceBean audioSource = new CoursePlaySourceBean();
            audioSource.setAudioDuration(courseMedia.get(i).getDuration());
            audioSource.setAudioId(courseMedia.get(i).getAudio());
            audioSource.setAudioUrl(courseMedia.get(i).getAudio());
            audioSource.setAudioName(courseMedia.get(i).getName());
            audioSources.add(audioSource);
            //组装播放列表
            PlayMusicBean playMusic = new PlayMusicBean();
            playMusic.realPos = i;
            playMusic.title = courseMedia.get(i).getName();
            playMusic.url = courseMedia.get(i).getAudio();
            playMusic.msgId = courseMedia.get(i).getAudio();
            playMusic.label = liveHomePage.getThumb();
            playList.add(playMusic);
        }
        //获取前五分钟列表
        if (playList.size() > 0) {
            quickPlayList.add(playList.get(0));
        }
    }

    /**
     * Handles a tap on the row at position according to the page flag. Flag 1 only asks for the
     * password. Flag 2 plays the trial list, and only for row 0. Any other flag plays the full
     * list from position and saves it as the listener's current audio.
     */
    @Override
    public void setPlaySpeed(int position) {
        MobclickAgent.onEvent(context, "audio_detailspage_list_play");
        this.currentIndex = position;

        if (liveHomePage.getFlag() == 1) {
            view.showErrorMsg("请输入密码后重试！");
        } else if (liveHomePage.getFlag() == 2) {
            if (currentIndex == 0) {
                view.showBg();
                showPptHintIfNeeded();
                if (quickPlayList.size() > 0) {
                    // position is 0 in this branch, so it indexes the single trial entry.
                    playMusic(quickPlayList, position);
                }
            } else {
                view.showErrorMsg("只能试听第一条的前五分钟！");
            }
        } else {
            view.showBg();
            showPptHintIfNeeded();
            playMusic(playList, position);
            // Only full-list play is saved, and only after the play request; trial play is never
            // saved.
            saveListenerAudio();
        }

    }

    /**
     * Shows the PPT hint once while the preference lasts. The flag defaults to true and is written
     * false right after the hint shows, so later calls skip it. It also needs PPTs, a loaded page
     * and flag 3.
     */
    private void showPptHintIfNeeded() {
        pptHintShown = (Boolean) SpUtils.get(context, "SHOW_PPT_HINT", true);
        if (pptUrls != null && pptUrls.size() > 0 && liveHomePage != null && liveHomePage.getFlag() == 3 && pptHintShown) {
            view.showPPTHint();
            SpUtils.put(context, "SHOW_PPT_HINT", false);
        }
    }

    /**
     * Stores the full playList under the current user id. Loading by that id chooses update or
     * insert, so each user keeps one row, overwritten by the latest full-list play.
     */
    private void saveListenerAudio() {
        ListenerLiveAudioBean listenerLiveAudio = new ListenerLiveAudioBean();
        listenerLiveAudio.setId(currentUserId);
        listenerLiveAudio.setAudioData(playList);
        listenerLiveAudio.setAudioOrigin("AUDIO_SOURCE_COURSE_AUDIO");
        listenerLiveAudio.setOwnerId(liveHomePage.getUserId());
        listenerLiveAudio.setCourseId(liveHomePage.getLiveId());
        listenerLiveAudio.setLiveLabel(liveHomePage.getThumb());
        ListenerLiveAudioBean liveAudioDB = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(currentUserId);

        if (liveAudioDB != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(listenerLiveAudio);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(listenerLiveAudio);
        }
    }

    /**
     * The page plays the list from position, or pauses or resumes the track it is already playing.
     * liveHomePage must be loaded.
     */
    private void playMusic(ArrayList<PlayMusicBean> audioList, int position) {
        MusicServiceBean musicServiceBean = new MusicServiceBean();
        musicServiceBean.position = position;
        musicServiceBean.song_list = audioList;
        musicServiceBean.origin = "AUDIO_SOURCE_COURSE_AUDIO";
        musicServiceBean.backgroundUrl = liveHomePage.getThumb();
        musicServiceBean.courseId = liveHomePage.getLiveId();
        musicServiceBean.userId = liveHomePage.getUserId();
        // position must lie within audioList, or get throws. The chosen entry's msgId goes to the
        // view along with the service bean.
        view.showPlayAudioPage(musicServiceBean, audioList.get(position).msgId);
        view.setSpeed();
    }


    /**
     * Finds the row whose id equals audioId and reports its progress, duration and id. When
     * nothing matches, the previous currentIndex is reused, so the report refers to the last known
     * row. audioId must be non-null.
     */
    @Override
    public void updateProgress(int progress, String audioId) {
        for (int i = 0; i < audioSources.size(); i++) {
            if (audioId.equals(audioSources.get(i).getAudioId())) {
                currentIndex = i;
                break;
            }
        }
        view.showUpdate(progress, currentIndex, audioSources.get(currentIndex).getAudioDuration(), audioSources.get(currentIndex).getAudioId());
    }

    /**
     * Syncs the play bar with the service's current track. It returns early for a null bean, an
     * index past the list or a null entry. The bar updates only when the bean is for this course
     * with the course-audio origin. The speed index is the first SPEEDS entry whose text equals
     * the service speed, so a speed of 1.5 matches an entry "1.5". It is 0 when nothing matches or
     * the speed is not positive.
     */
    @Override
    public void playMusicAt(MusicServiceBean musicServiceBean, int currPlayIndex) {
        if (musicServiceBean == null || currPlayIndex >= musicServiceBean.song_list.size()) {
            return;
        }
        PlayMusicBean playMusic = musicServiceBean.song_list.get(currPlayIndex);
        if (playMusic == null) {
            return;
        }
        // Ids in audioSources are the raw audio value set in buildAudioList, so msgId is compared
        // as it is.
        String audioId = playMusic.msgId;
        for (int i = 0; i < audioSources.size(); i++) {
            if (audioId != null && audioId.equals(audioSources.get(i).getAudioId())) {
                currentIndex = i;
                break;
            }
        }
        Long courseId = musicServiceBean.courseId;
        String courseOrigin = musicServiceBean.origin;
        if (courseId != null && !TextUtils.isEmpty(audioId) && !TextUtils.isEmpty(courseOrigin) && liveHomePage != null && courseId.equals(liveHomePage.getLiveId()) && courseOrigin.equals("AUDIO_SOURCE_COURSE_AUDIO")) {
            //设置播放速度
            int index = 0;
            LogUtils.d("tag", "serviceSpeed = " + MusicService.playbackSpeed);
            if (MusicService.playbackSpeed > 0.0) {
                for (int i = 0; i < PlaySpeedConfig.SPEEDS.length; i++) {
                    if (PlaySpeedConfig.SPEEDS[i].equals(String.valueOf(MusicService.playbackSpeed))) {
                        index = i;
                        break;
                    }
                }
            }
            view.showPlayBarStatus(audioId, courseId, courseOrigin, speedIcons[index], index);
            showPptHintIfNeeded();
        }

    }

    /**
     * Row status 1 or 2 counts as the current track and 1 alone as playing, matching the values
     * the mark methods write.
     */
    @Override
    public boolean isCurrentTrack(int playStatus) {
        return playStatus == 1 || playStatus == 2;
    }

    @Override
    public boolean isPlaying(int playStatus) {
        return playStatus == 1;
    }

    /**
     * Marks the row with this id as 1 and every other row as 0. An unknown id leaves all rows
     * unchanged but still refreshes the list. msgId must be non-null.
     */
    @Override
    public void markAudioPlaying(String msgId) {
        LogUtils.d("tag", "msgId = " + msgId);
        int currIndex = -1;
        for (int i = 0; i < audioSources.size(); i++) {
            if (msgId.equals(audioSources.get(i).getAudioId())) {
                currIndex = i;
                break;
            }
        }
        if (currIndex != -1) {
            for (int i = 0; i < audioSources.size(); i++) {
                if (i != currIndex) {
                    audioSources.get(i).setPlayStatus(0);
                }
            }
            audioSources.get(currIndex).setPlayStatus(1);
            LogUtils.d("tag", "currStatus = " + audioSources.get(currIndex).getPlayStatus());
        }
        view.refreshPlayStatus(audioSources);
    }

    @Override
    public void markAudioPaused(String msgId) {
        LogUtils.d("tag", "msgId = " + msgId);
        int currIndex = -1;
        for (int i = 0; i < audioSources.size(); i++) {
            if (msgId.equals(audioSources.get(i).getAudioId())) {
                currIndex = i;
                break;
            }
        }
        if (currIndex != -1) {
            for (int i = 0; i < audioSources.size(); i++) {
                if (i != currIndex) {
                    audioSources.get(i).setPlayStatus(0);
                }
            }
            // Same rule as markAudioPlaying, except the matching item is marked 2.
            audioSources.get(currIndex).setPlayStatus(2);
        }
        view.refreshPlayStatus(audioSources);
    }

    /**
     * msgId is not read; every row goes back to 0 before the refresh.
     */
    @Override
    public void clearAudioStatus(String msgId) {
        for (CoursePlaySourceBean audioSource : audioSources) {
            audioSource.setPlayStatus(0);
        }
        view.refreshPlayStatus(audioSources);
    }

    /**
     * Mirrors MusicService.playStatus onto the matching row: 259 gives 2, 255 gives 1, and any
     * other status leaves the row's own value. Other rows are reset to 0 first. If the row already
     * holds the target value, the method returns before refreshing, so those resets are not
     * redrawn. Otherwise only that row is refreshed. An unknown id changes and refreshes nothing.
     */
    @Override
    public void syncAudioStatus(String msgId) {
        LogUtils.d("tag", "msgId = " + msgId);
        int currIndex = -1;
        for (int i = 0; i < audioSources.size(); i++) {
            if (msgId.equals(audioSources.get(i).getAudioId())) {
                currIndex = i;
                break;
            }
        }
        if (currIndex != -1) {
            for (int i = 0; i < audioSources.size(); i++) {
                if (i != currIndex) {
                    audioSources.get(i).setPlayStatus(0);
                }
            }
            if (MusicService.playStatus == 259) {
                if (audioSources.get(currIndex).getPlayStatus() == 2) {
                    return;
                } else {
                    audioSources.get(currIndex).setPlayStatus(2);
                }
            } else if (MusicService.playStatus == 255) {
                if (audioSources.get(currIndex).getPlayStatus() == 1) {
                    return;
                } else {
                    audioSources.get(currIndex).setPlayStatus(1);
                }
            }
            LogUtils.d("tag", "currStatus = " + audioSources.get(currIndex).getPlayStatus());
            view.refreshSingleMsg(audioSources, currIndex);
        }
    }

    /**
     * Treats position as the page flag. For 1 it asks for the password. Otherwise service status
     * 255 or 259 asks the view for current play info, and -1 or 260 starts from the first track.
     * The first track comes from the trial list for 2 and from the saved full list for other
     * values. Any other status does nothing.
     */
    @Override
    public void seekTo(int position) {
        if (position == 1 || position == 2) {
            if (position == 1) {
                view.showErrorMsg("请输入密码后重试！");
            } else if (position == 2) {
                if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                    view.getCurrPlayInfo();
                } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                    playMusic(quickPlayList, 0);
                }
            }
        } else {
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                view.getCurrPlayInfo();
            } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                playMusic(playList, 0);
                saveListenerAudio();
            }
        }
    }

    /**
     * If the service is already on this course with the course-audio origin, status 259 sends 280
     * to the play bar, 255 sends 259, and other statuses do nothing. If it is on another course,
     * this course starts from its first track. A null bean does nothing; otherwise its origin and
     * courseId must be non-null and liveHomePage loaded.
     */
    @Override
    public void playMusic(MusicServiceBean musicServiceBean) {
        if (musicServiceBean != null) {
            String courseOrigin = musicServiceBean.origin;
            Long courseId = musicServiceBean.courseId;
            if (courseOrigin.equals("AUDIO_SOURCE_COURSE_AUDIO") && courseId.equals(liveHomePage.getLiveId())) {
                if (MusicService.playStatus == 259) {
                    view.showPlayBarPage(280, "");
                } else if (MusicService.playStatus == 255) {
                    view.showPlayBarPage(259, "");
                }
            } else {
                if (liveHomePage.getFlag() == 2) {
                    playMusic(quickPlayList, 0);
                } else {
                    playMusic(playList, 0);
                    saveListenerAudio();
                }
            }
        }
    }

    /**
     * Opens the full-screen PPT page only for flag 3 and a non-empty images list. It passes the
     * stored pptUrls and playList, not images, with the course ids and thumb.
     */
    @Override
    public void setImages(List<String> images, int flag) {
        if (images != null && images.size() > 0 && flag == 3) {
            view.showFullScreenPPtPage("AUDIO_SOURCE_COURSE_AUDIO",
                    liveHomePage.getLiveId(),
                    pptUrls,
                    playList,
                    liveHomePage.getUserId(),
                    liveHomePage.getThumb());
        }

    }


    /**
     * Only while the service status is 259 or 255 does it hand speedIndex back to the view through
     * getPlayerInfo; at any other status it shows a message.
     */
    @Override
    public void requestSpeedChange(Integer speedIndex) {
        if (MusicService.playStatus == 259 || MusicService.playStatus == 255) {
            view.getPlayerInfo(speedIndex);
        } else {
            view.showErrorMsg("请点击开始播放后设置播放速度！");
        }
    }

    /**
     * Advances the speed only when the bean is for this course and origin; otherwise it shows a
     * message. The index wraps modulo 5, so 3 gives 4 and 4 gives 0. The same index picks the
     * speed text and icon passed to the view. A null bean does nothing.
     */
    @Override
    public void switchToNextSpeed(Integer speedIndex, MusicServiceBean serviceBean) {
        if (serviceBean != null) {
            int speedPosition;
            String courseOrigin = serviceBean.origin;
            Long courseId = serviceBean.courseId;
            if (!courseOrigin.equals("AUDIO_SOURCE_COURSE_AUDIO") || !courseId.equals(liveHomePage.getLiveId())) {
                view.showErrorMsg("当前页不能设置播放音频速度，请在该页点击播放后重新设置！");
                return;
            }
            speedPosition = Integer.valueOf(speedIndex + 1) % 5;
            view.showSetSpeedPage(PlaySpeedConfig.SPEEDS[speedPosition], speedIcons[speedPosition], speedPosition);
        }

    }

    /**
     * Shown only to a visitor, never the owner, and only with at least one course; a null userId
     * hides it.
     */
    @Override
    public int getHotCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses) {
        if (userId != null && !userId.equals(currentUserId) && courses != null && courses.size() > 0) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * Same rule as getHotCoursesVisibility, applied to the recent course list.
     */
    @Override
    public int getHisCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses) {
        if (userId != null && !userId.equals(currentUserId) && courses != null && courses.size() > 0) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * Picks the destination from the course type. Type 1 chooses the owner or listener room by
     * comparing the course owner with the current user. Types 2 and 3 have fixed pages. Any other
     * type neither logs nor navigates.
     */
    @Override
    public void openHisCourse(final InformationDetailHisRelativeLiveResDto hisRelativeLiveResDto) {
        Class clazz = null;
        switch (hisRelativeLiveResDto.getType()) {
            case 1:
                if (hisRelativeLiveResDto.getUserId().equals(currentUserId)) {
                    clazz = LiveRoomAnchorPerspectiveActivity.class;
                } else {
                    clazz = LiveRoomListenerPerspectiveActivity.class;
                }
                break;
            case 2:
                clazz = AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                clazz = AnchorPerspectiveVideoActivity.class;
                break;
            default:
                break;
        }
        //友盟统计推荐课程
        if (clazz != null) {
            MobclickAgent.onEvent(context, "audio_detailspage_recommendedmecourse");
            view.showCourseDetailPage(clazz, hisRelativeLiveResDto.getLiveId(), hisRelativeLiveResDto.getUserId());
        }


    }

    @Override
    public void openAlbum(String albumName, Long albumId) {
        view.showAlbumDetailPage(albumName, albumId);

    }


    /**
     * The inverse of getPlayProgressVisibility: before start the cover is 0 and progress 8, after
     * start the reverse.
     */
    @Override
    public int getPlayCoverVisibility(boolean started) {
        return started ? 8 : 0;
    }

    /**
     * Handles the main play button by flag, in the same way as seekTo. It also logs the event and,
     * for flags other than 1, shows the background and the PPT hint before touching playback.
     */
    @Override
    public void setVolume(int flag) {
        MobclickAgent.onEvent(context, "audio_detailspage_play");

        if (flag == 1 || flag == 2) {
            if (flag == 1) {
                view.showErrorMsg("请输入密码后重试！");
            } else if (flag == 2) {
                view.showBg();
                showPptHintIfNeeded();
                if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                    view.getCurrPlayInfo();
                } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                    playMusic(quickPlayList, 0);
                }
            }
        } else {
            view.showBg();
            showPptHintIfNeeded();
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                view.getCurrPlayInfo();
            } else if (MusicService.playStatus == -1 || MusicService.playStatus == 260) {
                playMusic(playList, 0);
                saveListenerAudio();
            }

        }
    }

    @Override
    public int getPlayProgressVisibility(boolean started) {
        return started ? 0 : 8;
    }

    /**
     * Shown when either the images or the text has content; null and empty both count as none.
     */
    @Override
    public int getDividerVisibility(String introduce, String[] images) {
        if ((images != null && images.length > 0) || (!TextUtils.isEmpty(introduce))) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * True when a trial entry's msgId equals the given id. The trial list holds at most the first
     * track, so this tells whether the id is that track. Entries' msgId must be non-null.
     */
    @Override
    public boolean isValidUrl(String currPlayingMsgId) {
        boolean result = false;
        for (int i = 0; i < quickPlayList.size(); i++) {
            if (quickPlayList.get(i).msgId.equals(currPlayingMsgId))
                result = true;
        }
        return result;
    }

    /**
     * Returns options[position] when it is in range, and an empty string for a null or too-short
     * array.
     */
    @Override
    public String pickOption(String[] options, int position) {
        String url = "";
        if (options != null && options.length > position) {
            url = options[position];
        }
        return url;
    }

    /**
     * Uses the same bounds check as pickOption, so a shown option always has a value.
     */
    @Override
    public int getOptionVisibility(String[] options, int position) {
        if (options != null && options.length > position) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * Returns a visibility, not an index: 0 only for an owner with PPTs on a flag 3 page, else 8.
     */
    @Override
    public int findImageIndex(List<String> pptUrls, int liveFlag, boolean isOwner) {
        if (pptUrls != null && pptUrls.size() > 0 && liveFlag == 3 && isOwner) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * Same rule as findImageIndex, without the owner test.
     */
    @Override
    public int indexOfImage(List<String> pptUrls, int flag) {
        if (pptUrls != null && pptUrls.size() > 0 && flag == 3) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * The flag checks reduce to liveFlag == 3. With PPTs that gives 8, otherwise 0, the reverse of
     * indexOfImage. isScanOver is not read.
     */
    @Override
    public int findFirstImage(List<String> pptUrls, int liveFlag, boolean isScanOver) {
        if (liveFlag != 1 && liveFlag != 2 && liveFlag == 3 && pptUrls != null && pptUrls.size() > 0) {
            return 8;
        } else {
            return 0;
        }
    }

    private int getCollectIcon(int status) {
        if (status == 0) {
            return R.drawable.course_not_collocted_icon;
        } else {
            return R.drawable.course_collocted_icon;
        }
    }

    /**
     * The passed page decides: status 1 removes the collection and any other status adds it, both
     * with type 1 and the course id. On success, the stored liveHomePage field, which the
     * parameter shadows, gets the new status and is redrawn. The parameter changes too only when
     * it is that same object.
     */
    @Override
    public void toggleCollect(View v, LiveHomePageResDto liveHomePage) {
        //友盟统计收藏
        MobclickAgent.onEvent(context, "audio_detailspage_collection");
        if (liveHomePage.getCollectStatus() == 1) {
            MyCollectionDelReqDto reqDto = new MyCollectionDelReqDto();
            reqDto.setFkId(String.valueOf(liveHomePage.getLiveId()));
            reqDto.setType(1);

            requests.add(repository.deleteMyCollection(v.getContext(),
                    reqDto,
                    new MainMenuCallbacks.ActionCallback() {

                        @Override
                        public void onSuccess() {
                            // Qualified with LiveDetailPresenter2.this because the parameter name
                            // hides the field.
                            LiveDetailPresenter2.this.liveHomePage.setCollectStatus(0);
                            view.showCollectState(getCollectIcon(LiveDetailPresenter2.this.liveHomePage.getCollectStatus()));
                            view.showMainData(LiveDetailPresenter2.this.liveHomePage);
                            view.showErrorMsg("取消收藏成功！");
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
                        public void onComplete() {
                            view.showErrorPage();
                        }
                    }));
        } else {
            AddFavoriteReqDto collection = new AddFavoriteReqDto();
            collection.setPublisher(liveHomePage.getNickname());
            collection.setTitle(liveHomePage.getName());
            collection.setType(1);
            collection.setFkId(String.valueOf(liveHomePage.getLiveId()));

            requests.add(repository.addFavorite(v.getContext(),
                    collection,
                    new MainMenuCallbacks.RequestCallback() {

                        @Override
                        public void onSuccess() {
                            LiveDetailPresenter2.this.liveHomePage.setCollectStatus(1);
                            view.showCollectState(getCollectIcon(LiveDetailPresenter2.this.liveHomePage.getCollectStatus()));
                            view.showMainData(LiveDetailPresenter2.this.liveHomePage);
                            view.showErrorMsg("收藏成功！");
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
                        public void onComplete() {
                            view.showErrorPage();
                        }
                    }));
        }
    }

    /**
     * Returns 8 for the owner and 0 for anyone else, including a null userId.
     */
    @Override
    public int getNonOwnerVisibility(Long userId) {
        if (currentUserId.equals(userId)) {
            return 8;
        } else {
            return 0;
        }
    }

    @Override
    public boolean canFollow(int focusStatus) {
        return focusStatus == 0;
    }

    /**
     * True only when ownerId equals the current user id; ownerId must be non-null, as in
     * canOpenRewardList.
     */
    @Override
    public boolean canOpenSignUpList(Long ownerId) {
        return ownerId.equals(currentUserId);
    }

    @Override
    public boolean canOpenRewardList(Long ownerId) {
        return ownerId.equals(currentUserId);
    }

    @Override
    public void openRewardList() {
        view.showRewardListPage();
    }

    /**
     * Always sends status 1 for userId. It then stores whatever status the server returns and
     * redraws the page, so the button follows getFollowText for that value.
     */
    @Override
    public void followUser(View v, Long userId) {
        //友盟统计关注
        MobclickAgent.onEvent(context, "audio_detailspage_attention");
        ChangeFollowerReqDto changeFollowerReqDto = new ChangeFollowerReqDto();
        changeFollowerReqDto.setUserId(userId);
        changeFollowerReqDto.setStatus(1);
        requests.add(repository.changeFollower(v.getContext(),
                changeFollowerReqDto,
                true,
                new MainMenuCallbacks.ChangeFollowerCallback() {
                    @Override
                    public void onSuccess(ChangeFollowerResDto result) {
                        LogUtils.d("tag", "status = " + result.getStatus());
                        liveHomePage.setFocusStatus(result.getStatus());
                        view.showMainData(liveHomePage);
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
                    public void onComplete() {
                        view.showErrorPage();
                    }
                }));

    }

    /**
     * Maps 0, 1 and 2 to the three follow labels; any other status returns null.
     */
    @Override
    public String getFollowText(int focusStatus) {
        String str = null;
        if (focusStatus == 0) {
            str = "关注";
        } else if (focusStatus == 1) {
            str = "已关注";
        } else if (focusStatus == 2) {
            str = "相互关注";
        }
        return str;
    }

    /**
     * Only flag decides: 1 gives 0 and anything else 8; userId is not read.
     */
    @Override
    public int getPlayIndex(int flag, Long userId) {
        if (flag == 1) {
            return 0;
        } else {
            return 8;
        }
    }

    /**
     * userId is not read; status 2 gives 0 and any other value 8.
     */
    @Override
    public int getUserStatus(int userStatus, Long userId) {
        if (userStatus == 2) {
            return 0;
        }
        return 8;
    }

    /**
     * Buys a ticket for liveId and pays through WeChat, tagged LIVE_TICKET. A non-zero salerId
     * goes into the order and logs the purchase as distributed; 0 sends no saler and logs it as
     * not distributed. salerId must be non-null because the comparison unboxes it.
     */
    @Override
    public void bindRewardItem(View itemView, final Long liveId, Long salerId) {
        Map<String, String> map = new HashMap<>();
        LiveTicketReqDto liveTicketReqDto = new LiveTicketReqDto();
        liveTicketReqDto.setLiveId(liveId);
        if (salerId != 0) {
            liveTicketReqDto.setSalerId(salerId);
            map.put("type", "分销");
        } else {
            map.put("type", "非分销");
        }
        //友盟统计购买
        MobclickAgent.onEvent(context, "audio_detailspage_buy", map);
        requests.add(repository.submitLiveTicket(context,
                liveTicketReqDto,
                new MainMenuCallbacks.WechatPayCallback() {
                    @Override
                    public void onSuccess(WechatSubmitOrderResDto wechatSubmitOrderRes) {
                        PayReq req = new PayReq();
                        req.appId = wechatSubmitOrderRes.getAppid();
                        req.partnerId = wechatSubmitOrderRes.getPartnerid();
                        req.prepayId = wechatSubmitOrderRes.getPrepayid();
                        req.packageValue = wechatSubmitOrderRes.getPackage_();
                        req.nonceStr = wechatSubmitOrderRes.getNoncestr();
                        req.timeStamp = wechatSubmitOrderRes.getTimestamp();
                        req.sign = wechatSubmitOrderRes.getSign();
                        req.extData = "LIVE_TICKET";
                        if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                            JalvevelApplication.wxApi.sendReq(req);
                        } else {
                            view.showErrorMsg("请安装微信后重试！");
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
                    public void onComplete() {
                        view.showErrorPage();
                    }
                }));

    }

    /**
     * Checks a course password, encrypting the trimmed text with the application key before
     * sending. On a non-null reply the page flag is replaced by the server's flag and the media
     * list is reloaded. A null reply changes nothing.
     */
    @Override
    public void bindUserItem(View itemView, String password, final Long liveId) {
        if (TextUtils.isEmpty(password)) {
            view.showErrorMsg("请输入密码！");
        } else {
            VerifyLivePwdReqDto verifyLivePwd = new VerifyLivePwdReqDto();
            verifyLivePwd.setLiveId(String.valueOf(liveId));
            verifyLivePwd.setPassword(CryptoUtils.encrypt(password.trim(), JalvevelApplication.getEncryptKey()));

            requests.add(repository.verifyLivePassword(itemView.getContext(),
                    verifyLivePwd,
                    new MainMenuCallbacks.VerifyLivePwdCallback() {

                        @Override
                        public void onSuccess(VerifyLivePwdResDto verifyLivePwdRes) {
                            if (verifyLivePwdRes != null) {
                                // The flag is set before the reload so that the redraw in
                                // loadCourseMedia shows the new flag.
                                liveHomePage.setFlag(verifyLivePwdRes.getFlag());
                                loadCourseMedia(liveId);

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
                        public void onComplete() {
                            view.showErrorPage();
                        }
                    }));


        }

    }

    /**
     * Fetches only the media list. A non-empty list rebuilds the rows, while an empty or null one
     * keeps the previous rows. The view is redrawn in either case.
     */
    private void loadCourseMedia(Long courseId) {
        LiveHomePageReqDto liveHomePageReq = new LiveHomePageReqDto();
        liveHomePageReq.setLiveId(courseId);

        requests.add(repository.getCourseMedia(context,
                liveHomePageReq,
                new MainMenuCallbacks.CourseMediaCallback() {

                    @Override
                    public void onSuccess(List<CourseMediaResDto> courseMedias) {
                        if (courseMedias != null && courseMedias.size() > 0) {
                            buildAudioList(courseMedias);
                        }
                        view.showAudioData(audioSources);
                        view.showMainData(liveHomePage);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showErrorPage();
                    }
                }));
    }

    @Override
    public void openUserHome(Long userId) {
        //友盟统计用户
        MobclickAgent.onEvent(context, "audio_detailspage_user");
        view.showUserHomePage(userId);
    }

}
