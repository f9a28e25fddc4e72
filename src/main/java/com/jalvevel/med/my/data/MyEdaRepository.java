/*
 * Lists the user's EDA entries, changes their visibility, deletes them and fetches one entry's
 * detail, reporting through the callbacks in MyEdaContract. Each method reads APP_TOKEN through
 * SpUtils, calls BackendApi through RetrofitHelper, composes RxJavaHelper.observeOnMainThread()
 * and subscribes an RxSubscriber. Its success, failure, token-expiry and error hooks forward to
 * the callback without the status code. Only the list call takes the RxSubscriber flag from its
 * caller; the others pass true.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyEdaHiddenStateReqDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.data.bean.MyedaDeleteReqDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import rx.Subscription;

import java.util.List;

public class MyEdaRepository implements MyEdaContract {

    /**
     * Created lazily by the first getInstance call and reused after that; the class holds no other
     * state.
     */
    private static MyEdaRepository instance = null;

    public static MyEdaRepository getInstance() {
        if (instance == null) {
            instance = new MyEdaRepository();
        }
        return instance;
    }

    /**
     * isShow is passed straight to RxSubscriber; failures reach the callback as a message only.
     */
    public Subscription fetchEdaList(Context context, SelfHomeListReqDto dto, boolean isShow, final EdaListCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .getEdaList((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MyEdaListResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyEdaListResDto>>>(context, isShow) {
                    @Override
                    public void onSuccess(Object data) {
                        // This is an unchecked cast from Object to the subscriber's generic list
                        // type.
                        callback.onSuccess((List<MyEdaListResDto>) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }


                    @Override
                    public void onError() {
                        // Overrides onError without calling super, so the callback's onError is
                        // the only handling done here; the other methods in this class do the
                        // same.
                        callback.onError();
                    }
                });
    }

    /**
     * Uses a raw ResponseResult because a visibility change returns nothing the callback reads.
     */
    public Subscription updateEdaHidden(Context context, MyEdaHiddenStateReqDto dto, final EdaActionCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .changeEdaVisibility((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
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


                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Shares EdaActionCallback with updateEdaHidden, so a caller using one callback for both calls
     * cannot tell from it which action finished.
     */
    public Subscription deleteEda(Context context, MyedaDeleteReqDto dto, final EdaActionCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .deleteListedEda((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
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


                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Passes true to RxSubscriber, unlike fetchEdaList, which takes the flag from its caller; the
     * same endpoint also serves MyCollectionRepository.
     */
    public Subscription fetchEdaDetail(Context context, EDADetailReqDto dto, final EdaDetailCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .getEdaDetail((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult<EDADetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDADetailResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The data is cast to EDADetailResDto, which must match the subscriber's
                        // generic type.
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


                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }
}
