/*
 * Declares the contract between a live course page presenter and its view, with no logic of its
 * own. LivePresenter extends BaseCallback, so its implementations also carry the onStart and
 * onStop lifecycle hooks. It mixes two kinds of methods: some return an int, String or boolean
 * computed from the values passed in, and others are void actions driven by clicks, page changes
 * or playback. LiveView extends BaseView typed on LivePresenter, which is how the presenter
 * reaches the view through setPresenter. LiveView's methods receive data to show, playback state,
 * or a request to open another page.
 */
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

public interface  LiveContract2 {
    /**
     * Presenter抽象定义
     */
    interface  LivePresenter extends BaseCallback {
        /**
         * Query methods such as this one take raw values like positions, ids, prices or string
         * arrays and return a value. How that value is derived is left entirely to the
         * implementation.
         */
        int getRecordIndex(int pos, Long recSource);

        int getRewardVisibility(Double reward, Long ownerId);

        int getNonOwnerVisibility(Long userId);

        int getHotCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses);

        int getDividerVisibility(String introduce, String[] images);

        int getNonEmptyVisibility(String[] images);

        String formatPrice(String price);

        /**
         * Takes the whole options array plus an index, so choosing the option and any bounds
         * handling belong to the implementation, not the caller.
         */
        String pickOption(String[] options, int position);

        /**
         * Void methods such as this one return nothing, so any visible result has to come back
         * through LiveView calls.
         */
        void selectPlayPage(int index);

        void updateProgress(int progress, String msgId);

        void onAudioModeClick(View v);

        void toggleCollect(View v, LiveHomePageResDto live);

        void followUser(View v, Long userId);

        void onCommentClick(View v, Long userId, Long replayId);

        void onAlbumClick(View v, String mAlbumId, Long username);

        void openHisCourse(InformationDetailHisRelativeLiveResDto historyCourseData);

        void loadHomePage(LiveHomePageResDto liveHomePageResDto);

        void playMusic(MusicServiceBean musicServiceBean);

        void playMusicAt(MusicServiceBean musicInfo, int position);

        void requestSpeedChange(Integer speedIndex);

        void switchToNextSpeed(Integer speedIndex, MusicServiceBean musicInfo);

        void loadCourseHome(Long liveId, Long userId);

        void openAlbum(String albumName, Long albumId);

        int getAlbumIndex(int position, Long userId);

        int getIntroduceVisibility(LiveHomePageResDto live);

        int getHisCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses);

        int getTextVisibility(String text);

        int getOptionVisibility(String[] options, int position);

        void openUserHome(Long userId);

        boolean isCurrentTrack(int playStatus);

        void openSignUpList();

        void markAudioPlaying(String msgId);

        boolean isPlaying(int playStatus);

        boolean canOpenSignUpList(Long ownerId);

        void startPlayback();

        void onPageChanged(int selected);

        void markAudioPaused(String msgId);

        boolean canOpenRewardList(Long ownerId);

        void stopPlayback();

        void clearAudioStatus(String msgId);

        boolean canFollow(int focusStatus);

        String getFollowText(int focusStatus);

        void openRewardList();

        void syncAudioStatus(String msgId);

        int getLiveTypeIcon(int type);

        void onRewardClick();

        void playNextVideo(String videoUrl);

        void setCurrentVideo(String videoUrl);

        /**
         * Returns a boolean for a media id string, so callers can branch before starting playback.
         */
        boolean isValidUrl(String mMediaId);

        void submitReward(String amount);

        void openPreviousPage();
    }

    /**
     * View抽象定义
     */
    interface LiveView extends BaseView<LivePresenter> {
        /**
         * The view side receives everything already prepared by the presenter: lists, arrays, ids,
         * status codes and message strings.
         */
        void getCurrPlayInfo();

        void setRewardPrice(int[] rewards);

        void initVideo(String url, Long liveId);

        void judgePlayer();

        void showPlayPage(String tencentVideoUrl);

        void refreshPlayStatus(List<CoursePlaySourceBean> data);

        void refreshSingleMsg(List<CoursePlaySourceBean> audioList, int position);

        void getPlayerInfo(Integer speedIndex);

        void setSpeed();

        void showSharePage(CourseShareBean shareBean);

        void showRewardListPage();

        void showAlbumDetailPage(String albumName, Long albumId);

        void showUserHomePage(Long userId);

        /**
         * Delivers the play bar state in one call: the message id, the course id, an origin
         * string, and the speed as both an icon and an index.
         */
        void showPlayBarStatus(String msgId, Long liveId, String origin, int speedIcon, int speedIndex);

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

        void showSetSpeedPage(String speedText, int speedIcon, int speedIndex);

        void showPlayBarPage(int status, String msg);

            void showPlayVideoPage(String tencentVideoUrl);

        void showAppreciatedPage();

        void showSignUpNumPage();

        /**
         * Progress, position and duration arrive as separate ints together with the id of the
         * message they belong to.
         */
        void showUpdate(int progress, int position, int duration, String msgId);

        void showPreviousPage();

        void showEmptyPage();

        /**
         * Takes the target screen as a raw Class, plus the course id and a primitive long user id,
         * unlike the boxed Long ids used elsewhere in this contract.
         */
        void showCourseDetailPage(Class target, Long liveId, long userId);
    }
}
