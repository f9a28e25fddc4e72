/*
 * Loads wallet account entries, submits cash withdrawals, and builds the wallet page from the
 * profile plus those entries. Each method reads APP_TOKEN through SpUtils, calls BackendApi
 * through RetrofitHelper, composes RxJavaHelper.observeOnMainThread() and subscribes an
 * RxSubscriber, passing true to it. Its success, failure, token-expiry and error hooks forward to
 * the given callback without the failure status code. fetchWallet starts getMyProfile and
 * getWalletDetails together and zips their responses into one ResponseResult holding a
 * MyWalletShowBean, following the same rules as MyDistributionRepository's page.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import rx.functions.Func2;
import rx.Observable;
import rx.Subscription;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.MyAccountItemBean;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.MyWalletShowBean;
import com.jalvevel.med.my.data.bean.MyWithdrawCashReqDto;
import com.jalvevel.med.my.data.bean.MyWithdrawCashResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

public class MyWalletRepository implements WalletDataSource {
    /**
     * Created lazily by the first getInstance call and reused after that; no other state lives in
     * the class.
     */
    private static MyWalletRepository instance = null;

    public static MyWalletRepository getInstance() {
        if (instance == null) {
            instance = new MyWalletRepository();
        }
        return instance;
    }

    /**
     * Fetches one page of account entries with getWalletDetails; fetchWallet sends the same
     * request together with the profile.
     */
    public Subscription fetchAccountList(Context mContext, boolean isShowBusy, MyLiveManageListReqDto reqDto, final AccountListCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .getWalletDetails((String) SpUtils.get(mContext, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyAccountItemBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyAccountItemBean>>>(mContext, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // This is an unchecked cast from Object; it must match the subscriber's
                        // generic list type.
                        callback.onSuccess((List<MyAccountItemBean>) data);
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
     * Sends the withdrawal DTO, and on success hands the callback the data cast to
     * MyWithdrawCashResDto.
     */
    public Subscription withdrawCash(Context mContext, boolean isShowBusy, MyWithdrawCashReqDto reqDto, final WithdrawCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .withdrawCash((String) SpUtils.get(mContext, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<MyWithdrawCashResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MyWithdrawCashResDto>>(mContext, true) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess((MyWithdrawCashResDto) data);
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

    public Subscription fetchWallet(final Context mContext, MyLiveManageListReqDto reqDto, final WalletCallback callback) {
        // The token is read once and shared by both requests, so they carry the same credentials.
        String token = (String) SpUtils.get(mContext, "APP_TOKEN", "");
        Observable<ResponseResult<MyProfileResDto>> profileObservable = RetrofitHelper
                .createApi(BackendApi.class)
                .getMyProfile(token);
        Observable<ResponseResult<List<MyAccountItemBean>>> walletListObservable = RetrofitHelper
                .createApi(BackendApi.class)
                .getWalletDetails(token, reqDto);
        // zip emits only after both sources have each produced a response; an error from either
        // source ends the stream without calling the combiner.
        return Observable.zip(profileObservable, walletListObservable, new Func2<ResponseResult<MyProfileResDto>, ResponseResult<List<MyAccountItemBean>>, ResponseResult<MyWalletShowBean>>() {
            @Override
            public ResponseResult<MyWalletShowBean> call(ResponseResult<MyProfileResDto> myProfileResDtoResponseResult, ResponseResult<List<MyAccountItemBean>> listResponseResult) {
                ResponseResult<MyWalletShowBean> result = new ResponseResult<>();
                // Status code 0 counts as success, and the MyWalletShowBean is built only when
                // both codes are 0.
                if (myProfileResDtoResponseResult.getStatusCode() == 0 && listResponseResult.getStatusCode() == 0) {
                    MyWalletShowBean walletShowBean = new MyWalletShowBean();
                    walletShowBean.setDataList(listResponseResult.getData());
                    walletShowBean.setMyProfileResDto(myProfileResDtoResponseResult.getData());
                    result.setStatusCode(0);
                    result.setErrorMsg(null);
                    result.setData(walletShowBean);
                } else if (myProfileResDtoResponseResult.getStatusCode() != 0) {
                    result.setStatusCode(myProfileResDtoResponseResult.getStatusCode());
                    result.setErrorMsg(myProfileResDtoResponseResult.getErrorMsg());
                    result.setData(null);
                } else {
                    // The else branch is reached only when the profile code is 0 and the list code
                    // is not, so this check holds whenever it is tested, and every path sets a
                    // status code.
                    if (listResponseResult.getStatusCode() != 0) {
                        result.setData(null);
                        result.setStatusCode(listResponseResult.getStatusCode());
                        result.setErrorMsg(listResponseResult.getErrorMsg());
                    }
                }
                // The RxSubscriber below receives this combined result in place of the two
                // separate responses.
                return result;
            }
        })
                .compose(RxJavaHelper.<ResponseResult<MyWalletShowBean>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MyWalletShowBean>>(mContext, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The data is cast to the MyWalletShowBean type that the combiner's
                        // success branch stores.
                        callback.onSuccess((MyWalletShowBean) data);

                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);

                    }

                    @Override
                    public void onError() {
                        // The callback's onError is the only handling here, since super is not
                        // called.
                        callback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
