/*
 * Defines the two sides of the music picker. The view shows the list, errors, the chosen bean and
 * a login page. The presenter loads music, toggles a choice by position, and answers the selection
 * and divider questions each row asks.
 */
package com.jalvevel.med.eda.edit;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;

import java.util.List;

public interface MusicContract {
    interface MusicView extends BaseView<MusicPresenter> {
        void showData(List<EDAMusicResultBean> list);
        void showErrorMsg(String message);
        void showChosenBean(EDAMusicResultBean bean);
        void showLoginPage();
    }

    interface MusicPresenter extends BaseCallback {
        void loadMusic(Context context, String url);
        void chooseMusic(EDAMusicResultBean resultBean, int position);
        boolean isItemSelected(int chosenStatus);
        int getDividerVisibility(int position);
    }


}
