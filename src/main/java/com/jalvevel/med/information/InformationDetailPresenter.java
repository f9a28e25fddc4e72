/*
 * Presenter for one information item's detail screen, driving a View2 and an
 * InformationRepository. loadDetail fetches the item and caches the result in detailShow, then
 * hands the parts to the view. Collect, follow and reward actions send repository requests whose
 * callbacks update that cached result and report back through the view. Every request's
 * subscription goes into one CompositeSubscription that onStop clears. Playback methods build a
 * one-entry play list, send the music-service payload to the view as JSON, and compare
 * MusicService's static status and the current track's id with medInfoId.
 */
package com.jalvevel.med.information;

import rx.subscriptions.CompositeSubscription;
import org.greenrobot.eventbus.EventBus;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.InformationCallbacks;
import com.jalvevel.med.information.data.bean.AddFavoriteReqDto;
import com.jalvevel.med.information.data.bean.ChangeCollectStatusEvent;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.HisMedInfoReqDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationDetailReqDto;
import com.jalvevel.med.information.data.bean.InformationDetailResDto;
import com.jalvevel.med.information.data.bean.InformationDetailShowDto;
import com.jalvevel.med.information.data.bean.InformationRewardReqDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.config.PlaySpeedConfig;

import java.util.ArrayList;
import java.util.List;

public class InformationDetailPresenter implements InfoDetailContract.Presenter {
    private final InfoDetailContract.View2 view;
    private final Context context;
    private final InformationRepository repository;
    /**
     * Holds every repository request started by this presenter. onStop clears it, and later calls
     * can still add to it.
     */
    private CompositeSubscription subscriptions;
    /**
     * Last successful loadDetail result, null until one arrives. toggleCollect, share,
     * onRewardClick and onRewardUserClick check it first, while submitReward, followUser and
     * saveToLiveList dereference it directly.
     */
    private InformationDetailShowDto detailShow;
    /**
     * The same list object is handed to the music-service bean in playMusic and to the stored
     * audio record in saveToLiveList, so buildPlayList's clear-and-add is seen through both.
     */
    ArrayList<PlayMusicBean> playList = new ArrayList<>();
    /**
     * Each entry must sit at the same position as its speed in PlaySpeedConfig.SPEEDS, because an
     * index found in that array is used directly here. switchToNextSpeed also assumes exactly five
     * entries.
     */
    private int[] speedIcons = {
            R.drawable.med_info_player_multi_speed_10,
            R.drawable.med_info_player_multi_speed_125,
            R.drawable.med_info_player_multi_speed_15,
            R.drawable.med_info_player_multi_speed_20,
            R.drawable.med_info_player_multi_speed_7};
    private Long userId;
    /**
     * Detail passed to the most recent onPlayClick, reused when togglePlayback finds another audio
     * playing.
     */
    private InformationDetailResDto detailRes;
    /**
     * Id requested by the latest loadDetail. It is stored before the request is sent, so it holds
     * the requested id even when loading fails, and the playback methods match the service's
     * current track against it.
     */
    private String medInfoId;

    public InformationDetailPresenter(InfoDetailContract.View2 view, InformationRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        // Read once here with 0 as the default when no user is stored. openUserHome reads the stored
        // value again on each call instead.
        userId = (Long) SpUtils.get(context, "USER_ID", 0l);
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() unsubscribes and removes the pending requests but leaves the composite open, so
        // requests added after a later restart still run; unsubscribe() would make it reject them.
        subscriptions.clear();
    }

    @Override
    public void onRelativeLiveClick(InformationDetailHisRelativeLiveResDto item) {
        // cls stays null for any type other than 1, 2 or 3, and then neither the analytics event
        // nor navigation happens.
        Class cls = null;
        switch (item.getType()) {
            // Type 1 chooses between the anchor and listener rooms by comparing the item's owner
            // with the userId read in the constructor. Types 2 and 3 open the same page whoever
            // the viewer is. item.getUserId() must be non-null for the equals call.
            case 1:
                if (item.getUserId().equals(userId)) {
                    cls = LiveRoomAnchorPerspectiveActivity.class;
                } else {
                    cls = LiveRoomListenerPerspectiveActivity.class;
                }
                break;
            case 2:
                cls = AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                cls = AnchorPerspectiveVideoActivity.class;
                break;
            default:
                break;
        }
        if (cls != null) {
            MobclickAgent.onEvent(context, "mebroadcast_detailspage_popularmecourse");
            view.showCourseDetailPage(cls, item.getLiveId(), item.getUserId());
        }
    }

    @Override
    public void loadDetail(String medInfoId, Long userId) {
        // The history request carries only the given user id, and the detail request carries only
        // the item id. Both go to the repository together and come back as one
        // InformationDetailShowDto.
        HisMedInfoReqDto hisMedInfoReqDto = new HisMedInfoReqDto();
        hisMedInfoReqDto.setUserId(userId);
        InformationDetailReqDto reqDto = new InformationDetailReqDto();
        reqDto.setMedinfoId(medInfoId);
        this.medInfoId = medInfoId;
        subscriptions.add(repository.getInformationDetail(context, reqDto, hisMedInfoReqDto, new InformationCallbacks.InformationDetailCallback() {
            @Override
            public void onSuccess(InformationDetailShowDto informationDetailShowDto) {
                if (informationDetailShowDto != null) {
                    // The whole result is cached even when its detail part is null, so later null
                    // checks must test getInformationDetailResDto() as well as detailShow.
                    detailShow = informationDetailShowDto;
                    if (informationDetailShowDto.getInformationDetailResDto() != null) {
                        // Focus status is shown before the detail itself. The play list is rebuilt
                        // only when a detail is present, otherwise it keeps its previous entry.
                        view.showFocusStatus(informationDetailShowDto.getInformationDetailResDto().getFocusStatus());
                        view.showInfoDetail(informationDetailShowDto.getInformationDetailResDto());
                        buildPlayList(informationDetailShowDto.getInformationDetailResDto());
                    } else {
                        view.showEmptyPage();
                    }
                    // Empty or null history and course lists leave those sections untouched rather
                    // than clearing them.
                    if (informationDetailShowDto.getHisMedInfoList() != null && informationDetailShowDto.getHisMedInfoList().size() > 0) {
                        view.showHisMedInfo(informationDetailShowDto.getHisMedInfoList());
                    }
                    if (informationDetailShowDto.getHotCourseList() != null && informationDetailShowDto.getHotCourseList().size() > 0) {
                        view.showHotCourse(informationDetailShowDto.getHotCourseList());
                    }
                    // The reward amounts are used only when exactly six are present. onRewardClick()
                    // applies the same check before opening the reward page, so change both
                    // together.
                    if (informationDetailShowDto.getRewardPricesResDto() != null && informationDetailShowDto.getRewardPricesResDto().getMoney() != null && informationDetailShowDto.getRewardPricesResDto().getMoney().length == 6) {
                        view.setRewardPrice(informationDetailShowDto.getRewardPricesResDto().getMoney());
                    }
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // These two codes show the empty page instead of a message. Any other failure code
                // shows the server's text.
                if (code == 3302 || code == 1001) {
                    view.showEmptyPage();
                } else {
                    view.showErrorMsg(msg);
                }
            }

            @Override
            public void onError() {
                // A request error, as opposed to a reported failure, switches to the error page.
                view.showErrorPage();
            }
        }));
    }

    /**
     * The list is cleared first, so reloading replaces the entry instead of appending to it. It
     * always ends up with one entry at realPos 0.
     */
    private void buildPlayList(InformationDetailResDto info) {
        playList.clear();
        PlayMusicBean playMusicBean = new PlayMusicBean();
        playMusicBean.label = info.getThumb();
        playMusicBean.msgId = info.getMedinfoId();
        playMusicBean.realPos = 0;
        playMusicBean.title = info.getTitle();
        playMusicBean.url = info.getAudio();
        playList.add(playMusicBean);
    }

    @Override
    public void onRewardClick() {
        // The analytics event is logged before the check, so it counts taps even when the reward
        // page does not open.
        MobclickAgent.onEvent(context, "mebroadcast_detailspage_praise");
        if (detailShow != null && detailShow.getRewardPricesResDto() != null && detailShow.getRewardPricesResDto().getMoney() != null && detailShow.getRewardPricesResDto().getMoney().length == 6) {
            view.showAppreciatedPage();
        }
    }

    @Override
    public void onBackToTopClick() {
        view.showTopPage();
    }

    @Override
    public String formatPrice(double money) {
        // Example: 12.8 becomes "12.8", split on a literal dot (escaped because split takes a
        // regex) gives "12", and the result is the yen sign plus "12", dropping the fraction.
        // Example: 0.0 becomes "0.0", which starts with "0" and returns the free label.
        String cash = "";
        String str = String.valueOf(money);
        if (str.startsWith("0")) {
            cash = "免费";
        } else {
            String[] strings = str.split("\\.");
            cash = "\u00A5" + strings[0];
        }
        return cash;
    }

    /**
     * Chooses delete or add from the cached collect status: 1 means delete, and any other value
     * means add. Both requests use type 2 with the item id as fkId.
     */
    public void toggleCollect() {
        if (detailShow != null && detailShow.getInformationDetailResDto() != null) {
            if (detailShow.getInformationDetailResDto().getCollectStatus() == 1) {
                MyCollectionDelReqDto myCollectionDelReqDto = new MyCollectionDelReqDto();
                myCollectionDelReqDto.setFkId(detailShow.getInformationDetailResDto().getMedinfoId());
                myCollectionDelReqDto.setType(2);
                subscriptions.add(repository.deleteCollection(context, myCollectionDelReqDto, new InformationCallbacks.MyCollectionDelCallback() {
                    @Override
                    public void onSuccess() {
                        // On success the cached status is flipped locally instead of reloading,
                        // and the new value is posted on the default EventBus so other subscribers
                        // see the change.
                        detailShow.getInformationDetailResDto().setCollectStatus(0);
                        EventBus.getDefault().post(new ChangeCollectStatusEvent(detailShow.getInformationDetailResDto().getCollectStatus()));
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
                    public void onError() {
                        view.showErrorPage();
                    }
                }));
            } else {
                AddFavoriteReqDto addFavoriteReqDto = new AddFavoriteReqDto();
                // Adding needs the publisher nickname and title as well as the id. Deleting sends
                // only the id and type.
                addFavoriteReqDto.setPublisher(detailShow.getInformationDetailResDto().getNickname());
                addFavoriteReqDto.setTitle(detailShow.getInformationDetailResDto().getTitle());
                addFavoriteReqDto.setType(2);
                addFavoriteReqDto.setFkId(detailShow.getInformationDetailResDto().getMedinfoId());
                subscriptions.add(repository.addFavorite(context, addFavoriteReqDto, new InformationCallbacks.AddFavoriteCallback() {
                    @Override
                    public void onSuccess() {
                        detailShow.getInformationDetailResDto().setCollectStatus(1);
                        EventBus.getDefault().post(new ChangeCollectStatusEvent(detailShow.getInformationDetailResDto().getCollectStatus()));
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
                    public void onError() {
                        view.showErrorPage();
                    }
                }));
            }
        } else {
            // Without a loaded detail there is nothing to send, so only a message is shown.
            view.showErrorMsg("暂时不能进行收藏，请稍后再试！");
        }
    }

    @Override
    public boolean canFollow(int followStatus) {
        // Only status 0 allows following. 1 and 2, the other values getFollowStatusText maps,
        // return false, as does any other value.
        if (followStatus == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void followUser(View view, Long userId) {
        MobclickAgent.onEvent(context, "mebroadcast_detailspage_attention");
        ChangeFollowerReqDto changeFollowerReqDto = new ChangeFollowerReqDto();
        changeFollowerReqDto.setUserId(userId);
        changeFollowerReqDto.setStatus(1);
        subscriptions.add(repository.changeFollower(view.getContext(), changeFollowerReqDto, true, new InformationCallbacks.ChangeFollowerCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto resDto) {
                // The status returned by the server, not an assumed value, is stored in the cached
                // detail and shown. resDto must be non-null here.
                LogUtils.d("tag", "status = " + resDto.getStatus());
                // This assumes the detail has been loaded. detailShow is only assigned in
                // loadDetail's success callback.
                detailShow.getInformationDetailResDto().setFocusStatus(resDto.getStatus());
                InformationDetailPresenter.this.view.showFocusStatus(detailShow.getInformationDetailResDto().getFocusStatus());
            }

            @Override
            public void onFailure(String msg) {
                InformationDetailPresenter.this.view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                InformationDetailPresenter.this.view.showLoginPage();
            }

            @Override
            public void onError() {
                InformationDetailPresenter.this.view.showErrorPage();
            }
        }));
    }

    @Override
    public String getFollowStatusText(int status) {
        // Any status other than 0, 1 or 2 returns null, so the caller gets no text for it.
        String strStatus = null;
        if (status == 0) {
            strStatus = "关注";
        } else if (status == 1) {
            strStatus = "已关注";
        } else if (status == 2) {
            strStatus = "相互关注";
        }
        return strStatus;
    }

    @Override
    public void openUserHome(Long userId) {
        MobclickAgent.onEvent(context, "mebroadcast_detailspage_user");
        // equals is true only when the stored object is a Long of the same value. The 0l default
        // keeps the comparison Long to Long when nothing is stored. userId must be non-null.
        Class targetClass = userId.equals(SpUtils.get(context, "USER_ID", 0l)) ? SelfHomeActivity.class : OthersHomeActivity.class;
        view.showUserHomePage(userId, targetClass);
    }

    @Override
    public void submitReward(String priceStr) {
        // A null or empty amount stops here before the analytics event or any request.
        if (TextUtils.isEmpty(priceStr)) {
            view.showErrorMsg("请选择打赏金额！");
        } else {
            MobclickAgent.onEvent(context, "mebroadcast_detailspage_confirmed_praise");
            InformationRewardReqDto informationRewardReqDto = new InformationRewardReqDto();
            // Needs a loaded detail for the item id. Double.valueOf throws NumberFormatException
            // on non-numeric text. Example: "6" becomes 6.0.
            informationRewardReqDto.setMedinfoId(detailShow.getInformationDetailResDto().getMedinfoId());
            informationRewardReqDto.setMoney(Double.valueOf(priceStr));
            subscriptions.add(repository.submitReward(context, informationRewardReqDto, new InformationCallbacks.WechatSubmitOrderCallback() {

                @Override
                public void onSuccess(WechatSubmitOrderResDto resDto) {
                    // The WeChat PayReq is filled field by field from the order response. The SDK
                    // returns extData in the payment response, so the fixed tag travels back with
                    // the result.
                    PayReq req = new PayReq();
                    req.appId = resDto.getAppid();
                    req.partnerId = resDto.getPartnerid();
                    req.prepayId = resDto.getPrepayid();
                    req.packageValue = resDto.getPackage_();
                    req.nonceStr = resDto.getNoncestr();
                    req.timeStamp = resDto.getTimestamp();
                    req.sign = resDto.getSign();
                    req.extData = "INFORMATION_REWARD";
                    // The request is sent only when the WeChat app is installed. Otherwise the
                    // user gets a message and no payment starts.
                    if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                        JalvevelApplication.wxApi.sendReq(req);
                    } else {
                        view.showErrorMsg("请安装微信后重试!");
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

    @Override
    public void onRelativeInfoClick(InformationDetailHisRelativeInfoResDto item) {
        MobclickAgent.onEvent(context, "mebroadcast_detailspage_hismebroadcast");
        // Opens another detail page from the related item's title, id and author id. No request is
        // made here.
        view.showInfoDetailPage(item.getTitle(), item.getMedinfoId(), item.getUserId());
    }

    @Override
    public void requestSpeedChange(Integer speedIndex) {
        // Speed can only be changed while the service is in status 259 or 255. A null index
        // falls back to 0.
        if (MusicService.playStatus == 259 || MusicService.playStatus == 255) {
            if (speedIndex == null) {
                speedIndex = 0;
            }
            view.getPlayerInfo(speedIndex);
        } else {
            view.showErrorMsg("请点击开始播放后设置播放速度！");
        }
    }

    @Override
    public void setSpeed(int speed) {
        String speedStr = String.valueOf(speed);
        // The speed goes to the view as its decimal string with code 270. Example: 2 becomes "2".
        view.showPlayBarPage(270, speedStr);
    }

    @Override
    public void refreshPlayIcons(MusicServiceBean serviceBean, int position) {
        if (serviceBean != null) {
            // Nothing happens when the bean is null or the position is at or past the list's end.
            if (position < serviceBean.song_list.size()) {
                PlayMusicBean tempMusic = serviceBean.song_list.get(position);
                // The track's msgId is stripped by StringHelper before comparison, because
                // medInfoId holds the id as loadDetail received it.
                String msgId = StringHelper.stripIdPrefix(tempMusic.msgId);
                // medInfoId is set only by loadDetail, so that call must come before this one.
                // Only the audio that belongs to this page updates the play and speed icons.
                if (serviceBean.origin.equals("AUDIO_SOURCE_MED_INFO") && medInfoId.equals(msgId)) {
                    int playIcon;
                    // 259 shows the play icon and 255 the pause icon. Every other status also
                    // shows the play icon.
                    if (MusicService.playStatus == 259) {
                        playIcon = R.drawable.information_detail_play_icon;
                    } else if (MusicService.playStatus == 255) {
                        playIcon = R.drawable.information_detail_pause_icon;
                    } else {
                        playIcon = R.drawable.information_detail_play_icon;
                    }
                    LogUtils.d("tag", "serviceSpeed = " + MusicService.playbackSpeed);
                    // The index stays 0, the first speed icon, when the service speed is not
                    // positive or its String.valueOf form matches no SPEEDS entry. Matching is
                    // done on that string form, so SPEEDS entries must be written exactly as it
                    // prints them.
                    int index = 0;
                    if (MusicService.playbackSpeed > 0) {
                        for (int i = 0; i < PlaySpeedConfig.SPEEDS.length; i++) {
                            if (PlaySpeedConfig.SPEEDS[i].equals(String.valueOf(MusicService.playbackSpeed))){
                                index = i;
                                break;
                            }
                        }
                    }
                    int playSpeed = speedIcons[index];
                    // The index is passed along with both icons so the view can hold it, and
                    // switchToNextSpeed later receives a saved index as its starting point.
                    view.showPlayIvRes(playIcon, playSpeed, index);
                }

            }
        }
    }

    @Override
    public void onPlayClick(InformationDetailResDto informationDetailResDto) {
        MobclickAgent.onEvent(context, "mebroadcast_detailspage_playbar");
        // Stored before the status check so that togglePlayback can later start this item even
        // when another audio is current.
        detailRes = informationDetailResDto;
        // When the service is in neither status 255 nor 259, this item's audio is started and
        // recorded. Otherwise the view is asked for the current player state instead.
        if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
            playMusic(informationDetailResDto);
            saveToLiveList();
        } else {
            view.getCurrentPlayerInfo();
        }
    }

    @Override
    public void togglePlayback(int position, MusicServiceBean serviceBean) {
        if (serviceBean != null) {
            if (position < serviceBean.song_list.size()) {
                PlayMusicBean playMusicBean = serviceBean.song_list.get(position);
                if (playMusicBean != null) {
                    String msgId = StringHelper.stripIdPrefix(playMusicBean.msgId);
                    if (serviceBean.origin.equals("AUDIO_SOURCE_MED_INFO") && msgId.equals(medInfoId)) {
                        // For this page's audio, status 259 sends code 280 and status 255 sends
                        // code 259 to the play bar. Any other status does nothing.
                        if (MusicService.playStatus == 259) {
                            view.showPlayBarPage(280, "");
                        } else if (MusicService.playStatus == 255) {
                            view.showPlayBarPage(259, "");
                        }
                    } else {
                        // detailRes is assigned only in onPlayClick, so that must have run
                        // before this branch is reached.
                        playMusic(detailRes);
                        saveToLiveList();
                    }
                }
            }
        }
    }

    @Override
    public void switchToNextSpeed(int savedSpeedIndex, MusicServiceBean serviceBean, int position) {
        if (serviceBean != null) {
            if (position < serviceBean.song_list.size()) {
                PlayMusicBean playMusicBean = serviceBean.song_list.get(position);
                if (playMusicBean != null) {
                    String msgId = StringHelper.stripIdPrefix(playMusicBean.msgId);
                    if (serviceBean.origin.equals("AUDIO_SOURCE_MED_INFO") && msgId.equals(medInfoId)) {
                        // Steps to the next of five speeds and wraps. Example: saved index 1 gives
                        // 2, and saved index 4 gives (4 + 1) % 5 = 0. Both the speed string and
                        // its icon come from that one index.
                        int index = (savedSpeedIndex + 1) % 5;
                        String speed = PlaySpeedConfig.SPEEDS[index];
                        int speedIcon = speedIcons[index];
                        view.showSetSpeedPage(speed, speedIcon, index);
                    } else {
                        // Speed changes are refused while audio from another page or source is
                        // current.
                        view.showErrorMsg("当前页不能设置播放音频速度，请在该页点击播放后重新设置！");
                    }
                }
            }
        }
    }

    @Override
    public int getFollowButtonVisibility(Long authorId, Long userId) {
        // The view is hidden when both ids are equal. authorId must be non-null.
        if (authorId.equals(userId)) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    @Override
    public boolean hasRewardUsers(List<RewardUser> rewardUsers) {
        // hasRewardUsers and getRewardUsersVisibility use the same test: a null or empty list counts as no
        // rewards.
        if (rewardUsers != null && rewardUsers.size() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public int getRewardUsersVisibility(List<RewardUser> rewardUsers) {
        if (rewardUsers != null && rewardUsers.size() > 0) {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    @Override
    public void openRewardList(String medInfoId) {
        view.showMoreRewardPages(medInfoId);
    }

    @Override
    public void onRewardUserClick(List<RewardUser> rewardUsers, int index) {
        if (rewardUsers != null && rewardUsers.size() > index) {

        }
        // The page opened depends only on the loaded item's id, not on the clicked user or index,
        // and nothing opens before a detail with an id is loaded.
        if (detailShow != null && detailShow.getInformationDetailResDto() != null
                && detailShow.getInformationDetailResDto().getMedinfoId() != null) {
            view.showMoreRewardPages(detailShow.getInformationDetailResDto().getMedinfoId());
        }
    }

    public void share() {
        // Sharing needs the loaded detail, so before that a message is shown instead.
        if (detailShow != null && detailShow.getInformationDetailResDto() != null) {
            view.showSharePage();
        } else {
            view.showErrorMsg("暂时不能进行分享操作，请稍后再试！");
        }
    }

    @Override
    public int getLiveTypeIcon(int liveType) {
        // Types other than 1, 2 or 3 return 0, which is not a drawable id.
        int liveTypeDrawableId = 0;
        switch (liveType) {
            case 1:
                liveTypeDrawableId = R.drawable.course_type_live_round_label_icon;
                break;
            case 2:
                liveTypeDrawableId = R.drawable.course_type_audio_round_label_icon;
                break;
            case 3:
                liveTypeDrawableId = R.drawable.course_type_video_round_label_icon;
                break;
        }
        return liveTypeDrawableId;
    }

    private void saveToLiveList() {
        // Records this item as the current user's audio, keyed by the userId read in the
        // constructor, which is 0 when none is stored. The record carries the playList reference
        // and fields of the cached detail, so a detail must be loaded first.
        ListenerLiveAudioBean audioBean = new ListenerLiveAudioBean();
        audioBean.setId(userId);
        audioBean.setAudioData(playList);
        audioBean.setAudioOrigin("AUDIO_SOURCE_MED_INFO");
        audioBean.setOwnerId(detailShow.getInformationDetailResDto().getUserId());
        audioBean.setMedInfoId(detailShow.getInformationDetailResDto().getMedinfoId());
        audioBean.setLiveLabel(detailShow.getInformationDetailResDto().getThumb());
        // Looks up the existing record by the same userId that audioBean carries as its id, so
        // update replaces that record.
        ListenerLiveAudioBean currentLiveBean = (ListenerLiveAudioBean) JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);

        // update the stored entry if one exists for this user, otherwise insert a new one
        if (currentLiveBean != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(audioBean);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(audioBean);
        }
    }

    private void playMusic(InformationDetailResDto informationDetailResDto) {
        // Position 0 points at the single entry that buildPlayList creates at realPos 0. If no
        // detail has loaded, song_list is empty.
        MusicServiceBean serviceBean = new MusicServiceBean();
        serviceBean.position = 0;
        serviceBean.song_list = playList;
        serviceBean.origin = "AUDIO_SOURCE_MED_INFO";
        serviceBean.backgroundUrl = informationDetailResDto.getThumb();
        serviceBean.medInfoId = informationDetailResDto.getMedinfoId();
        serviceBean.userId = informationDetailResDto.getUserId();
        // The bean is serialized with Gson and handed to the view with code 255 rather than passed
        // as an object.
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(serviceBean));
    }

    public void back() {
        // Navigation is left entirely to the view, and no requests are cancelled here.
        view.showBackPage();
    }
}
