/*
 * Sends one bind request to BackendApi.bindWechat with the token stored under APP_TOKEN and relays
 * the outcome to a MyBindWechatCallback. One lazily created shared instance serves all callers.
 * bindWechat composes the call with RxJavaHelper.observeOnMainThread() and subscribes an
 * RxSubscriber whose overrides forward success, failure and token-expiry events.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.MyBindWechatReqDto;
import com.jalvevel.med.my.data.bean.MyBindWechatResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

/**
 * Implementing MyBindWechatCallbacks lets the nested callback type be named here without a prefix.
 */
public class MyBindWechatRepository implements MyBindWechatCallbacks {

    private static MyBindWechatRepository instance;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static MyBindWechatRepository getInstance() {
        if (instance == null) {
            instance = new MyBindWechatRepository();
        }
        return instance;
    }

    /**
     * Returns the Subscription so the caller can unsubscribe and stop further callbacks; context
     * and isNeedLoading go straight to RxSubscriber.
     */
    public rx.Subscription bindWechat(Context context, MyBindWechatReqDto reqDto, boolean isNeedLoading, MyBindWechatCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .bindWechat((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<MyBindWechatResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MyBindWechatResDto>>(context, isNeedLoading) {
                    @Override
                    public void onSuccess(Object result) {
                        // The payload arrives as Object and is cast to MyBindWechatResDto before
                        // it reaches the callback.
                        callback.onSuccess((MyBindWechatResDto) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Only the message is passed on; the numeric code is dropped.
                        callback.onFailure(msg);
                    }

                    // onError is not overridden, so that event stays with RxSubscriber's own
                    // implementation and never reaches MyBindWechatCallback.
                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

}
