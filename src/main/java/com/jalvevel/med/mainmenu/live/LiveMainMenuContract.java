/*
 * Defines the two interfaces that connect the live course home screen's presenter and view. The
 * view passes user actions to the presenter, such as following, buying a ticket, entering with a
 * password, sharing, collecting, rewarding, and controlling audio and slide playback. The
 * presenter answers through the view's show, update and navigation methods. The presenter also
 * offers many small query methods that compute ints, booleans and strings for the screen from
 * their arguments. As with the other presenters in this package, onStart and onStop come from the
 * presenter's base type and setPresenter comes from the view's base type.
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

public interface LiveMainMenuContract {

    /**
     * Action methods that need a clicked widget take it as the first View argument; the query
     * methods further down return values instead of calling the view.
     */
    interface LiveMainMenuPresenter extends BaseCallback {
        void followUser(View v, Long memberId);

        void buyTicket(View v, Long liveId, Long salerId);

        /**
         * enterLive takes the password together with the whole home page object and a position
         * index, whereas verifyPassword takes only the password and the live id.
         */
        void enterLive(View v, String password, LiveHomePageResDto res, int pos);

        void verifyPassword(View v, String password, Long liveId);

        void openHisCourse(InformationDetailHisRelativeLiveResDto res);

        void shareLive(LiveHomePageResDto res);

        void playMusic(MusicServiceBean mb);

        void playMusicAt(MusicServiceBean mb, int pos);

        void toggleCollect(View v, LiveHomePageResDto res);

        void openUserHome(Long memberId);

        /**
         * speedIndex is a boxed Integer here but a primitive int in requestSpeedChange, so only
         * this method can be handed null.
         */
        void switchToNextSpeed(Integer speedIndex, MusicServiceBean mb);

        void loadLiveRoom(Long liveId);

        void openFullScreenPpt();

        void onRewardClick();

        void startListPlayback(int flag);

        void saveField(int position, String value);

        void openAlbumDetail(String albumName, Long albumId);

        void openReport(String title, String thumb, Long liveId);

        int getIntroduceVisibility(LiveHomePageResDto info);

        int getDividerVisibility(String remark, String[] pictures);

        boolean isPlaying(int type);

        boolean isPaused(int type);

        boolean isMuted(int type);

        boolean isValidText(String text);

        boolean isSelected(int position);

        /**
         * The banner and entry checks take the same slide list and sync value, but flag is a boxed
         * Integer here and a primitive int in getPptEntryVisibility, and only this one also takes
         * the play-needed flag.
         */
        int getPptBannerVisibility(List<String> pptList, Integer syncComplete, Integer flag, boolean isNeedplay);

        int getPptEntryVisibility(List<String> pptList, Integer syncComplete, int flag);

        /**
         * getPlayerVisibility and getContentVisibility have identical parameter lists, so a call
         * to the wrong one still compiles.
         */
        int getPlayerVisibility(Integer syncComplete, List<CoursePlaySourceBean> coursePlaySourceList, boolean isNeedPlay);

        int getContentVisibility(Integer syncComplete, List<CoursePlaySourceBean> coursePlaySourceList, boolean isNeedPlay);

        String formatText(String text);

        String getOptionText(int id);

        int getNonEmptyVisibility(String[] options);

        /**
         * pickOption takes the options array plus a start index and returns one string;
         * getOptionVisibility pairs the same kind of array with a position.
         */
        String pickOption(String[] options, int start);

        int getOptionVisibility(String[] options, int position);

        int getTextVisibility(String text);

        void submitReward(String price);

        void startPlayback(int flag);

        void seekTo(int position);

        void requestSpeedChange(int speedIndex);

        void setPageIndex(int index);

        int getPageCount(int position);

        void openPreviousPage();

        /**
         * price is a boxed Double and salerId a boxed Long, so callers may pass null for either.
         */
        int getRewardVisibility(Double price, Long salerId);
    }

    /**
     * View side, driven by the presenter's results; it receives its presenter through setPresenter
     * from the base view type.
     */
    interface LiveMainMenuView extends BaseView<LiveMainMenuPresenter> {
        void showMainData(LiveHomePageResDto mainData);

        void showHotCourseData(List<InformationDetailHisRelativeLiveResDto> data);

        void showHisCourseData(List<InformationDetailHisRelativeLiveResDto> data);

        void showErrorMsg(String errorMessage);

        void showLiveOutlineData(String[] data);

        void showLiveIntroduceImgs(String[] imgs);

        void showStopMusicPage();

        /**
         * salerId is a primitive long, unlike the boxed liveId, so it can never be passed as null.
         */
        void showCourseDetailPage(Class toClass, Long liveId, long salerId);

        void showUserHomePage(Long memberId);

        void showAlbumDetailPage(String albumTitle, Long albumId);

        void showReportPage(String title, String label, Long liveId);

        /**
         * The page URLs, playback items and durations are typed ArrayList rather than List, so
         * callers must pass ArrayList instances.
         */
        void showFullScreenPPtPage(String origin, Long liveId, ArrayList<String> urlList,
                                   ArrayList<PlayMusicBean> audioData, Long salerId, String bg,
                                   ArrayList<Integer> durations);

        void showPlayAudioPage(MusicServiceBean data, String currMsgId, int duration);

        void updateSeekBar(int currentProgress);

        void showSetSpeedPage(String speed, int drawableId, int pos);

        void showAppreciatedPage();

        void showSharePage(CourseShareBean share);

        void showPlayBarPage(int status, String msg);

        /**
         * showAnchorLiveRoom and showListenerLiveRoom take the same twelve parameters in the same
         * order. Every parameter except the primitive speedPos is a reference type that may be
         * null. A mix-up between the two methods or between neighbouring Integer arguments still
         * compiles.
         */
        void showAnchorLiveRoom(String conversationId, Integer role, String title,
                                Integer listenerCount, Long liveStartTime, Long liveId,
                                Integer liveStatus, String label, Integer firstInFlag,
                                Integer listenLiveFlag, int speedPos, Long userId);

        void showListenerLiveRoom(String conversationId, Integer role, String title,
                                  Integer listenerCount, Long liveStartTime, Long liveId,
                                  Integer liveStatus, String label, Integer firstInFlag,
                                  Integer listenLiveFlag, int speedPos, Long userId);

        void showBg();

        void showSeekPlayPage(int position);

        void showErrorPage();

        void showEmptyPage();

        /**
         * The first four parameters are all int, so swapping two of them compiles without error.
         */
        void showPlayBarStatus(int recordSeconds, int audioPlayBarIcon, int audioPlaySpeedIcon, int recordSpeedPos, String msgId);

        void showPPTHint();

        void showPreviousPage();

        void showAudioData(List<CoursePlaySourceBean> data, int recordSeconds);

        /**
         * getCurrPlayInfo and getPlayerInfo are declared void, so despite their names they return
         * nothing to the presenter.
         */
        void getCurrPlayInfo();

        void getPlayerInfo(Integer recordSpeedPos);

        /**
         * The view receives the offered prices as a primitive int array, while submitReward on the
         * presenter takes the chosen price as a String.
         */
        void setRewardPrice(int[] priceArray);

        void showPPTs(ArrayList<String> pptPicture);

        void showCollectState(int collectDrawableId);

        void showLoginPage();
    }
}
