/*
 * Base subscriber for backend calls that unwraps ResponseResult and routes it by status code to
 * abstract or overridable callbacks. An optional progress dialog is created in the constructor,
 * shown in onStart and closed on the first of onNext, onError or onCompleted. Subclasses implement
 * onSuccess and onFailure, and may override onTokenExpired, goToBindPhoneNoPage and the
 * no-argument onError.
 */
package com.jalvevel.med.netcommon.rx;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.netcommon.constant.Config;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.progress.HHProgressAlertDialog;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;

import rx.Subscriber;

/**
 * 后台请求的订阅者。按 ResponseResult 的 statusCode 分发：
 * 成功（0）→ onSuccess(data)；登录失效 → onTokenExpired()；需绑定手机号 → goToBindPhoneNoPage(data)；
 * 其余 → onFailure(errorMsg, statusCode)。网络或解析出错 → onError()。
 * showDialog 为 true 且 context 是 Activity 时，请求期间显示加载框。
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    private static final String TAG = "RxSubscriber";

    protected final Context context;
    private HHProgressAlertDialog dialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.context = context;
        // Only an Activity can host the dialog; with any other context dialog stays null and every
        // dialog step is skipped.
        if (showDialog && context instanceof Activity) {
            dialog = new HHProgressAlertDialog(context);
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The cast holds because dialog is only created for an Activity; the dialog is not shown
        // once that Activity is finishing.
        if (dialog != null && !((Activity) context).isFinishing() && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onCompleted() {
        dismissDialog();
    }

    @Override
    public void onError(Throwable e) {
        dismissDialog();
        LogUtils.d(TAG, "onError: " + e);
        // Forwards to the overridable no-argument onError after logging; by default that shows a
        // toast.
        onError();
    }

    @Override
    public void onNext(T t) {
        // Dismissed before dispatch, so a callback that opens another screen does not leave the
        // spinner up.
        dismissDialog();
        // Any value that is not a ResponseResult, including null, goes to onFailure with code -1.
        if (!(t instanceof ResponseResult)) {
            onFailure("数据异常", -1);
            return;
        }
        ResponseResult<?> result = (ResponseResult<?>) t;
        switch (result.getStatusCode()) {
            // A switch case needs a compile-time constant, so the Config codes must stay static
            // final ints.
            case Config.CODE_SUCCESS:
                onSuccess(result.getData());
                break;
            case Config.CODE_TOKEN_EXPIRED:
                onTokenExpired();
                break;
            case Config.CODE_BIND_PHONE:
                goToBindPhoneNoPage(result.getData());
                break;
            default:
                onFailure(result.getErrorMsg(), result.getStatusCode());
                break;
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Receives result.getData() untyped; subclasses cast it to the payload type they expect.
     */
    public abstract void onSuccess(Object data);

    /**
     * msg is the backend's errorMsg and may be null; code -1 marks a reply that was not a
     * ResponseResult.
     */
    public abstract void onFailure(String msg, int code);

    /**
     * 登录已失效：提示后打开验证码登录页
     */
    public void onTokenExpired() {
        if (context == null) {
            return;
        }
        ToastUtils.show(context, "登录已失效，请重新登录");
        Intent intent = new Intent(context, LoginWithVerifyCodeActivity.class);
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
        // without it Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 微信登录后后台要求绑定手机号；data 为登录返回的数据
     */
    public void goToBindPhoneNoPage(Object data) {
    }

    /**
     * 网络或解析出错
     */
    public void onError() {
        // A null context is allowed; in that case nothing is shown.
        if (context != null) {
            ToastUtils.show(context, "网络连接失败，请稍后重试");
        }
    }
}
