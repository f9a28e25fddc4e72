/*
 * Loads the more-hot EDA list and a hot EDA detail from the backend. Each call sends the token
 * read from shared preferences under "APP_TOKEN", delivers on the main thread and forwards results
 * to a HotContract callback. The single instance is created on the first getInstance call and
 * holds no other state. Each method returns its Subscription so the caller can cancel the request.
 */
package com.jalvevel.med.eda.data;

import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDAHotDetailReqDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

public class HotRepository implements HotContract{

    /**
     * Set on the first getInstance call and kept for the life of the process.
     */
    private static HotRepository mInstance;

    public static HotRepository getInstance(){
        if(mInstance == null) {
            mInstance = new HotRepository();
        }
        return mInstance;
    }

    /**
     *  更多热门
     */
    public Subscription loadHotMore(Context context, GetMoreSubjectLiveReqDto getMoreSubjectLiveReqDto,
                                   boolean isShowDialog, HotMoreCallback hotMoreCallback){
        // Sends the token and the caller's request DTO. The dialog flag comes from the caller,
        // unlike the detail load, which fixes it at true.
        return RetrofitHelper.createApi(BackendApi.class).getMoreHotEdas(
                (String) SpUtils.get(context, "APP_TOKEN", ""), getMoreSubjectLiveReqDto)
                .compose(RxJavaHelper.observeOnMainThread()).subscribe(
                        new RxSubscriber<ResponseResult<List<EDAHotMoreBean>>>(context, isShowDialog) {
                            @Override
                            public void onSuccess(Object edaHotMoreBeen) {
                                // The value given to onSuccess is cast to a list of EDAHotMoreBean
                                // and passed on unchanged.
                                hotMoreCallback.onSuccess((List<EDAHotMoreBean>) edaHotMoreBeen);
                            }

                            @Override
                            public void onFailure(String msg, int errorCode) {
                                // The error code is dropped because HotMoreCallback takes only a
                                // message.
                                hotMoreCallback.onFailure(msg);
                            }

                            // Empty body that replaces RxSubscriber's onError without calling
                            // super. On a stream error, neither the base handling nor
                            // hotMoreCallback runs.
                            @Override
                            public void onError() {

                            }

                            @Override
                            public void onTokenExpired() {
                                hotMoreCallback.onTokenExpired();
                            }
                        });
    }

    /**
     *  热门详情
     */
    public Subscription loadHotDetail(Context context, EDAHotDetailReqDto eDAHotDetailReqDto,
                                     HotDetailCallback hotDetailCallback){
        // Same endpoint as EdaRepository.loadHotDetail, but with no onError override, so stream
        // errors are left to RxSubscriber.
        return RetrofitHelper.createApi(BackendApi.class).getHotEdaDetail(
                (String) SpUtils.get(context, "APP_TOKEN", ""), eDAHotDetailReqDto)
                .compose(RxJavaHelper.observeOnMainThread()).subscribe(
                        new RxSubscriber<ResponseResult<EDAHotDetailResDto>>(context, true) {
                            @Override
                            public void onSuccess(Object edaHotDetailResDto) {
                                hotDetailCallback.onSuccess((EDAHotDetailResDto) edaHotDetailResDto);
                            }

                            @Override
                            public void onFailure(String msg, int errorCode) {
                                hotDetailCallback.onFailure(msg);
                            }

                            @Override
                            public void onTokenExpired() {
                                hotDetailCallback.onTokenExpired();
                            }
                        });
    }



}
