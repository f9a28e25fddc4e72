/*
 * Sends password changes to the backend API. revisePassword passes a MyRevisePwdReqDto to
 * modifyPassword, and setPassword passes a SetPwdReqDto to setPassword, each along with the token
 * saved under APP_TOKEN. Each call subscribes immediately and returns the Subscription so the
 * caller can cancel it. Outcomes reach an ActionContract.ActionCallback without any response data.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.MyRevisePwdReqDto;
import com.jalvevel.med.my.data.bean.SetPwdReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import rx.Subscription;

public class PasswordRepository implements ActionContract {

    private static PasswordRepository instance = null;

    /**
     * getInstance creates the shared instance on its first call and returns that same object on
     * later calls.
     */
    public static PasswordRepository getInstance(){
        if(instance == null){
            instance = new PasswordRepository();
        }
        return instance;
    }

    public Subscription revisePassword(Context context, MyRevisePwdReqDto request,
                                       final ActionContract.ActionCallback callback){
        String token = (String) SpUtils.get(context, "APP_TOKEN","");
        return RetrofitHelper.createApi(BackendApi.class)
                .modifyPassword(token, request)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult> (context, true) {

                    @Override
                    public void onSuccess(Object data) {
                        // The response payload is ignored; success only signals that the change
                        // went through.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        // The status code is dropped; the callback gets only the message.
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * Only onSuccess and onFailure are overridden here, so token expiry is not forwarded to the
     * callback as it is in revisePassword; RxSubscriber's own onTokenExpired handles it.
     */
    public Subscription setPassword(Context context, SetPwdReqDto setPwdReqDto,
                                       final ActionContract.ActionCallback callback){
        String token = (String) SpUtils.get(context, "APP_TOKEN","");
        return RetrofitHelper.createApi(BackendApi.class)
                .setPassword(token, setPwdReqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult> (context, true) {

                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);
                    }
                });
    }
}
