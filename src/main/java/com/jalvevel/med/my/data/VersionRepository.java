/*
 * Wraps two backend calls that send the token saved under APP_TOKEN. checkVersion asks
 * getLatestApk for the release described by a VersionUpdateReqDto, and checkToken calls the logout
 * endpoint. Both subscribe at once and return the Subscription so callers can cancel them, and
 * results reach the VersionDataSource callbacks.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.VersionUpdateReqDto;
import com.jalvevel.med.my.data.bean.VersionUpdateResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import rx.Subscription;

public class VersionRepository implements VersionDataSource{
    private static VersionRepository instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static VersionRepository getInstance(){
        if(instance == null){
            instance = new VersionRepository();
        }
        return instance;
    }

    /**
     * Only success and failure reach the callback; token expiry and errors go to RxSubscriber's
     * default handling. This subscriber is built with false, where the other calls here pass true.
     */
    public Subscription checkVersion(Context context, VersionUpdateReqDto request,
                                     final VersionDataSource.VersionCallback callback){
        String token = (String) SpUtils.get(context, "APP_TOKEN","");
        return RetrofitHelper.createApi(BackendApi.class)
                .getLatestApk(token,request)
                .compose(RxJavaHelper.<ResponseResult<VersionUpdateResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VersionUpdateResDto>> (context, false) {
                    @Override
                    public void onSuccess(Object data) {
                        // The payload is cast to VersionUpdateResDto without a check before it is
                        // handed on.
                        callback.onSuccess((VersionUpdateResDto) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);
                    }

                });
    }

    /**
     * The response payload is ignored; only which outcome occurred is passed to the callback.
     */
    public Subscription checkToken(Context context, final VersionDataSource.VersionActionCallback callback){
        String token = (String) SpUtils.get(context,"APP_TOKEN","");
        return RetrofitHelper.createApi(BackendApi.class)
                .logout(token)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onTokenExpired();
                    }
                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onError();
                    }
                });

    }
}
