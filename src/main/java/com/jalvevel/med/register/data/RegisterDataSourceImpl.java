/*
 * Sends registration verification codes and binds a phone number through one shared instance. Each
 * method builds a BackendApi call with RetrofitHelper and applies
 * RxJavaHelper.observeOnMainThread. It then subscribes with an RxSubscriber that forwards the
 * outcome to the RegisterDataSource callback and returns the Subscription for cancellation.
 * Neither request sends a stored token.
 */
package com.jalvevel.med.register.data;

import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.register.data.bean.BindPhoneNoReqDto;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.utils.LogUtils;

public class RegisterDataSourceImpl implements RegisterDataSource {

    private static RegisterDataSourceImpl instance;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static RegisterDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new RegisterDataSourceImpl();
        }
        return instance;
    }

    /**
     * 发送验证码
     */
    public Subscription sendVerifyCode(Context context, VerifyCodeReqDto mVerifyCodeReqDto, final SendCodeCallback callback) {
        // Makes the same requestRegVerifyCode call as RecommendDataSourceImpl.sendVerifyCode, but
        // reports through SendCodeCallback.
        return RetrofitHelper
                .createApi(BackendApi.class)
                .requestRegVerifyCode(mVerifyCodeReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        LogUtils.d("tag", "返回：" + message);
                        callback.onFailure(message);
                    }

                    // Because this override is empty, an expired token is not reported to the
                    // callback.
                    @Override
                    public void onTokenExpired() {

                    }
                });
    }

    /**
     * 绑定手机号
     */
    public Subscription bindPhone(Context mContext, BindPhoneNoReqDto bindPhoneNoReqDto,
                       final BindPhoneCallback mRegisterCallback) {
        // Submits the binding request through registerV2.
        return RetrofitHelper
                .createApi(BackendApi.class)
                .registerV2(bindPhoneNoReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LoginResDto>>(mContext, true) {
                    @Override
                    public void onSuccess(Object rootData) {
                        // The object passed to onSuccess is cast to the LoginResDto returned by
                        // registration.
                        mRegisterCallback.onSuccess((LoginResDto) rootData);
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        // The error code is passed through with the message, so callers can branch
                        // on it.
                        mRegisterCallback.onFailure(message, errorCode);
                    }
                });
    }
}
