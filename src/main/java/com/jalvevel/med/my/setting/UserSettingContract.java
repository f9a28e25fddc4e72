/*
 * Defines the settings screen's presenter and view. The presenter handles each click and the
 * version check. The view opens pages, shows progress, errors and version data, and undoes a
 * failed push toggle.
 */
package com.jalvevel.med.my.setting;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

import java.util.List;

/**
 * 个人设置的presenter和view接口
 */
public interface UserSettingContract {
    interface UserSettingPresenter extends BaseCallback {
        /**
         * jpush开关
         */
        void onJPushToggle(View view);

        /**
         *
         * @param type 0 设置密码
         *             1 修改密码
         */
        void onPasswordClick(Integer type);

        void onClearCacheClick(View view);

        void onAboutUsClick();

        void onLogoutClick(View view);

        void onServiceAgreementClick();

        void onPrivacyClick();

        void openNotificationSettings(View view);

        void onFeedbackClick();

        void onUpdateClick();

        /**
         * The implementation returns View.GONE for null or empty text and View.VISIBLE otherwise,
         * for binding label visibility.
         */
        int getEmptyTextVisibility(String text);

        /**
         * Must succeed before onUpdateClick can offer an update, because the newest version is
         * known only after this request returns.
         */
        void checkVersion(Context context);
    }
    interface UserSettingView extends BaseView<UserSettingPresenter> {
        void showRevisePasswordPage(Class pageClass);

        void showClearCacheProgress(int visibility);

        void showAboutUsPage();

        void showServiceAgreementPage();

        void showPrivacyPage();

        void showFeedbackPage();

        void showLogoutPage();

        void showLoginPage();

        void showError(String errMsg);

        /**
         * Called when turning push off fails; the fragment reverts the switch and shows a toast
         * rather than applying enablePush.
         */
        void changeStatus(boolean enablePush);

        void showUpdatePage(String title, List<String> content, String apkUrl);

        void showVersionInfo(String appVersion);
    }
}
