/*
 * Forwards live-room playback and navigation requests to the view with no network work; each
 * method other than onStart and onStop calls exactly one view method with the same or repackaged
 * arguments. Only playItem builds something: a MusicServiceBean holding the playlist, start index,
 * background, live and user ids and a live-room origin tag. There are no subscriptions, so onStart
 * and onStop do nothing.
 */
package com.jalvevel.med.live;

import com.avos.avoscloud.im.v2.AVIMMessage;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;

public class LiveRoomPresenterImpl implements LiveRoomContract2.LiveRoomPresenter {

  private final LiveRepositoryImpl repository;
  private final LiveRoomContract2.LiveRoomView view;

  public LiveRoomPresenterImpl(LiveRoomContract2.LiveRoomView view,
                               LiveRepositoryImpl repository) {
    this.view = view;
    this.repository = repository;
    view.setPresenter(this);
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onStop() {

  }

  @Override
  public void playItem(int audioIndex, int position, ArrayList<PlayMusicBean> song_list, String backgroundUrl, Long liveId, String msgId, Long userId) {
    // The bean's fields are set directly; origin tags the audio as coming from the live room.
    MusicServiceBean musicServiceBean = new MusicServiceBean();
    musicServiceBean.position = audioIndex;
    musicServiceBean.song_list = song_list;
    musicServiceBean.origin = "AUDIO_SOURCE_LIVE_ROOM";
    musicServiceBean.backgroundUrl = backgroundUrl;
    musicServiceBean.userId = userId;
    musicServiceBean.liveId = liveId;
    // The view gets position, while the bean keeps audioIndex.
    view.showPlayItem(position, musicServiceBean, msgId);
  }

  @Override
  public void openLiveDetail() {
    view.showLiveDetailPage();
  }

  @Override
  public void autoPlay(int contentSize, int position, ArrayList<PlayMusicBean> music_list, String backgroundUrl, Long liveId) {
    LogUtils.log("presenter in autoPlay");
    // Passes the arguments through unchanged and in the same order.
    view.addData(contentSize, position, music_list, backgroundUrl, liveId);
  }

  @Override
  public void openUserHome(Long userId) {
    view.showUserHomePage(userId);
  }

  @Override
  public void updateProgress(int progress, int position, int duration, String msgId) {
    view.showUpdate(progress, position, duration, msgId);
  }

  @Override
  public void recallMessage(AVIMMessage avimMessage) {
    view.recallMsg(avimMessage);
  }

  @Override
  public void stopProgress() {
    view.showStopProgress();
  }

}
