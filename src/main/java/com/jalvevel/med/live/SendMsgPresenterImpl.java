/*
 * Checks a typed message before the send page is shown. Nothing is sent from here, and onStart and
 * onStop do no work.
 */
package com.jalvevel.med.live;

import android.text.TextUtils;

import com.jalvevel.med.live.data.LiveRepositoryImpl;

public class SendMsgPresenterImpl implements SendMsgContract.SendMsgPresenter {

    private final SendMsgContract.SendMsgView view;
    private final LiveRepositoryImpl repository;

    public SendMsgPresenterImpl(
            SendMsgContract.SendMsgView view, LiveRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void sendTextMessage(String msgText) {
        // Empty or null text only shows an error; any other text, even whitespace, goes to
        // showSendMsgPage.
        if (TextUtils.isEmpty(msgText)){
            view.showErrorMsg("发送内容不能为空！");
        } else {
            view.showSendMsgPage(msgText);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
