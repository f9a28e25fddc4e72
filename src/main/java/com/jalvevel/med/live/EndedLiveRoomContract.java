/*
 * Declares the view and presenter pair for a live room that has ended, where past messages are
 * loaded in pages and played back as a music list. The presenter handles loading, paging, playback
 * speed, progress and opening user or room pages, and answers by calling view methods. The view
 * gets its presenter through BaseView.
 */
package com.jalvevel.med.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关课堂的MVP
 */

public interface EndedLiveRoomContract {

    interface EndedLiveRoomView extends BaseView<EndedLiveRoomPresenter> {

        void showErrorMsg(String msg);

        /**
         * Lets the view stop further loading and show the given message.
         */
        void unEnableLoad(String msg);

        void showUserHomePage(Long userId);

        void showData(List<EndedLiveRoomResBean> messages);

        void showMoreData(List<EndedLiveRoomResBean> messages);

        /**
         * Tells the view which row and message id are now playing, along with the service bean
         * used for playback.
         */
        void showPlayItem(int position, MusicServiceBean bean, String msgId);

        void showStopProgress();

        void setSpeed();

        void showUpdate(int progress, int position, int duration, String msgId);

        void getPlayerInfo(Integer speedIndex);

        void showLiveDetailPage();

        /**
         * The view receives the label, icon resource and index of the chosen playback speed
         * together.
         */
        void showSetSpeedPage(String speedText, int icon, int speedIndex);

        void showLoginPage();
    }

    interface EndedLiveRoomPresenter extends BaseCallback {

        void stopProgress();

        void openLiveDetail();

        void loadMoreMessages(Context context, String convId, Long liveId);

        void loadUserHome(Long userId);

        void switchToNextSpeed(Integer currentSpeedIndex, MusicServiceBean bean, Long liveId);

        void requestSpeedChange(Integer speedIndex);

        void updateProgress(int progress, int position, int duration, String msgId);

        /**
         * Takes the selected index, the adapter position, the track list and the message id of the
         * item to start playing.
         */
        void playMusicList(int selectedIndex, int position, ArrayList<PlayMusicBean> playBeans, String backgroundUrl, Long liveId, String msgId);

        void loadMessages(Context context, String convId, String title, String startTime, Long liveId, Long userId);
    }

}
