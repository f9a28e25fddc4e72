/*
 * Pairs the audio recording screen with its presenter: the presenter toggles, finishes or resets
 * recording, and the view shows the recording states, elapsed times and the path of the finished
 * file.
 */
package com.jalvevel.med.information;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface RecordAudioContract {

    interface Presenter extends BaseCallback {
        void toggleRecord(Long time);

        void finishRecord();

        void resetRecord();
    }

    interface View2 extends BaseView<RecordAudioContract.Presenter> {
        void showRecordingHint();

        void showRecordSuccessPage(String path);

        void showResetOrSuccessPage(String path);

        void showStartPage(Long time);

        void showPausePage();

        void showPauseAgainPage();

        void showContinuePage(Long time, Long pastTime);

        void showResetPage();
    }
}
