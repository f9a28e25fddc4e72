/*
 * Defines the pairing between the comment list screen and its presenter. View2 lists the display
 * actions the screen offers: showing lists, partial updates, inserts and removals, errors, and
 * navigation to user, login and reply pages. Presenter lists the user actions, such as liking,
 * sending, deleting, paging and opening pages, along with helpers that turn comment data into ints
 * for the row layouts.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;

import java.util.List;

public interface CommentListContract {

    /**
     * The View2 side only renders or navigates; the presenter is what decides when each method is
     * called.
     */
    interface View2 extends BaseView<Presenter> {

        void showHintLayout();

        /**
         * Opens the reply input aimed at a comment, carrying the name being replied to and the row
         * position.
         */
        void showInputLayout(Integer replyTo, String commentId, String replyToName, Integer position);

        void showAutoInputPage(String content);

        void postRefresh(int flag, Integer likeStatus, Integer likeCount, Integer commentCount, String feedId, Integer relayCount);

        /**
         * Redraws one row with an updated comment without reloading the list.
         */
        void showPartialRefresh(Integer position, DynamicTxtCommentListResDto comment);

        void showInsertCommentData(DynamicTxtCommentListResDto comment, int position);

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

    /**
     * CommentListAdapter calls getRewardIconRes, openUserPage and openCommentReplyDetail on this
     * side while binding rows and handling taps.
     */
    interface Presenter extends BaseCallback {

        void likeComment(String commentId, Integer isLike, Integer position, Integer count);

        void sendComment(String content, Integer type, String commentId, Integer position);

        void showReplyInput(Integer type, String targetId, String replyToName, Integer position);

        int getReplySummaryVisibility(Integer replyCount, String headName);

        int getLocalRepliesVisibility(List<RealTimeCommentBean> replies);

        void restoreReplyDraft(String commentId);

        int getReplyHolderVisibility(Integer replyCount, String headName, List<RealTimeCommentBean> replies);

        /**
         * The returned int goes straight to ImageView.setImageResource, so it must be a valid
         * drawable resource id.
         */
        int getRewardIconRes(Integer like);

        void saveReplyDraft(String commentId, String message);

        int getSelfVisibility(Long commentUserId);

        void showDeleteDialog(int position);

        int getReplyVisibility(Integer likeCount);

        void deleteComment(int position);

        void refreshComments();

        /**
         * Called when the nickname span in a comment row is tapped.
         */
        void openUserPage(Long userId);

        void scrollToTop();

        /**
         * Called when the reply-count span in a comment row is tapped.
         */
        void openCommentReplyDetail(String commentId);

        void loadMore();

        void loadComments();
    }
}
