/*
 * Drives a feed's comment list. It loads pages from the repository, keeps them in a local list and
 * pages onward by the create time of the last loaded comment. Likes, deletions and replies are
 * shown in the view first and then sent with no-op callbacks. Replies sent during the session are
 * kept per comment id until the next full load, and unsent reply text is kept as a draft per
 * comment id. Every request subscription joins one CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2.DynamicCommentCallback;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2.DynamicTxtCommentListCallback;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2.FeedbackCallback;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtDeleteReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtListReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtReplyCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;
import com.jalvevel.med.mainmenu.data.bean.ReplyContentTempBean;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentReplyDetailPresenter implements CommentListContract.Presenter {

    private final CommentListContract.View2 view;

    private final MainMenuRepository3 repository;

    private final Context context;

    private CompositeSubscription disposables;

    /**
     * The view receives this same list from showData, showMoreData and showRefreshData. The
     * positions given to deleteComment, likeComment and sendComment index into it.
     */
    private List<DynamicTxtCommentListResDto> comments = new ArrayList<>();

    /**
     * Holds at most one entry per comment id, because saveReplyDraft updates a matching entry in
     * place instead of adding another.
     */
    private List<ReplyContentTempBean> replyDrafts = new ArrayList<>();

    /**
     * Paging cursor. It holds the create time of the last element in comments and is null until a
     * non-empty page arrives. loadMore sends it as lastTime.
     */
    private Long lastCreateTime;

    //用于存储评论列表变化情况
    private Map<String, List<RealTimeCommentBean>> realTimeComments = new HashMap<>();

    private String feedId;

    private Long userId;

    private String nickname;

    private String avatar;
    public CommentReplyDetailPresenter(CommentListContract.View2 view,
                                  MainMenuRepository3 repository,
                                  Context context,
                                  String feedId) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        disposables = new CompositeSubscription();

        // If nothing is stored, the defaults apply, so userId is 0 and nickname and avatar are
        // empty.
        userId = (Long)  SpUtils.get(context, "USER_ID", 0L);
        nickname = (String) SpUtils.get(context, "UER_NICKNAME", "");
        avatar = (String) SpUtils.get(context, "USER_AVATAR", "");

        view.setPresenter(this);
        this.feedId = feedId;
    }

    @Override
    public void loadComments() {

        realTimeComments.clear();

        DynamicTxtListReqDto reqDto = new DynamicTxtListReqDto();
        reqDto.setFeedId(feedId);
        disposables.add(repository.loadDynamicCommentList(context, reqDto, new DynamicTxtCommentListCallback() {
            @Override
            public void onSuccess(List<DynamicTxtCommentListResDto> data) {

                // A non-empty page replaces the list and moves the cursor. An empty or null page
                // leaves the earlier comments in place and still shows them.
                if (data != null && data.size() > 0) {
                    comments.clear();
                    comments.addAll(data);
                    lastCreateTime = comments.get(comments.size() - 1).getCreateTime();
                    view.showData(comments);
                }else {
                    view.showData(comments);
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
    public void loadMore() {
        DynamicTxtListReqDto reqDto = new DynamicTxtListReqDto();
        reqDto.setFeedId(feedId);
        // If no page has loaded yet, the cursor is still null when this request is sent.
        reqDto.setLastTime(lastCreateTime);
        disposables.add(repository.loadDynamicCommentList(context, reqDto, new DynamicTxtCommentListCallback() {
            @Override
            public void onSuccess(List<DynamicTxtCommentListResDto> data) {

                if (data != null && data.size() > 0) {
                    // On an empty page the cursor does not move, so the next loadMore asks for the
                    // same lastTime again. showMoreData is called in every case.
                    comments.addAll(data);
                    lastCreateTime = comments.get(comments.size() - 1).getCreateTime();
                }

                view.showMoreData(comments);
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
    public void refreshComments() {

        // Reloads like loadComments but always reports through showRefreshData, even when the
        // page is empty.
        realTimeComments.clear();

        DynamicTxtListReqDto reqDto = new DynamicTxtListReqDto();
        reqDto.setFeedId(feedId);
        disposables.add(repository.loadDynamicCommentList(context, reqDto, new DynamicTxtCommentListCallback() {
            @Override
            public void onSuccess(List<DynamicTxtCommentListResDto> data) {

                if (data != null && data.size() > 0) {
                    comments.clear();
                    comments.addAll(data);
                    lastCreateTime = comments.get(comments.size() - 1).getCreateTime();
                }

                view.showRefreshData(comments);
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
    public void openUserPage(Long targetUserId) {

        // The comparison uses long values because Long objects outside the small boxed cache are
        // not equal by ==. A null targetUserId throws here.
        if (userId.longValue() == targetUserId.longValue()) {
            view.showUserSelfHomePage(targetUserId);
        }else {
            view.showUserPage(targetUserId);
        }


    }

    @Override
    public void openCommentReplyDetail(String commentId) {
        view.showCommentReplyDetailPage(commentId);
    }

    @Override
    public void scrollToTop() {
        view.showBackToTopPage();
    }


    @Override
    public void showReplyInput(Integer type, String targetId, String replyToName, Integer position) {
        // A null type throws on unboxing. Type 2 shows the hint layout first and then opens the
        // input like the other types.
        if (type == 2) {
            view.showHintLayout();
        }
        view.showInputLayout(type, targetId, replyToName, position);
    }

    @Override
    public void deleteComment(int position) {

        // Only the current user's own comment can be deleted, and a position past the end is
        // ignored. The row is removed in the view before the request is sent, and because the
        // callbacks do nothing, the removal stays whatever the server answers. The comments list
        // here is not changed.
        if (position < comments.size() && comments.get(position).getUserId().equals(userId)) {
            String targetId = comments.get(position).getCommentId();

            view.showRemoveCommentData(position);
            view.postRefresh(5, null, null, null, feedId, null);

            DynamicTxtDeleteReqDto reqDto = new DynamicTxtDeleteReqDto();
            reqDto.setCommentId(targetId);
            disposables.add(repository.deleteDynamic(context, reqDto, new FeedbackCallback() {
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
    public int getRewardIconRes(Integer like) {
        // Only a like value of exactly 1 counts as liked. Null and any other value get the unliked
        // icon.
        if (like == null || like != 1) {
            return R.drawable.dynamic_txt_comment_unreward;
        }else {
            return R.drawable.dynamic_txt_comment_rewarded;
        }
    }

    @Override
    public int getReplyVisibility(Integer likeCount) {
        // A null like count is treated as zero.
        return likeCount == null || likeCount == 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int getSelfVisibility(Long targetId) {
        // Shown only when the id matches the current user's id, so a null id is hidden.
        return targetId != null && targetId.equals(userId) ? View.VISIBLE : View.GONE;
    }



    @Override
    public void likeComment(String commentId, Integer isLike, Integer position, Integer count) {
        // Toggles the like state. isLike 0 sends like 1 and adds one to the count, and any other
        // non-null value sends 0 and subtracts one. For example, isLike 0 with count 4 gives type
        // 1 and newCount 5. A null count gives 0, and a null isLike does nothing at all.
        if (isLike != null) {
            int type;
            int newCount = 0;
            if (isLike == 0) {
                type = 1;
                if (count != null) {
                    newCount = count + 1;
                }
            } else {
                type = 0;
                if (count != null) {
                    newCount = count - 1;
                }
            }

            // A position past the end skips the local update, but the request is still sent. A
            // null position throws on unboxing.
            if (position < comments.size()) {
                comments.get(position).setLike(type);
                comments.get(position).setLikeCount(newCount);
                view.showPartialRefresh(position, comments.get(position));
            }

            DynamicTxtRewardCommentReqDto reqDto = new DynamicTxtRewardCommentReqDto();
            reqDto.setCommentId(commentId);
            reqDto.setLike(type);
            disposables.add(repository.rewardDynamicComment(context, reqDto, new FeedbackCallback() {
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
    public int getReplyHolderVisibility(Integer replyCount, String headName, List<RealTimeCommentBean> realTimeCommentBeanList) {
        // Visible when the server reports replies with a head name, or otherwise when there is at
        // least one local reply.
        if (replyCount == null || replyCount <= 0 || TextUtils.isEmpty(headName)) {

            if (realTimeCommentBeanList != null && realTimeCommentBeanList.size() > 0) {
                return View.VISIBLE;
            }

            return View.GONE;
        }else {
            return View.VISIBLE;
        }
    }

    @Override
    public int getLocalRepliesVisibility(List<RealTimeCommentBean> realTimeCommentBeanList) {
        if (realTimeCommentBeanList != null && realTimeCommentBeanList.size() > 0) {
            return View.VISIBLE;
        }

        return View.GONE;
    }

    /**
     * This uses only the server's reply count and head name, and local replies do not affect it.
     */
    @Override
    public int getReplySummaryVisibility(Integer replyCount, String headName) {
        if (replyCount == null || replyCount <= 0 || TextUtils.isEmpty(headName)) {
            return View.GONE;
        }else {
            return View.VISIBLE;
        }
    }

    @Override
    public void sendComment(String content, Integer type, String commentId, Integer position) {



        LogUtils.d(EventBus.TAG, "INPUT_CONTENT = " + content + "    pos = " + position);
        // The hint layout is restored before the input is checked, so an empty submission also
        // resets the input area.
        view.showHintLayout();

        // A null type or empty content returns before the draft is cleared or anything is sent.
        if (type == null || TextUtils.isEmpty(content)) {
            return;
        }
        // The trimmed text is used both in the request and in the locally shown entry.
        final String reReplaceStr = StringHelper.trimAndReplaceNewlines(content);

        // Marks the draft for this id as empty once sent. restoreReplyDraft skips empty drafts, so the
        // sent text is not restored.
        saveReplyDraft(commentId, "");

        // For type 1 the commentId argument is sent as the feed id of a new top-level comment.
        if (type == 1) {
            //评论动态
            DynamicTxtCommentReqDto reqDto = new DynamicTxtCommentReqDto();
            reqDto.setComment(reReplaceStr);
            reqDto.setFeedId(commentId);

            disposables.add(repository.commentDynamic(context, reqDto, new DynamicCommentCallback() {
                @Override
                public void onSuccess(DynamicTxtCommentResDto data) {

                    // A local row is built only when the server returns a comment id. It starts
                    // with zero likes, the current time and the cached profile, and it is inserted
                    // at view index 0 without being added to comments.
                    if (data != null && !TextUtils.isEmpty(data.getCommentId())) {

                        DynamicTxtCommentListResDto bean = new DynamicTxtCommentListResDto();
                        bean.setLikeCount(0);
                        bean.setLike(0);
                        bean.setCommentId(data.getCommentId());
                        bean.setCreateTime(System.currentTimeMillis());
                        bean.setComment(reReplaceStr);
                        bean.setUserId(userId);
                        bean.setNickname(nickname);
                        bean.setAvatar(avatar);

                        view.showInsertCommentData(bean, 0);
                        view.postRefresh(4, null, null, null, feedId, null);
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    view.showErrorMsg(errorMsg);
                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onComplete() {

                }
            }));


        }else {
            //回复某人评论


            RealTimeCommentBean bean = new RealTimeCommentBean();
            bean.setRealTimeCommentContent(reReplaceStr);
            bean.setRealTimeCommentUserName(nickname);
            if (position != null && comments != null && comments.size() > position) {

                List<RealTimeCommentBean> list = new ArrayList<>();
                list.add(bean);

                if (realTimeComments.containsKey(comments.get(position).getCommentId())) {
                    List<RealTimeCommentBean> innerList = realTimeComments.get(comments.get(position).getCommentId());
                    list.addAll(innerList);
                }

                realTimeComments.put(comments.get(position).getCommentId(), list);
                // The same list object is set on the comment, so the refreshed row shows every
                // local reply.
                comments.get(position).setRealTimeCommentBeanList(realTimeComments.get(comments.get(position).getCommentId()));
                view.showPartialRefresh(position, comments.get(position));
            }


            // The request is sent with the commentId argument even when the position check above
            // fails.
            DynamicTxtReplyCommentReqDto reqDto = new DynamicTxtReplyCommentReqDto();
            reqDto.setCommentId(commentId);
            reqDto.setComment(reReplaceStr);

            disposables.add(repository.replyDynamicComment(context, reqDto, new DynamicCommentCallback() {
                @Override
                public void onSuccess(DynamicTxtCommentResDto data) {

                }

                @Override
                public void onFailure(String errorMsg) {

                }

                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onComplete() {

                }
            }));
        }

    }

    @Override
    public void showDeleteDialog(int position) {
        view.showDeleteHint(position);
    }

    @Override
    public void restoreReplyDraft(String commentId) {
        // Shows the first draft whose id matches and whose content is not empty. Stored ids are
        // never empty because saveReplyDraft rejects them, so getCommentId is safe to compare.
        if (replyDrafts.size() > 0 && !TextUtils.isEmpty(commentId)) {
            for (ReplyContentTempBean item : replyDrafts) {
                if (item.getCommentId().equals(commentId) && !TextUtils.isEmpty(item.getContent())) {
                    view.showAutoInputPage(item.getContent());
                    break;
                }
            }
        }

    }

    @Override
    public void saveReplyDraft(String commentId, String comment) {
        // Drafts without an id are dropped. A null comment is stored as given.
        if (TextUtils.isEmpty(commentId)) {
            return;
        }
        LogUtils.d("TAG", "commentId = " + commentId + "  lastContent = " + comment);
        boolean isContained = false;
        for (ReplyContentTempBean item : replyDrafts) {
            if (item.getCommentId().equals(commentId)) {
                item.setContent(comment);
                isContained = true;
                break;
            }
        }
        LogUtils.d("TAG", "isContained = " + isContained);
        if (!isContained) {
            ReplyContentTempBean reply = new ReplyContentTempBean();
            reply.setCommentId(commentId);
            reply.setContent(comment);
            replyDrafts.add(reply);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes all pending requests, so their callbacks no longer run, and it leaves
        // the container usable for later requests.
        disposables.clear();
    }
}
