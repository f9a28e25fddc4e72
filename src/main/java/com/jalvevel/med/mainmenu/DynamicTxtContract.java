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

        int getUserCount(List<CommentUserInfo> commentUserInfos);

        int getFollowState(Long adminId);

        int getRewardCount(Integer rewardCount);

        void openInputBox(Integer markType, String replyContent, Integer hintTxtVisibility, String postReply);


        void copyToClipboard(String txtEvery);

        void shareText(String txtEvery);

        void loadDynamicDetail(String id, int source);

        void saveDraft(String feedId, String content);

        int getVisibility(Integer subtype, String content);

        int getCommentVisibility(Integer commentCount);

        void scrollToPosition(int index);

        int getIconRes(int finishStatus);

        void playMusicWithInfo(MusicServiceBean musicServiceBean, int notifyPos, String bgImgUrl, Long courseId, Integer courseType, Integer chapterStatusIndex, String source, String coverUrl, List<PlayableAttrsDto> attrsDtos, String feedId);

        void playMusic(MusicServiceBean musicServiceBean, int notifyPos);

        void playAudio(String audioUrl);

        void updateIconAt(String feedId, int notifyPos);

        void refresh();

        /**
         * CommentAdapter calls this with the comment's user id when the nickname span is tapped.
         */
        void loadUserHome(Long adminId);

        void openLink(String url);

        void openMusic(String musicId);

        void openImage(String feedId);

        void openTopic(String interfaceId);

        void openTag(String labelId);

        void openCourse(String courseId);

        void openUrl(String source);

        void updateMainInfo(AttentionSimilarToWeiboResDto notifyItem);

        void openProfile(String urlId);

        void openCommentPage(String feedId, Integer contentId, Integer commentCount);

        void openForwardPage(String feedId, Integer contentId, Integer commentCount, Integer rewardCount);

        void openRewardPage(String feedId, Integer contentId, String coverImg, Integer size);

        void openPublishPage(String feedId, Long courseId, Integer courseType, Integer chapterStatusIndex, List<PlayableAttrsDto> attrsDtos, String source, String coverUrl, String title);

        void openPlayerPage(String colId, Long courseId, Integer courseType, Integer chapterStatusIndex, String coverUrl, String title);

        void addForward(DynamicTxtForwardListResDto reward);

        void submitReply(String content, boolean isCommentWeibo, String itemId, Long commentUserId);

        void addComment(DynamicTxtCommentListResDto reward);

        void addReward(DynamicTxtRewardListResDto reward);

        /**
         * CommentAdapter calls this with the whole comment when the reply count span is tapped.
         */
        void replyComment(DynamicTxtCommentListResDto itemComment);

        void deleteComment(int index);

        void cancelReward(DynamicTxtRewardListResDto itemReward);

        int getRealTimeCount(Integer realTimeCount, String content, List<RealTimeCommentBean> realTimeCommentBeenList);

        int getAudioCount(List<PlayableAttrsDto> playableList);

        int getCommentLikeIcon(Integer like);

        int getPlayVisibility(List<PlayableAttrsDto> playableList, Integer courseType, Integer chapterStatusIndex);

        String formatUserInfo(Long adminCompany, Integer adminDepartment);

        /**
         * The result goes straight to setImageResource, so it has to be a drawable resource id.
         */
        int getLikeIcon(Integer like);

        int getRealTimeVisibility(List<RealTimeCommentBean> realTimeCommentBeenList);

        String formatCount(Long disease, int stars);

        int getTextWidth(String content);
    }
}
