/*
 * Declares the contract between a live room screen and its presenter: the view side shows message
 * lists, errors and pages and updates buttons and scrolling, while the presenter side handles
 * links, file preview and download, user pages, and audio playback and progress.
 */
package com.jalvevel.med.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;

import java.util.List;

public interface LiveRoomContract {

    interface View2 extends BaseView<Presenter> {

        void showErrorMsg(String errorMsg);

        void showData(List<EndedLiveRoomResBean> dataList);

        void showMoreData(List<EndedLiveRoomResBean> dataList);

        void showLoginPage();

        void showUserHomePage(Long id);

        void refreshUi(int type, int pos);

        void restoreUi(int pos);

        void unEnableScroll(String type);

        void updateBtnStatus(int viewStatus, int pos);
    }

    interface Presenter extends BaseCallback {

        void openLink(String link);

        void openFilePreview(Context context, String url);

        void openUserHomePage(Long id);

        /**
         * Takes the index first and the progress second.
         */
        void updateAudioProgress(int index,int progress);

        void downloadFile(Context context,String url);

        void playAudio(String url,int pos);

    }
}
