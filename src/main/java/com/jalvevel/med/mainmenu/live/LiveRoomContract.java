/*
 * Declares the two sides of the live-room screen. The presenter takes a live id, user actions and
 * playback requests. The view receives the resulting data and page changes: room details, outline
 * and introduction images, PPT images, audio lists, play-bar state, speed and seek updates, and
 * reward, share and album pages. Besides commands, the presenter offers helpers that turn data
 * into display values, such as formatted prices, picked options and visibility codes.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CoursePlaySourceBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.util.ArrayList;
import java.util.List;

public interface LiveRoomContract {
    interface LiveRoomView extends BaseView<LiveRoomPresenter> {

        void showErrorPage();

        void showErrorMsg(String msg);

        void showPlayBarStatus(int duration, int resId, int speedIcon, int speedPos);

        void showPlayAudioPage(MusicServiceBean bean, String clickId, int totalDuration);

        void updateSeekBar(int progress);

        void showPlayBarPage(int state, String currentPlayId);

        void showSignUpNumPage();

        void showPPTHint();

        void showSetSpeedPage(String speed, int iconId, int speedPos);

        /**
         * getPlayerInfo and getCurrPlayInfo return nothing, so whatever they gather has to reach
         * the presenter through one of its own calls.
         */
        void getPlayerInfo(Integer speedIndex);

        void showMainData(LiveHomePageResDto bean);

        void showAudioData(List<CoursePlaySourceBean> data, int totalDuration);

        void showSeekPlayPage(int progress);

        void showLoginPage();

        void getCurrPlayInfo();

        void showRewardListPage();

        void showPreviousPage();

        void showSharePage(CourseShareBean shareBean);

        void showEmptyPage();

        void showLiveOutlineData(String[] outlines);

        void showLiveIntroduceImgs(String[] imgs);

        void showAppreciatedPage();

        void showAlbumDetailPage(String albumTitle, Long albumId);

        void showSettingPage();

        void showPPTs(List<String> imageUrls);

        /**
         * Hands over every value the room page needs in one call. Most parameters are boxed, so
         * any of them can arrive as null.
         */
        void showLiveRoom(String chatGroupId, Integer role, String liveTitle, Integer liveNum, Long startTime,
                          Long liveId, Integer liveStatus, String explainType, Integer isFirst, Integer end, Long ownerId);

        void showFullScreenPPtPage(String entryTag, Long id, ArrayList<String> pptImgs,
                                   ArrayList<PlayMusicBean> audios, Long ownerId, String bgUrl, ArrayList<Integer> durationList);

        void showBg();

        void setRewardPrice(int[] prices);
    }

    interface LiveRoomPresenter extends BaseCallback {
        void loadLiveRoom(Context context, Long liveId);

        void openSettings(View v);

        void enterLive(View v, LiveHomePageResDto bean);

        String formatPrice(String price);

        void shareLive(LiveHomePageResDto bean);

        void openAlbumDetail(String albumName, Long albumId);

        /**
         * From here to getPlayerVisibility are helpers that return a value computed from their
         * arguments rather than driving the view. The PPT and player variants all weigh
         * syncComplete, and the banner variant also weighs whether it hasShown.
         */
        int getNonEmptyVisibility(String[] items);

        int getTextVisibility(String text);

        String pickOption(String[] options, int pos);

        int getOptionVisibility(String[] options, int pos);

        int getDividerVisibility(String remark, String[] imgs);

        int getPptEntryVisibility(List<String> images, Integer syncComplete, int flag);

        int getContentVisibility(Integer syncComplete, List<CoursePlaySourceBean> audios, boolean isPlayed);

        int getPptBannerVisibility(List<String> images, Integer syncComplete, int flag, boolean hasShown);

        int getPlayerVisibility(Integer syncComplete, List<CoursePlaySourceBean> audios, boolean isPlayed);

        /**
         * requestSpeedChange takes only an index, whereas switchToNextSpeed also carries a
         * MusicServiceBean.
         */
        void requestSpeedChange(int speedIndex);

        void updateProgress(int progress, String msgId);

        /**
         * startPlayback and startListPlayback take the same kind of int flag that the PPT
         * visibility helpers receive.
         */
        void startPlayback(int flag);

        void openSignUpList();

        void onRewardClick();

        void openFullScreenPpt();

        void submitReward(String price);

        void openRewardList();

        void seekTo(int position);

        /**
         * playMusicAt takes a page in addition to the bean that playMusic takes.
         */
        void playMusic(MusicServiceBean bean);

        void playMusicAt(MusicServiceBean bean, int page);

        void startListPlayback(int flag);

        void switchToNextSpeed(Integer speedIndex, MusicServiceBean bean);

        void openPreviousPage();

        int getIntroduceVisibility(LiveHomePageResDto bean);

    }
}
