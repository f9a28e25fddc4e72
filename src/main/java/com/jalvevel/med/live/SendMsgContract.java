/*
 * Declares a view and presenter for sending a text message, with the view showing the send page or
 * an error.
 */
package com.jalvevel.med.live;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public interface SendMsgContract {

    interface SendMsgView extends BaseView<SendMsgPresenter> {

        void showSendMsgPage(String msg);

        void showErrorMsg(String msg);

    }

    interface SendMsgPresenter extends BaseCallback {

        void sendTextMessage(String msg);

    }

}
