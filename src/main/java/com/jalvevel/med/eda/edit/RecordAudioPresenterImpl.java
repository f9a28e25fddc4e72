/*
 * Records microphone audio to an MPEG-4 AAC file capped at ten minutes, driven by one toggle plus
 * finish and reset. state holds the stage: 0 before recording, 1 recording and 2 paused. On API 24
 * and up, toggleRecording moves 0 to 1, 1 to 2 and 2 back to 1; below that, the second toggle ends
 * the take. A CountDownTimer ticking each second reports elapsed time to the view, and
 * releaseRecorder stops both the recorder and the timer. resetRecording deletes the file in a
 * background task and returns state to 0.
 */
package com.jalvevel.med.eda.edit;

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

public class RecordAudioPresenterImpl implements RecordAudioContract.RecordAudioPresenter {

    private final RecordAudioContract.RecordAudioView view;
    private final Context context;

    /**
     * Created on the first toggle and set back to null on release or reset, which tells the next
     * toggle to start a new file.
     */
    private MediaRecorder recorder;
    private int state = 0;
    /**
     * Path of the current take. It is kept after release so that finish and reset can still use
     * it.
     */
    private String filePath;
    private CountDownTimer timer;

    public RecordAudioPresenterImpl(RecordAudioContract.RecordAudioView view, Context context) {
        this.view = view;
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
    public void toggleRecording(Long pastTime) {
        try {
            if (null == recorder) {
                // Each new recorder gets a fresh time-based file name with an .mp4 extension,
                // matching the MPEG_4 output format.
                filePath = LCIMPathUtils.getRecordPathByCurrentTime(context) + ".mp4";
                recorder = new MediaRecorder();
                // MediaRecorder needs this order: audio source, then output format, then encoder
                // and output file, with prepare last. Setting the encoder before the format
                // throws.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                recorder.setOutputFile(filePath);
                recorder.setAudioEncodingBitRate(96000);
                recorder.setAudioSamplingRate(44100);
                // 10 * 60 * 1000 is 600000 ms, the same ten minutes the timers count down. After
                // that the recorder raises MAX_DURATION_REACHED.
                recorder.setMaxDuration(10 * 60 * 1000);
                recorder.prepare();
                recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                    @Override
                    public void onInfo(MediaRecorder mr, int what, int extra) {
                        // Reaching the cap ends the take the same way finishRecording does.
                        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                            releaseRecorder();
                            view.showRecordSuccessPage(filePath);
                        }
                    }
                });
            }
        } catch (IOException e) {
            LogUtils.d("tag", e.getMessage());
            // A failed prepare frees the recorder and leaves state unchanged, so the next toggle
            // tries again with a new file.
            releaseRecorder();
            return;
        }

        if (state == 0) {
            timer = new CountDownTimer(10 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Reports elapsed time since the start. After ten seconds millisUntilFinished
                    // is about 590000, so the view gets 10000.
                    view.showStartPage(10 * 60 * 1000 - millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    if (null != timer) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }.start();

            recorder.start();

            // state changes only after start returns, so a start that throws leaves the stage at
            // 0.
            state = 1;
        } else if (state == 1) {

            // The timer is cancelled on pause. Elapsed time is then kept by the caller and passed
            // back as pastTime on resume.
            if (null != timer) {
                timer.cancel();
                timer = null;
            }

            // MediaRecorder.pause exists only from API 24. Earlier devices end the take here and
            // let the view offer reset or success.
            if (Build.VERSION.SDK_INT >= 24) {
                recorder.pause();
                view.showPausePage();
                state = 2;
            } else {
                releaseRecorder();
                view.showResetOrSuccessPage(filePath);
            }

        } else if (state == 2 && (Build.VERSION.SDK_INT >= 24)) {
            // The resumed timer runs only for what is left of the ten minutes; with pastTime 30000
            // it runs 570000 ms.
            timer = new CountDownTimer(10 * 60 * 1000 - pastTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    LogUtils.d("CreateEdaRecordAudioPresenter", "pastTime = " + pastTime);
                    LogUtils.d("CreateEdaRecordAudioPresenter", "millisUntilFinished = " + millisUntilFinished);
                    // The first value is the time since resume. Five seconds in,
                    // millisUntilFinished is about 565000, and 600000 - 565000 - 30000 = 5000.
                    // pastTime is passed through unchanged.
                    view.showContinuePage(10 * 60 * 1000 - millisUntilFinished - pastTime, pastTime);
                }

                @Override
                public void onFinish() {
                    if (null != timer) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }.start();
            view.showPauseAgainPage();
            state = 1;
            recorder.resume();
        }
        // Runs after every toggle that got past prepare, whichever branch ran.
        view.showRecordingHint();
    }

    /**
     * Both halves check for null, so calling this again after the recorder is gone does nothing.
     */
    public void releaseRecorder() {
        if (null != recorder) {
            try {
                // stop throws if the recorder never started or captured no data. The error is
                // ignored so that release still runs in finally.
                recorder.stop();
            } catch (Exception e) {

            } finally {
                recorder.release();
                recorder = null;
            }
        }
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void finishRecording() {
        releaseRecorder();
        view.showRecordSuccessPage(filePath);
    }

    @Override
    public void resetRecording() {

        // File deletion runs in doInBackground, and the recorder, timer and view are touched only
        // in onPostExecute, after deletion finishes.
        new BackgroundTask<Boolean>() {
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                onDeleted(aBoolean);
            }

            @Override
            protected Boolean doInBackground() {
                return deleteRecordedFile();
            }

            protected Boolean deleteRecordedFile() {
                if (!TextUtils.isEmpty(filePath)) {
                    FileUtil.deleteFileByPath(filePath);
                }
                // Always returns true, so the value passed to onDeleted carries no information.
                return true;
            }


            protected void onDeleted(Boolean aBoolean) {
                if (null != recorder) {
                    recorder.reset();
                    recorder.release();
                    recorder = null;
                }

                if (null != timer) {
                    timer.cancel();
                    timer = null;
                }
                // Back to 0 with the recorder null, so the next toggle builds a new recorder and a
                // new file.
                state = 0;
                view.showResetPage();
            }

        }.execute();
    }

}
