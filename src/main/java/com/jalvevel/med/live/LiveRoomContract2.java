/*
 * Declares the live-room view and presenter for audio playback and message handling: the presenter
 * turns play, auto-play, progress, recall and stop requests into matching view calls, and the view
 * shows pages, the playing item, its progress and recalled messages.
 */
package com.jalvevel.med.live;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;

import java.util.ArrayList;

public interface LiveRoomContract2 {

  interface LiveRoomView extends BaseView<LiveRoomPresenter> {

    void showLiveDetailPage();

    void showUserHomePage(Long userId);

    /**
     * serviceBean carries the playlist and its start index built by the presenter.
     */
    void showPlayItem(int position, MusicServiceBean serviceBean, String msgId);

    void addData(int contentSize, int position, ArrayList<PlayMusicBean> song_list, String backgroundUrl, Long liveId);

    void showUpdate(int progress, int position, int duration, String msgId);

    void recallMsg(AVIMMessage avimMessage);

    void showStopProgress();
  }

  interface LiveRoomPresenter extends BaseCallback {

    void openLiveDetail();

    /**
     * audioIndex goes into the service bean; position and msgId go to the view separately.
     */
    void playItem(int audioIndex, int position, ArrayList<PlayMusicBean> song_list, String backgroundUrl, Long liveId, String msgId, Long userId);

    void openUserHome(Long userId);

    /**
     * Takes the same playlist data as playItem but no message id or user id.
     */
    void autoPlay(int contentSize, int position, ArrayList<PlayMusicBean> song_list, String backgroundUrl, Long liveId);

    void updateProgress(int progress, int position, int duration, String msgId);

    void recallMessage(AVIMMessage avimMessage);

    void stopProgress();
  }

}
