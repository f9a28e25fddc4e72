/*
 * Lists, deletes and opens the user's collected items, reporting through the callbacks in
 * MyCollectionContract. Each method reads APP_TOKEN through SpUtils, calls BackendApi through
 * RetrofitHelper, composes RxJavaHelper.observeOnMainThread() and subscribes an RxSubscriber that
 * forwards success, failure and token expiry to the given callback. Only the list call keeps the
 * failure status code, takes the RxSubscriber flag from its caller and forwards onError. The
 * detail call uses the same getEdaDetail endpoint as MyEdaRepository.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyCollectionBean;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.MyCollectionReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import rx.Subscription;

import java.util.List;

public class MyCollectionRepository implements MyCollectionContract {

    /**
     * Created lazily by the first getInstance call and reused after that; the class holds no other
     * state.
     */
    private static MyCollectionRepository instance = null;

    public static MyCollectionRepository getInstance() {
        if (instance == null) {
            instance = new MyCollectionRepository();
        }
        return instance;
    }

    /**
     * isShow is handed to RxSubscriber; failures keep their status code for the caller.
     */
    public Subscription fetchCollections(Context context, MyCollectionReqDto dto, boolean isShow, final CollectionListCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .getFavorites((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MyCollectionBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyCollectionBean>>>(context, isShow) {
                    @Override
                    public void onSuccess(Object data) {
                        // This is an unchecked cast from Object to the list type named in the
                        // subscriber's generic parameter.
                        callback.onSuccess((List<MyCollectionBean>) data);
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
                        // Overrides onError without calling super, so only the callback's onError
                        // runs here.
                        callback.onError();
                    }
                });
    }

    /**
     * Uses a raw ResponseResult because no payload is read; success reaches the callback without
     * data.
     */
    public Subscription deleteCollection(Context context, MyCollectionDelReqDto dto, final CollectionDeleteCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .deleteFavorite((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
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

    /**
     * Calls getEdaDetail like MyEdaRepository.fetchEdaDetail but reports through
     * CollectionDetailCallback, which has no onError, so onError is not overridden here.
     */
    public Subscription fetchCollectionDetail(Context context, EDADetailReqDto dto, final CollectionDetailCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .getEdaDetail((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult<EDADetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDADetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess((EDADetailResDto) data);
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
