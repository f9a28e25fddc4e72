/*
 * Declares the view and presenter for a feed detail with comment, forward and reward lists, built
 * on BaseView and BaseCallback. CommentAdapter and ForwardAdapter hand the presenter to each row
 * binding, so its getters are read during binding and its action methods fire from row taps.
 * CommentAdapter also calls loadUserHome, openReplyDetail and getLikeIcon directly. Boxed Integer
 * and Long parameters can arrive null, so implementations need null checks.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtForwardListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardListResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.mainmenu.data.bean.RealTimeCommentBean;

import java.util.List;

public interface DynamicTxtContract {
    public interface View2 extends BaseView<Presenter> {

        void showCourseDetailPage(Class cls, Long userId, Long courseId);

        void showLoginPage();

        /**
         * Takes the same list index and comment as CommentAdapter.updateComment, which adds the
         * two-row offset itself.
         */
        void showPartialRefresh(Integer position, DynamicTxtCommentListResDto comment);

        void showNullDataPage();

        void showErrorPage();

        void getCurrentPlayerInfo(String id, Long authorId, Integer type, Integer subtype, String title, String description, List<PlayableAttrsDto> playableAttrsList, String medInfoPic);

        void showPublishItemPage(EDADetailResDto resDto, Integer official, Integer collectStatus);

        void showPlayBarPage(int command, String data);

        void showMainData(AttentionSimilarToWeiboResDto attention);

        void showInfoDetailPage(Long userId, String infoId);

        void showAutoInputPage(String content);

        /**
         * Arguments run flag, likeStatus, likeCount, commentCount, feedId, relayCount. This is the
         * order ForwardPresenter uses when it posts RefreshAttentionHomePageItemEvent with flag 3.
         */
        void postRefresh(int flag, Integer likeStatus, Integer likeCount, Integer commentCount, String feedId, Integer relayCount);

        void showReplyDetailPage(String commentId);

        void updateOpenInputBtnTxt();

        void showScrollToTop();

        void updatePlayIcon(AttentionSimilarToWeiboResDto item);

        void showForwardPage(AttentionSimilarToWeiboResDto item);

        void showRewardData(List<DynamicTxtRewardListResDto> list, AttentionSimilarToWeiboResDto notifyItem);

        void showUserHomePage(Long userId, Class cls);

        void refreshCommentData(int position);


        void updateTxtForward(DynamicTxtForwardListResDto item, int forwardCount);

        void updateTxtRewardStatus(Integer like, int likeCount, DynamicTxtRewardListResDto item, AttentionSimilarToWeiboResDto attention);

        void showErrorMsg(String reason);

        /**
         * Same four parameters as Presenter.openInputBox, in the same order.
         */
        void showInputLayout(Integer type, String targetId, Integer position, String replyToName);

        void showForwardData(List<DynamicTxtForwardListResDto> data, AttentionSimilarToWeiboResDto item);

        void removeRewardUser(int position, Integer like, int likeCount, DynamicTxtRewardListResDto item, AttentionSimilarToWeiboResDto notifyItem);

        void showHintLayout();

        void showDeleteHint(int position);

        void showInsertCommentData(DynamicTxtCommentListResDto item, int commentCount);

        /**
         * position is a list index; CommentAdapter.removeComment adds the two-row offset when it
         * notifies.
         */
        void showRemoveCommentData(int position, AttentionSimilarToWeiboResDto item);

        void showCommentData(List<DynamicTxtCommentListResDto> data, AttentionSimilarToWeiboResDto item);

        void showDynamicTxtPage(String itemId);
    }

    public interface Presenter extends BaseCallback {
        int getVisibility(Integer type);

        int getRelaysVisibility(List<CommentUserInfo> relays);

        int getSelfVisibility(Long userId);

        int getCourseTypeIconRes(Integer subtype);

        void openInputBox(Integer type, String targetId, Integer position, String replyToName);


        void showCommentList(String feedId);

        void openOriginalFeed(String feedId);

        void loadDynamicDetail(String id, int source);

        void saveDraft(String commentId, String content);

        int getReplySummaryVisibility(Integer replyCount, String headName);

        int getLikeCountVisibility(Integer likeCount);

        void showDeleteDialog(int position);

        int getIconRes(int playStatus);

        /**
         * After the service bean and notify position, the eight content parameters follow
         * View2.getCurrentPlayerInfo's order exactly.
         */
        void playMusicWithInfo(MusicServiceBean musicServiceBean, int notifyPos, String id, Long authorId, Integer type, Integer subtype, String title, String description, List<PlayableAttrsDto> playableAttrsList, String medInfoPic);

        void playMusic(MusicServiceBean musicServiceBean, int notifyPos);

        void showForwardList(String feedId);

        void updatePlayStatus(String msgId, int status);

        void scrollToTop();

        /**
         * CommentAdapter calls this when a replies line's nickname is tapped, passing that
         * comment's commentUserId.
         */
        void loadUserHome(Long userId);

        void loadMoreForwards(String feedId);

        void loadMoreComments(String feedId);

        void refreshRewards(String feedId);

        void loadMoreRewards(String feedId);

        void refreshComments(String feedId);

        void refreshForwards(String feedId);

        void showRewardList(String feedId);

        void openForwardPage(AttentionSimilarToWeiboResDto feed);

        void restoreDraft(String commentId);

        void likeFeed(String feedId, Integer like, Integer likeCount);

        void likeComment(String commentId, Integer like, Integer position, Integer likeCount);

        void sendComment(String content, Integer type, String commentId, Integer position);

        /**
         * Unlike playMusicWithInfo, the playable list comes before title and description here.
         * Forwarding between the two needs the arguments reordered.
         */
        void playOrOpenContent(String id, Long authorId, Integer type, Integer subtype, List<PlayableAttrsDto> playableAttrsList, String title, String description, String medInfoPic);

        void openContentPage(String id, Long authorId, Integer type, Integer subtype, String label, String title);

        void addForward(DynamicTxtForwardListResDto forward);

        /**
         * Same parameters as CheckContract.View2.showLastPage, which ForwardPresenter calls once a
         * forward succeeds.
         */
        void onForwardPublished(String feel, boolean isComment, String commentId, Long createTime);

        void addComment(DynamicTxtCommentListResDto comment);

        void addReward(DynamicTxtRewardListResDto reward);

        /**
         * Called from the reply-total span with the whole comment DTO, not just its id.
         */
        void openReplyDetail(DynamicTxtCommentListResDto comment);

        void deleteComment(int position);

        void cancelReward(DynamicTxtRewardListResDto reward);

        int getReplyHolderVisibility(Integer replyCount, String headName, List<RealTimeCommentBean> realTimeCommentBeenList);

        int getPlayIconVisibility(List<PlayableAttrsDto> playableList);

        int getCommentLikeIcon(Integer like);

        int getCourseTypeIconVisibility(List<PlayableAttrsDto> playableList, Integer subtype, Integer type);

        String formatPublishTime(Long createTime, Integer type);

        /**
         * CommentAdapter passes the result straight to setImageResource for each comment's like
         * value, so it must return a drawable resource id.
         */
        int getLikeIcon(Integer like);

        int getRealTimeVisibility(List<RealTimeCommentBean> realTimeCommentBeenList);

        String formatActionTime(Long createTime, int source);

        int getFeelVisibility(String feel);
    }
}
