/*
 * Drives a feed detail screen. The constructor reads the current user's id, nickname and avatar
 * through SpUtils, and the presenter then keeps in-memory reward, forward and comment lists for
 * one feed, along with the feed dto, a paging cursor per list, reply drafts and locally sent
 * replies. loadDynamicDetail clears every list and fills all three from one response, while the
 * refresh and load-more methods replace or extend a single list and advance its cursor. Like,
 * reply, delete and forward actions change local state and the view before sending their request,
 * and those requests' callbacks do nothing. Audio playback serializes a MusicServiceBean to JSON
 * for the view and stores a ListenerLiveAudioBean through the application's DAO session. Every
 * request subscription joins one CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtDeleteReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtForwardListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtReplyCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtShowBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;
import com.jalvevel.med.mainmenu.data.bean.ReplyContentTempBean;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each field below is read and written from view calls and from request callbacks. No locking is
 * used, so callers and callbacks must stay on one thread.
 */
public class DynamicTxtPresenter implements DynamicTxtContract.Presenter {
    private static final String TAG = MainMenuNavAttentionPresenter.class.getSimpleName();
    /**
     * Users who liked the feed. loadDynamicDetail, refreshRewards and loadMoreRewards fill it, and
     * addReward puts new entries at index 0. likeFeed searches it for the current user's entry.
     * The view receives this same list object through showRewardData.
     */
    private List<DynamicTxtRewardListResDto> rewardList = new ArrayList<>();
    /**
     * Users who forwarded the feed. It is filled the same way as rewardList, addForward prepends
     * to it, and showForwardData hands this same object to the view.
     */
    private List<DynamicTxtForwardListResDto> forwardList = new ArrayList<>();
    /**
     * The feed's comments, in the order the view shows them. The pos values passed by the view to
     * sendComment, likeComment and deleteComment index straight into this list, so view rows and
     * list indexes must stay aligned.
     */
    private List<DynamicTxtCommentListResDto> commentList = new ArrayList<>();
    /**
     * Maps a comment id to the replies sent from this screen for that comment, newest first. Each
     * list is also set on the matching commentList item. loadDynamicDetail and refreshComments
     * clear the map.
     */
    private Map<String, List<RealTimeCommentBean>> realTimeCommentMap = new HashMap<>();
    /**
     * Unsent reply text, keyed by target id. saveDraft only adds or overwrites entries and never
     * removes one, so an entry cleared to "" stays in the list.
     */
    private List<ReplyContentTempBean> replyContentList = new ArrayList<>();
    private final DynamicTxtContract.View2 view;
    private final MainMenuRepository3 model;
    private final Context context;
    private CompositeSubscription subscriptions;
    /**
     * Read once in the constructor, defaulting to 0L when nothing is stored. It decides what
     * counts as "own" for home pages, live rooms, deletes and likes.
     */
    private Long userId;
    private String nickname;
    private String avatar;
    /**
     * Null until a load callback supplies a dynamic dto. Its like, comment and relay counts are
     * then changed locally so the view can show new totals before the server confirms them.
     */
    private AttentionSimilarToWeiboResDto feedDto;

    /**
     * createTime of the last reward held, or null before the first non-empty page. loadMoreRewards
     * sends it as the paging cursor.
     */
    private Long rewardCursorTime;

    /**
     * createTime of the last forward held, sent by loadMoreForwards to fetch the next page.
     */
    private Long forwardCursorTime;

    /**
     * createTime of the last comment held, sent by loadMoreComments to fetch the next page.
     */
    private Long commentCursorTime;

    /**
     * The message id last reported by playMusic or updatePlayStatus. It is only written and logged
     * here.
     */
    private String currentMsgId;


    /**
     * All user fields, the subscription container and the dependencies are set before
     * view.setPresenter(this), so the view never sees a half-built presenter. The SpUtils
     * defaults, 0L and "", apply when nothing has been stored yet.
     */
    public DynamicTxtPresenter(DynamicTxtContract.View2 view,
                               MainMenuRepository3 model, Context context) {
        this.view = view;
        this.model = model;
        this.context = context;
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        nickname = (String) SpUtils.get(context, "UER_NICKNAME", "");
        avatar = (String) SpUtils.get(context, "USER_AVATAR", "");
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // CompositeSubscription.clear unsubscribes every pending request, so their callbacks no
        // longer reach the view after stop. Unlike unsubscribe, it leaves the container usable for
        // requests added after a later start.
        subscriptions.clear();
    }

    @Override
    public void loadUserHome(Long userId) {
        if (userId != null) {
            Class clazz;
            if (userId.equals(this.userId)) {
                clazz = SelfHomeActivity.class;
            } else {
                clazz = OthersHomeActivity.class;
            }
            view.showUserHomePage(userId, clazz);
        }
    }

    @Override
    public void openOriginalFeed(String id) {
        view.showDynamicTxtPage(id);
    }

    /**
     * There are three outcomes. An empty or null playable list only opens a page. A non-empty list
     * plays directly when MusicService.playStatus is neither 255 nor 259. When playStatus is one
     * of those two values, every argument is handed to view.getCurrentPlayerInfo instead.
     */
    @Override
    public void playOrOpenContent(String id, Long authorId, Integer type, Integer subtype, List<PlayableAttrsDto> playableAttrsList, String title, String description, String medInfoPic) {
        if (playableAttrsList != null && playableAttrsList.size() != 0) {
            if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
                // Only type 1 with subtype 2 and type 2 can play. For example, type 1 with subtype
                // 3 and playable items, while no blocking status is set, does nothing at all.
                if (type != null && type == 1 && subtype != null && subtype == 2) {
                    playCourseAudio(id, authorId, playableAttrsList, title, medInfoPic);
                } else if (type != null && type == 2) {
                    playMedInfoAudio(id, authorId, playableAttrsList, title, medInfoPic);
                }
            } else {
                view.getCurrentPlayerInfo(id, authorId, type, subtype, title, description, playableAttrsList,medInfoPic);
            }
        } else {
            // With no playable items this only opens a page. title goes into openContentPage's
            // label slot and description into its title slot, matching that method's parameter
            // order.
            openContentPage(id, authorId, type, subtype, title, description);
        }
    }

    /**
     * Only the first playable item is used, so the list must be non-empty, as both callers check.
     * medInfoPic is both the item label and the player background. The bean goes to the view as
     * JSON with 255 as the first argument and is then stored through saveLiveAudio.
     */
    private void playMedInfoAudio(String id, Long authorId, List<PlayableAttrsDto> playableAttrsList, String title, String medInfoPic) {
        ArrayList<PlayMusicBean> mMusicList = new ArrayList<>();
        PlayMusicBean bean = new PlayMusicBean();
        bean.label = medInfoPic;
        bean.msgId = playableAttrsList.get(0).getUniqueId();
        bean.realPos = 0;
        bean.title = title;
        bean.url = playableAttrsList.get(0).getUrl();
        mMusicList.add(bean);
        MusicServiceBean mMusicServiceBean = new MusicServiceBean();
        mMusicServiceBean.position = 0;
        mMusicServiceBean.song_list = mMusicList;
        mMusicServiceBean.origin = "AUDIO_SOURCE_MED_INFO";
        mMusicServiceBean.backgroundUrl = medInfoPic;
        mMusicServiceBean.medInfoId = id;
        mMusicServiceBean.userId = authorId;
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(mMusicServiceBean));
        saveLiveAudio(id, authorId, medInfoPic, "AUDIO_SOURCE_MED_INFO", mMusicList);
    }

    /**
     * Each playable item becomes one PlayMusicBean with realPos equal to its index and the same
     * title, so three items give realPos 0, 1 and 2. Playback starts at position 0.
     */
    private void playCourseAudio(String id, Long authorId, List<PlayableAttrsDto> playableAttrsList, String title, String medInfoPic) {
        ArrayList<PlayMusicBean> mMusicList = new ArrayList<>();
        for (int i = 0; i < playableAttrsList.size(); i++) {
            PlayMusicBean bean = new PlayMusicBean();
            bean.realPos = i;
            bean.title = title;
            bean.url = playableAttrsList.get(i).getUrl();
            bean.msgId = playableAttrsList.get(i).getUniqueId();
            bean.label = medInfoPic;
            mMusicList.add(bean);
        }
        MusicServiceBean mMusicServiceBean = new MusicServiceBean();
        mMusicServiceBean.position = 0;
        mMusicServiceBean.song_list = mMusicList;
        mMusicServiceBean.origin = "AUDIO_SOURCE_COURSE_AUDIO";
        mMusicServiceBean.backgroundUrl = medInfoPic;
        // id must parse as a long. Long.valueOf throws NumberFormatException otherwise, both here
        // and again in saveLiveAudio.
        mMusicServiceBean.courseId = Long.valueOf(id);
        mMusicServiceBean.userId = authorId;
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(mMusicServiceBean));
        saveLiveAudio(id, authorId, medInfoPic, "AUDIO_SOURCE_COURSE_AUDIO", mMusicList);
    }

    @Override
    public void restoreDraft(String commentId) {
        if (replyContentList.size() > 0 && !TextUtils.isEmpty(commentId)) {
            for (ReplyContentTempBean bean : replyContentList) {
                // Calling getCommentId().equals without a null check holds because saveDraft never
                // stores a null or empty id.
                if (bean.getCommentId().equals(commentId) && !TextUtils.isEmpty(bean.getContent())) {
                    view.showAutoInputPage(bean.getContent());
                    return;
                }
            }
        }
    }

    @Override
    public void saveDraft(String commentId, String content) {
        if (!TextUtils.isEmpty(commentId)) {
            LogUtils.d("TAG", "commentId = " + commentId + "  lastContent = " + content);
            boolean isContained = false;
            for (ReplyContentTempBean bean : replyContentList) {
                if (bean.getCommentId().equals(commentId)) {
                    isContained = true;
                    bean.setContent(content);
                    break;
                }
            }
            LogUtils.d("TAG", "isContained = " + isContained);
            if (!isContained) {
                ReplyContentTempBean bean = new ReplyContentTempBean();
                bean.setCommentId(commentId);
                bean.setContent(content);
                replyContentList.add(bean);
            }
        }
    }

    /**
     * The record is keyed by the current user's id, not by the content id, so each user keeps at
     * most one saved listening record and every new playback replaces it. from decides whether id
     * is stored as a med-info id or parsed into a course id. label receives medInfoPic from both
     * callers.
     */
    private void saveLiveAudio(String id, Long uid, String label, String from, ArrayList<PlayMusicBean> mMusicList) {
        ListenerLiveAudioBean listenerLiveAudioBean = new ListenerLiveAudioBean();
        listenerLiveAudioBean.setId(userId);
        listenerLiveAudioBean.setAudioData(mMusicList);
        listenerLiveAudioBean.setAudioOrigin(from);
        listenerLiveAudioBean.setOwnerId(uid);
        if (from.equals("AUDIO_SOURCE_MED_INFO")) {
            listenerLiveAudioBean.setMedInfoId(id);
        } else if (from.equals("AUDIO_SOURCE_COURSE_AUDIO")) {
            listenerLiveAudioBean.setCourseId(Long.valueOf(id));
        }
        listenerLiveAudioBean.setLiveLabel(label);

        // Loading by user id first decides between update and insert, because inserting a second
        // record under the same key is not done.
        ListenerLiveAudioBean listenerLiveAudioBean1 = JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId);
        if (listenerLiveAudioBean1 != null) {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(listenerLiveAudioBean);
        } else {
            JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(listenerLiveAudioBean);
        }
    }

    @Override
    public void openContentPage(String id, Long authorId, Integer type, Integer subtype, String label, String title) {
        if (type != null) {
            switch (type) {
                case 1:
                    openCoursePage(subtype, authorId, Long.valueOf(id));
                    break;
                case 2:
                    view.showInfoDetailPage(authorId, id);
                    break;
                case 3:
                    // The arguments cross over. title is sent as the request's department, which
                    // is stored as publisher, and label is sent as its name, which is stored as
                    // title. official is fixed at 0 and the source at 1.
                    requestEdaDetail(id, 0, title, label, 1);
                    break;
            }
        }
    }

    /**
     * Picks an activity from the subtype. Subtype 1 chooses the anchor or listener live room
     * depending on whether the author is the current user, so authorId must be non-null in that
     * case. Subtypes 2 and 3 choose the recorded audio and video pages. A null or unmatched
     * subtype opens nothing.
     */
    private void openCoursePage(Integer subtype, Long authorId, Long courseId) {
        Class clazz = null;
        if (subtype != null) {
            if (subtype == 1) {// live
                if (authorId.equals(userId)) {//own
                    clazz = LiveRoomAnchorPerspectiveActivity.class;//主播端
                } else {
                    clazz = LiveRoomListenerPerspectiveActivity.class;//听众端
                }
            } else if (subtype == 2) {
                clazz = AnchorPerspectiveAudioActivity.class;//录播音频
            } else if (subtype == 3) {
                clazz = AnchorPerspectiveVideoActivity.class;//录播视频
            }
        }
        if (clazz != null) {
            view.showCourseDetailPage(clazz, authorId, courseId);
        }
    }

    /**
     * source is captured by the callback, and only source 1 shows the result. The only caller,
     * openContentPage, passes 1. official and the dto's collect status are passed to the view
     * along with the dto.
     */
    private void requestEdaDetail(String learningId, Integer official, String department, String name, int source) {
        EDADetailReqDto reqDto = new EDADetailReqDto();
        reqDto.setPublisher(department);
        reqDto.setLearningId(learningId);
        reqDto.setOfficial(official);
        reqDto.setTitle(name);
        subscriptions.add(model.loadEdaDetail(context, reqDto, new MainMenuCallbacks2.EDADetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto dto) {
                // A null dto is ignored without any message. Only onFailure shows an error.
                if (dto != null && source == 1) {
                    view.showPublishItemPage(dto, official, dto.getCollectStatus());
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
            }
        }));
    }

    @Override
    public void openInputBox(Integer type, String targetId, Integer position, String replyToName) {
        // type is unboxed by == 2, so a null type throws. The hint layout is shown before the input
        // layout.
        if (type == 2) {
            view.showHintLayout();
        }
        view.showInputLayout(type, targetId, position, replyToName);
    }

    @Override
    public void sendComment(String content, Integer from, String commentId, Integer pos) {
        LogUtils.d(TAG, "INPUT_CONTENT = " + content + "    pos = " + pos);
        view.showHintLayout();
        if (from != null && !TextUtils.isEmpty(content)) {
            // The formatted text is used both for the request and for the locally shown comment or
            // reply, so they always match.
            String contentTxt = StringHelper.formatInput(content);
            // The draft for this target is cleared to "" before sending. The entry stays in
            // replyContentList, so restoreDraft will not offer it again.
            saveDraft(commentId, "");
            view.updateOpenInputBtnTxt();
            if (from == 1) {
                //评论
                DynamicTxtCommentReqDto dto = new DynamicTxtCommentReqDto();
                dto.setComment(contentTxt);
                // On this branch the commentId parameter carries the feed id. It is also the key
                // whose draft was cleared above.
                dto.setFeedId(commentId);

                subscriptions.add(model.commentDynamic(context, dto, new MainMenuCallbacks2.DynamicCommentCallback() {
                    @Override
                    public void onSuccess(DynamicTxtCommentResDto dto) {
                        // Unlike replies, a top-level comment appears only after success. It is
                        // built from the server's comment id and time, falling back to the current
                        // time, plus the local user's name and avatar and zero likes.
                        if (dto != null && !TextUtils.isEmpty(dto.getCommentId())) {
                            DynamicTxtCommentListResDto newCommentDto = new DynamicTxtCommentListResDto();
                            newCommentDto.setLikeCount(0);
                            newCommentDto.setLike(0);
                            newCommentDto.setCommentId(dto.getCommentId());
                            newCommentDto.setCreateTime(dto.getCreateTime() == null ? System.currentTimeMillis() : dto.getCreateTime());
                            newCommentDto.setComment(contentTxt);
                            newCommentDto.setUserId(userId);
                            newCommentDto.setNickname(nickname);
                            newCommentDto.setAvatar(avatar);
                            // With a feed commentCount of 4, the count becomes 5 and 5 is passed
                            // to the view. If feedDto or its count is null, the view receives 0.
                            int commentCount = 0;
                            if (feedDto != null && feedDto.getCommentCount() != null) {
                                feedDto.setCommentCount(feedDto.getCommentCount() + 1);
                                commentCount = feedDto.getCommentCount();
                            }
                            view.showInsertCommentData(newCommentDto, commentCount);
                            if (feedDto != null) {
                                // Reports the new comment count under code 2 with the feed id and
                                // leaves the like fields null. likeFeed uses code 1 for like
                                // changes.
                                view.postRefresh(2,null,null,feedDto.getCommentCount(),feedDto.getFeedId(),null);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
            } else {
                // The reply is shown before the request is sent. If the map already holds [B] for
                // this comment, a new reply A gives [A, B], and that same list object is set on
                // the comment so the row reads it.
                RealTimeCommentBean realTimeCommentBean = new RealTimeCommentBean();
                realTimeCommentBean.setRealTimeCommentContent(contentTxt);
                realTimeCommentBean.setRealTimeCommentUserName(nickname);
                //更新adapter局部刷新
                if (pos != null && commentList != null && commentList.size() > pos) {
                    List<RealTimeCommentBean> tep = new ArrayList<>();
                    tep.add(realTimeCommentBean);
                    if (realTimeCommentMap.containsKey(commentList.get(pos).getCommentId())) {
                        tep.addAll(realTimeCommentMap.get(commentList.get(pos).getCommentId()));
                    }
                    realTimeCommentMap.put(commentList.get(pos).getCommentId(), tep);
                    commentList.get(pos).setRealTimeCommentBeanList(realTimeCommentMap.get(commentList.get(pos).getCommentId()));
                    view.showPartialRefresh(pos, commentList.get(pos));
                }
                DynamicTxtReplyCommentReqDto reqDto = new DynamicTxtReplyCommentReqDto();
                reqDto.setCommentId(commentId);
                reqDto.setComment(contentTxt);
                // This request's callbacks are empty, so nothing on screen changes after the
                // request, whatever its outcome.
                subscriptions.add(
                        model.replyDynamicComment(context, reqDto, new MainMenuCallbacks2.DynamicCommentCallback() {
                            @Override
                            public void onSuccess(DynamicTxtCommentResDto dto) {

                            }

                            @Override
                            public void onFailure(String msg) {

                            }

                            @Override
                            public void onTokenExpired() {

                            }

                            @Override
                            public void onComplete() {

                            }
                        })
                );
            }
        }
    }

    @Override
    public void showForwardList(String source) {
        view.showForwardData(forwardList, feedDto);
    }

    @Override
    public int getLikeIcon(Integer like) {
        return like != null && like == 1
                ? R.drawable.dynamic_txt_rewarded
                : R.drawable.dynamic_txt_unreward;
    }

    @Override
    public int getCommentLikeIcon(Integer like) {
        return like != null && like == 1
                ? R.drawable.dynamic_txt_comment_rewarded
                : R.drawable.dynamic_txt_comment_unreward;
    }

    @Override
    public void likeComment(String commentId, Integer like, Integer pos, Integer likeCount) {
        if (like != null) {
            DynamicTxtRewardCommentReqDto dto = new DynamicTxtRewardCommentReqDto();
            Integer doLike = like == 0 ? 1 : 0;
            dto.setLike(doLike);
            dto.setCommentId(commentId);
            int likeCount2 = 0;
            if (likeCount != null) {
                likeCount2 = like == 0 ? likeCount + 1 : likeCount - 1;
            }
            if (pos < commentList.size()) {
                commentList.get(pos).setLike(doLike);
                commentList.get(pos).setLikeCount(likeCount2);
                view.showPartialRefresh(pos, commentList.get(pos));
            }
            // The row has already been updated, and the empty callbacks leave it as it is.
            subscriptions.add(
                    model.rewardDynamicComment(context, dto, new MainMenuCallbacks2.FeedbackCallback() {
                        @Override
                        public void onRefresh() {

                        }

                        @Override
                        public void onTokenExpired() {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            );
        }

    }

    @Override
    public int getReplySummaryVisibility(Integer replyCount, String headName) {
        int size;
        // This is visible only when there is a head name and replyCount is greater than 0.
        if (!TextUtils.isEmpty(headName) && replyCount != null && replyCount > 0) {
            size = View.VISIBLE;
        } else {
            size = View.GONE;
        }
        return size;
    }

    @Override
    public void addComment(DynamicTxtCommentListResDto newCommentDto) {
        commentList.add(0, newCommentDto);
    }

    @Override
    public void likeFeed(String id, Integer like, Integer likeCount) {
        int tempFromStatus;
        DynamicTxtRewardReqDto dto = new DynamicTxtRewardReqDto();
        if (like != null) {
            LogUtils.d(TAG, "LIKE = " + like);
            Integer fromStatus = like == 0 ? 1 : 0;
            int likeCount2 = like == 0 ? likeCount + 1 : likeCount - 1;
            if (feedDto != null) {
                feedDto.setLike(fromStatus);
                feedDto.setLikeCount(likeCount2);
            }
            // Liking builds an entry for the current user and passes it to the view. rewardList
            // itself changes only through addReward and cancelReward.
            if (like == 0) {
                DynamicTxtRewardListResDto rewardListResDto = new DynamicTxtRewardListResDto();
                rewardListResDto.setCreateTime(System.currentTimeMillis());
                rewardListResDto.setUserId(userId);
                rewardListResDto.setAvatar(avatar);
                rewardListResDto.setNickname(nickname);
                view.updateTxtRewardStatus(fromStatus, likeCount2, rewardListResDto, feedDto);
            } else {
                // tempFromStatus holds the index of the current user's entry, or -1 if there is
                // none. With no entry, no removal is asked of the view, but the counts,
                // postRefresh and the request still go ahead.
                tempFromStatus = -1;
                for (int i = 0; i < rewardList.size(); i++) {
                    // Every reward entry must carry a non-null user id, since equals is called on
                    // it directly.
                    if (rewardList.get(i).getUserId().equals(userId)) {
                        tempFromStatus = i;
                        break;
                    }
                }
                if (tempFromStatus != -1) {
                    view.removeRewardUser(tempFromStatus, fromStatus, likeCount2, rewardList.get(tempFromStatus), feedDto);
                }
            }

            if (feedDto != null) {
                // The refresh carries the feed's new like status and count. It is skipped while no
                // feed is loaded, but the request below is still sent.
                view.postRefresh(1, feedDto.getLike(), feedDto.getLikeCount(), null, feedDto.getFeedId(), null);
            }
            dto.setFeedId(id);
            dto.setLike(fromStatus);
            subscriptions.add(
                    model.rewardDynamic(context, dto, new MainMenuCallbacks2.FeedbackCallback() {
                        @Override
                        public void onRefresh() {

                        }

                        @Override
                        public void onTokenExpired() {

                        }

                        @Override
                        public void onFailure(String msg) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }
    }

    @Override
    public void addReward(DynamicTxtRewardListResDto rewardListResDtos) {
        rewardList.add(0, rewardListResDtos);
    }

    @Override
    public void cancelReward(DynamicTxtRewardListResDto rewardListResDto) {
        if (rewardList.contains(rewardListResDto)) {
            rewardList.remove(rewardListResDto);
        }
    }

    @Override
    public void openForwardPage(AttentionSimilarToWeiboResDto dto) {
        view.showForwardPage(dto);
    }

    @Override
    public void onForwardPublished(String message, boolean hasComment, String commentId, Long createTime) {
        DynamicTxtForwardListResDto newForwardDto = new DynamicTxtForwardListResDto();
        newForwardDto.setCreateTime(System.currentTimeMillis());
        newForwardDto.setFeel(message);
        newForwardDto.setAvatar(avatar);
        newForwardDto.setNickname(nickname);
        newForwardDto.setUserId(userId);
        int count = 0;
        if (feedDto != null && feedDto.getRelayCount() != null) {
            feedDto.setRelayCount(feedDto.getRelayCount() + 1);
            count = feedDto.getRelayCount();
        }
        view.updateTxtForward(newForwardDto, count);
        if (hasComment) {
            DynamicTxtCommentListResDto newCommentDto = new DynamicTxtCommentListResDto();
            newCommentDto.setLikeCount(0);
            newCommentDto.setLike(0);
            newCommentDto.setCommentId(commentId);
            newCommentDto.setCreateTime(createTime == null ? System.currentTimeMillis() : createTime);
            newCommentDto.setComment(message);
            newCommentDto.setUserId(userId);
            newCommentDto.setNickname(nickname);
            newCommentDto.setAvatar(avatar);
            int commentCount = 0;
            if (feedDto != null && feedDto.getCommentCount() != null) {
                feedDto.setCommentCount(feedDto.getCommentCount() + 1);
                commentCount = feedDto.getCommentCount();
            }
            view.showInsertCommentData(newCommentDto, commentCount);
        }
    }

    @Override
    public void addForward(DynamicTxtForwardListResDto newForwardDto) {
        forwardList.add(0,newForwardDto);
    }

    @Override
    public int getLikeCountVisibility(Integer likeCount) {
        int visibility;
        if (likeCount != null && likeCount != 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        return visibility;
    }

    @Override
    public void openReplyDetail(DynamicTxtCommentListResDto dynamicTxtCommentListResDto) {
        //跳转页面 评论数＞0且有名字 ②实时评论条>0
        if ((dynamicTxtCommentListResDto != null
                && dynamicTxtCommentListResDto.getCommentCount() != null
                && dynamicTxtCommentListResDto.getCommentCount() > 0
                && !TextUtils.isEmpty(dynamicTxtCommentListResDto.getCommentNickname())) ||
                (dynamicTxtCommentListResDto != null
                        && dynamicTxtCommentListResDto.getRealTimeCommentBeanList() != null
                        && dynamicTxtCommentListResDto.getRealTimeCommentBeanList().size() > 0)) {
            view.showReplyDetailPage(dynamicTxtCommentListResDto.getCommentId());
        }
    }

    @Override
    public void scrollToTop() {
        view.showScrollToTop();
    }

    @Override
    public int getSelfVisibility(Long feedAuthorId) {
        return feedAuthorId != null && feedAuthorId.equals(userId) ? View.VISIBLE : View.GONE;
    }


    @Override
    public void showDeleteDialog(int position) {
        view.showDeleteHint(position);
    }

    @Override
    public void deleteComment(int pos) {
        LogUtils.d(TAG, "delete pos = " + pos);
        if (pos < commentList.size()) {
            String commentId = commentList.get(pos).getCommentId();
            if (commentList.get(pos).getUserId().equals(userId)) {
                // If the feed or its comment count is missing, deleting one's own comment does
                // nothing, and no request is sent.
                if (feedDto != null && feedDto.getCommentCount() != null) {
                    feedDto.setCommentCount(feedDto.getCommentCount() - 1);
                    view.showRemoveCommentData(pos, feedDto);
                    view.postRefresh(2, null, null, feedDto.getCommentCount(), feedDto.getFeedId(), null);
                    DynamicTxtDeleteReqDto dto = new DynamicTxtDeleteReqDto();
                    dto.setCommentId(commentId);
                    subscriptions.add(
                            model.deleteDynamic(context, dto, new MainMenuCallbacks2.FeedbackCallback() {
                                @Override
                                public void onRefresh() {

                                }

                                @Override
                                public void onTokenExpired() {

                                }

                                @Override
                                public void onFailure(String msg) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            })
                    );
                }
            } else {
                view.refreshCommentData(pos);
            }
        }

    }

    @Override
    public void showCommentList(String source) {
        view.showCommentData(commentList, feedDto);
    }

    @Override
    public void showRewardList(String source) {
        view.showRewardData(rewardList, feedDto);
    }

    @Override
    public String formatActionTime(Long createTime, int source) {
        return DateUtil.formatTime(createTime) + (source == 1 ? " 转发" : " 赞过");
    }

    @Override
    public void loadDynamicDetail(String id, int source) {
        rewardList.clear();
        forwardList.clear();
        commentList.clear();
        realTimeCommentMap.clear();
        subscriptions.add(
                model.loadDynamicDetail(context, id, new MainMenuCallbacks2.DynamicTxtCallback() {
                    @Override
                    public void onSuccess(DynamicTxtShowBean responseDto) {
                        // A null response or a missing dynamic dto shows the empty page. Otherwise
                        // feedDto and the main section are set first, then each non-empty list is
                        // filled and its cursor becomes the createTime of its last item.
                        if (responseDto != null) {
                            if (responseDto.getDynamicDto() != null) {
                                feedDto = responseDto.getDynamicDto();
                                view.showMainData(feedDto);
                                if (responseDto.getForwardListResDtos() != null && responseDto.getForwardListResDtos().size() > 0) {
                                    forwardList.addAll(responseDto.getForwardListResDtos());
                                    forwardCursorTime = forwardList.get(forwardList.size() - 1).getCreateTime();
                                }
                                if (responseDto.getCommentListResDtos() != null && responseDto.getCommentListResDtos().size() > 0) {
                                    commentList.addAll(responseDto.getCommentListResDtos());
                                    commentCursorTime = commentList.get(commentList.size() - 1).getCreateTime();
                                }
                                if (responseDto.getRewardListResDtos() != null && responseDto.getRewardListResDtos().size() > 0) {
                                    rewardList.addAll(responseDto.getRewardListResDtos());
                                    rewardCursorTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                                }
                                // source picks which list the view shows: 1 for forwards, 2 for
                                // comments and 3 for rewards. Any other value falls back to
                                // forwards.
                                switch (source) {
                                    case 1:
                                        view.showForwardData(forwardList,feedDto);
                                        break;
                                    case 2:
                                        view.showCommentData(commentList,feedDto);
                                        break;
                                    case 3:
                                        view.showRewardData(rewardList, feedDto);
                                        break;
                                    default:
                                        view.showForwardData(forwardList,feedDto);
                                        break;
                                }
                            } else {
                                view.showNullDataPage();
                            }
                        } else {
                            view.showNullDataPage();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Failure code 1001 shows the full error page, and any other code shows
                        // the message only.
                        if (code == 1001) {
                            view.showErrorPage();
                        } else {
                            view.showErrorMsg(msg);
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
                })
        );
    }

    @Override
    public void refreshRewards(String feedId) {
        subscriptions.add(
                model.loadDynamicRewards(context, feedId, null, new MainMenuCallbacks2.DynamicTxtCallback() {
                    @Override
                    public void onSuccess(DynamicTxtShowBean responseDto) {


                        if (responseDto != null && responseDto.getRewardListResDtos() != null && responseDto.getRewardListResDtos().size() > 0) {
                            rewardList.clear();
                            rewardList.addAll(responseDto.getRewardListResDtos());
                            rewardCursorTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                        }
                        // Only the refresh methods replace feedDto from the response. The
                        // load-more methods show the response's dto without storing it.
                        if (responseDto != null && responseDto.getDynamicDto() != null) {
                            feedDto = responseDto.getDynamicDto();
                            view.showRewardData(rewardList, responseDto.getDynamicDto());
                            view.showMainData(responseDto.getDynamicDto());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorPage();
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void loadMoreRewards(String feedId) {
        subscriptions.add(
                model.loadDynamicRewards(context, feedId, rewardCursorTime, new MainMenuCallbacks2.DynamicTxtCallback() {
                    @Override
                    public void onSuccess(DynamicTxtShowBean responseDto) {
                        if (responseDto != null && responseDto.getRewardListResDtos() != null && responseDto.getRewardListResDtos().size() > 0) {
                            rewardList.addAll(responseDto.getRewardListResDtos());
                            rewardCursorTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                        }
                        if (responseDto != null && responseDto.getDynamicDto() != null) {
                            view.showRewardData(rewardList, responseDto.getDynamicDto());
                            view.showMainData(responseDto.getDynamicDto());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorPage();
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void refreshForwards(String feedId) {
        subscriptions.add(
                model.loadDynamicDetailPaged(context, feedId, null, new MainMenuCallbacks2.DynamicTxtCallback() {
                    @Override
                    public void onSuccess(DynamicTxtShowBean responseDto) {
                        if (responseDto != null && responseDto.getForwardListResDtos() != null && responseDto.getForwardListResDtos().size() > 0) {
                            forwardList.clear();
                            forwardList.addAll(responseDto.getForwardListResDtos());
                            forwardCursorTime = forwardList.get(forwardList.size() - 1).getCreateTime();
                        }
                        if (responseDto != null && responseDto.getDynamicDto() != null) {
                            feedDto = responseDto.getDynamicDto();
                            view.showForwardData(forwardList, responseDto.getDynamicDto());
                            view.showMainData(responseDto.getDynamicDto());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorPage();
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void loadMoreForwards(String feedId) {

        subscriptions.add(
                model.loadDynamicDetailPaged(context, feedId, forwardCursorTime, new MainMenuCallbacks2.DynamicTxtCallback() {
                    @Override
                    public void onSuccess(DynamicTxtShowBean responseDto) {
                        if (responseDto != null && responseDto.getForwardListResDtos() != null && responseDto.getForwardListResDtos().size() > 0) {
                            forwardList.addAll(responseDto.getForwardListResDtos());
                            forwardCursorTime = forwardList.get(forwardList.size() - 1).getCreateTime();
                        }
                        if (responseDto != null && responseDto.getDynamicDto() != null) {
                            view.showForwardData(forwardList, responseDto.getDynamicDto());
                            view.showMainData(responseDto.getDynamicDto());
                        }

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorPage();
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public int getReplyHolderVisibility(Integer commentCount, String commentNickName, List<RealTimeCommentBean> realTimeCommentBeanList) {

        return (commentCount != null && commentCount > 0 && !TextUtils.isEmpty(commentNickName)) || (realTimeCommentBeanList != null && realTimeCommentBeanList.size() > 0) ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getRealTimeVisibility(List<RealTimeCommentBean> realTimeCommentBeanList) {
        int size;
        if (realTimeCommentBeanList != null && realTimeCommentBeanList.size() > 0) {
            size = View.VISIBLE;
        } else {
            size = View.GONE;
        }

        return size;
    }

    @Override
    public void refreshComments(String feedId) {
        realTimeCommentMap.clear();
        subscriptions.add(
                model.loadDynamicComments(context, feedId, null, new MainMenuCallbacks2.DynamicTxtCallback() {
                    @Override
                    public void onSuccess(DynamicTxtShowBean responseDto) {
                        if (responseDto != null && responseDto.getCommentListResDtos() != null && responseDto.getCommentListResDtos().size() > 0) {
                            commentList.clear();
                            commentList.addAll(responseDto.getCommentListResDtos());
                            commentCursorTime = commentList.get(commentList.size() - 1).getCreateTime();
                        }
                        if (responseDto != null && responseDto.getDynamicDto() != null) {
                            feedDto = responseDto.getDynamicDto();
                            view.showCommentData(commentList, responseDto.getDynamicDto());
                            view.showMainData(responseDto.getDynamicDto());
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorPage();
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void loadMoreComments(String feedId) {
        subscriptions.add(
                model.loadDynamicComments(context, feedId, commentCursorTime, new MainMenuCallbacks2.DynamicTxtCallback() {
                    @Override
                    public void onSuccess(DynamicTxtShowBean responseDto) {

                        if (responseDto != null && responseDto.getCommentListResDtos() != null && responseDto.getCommentListResDtos().size() > 0) {
                            commentList.addAll(responseDto.getCommentListResDtos());
                            commentCursorTime = commentList.get(commentList.size() - 1).getCreateTime();
                        }
                        if (responseDto != null && responseDto.getDynamicDto() != null) {
                            view.showCommentData(commentList, responseDto.getDynamicDto());
                            view.showMainData(responseDto.getDynamicDto());
                        }

                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorPage();
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public String formatPublishTime(Long timestamp, Integer source) {

        return source != null ? DateUtil.formatTime(timestamp) + (source == 1 ? " 发布" : " 转发") : "";
    }

    @Override
    public int getFeelVisibility(String feel) {
        return TextUtils.isEmpty(feel) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getRelaysVisibility(List<CommentUserInfo> userList) {
        return userList != null && userList.size() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getPlayIconVisibility(List<PlayableAttrsDto> audioList) {
        return audioList != null && audioList.size() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getCourseTypeIconVisibility(List<PlayableAttrsDto> playBeans, Integer subtype, Integer type) {
        // This is visible only when there are no playable items and type equals 1.
        return (playBeans == null || playBeans.size() == 0) && type != null && type == 1 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getVisibility(Integer type) {
        return type != null && type == 2 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getCourseTypeIconRes(Integer subtype) {
        int iconRes = 0;
        if (subtype != null) {
            switch (subtype) {
                case 1:
                    iconRes = R.drawable.course_type_live_round_label_icon;//直播
                    break;
                case 2:
                    iconRes = R.drawable.course_type_audio_round_label_icon;//录播音频
                    break;
                case 3:
                    iconRes = R.drawable.course_type_video_round_label_icon;//录播视频
                    break;
            }
        }
        return iconRes;
    }

    @Override
    public void playMusic(MusicServiceBean bean, int adapter_pos) {
        if (bean != null) {
            String fkId = bean.origin;
            if (adapter_pos < bean.song_list.size()) {
                PlayMusicBean item = bean.song_list.get(adapter_pos);
                if (item != null) {
                    String msgId = item.msgId;
                    currentMsgId = msgId;
                    LogUtils.d("tag", "currentMsgId = " + currentMsgId);
                    boolean isContained = false;
                    if (feedDto.getCtAttrs() != null && feedDto.getCtAttrs().size() > 0) {
                        for (PlayableAttrsDto dto : feedDto.getCtAttrs()) {
                            LogUtils.d("tag", "id in playUrls = " + dto.getUniqueId());
                            if (!TextUtils.isEmpty(dto.getUniqueId()) && dto.getUniqueId().equals(currentMsgId)) {
                                isContained = true;
                                feedDto.setPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                                break;
                            }
                        }
                    }

                    LogUtils.d("tag", "isContained =" + isContained);
                    if (isContained) {
                        view.updatePlayIcon(feedDto);
                    }
                }
            }
        }
    }

    @Override
    public void updatePlayStatus(String msgId, int status) {
        LogUtils.d("tag", "currentMsgId = " + msgId);
        currentMsgId = msgId;
        boolean isContained = false;
        if (feedDto.getCtAttrs() != null && feedDto.getCtAttrs().size() > 0) {
            for (PlayableAttrsDto dto : feedDto.getCtAttrs()) {
                LogUtils.d("tag", "id in playUrls = " + dto.getUniqueId());
                if (!TextUtils.isEmpty(dto.getUniqueId()) && dto.getUniqueId().equals(currentMsgId)) {
                    isContained = true;
                    feedDto.setPlayStatus(status);
                    break;
                }
            }
        }

        LogUtils.d("tag", "isContained =" + isContained);
        view.updatePlayIcon(feedDto);
    }

    @Override
    public void playMusicWithInfo(MusicServiceBean bean, int adapter_pos, String id, Long authorId, Integer type, Integer subtype, String label, String title, List<PlayableAttrsDto> playableAttrsList, String medInfoPic) {
        if (bean != null) {
            String fkId = bean.origin;
            if (adapter_pos < bean.song_list.size()) {
                PlayMusicBean item = bean.song_list.get(adapter_pos);
                if (item != null) {
                    String msgId = item.msgId;
                    LogUtils.d("tag", "fkId = " + msgId);
                    boolean isContained = false;
                    if (playableAttrsList != null && playableAttrsList.size() > 0) {
                        for (PlayableAttrsDto dto : playableAttrsList) {
                            if (!TextUtils.isEmpty(dto.getUniqueId()) && dto.getUniqueId().equals(msgId)) {
                                isContained = true;
                                break;
                            }
                        }
                    }

                    if (isContained) {
                        // playStatus 259 sends 280 and 255 sends 259. Any other status sends
                        // nothing.
                        if (MusicService.playStatus == 259) {
                            view.showPlayBarPage(280, "");
                        } else if (MusicService.playStatus == 255) {
                            view.showPlayBarPage(259, "");
                        }
                    } else {
                        if (playableAttrsList != null && playableAttrsList.size() > 0) {
                            if (type != null) {
                                if (type == 1 && subtype != null && subtype == 2) {
                                    playCourseAudio(id, authorId, playableAttrsList, label, medInfoPic);
                                } else if (type == 2) {
                                    playMedInfoAudio(id, authorId, playableAttrsList, label, medInfoPic);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getIconRes(int status) {
        return status == 1 ? R.drawable.module_item_pause : R.drawable.module_item_play;
    }
}
