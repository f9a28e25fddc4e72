/*
 * Sends four login-related requests through the Retrofit BackendApi and turns each subscriber
 * event into a call on the matching LoginRepository callback. Each method builds the API, applies
 * RxJavaHelper.observeOnMainThread, and subscribes an anonymous RxSubscriber. The subscriber casts
 * the untyped result to the expected DTO and forwards it. Three of the requests first read the
 * stored APP_TOKEN and pass it as the first argument. Each method returns the Subscription so the
 * caller can unsubscribe.
 */
package com.jalvevel.med.login.data;

import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.login.data.bean.LoginReqDto;
import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.login.data.bean.LoginWechatReqDto;
import com.jalvevel.med.login.data.bean.LoginWechatResDto;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeReqDto;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

public class LoginRepositoryImpl implements LoginRepository {
    /**
     * Created on the first getInstance call and then reused. The class has no other fields, so
     * callers share only this reference.
     */
    private static LoginRepositoryImpl instance;

    public static LoginRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new LoginRepositoryImpl();
        }
        return instance;
    }

    /**
     * The returned Subscription is the only handle for cancelling the request. The callback is
     * reached only through the subscriber's overrides below.
     */
    public Subscription login(Context context, LoginReqDto dto, final LoginCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .loginNormal((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LoginResDto>>(context, true) {

                    @Override
                    public void onSuccess(Object loginRes) {
                        LogUtils.d("LoginRepository", "Response===" + ((LoginResDto) loginRes).toString());
                        callback.onSuccess((LoginResDto) loginRes);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        LogUtils.d("tag", "返回：" + message);
                        callback.onFailure(message);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    public Subscription loginWechat(Context context, LoginWechatReqDto dto, final LoginWechatCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .loginWechat((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LoginWechatResDto>>(context, true) {

                    @Override
                    public void onSuccess(Object loginWechatRes) {
                        callback.onSuccess((LoginWechatResDto) loginWechatRes);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void goToBindPhoneNoPage(Object loginWechatRes) {
                        super.goToBindPhoneNoPage(loginWechatRes);
                        callback.onBindPhone((LoginWechatResDto) loginWechatRes);
                    }

                    @Override
                    public void onTokenExpired() {

                    }
                });
    }

    public Subscription sendVerifyCode(Context context, VerifyCodeReqDto dto, final VerifyCodeCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .requestLoginCode(dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, false) {

                    @Override
                    public void onSuccess(Object verifyCodeRes) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        callback.onFailure(message);
                    }
                });
    }

    /**
     * Unlike loginWechat, this subscriber does not override onTokenExpired, so the RxSubscriber
     * default applies.
     */
    public Subscription loginWithVerifyCode(Context context, LoginWithVerifyCodeReqDto dto, final LoginWithVerifyCodeCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .loginWithVerifyCode((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LoginWithVerifyCodeResDto>>(context, true) {

                    @Override
                    public void onSuccess(Object loginWithVerifyCodeRes) {
                        callback.onSuccess((LoginWithVerifyCodeResDto) loginWithVerifyCodeRes);
                    }

                    @Override
                    public void onFailure(String message, int code) {
                        callback.onFailure(message);
                    }

                    @Override
                    public void goToBindPhoneNoPage(Object loginWithVerifyCodeRes) {
                        super.goToBindPhoneNoPage(loginWithVerifyCodeRes);
                        callback.onBindPhone((LoginWithVerifyCodeResDto) loginWithVerifyCodeRes);
                    }
                });
    }
}
