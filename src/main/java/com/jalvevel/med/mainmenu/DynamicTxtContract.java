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
    /**
     * View side of the feed detail screen. The presenter drives it through these calls.
     */
    public interface View2 extends BaseView<Presenter> {

        void showCourseDetailPage(Class cls, Long courseId, Long chapterId);

        void showLoginPage();

        void showPartialRefresh(Integer like, DynamicTxtCommentListResDto comment);

        void showNullDataPage();

        void showErrorPage();

        void getCurrentPlayerInfo(String coverUrl, Long courseId, Integer courseType, Integer chapterStatusIndex, String source, String title, List<PlayableAttrsDto> attrsDtos, String feedId);

        void showPublishItemPage(EDADetailResDto resDto, Integer markType, Integer position);

        void showPlayBarPage(int visibility, String infoName);

        void showMainData(AttentionSimilarToWeiboResDto attention);

        void showInfoDetailPage(Long classify, String title);

        void showAutoInputPage(String content);

        void postRefresh(int visibility, Integer markType, Integer feedStatus, Integer contentId, String coverImg, Integer position);

        void showReplayDetailPage(String commentId);

        void updateOpenInputBtnTxt();

        void showScrollToTop();

        void updatePlayIcon(AttentionSimilarToWeiboResDto item);

        void showForwardPage(AttentionSimilarToWeiboResDto item);

        void showRewardData(List<DynamicTxtRewardListResDto> list, AttentionSimilarToWeiboResDto notifyItem);

        void showUserHomePage(Long adminId, Class cls);

        void refreshCommentData(int position);


        void updateTxtForward(DynamicTxtForwardListResDto item, int size);

        void updateTxtRewardStatus(Integer rewardCount, int position, DynamicTxtRewardListResDto item, AttentionSimilarToWeiboResDto attention);

        void showErrorMsg(String reason);

        void showInputLayout(Integer markType, String hintTxt, Integer position, String channelName);

        void showForwardData(List<DynamicTxtForwardListResDto> data, AttentionSimilarToWeiboResDto item);

        void removeRewardUser(int visibility, Integer rewardCount, int isRewarded, DynamicTxtRewardListResDto item, AttentionSimilarToWeiboResDto notifyItem);

        void showHintLayout();

        void showDeleteHint(int deleteHint);

        void showInsertCommentData(DynamicTxtCommentListResDto item, int markType);

        void showRemoveCommentData(int markType, AttentionSimilarToWeiboResDto item);

        void showCommentData(List<DynamicTxtCommentListResDto> data, AttentionSimilarToWeiboResDto item);

        void showDynamicTxtPage(String itemId);
    }

    /**
     * Presenter handed to the comment and forward adapters and their item bindings. Bound layouts
     * may call any of these methods.
     */
    public interface Presenter extends BaseCallback {
        int getVisibility(Integer commentCount);

        int getRelaysVisibility(List<CommentUserInfo> commentUserInfos);

        int getSelfVisibility(Long adminId);

        int getCourseTypeIconRes(Integer rewardCount);

        void openInputBox(Integer markType, String replyContent, Integer hintTxtVisibility, String postReply);


        void showCommentList(String txtEvery);

        void openOriginalFeed(String txtEvery);

        void loadDynamicDetail(String id, int source);

        void saveDraft(String feedId, String content);

        int getReplySummaryVisibility(Integer subtype, String content);

        int getLikeCountVisibility(Integer commentCount);

        void showDeleteDialog(int index);

        int getIconRes(int finishStatus);

        void playMusicWithInfo(MusicServiceBean musicServiceBean, int notifyPos, String bgImgUrl, Long courseId, Integer courseType, Integer chapterStatusIndex, String source, String coverUrl, List<PlayableAttrsDto> attrsDtos, String feedId);

        void playMusic(MusicServiceBean musicServiceBean, int notifyPos);

        void showForwardList(String audioUrl);

        void updatePlayStatus(String feedId, int notifyPos);

        void scrollToTop();

        /**
         * CommentAdapter calls this with the comment's user id when the nickname span is tapped.
         */
        void loadUserHome(Long adminId);

        void loadMoreForwards(String url);

        void loadMoreComments(String musicId);

        void refreshRewards(String feedId);

        void loadMoreRewards(String interfaceId);

        void refreshComments(String labelId);

        void refreshForwards(String courseId);

        void showRewardList(String source);

        void openForwardPage(AttentionSimilarToWeiboResDto notifyItem);

        void restoreDraft(String urlId);

        void likeFeed(String feedId, Integer contentId, Integer commentCount);

        void likeComment(String feedId, Integer contentId, Integer commentCount, Integer rewardCount);

        void sendComment(String feedId, Integer contentId, String coverImg, Integer size);

        void playOrOpenContent(String feedId, Long courseId, Integer courseType, Integer chapterStatusIndex, List<PlayableAttrsDto> attrsDtos, String source, String coverUrl, String title);

        void openContentPage(String colId, Long courseId, Integer courseType, Integer chapterStatusIndex, String coverUrl, String title);

        void addForward(DynamicTxtForwardListResDto reward);

        void onForwardPublished(String content, boolean isCommentWeibo, String itemId, Long commentUserId);

        void addComment(DynamicTxtCommentListResDto reward);

        void addReward(DynamicTxtRewardListResDto reward);

        /**
         * CommentAdapter calls this with the whole comment when the reply count span is tapped.
         */
        void openReplyDetail(DynamicTxtCommentListResDto itemComment);

        void deleteComment(int index);

        void cancelReward(DynamicTxtRewardListResDto itemReward);

        int getReplyHolderVisibility(Integer realTimeCount, String content, List<RealTimeCommentBean> realTimeCommentBeenList);

        int getPlayIconVisibility(List<PlayableAttrsDto> playableList);

        int getCommentLikeIcon(Integer like);

        int getCourseTypeIconVisibility(List<PlayableAttrsDto> playableList, Integer courseType, Integer chapterStatusIndex);

        String formatPublishTime(Long adminCompany, Integer adminDepartment);

        /**
         * The result goes straight to setImageResource, so it has to be a drawable resource id.
         */
        int getLikeIcon(Integer like);

        int getRealTimeVisibility(List<RealTimeCommentBean> realTimeCommentBeenList);

        String formatActionTime(Long disease, int stars);

        int getFeelVisibility(String content);
    }
}
