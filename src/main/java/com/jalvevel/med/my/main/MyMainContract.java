/*
 * Declares the contract between the personal main page view and its presenter. The view side has
 * one show method for each page or state it can display. The presenter side has click handlers,
 * profile loading and small text helpers. MyMainPresenter implements the presenter side and
 * RevisedMyMainFragment implements the view side, which receives its presenter through
 * setPresenter.
 */
package com.jalvevel.med.my.main;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyProfileResDto;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface MyMainContract {
    interface MyMainView extends BaseView<MyMainPresenterContract> {
        void showErrorMsg(String content);
        /**
         * signCount is passed on to the check-in page as it is.
         */
        void showCheckInPage(int signCount);
        void showUserHomePage();
        void showMyPrivateLetterPage();
        void showSettingPage();
        void showMyCertificatePage(int userVerifyFlag);
        void showMyAccountPage();
        void showPublishManagePage(int speakerFlag);
        void showMyFootprintPage();
        void showMyPurchasedContentPage();
        void showMyCollectionPage();
        void showData(MyProfileResDto profile);
        void showMyFocusPage(Long userId);
        void showEmptyPage();
        void showErrorPage();
    }

    interface MyMainPresenterContract extends BaseCallback {

        void onSignClick(View origin ,int signCount);

        void onUserHomeClick();

        void onPrivateLetterClick();

        void onSettingClick();

        String getSignText(int sign);

        void onCertificateClick(int userVerifyFlag);

        void onWalletClick();

        /**
         * MyMainPresenter treats 0 as not signed and any other value as signed.
         */
        boolean isSigned(int flag);

        void onPublishClick(int speakerFlag);

        void onFootprintClick();

        void onPurchasedClick();

        void onCollectionClick();

        void onFocusClick();

        void loadProfile();

        /**
         * Implemented to return "0" for null or empty text and the value itself otherwise.
         */
        String valueOrZero(String value);

		void onAvatarNickChanged(String avatar, String nickName);
	}
}
