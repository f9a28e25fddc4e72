/*
 * Resets a password through one shared instance. resetPassword sends the request DTO, with the
 * token stored under "APP_TOKEN", to BackendApi.resetPassword. The result is applied via
 * RxJavaHelper.observeOnMainThread and reported through ResetPwdCallback. The returned
 * Subscription lets the caller cancel.
 */
package com.jalvevel.med.register.data;

import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.register.data.bean.ResetPwdReqDto;
import com.jalvevel.med.utils.SpUtils;

public class ResetPwdDataSourceImpl implements ResetPwdDataSource {

    private static ResetPwdDataSourceImpl instance;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static ResetPwdDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new ResetPwdDataSourceImpl();
        }
        return instance;
    }

    /**
     * 重置密码
     */
    public Subscription resetPassword(Context mContext, ResetPwdReqDto resetPwdReqDto, final ResetPwdCallback callback) {
        return RetrofitHelper
                .createApi(BackendApi.class)
                .resetPassword((String) SpUtils.get(mContext, "APP_TOKEN", ""),
                        resetPwdReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response payload is not used; only success is signalled.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        // Only the message reaches the callback, and the error code is dropped.
                        callback.onFailure(message);

                    }

                    // Because this override is empty, an expired token reaches neither callback
                    // method.
                    @Override
                    public void onTokenExpired() {

                    }
                });
    }
}
