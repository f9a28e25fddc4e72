/*
 * Pairs the ticket-pricing screen's view and presenter. The presenter checks a price and scale and
 * answers hint taps, and the view shows errors, hints, the previous page or the accepted price and
 * scale.
 */
package com.jalvevel.med.mainmenu.live;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface LiveSetTypeContract {
    interface LiveSetTypeView extends BaseView<LiveSetTypePresenter> {

        void showPreviousPage();

        void showErrorMsg(String msg);

        void showHintPage(View v, String hint);

        void showCompletePage(Integer price, Integer scale);
    }

    interface LiveSetTypePresenter extends BaseCallback {
        void openPreviousPage();

        void submitPrice(String priceVal, Integer scale, boolean freeTicket);

        void onHintClick(View v);
    }
}
