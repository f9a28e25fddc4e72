package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;

import java.util.List;

/**
 * Contract for the comment list screen. View2 renders results and navigation; Presenter loads,
 * posts, deletes and reacts to taps on comments.
 */
public interface CommentListContract {

    interface View2 extends BaseView<Presenter> {

        void showHintLayout();

        void showInputLayout(Integer commentLevel, String replyCommentId, String replyToWho, Integer isMine);

        void showAutoInputPage(String commentId);

        void postRefresh(int operationType, Integer commentLevel, Integer replyLevel, Integer commentId, String commentContent, Integer resultCount);

        void showPartialRefresh(Integer commentLevel, DynamicTxtCommentListResDto replyComment);

        void showInsertCommentData(DynamicTxtCommentListResDto commentData, int replyLevel);

        void showBackToTopPage();

        void showCommentReplyDetailPage(String commentId);

        void showMoreData(List<DynamicTxtCommentListResDto> moreData);

        void showData(List<DynamicTxtCommentListResDto> freshData);

        void showUserPage(Long userId);

        void showUserSelfHomePage(Long userId);

        void showErrorMsg(String serverErrorMsg);

        void showErrorPage();

        void showRefreshData(List<DynamicTxtCommentListResDto> refreshData);

        void showRemoveCommentData(int commentRemoveIndex);

        void showLoginPage();

        void showDeleteHint(int commentRemoveIndex);
    }

    interface Presenter extends BaseCallback {

        void likeComment(String commentId, Integer pageNum, Integer pageSize, Integer tag);

        void sendComment(String commentId, Integer pageNum, String rows, Integer commentAuthorUserId);

        void showReplyInput(Integer commentLevel, String replyCommentId, String replyToWho, Integer isMine);

        int getReplySummaryVisibility(Integer replyLevel, String userIdNew);

        int getLocalRepliesVisibility(List<RealTimeCommentBean> replies);

        void restoreReplyDraft(String commentId);

        int getReplyHolderVisibility(Integer fromPosition, String replyCommentId, List<RealTimeCommentBean> replies);

        /**
         * CommentListAdapter uses the returned int directly as a drawable resource id for the
         * reward icon.
         */
        int getRewardIconRes(Integer userId);

        void saveReplyDraft(String commentId, String message);

        int getSelfVisibility(Long commentUserId);

        void showDeleteDialog(int status);

        int getReplyVisibility(Integer commentLevel);

        void deleteComment(int commentLevel);

        void refreshComments();

        /**
         * CommentListAdapter calls this when the nickname in a reply summary is tapped, passing
         * the commenter's user id.
         */
        void openUserPage(Long userIdNew);

        void scrollToTop();

        /**
         * CommentListAdapter calls this when the reply-count part of a summary is tapped, passing
         * that comment's id.
         */
        void openCommentReplyDetail(String commentId);

        void loadMore();

        void loadComments();
    }
}
