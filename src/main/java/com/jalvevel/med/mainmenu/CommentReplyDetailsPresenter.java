/*
 * Drives the screen that shows one comment and its replies. It loads them through the repository
 * and keeps the replies in replyList, which the view's row positions index into. Likes and deletes
 * update the view before their requests are sent. Unsent reply text is kept per target id in
 * memory. Every request subscription goes into compositeSubscription, and onStop cancels them all.
 * The constructor registers the presenter with the view, and later calls come from the view
 * through the contract.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsListItem;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsReqDto;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;
import com.jalvevel.med.mainmenu.data.bean.DeleteCommentReplyReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtReplyCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.ReplyContentTempBean;
import com.jalvevel.med.mainmenu.data.bean.RewardCommentReplyReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentReplyDetailsPresenter implements CommentReplyDetailContract.CommentReplyDetailListener {

    private final CommentReplyDetailContract.CommentReplyDetailView view;
    private final MainMenuRepository3  model;
    private final Context context;
    /**
     * Collects the subscription of each request started here, so that onStop can cancel all of
     * them together.
     */
    private CompositeSubscription compositeSubscription;
    private CommentReplyDetailsResDto commentDetail;
    /**
     * Read once in the constructor from shared preferences, defaulting to 0L. It is compared with
     * reply authors to decide self-only actions and which profile page to open.
     */
    private Long currentUserId;
    private String commentId;
    private String userNickname;
    private String userAvatar;
    /**
     * Working list of the loaded replies. After a load it is handed to commentDetail as its reply
     * list. Positions passed to likeReply and deleteComment index into it.
     */
    private List<CommentReplyDetailsListItem> replyList = new ArrayList<>();
    /**
     * Reply drafts held in memory, with one entry per target id as kept by saveReplyDraft. They
     * last only as long as this presenter.
     */
    private List<ReplyContentTempBean> replyContentTemps = new ArrayList<>();
    /**
     * Reads the signed-in user's id, nickname and avatar from shared preferences, using empty
     * defaults. commentId is assigned after setPresenter, so it is still null if the view starts a
     * load from inside that call.
     */
    public CommentReplyDetailsPresenter(CommentReplyDetailContract.CommentReplyDetailView view, MainMenuRepository3 model, Context context,String commentId_) {
        this.view = view;
        this.model = model;
        this.context = context;
        compositeSubscription = new CompositeSubscription();
        currentUserId = (Long) SpUtils.get(context, "USER_ID", 0L);
        userNickname = (String) SpUtils.get(context, "UER_NICKNAME","");
        userAvatar = (String) SpUtils.get(context,"USER_AVATAR","");
        view.setPresenter(this);
        commentId = commentId_;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear cancels in-flight requests so their callbacks stop reaching the view. Unlike
        // unsubscribe, it leaves the CompositeSubscription usable for later requests.
        compositeSubscription.clear();
    }

    @Override
    public int getSelfVisibility(Long userId) {
        // Only the current user's own items are visible. A null id or any other id hides them.
        if(userId != null && userId.equals(currentUserId)){
            return View.VISIBLE;
        }else {
            return View.GONE;
        }
    }

    @Override
    public int getReplyVisibility(Integer likeCount) {
        // Both null and 0 hide the like count. Every other value, negatives included, shows it.
        if(likeCount != null && likeCount != 0){
            return View.VISIBLE;
        }else{
            return View.GONE;
        }
    }

    @Override
    public int getRewardVisibility(Integer rewardState) {

        // Returns a drawable resource id using the same mapping as getRewardIconRes. A state of 1
        // gives the rewarded icon, and null or any other value gives the unrewarded one.
        if(rewardState != null && rewardState == 1){
            return  R.drawable.dynamic_txt_comment_rewarded;
        }else {
            return R.drawable.dynamic_txt_comment_unreward;
        }
    }

    @Override
    public int getRewardIconRes(Integer rewardState) {
        if(rewardState != null && rewardState == 1){
            return  R.drawable.dynamic_txt_comment_rewarded;
        }else {
            return R.drawable.dynamic_txt_comment_unreward;
        }
    }

    @Override
    public void showDeleteDialog(String replyCommentId,int pos) {
        // Only asks the view to confirm. Nothing is deleted here.
        view.showDeleteHint(replyCommentId,pos);
    }

    @Override
    public void sendComment(String comment,Integer type,String replyCommentId,Integer pos) {
        LogUtils.d(EventBus.TAG,"INPUT_CONTENT = " + comment + "    pos = " + pos);
        // The hint layout is restored before the empty check, so an empty submit also brings it
        // back.
        view.showHintLayout();
        if(TextUtils.isEmpty(comment)){return;}

        // The same trimmed text is sent and used for the local item, so the shown reply matches
        // what the server received.
        final String trimmedComment = StringHelper.trimAndReplaceNewlines(comment);
        // Clears the saved draft for this target before the request starts, so a failed send
        // leaves no draft to restore.
        saveReplyDraft(replyCommentId,"");
        DynamicTxtReplyCommentReqDto reqDto = new DynamicTxtReplyCommentReqDto();
        // The reply targets replyCommentId, not the screen's own commentId.
        reqDto.setCommentId(replyCommentId);
        reqDto.setComment(trimmedComment);
        compositeSubscription.add(model.replyDynamicComment(context, reqDto, new MainMenuCallbacks2.DynamicCommentCallback() {
            @Override
            public void onSuccess(DynamicTxtCommentResDto result) {
                // A reply is shown only when the server returns a new comment id. The item is
                // built locally from the sent text and the stored profile, with zero likes and the
                // device time, and is inserted at position 0.
                if(result != null && !TextUtils.isEmpty(result.getCommentId())){
                    CommentReplyDetailsListItem commentBean = new CommentReplyDetailsListItem();

                    commentBean.setLikeCount(0);
                    commentBean.setLike(0);
                    commentBean.setCommentId(result.getCommentId());
                    commentBean.setCreateTime(System.currentTimeMillis());
                    commentBean.setComment(trimmedComment);
                    commentBean.setUserId(currentUserId);
                    commentBean.setNickname(userNickname);
                    commentBean.setAvatar(userAvatar);
                    view.showInsertCommentData(commentBean,0);
                }

            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {

            }
        }));
    }


    @Override
    public void openUserPage(View view, Long userId) {
        // Both ids are unboxed, so userId must not be null. Comparing the long values avoids the
        // reference comparison two Long objects would otherwise get.
        if (currentUserId == userId.longValue()) {
            this.view.showUserSelfHomePage(userId);
        } else {
            this.view.showUserPage(userId);
        }

    }

    @Override
    public void loadComments() {
        CommentReplyDetailsReqDto reqDto = new CommentReplyDetailsReqDto();
        reqDto.setCommentId(commentId);
        compositeSubscription.add(model.loadCommentReplies(context, reqDto, new MainMenuCallbacks2.CommentReplyDetailsCallback() {
            @Override
            public void onSuccess(CommentReplyDetailsResDto result) {
                if (result != null) {
                    commentDetail = result;
                    // replyList is refilled rather than replaced, so the instance the presenter
                    // indexes into stays the same. A null reply list in the response becomes the
                    // empty replyList.
                    replyList.clear();
                    if(commentDetail.getReplyComments() == null){
                        commentDetail.setReplyComments(replyList);
                    }else{
                        replyList.addAll(commentDetail.getReplyComments());
                    }

                    commentDetail.setReplyComments(replyList);
                    view.showData(commentDetail);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                // Token expiry sends the user to the login page.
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
        CommentReplyDetailsReqDto reqDto = new CommentReplyDetailsReqDto();
        reqDto.setCommentId(commentId);
        compositeSubscription.add(model.loadCommentReplies(context, reqDto, new MainMenuCallbacks2.CommentReplyDetailsCallback() {
            @Override
            public void onSuccess(CommentReplyDetailsResDto result) {
                if (result != null) {
                    commentDetail = result;
                    replyList.clear();
                    if(commentDetail.getReplyComments() == null){
                        commentDetail.setReplyComments(replyList);
                    }else{
                        replyList.addAll(commentDetail.getReplyComments());
                    }

                    commentDetail.setReplyComments(replyList);
                    view.showRefreshData(commentDetail);
                } else {
                    view.showEmptyPage();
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
    public void scrollToTop() {
        view.showBackToTopPage();
    }

    @Override
    public void openInputLayout(Integer type,String commentId,Integer pos) {
        view.showInputLayout(type,commentId,pos);
    }

    @Override
    public void deleteComment(String replyCommentId, int pos) {
        LogUtils.d(EventBus.TAG, "delete pos = " + pos);
        // A position at or past the end of replyList is ignored without any effect.
        if(pos < replyList.size()){
            // Only the author may delete. For another user's reply, the view refreshes that row
            // instead. getUserId must not return null here.
            if(replyList.get(pos).getUserId().equals(currentUserId)){
                view.showRemoveCommentData(pos);
                DeleteCommentReplyReqDto reqDto = new DeleteCommentReplyReqDto();
                // The request carries both the parent comment id and the reply id.
                reqDto.setCommentId(commentId);
                reqDto.setReplyCommentId(replyCommentId);
                compositeSubscription.add(model.deleteCommentReply(context, reqDto, new MainMenuCallbacks2.OperationCallback() {
                    @Override
                    public void onTokenExpired() {

                    }

                    @Override
                    public void onFailure(String message) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onRefresh() {

                    }
                }));
            }else {
                view.refreshCommentList(pos);
            }
        }
    }

    @Override
    public void likeComment(String commentId, Integer userLike,Integer likeCount) {
        Integer ausData = 0;
        if(userLike != null){
            ausData = userLike == 0 ? 1 : 0;
            if(likeCount == null){
                likeCount = 0;
            }else{
                likeCount = userLike == 0 ? likeCount + 1 : likeCount -1;
            }
            // The view is updated before the request, and the callbacks ignore the outcome.
            view.showCommentRewardAction(ausData,likeCount);
            DynamicTxtRewardCommentReqDto reqDto = new DynamicTxtRewardCommentReqDto();
            reqDto.setCommentId(commentId);
            reqDto.setLike(ausData);
            compositeSubscription.add(model.rewardDynamicComment(context, reqDto, new MainMenuCallbacks2.FeedbackCallback() {
                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onFailure(String message) {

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
    public void likeReply(String replyCommentId, Integer userLike, Integer pos, Integer likeCount) {
        Integer ausData = 0;
        if(userLike != null){
            ausData = userLike == 0 ? 1 : 0;
            if(likeCount == null){
                likeCount = 0;
            }else{
                likeCount = userLike == 0 ? likeCount + 1 : likeCount -1;
            }
            // When pos is past the end, the local item is left alone but the request is still
            // sent.
            if(pos < replyList.size()){
                replyList.get(pos).setLike(ausData);
                replyList.get(pos).setLikeCount(likeCount);
                view.showPartialRefresh(pos,replyList.get(pos));
            }
            RewardCommentReplyReqDto reqDto = new RewardCommentReplyReqDto();
            reqDto.setCommentId(commentId);
            reqDto.setReplyCommentId(replyCommentId);
            reqDto.setLike(ausData);
            compositeSubscription.add(model.rewardCommentReply(context, reqDto, new MainMenuCallbacks2.ActionCallback() {
                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onFailure(String message) {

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
    public void saveReplyDraft(String _targetId, String content) {
        String commentId = _targetId;
        String lastContent = content;
        LogUtils.d("TAG", "commentId = " + commentId + "  lastContent = " + lastContent);
        boolean isContained = false;
        for(ReplyContentTempBean beans : replyContentTemps){
            if(beans.getCommentId().equals(commentId)){
                beans.setContent(lastContent);
                isContained = true;
                break;
            }
        }
        LogUtils.d("TAG", "isContained = " + isContained);
        if(!isContained){
            ReplyContentTempBean beans = new ReplyContentTempBean();
            beans.setCommentId(commentId);
            beans.setContent(lastContent);
            replyContentTemps.add(beans);
        }

    }

    @Override
    public void restoreReplyDraft(String commentId) {
        if(replyContentTemps.size() > 0){
            for (ReplyContentTempBean bean2 :replyContentTemps){
                if(bean2.getCommentId().equals(commentId) && !TextUtils.isEmpty(bean2.getContent())){
                    view.showAutoInputPage(bean2.getContent());
                    break;
                }
            }
        }
    }
}
