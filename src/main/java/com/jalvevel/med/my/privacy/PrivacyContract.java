/*
 * Sets out the MVP contract for the privacy main page. Most presenter actions are answered by a
 * view method that opens a page, and the WeChat binding actions are answered by the view methods
 * that update the binding indicator or show the unbind dialog.
 */
package com.jalvevel.med.my.privacy;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * @Description: 我的-隐私-主页面MVP
 */

public interface PrivacyContract {
    interface PrivacyPresenter extends BaseCallback {
        void onRevisePhoneNoClick();
        void onBlacklistClick();
        /**
         * The View arguments of these three methods are used only to reach a Context.
         */
        void onBindClick(View v);
        void onUnbindClick(View v);
        void onRefreshBinding(View v);
        void onPolicyClick();
    }

    interface PrivacyView extends BaseView<PrivacyContract.PrivacyPresenter> {
        void showLoginPage();
        void showError(String errMsg);
        void showRevisePhoneNoPage();
        void showBlacklistPage();
        void showBindWechatPage();
        void refreshPageAfterUnbind();
        void showBinding();
        void showUnbinding();
        void showUnbindDialog();
        void showPrivacyPolicyPage();
    }
}
