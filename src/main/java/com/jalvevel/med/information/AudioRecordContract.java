/*
 * Declares the view and presenter interfaces for the screen where rich text is paired with a
 * recorded audio clip. AudioRecordPresenter implements Presenter and registers itself through
 * setPresenter. It answers each user action by calling one of View2's show or update methods.
 */
package com.jalvevel.med.information;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.List;

public interface AudioRecordContract {

    interface View2 extends BaseView<Presenter> {

        void showErrorMsg(String msg);

        void showSetBgPage();

        void showRecordPage(String content);

        void showEditContentPage(String content);

        void showPublishSuccessPage();

        void showDeletePage(String audio);

        void showDeleteAudioSuccessPage();

        void showRecordHint(String audio, String content);

        void showAddLabelPage();

        void updatePlayStatus(int position);

        void updatePlayBtnBg(int btnImgId);

        void setAudioDuration(int duration);
    }

    interface Presenter extends BaseCallback {

        void onCoverClick();

        /**
         * Content is required first; the audio argument then decides whether the view gets a hint
         * about the existing recording or the record page.
         */
        void onRecordClick(String content, String audio);

        void onEditClick(String content);

        void confirmDelete(String audio);

        void deleteAudio(String audioPath);

        void togglePlayback(String audioPath);

        void preparePlayer(String audioPath);

        String formatDuration(int duration);

        void seekAudio(int progress);

        /**
         * Returns an android View visibility constant; getAddCoverHintVisibility returns the opposite
         * one for the same input.
         */
        int getCoverVisibility(String coverPath);

        int getAddCoverHintVisibility(String coverPath);

        void onLabelClick();

        /**
         * Arguments are checked in the order cover, labels, title, content, audio. The first
         * missing one produces showErrorMsg instead of a publish.
         */
        void publish(String coverPath, List<MedicineInfoLabelBean> selectedLabels,
                     String title, String content, String audio, List<CourseLabelResDto> selectedCourseLabels);
    }
}
