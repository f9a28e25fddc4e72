/*
 * Shows the personal settings screen and carries out what its presenter asks for: opening
 * password, agreement, privacy, feedback and about pages, toggling push, logging out and
 * installing updates. onCreate reads stored flags and the user id, onViewCreated starts the
 * version check, and onResume rebinds the presenter and refreshes password and notification
 * status. When an update is confirmed in the popup, the APK is downloaded with DownloadManager and
 * polled every second on a Timer thread. It is then checked for a matching package name and
 * signature and handed to the system installer, while UI work from that thread is posted to the
 * root view.
 */
package com.jalvevel.med.my.setting;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserSettingBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.LogoutEvent;
import com.jalvevel.med.mainmenu.UpdateContentAdapter;
import com.jalvevel.med.my.feedback.UserFeedbackActivity;
import com.jalvevel.med.my.privacy.UserPrivacyActivity;
import com.jalvevel.med.netcommon.progress.HHProgressAlertDialog;
import com.jalvevel.med.receiver.PushAliasHelper;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.PermissionUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 个人设置fragment
 */
public class UserSettingFragment extends BaseFragment implements
        UserSettingContract.UserSettingView,BasePopupWindow.ChildViewCallback {

    /**
     * Created in onCreateView, so the methods that touch it must not run before the view exists.
     */
    private FragmentUserSettingBinding mBinding;
    /**
     * Set through setPresenter, which the presenter's constructor calls; onViewCreated, onResume
     * and onDestroy all assume it is non-null.
     */
    private UserSettingContract.UserSettingPresenter mPresenter;
    private BasePopupWindow popupWindow;
    /**
     * Read once in onCreate with a default of 0; at logout it is used as the push alias and as the
     * IM client id.
     */
    private Long userId;
    /**
     * The title, content lines and APK URL from the last showUpdatePage call; getChildView and
     * updateApk read them.
     */
    private String updateTitle = "";
    private List<String> updateContent = new ArrayList<>();
    private String updateUrl = "";
    private DownloadManager.Request request;
    private DownloadManager downloadManager;
    private WeakReference<Context> contextWeakReference;
    /**
     * Download id returned by enqueue; the polling task filters its query by it.
     */
    long id;
    Timer timer ;
    TimerTask task;
    private HHProgressAlertDialog progressAlertDialog;
    /**
     * Push switch state from JPUSH_ENABLE_FLAG, defaulting to true when nothing has been saved
     * yet.
     */
    private boolean isEnableJPush;

    public static UserSettingFragment newInstance() {
        UserSettingFragment fragment = new UserSettingFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter's onJPushToggle writes this key, so the value reflects the user's last
        // choice.
        isEnableJPush = (boolean) SpUtils.get(mActivity, "JPUSH_ENABLE_FLAG",true);
        contextWeakReference = new WeakReference<>(mActivity);
        userId = (Long) SpUtils.get(mActivity, "USER_ID", 0l);
        // Must come after the weak reference is assigned, because init reads the context from it;
        // false makes the progress dialog non-cancelable.
        init(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_setting, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        mBinding.setPwdEnabled(isEnableJPush);
        return rootView;
    }

    private void init(boolean isCanCancel){
        Context context = contextWeakReference.get();
        progressAlertDialog = new HHProgressAlertDialog(context);
        progressAlertDialog.setCancelable(isCanCancel);
    }

    private void showProgress(){
        // Both guards make a repeated show or dismiss harmless, for example when the polling task
        // reports an end after the dialog is already gone.
        if(progressAlertDialog != null && !progressAlertDialog.isShowing()){
            progressAlertDialog.show();
        }
    }

    public void dismissProgress(){
        if(progressAlertDialog != null && progressAlertDialog.isShowing()){
            progressAlertDialog.dismiss();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts the version check once the view exists; a successful reply feeds showVersionInfo
        // and lets a later onUpdateClick open the update popup.
        this.mPresenter.checkVersion(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, with a default of 0, so a 1 written after a password is set shows
        // as soon as the user returns here.
        int pwdStatus = (int) SpUtils.get(mActivity, "USER_PWD", 0);
        mBinding.setPresenter(mPresenter);
        mBinding.setPwdStatus(pwdStatus);
        // Rechecked on each resume because the user may change the notification permission in
        // system settings, which openNotificationSettings opens.
        boolean notificationEnabled = PermissionUtils.isNotificationEnabled();
        mBinding.setGestureEnabled(notificationEnabled);
        LogUtils.d("tag","jpushEnable = "+isEnableJPush);
    }

    @Override
    public void setPresenter(UserSettingContract.UserSettingPresenter presenter) {
        this.mPresenter = presenter;
    }

    public void showNotificationPage(View view) {
    }

    @Override
    public void showRevisePasswordPage(Class pageClass) {
        Intent intent = new Intent(mActivity, pageClass);
        mActivity.startActivity(intent);
    }

    @Override
    public void showClearCacheProgress(int visibility) {
        mBinding.calculatePb.setVisibility(visibility);
        mBinding.calculateTv.setVisibility(visibility);
        // GONE marks the end of the clearing delay, so the finished toast appears only then.
        if(visibility == View.GONE){
            ToastUtils.showToast(mActivity,"已清理完毕！");
        }
    }

    @Override
    public void showAboutUsPage() {
        Intent intent = new Intent(mActivity, UserAboutUsActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showServiceAgreementPage() {
        Intent intent = new Intent(mActivity, AgreementActivity.class);
        // Passes a label under RULE_ORIGIN; the privacy policy method below starts the same
        // activity with a different label.
        intent.putExtra("RULE_ORIGIN", "服务协议");
        mActivity.startActivity(intent);
    }

    public void showPrivacyPolicyPage() {
        Intent intent = new Intent(mActivity, AgreementActivity.class);
        intent.putExtra("RULE_ORIGIN", "隐私条款");
        mActivity.startActivity(intent);
    }

    @Override
    public void showLogoutPage() {
        //关闭推送接收
        if (mBinding.pwdSwitch.isChecked()) {
            // Runs only while the push switch is on: an alias request for the user id goes through
            // PushAliasHelper, and then push is stopped. The shared sequence is incremented before
            // the call so this request gets its own number.
            PushAliasHelper.AliasRequest message = new PushAliasHelper.AliasRequest();
            message.action = 3;
            PushAliasHelper.sequence++;
            message.isAliasAction = true;
            message.alias = String.valueOf(userId);
            PushAliasHelper.getInstance().handleAction(mActivity, PushAliasHelper.sequence, message);
            LogUtils.d("TAG","ContainersKey = " + message.alias);
            JPushInterface.stopPush(JalvevelApplication.getInstance());
        }
        // Closes the IM client for this user; the rest of logout runs in its callback whether or
        // not e reports an error.
        AVIMClient.getInstance(userId.toString()).close(new AVIMClientCallback() {
            @Override
            public void done(AVIMClient avimClient, AVIMException e) {
                try {
                    // A RemoteException from the music service is only printed, so navigation to
                    // login still happens.
                    JalvevelApplication.getInstance().getMusicPlayerService().sendCommand(260, "");
                } catch (RemoteException e1) {
                    e1.printStackTrace();
                }
                Intent intent = new Intent(mActivity, LoginWithVerifyCodeActivity.class);
                mActivity.startActivity(intent);
                // Posts LogoutEvent for subscribers, then finishes this activity so the login
                // screen is left on top.
                org.greenrobot.eventbus.EventBus.getDefault().post(new LogoutEvent());
                mActivity.finish();
            }
        });


    }

    @Override
    public void showLoginPage() {
        Intent intent = new Intent(mActivity, LoginWithVerifyCodeActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void showError(String errMsg) {
        ToastUtils.showToast(mActivity, errMsg);
    }

    @Override
    public void changeStatus(boolean enablePush) {
        // Ignores enablePush and simply flips the switch, which undoes the user's toggle after the
        // presenter reports the failure.
        mBinding.pwdSwitch.setChecked(!mBinding.pwdSwitch.isChecked());
        ToastUtils.showToast(mActivity,"修改推送状态失败，请勿频繁点击，请稍后再试！");
    }

    @Override
    public void showFeedbackPage() {
        Intent intent = new Intent(mActivity, UserFeedbackActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPrivacyPage() {
        Intent intent = new Intent(mActivity, UserPrivacyActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUpdatePage(String updateTitle, List<String> updateContent, String updateUrl) {
        // The fields are updated first because getChildView reads them when it fills the popup
        // layout.
        this.updateTitle = updateTitle;
        this.updateContent = updateContent;
        this.updateUrl = updateUrl;
        // A new popup is built only when none is showing; a call while one is open just updates
        // the stored fields.
        if(popupWindow == null || !popupWindow.isShowing()) {
            View popupWindowView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_show_update_layout, null);
            ViewUtils.prepare(popupWindowView);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_show_update_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.8f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .setTouchable(false)
                    .build();
            popupWindow.showAtLocation(mBinding.getRoot(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showVersionInfo(String appVersion) {
        mBinding.setAppVersion(appVersion);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending requests so their callbacks don't reach this destroyed
        // fragment.
        mPresenter.onStop();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Only the update layout is handled; any other layout id is ignored.
        switch (layoutResId) {
            case R.layout.popup_window_show_update_layout:
                TextView tvTitle = (TextView) view.findViewById(R.id.update_title_tv);
                RecyclerView rvContent = (RecyclerView) view.findViewById(R.id.update_content_rv);
                TextView tvCancel = (TextView) view.findViewById(R.id.update_cancel_btn);
                TextView tvConfirm = (TextView) view.findViewById(R.id.update_confirm_btn);

                tvTitle.setText(updateTitle);
                UpdateContentAdapter adapter = new UpdateContentAdapter();
                rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
                rvContent.setAdapter(adapter);
                adapter.setUpdates(updateContent);
                tvCancel.setOnClickListener(v -> {
                    if(popupWindow != null){
                        popupWindow.dismiss();
                    }
                });
                // Confirm closes the popup, shows the non-cancelable progress dialog and starts
                // the download; the polling task hides the dialog when the download succeeds or
                // fails.
                tvConfirm.setOnClickListener(v -> {
                    if(popupWindow != null){
                        popupWindow.dismiss();
                    }
                    showProgress();
                    updateApk(updateUrl);
                });
                break;
        }
    }


    //执行升级
    private void updateApk(String url){
        downloadManager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(updateTitle);
        //指定允许其他通过的网络方式，默认为全部
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        //设置是否允许漫游状态下下载，默认为允许
        request.setAllowedOverRoaming(false);
        request.setMimeType("application/vnd.android.package-archive");
        // The download notification stays visible while running and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        File downloadRootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloadRootDir.mkdir();
        // A timestamp keeps each file name unique, for example '/app-release_1234.apk'; the
        // leading slash lets install build the full path by plain concatenation with the Downloads
        // directory.
        String fileName = "/app-release"+"_"+System.currentTimeMillis()+".apk";
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // enqueue starts the download in the background and returns the id that the polling query
        // filters on.
        id = downloadManager.enqueue(request);
        DownloadManager.Query query =new DownloadManager.Query();
        // 查询下载进度
        timer=new Timer();
        // Runs on the Timer's background thread, so every UI update is posted to the root view.
        task = new TimerTask(){
            public void run() {
                Cursor cursor = downloadManager.query(query.setFilterById(id));
                // Any status other than success or failure, such as pending or running, leaves the
                // task scheduled to check again a second later.
                if(cursor != null && cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS);
                    int status = cursor.getInt(columnIndex);
                    // 下载成功
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        // On success the dialog is dismissed on the UI thread, install runs here
                        // on the polling thread, and the task then cancels itself so polling
                        // stops.
                        mBinding.getRoot().post(() -> dismissProgress());
                        // 安装
                        install(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+fileName);
                        // 取消定时任务
                        task.cancel();
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        mBinding.getRoot().post(() -> {
                            dismissProgress();
                            ToastUtils.showToast(mActivity, "下载失败，请稍后重试！");
                        });
                        task.cancel();
                    }
                }
                cursor.close();
            }
        };
        // Polls with no initial delay and then every 1000 ms.
        timer.schedule(task, 0, 1000);
        // Also runs one poll directly on the calling thread, which here is the confirm click's UI
        // thread.
        task.run();
    }

    /**
     * Returns true only if the archive can be parsed, carries at least one signature, has this
     * app's package name, and has a signature array equal element by element to the installed
     * app's; failing to read either side gives false.
     */
    private boolean hasSameSignatureAsApp(File file) {
        PackageManager pm = mActivity.getPackageManager();
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
                || !mActivity.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo appInfo = pm.getPackageInfo(mActivity.getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(appInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs on the polling thread; a file that fails the signature check is deleted and a toast is
     * posted to the UI thread.
     */
    private void install(String fileName) {
        final File file = new File(fileName);
        if (!hasSameSignatureAsApp(file)) {
            file.delete();
            mBinding.getRoot().post(() -> ToastUtils.showToast(mActivity, "安装包校验失败，请稍后重试！"));
            return;
        }
        Intent intent =  new Intent(Intent.ACTION_VIEW);
        // From Android N, plain file URIs can't be shared with other apps, so the file is exposed
        // through FileProvider with read permission granted; older versions pass a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = FileProvider.getUriForFile(mActivity, "com.jalvevel.med.provider.MyFileProvider", file);
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mActivity.startActivity(intent);
    }
}
