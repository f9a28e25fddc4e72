/*
 * MVP contract for a feed screen whose rows are AttentionSimilarToWeiboResDto items and whose
 * header is a list of RewardUser. DynamicView holds the rendering, error and navigation callbacks.
 * DynamicPresenter holds paging, playback, liking, sharing and opening content. It also has a
 * group of getters that turn item fields into an int or a String for the item layout, and these do
 * not call back into the view. The only state the two sides share is what passes through these
 * method arguments.
 */
package com.jalvevel.med.mainmenu;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentUserInfo;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;
import com.jalvevel.med.mainmenu.data.bean.ShareEdaAndInfoBean;

import java.util.List;

public interface DynamicContract {

    /**
     * setPresenter comes from BaseView. Presenter constructors in this package call it on
     * themselves, so a view is wired up as soon as its presenter exists.
     */
    interface DynamicView extends BaseView<DynamicPresenter>{

        void showData(List<AttentionSimilarToWeiboResDto> weiboResDtoList);
        void showHeaderData(List<RewardUser> rewardUserList);
        void showErrorMsg(String errorMsg);
        void showErrorPage();
        void showNullDataPage();
        /**
         * refreshData takes a full replacement list, while showPartialRefresh below updates one
         * row at a position.
         */
        void refreshData(List<AttentionSimilarToWeiboResDto> weiboResDtoList);
        /**
         * Takes the same trailing content arguments (fkId through label) as
         * DynamicPresenter.playMusicList.
         */
        void getCurrentPlayerInfo(String fkId, Long ownerId, Integer ctType, Integer cType,
                                  String title, String explain, List<PlayableAttrsDto> ctAttrs, String label);
        void showForwardDetailPage(AttentionSimilarToWeiboResDto item);
        void showReportPage(AttentionSimilarToWeiboResDto item);
        void showInfoDetailPage(Long detailId,String origin);
        void showUserHomePage(Long userId, Class clazz);
        void showCourseDetailPage(Class clazz, Long courseId, Long liveId);
        /**
         * The location array and tab position are passed on exactly as DynamicPresenter.sharePage
         * receives them.
         */
        void showSharePage(View v, int[] location, int tabPosition);
        void showEdaAndInfoShareWindow(ShareEdaAndInfoBean shareInfo);
        void showShareCoursePage(CourseShareBean shareBean);
        void showCommentPage(String id);
        void showDynamicTxtPage(String id);
        void refreshHeaderData(List<RewardUser> rewardUserList);
        void showPlayBarPage(int position, String title);
        void showScrollToTop();
        void showPublishItemPage(EDADetailResDto item,Integer itemType,Integer courseType);
        void showPossibleInterestUserPage();
        void showLoginPage();
        void showPartialRefresh(Integer position, AttentionSimilarToWeiboResDto weiboInfo);
    }

    /**
     * BaseCallback supplies onStart and onStop, the lifecycle hooks the other presenters here use
     * to clear pending subscriptions.
     */
    interface DynamicPresenter extends BaseCallback{
        void refreshList();
        void scrollToTop();
        void loadNextPage();
        void openInterestedUsers();
        /**
         * Content identity comes in as fkId, ownerId, ctType and cType. msgId and source travel
         * with it, which openContentPage does not take.
         */
        void playOrOpenContent(String fkId, Long ownerId, Integer ctType, Integer cType,
                            List<PlayableAttrsDto> attrs, String msgId, String source, String title);
        void playMusic(MusicServiceBean serviceBean, int index);
        String formatPublishTime(Long createTime, Integer type);
        void loadFirstPage();
        void openCommentPage(String feedId);
        void setExpanded(int position, boolean expand);
        void openUserHome(Long userId);
        void shareItem(int position);
        /**
         * The counts are boxed Integer values, so any of them may arrive as null. Implementations
         * must decide how a missing count is shown.
         */
        void refreshItem(int flag,String feedId,Integer likeStatus,Integer likeCount,Integer commentCount,Integer relayCount);
        void playMusicList(MusicServiceBean bean, int position,String fkId, Long ownerId, Integer ctType, Integer cType,String title,String explain,List<PlayableAttrsDto> ctAttrs, String label);
        void forwardItem(AttentionSimilarToWeiboResDto item);
        void sharePage(View v, int[] location, int tabPosition);
        void openContentPage(String fkId, Long ownerId, Integer ctType, Integer cType, String title, String explain);
        void openDynamicText(String feedId);
        void openForwardDetail(int position);
        /**
         * From here on, each getter maps a position, list or item field to an int result for the
         * layout, such as a resource id or a state. Keep them free of view calls so they can run
         * during binding.
         */
        int getItemStatus(int position);
        int getRelaysVisibility(List<CommentUserInfo> relays);
        void updatePlayStatus(String msgId,int status);
        void likeFeed(Integer position, Integer like);
        int getOriginalFeedVisibility(Integer type);
        int getCourseTypeIconRes(Integer subtype);
        int getFeelVisibility(String feel);
        int getDetailVisibility(Long userId, Integer type);
        int getCtTagVisibility(List<PlayableAttrsDto> ctAttrs);
        int getCtTypeVisibility(List<PlayableAttrsDto> ctAttrs,Integer cType,Integer ctType);
        int getLikeIcon(Integer like);
    }
}
