/*
 * Loads distribution items, either on their own or together with the user's profile for a single
 * page. fetchDistributionList makes one getMySales request and forwards it to a
 * DistributionListCallback. fetchDistributionPage starts getMyProfile and getMySales with the same
 * token and zips the two responses into one ResponseResult holding a DistributionPageShowBean.
 * That result then goes through RxJavaHelper.observeOnMainThread() and an RxSubscriber like a
 * single response. The callbacks receive only messages, never status codes.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import rx.functions.Func2;
import rx.Observable;
import rx.Subscription;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.DistributionPageShowBean;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

public class MyDistributionRepository implements MyDistributionContract {

    /**
     * Created lazily by the first getInstance call and reused after that; the class holds no other
     * state.
     */
    private static MyDistributionRepository instance = null;

    public static MyDistributionRepository getInstance() {
        if (instance == null) {
            instance = new MyDistributionRepository();
        }
        return instance;
    }

    public Subscription fetchDistributionList(Context context, MyLiveManageListReqDto dto, boolean isShowBusy, final DistributionListCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .getMySales((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MyDistributionItemBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyDistributionItemBean>>>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // This is an unchecked cast from Object; it must match the subscriber's
                        // generic list type.
                        callback.onSuccess((List<MyDistributionItemBean>) data);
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

    public Subscription fetchDistributionPage(Context context, MyLiveManageListReqDto reqDto, final DistributionPageCallback callback) {
       // The token is read once and shared by both requests, so the two calls go out with the same
       // credentials.
       String token = (String) SpUtils.get(context, "APP_TOKEN", "");
        Observable<ResponseResult<MyProfileResDto>> profileObservable = RetrofitHelper
                .createApi(BackendApi.class)
                .getMyProfile(token);
        Observable<ResponseResult<List<MyDistributionItemBean>>> walletListObservable = RetrofitHelper
                .createApi(BackendApi.class)
                .getMySales(token, reqDto);
        // zip pairs the first response from each source and emits once both have arrived; if
        // either source errors, the zipped stream errors and the combiner is not called.
        return Observable.zip(profileObservable, walletListObservable, new Func2<ResponseResult<MyProfileResDto>, ResponseResult<List<MyDistributionItemBean>>, ResponseResult<DistributionPageShowBean>>() {
            @Override
            public ResponseResult<DistributionPageShowBean> call(ResponseResult<MyProfileResDto> myProfileResDtoResponseResult, ResponseResult<List<MyDistributionItemBean>> listResponseResult) {
                ResponseResult<DistributionPageShowBean> result = new ResponseResult<>();
                // A status code of 0 counts as success here, and both codes must be 0 before the
                // page bean is built.
                if (myProfileResDtoResponseResult.getStatusCode() == 0 && listResponseResult.getStatusCode() == 0) {
                    DistributionPageShowBean showBean = new DistributionPageShowBean();
                    showBean.setDataList(listResponseResult.getData());
                    showBean.setMyProfileResDto(myProfileResDtoResponseResult.getData());
                    result.setStatusCode(0);
                    result.setErrorMsg(null);
                    result.setData(showBean);
                }else if(myProfileResDtoResponseResult.getStatusCode()!=0){
                    result.setStatusCode(myProfileResDtoResponseResult.getStatusCode());
                    result.setErrorMsg(myProfileResDtoResponseResult.getErrorMsg());
                    result.setData(null);
                }else if(listResponseResult.getStatusCode()!=0){
                    result.setData(null);
                    result.setStatusCode(listResponseResult.getStatusCode());
                    result.setErrorMsg(listResponseResult.getErrorMsg());
                }
                // The RxSubscriber below receives this combined ResponseResult instead of the two
                // separate responses.
                return result;
            }
        })
                .compose(RxJavaHelper.<ResponseResult<DistributionPageShowBean>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<DistributionPageShowBean>>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The data is cast to the bean type that the combiner's success branch
                        // stores.
                        callback.onSuccess((DistributionPageShowBean) data);

                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);

                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
