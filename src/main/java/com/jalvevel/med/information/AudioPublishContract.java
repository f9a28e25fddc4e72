/*
 * Declares the two interfaces through which an audio-publishing screen and its presenter talk.
 * View2, bound to Presenter through BaseView, offers display calls for pages, error text, playback
 * position, button image and duration. Presenter takes the user's clicks, playback control, cover
 * visibility queries, audio deletion and the final publish request.
 */
package com.jalvevel.med.information;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.List;

public interface AudioPublishContract {

    interface View2 extends BaseView<Presenter> {

        void showErrorMsg(String msg);

        void showSetBgPage();

        void showRecordPage(String content);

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

        void onRecordClick(String content, String audio);

        void confirmDelete(String audio);

        void togglePlayback(String audioPath);

        void preparePlayer(String audioPath);

        String formatDuration(int duration);

        void seekAudio(int progress);

        int getCoverVisibility(String coverPath);

        int getAddCoverHintVisibility(String coverPath);

        void onLabelClick();

        void deleteAudio(String path);

        /**
         * Unlike publish in AudioRecordContract, the fifth argument here is a link rather than
         * rich-text content; the other arguments keep the same order.
         */
        void publish(String coverPath, List<MedicineInfoLabelBean> selectedLabels,
                     String title, String link, String audio, List<CourseLabelResDto> selectedCourseLabels);
    }
}
