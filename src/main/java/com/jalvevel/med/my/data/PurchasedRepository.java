/*
 * Loads the user's purchased items from BackendApi.getPurchases, using the saved APP_TOKEN and a
 * MyLiveManageListReqDto request. The method subscribes right away and returns the Subscription so
 * the caller can cancel it. Each RxSubscriber outcome is passed to the PurchasedCallback method of
 * the same name.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import rx.Subscription;

import java.util.List;

public class PurchasedRepository implements PurchasedDataSource{
    private static PurchasedRepository instance = null;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static PurchasedRepository getInstance(){
        if(instance == null){
            instance = new PurchasedRepository();
        }
        return instance;
    }

    public Subscription loadPurchasedItems(Context context, MyLiveManageListReqDto request,
                                           final boolean pageShowLoading, final PurchasedCallback callback){
        String token = (String) SpUtils.get(context, "APP_TOKEN","");
        return RetrofitHelper.createApi(BackendApi.class)
                .getPurchases(token,request)
                .compose(RxJavaHelper.<ResponseResult<List<MyPurcahsedItemBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyPurcahsedItemBean>>> (context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast to a list is unchecked because of erasure. The element type is
                        // not verified here, so a mismatch shows up only when an element is read
                        // as MyPurcahsedItemBean.
                        callback.onSuccess((List<MyPurcahsedItemBean>) data);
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
