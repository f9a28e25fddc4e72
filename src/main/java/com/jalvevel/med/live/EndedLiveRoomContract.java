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

    /**
     * BaseView supplies setPresenter, through which the presenter attaches itself to this view.
     */
    interface EndedLiveRoomView extends BaseView<EndedLiveRoomPresenter> {

        void showErrorMsg(String msg);

        void unEnableLoad(String msg);

        void showUserHomePage(Long userId);

        void showData(List<EndedLiveRoomResBean> messages);

        void showMoreData(List<EndedLiveRoomResBean> messages);

        void showPlayItem(int id, MusicServiceBean bean, String url);

        void showStopProgress();

        void setSpeed();

        void showUpdate(int id, int status, int position, String url);

        void getPlayerInfo(Integer id);

        void showLiveDetailPage();

        void showSetSpeedPage(String interest, int id, int speed);

        void showLoginPage();
    }

    /**
     * BaseCallback supplies the onStart and onStop lifecycle hooks.
     */
    interface EndedLiveRoomPresenter extends BaseCallback {

        void stopProgress();

        void openLiveDetail();

        void loadMoreMessages(Context context, String url, Long targetId);

        void loadUserHome(Long userId);

        void switchToNextSpeed(Integer id, MusicServiceBean bean, Long liveId);

        void requestSpeedChange(Integer id);

        void updateProgress(int id, int status, int position, String url);

        /**
         * Declared with ArrayList, so callers must pass that concrete type rather than any List.
         */
        void playMusicList(int id, int status, ArrayList<PlayMusicBean> musicList, String url, Long liveId, String name);

        void loadMessages(Context context, String name, String descr, String image, Long liveId, Long targetId);
    }

}
