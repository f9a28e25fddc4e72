/*
 * Runs the footprint requests: fetching the trace list, deleting a trace and loading an EDA
 * detail. Each method reads the token stored under APP_TOKEN through SpUtils, builds BackendApi
 * with RetrofitHelper, applies RxJavaHelper.observeOnMainThread and relays each RxSubscriber hook
 * to the matching hook of the given callback. All three pass true as the RxSubscriber flag and
 * drop the server's failure code, forwarding only the message. The returned Subscription lets the
 * caller unsubscribe so no further callback fires.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyFootprintResDto;
import com.jalvevel.med.my.data.bean.MyTraceDelReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

import rx.Subscription;

public class MyFootprintRemoteDataSource implements MyFootprintContract {

    /**
     * Created on first use by getInstance and then reused; the class holds no other state, so
     * calls do not affect one another.
     */
    private static MyFootprintRemoteDataSource instance;

    public static MyFootprintRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new MyFootprintRemoteDataSource();
        }
        return instance;
    }

    public Subscription getFootprints(Context context, final FootprintListCallback callback) {
        // A missing token becomes an empty string, and the request is still sent with it.
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getMyTraces(appToken)
                .compose(RxJavaHelper.<ResponseResult<List<MyFootprintResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyFootprintResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // RxSubscriber hands the payload over as Object; the cast to a raw List
                        // does not check element types.
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // The code argument is dropped because FootprintListCallback.onFailure is
                        // called with the message alone.
                        callback.onFailure(errorMsg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Success carries no payload: whatever the response holds, only the no-argument onSuccess is
     * called.
     */
    public Subscription deleteTrace(Context context, MyTraceDelReqDto requestDto, final FootprintActionCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.deleteTrace(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Calls the same getEdaDetail endpoint as MyRemoteDataSource.getEdaDetail, but reports through
     * the footprint contract's callback names.
     */
    public Subscription getEdaDetail(Context context, EDADetailReqDto requestDto, final FootprintDetailCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getEdaDetail(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<EDADetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDADetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // A null payload passes through the cast and reaches the callback as null.
                        callback.onSuccess((EDADetailResDto) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }
}
