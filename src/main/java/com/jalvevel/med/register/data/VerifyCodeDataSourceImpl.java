/*
 * Sends and checks phone verification codes through one shared instance. sendVerifyCode asks
 * BackendApi.requestPasswordCode for a code without a token, and submitVerifyCode then posts the
 * entered code with the token stored under "APP_TOKEN". Both apply
 * RxJavaHelper.observeOnMainThread and forward success or the failure message to
 * CodeCheckCallback. Both return the Subscription so the caller can cancel.
 */
package com.jalvevel.med.register.data;

import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.register.data.bean.SubmitVerifyCodeReqDto;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

public class VerifyCodeDataSourceImpl implements VerifyCodeDataSource {

    private static VerifyCodeDataSourceImpl instance;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static VerifyCodeDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new VerifyCodeDataSourceImpl();
        }
        return instance;
    }

    /**
     * 发送手机验证码
     */
    public Subscription sendVerifyCode(Context mContext, VerifyCodeReqDto phoneCodeReqDto, final CodeCheckCallback codeCheckCallback) {

        // Uses requestPasswordCode rather than the requestRegVerifyCode called by the registration
        // sources, and sends no token.
        return RetrofitHelper
                .createApi(BackendApi.class)
                .requestPasswordCode(phoneCodeReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        codeCheckCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        // The message is logged and forwarded, while the error code is dropped.
                        LogUtils.d("tag", "返回：" + message);
                        codeCheckCallback.onFailure(message);

                    }

                    // Because this override is empty, an expired token is not reported to
                    // codeCheckCallback.
                    @Override
                    public void onTokenExpired() {

                    }
                });
    }

    /**
     * 验证验证码
     */
    public Subscription submitVerifyCode(Context mContext, SubmitVerifyCodeReqDto mSubmitVerifyCodeReqDto, final CodeCheckCallback codeCheckCallback) {
        // Uses the same submitVerifyCode endpoint and token lookup as
        // RecommendDataSourceImpl.submitVerifyCode; only the callback type differs.
        return RetrofitHelper
                .createApi(BackendApi.class)
                .submitVerifyCode((String) SpUtils.get(mContext, "APP_TOKEN", ""),
                        mSubmitVerifyCodeReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        codeCheckCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        LogUtils.d("tag", "返回：" + message);
                        // Only the failure message reaches the callback, so callers cannot tell
                        // error codes apart.
                        codeCheckCallback.onFailure(message);

                    }

                    // Also empty, so an expired token reaches neither callback method.
                    @Override
                    public void onTokenExpired() {

                    }
                });
    }

}
