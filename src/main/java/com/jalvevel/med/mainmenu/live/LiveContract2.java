package com.jalvevel.med.mainmenu.live;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

/**
 * Pairs the presenter and view contracts for the live course page; each view is typed to this
 * file's presenter through BaseView.
 */
public interface  LiveContract2 {
    /**
     * Presenter抽象定义
     */
    interface  LivePresenter extends BaseCallback {
        int getRecordIndex(int pos, Long recSource);

        int getRewardVisibility(Double money, Long rewardType);

        int getNonOwnerVisibility(Long courseId);

        int getHotCoursesVisibility(Long tag, List<InformationDetailHisRelativeLiveResDto> list);

        int getDividerVisibility(String split, String[] s);

        int getNonEmptyVisibility(String[] s);

        String formatPrice(String url);

        String pickOption(String[] s, int pos);

        void selectPlayPage(int mark);

        void updateProgress(int liveStatus, String msg);

        /**
         * Click handlers take the clicked View first, followed by the ids or data the action
         * needs, so one handler can serve several widgets.
         */
        void onAudioModeClick(View v);

        void toggleCollect(View v, LiveHomePageResDto courseDetailTitleResDto);

        void followUser(View v, Long marketId);

        void onCommentClick(View v, Long userId, Long replayId);

        void onAlbumClick(View v, String mAlbumId, Long username);

        void openHisCourse(InformationDetailHisRelativeLiveResDto informationDetailHisRelativeLiveResDto);

        void loadHomePage(LiveHomePageResDto liveHomePageResDto);

        void playMusic(MusicServiceBean musicServiceBean);

        void playMusicAt(MusicServiceBean musicServiceBean, int pos);

        void requestSpeedChange(Integer pos);

        void switchToNextSpeed(Integer pos, MusicServiceBean mMusicPlayer);

        void loadCourseHome(Long courseId, Long authorId);

        void openAlbum(String title, Long courseIds);

        int getAlbumIndex(int position, Long userId);

        int getIntroduceVisibility(LiveHomePageResDto liveHomePageResDto);

        int getHisCoursesVisibility(Long courseId, List<InformationDetailHisRelativeLiveResDto> informationDetailHisRelativeLiveResDtos);

        int getTextVisibility(String duration);

        int getOptionVisibility(String[] s, int pos);

        void openUserHome(Long aLong);

        boolean isCurrentTrack(int pos);

        void openSignUpList();

        void markAudioPlaying(String url);

        boolean isPlaying(int pos);

        boolean canOpenSignUpList(Long tag);

        void startPlayback();

        void onPageChanged(int selected);

        void markAudioPaused(String toString);

        boolean canOpenRewardList(Long aLong);

        void stopPlayback();

        void clearAudioStatus(String mMediaId);

        boolean canFollow(int collectFlag);

        String getFollowText(int pos);

        void openRewardList();

        void syncAudioStatus(String url);

        int getLiveTypeIcon(int pos);

        void onRewardClick();

        void playNextVideo(String title);

        void setCurrentVideo(String name);

        boolean isValidUrl(String mMediaId);

        void submitReward(String currMediaId);

        void openPreviousPage();
    }

    /**
     * View抽象定义
     */
    interface LiveView extends BaseView<LivePresenter> {
        void getCurrPlayInfo();

        void setRewardPrice(int[] rewards);

        void initVideo(String categoryId, Long userId);

        void judgePlayer();

        void showPlayPage(String tencentVideoUrl);

        void refreshPlayStatus(List<CoursePlaySourceBean> data);

        void refreshSingleMsg(List<CoursePlaySourceBean> singleMsg, int sid);

        void getPlayerInfo(Integer pos);

        void setSpeed();

        void showSharePage(CourseShareBean shareBean);

        void showRewardListPage();

        void showAlbumDetailPage(String albumId, Long tag);

        void showUserHomePage(Long userId);

        void showPlayBarStatus(String liveName, Long liveId, String showRoomUrl, int state, int roomId);

        void showLiveIntroduceImgs(String[] courseIntroduceImages);

        void showLiveOutlineData(String[] courseOutlineDTOS);

        void showAudioList(List<CoursePlaySourceBean> audioList);

        void showVideoList(List<CoursePlaySourceBean> videoList);

        void showMainData(LiveHomePageResDto data);

        void showErrorMsg(String msg);

        void showLoginPage();

        void showErrorPage();

        void showHotCourseData(List<InformationDetailHisRelativeLiveResDto> hotCourseData);

        void showHisCourseData(List<InformationDetailHisRelativeLiveResDto> hisRelativeLiveResByIdDtos);

        void showCollectState(int collectFlag);

        void showSetSpeedPage(String speedText, int position, int id);

        void showPlayBarPage(int pos, String title);

            void showPlayVideoPage(String tencentVideoUrl);

        void showAppreciatedPage();

        void showSignUpNumPage();

        void showUpdate(int err, int percentage, int total, String msg);

        void showPreviousPage();

        void showEmptyPage();

        /**
         * The screen to open arrives as a Class argument instead of being fixed in the view, so
         * callers choose the target activity.
         */
        void showCourseDetailPage(Class mainActivityClazz, Long nextCourseId, long agentVal);
    }
}
