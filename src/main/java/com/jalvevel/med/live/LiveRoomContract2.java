package com.jalvevel.med.live;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.util.ArrayList;

/**
 * View and presenter pair for the live room: audio playback, progress updates and message recall.
 */
public interface LiveRoomContract2 {

  interface LiveRoomView extends BaseView<LiveRoomPresenter> {

    void showLiveDetailPage();

    void showUserHomePage(Long userId);

    void showPlayItem(int position, MusicServiceBean serviceBean, String backgroundUrl);

    void addData(int contentSize, int position, ArrayList<PlayMusicBean> song_list, String backgroundUrl, Long userId);

    void showUpdate(int index, int duration, int progress, String s);

    void recallMsg(AVIMMessage avimMessage);

    void showStopProgress();
  }

  interface LiveRoomPresenter extends BaseCallback {

    void openLiveDetail();

    /**
     * position goes into the service bean; position_head and playBackgroundUrl go to the view
     * separately.
     */
    void playItem(int position, int position_head, ArrayList<PlayMusicBean> song_list, String backgroundUrl, Long liveId, String playBackgroundUrl, Long userId);

    void openUserHome(Long userId);

    void autoPlay(int contentSize, int position, ArrayList<PlayMusicBean> song_list, String backgroundUrl, Long userId);

    void updateProgress(int index, int duration, int progress, String s);

    void recallMessage(AVIMMessage avimMessage);

    void stopProgress();
  }

}
