/*
 * Drives a live-room home page for the view it is given: it loads the room's data through the
 * repository, keeps the intro images, PPT URLs, reward prices and two track lists, and tells the
 * view what to show. playList, which is handed to the music service, and coursePlaySources, which
 * holds durations and ids, are filled together by buildPlayList. Every duration sum, seek and
 * progress offset indexes both lists by the same position. Playback choices read the static
 * MusicService.playStatus and playbackSpeed, and a started playlist is also cached per user. Many
 * actions read liveHomeData, so they need loadLiveRoom to have succeeded first; network calls
 * share one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.support.annotation.NonNull;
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
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.live.data.bean.PPTResDto;
import rx.subscriptions.CompositeSubscription;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.AudioAnchorCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseMediaResDto;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播间主页presenter
 */

public class LiveHomePresenter implements LiveRoomContract.LiveRoomPresenter {

    /**
     * Receives every display request; the constructor registers this presenter with it.
     */
    private final LiveRoomContract.LiveRoomView view;
    private final MainMenuRepository repository;
    /**
     * Holds each in-flight repository subscription so onStop can cancel them together; clear
     * leaves it usable for later adds.
     */
    private CompositeSubscription requestManager;
    /**
     * Null until loadLiveRoom gets a response with home page data; sharing, rewards, playback,
     * caching and the PPT hint all read it.
     */
    private LiveHomePageResDto liveHomeData;
    /**
     * Current user id, read once in the constructor with 0 when none is stored; compared with the
     * room owner when sharing and used as the cache key.
     */
    private Long userId;
    /**
     * Tracks passed to the music service, kept index-aligned with coursePlaySources so both can be
     * walked with the same index.
     */
    private ArrayList<PlayMusicBean> playList = new ArrayList<>();

    /**
     * Rebuilt from coursePlaySources on each openFullScreenPpt, in track order.
     */
    private ArrayList<Integer> durations = new ArrayList<>(); //处理音频播放时长
    //存储多种倍速播放的切换图标
    private int[] speedIcons = new int[]{
            R.drawable.multi_speed_10_icon, R.drawable.multi_speed_125_icon, R.drawable.multi_speed_15_icon,
            R.drawable.multi_speed_20_icon, R.drawable.multi_speed_7_icon
    };
    /**
     * Replaced only when a response has a non-empty PPT list, so an empty list in a later response
     * keeps the earlier URLs.
     */
    private ArrayList<String> pptUrls = new ArrayList<>();   //ppt图片数组

    /**
     * Per-track duration, id, url and name; the sum of its durations gives the seek bar range.
     */
    private List<CoursePlaySourceBean> coursePlaySources = new ArrayList<>();

    /**
     * Reloaded from the stored SHOW_PPT_HINT flag on every showPptHintOnce call, so the field
     * holds no state of its own between calls.
     */
    private boolean pptHintShown;   //控制只显示一次图片弹窗提示

    /**
     * Stays all zeros unless a response carries exactly six prices; onRewardClick reads a zero
     * first price as no reward option.
     */
    private int[] rewardPrices=new int[6];
    private Context context;

    /**
     * Reads the stored user id before anything else, then registers itself with the view so the
     * view can call back into it.
     */
    public LiveHomePresenter(@NonNull LiveRoomContract.LiveRoomView view, @NonNull MainMenuRepository repository, @NonNull Context context) {
        this.view = view;
        this.repository = repository;
        this.userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        this.requestManager = new CompositeSubscription();
        this.context=context;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Cancels pending repository calls so their callbacks no longer reach the view after it
        // stops.
        requestManager.clear();
    }

    @Override
    public void loadLiveRoom(Context context, Long liveId) {
        // Requests the anchor course home page and pushes each present section to the view; absent
        // or empty sections are not shown. A missing response or missing home page data shows the
        // empty page instead.
        requestManager.add(repository.getAudioAnchorCourseHome(context, liveId, new MainMenuCallbacks.AudioAnchorHomeCallback() {
            @Override
            public void onSuccess(AudioAnchorCourseHomePageResDto audioAnchorCourseHomePageResDto) {
                if (audioAnchorCourseHomePageResDto != null && audioAnchorCourseHomePageResDto.getLiveHomePageResDto() != null) {
                    liveHomeData = audioAnchorCourseHomePageResDto.getLiveHomePageResDto();
                    if (liveHomeData.getFilePaths() != null && liveHomeData.getFilePaths().length >0) {
                        view.showLiveIntroduceImgs(liveHomeData.getFilePaths());
                    }
                    if (liveHomeData.getOutline() != null && liveHomeData.getOutline().length > 0) {
                        view.showLiveOutlineData(liveHomeData.getOutline());
                    }
                    // The URL list is cleared and refilled from the response, so the PPT pages,
                    // the hint check and the full-screen page all use the same list.
                    if (audioAnchorCourseHomePageResDto.getPptList() != null && audioAnchorCourseHomePageResDto.getPptList().size() > 0) {
                        pptUrls.clear();
                        for (PPTResDto bean : audioAnchorCourseHomePageResDto.getPptList()) {
                            pptUrls.add(bean.getPptUrl());
                        }
                        view.showPPTs(pptUrls);
                    }
                    // Both track lists must be built before the total is summed, because
                    // totalDuration indexes coursePlaySources by playList's positions.
                    if (audioAnchorCourseHomePageResDto.getMediaList() != null && audioAnchorCourseHomePageResDto.getMediaList().size() > 0) {
                        buildPlayList(audioAnchorCourseHomePageResDto.getMediaList());
                        view.showAudioData(coursePlaySources, totalDuration(playList));
                    }
                    if(audioAnchorCourseHomePageResDto.getRewardPricesResDto()!=null&&audioAnchorCourseHomePageResDto.getRewardPricesResDto().getMoney()!=null){
                        // Prices are copied only when exactly six arrive, matching rewardPrices'
                        // size; any other count keeps the earlier prices and skips setRewardPrice.
                        if(audioAnchorCourseHomePageResDto.getRewardPricesResDto().getMoney().length==6){
                            for(int i=0;i<6;i++){
                                rewardPrices[i]=audioAnchorCourseHomePageResDto.getRewardPricesResDto().getMoney()[i];
                            }
                            view.setRewardPrice(audioAnchorCourseHomePageResDto.getRewardPricesResDto().getMoney());
                        }
                    }
                    // The main data is shown after all the optional sections have been handled.
                    view.showMainData(liveHomeData);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure codes 3205 and 1001 show the empty page; any other failure only shows
                // the message.
                if (code == 3205 || code == 1001) {
                    view.showEmptyPage();
                } else {
                    view.showErrorMsg(msg);
                }

            }

            @Override
            public void onTokenExpired() {
                // An expired token shows the error page here, while submitReward and enterLive
                // open the login page in the same case.
                view.showErrorPage();
            }
        }));

    }

    /**
     * 后台动态设置图片来源
     */
    @Override
    public String pickOption(String[] imgArr, int position) {
        // Returns the entry at position, or an empty string when the array is null or too short;
        // for example a 2-item array with position 2 gives the empty string.
        if (imgArr == null || imgArr.length <= position) {
            return "";
        } else {
            return imgArr[position];
        }

    }

    /**
     * 根据图片来源设置图片布局的可见性
     */
    @Override
    public int getOptionVisibility(String[] imgArr, int position) {
        // Uses the same bounds test as pickOption, so the slot is GONE whenever pickOption falls
        // back to the empty string.
        if (imgArr == null || imgArr.length <= position) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public void openRewardList() {
        view.showRewardListPage();
    }

    @Override
    public void onRewardClick() {
        // The appreciation page opens only after loadLiveRoom has stored a non-zero first reward
        // price.
        if(rewardPrices[0]!=0){
            view.showAppreciatedPage();
        }

    }

    /**
     * 建立播放列表
     */
    private void buildPlayList(List<CourseMediaResDto> courseMediaResDtoList) {
        // Both lists are cleared first so a repeated load replaces the tracks instead of
        // appending, keeping the two lists the same length and order.
        playList.clear();
        coursePlaySources.clear();
        for (int i = 0; i < courseMediaResDtoList.size(); i++) {
            CoursePlaySourceBean playSource = new CoursePlaySourceBean();
            playSource.setAudioDuration(courseMediaResDtoList.get(i).getDuration());
            // The audio value is used as both the id and the url of the play source.
            playSource.setAudioId(courseMediaResDtoList.get(i).getAudio());
            playSource.setAudioUrl(courseMediaResDtoList.get(i).getAudio());

            playSource.setAudioName(courseMediaResDtoList.get(i).getName());

            coursePlaySources.add(playSource);

            PlayMusicBean playBean = new PlayMusicBean();
            // realPos records the track's index, which is also its position in coursePlaySources.
            playBean.realPos = i;
            // Each track takes the room name as title and the room thumb as label, so liveHomeData
            // must already be set, which loadLiveRoom does before calling this.
            playBean.title = liveHomeData.getName();
            playBean.url = courseMediaResDtoList.get(i).getAudio();
            // msgId is what containsMsgId and getOffsetOfMsgId use to find this track again.
            playBean.msgId = courseMediaResDtoList.get(i).getMsgId();
            playBean.label = liveHomeData.getThumb();
            playList.add(playBean);
        }
    }

    /**
     * Sends a reward order for the loaded room and, on success, hands the returned signed order to
     * WeChat as a PayReq; an empty amount only shows a message and sends nothing.
     */
    @Override
    public void submitReward(String money) {
        //设置打赏
        if(TextUtils.isEmpty(money)){
            view.showErrorMsg("请选择打赏金额！");
        }else {
            MobclickAgent.onEvent(context,"live_homepage_confirmed_praise");
            RewardReqDto rewardReqDto = new RewardReqDto();
            rewardReqDto.setFkId(String.valueOf(liveHomeData.getLiveId()));
            rewardReqDto.setFkType(1);
            // Double.valueOf throws NumberFormatException for a non-numeric amount, so money must
            // be a plain number such as 6 or 6.6.
            rewardReqDto.setMoney(Double.valueOf(money));
            requestManager.add(repository.reward(context, rewardReqDto, new MainMenuCallbacks.WechatOrderCallback() {
                @Override
                public void onSuccess(WechatSubmitOrderResDto wechatSubmitOrderResDto) {
                    PayReq req1 = new PayReq();
                    req1.appId = wechatSubmitOrderResDto.getAppid();
                    req1.partnerId = wechatSubmitOrderResDto.getPartnerid();
                    req1.prepayId = wechatSubmitOrderResDto.getPrepayid();
                    req1.packageValue = wechatSubmitOrderResDto.getPackage_();
                    req1.nonceStr = wechatSubmitOrderResDto.getNoncestr();
                    req1.timeStamp = wechatSubmitOrderResDto.getTimestamp();
                    req1.sign = wechatSubmitOrderResDto.getSign();
                    req1.extData = "INFORMATION_REWARD";
                    // Without the WeChat app installed nothing is sent and only a message is
                    // shown.
                    if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                        JalvevelApplication.wxApi.sendReq(req1);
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
                    // An expired token sends the user to the login page.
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
     * 缓存音频数据
     */
    private void saveListenerLiveAudio() {
        // Builds one record keyed by the current user id, so each user has a single cached
        // playlist; an existing row is updated, otherwise a new row is inserted.
        ListenerLiveAudioBean listenerLiveAudio = new ListenerLiveAudioBean();
        listenerLiveAudio.setId(userId);     //userId
        listenerLiveAudio.setAudioData(playList);
        // The same fixed origin string is set by playAudio and checked by playMusic,
        // switchToNextSpeed and playMusicAt to recognise this page's audio.
        listenerLiveAudio.setAudioOrigin("AUDIO_SOURCE_ENDED_LIVE_ROOM");
        listenerLiveAudio.setOwnerId(liveHomeData.getUserId());
        //设置保存的直播间id
        listenerLiveAudio.setLiveId(liveHomeData.getLiveId());
        listenerLiveAudio.setLiveLabel(liveHomeData.getThumb());
        // Looks up any existing row for this user so the choice between update and insert below
        // matches the stored state.
        ListenerLiveAudioBean mListenerLiveAudio = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
        if (mListenerLiveAudio != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(listenerLiveAudio);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(listenerLiveAudio);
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
     * The parameter named view is the clicked widget, so the presenter's view has to be reached
     * through this.view here.
     */
    @Override
    public void openSettings(View view) {
        this.view.showSettingPage();
    }

    @Override
    public void shareLive(LiveHomePageResDto data) {
        MobclickAgent.onEvent(context,"live_homepage_share");
        // The share bean carries seller and reward data only in the cases buildShareBean allows.
        CourseShareBean courseShareBean = buildShareBean(data);
        view.showSharePage(courseShareBean);
    }

    /**
     * Copies the room's display fields; seller id and reward are added only when the current user
     * is not the owner and the price is above zero, for example a listener sharing a paid room.
     * The owner id must be non-null since equals is called on it.
     */
    @NonNull
    public CourseShareBean buildShareBean(LiveHomePageResDto data) {
        CourseShareBean courseShareBean = new CourseShareBean();
        courseShareBean.setAvatar(data.getThumb());
        courseShareBean.setLiveId(data.getLiveId());
        courseShareBean.setNickName(data.getNickname());
        courseShareBean.setUserId(data.getUserId());
        courseShareBean.setTitle(data.getName());
        courseShareBean.setRemark(data.getRemark());
        if(!data.getUserId().equals(userId)){
            if(data.getPrice()>0){
                courseShareBean.setSalerId(userId);
                courseShareBean.setReward(data.getReward());
            }
        }
        return courseShareBean;
    }

    @Override
    public String formatPrice(String price) {
        // Any price starting with 0 reads as free, for example 0.00 gives 免费; otherwise the part
        // after the dot is dropped, so 19.90 gives ¥19.
        return price.startsWith("0") ? "免费" : "¥" + price.split("\\.")[0];
    }


    /**
     * Tells the server the user is entering, then opens the room view; a null data only shows a
     * message and sends no request.
     */
    @Override
    public void enterLive(View view, LiveHomePageResDto data) {
        if (data == null) {
            this.view.showErrorMsg("不能进入该直播间");
        } else {
                MobclickAgent.onEvent(context,"live_homepage_enter");
                EnterLiveReqDto reqDto = new EnterLiveReqDto();
                reqDto.setLiveId(data.getLiveId());
                // Here view is the parameter and only lends its Context to the request; the
                // callbacks below reach the presenter's view through LiveHomePresenter.this.
                requestManager.add(repository.enterLive(view.getContext(), reqDto, new MainMenuCallbacks.EnterLiveCallback() {
                    @Override
                    public void onSuccess(EnterLiveResDto enterLiveResDto) {
                        // When syncComplete is not 1, the chat client is opened under the current
                        // user's id and the conversation is joined before the room is shown. An
                        // error at either step shows nothing. When it is 1, the room opens
                        // straight from convId.
                        if (data.getSyncComplete() != 1) {
                            LogUtils.d("Tag", "role = " + enterLiveResDto.getRole());
                            CourseShareBean courseShareBean = buildShareBean(data);
                            // The share bean is posted sticky, so a subscriber registered later
                            // still receives the most recent one.
                            EventBus.getDefault().postSticky(courseShareBean);
                            // The chat client is opened under the stored user id as a string,
                            // which is 0 when no id was stored.
                            LCChatKit.getInstance().open(String.valueOf(userId), new AVIMClientCallback() {
                                @Override
                                public void done(final AVIMClient avimClient, AVIMException e) {
                                    if (e == null) {
                                        //加入到指定的 conversation
                                        final AVIMConversation conversation = avimClient.getConversation(data.getConvId());
                                        conversation.join(new AVIMConversationCallback() {
                                            @Override
                                            public void done(AVIMException e) {
                                                if (e == null) {
                                                    LiveHomePresenter.this.view.showLiveRoom(conversation.getConversationId(), enterLiveResDto.getRole(), data.getName(), data.getListenerCount(),
                                                            data.getStartTime(), data.getLiveId(), data.getStatus(), data.getThumb(), enterLiveResDto.getFirst(),
                                                            data.getSyncComplete(), data.getUserId());
                                                }
                                            }
                                        });
                                    }
                                }
                            });

                        } else {
                            // The room opens at once from convId, with no chat connection made by
                            // this presenter.
                            LiveHomePresenter.this.view.showLiveRoom(data.getConvId(), enterLiveResDto.getRole(),
                                    data.getName(), data.getListenerCount(), data.getStartTime(), data.getLiveId(),
                                    data.getStatus(), data.getThumb(), enterLiveResDto.getFirst(), data.getSyncComplete(), data.getUserId());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure only shows the message; the user stays on the home page.
                        LiveHomePresenter.this.view.showErrorMsg(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        LiveHomePresenter.this.view.showLoginPage();
                    }
                    @Override
                    public void onComplete() {
                        LiveHomePresenter.this.view.showErrorPage();
                    }
                }));
        }
    }

    @Override
    public int getTextVisibility(String flag) {
        // A null or empty flag hides the text, any other string shows it.
        return TextUtils.isEmpty(flag) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getNonEmptyVisibility(String[] filePaths) {
        // Visible only when at least one file path exists; null and empty arrays both hide it.
        return filePaths == null || filePaths.length <= 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getDividerVisibility(String remark, String[] filePaths) {
        // Visible when there is either an intro image or remark text, for example no images but a
        // remark of abc still shows it.
        return (filePaths != null && filePaths.length > 0) || !TextUtils.isEmpty(remark) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getIntroduceVisibility(LiveHomePageResDto data) {
        // Same rule as getDividerVisibility, read from data. A null data hides it.
        return data == null || ((data.getFilePaths() == null || data.getFilePaths().length <= 0) && TextUtils.isEmpty(data.getRemark())) ? View.GONE : View.VISIBLE;
    }


    @Override
    public int getPptBannerVisibility(List<String> pptUrls, Integer data, int flag, boolean hasShown) {
        // Same as getPptEntryVisibility, but it also stays hidden unless hasShown is true.
        if (pptUrls == null || pptUrls.size() <= 0 || data == null || data != 1 || flag != 3 || !hasShown) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public int getPptEntryVisibility(List<String> pptUrls, Integer data, int flag) {
        // Visible only when there are PPT URLs, data equals 1 and flag equals 3; any one check
        // failing hides it.
        if (pptUrls == null || pptUrls.size() <= 0 || data == null || data != 1 || flag != 3) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public void startListPlayback(int flag) {
        // Flags 1 and 2 are ignored. Status -1 or 260 starts the playlist from the first track
        // and caches it; status 255 or 259 only asks the view for the current play info.
        if (flag != 1 && flag != 2) {
            switch (MusicService.playStatus) {
                case -1:
                case 260:
                    playAudio(playList, 0, totalDuration(playList));
                    saveListenerLiveAudio();
                    break;
                case 255:
                case 259:
                    view.getCurrPlayInfo();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void startPlayback(int flag) {
        MobclickAgent.onEvent(context,"live_homepage_play");
        // Same status handling as startListPlayback. It also shows the background and the one-time
        // PPT hint before acting.
        if (flag != 1 && flag != 2) {
            view.showBg();
            showPptHintOnce();
            switch (MusicService.playStatus) {
                case -1:
                case 260:
                    playAudio(playList, 0, totalDuration(playList));
                    saveListenerLiveAudio();
                    break;
                case 255:
                case 259:
                    view.getCurrPlayInfo();
                    break;
                default:
                    break;
            }
        }

    }

    //直播间图片弹窗提示
    private void showPptHintOnce() {
        // The stored flag defaults to true, so the hint can show on first use; once it is stored
        // as false the hint stays hidden until something stores true again. It needs loaded PPTs,
        // flag 3 and syncComplete 1.
        pptHintShown = (boolean) SpUtils.get(context, "SHOW_PPT_HINT", true);
        if (pptUrls != null && pptUrls.size() > 0 && liveHomeData != null && liveHomeData.getFlag() == 3 && liveHomeData.getSyncComplete() == 1 && pptHintShown) {
            view.showPPTHint();
            SpUtils.put(context, "SHOW_PPT_HINT", false);
        }
    }

    @Override
    public void playMusic(MusicServiceBean bean) {
        // With the service reporting this same room's source, it only updates the play bar, status
        // 259 becoming 280 and 255 becoming 259, and other statuses do nothing. Any other origin
        // or room restarts this room's playlist from the first track and caches it.
        if (bean != null) {
            String origin=bean.origin;    //发送信息的直播间id
            Long userId=bean.userId;
            Long LiveId=bean.liveId;
            // equals is called on origin and on the bean's liveId, so both must be non-null, and
            // liveHomeData must be loaded.
            if (origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && LiveId.equals(liveHomeData.getLiveId())) {
                //当前直播间播放
                if(MusicService.playStatus == 259){
                    view.showPlayBarPage(280,"");
                }else if(MusicService.playStatus == 255){
                    view.showPlayBarPage(259,"");
                }
            }else {
                //其他直播间的第一次进入直播间播放
                playAudio(playList, 0, totalDuration(playList));
                saveListenerLiveAudio();   //缓存音频数据
            }
        }

    }

    //ppt点击跳转全屏
    @Override
    public void openFullScreenPpt() {
        // Durations are rebuilt in track order so the full-screen page receives them in the same
        // order as playList.
        durations.clear();
        for (int i = 0; i < coursePlaySources.size(); i++) {
            durations.add(coursePlaySources.get(i).getAudioDuration());
        }
        view.showFullScreenPPtPage("AUDIO_SOURCE_ENDED_LIVE_ROOM",liveHomeData.getLiveId(),pptUrls, playList, liveHomeData.getUserId(),liveHomeData.getThumb(), durations);
    }

    @Override
    public void requestSpeedChange(int speedIndex) {
        // Speed changes are accepted only while the status is 259 or 255; in any other status a
        // message asks the user to start playback first.
        if (MusicService.playStatus != 259 && MusicService.playStatus != 255) {
            view.showErrorMsg("请点击开始播放后设置播放速度！");
        } else {
            view.getPlayerInfo(speedIndex);
        }
    }

    @Override
    public void switchToNextSpeed(Integer currentSpeedIndex, MusicServiceBean bean) {
        // A null bean does nothing; a bean from another source or room only shows a message.
        if (bean != null) {
            String origin = bean.origin;    //发送信息的直播间id
            Long liveId = bean.liveId;     //发送信息的直播间id
            Long userId = bean.userId;
            if (origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && liveId.equals(liveHomeData.getLiveId())) {
                // Moves to the next of the five speeds and wraps around, so index 4 gives index
                // 0. The same index selects both the label and speedIcons, so the two must stay in
                // the same order.
                int index = (Integer.valueOf(currentSpeedIndex + 1)) % 5;
                view.showSetSpeedPage(PlaySpeedConfig.SPEEDS[index], speedIcons[index], index);

            } else {
                view.showErrorMsg("当前页不能设置播放音频速度，请在该页点击播放后重新设置！");

            }
        }
    }

    @Override
    public void openAlbumDetail(String albumName, Long albumId) {
        view.showAlbumDetailPage(albumName, albumId);
    }

    @Override
    public int getContentVisibility(Integer data, List<CoursePlaySourceBean> coursePlaySources, boolean isPlayed) {
        // The complement of getPlayerVisibility on isPlayed: visible only while nothing has been
        // played.
        return data == null || data != 1 || coursePlaySources == null || coursePlaySources.size() <= 0 || isPlayed ? View.GONE : View.VISIBLE;
    }


    /**
     * Sums durations from coursePlaySources over the length of the given list; callers pass
     * playList, which buildPlayList keeps the same length. For example tracks of 120, 300 and 90
     * give 510.
     */
    private int totalDuration(List<PlayMusicBean> list) {
        int sum = 0;
        for (int i = 0; i < list.size(); i++) {
            sum = sum + coursePlaySources.get(i).getAudioDuration();
        }
        return sum;
    }

    /**
     * Packages the list and start position for the music service, tagging it with the fixed origin
     * and this room's id and owner. It then passes the chosen track's audio id and the total
     * duration to the view, so position must be a valid index into coursePlaySources.
     */
    public void playAudio(ArrayList<PlayMusicBean> list, int position, int duration) {
        MusicServiceBean bean = new MusicServiceBean();
        bean.position = position;
        bean.song_list = list;
        bean.origin = "AUDIO_SOURCE_ENDED_LIVE_ROOM";
        bean.backgroundUrl = liveHomeData.getThumb();
        //添加直播间id
        bean.liveId = liveHomeData.getLiveId();
        bean.userId = liveHomeData.getUserId();
        view.showPlayAudioPage(bean, coursePlaySources.get(position).getAudioId(), duration);
    }

    @Override
    public int getPlayerVisibility(Integer data, List<CoursePlaySourceBean> coursePlaySources, boolean isPlayed) {
        // Visible only once playback has been started, with the same data and track-list checks as
        // getContentVisibility.
        if (data == null || data != 1 || coursePlaySources == null || coursePlaySources.size() <= 0 || !isPlayed) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }

    }

    /**
     * 按总进度定位到对应的音频及其中的播放位置
     */
    @Override
    public void seekTo(int position) {
        // Walks the tracks subtracting durations until the remaining time goes negative; that
        // track is the target. With durations 120, 300, 90 and position 200: 200 minus 120 is 80,
        // 80 minus 300 is below zero, so seekPos is 1. A position exactly on a boundary, such as
        // 120, lands at 0 in the next track.
        int leftTime = position;
        //拖动的位置属于当期播放的音频的播放位置
        int seekPos = 0;
        int leftDuration = 0;
        //分段计算当前应该播放哪首歌曲，以及期望的定位
        for (int i = 0; i < playList.size(); i++) {
            leftTime = leftTime - coursePlaySources.get(i).getAudioDuration();
            if (leftTime < 0) {
                seekPos = i;
                break;
            }
        }
        LogUtils.d("tag", "seekPos = " + seekPos);
        // Sums the durations before seekPos to turn the overall position into an offset inside
        // that track; in the example leftDuration is 120, so the view seeks to 80.
        for (int i = 0; i < seekPos; i++) {
            leftDuration = leftDuration + coursePlaySources.get(i).getAudioDuration();
        }

        // The playlist is restarted at the target track before the in-track seek is sent to the
        // view.
        playAudio(playList, seekPos, totalDuration(playList));
        view.showSeekPlayPage(position - leftDuration);

    }

    @Override
    public void playMusicAt(MusicServiceBean bean, int position) {
        // Acts only on a non-null bean whose list has a non-null item at position. It then reacts
        // only if that item's msgId is in this room's playList and the bean comes from this room,
        // either by the fixed origin with a matching liveId or by an origin equal to the room id
        // as a string.
        if (bean != null && position < bean.song_list.size() && bean.song_list.get(position) != null) {
            String itemMsgId = bean.song_list.get(position).msgId;   //获取点击音频的音频msgID
            String origin = bean.origin;    //服务传过来的发送信息的直播间id
            //判断播放按钮是否处于播放状态
            int imgResId;
            // Status 255 selects the pause icon; 259 and any other status select the play icon.
            if (MusicService.playStatus == 255) {
                imgResId = R.drawable.course_audio_pause_icon;   //按钮处于播放状态
            } else if (MusicService.playStatus == 259) {
                imgResId = R.drawable.course_audio_play_icon;   //按钮处于暂停播放状态
            } else {
                imgResId = R.drawable.course_audio_play_icon;
            }
            if ((origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") && containsMsgId(itemMsgId) && liveHomeData != null && liveHomeData.getLiveId() != null && liveHomeData.getLiveId().equals(bean.liveId))
                    || ((liveHomeData != null && liveHomeData.getLiveId() != null && origin.equals(String.valueOf(liveHomeData.getLiveId())) && containsMsgId(itemMsgId)))) {

                int progress = 0;
                LogUtils.d("tag", "serviceSpeed = " + MusicService.playbackSpeed);
                // Finds the speed index by matching the service speed's string form against
                // PlaySpeedConfig.SPEEDS; with speed 0 or no match the index stays 0. SPEEDS and
                // speedIcons therefore need the same order.
                if (MusicService.playbackSpeed > 0.0) {
                    for (int i = 0; i < PlaySpeedConfig.SPEEDS.length; i++) {
                        if (PlaySpeedConfig.SPEEDS[i].equals(String.valueOf(MusicService.playbackSpeed))) {
                            progress = i;
                            break;
                        }
                    }
                }
                view.showPlayBarStatus(totalDuration(playList), imgResId, speedIcons[progress], progress);
                showPptHintOnce();
            }
        }

    }

    /**
     * Linear search of playList by msgId; an empty list returns false, and each stored msgId must
     * be non-null since equals is called on it.
     */
    private boolean containsMsgId(String itemMsgId) {
        if (playList == null || playList.size() <= 0) return false;
        for (int i = 0; i < playList.size(); i++) {
            if (playList.get(i).msgId.equals(itemMsgId)) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void updateProgress(int currProgress, String currMsgId) {
        // With an empty msg id no offset can be found, so the seek bar is left unchanged.
        if (TextUtils.isEmpty(currMsgId)) return;
        //获取当前播放的进度
        view.updateSeekBar(getOffsetOfMsgId(currMsgId, playList) + currProgress);
    }

    /**
     * Adds the durations of tracks before the first one whose msgId matches. With durations 120,
     * 300, 90 and the third track's id it gives 420, and updateProgress adds the in-track
     * progress; an id not in the list gives the total of all tracks.
     */
    private int getOffsetOfMsgId(String msgId, List<PlayMusicBean> list) {
        int progress = 0;
        for (int i = 0; i < list.size(); i++) {
            if (!msgId.equals(list.get(i).msgId)) {
                progress = progress + coursePlaySources.get(i).getAudioDuration();
            } else {
                break;
            }
        }
        return progress;
    }
}
