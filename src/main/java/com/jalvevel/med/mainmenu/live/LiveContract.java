/*
 * Defines the two sides of the live course page. The presenter answers the page's questions
 * (visibility ints, text, formatted prices, image and option lookups) and takes user actions such
 * as follow, collect, reward, seek, speed and volume. The view is what the presenter calls back to
 * render data, update playback state or open other screens. LiveView is typed on LivePresenter
 * through BaseView, so each view is paired with a presenter of this contract. Because many queries
 * take raw model values and return a plain int or String, that decision logic sits in presenter
 * implementations rather than in the view.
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
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.util.ArrayList;
import java.util.List;

public interface LiveContract {

    /**
     * Ids are mostly boxed Long, so implementations can receive null for them. Flags and statuses
     * such as focusStatus, started and playStatus are primitives and cannot be null.
     */
    interface LivePresenter extends BaseCallback {
        /**
         * status is a primitive int but followCount is a boxed Long, so only the count can arrive
         * as null.
         */
        int getUserStatus(int status, Long followCount);

        boolean canOpenRewardList(Long ownerId);

        int getIntroduceVisibility(LiveHomePageResDto liveHomePage);

        int getHotCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses);

        int getNonOwnerVisibility(Long userId);

        int getRewardVisibility(Double rewardPrice, Long authorId);

        int getPlayCoverVisibility(boolean started);

        void openSignUpList();

        void setLiveHomePage(LiveHomePageResDto liveData);

        void updateProgress(int progress, String audioId);

        String getFollowText(int focusStatus);

        void setPlaySpeed(int speed);

        boolean isValidUrl(String url);

        void submitReward(String amount);

        void openPreviousPage();

        void openAlbum(String albumName, Long albumId);

        void openUserHome(Long userId);

        void markAudioPaused(String msgId);

        boolean canFollow(int focusStatus);

        void toggleCollect(View v, LiveHomePageResDto liveHomePage);

        void followUser(View v, Long userId);

        void bindRewardItem(View view, Long id, Long status);

        void bindUserItem(View view, String id, Long status);

        void seekTo(int position);

        int getLiveTypeIcon(int type);

        void openRewardList();

        String formatPrice(String price);

        int getDividerVisibility(String introduce, String[] images);

        void markAudioPlaying(String msgId);

        /**
         * getOptionVisibility and pickOption take the same array-and-index pair, so a row can test
         * an option and read it with matching arguments.
         */
        int getOptionVisibility(String[] options, int position);

        void setVolume(int progress);

        void setImages(List<String> images, int position);

        String pickOption(String[] options, int position);

        void openHisCourse(InformationDetailHisRelativeLiveResDto hisRelativeLiveResDto);

        boolean isCurrentTrack(int playStatus);

        boolean canOpenSignUpList(Long ownerId);

        int getNonEmptyVisibility(String[] items);

        /**
         * findFirstImage, indexOfImage and findImageIndex all take an image list and an int index.
         * Only the first and last also take a shouldUpdate flag.
         */
        int findFirstImage(List<String> images, int from, boolean shouldUpdate);

        int getPlayIndex(int category, Long id);

        int indexOfImage(List<String> images, int position);

        int findImageIndex(List<String> images, int position, boolean shouldUpdate);

        boolean isPlaying(int playStatus);

        void playMusicAt(MusicServiceBean musicServiceBean, int position);

        void syncAudioStatus(String msgId);

        void onRewardClick();

        void playMusic(MusicServiceBean musicServiceBean);

        /**
         * speedIndex is a boxed Integer here and in switchToNextSpeed, so null is a possible
         * argument. switchToNextSpeed also receives the MusicServiceBean it acts on.
         */
        void requestSpeedChange(Integer speedIndex);

        void switchToNextSpeed(Integer speedIndex, MusicServiceBean serviceBean);

        int getTextVisibility(String text);

        void loadCourseHome(Long liveId, Long userId);

        int getPlayProgressVisibility(boolean started);

        int getHisCoursesVisibility(Long userId, List<InformationDetailHisRelativeLiveResDto> courses);

        void clearAudioStatus(String msgId);
    }

    /**
     * Every method returns void, so the view only reacts to the presenter and never returns values
     * to it.
     */
    interface LiveView extends BaseView<LivePresenter> {
        void showMainData(LiveHomePageResDto result);

        void showSharePage(CourseShareBean shareBean);

        void showUserHomePage(Long authorId);

        void showLoginPage();

        void showRewardListPage();

        void showSignUpNumPage();

        void showLiveIntroduceImgs(String[] result);

        void showLiveOutlineData(String[] outlineUrls);

        /**
         * speedIcon and speedIndex are passed as a pair, as in showSetSpeedPage. Both ints must
         * therefore describe the same speed setting.
         */
        void showPlayBarStatus(String msgId, Long liveId, String origin, int speedIcon, int speedIndex);

        void setSpeed();

        /**
         * Reward amounts reach the view as an int array, but go back to the presenter as a String
         * through submitReward.
         */
        void setRewardPrice(int[] result);

        void showPreviousPage();

        void showSetSpeedPage(String speedTxt, int speedIcon, int speedIndex);

        void showAppreciatedPage();

        void getPlayerInfo(Integer speedIndex);

        void getCurrPlayInfo();

        void showEmptyPage();

        void showBg();

        /**
         * liveId is a boxed Long but userId is a primitive long, so passing a null Long for userId
         * throws when it is unboxed at the call site.
         */
        void showCourseDetailPage(Class target, Long liveId, long userId);

        void showAlbumDetailPage(String albumName, Long albumId);

        void showPPTHint();

        /**
         * ppts and playList are declared as ArrayList, not List, so a caller holding another List
         * type must copy into an ArrayList first.
         */
        void showFullScreenPPtPage(String origin, Long liveId, ArrayList<String> ppts, ArrayList<PlayMusicBean> playList, Long userId, String thumb);

        void showErrorPage();

        /**
         * refreshPlayStatus passes the whole course list. refreshSingleMsg, below, passes the list
         * plus the index of the one changed entry, which matches
         * CourseVideoListAdapter.updateItemAt.
         */
        void refreshPlayStatus(List<CoursePlaySourceBean> courseBean);

        void showCollectState(int isSuc);

        void showErrorMsg(String message);

        void showPPTs(List<String> ppts);

        void showAudioData(List<CoursePlaySourceBean> data);

        void showPlayBarPage(int status, String msg);

        void showPlayAudioPage(MusicServiceBean serviceBean, String msgId);

        void refreshSingleMsg(List<CoursePlaySourceBean> courseBean, int position);

        /**
         * The playback update carries progress, position and duration as ints, tagged with msgId
         * so the view can match it to an audio entry.
         */
        void showUpdate(int progress, int position, int duration, String msgId);

        void showHisCourseData(List<InformationDetailHisRelativeLiveResDto> informationDetailRelativeLiveResDtos);

        void showHotCourseData(List<InformationDetailHisRelativeLiveResDto> informationDetailRelativeLiveResDtos);
    }
}
