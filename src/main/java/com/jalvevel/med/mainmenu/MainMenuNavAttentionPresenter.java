/*
 * Presenter for a feed of followed content: it loads pages of feed items through the repository
 * into feedList, passes them to the view, and turns item taps into likes, shares, content pages
 * and audio playback. loadFirstPage or refreshList must run before loadNextPage, because those
 * calls set lastCreateTime, the cursor that paging sends. Every request subscription goes into
 * disposables, which onStop clears. Playback starts in playOrOpenContent or playMusicList, which
 * build a MusicServiceBean, hand it to the view as JSON and save it per user through the DAO.
 * playMusic and updatePlayStatus then mark the matching feed items by comparing audio unique IDs.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AttentionHomaPageShowBean;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MoreDataReqDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.mainmenu.data.bean.ShareEdaAndInfoBean;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the feed presenter contract, and the constructor registers this instance with the
 * view. All view callbacks run through the single view reference given at construction.
 */
public class MainMenuNavAttentionPresenter implements DynamicContract.DynamicPresenter {

    private static final String TAG = MainMenuNavAttentionPresenter.class.getSimpleName();
    private final DynamicContract.DynamicView view;
    private final MainMenuRepository3 repository;
    private final Context context;
    /**
     * Each repository call is added here, so the clear in onStop unsubscribes every pending
     * request and its callbacks no longer reach the view; a cleared CompositeSubscription can
     * still take new subscriptions afterwards.
     */
    private CompositeSubscription disposables;
    /**
     * Read once at construction. It is compared with owner IDs to choose between self and
     * other-user pages, and it is the primary key of the saved play-bar row.
     */
    private Long userId;
    /**
     * Passed to the view by reference, so edits made here (likes, play status, expand flags) show
     * up on the view's next redraw. Every position argument in this class is an index into this
     * list.
     */
    private List<AttentionSimilarToWeiboResDto> feedList = new ArrayList<>();
    /**
     * Only refreshList fills this list; loadFirstPage just empties it.
     */
    private List<RewardUser> interestList = new ArrayList<>();
    /**
     * createTime of the last item in feedList, sent by loadNextPage as the paging cursor. It stays
     * null until a non-empty page arrives, so a loadNextPage before that sends a null last time.
     */
    private Long lastCreateTime;
    /**
     * Holds the msgId of the audio most recently passed to playMusic or updatePlayStatus.
     */
    private String currentMsgId;

    public MainMenuNavAttentionPresenter(DynamicContract.DynamicView view
            , MainMenuRepository3 mRepository, Context context) {
        this.view = view;
        this.repository = mRepository;
        this.context = context;
        // The default 0L means a missing preference still yields a Long, so the cast holds; 0 then
        // matches no real owner ID in the equality checks.
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        disposables = new CompositeSubscription();
        // Registration comes last, so the view receives a presenter whose repository, context and
        // subscriptions are already set.
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Clearing here stops responses from earlier load, like or share calls from updating a
        // view that has stopped.
        disposables.clear();
    }


    @Override
    public void loadFirstPage() {
        // Both lists are emptied before the request, and the success path appends. If the request
        // fails, the feed stays empty. interestList is not refilled here; only refreshList
        // fills it.
        feedList.clear();
        interestList.clear();
        MoreDataReqDto reqBody = new MoreDataReqDto();
        // The first page sends an empty request body with no last-time cursor.
        disposables.add(repository.loadAttentionPage(context, reqBody, true, new MainMenuCallbacks2.AttentionHomePageCallback() {
            @Override
            public void onSuccess(AttentionHomaPageShowBean bean) {
                if (bean != null) {
                    if (bean.getDataList() != null && bean.getDataList().size() > 0) {
                        feedList.addAll(bean.getDataList());
                        // The cursor is the createTime of the last appended item: a page whose
                        // last item has createTime 1000 makes the next loadNextPage send 1000.
                        lastCreateTime = feedList.get(feedList.size() - 1).getCreateTime();
                        view.showData(feedList);
                    }

                    if (bean.getInterestList() != null && bean.getInterestList().size() > 0) {
                        view.showHeaderData(bean.getInterestList());
                    }
                    // The empty page appears only when both the feed and the interest list are
                    // null or empty; either one alone still gives a visible screen.
                    if ((bean.getDataList() == null || bean.getDataList().size() == 0)
                            && (bean.getInterestList() == null || bean.getInterestList().size() == 0)) {
                        view.showNullDataPage();
                    }
                } else {
                    view.showNullDataPage();
                }
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                // Code 1001 switches to the full error page, while any other code only shows the
                // server's message.
                if (code == 1001) {
                    view.showErrorPage();
                } else {
                    view.showErrorMsg(errorMsg);
                }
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
    public void refreshList() {
        MoreDataReqDto reqBody = new MoreDataReqDto();
        // Re-requests the first page with the same empty body as loadFirstPage, but merges the
        // result into the existing lists instead of clearing them first.
        disposables.add(repository.loadAttentionPage(context, reqBody, true, new MainMenuCallbacks2.AttentionHomePageCallback() {
            @Override
            public void onSuccess(AttentionHomaPageShowBean bean) {
                if (bean != null) {
                    if (bean.getDataList() != null && bean.getDataList().size() > 0) {
                        // feedList is replaced only when the response has items, so an empty
                        // response keeps the old items, and refreshData on them still runs below.
                        feedList.clear();
                        feedList.addAll(bean.getDataList());
                        lastCreateTime = feedList.get(feedList.size() - 1).getCreateTime();
                    }
                    // A present but empty interest list still clears interestList and refreshes
                    // the header with nothing. loadFirstPage shows the header only for a non-empty
                    // list.
                    if (bean.getInterestList() != null) {
                        interestList.clear();
                        interestList.addAll(bean.getInterestList());
                        view.refreshHeaderData(bean.getInterestList());
                    }
                    if ((bean.getDataList() == null || bean.getDataList().size() == 0)
                            && (bean.getInterestList() == null || bean.getInterestList().size() == 0)) {
                        view.showNullDataPage();
                    }
                    // Runs even after showNullDataPage, so the view receives the current feedList
                    // in both cases.
                    view.refreshData(feedList);
                } else {
                    view.showNullDataPage();
                }
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                if (code == 1001) {
                    view.showErrorPage();
                } else {
                    view.showErrorMsg(errorMsg);
                }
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
    public void loadNextPage() {
        MoreDataReqDto reqBody = new MoreDataReqDto();
        // Sends the createTime of the last loaded item so the server returns items after it.
        reqBody.setLastTime(lastCreateTime);
        disposables.add(repository.loadAttentionPage(context, reqBody, false, new MainMenuCallbacks2.AttentionHomePageCallback() {
            @Override
            public void onSuccess(AttentionHomaPageShowBean bean) {
                if (bean != null) {
                    if (bean.getDataList() != null && bean.getDataList().size() > 0) {
                        // New items are appended and the cursor moves to the new last item; an
                        // empty page leaves both the list and the cursor unchanged.
                        feedList.addAll(bean.getDataList());
                        lastCreateTime = feedList.get(feedList.size() - 1).getCreateTime();
                    }
                    // The header is refreshed from the response, but interestList itself is not
                    // updated here.
                    if (bean.getInterestList() != null) {
                        view.refreshHeaderData(bean.getInterestList());
                    }
                    // The whole list is re-sent even when no items were added. A null response
                    // produces no view call at all.
                    view.showData(feedList);
                }
            }

            @Override
            public void onFailure(String errorMsg, int code) {
                if (code == 1001) {
                    view.showErrorPage();
                } else {
                    view.showErrorMsg(errorMsg);
                }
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
    public void openUserHome(Long id) {
        // A null id is ignored. The user's own id opens the self page, and any other id opens the
        // other-user page.
        if (id != null) {
            Class cls;
            if (id.equals(userId)) {
                cls = SelfHomeActivity.class;
            } else {
                cls = OthersHomeActivity.class;
            }
            view.showUserHomePage(id, cls);
        }
    }

    @Override
    public void openDynamicText(String feedId) {
        view.showDynamicTxtPage(feedId);
    }

    @Override
    public void playOrOpenContent(String fkId, Long ownerId, Integer ctType, Integer cType, List<PlayableAttrsDto> urls, String title
            , String explain, String label) {
        // With no playable URLs the item is opened as a page rather than played.
        if (urls == null || urls.size() == 0) {
            openContentPage(fkId, ownerId, ctType, cType, title, explain);
        } else {
            MobclickAgent.onEvent(context, "attentionpage_play");
            //播放音频
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                view.getCurrentPlayerInfo(fkId, ownerId, ctType, cType, title, explain, urls, label);
            } else {
                // 点击音频播放
                if (ctType != null && ctType == 1 && cType != null && cType == 2) {
                    //课程音频
                    playCourseAudio(fkId, ownerId, urls, title, label);
                } else if (ctType != null && ctType == 2) {
                    playMedInfoAudio(fkId, ownerId, urls, title, label);
                }
            }
        }
    }

    /**
     * Builds a one-entry play list from the first URL only, so callers must pass a non-empty urls
     * list.
     */
    private void playMedInfoAudio(String fkId, Long ownerId, List<PlayableAttrsDto> urls, String title, String label) {
        ArrayList<PlayMusicBean> list = new ArrayList<>();
        PlayMusicBean bean = new PlayMusicBean();
        bean.label = label;
        bean.msgId = urls.get(0).getUniqueId();
        bean.realPos = 0;
        bean.title = title;
        bean.url = urls.get(0).getUrl();
        list.add(bean);

        MusicServiceBean serviceBean = new MusicServiceBean();
        serviceBean.position = 0;
        serviceBean.song_list = list;
        serviceBean.origin = "AUDIO_SOURCE_MED_INFO";
        serviceBean.backgroundUrl = label;
        serviceBean.medInfoId = fkId;
        serviceBean.userId = ownerId;

        // The bean is serialized with GsonUtils and handed to the view with status 255, then saved
        // so the play bar can be restored for this user.
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(serviceBean));
        saveLiveAudioBean(fkId, ownerId, label, "AUDIO_SOURCE_MED_INFO", list);
    }

    /**
     * Builds one PlayMusicBean per URL, with realPos set to its index: three URLs give realPos 0,
     * 1 and 2, and position 0 starts with the first.
     */
    private void playCourseAudio(String fkId, Long ownerId, List<PlayableAttrsDto> urls, String title, String label) {
        ArrayList<PlayMusicBean> list = new ArrayList<>();
        PlayMusicBean bean2;
        for (int i = 0; i < urls.size(); i++) {
            bean2 = new PlayMusicBean();
            bean2.realPos = i;
            bean2.title = title;
            bean2.url = urls.get(i).getUrl();
            bean2.msgId = urls.get(i).getUniqueId();
            bean2.label = label;
            list.add(bean2);
        }
        MusicServiceBean bean = new MusicServiceBean();
        bean.position = 0;
        bean.song_list = list;
        bean.origin = "AUDIO_SOURCE_COURSE_AUDIO";
        bean.backgroundUrl = label;
        // fkId must be a decimal number here; Long.valueOf throws NumberFormatException otherwise.
        bean.courseId = Long.valueOf(fkId);
        bean.userId = ownerId;
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(bean));
        saveLiveAudioBean(fkId, ownerId, label, "AUDIO_SOURCE_COURSE_AUDIO", list);

    }

    /**
     * 保存当前用户的播放条数据至数据库
     *
     * @param list 当前播放列表
     */
    private void saveLiveAudioBean(String fkId, Long ownerId, String label, String orgin, ArrayList<PlayMusicBean> list) {
        // Keeps one play-bar row per user, keyed by userId. An existing row is overwritten and a
        // missing one is inserted, so only the latest play list is kept.
        ListenerLiveAudioBean userBean = new ListenerLiveAudioBean();
        //播放条所属的当前用户ID
        userBean.setId(userId);
        //当前播放列表
        userBean.setAudioData(list);
        //音频来源
        userBean.setAudioOrigin(orgin);
        //拥有课程的人的ID
        userBean.setOwnerId(ownerId);
        //根据音频来源判断是药播的ID还是课程的ID
        if (orgin.equals("AUDIO_SOURCE_MED_INFO")) {
            // The origin decides which id field gets fkId. Any origin other than the two known
            // ones sets neither field.
            userBean.setMedInfoId(fkId);
        } else if (orgin.equals("AUDIO_SOURCE_COURSE_AUDIO")) {
            userBean.setCourseId(Long.valueOf(fkId));
        }
        //设置跳转详情的图片
        userBean.setLiveLabel(label);
        //判断当前用户ID的播放条数据是否存在
        ListenerLiveAudioBean dbBean = (ListenerLiveAudioBean) JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao()
                .load(userId);
        // Loading by userId first chooses between update and insert, so the insert never targets a
        // key that already exists.
        if (dbBean != null) {
            //更新数据库
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(userBean);
        } else {
            //保存至数据库
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(userBean);
        }
    }

    @Override
    public void openContentPage(String fkId, Long ownerId, Integer ctType, Integer cType, String title, String explain) {
        // A null ctType opens nothing. ctType 1 is a course, 2 a medical-info item, 3 an EDA item,
        // and other values fall through to default.
        if (ctType == null) return;
        switch (ctType) {
            //课程
            case 1:
                // The course id is parsed from fkId, which must therefore be numeric for ctType 1.
                openCourseDetail(cType, ownerId, Long.valueOf(fkId));
                break;
            //药播
            case 2:
                trackContentEvent("药播");
                view.showInfoDetailPage(ownerId, fkId);
                break;
            //美研社
            case 3:
                // Opens the EDA detail with official 0 and type 1. explain is passed in the
                // nickName slot, so it becomes the request's publisher.
                loadEdaDetail(fkId, 0, explain, title, 1, null);
                break;
            default:
                break;

        }
    }

    /**
     * Sends the attentionpage_content event with the content kind under the key "type".
     */
    private void trackContentEvent(String label) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", label);
        MobclickAgent.onEvent(context, "attentionpage_content", map);
    }

    /**
     * 打开课程详情
     *
     * @param cType  课程类型
     * @param ownerId 课程所属的人的ID
     * @param fkId    课程所属ID
     */
    private void openCourseDetail(Integer cType, Long ownerId, Long fkId) {
        // A null cType opens nothing. cType 1 picks the anchor or listener live room depending on
        // whether ownerId equals userId, 2 the audio page and 3 the video page; other values leave
        // cls null and nothing opens.
        if (cType == null)
            return;
        Class cls = null;
        if (cType == 1) {
            trackContentEvent("直播");
            // ownerId is unboxed through equals, so a null ownerId throws NullPointerException for
            // live courses.
            if (ownerId.equals(userId)) {
                cls = LiveRoomAnchorPerspectiveActivity.class;
            } else {
                cls = LiveRoomListenerPerspectiveActivity.class;
            }
        } else if (cType == 2) {
            //課程音頻
            trackContentEvent("音频");
            cls = AnchorPerspectiveAudioActivity.class;
        } else if (cType == 3) {
            trackContentEvent("视频");
            //課程視頻
            cls = AnchorPerspectiveVideoActivity.class;
        }
        if (cls != null) {
            view.showCourseDetailPage(cls, ownerId, fkId);
        }

    }

    @Override
    public int getFeelVisibility(String text) {
        // Returns GONE for null or empty text and VISIBLE otherwise.
        if (TextUtils.isEmpty(text)) return View.GONE;
        return View.VISIBLE;
    }


    @Override
    public int getRelaysVisibility(List<CommentUserInfo> commentlist) {
        // Returns GONE for a null or empty comment list.
        if (commentlist == null || commentlist.size() <= 0) return View.GONE;
        return View.VISIBLE;
    }

    @Override
    public void sharePage(View viewItem, int[] location, int position) {
        // Logs the on-screen location passed in, then records the event and lets the view place
        // the share popup at that position.
        LogUtils.d("tag", "location = " + Arrays.toString(location));
        MobclickAgent.onEvent(context, "attentionpage_forwardicon");
        view.showSharePage(viewItem, location, position);
    }

    @Override
    public void openCommentPage(String fromId) {
        MobclickAgent.onEvent(context, "attentionpage_comment");
        view.showCommentPage(fromId);
    }

    @Override
    public void likeFeed(Integer pos, Integer reward) {
        MobclickAgent.onEvent(context, "attentionpage_like");
        LogUtils.d("tag", "reward = " + reward);
        DynamicTxtRewardReqDto body = new DynamicTxtRewardReqDto();
        // A position beyond feedList is ignored.
        if (pos < feedList.size()) {
            int likeCount = feedList.get(pos).getLikeCount();
            // reward 1 means the item is already liked, so it sends 0 and a count of 5 becomes 4;
            // any other value sends 1 and 5 becomes 6.
            if (reward == 1) {
                body.setLike(0);
                feedList.get(pos).setLike(0);
                likeCount -= 1;
                feedList.get(pos).setLikeCount(likeCount);

            } else {
                body.setLike(1);
                feedList.get(pos).setLike(1);
                likeCount += 1;
                feedList.get(pos).setLikeCount(likeCount);
            }
            view.showPartialRefresh(pos, feedList.get(pos));
            // The feed id is read after the local update, from the same list entry.
            body.setFeedId(feedList.get(pos).getFeedId());
            disposables.add(repository.rewardDynamic(context, body, new MainMenuCallbacks2.FeedbackCallback() {

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onFailure(String errorMsg) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onRefresh() {

                }
            }));
        }
    }


    @Override
    public void forwardItem(AttentionSimilarToWeiboResDto feed) {
        view.showReportPage(feed);
    }

    @Override
    public int getDetailVisibility(Long ownerId, Integer ctType) {
        // Own items always hide the detail entry. For other owners it shows only for ctType 2, and
        // ownerId must not be null.
        if (ownerId.equals(userId)) return View.GONE;
        if (ctType != null && ctType == 2) return View.VISIBLE;
        return View.GONE;
    }

    @Override
    public int getLikeIcon(Integer like) {
        // like 1 gets the rewarded icon; null and every other value get the unrewarded icon.
        int positionType = R.drawable.attention_home_page_unreward_icon;
        // like 1 gets the rewarded icon; null and every other value get the unrewarded icon.
        if (like != null && like == 1) {
            positionType = R.drawable.attention_home_page_rewarded_icon;
        }
        return positionType;
    }

    @Override
    public void setExpanded(int index, boolean expand) {
        // index must be a valid feedList position, or get throws.
        feedList.get(index).setExpand(expand);
    }

    @Override
    public void shareItem(int position) {
        LogUtils.d(TAG, "shareDetailPage " + position);
        MobclickAgent.onEvent(context, "attentionpage_share");
        //判断条目的类型
        if (feedList.get(position).getCtType() == 1) {
            shareCourse(feedList.get(position).getCtId(), feedList.get(position).getCtAttrs());
        } else if (feedList.get(position).getCtType() == 2) {
            ShareEdaAndInfoBean bean = new ShareEdaAndInfoBean();
            //分享为药播
            bean.setContentUrl(Config.getShareMedinfoUrl() + feedList.get(position).getCtId());
            // The first playable URL, if there is one, goes into the share as its music URL.
            if (feedList.get(position).getCtAttrs() != null && feedList.get(position).getCtAttrs().size() > 0) {
                bean.setMusicUrl(feedList.get(position).getCtAttrs().get(0).getUrl());
            }
            bean.setType(2);
            bean.setCtNickName(feedList.get(position).getCtNickname());
            bean.setThumb(feedList.get(position).getCtThumb());
            bean.setTitle(feedList.get(position).getCtTitle());
            view.showEdaAndInfoShareWindow(bean);
        } else if (feedList.get(position).getCtType() == 3) {
            // Requests EDA detail in share mode (type 2) and passes the item's thumbnail, which
            // the share window uses.
            loadEdaDetail(feedList.get(position).getCtId(), 0, feedList.get(position).getCtNickname(), feedList.get(position).getCtTitle(), 2, feedList.get(position).getCtThumb());
        }
    }

    private void shareCourse(String liveId, List<PlayableAttrsDto> ctAttrs) {
        //网络请求获取课程详情
        LiveHomePageReqDto body = new LiveHomePageReqDto();
        // liveId must be numeric for Long.valueOf.
        body.setLiveId(Long.valueOf(liveId));
        disposables.add(repository.loadLiveHomePage(context, body, false, new MainMenuCallbacks2.LiveHomePageCallback() {
            @Override
            public void onSuccess(LiveHomePageResDto liveHomePageResDto) {
                if (liveHomePageResDto != null) {
                    CourseShareBean bean = new CourseShareBean();
                    bean.setAvatar(liveHomePageResDto.getThumb());
                    bean.setLiveId(liveHomePageResDto.getLiveId());
                    bean.setNickName(liveHomePageResDto.getNickname());
                    bean.setUserId(liveHomePageResDto.getUserId());
                    bean.setTitle(liveHomePageResDto.getName());
                    bean.setRemark(liveHomePageResDto.getRemark());
                    // Seller id and reward are attached only when the sharer is not the course
                    // owner and the price is above 0.0.
                    if (!liveHomePageResDto.getUserId().equals(userId) && liveHomePageResDto.getPrice() > 0.0) {
                        //非课程拥有者
                        bean.setSalerId(userId);
                        bean.setReward(liveHomePageResDto.getReward());
                    }
                    // The audio URL is attached only when passwordStatus is 0, the price is
                    // exactly 0.0 and a playable URL exists. Comparing with doubleToLongBits tells
                    // 0.0 from -0.0, so a price of -0.0 does not match.
                    if (liveHomePageResDto.getPasswordStatus() == 0
                            && Double.doubleToLongBits(liveHomePageResDto.getPrice()) == Double.doubleToLongBits(0.0)
                            && ctAttrs != null && ctAttrs.size() > 0) {
                        //免费且无密码的课程附带音频地址
                        bean.setAudioUrl(ctAttrs.get(0).getUrl());
                    }
                    view.showShareCoursePage(bean);
                }
            }

            // Failure and token expiry produce no view change for a course share.
            @Override
            public void onFailure(String errorMsg, int code) {

            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * 网络请求美研社分享内容
     *
     * @param liveId     美研社ID
     * @param official   美研社类型
     * @param nickName   美研社创建者昵称
     * @param ctTitle    美研社标题
     * @param type       1为打开详情，2为分享
     * @param thumbnails 分享缩略图
     */
    private void loadEdaDetail(String liveId, Integer official, String nickName, String ctTitle, int type, String thumbnails) {
        // The same request serves both the detail page and the share, and type picks what
        // onSuccess does with the response.
        EDADetailReqDto body = new EDADetailReqDto();
        body.setPublisher(nickName);
        body.setLearningId(liveId);
        body.setOfficial(official);
        body.setTitle(ctTitle);
        //跳转美研社
        disposables.add(repository.loadEdaDetail(context, body, new MainMenuCallbacks2.EDADetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto edaDetailResDto) {
                if (edaDetailResDto != null) {
                    // type 1 opens the detail page with the response and its collect status. type
                    // 2 builds a share whose title and URL come from the response, but whose
                    // nickname and thumbnail come from the caller.
                    if (type == 1) {
                        view.showPublishItemPage(edaDetailResDto, official, edaDetailResDto.getCollectStatus());
                    } else if (type == 2) {
                        //分享美研社
                        ShareEdaAndInfoBean bean = new ShareEdaAndInfoBean();
                        bean.setContentUrl(edaDetailResDto.getUrl());
                        bean.setTitle(edaDetailResDto.getTitle());
                        bean.setType(3);
                        bean.setThumb(thumbnails);
                        bean.setCtNickName(nickName);
                        view.showEdaAndInfoShareWindow(bean);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // Unlike the feed loads, every EDA failure shows the message, with no special
                // error code.
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public void openForwardDetail(int position) {
        LogUtils.d(TAG, "openForwardDetailPage " + position);
        MobclickAgent.onEvent(context, "attentionpage_forward");
        // position must be a valid feedList index.
        view.showForwardDetailPage(feedList.get(position));
    }

    @Override
    public String formatPublishTime(Long createTime, Integer ctType) {
        String text = "";
        // A null ctType gives an empty string. ctType 1 appends the 发布 suffix and every other
        // value the 转发 suffix to the formatted time.
        if (ctType != null) {
            text = DateUtil.formatMonthDayMinute(createTime) + (ctType == 1 ? " 发布" : " 转发");
        }
        return text;
    }


    @Override
    public int getOriginalFeedVisibility(Integer ctType) {
        // Visible only for ctType 2.
        if (ctType != null && ctType == 2) return View.VISIBLE;
        return View.GONE;
    }

    @Override
    public int getCtTagVisibility(List<PlayableAttrsDto> urls) {
        // Visible when there is at least one playable URL.
        if (urls != null && urls.size() > 0)
            return View.VISIBLE;
        return View.GONE;
    }

    @Override
    public int getCtTypeVisibility(List<PlayableAttrsDto> urls, Integer cType, Integer ctType) {
        //不能播放且是直播时可见
        if ((urls == null || urls.size() == 0) && ctType != null && ctType == 1)
            return View.VISIBLE;
        return View.GONE;
    }


    @Override
    public int getCourseTypeIconRes(Integer num) {
        // Returns 0 for null or an unlisted number, which callers receive as no icon.
        int resId = 0;
        //1为直播，2为音频，3为视频
        if (num == null) return resId;
        switch (num) {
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


    @Override
    public int getItemStatus(int playStatus) {
        // playStatus 1 shows the pause icon, and every other value the play icon.
        return playStatus == 1 ? R.drawable.module_item_pause : R.drawable.module_item_play;
    }

    @Override
    public void playMusic(MusicServiceBean bean, int position) {
        // Finds the msgId at position in the service play list, resets every playable feed item to
        // status 0, then marks the items that contain that msgId.
        if (bean != null) {
            String new_fkId;
            //判断当前的需要播放的音频与集合内存在的音频id是否相同
            //当前的播放列表
            List<PlayMusicBean> list = bean.song_list;
            String origin = bean.origin;
            // A position outside song_list changes nothing, not even the reset.
            if (position < list.size()) {
                PlayMusicBean playMusicBean = list.get(position);
                if (playMusicBean != null) {
                    //音频id
                    new_fkId = playMusicBean.msgId;
                    currentMsgId = new_fkId;
                    LogUtils.d("tag", "currentMsgId = " + currentMsgId);
                    //清空状态
                    for (AttentionSimilarToWeiboResDto feed : feedList) {
                        if (feed.getCtAttrs() != null && feed.getCtAttrs().size() > 0) {
                            feed.setPlayStatus(0);
                        }
                    }
                    boolean isContained = false;
                    for (AttentionSimilarToWeiboResDto feed : feedList) {
                        if (feed.getCtAttrs() != null && feed.getCtAttrs().size() > 0) {
                            // break leaves only the inner loop, so every feed item holding the
                            // same unique ID gets marked, not just the first.
                            for (PlayableAttrsDto url : feed.getCtAttrs()) {
                                LogUtils.d("tag", "id in playUrls = " + url.getUniqueId());
                                if (!TextUtils.isEmpty(url.getUniqueId())) {
                                    if (url.getUniqueId().equals(new_fkId)) {
                                        // Items get 1 while MusicService.playStatus is 255 and 2
                                        // for any other status.
                                        feed.setPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                                        isContained = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    LogUtils.d("tag", "isContained =" + isContained);
                    // The view is redrawn only on a match, so with no match the reset statuses
                    // show at the next redraw.
                    if (isContained) {
                        view.showData(feedList);
                    }
                }
            }
        }
    }

    @Override
    public void updatePlayStatus(String msgId, int status) {
        LogUtils.d("tag", "currentMsgId = " + msgId);
        currentMsgId = msgId;
        //清空状态
        for (AttentionSimilarToWeiboResDto feed : feedList) {
            if (feed.getCtAttrs() != null && feed.getCtAttrs().size() > 0) {
                feed.setPlayStatus(0);
            }
        }
        boolean isContained = false;
        for (AttentionSimilarToWeiboResDto feed : feedList) {
            if (feed.getCtAttrs() != null && feed.getCtAttrs().size() > 0) {
                for (PlayableAttrsDto url : feed.getCtAttrs()) {
                    LogUtils.d("tag", "id in playUrls = " + url.getUniqueId());
                    if (!TextUtils.isEmpty(url.getUniqueId())) {
                        if (url.getUniqueId().equals(msgId)) {
                            feed.setPlayStatus(status);
                            isContained = true;
                            break;
                        }
                    }
                }
            }
        }
        LogUtils.d("tag", "isContained =" + isContained);
        view.showData(feedList);
    }


    @Override
    public void playMusicList(MusicServiceBean bean, int position, String fkId, Long ownerId, Integer ctType,
                              Integer cType, String title, String explain,
                              List<PlayableAttrsDto> ctAttrs, String label) {
        if (bean != null) {
            //判断当前的需要播放的音频与集合内存在的音频id是否相同
            //当前的播放列表
            List<PlayMusicBean> list = bean.song_list;
            String origin = bean.origin;

            // Compares the msgId at position in the current play list with the tapped item's audio
            // IDs; a position outside song_list does nothing.
            if (position < list.size()) {
                //当前播放列表中的条目
                PlayMusicBean playMusicBean = list.get(position);
                if (playMusicBean != null) {
                    String new_fkId = playMusicBean.msgId;
                    LogUtils.d("tag", "fkId = " + new_fkId);
                    //判断播放音频列表中是否存在当前的播放音频
                    boolean isContained = false;
                    if (ctAttrs != null && ctAttrs.size() > 0) {
                        for (PlayableAttrsDto url : ctAttrs) {
                            if (!TextUtils.isEmpty(url.getUniqueId())) {
                                if (url.getUniqueId().equals(new_fkId)) {
                                    isContained = true;
                                    break;
                                }
                            }
                        }
                    }
                    // A match means the tapped item is already loaded, so only the player state
                    // changes: status 259 sends 280 and 255 sends 259, with empty data, and any
                    // other status sends nothing.
                    if (isContained) {
                        //当前正在播放的是此次的音频(暂停/恢复播放)
                        if (MusicService.playStatus == 259) {
                            view.showPlayBarPage(280, "");
                        } else if (MusicService.playStatus == 255) {
                            view.showPlayBarPage(259, "");
                        }
                    } else {
                        //不包含当前音频(播放音频)
                        if (ctAttrs != null && ctAttrs.size() > 0 && ctType != null) {
                            if (ctType == 1 && cType != null && cType == 2) {
                                playCourseAudio(fkId, ownerId, ctAttrs, title, label);
                            } else if (ctType == 2) {
                                playMedInfoAudio(fkId, ownerId, ctAttrs, title, label);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 局部刷新条目
     *
     * @param type        1代表点赞  2代表评论  3代表转发 4代表增加评论 5减少评论
     * @param feedId      feedid
     * @param status      点赞状态
     * @param likeCount   点赞数量
     * @param commentNum  评论数量
     * @param forwardsNum 转发数量
     */
    @Override
    public void refreshItem(int type, String feedId, Integer status, Integer likeCount, Integer commentNum, Integer forwardsNum) {
        // An empty feedId or an empty list does nothing. Otherwise the first item with that feedId
        // is updated.
        if (!TextUtils.isEmpty(feedId) && feedList.size() > 0) {
            int pos = -1;
            for (int i = 0; i < feedList.size(); i++) {
                if (feedList.get(i).getFeedId().equals(feedId)) {
                    pos = i;
                    break;
                }
            }
            if (pos != -1) {
                // A null comment count counts as 0, so type 4 on a null count sets 1. From 3, type
                // 4 gives 4 and type 5 gives 2.
                int oldCommentNum = feedList.get(pos).getCommentCount() != null ? feedList.get(pos).getCommentCount() : 0;
                // type 1 changes the item only when both status and likeCount are given. Types 2
                // and 3 set each count that is non-null.
                if (type == 1) {
                    if (status != null && likeCount != null) {
                        feedList.get(pos).setLike(status);
                        feedList.get(pos).setLikeCount(likeCount);
                    }
                } else if (type == 2) {
                    if (commentNum != null) {
                        feedList.get(pos).setCommentCount(commentNum);
                    }
                } else if (type == 3) {
                    if (commentNum != null) {
                        feedList.get(pos).setCommentCount(commentNum);
                    }
                    if (forwardsNum != null) {
                        feedList.get(pos).setRelayCount(forwardsNum);
                    }
                } else if (type == 4) {
                    feedList.get(pos).setCommentCount(oldCommentNum + 1);
                } else if (type == 5) {
                    feedList.get(pos).setCommentCount(oldCommentNum - 1);
                }
                // The item is redrawn whenever it was found, even for a type that changed nothing.
                view.showPartialRefresh(pos, feedList.get(pos));
            }
        }
    }

    @Override
    public void openInterestedUsers() {
        // Opens the page listing users the viewer might want to follow.
        view.showPossibleInterestUserPage();
    }

    @Override
    public void scrollToTop() {
        // Scrolling is left entirely to the view.
        view.showScrollToTop();
    }
}
