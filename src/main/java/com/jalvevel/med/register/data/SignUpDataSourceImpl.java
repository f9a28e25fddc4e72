/*
 * Registers an account through one shared instance. signUp posts the request DTO, with the token
 * stored under "APP_TOKEN", to BackendApi.register. It passes the returned login data to
 * SignUpCallback after applying RxJavaHelper.observeOnMainThread.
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
import com.jalvevel.med.register.data.bean.RegisterReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

public class SignUpDataSourceImpl implements SignUpDataSource {


    private static SignUpDataSourceImpl instance;

    /**
     * Creates the instance on the first call and reuses it afterwards.
     */
    public static SignUpDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new SignUpDataSourceImpl();
        }
        return instance;
    }


    /**
     * Returns the Subscription so the caller can cancel before the result arrives.
     */
    public Subscription signUp(Context context, RegisterReqDto registerReqDto, final SignUpCallback callback) {

        return RetrofitHelper
                .createApi(BackendApi.class)
                .register((String) SpUtils.get(context, "APP_TOKEN", ""), registerReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LoginResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object rootData) {
                        // Logs the payload before invoking the callback. A null payload would
                        // throw at toString here, and the callback would then not run.
                        LogUtils.d("TAG", "rootData = " + ((LoginResDto) rootData).toString());
                        callback.onSuccess((LoginResDto) rootData);
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        // Only the message is forwarded, and the error code is dropped.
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
