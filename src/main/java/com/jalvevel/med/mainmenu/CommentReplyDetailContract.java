/*
 * Declares the two sides of the comment reply detail screen. CommentReplyDetailListener holds the
 * callbacks that the adapter and each row binding call, and CommentReplyDetailView holds the
 * display operations driven from the listener side. The view is typed by the listener through
 * BaseView, which ties each view to one listener type.
 */
package com.jalvevel.med.mainmenu;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsListItem;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;

public interface CommentReplyDetailContract {



    /**
     * The adapter passes an instance of this to every row binding as its listener and calls
     * getRewardIconRes on it. The binding expressions can call the visibility getters and action
     * methods.
     */
    interface CommentReplyDetailListener extends BaseCallback{

        int getReplyVisibility(Integer likeCount);

        void loadComments();

        int getRewardVisibility(Integer likeCount);

        int getSelfVisibility(Long userId);

        void scrollToTop();

        void refreshComments();

        void openUserPage(View view, Long userId);

        void restoreReplyDraft(String commentId);

        void likeComment(String commentId, Integer like, Integer likeCount);

        /**
         * Returns a drawable resource id that the adapter sets directly on the row's reward icon.
         */
        int getRewardIconRes(Integer like);

        /**
         * The type, comment id and position given here are the same arguments that sendComment
         * later receives.
         */
        void openInputLayout(Integer type, String commentId, Integer position);

        void sendComment(String content, Integer type, String commentId, Integer position);

        void deleteComment(String commentId, int position);

        void saveReplyDraft(String commentId, String reply);

        void likeReply(String commentId, Integer like, Integer position, Integer count);

        void showDeleteDialog(String commentId, int position);
    }

    /**
     * Each call receives the data or the position to display. The methods report results and do
     * not return anything to the listener.
     */
    interface CommentReplyDetailView extends BaseView<CommentReplyDetailListener> {

        void showData(CommentReplyDetailsResDto commentDetail);

        void showRefreshData(CommentReplyDetailsResDto commentDetail);

        void showLoginPage();

        void showErrorPage();

        void showUserPage(Long userId);

        void showUserSelfHomePage(Long userId);

        void showInputLayout(Integer type, String commentId, Integer position);

        void showHintLayout();

        void showEmptyPage();

        void showErrorMsg(String errorMsg);

        void showBackToTopPage();

        void refreshCommentList(int position);

        void showRemoveCommentData(int position);

        void showInsertCommentData(CommentReplyDetailsListItem bean, int index);

        void showPartialRefresh(Integer position, CommentReplyDetailsListItem listItem);

        void showAutoInputPage(String reply);

        void showDeleteHint(String commentId, int position);

        void showCommentRewardAction(Integer like, Integer likeCount);
    }

}
