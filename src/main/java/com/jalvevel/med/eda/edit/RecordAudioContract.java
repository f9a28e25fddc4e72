/*
 * Defines the recorder screen's two sides. The presenter starts, pauses and resumes through
 * toggleRecording and finishes or resets a take. The view shows the page for each stage, along
 * with elapsed times and the recorded file path.
 */
package com.jalvevel.med.eda.edit;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface RecordAudioContract {
    interface RecordAudioView extends BaseView<RecordAudioPresenter>{
        void showStartPage(Long pastTime);
        void showPausePage();
        void showContinuePage(Long resumedTime,Long pastTime);
        void showPauseAgainPage();
        void showResetPage();
        void showResetOrSuccessPage(String filePath);
        void showRecordSuccessPage(String filePath);
        void showRecordingHint();
    }

    interface RecordAudioPresenter extends BaseCallback {
        void toggleRecording(Long pastTime);
        void finishRecording();
        void resetRecording();
    }
}
