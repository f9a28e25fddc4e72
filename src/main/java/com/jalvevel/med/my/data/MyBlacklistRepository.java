/*
 * Loads the user's blacklist and runs a blacklist check, reporting through the callbacks in
 * MyBlacklistContract. Both methods read APP_TOKEN through SpUtils, call BackendApi through
 * RetrofitHelper, compose RxJavaHelper.observeOnMainThread() and subscribe an RxSubscriber that
 * forwards its hooks. The list call takes the RxSubscriber flag from its caller and also forwards
 * onError; the check passes true and returns no data.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.MyBlackListReqDto;
import com.jalvevel.med.my.data.bean.MyBlacklistBean;
import com.jalvevel.med.my.data.bean.MyBlacklistCheckReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import rx.Subscription;

import java.util.List;

public class MyBlacklistRepository implements MyBlacklistContract {

    /**
     * Created lazily by the first getInstance call and reused after that; with no other fields, it
     * keeps nothing between requests.
     */
    private static MyBlacklistRepository instance = null;

    public static MyBlacklistRepository getInstance() {
        if (instance == null) {
            instance = new MyBlacklistRepository();
        }
        return instance;
    }

    /**
     * isShow goes straight into the RxSubscriber constructor; failures keep their status code
     * here, unlike checkBlacklist.
     */
    public Subscription fetchBlacklist(Context context, MyBlackListReqDto dto, boolean isShow, final BlacklistListCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .getBlacklist((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MyBlacklistBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyBlacklistBean>>>(context, isShow) {
                    @Override
                    public void onSuccess(Object data) {
                        // This is an unchecked cast from Object; the element type must match the
                        // subscriber's generic type, or the error only shows when the list is
                        // read.
                        callback.onSuccess((List<MyBlacklistBean>) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg, statusCode);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }

                    @Override
                    public void onError() {
                        // super.onError() runs the base RxSubscriber handling first, and only then
                        // is the callback told.
                        super.onError();
                        callback.onError();
                    }
                });
    }

    /**
     * Uses a raw ResponseResult because no payload is read back.
     */
    public Subscription checkBlacklist(Context context, MyBlacklistCheckReqDto dto, final BlacklistCheckCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .checkBlacklistOwn((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The response data is ignored; the callback learns only that the check
                        // succeeded.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
