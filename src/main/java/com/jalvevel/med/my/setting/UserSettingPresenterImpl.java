/*
 * Handles the settings screen's clicks and the version check, turning each into a view call, a
 * stored preference, a push SDK call or a repository request. checkVersion stores its result in
 * latestVersion and hasNewVersion so a later onUpdateClick can open the update popup. Repository
 * requests are held in a CompositeSubscription that onStop clears, and PushAliasHelper reports
 * push flag changes through enablePushFlag and disablePushFlag.
 */
package com.jalvevel.med.my.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import cn.jpush.android.api.JPushInterface;
import cn.leancloud.chatkit.cache.LCIMProfileCache;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.my.data.VersionDataSource;
import com.jalvevel.med.my.data.VersionRepository;
import com.jalvevel.med.my.data.bean.VersionUpdateReqDto;
import com.jalvevel.med.my.data.bean.VersionUpdateResDto;
import com.jalvevel.med.receiver.PushAliasHelper;
import com.jalvevel.med.utils.AppUtils;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.PermissionUtils;
import com.jalvevel.med.utils.SpUtils;

import java.io.File;

import rx.subscriptions.CompositeSubscription;

public class UserSettingPresenterImpl implements UserSettingContract.UserSettingPresenter,PushAliasHelper.PushFlagCallback{

    private final VersionRepository repository;
    private final UserSettingContract.UserSettingView view;
    private CompositeSubscription subscriptions;
    /**
     * Set only by a checkVersion reply that is non-null; read only while hasNewVersion is true.
     */
    private VersionUpdateResDto latestVersion;
    private boolean pushEnabled = true;
    /**
     * Once the delayed cleanup has run, this stays true for the rest of this presenter's life.
     */
    private boolean cacheCleared = false;
    private boolean hasNewVersion = false;

    public UserSettingPresenterImpl(UserSettingContract.UserSettingView view, VersionRepository repository) {
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void onJPushToggle(View view) {
        // The clicked view must be a CheckBox, and its checked state is already the new one. It is
        // saved as the flag UserSettingFragment reads in onCreate.
        CheckBox cb = (CheckBox) view;
        if(cb.isChecked()){
            SpUtils.put(view.getContext(), "JPUSH_ENABLE_FLAG",true);
            JPushInterface.resumePush(JalvevelApplication.getInstance());
        }else{
            SpUtils.put(view.getContext(), "JPUSH_ENABLE_FLAG",false);
            JPushInterface.stopPush(JalvevelApplication.getInstance());
        }
    }

    @Override
    public void onPasswordClick(Integer type) {
        // 0 opens SettingPwdActivity and any other value opens RevisePasswordActivity; a null type
        // throws NullPointerException on intValue.
        Class pageClass = (type.intValue() == 0 ? SettingPwdActivity.class : RevisePasswordActivity.class);
        view.showRevisePasswordPage(pageClass);
    }

    @Override
    public void onClearCacheClick(View view) {
        // 清空好友缓存
        LCIMProfileCache.getInstance().clearCashedUsers();
        //清空头像
        JalvevelApplication.getInstance().getImageLoader().getMemoryCache().clear();
        // The in-memory caches above are cleared on every click, and only the progress display and
        // file deletion are skipped once cacheCleared is set. The flag is set only when the
        // delayed task runs, so a second click within the 2000 ms starts another round.
        if (cacheCleared) {
            this.view.showError("已经清理完毕，无需重复清理！");
        } else {
            this.view.showClearCacheProgress(View.VISIBLE);
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    UserSettingPresenterImpl.this.view.showClearCacheProgress(View.GONE);
                    cacheCleared = true;
                    FileUtil.deleteDirectoryContents(new File(FileUtil.SD_ROOT + "Jalvevel/cache/head/images/"));
                }
            }, 2000);
        }
    }

    @Override
    public void onAboutUsClick() {
        view.showAboutUsPage();
    }

    @Override
    public void onServiceAgreementClick() {
        view.showServiceAgreementPage();
    }

    @Override
    public void onLogoutClick(View view) {
        // Logout goes through a token check. The onTokenExpired branch clears the stored user
        // keys, ends the analytics profile and starts the logout flow. onFailure shows the
        // message, and onError goes to the login page.
        subscriptions.add(repository.checkToken(view.getContext(), new VersionDataSource.VersionActionCallback() {
            @Override
            public void onTokenExpired() {
                // view here is the method parameter, captured by the callback and used only for
                // its context.
                SpUtils.put(view.getContext(), "UER_FLAG", -1);
                SpUtils.put(view.getContext(), "USER_ID", 0l);
                SpUtils.put(view.getContext(), "UER_NICKNAME", "");

                //友盟统计
                MobclickAgent.onProfileSignOff();
                UserSettingPresenterImpl.this.view.showLogoutPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                UserSettingPresenterImpl.this.view.showError(errorMsg);
            }

            @Override
            public void onError() {
                UserSettingPresenterImpl.this.view.showLoginPage();
            }
        }));
    }
    @Override
    public void onPrivacyClick() {
        view.showPrivacyPage();

    }

    @Override
    public void onFeedbackClick() {
        view.showFeedbackPage();
    }

    @Override
    public void openNotificationSettings(View view) {
        PermissionUtils.openNotificationSettings(view.getContext());
    }

    @Override
    public void onUpdateClick() {
        if(hasNewVersion) {
            // The remark list becomes the popup's content lines, and apkUrl becomes the download
            // source.
            view.showUpdatePage(latestVersion.getTitle(),latestVersion.getRemark(),latestVersion.getApkUrl());
        }else{
            view.showError("当前已是最新版本了哦!");
        }
    }

    @Override
    public void checkVersion(Context context) {
        VersionUpdateReqDto versionUpdate = new VersionUpdateReqDto();
        versionUpdate.setVersionName(AppUtils.getVersionName(context));
        subscriptions.add(repository.checkVersion(context, versionUpdate, new VersionDataSource.VersionCallback() {
            @Override
            public void onSuccess(VersionUpdateResDto clientVersionDto) {
                // Any non-null reply counts as a newer version; a null reply changes nothing, so
                // unless an earlier reply set it, onUpdateClick keeps reporting that the app is up
                // to date.
                if(clientVersionDto != null) {
                    hasNewVersion = true;
                    latestVersion = clientVersionDto;
                    if(!TextUtils.isEmpty(clientVersionDto.getVersionName())){
                        view.showVersionInfo(clientVersionDto.getVersionName());
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showError(errorMsg);
            }
        }));
    }

    @Override
    public int getEmptyTextVisibility(String text) {
        // null and "" both give GONE, while " " gives VISIBLE because TextUtils.isEmpty does not
        // trim.
        return TextUtils.isEmpty(text)?View.GONE:View.VISIBLE;
    }

    @Override
    public void enablePushFlag() {
        pushEnabled = true;
    }

    @Override
    public void disablePushFlag() {
        // Records push as off and asks the view to revert the switch; UserSettingFragment ignores
        // the false argument and toggles the switch back with a failure toast.
        pushEnabled = false;
        view.changeStatus(pushEnabled);
    }
}
