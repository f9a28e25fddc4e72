/*
 * Defines the presenter and view roles of an editing screen that holds an ordered list of image
 * paths plus optional music or a voice recording. The view passes user actions to EditPresenter:
 * adding, removing and replacing images, choosing or recording audio, playing it, and publishing.
 * The presenter keeps the image list and player state and answers by calling EditView methods that
 * show pages, messages and playback progress. EditPresenterImpl registers itself through
 * setPresenter in its constructor.
 */
package com.jalvevel.med.eda.edit;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.ArrayList;
import java.util.List;

public interface EditContract {

    interface EditPresenter extends BaseCallback {

        void setImages(ArrayList<String> images);

        void openEmbellish(String path);

        void addImageAt(int position);

        void addImages(List<String> images);

        void addImageAtHead();

        /**
         * Removes the position saved by the last confirmDelete call, so confirmDelete must be
         * called first.
         */
        void removeImage();

        void replaceImage(String oldImagePath, String newImagePath);

        void changeCover(String oldCoverPath);

        void inputTitle();

        void chooseMusic(String audioPath);

        void confirmDeleteAudio(String filePath);

        void togglePlay(String audioPath);

        void prepareAudio(String audioPath);

        void seek(int seekTime);

        void deleteAudio(String filePath);

        /**
         * In EditPresenterImpl hidden is sent as the hidden flag, the cover is required, and
         * music and recordPath may not both be non-empty.
         */
        void publish(Context context, String title, List<CourseLabelResDto> labels, boolean hidden, String coverPath, String music, String recordPath);

        void startRecord(String audioPath, String recordPath);

        void confirmDelete(int position);
    }

    interface EditView extends BaseView<EditPresenter> {
        void showData(ArrayList<String> images);
        void showEmbellishPage(String imagePath);
        void showChangeCoverPage(String oldCoverPath);
        void showSetTitlePage();
        void showChoseMusicHintPage();
        void showDeleteAudioHintPage(String filePath);
        /**
         * Receives a drawable resource id; EditPresenterImpl passes either the play icon or the
         * pause icon.
         */
        void updatePlayBtnBg(int imageId);
        void showEdaMusicPage();
        void setAudioDuration(int duration);
        /**
         * EditPresenterImpl calls this every 50 ms from a Timer task once audio is prepared, and
         * after a seek while playing.
         */
        void updatePlayStatus(int currentTime);
        /**
         * maxSize is the number of image slots left. EditPresenterImpl passes 9 minus the current
         * count, for example 3 when 6 images are held.
         */
        void showAddPage(int maxSize);
        void showDeleteAudioSuccessPage();
        void refreshSubmitStatus();
        void showErrorMsg(String message);
        void showPublishPage();
        void showLoginPage();
        void showLoadingPage();
        void dismissLoadingPage();
        void showRecordAudioPage(ArrayList<String> images);
        void showRecordHintPage(ArrayList<String> images);
        void showDeleteHintPage();
    }
}
