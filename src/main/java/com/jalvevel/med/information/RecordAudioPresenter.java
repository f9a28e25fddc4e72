/*
 * Records microphone audio into an AAC MPEG-4 file capped at ten minutes and reports progress to
 * the recording view. toggleRecord acts as a small state machine on state. In state 0 it creates
 * the recorder if needed and starts it with a countdown timer. In state 1 it pauses on API 24 and
 * above, or stops for good on older versions. In state 2 it resumes with a timer shortened by the
 * time already recorded. stopRecorder and resetRecord release the shared recorder and timer;
 * resetRecord also deletes the file and returns state to 0, while finishRecord and the
 * max-duration listener hand the path to the view.
 */
package com.jalvevel.med.information;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;

import cn.leancloud.chatkit.utils.LCIMPathUtils;

import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.view.BackgroundTask;

import java.io.IOException;

public class RecordAudioPresenter implements RecordAudioContract.Presenter {

    private final RecordAudioContract.View2 view;
    private final Context context;
    private MediaRecorder recorder;
    /**
     * 0 means idle, 1 recording and 2 paused; only toggleRecord and resetRecord change it.
     */
    private int state = 0;
    /**
     * Drives the elapsed-time display; it is replaced on each start or resume and cancelled on
     * pause, stop or reset.
     */
    private CountDownTimer timer;
    /**
     * Set when a recorder is created and kept after stopRecorder, so finishRecord and resetRecord
     * can still use it.
     */
    private String recordPath;

    public RecordAudioPresenter(RecordAudioContract.View2 createEdaRecordAudioView, Context context) {
        this.view = createEdaRecordAudioView;
        this.context = context;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void toggleRecord(final Long pastTime) {
        try {
            // A recorder is built only when none exists, so a paused recorder is reused on resume.
            // The setters run in the order MediaRecorder requires: source, format, encoder, output
            // file, then prepare.
            if (recorder == null) {
                recordPath = LCIMPathUtils.getRecordPathByCurrentTime(context) + ".mp4";
                recorder = new MediaRecorder();
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(recordPath);
                recorder.setAudioEncodingBitRate(96000);
                recorder.setAudioSamplingRate(44100);
                recorder.setMaxDuration(600000); // 10min
                recorder.prepare();
                // When the 600000 ms cap is reached, the recorder is stopped and released, and the
                // view receives the file path as a finished recording.
                recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {

                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        //超过规定时长自动停止
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            stopRecorder();
                            view.showRecordSuccessPage(recordPath);
                        }
                    }
                });
            }

        } catch (IOException e) {
            // If prepare fails, the partly built recorder is released and the method returns, so
            // state and the view stay unchanged.
            LogUtils.d("tag", e.getMessage());
            if (recorder != null) {
                recorder.release();
                recorder = null;
            }
            return;
        }

        if (state == 0) {
            // Elapsed time is 600000 minus the remaining millis; for example, a tick with 595000
            // ms left shows 5000.
            timer = new CountDownTimer(600000, 1000) {
                @Override
                public void onTick(long time) {
                    view.showStartPage(600000 - time);
                }

                @Override
                public void onFinish() {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }.start();
            recorder.start();
            state = 1;
        } else if (state == 1) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            // MediaRecorder.pause exists only from API 24 (N); older devices stop and release the
            // recorder, and the view offers reset or finish.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                recorder.pause();
                view.showPausePage();
                state = 2;
            } else {
                stopRecorder();
                view.showResetOrSuccessPage(recordPath);
            }
        } else {
            if (state == 2) {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    // The resumed timer counts down only the time left, and each tick also
                    // subtracts pastTime. With pastTime 30000 the timer runs 570000 ms, and a tick
                    // with 560000 ms left reports 600000 - 560000 - 30000 = 10000, along with
                    // 30000.
                    timer = new CountDownTimer(600000 - pastTime, 1000) {
                        @Override
                        public void onTick(long time) {
                            LogUtils.d("CreateEdaRecordAudioPresenter", "pastTime = " + pastTime);
                            LogUtils.d("CreateEdaRecordAudioPresenter", "millisUntilFinished = " + time);
                            view.showContinuePage(600000 - time - pastTime, pastTime);
                        }

                        @Override
                        public void onFinish() {
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    }.start();
                    view.showPauseAgainPage();
                    state = 1;
                    recorder.resume();
                }
            }
        }
        // Every path that does not return early ends by showing the recording hint, including the
        // pause branch and the pre-N stop branch.
        view.showRecordingHint();
    }

    public void stopRecorder() {
        if (recorder != null) {
            try {
                // stop throws if no audio data was captured yet, for example right after start;
                // that error is swallowed, and finally still releases the recorder and sets it to
                // null.
                recorder.stop();
            } catch (Exception e) {

            } finally {
                recorder.release();
                recorder = null;
            }

        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void finishRecord() {
        stopRecorder();
        view.showRecordSuccessPage(recordPath);
    }

    @Override
    public void resetRecord() {
        // Deleting the file runs in the background step; tearing down the recorder and timer and
        // resetting state happen in onPostExecute.
        new BackgroundTask<Boolean>() {

            @Override
            protected Boolean doInBackground() {
                if (!TextUtils.isEmpty(recordPath)) {
                    FileUtil.deleteFileByPath(recordPath);
                }
                return true;

            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                if (recorder != null) {
                    // reset returns the recorder to its idle state, whether it was recording or
                    // paused, before it is released.
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                state = 0;
                view.showResetPage();
            }
        }.execute();
    }
}
