/*
 * Declares the view and presenter for the page shown after a live ends: the presenter loads a
 * summary for a live id and routes the share and home actions to the view.
 */
package com.jalvevel.med.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.LiveEndedResDto;

public interface LiveEndedContract {

    interface LiveEndedView extends BaseView<LiveEndedContract.LiveEndedPresenter> {
        void showData(LiveEndedResDto res);

        void showSharePage();

        void showHomePage();

        void showErrorMsg(String msg);

        void showLoginPage();
    }

    interface LiveEndedPresenter extends BaseCallback {
        void shareLive();

        void goHome();

        void loadLiveEnded(Context context, Long liveId);
    }

}
