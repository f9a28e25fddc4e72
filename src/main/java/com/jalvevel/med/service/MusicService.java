/*
 * Driven through an AIDL stub: clients register callbacks and send an integer code with a string
 * payload. Code 255 parses a JSON bean, replaces the track list and index, and calls playCurrent,
 * which notifies listeners, resets the player and prepares the URL asynchronously. onPrepared then
 * starts playback and seeks to seekPosition, pauses again if lastAction asks for it, and starts a
 * 500 ms progress timer. On completion the next track is chosen by the static playMode.
 * playStatus, playMode and playbackSpeed are static, while lastAction and seekPosition carry state
 * across a restart of the same track.
 */
package com.jalvevel.med.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.live.data.bean.ListenPosRecordBean;
import com.jalvevel.med.live.data.bean.MusicInfoBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays a list of audio tracks for bound clients. Commands arrive as numeric codes through
 * sendCommand. State changes are reported to the registered remote callbacks and posted as
 * EventBus events.
 */
public class MusicService extends Service
        implements
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener {

    private MediaPlayer mediaPlayer;
    /**
     * RemoteCallbackList keeps the registered client callbacks and drops those whose process dies.
     */
    private RemoteCallbackList<MusicPlayerCallback> callbacks = new RemoteCallbackList<>();
    /**
     * Index of the current track in songList; the notify and report methods check songList.size()
     * > songIndex before reading it.
     */
    private int songIndex;
    private ArrayList<PlayMusicBean> songList = new ArrayList<>();
    /**
     * Last speed set through setPlayerSpeed; playCurrent sets it back to 1 for each new track.
     */
    public static double playbackSpeed;
    private String backgroundUrl;
    /**
     * Created in onPrepared, then cancelled and nulled by stopPlayer and onDestroy, so each
     * preparation schedules on a new timer.
     */
    private Timer progressTimer;
    /**
     * One bean reused for every progress tick; reportProgress overwrites its fields and posts the
     * same instance each time.
     */
    private MusicInfoBean infoBean = new MusicInfoBean();
    public String origin;
    public Long liveId, courseId, userId;
    public String medInfoId;
    // 255:播放 259:暂停 260:停止
    public static int playStatus = -1;
    private MusicServiceBean serviceBean;
    // 2001:随机播放 2002:顺序播放 2003:单曲循环
    public static int playMode = 2002;
    /**
     * Status to restore after the next preparation: 259 makes onPrepared pause right after
     * starting, and playCurrent sets it to 255.
     */
    private int lastAction = playStatus;
    /**
     * Offset in milliseconds that onPrepared seeks to: 0 for a new track, or the saved position
     * when setPlayerSpeed restarts one.
     */
    private int seekPosition;

    private void setPlayerSpeed(String speed) {
        if (mediaPlayer != null && !TextUtils.isEmpty(speed)) {
            // A non-numeric string throws NumberFormatException out of sendCommand before anything
            // changes.
            playbackSpeed = Double.valueOf(speed);
            LogUtils.d("tag", "setPlayerSpeed ===" + playbackSpeed);
            // Below API 23 only the static value changes and the speed of playback stays as it is.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                seekPosition = mediaPlayer.getCurrentPosition();
                LogUtils.d("tag", "lastPosition = " + seekPosition);
                lastAction = playStatus;
                LogUtils.d("tag", "lastAction = " + lastAction);
                // Restarting through playUrl lets onPrepared seek back to seekPosition and pause
                // again if the track was paused, because lastAction keeps the status from before
                // the restart.
                playUrl(songList.get(songIndex).url);
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(Float.valueOf(speed)));
            }
        }
    }

    private void addSong(String data) {
        // Appends without changing the index or playback; the new track plays when navigation
        // reaches it.
        PlayMusicBean music = GsonUtils.getGson().fromJson(data, PlayMusicBean.class);
        songList.add(music);
    }

    private void updateServiceData(String data) {
        if (!TextUtils.isEmpty(data)) {
            serviceBean = GsonUtils.getGson().fromJson(data, MusicServiceBean.class);
            // position must be a valid index into song_list, because playCurrent calls
            // songList.get(songIndex) without a check.
            songIndex = serviceBean.position;
            origin = serviceBean.origin;
            courseId = serviceBean.courseId;
            medInfoId = serviceBean.medInfoId;
            userId = serviceBean.userId;
            liveId = serviceBean.liveId;
            // Clearing and refilling means a new load replaces every earlier track, including
            // those added with addSong.
            songList.clear();
            songList.addAll(serviceBean.song_list);
            LogUtils.d("MUSIC_SERVICE:", "currentPos = " + songIndex);
            LogUtils.d("MUSIC_SERVICE:", "mSong_list_size = " + songList.size());
            backgroundUrl = serviceBean.backgroundUrl;
            playCurrent();
            JalvevelApplication.getInstance().musicStateListener.onPlayStateChanged();
        }
    }

    /**
     * 播放上一首
     */
    private void playPrevious() {
        if (songList.isEmpty()) {
            return;
        }
        // Wraps around: with 3 tracks, index 0 moves to 2.
        if (songIndex > 0) {
            songIndex -= 1;
        } else {
            songIndex = songList.size() - 1;
        }
        playCurrent();
    }

    /**
     * 播放下一首
     */
    private void playNext() {
        int nextPos = songIndex + 1;
        LogUtils.d("MusicService : ", "nextPos = " + nextPos);
        // No wrap-around here: with 3 tracks at index 2, nextPos 3 keeps the index at 2, sends the
        // stop notification and reports that the list has finished.
        if (nextPos >= songList.size()) {
            songIndex = songList.size() - 1;
            notifyStopped();
            JalvevelApplication.getInstance().musicStateListener.onPlayListFinished();
        } else {
            songIndex = nextPos;
            playCurrent();
            // This action-3 event is posted after the new track has started preparing and carries
            // that track's msgId.
            EventBus.getDefault().post(new MusicCompleteEvent(3, origin, songList.get(songIndex).msgId, courseId, userId, medInfoId, liveId));
        }
    }

    private void reportProgress() {
        // Runs on the Timer thread every 500 ms; the size check guards the index after the list is
        // replaced.
        if (songList.size() > songIndex) {
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            Message message = Message.obtain();
            message.what = 270;
            message.arg1 = position;
            message.arg2 = duration;
            // Clients receive outer code 1001 with a message whose what is 270, with arg1 the
            // position and arg2 the duration, both in milliseconds.
            broadcastToCallbacks(1001, message);
            infoBean.setCurrentPos(songList.get(songIndex).realPos);
            // Duration is cut to whole seconds: 125,432 ms becomes 125,000.
            infoBean.setDuration(duration - (duration % 1000));
            infoBean.setProgeress(position);
            infoBean.setMsgId(songList.get(songIndex).msgId);
            infoBean.setCurrentMusicStatus(playStatus);
            EventBus.getDefault().post(
                    new MusicServiceSeekEvent(
                            4,
                            origin, infoBean, courseId, userId, medInfoId, liveId));
        }
    }

    /**
     * Clients get message.what 259 with arg2 the track's realPos, under the same outer code 255
     * that notifyPlaying uses; the EventBus event has action 1.
     */
    public void notifyPaused() {
        if (songList.size() > songIndex) {
            Message message = Message.obtain();
            message.what = 259;
            message.arg1 = 1;
            message.arg2 = songList.get(songIndex).realPos;
            broadcastToCallbacks(255, message);
            EventBus.getDefault().post(new MusicServicePauseEvent(1, origin, message.arg2, songList.get(songIndex).msgId, courseId, userId, medInfoId, liveId));
        }
    }

    private void notifyPlaying() {
        if (songList.size() > songIndex) {
            Message message = Message.obtain();
            message.what = 255;
            message.arg1 = 1;
            message.arg2 = songList.get(songIndex).realPos;
            broadcastToCallbacks(255, message);
            // Action-0 event; this is the only notification that carries the track label.
            EventBus.getDefault().post(new MusicServicePlayEvent(0, origin, message.arg2, songList.get(songIndex).label, songList.get(songIndex).msgId, courseId, userId, medInfoId, liveId));
        }
    }

    private void notifyStopped() {
        if (songList.size() > songIndex) {
            Message message = Message.obtain();
            message.what = 260;
            message.arg1 = 1;
            message.arg2 = songList.get(songIndex).realPos;
            broadcastToCallbacks(260, message);
            // The only notify method that sets playStatus itself; it posts two action-2 events, a
            // plain one and one with track details.
            playStatus = 260;
            EventBus.getDefault().post(new MusicServiceEvent(2, origin));
            EventBus.getDefault().post(new MusicServiceStopEvent(2, origin, message.arg2, songList.get(songIndex).msgId, courseId, userId, medInfoId, liveId));
        }
    }

    private void playCurrent() {
        // Reset before each new track: speed back to 1, lastAction 255 so onPrepared does not
        // pause, and seekPosition 0 so playback starts at the beginning. Listeners hear that the
        // track is playing before preparation finishes.
        playbackSpeed = 1;
        String playUrl = songList.get(songIndex).url;
        lastAction = 255;
        seekPosition = 0;
        notifyPlaying();
        playUrl(playUrl);
        // For the two live-room origins the current msgId is saved under the live ID. It is
        // inserted when no record exists for that ID and updated otherwise, so each live ID has
        // one record.
        if (origin != null && (origin.equals("AUDIO_SOURCE_ENDED_LIVE_ROOM") || origin.equals("AUDIO_SOURCE_LIVE_ROOM"))) {
            ListenPosRecordBean liveRecord = new ListenPosRecordBean();
            liveRecord.setLiveId(liveId);
            liveRecord.setMsgId(songList.get(songIndex).msgId);
            ListenPosRecordBean oldLiveRecord = JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().load(liveId);
            if (oldLiveRecord == null) {
                JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().insert(liveRecord);
            } else {
                JalvevelApplication.getInstance().getDaoSession().getListenPosRecordBeanDao().update(liveRecord);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before the player is released, so no progress tick reads a
        // released player.
        super.onDestroy();
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playUrl(String playUrl) {
        try {
            // stopPlayer sets playStatus to 260 and cancels the timer. 255 is set only after
            // prepareAsync returns, so if setDataSource throws, the status stays 260 and the
            // exception is only printed.
            stopPlayer();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(playUrl);
            mediaPlayer.prepareAsync();
            playStatus = 255;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        // Only a playing track can be paused; in any other state nothing changes and no one is
        // notified.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playStatus = 259;
            notifyPaused();
            JalvevelApplication.getInstance().musicStateListener.onPlayStateChanged();
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            // A stopped MediaPlayer cannot start again without being prepared, so the current
            // track is prepared again from the start; a paused track resumes from its position
            // below.
            if (playStatus == 260) {
                if (songList.size() > songIndex) {
                    playCurrent();
                    JalvevelApplication.getInstance().musicStateListener.onPlayStateChanged();
                }
                return;
            }
            mediaPlayer.start();
            playStatus = 255;
            notifyPlaying();
            JalvevelApplication.getInstance().musicStateListener.onPlayStateChanged();
        }
    }

    /**
     * Clients are not notified here; callers such as playUrl set the next status themselves.
     */
    public void stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            playStatus = 260;
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }
        }
    }

    public void seekTo(int progress) {
        // A seek is ignored unless the track is playing, so it has no effect while paused or
        // preparing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playNextByMode();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        LogUtils.log("MediaPlayer error..");
        // Returning true marks the error as handled, so MediaPlayer does not call onCompletion and
        // no next track starts after an error.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mediaPlayer.start();
        // When lastAction is 259 the track starts and pauses at once, which also sets playStatus
        // to 259 and notifies clients.
        mediaPlayer.seekTo(seekPosition);
        if (lastAction == 259) {
            pause();
        }
        // After playUrl the status here is normally 255 or 259, so the timer runs even while
        // paused; it is skipped only if a stop arrived during preparation.
        if (playStatus != 260) {
            if (progressTimer == null) {
                progressTimer = new Timer();
            }
            // Ticks begin at once and repeat every 500 ms until stopPlayer or onDestroy cancels
            // the timer.
            progressTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    reportProgress();
                }
            }, 0, 500);
        }
    }

    /**
     * AIDL stub returned from onBind; its methods are the service's only command entry point.
     */
    Binder binder = new MusicPlayerService.Stub() {
        @Override
        public void registerCallback(MusicPlayerCallback callback) throws RemoteException {
            if (callback != null) {
                callbacks.register(callback);
            }
        }

        @Override
        public void unregisterCallback(MusicPlayerCallback callback) throws RemoteException {
            if (callback != null) {
                callbacks.unregister(callback);
            }
        }

        @Override
        public Message getCurrentMessage() throws RemoteException {
            Message message = Message.obtain();
            // With an empty list the returned message has no obj, and arg1 stays 0.
            if (songList != null && songList.size() > 0) {
                message.obj = serviceBean;
                message.arg1 = songIndex;
            }
            return message;
        }

        /**
         * 发送到服务的消息
         */
        @Override
        public void sendCommand(int msgId, String data) throws RemoteException {
            // Codes: 259 pause, 260 stop, 255 load a list, 270 seek to the milliseconds in data,
            // 280 resume, 256 previous, 257 next by mode, 258 mute, 291 append one track, 292 set
            // speed. Any other code goes to setPlayMode.
            switch (msgId) {
                case 259:
                    pause();
                    break;
                case 260:
                    stopPlayer();
                    break;
                case 255:
                    updateServiceData(data);
                    break;
                case 270:
                    // data must be a decimal integer; anything else throws NumberFormatException.
                    seekTo(Integer.parseInt(data));
                    break;
                case 280:
                    resume();
                    break;
                case 256:
                    playPrevious();
                    break;
                case 257:
                    playNextByMode();
                    break;
                case 258:
                    mediaPlayer.setVolume(0, 0);
                    break;
                case 291:
                    addSong(data);
                    break;
                case 292:
                    setPlayerSpeed(data);
                    break;
                default:
                    setPlayMode(msgId);
                    break;
            }
        }


        // Only 2001, 2002 and 2003 change the mode; other unmatched codes are ignored.
        private void setPlayMode(int msgId) {
            switch (msgId) {
                case 2001:
                    playMode = 2001;
                    break;
                case 2002:
                    playMode = 2002;
                    break;
                case 2003:
                    playMode = 2003;
                    break;
            }
        }
    };

    /**
     * Called both when a track ends and for the next-track command.
     */
    private void playNextByMode() {
        if (songList.isEmpty()) {
            return;
        }
        // A playMode outside the three known values leaves playback unchanged.
        switch (playMode) {
            case 2002:
                playNext();
                break;
            // Random mode can pick the current index again and replay the same track.
            case 2001:
                if (songList != null && songList.size() > 0) {
                    Random random = new Random();
                    songIndex = random.nextInt(songList.size());
                    playCurrent();
                }
                break;
            case 2003:
                playCurrent();
                break;
        }
    }

    /**
     * 回调所有已注册的客户端
     */
    private synchronized void broadcastToCallbacks(int what, Message message) {
        // Synchronized because reportProgress calls this from the Timer thread while other
        // notifications come from other threads, and RemoteCallbackList allows only one broadcast
        // at a time.
        try {
            int N = callbacks.beginBroadcast();
            for (int i = 0; i < N; i++) {
                MusicPlayerCallback callback = callbacks.getBroadcastItem(i);
                if (callback != null) {
                    callback.onMessage(what, message);
                }
            }
        } catch (RemoteException e) {
            // A RemoteException from one client ends the loop, so later callbacks miss this
            // message; finishBroadcast still runs because it sits outside the try.
            e.printStackTrace();
        }
        callbacks.finishBroadcast();
    }
}
