/*
 * Splits the background-choosing screen into a view and a presenter. The presenter loads the
 * background list, reacts to item taps, prepares a camera intent and passes on a submitted URL.
 * The view shows the page each of those leads to.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.content.Intent;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

import java.util.List;

public interface LiveBgContract {
    interface LiveBgView extends BaseView<LiveBgPresenter> {
        void showChooseBgPage();

        void showPreviewBgPage(String url);

        void takePhoto(Intent intent);

        void showData(List<String> list);

        void showSubmitBgPage(String liveUrl);
    }

    interface LiveBgPresenter extends BaseCallback {
        void onBgItemClick(String url, Integer pos);

        void loadBgList(Context context);

        void openCamera(Context context, String fileName, String filePath);

        void submitBg(String liveUrl);
    }
}
