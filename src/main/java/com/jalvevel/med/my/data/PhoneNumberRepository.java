/*
 * Issues two phone-number requests with the token read from APP_TOKEN: one asks for a
 * modify-mobile code and one changes the number. Both compose the call with
 * RxJavaHelper.observeOnMainThread() and subscribe an RxSubscriber built with its loading flag set
 * to true. Each maps success, failure and token-expiry events onto one PhoneNumberCallback.
 * onError is not overridden, so that path stays with RxSubscriber's own implementation and never
 * reaches the caller.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.MyModifyNumReqDto;
import com.jalvevel.med.my.data.bean.PhoneReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

/**
 * Implementing PhoneNumberCallbacks lets PhoneNumberCallback be named here without a prefix.
 */
public class PhoneNumberRepository implements PhoneNumberCallbacks {

    private static PhoneNumberRepository instance;

    /**
     * Lazily creates the shared instance on the first call; every later call reuses it.
     */
    public static PhoneNumberRepository getInstance() {
        if (instance == null) {
            instance = new PhoneNumberRepository();
        }
        return instance;
    }

    /**
     * Sends PhoneReqDto to requestModifyMobileCode; success carries no data, so the response body
     * is ignored.
     */
    public rx.Subscription verifyPhone(Context context, PhoneReqDto reqDto, PhoneNumberCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .requestModifyMobileCode((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // The numeric code from RxSubscriber is dropped; only msg reaches the
                        // callback.
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * Sends MyModifyNumReqDto to modifyMobileNum and uses the same callback type as verifyPhone,
     * so a listener can tell the two apart only by which call it was passed to.
     */
    public rx.Subscription modifyPhoneNumber(Context context, MyModifyNumReqDto reqDto, PhoneNumberCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .modifyMobileNum((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

}
