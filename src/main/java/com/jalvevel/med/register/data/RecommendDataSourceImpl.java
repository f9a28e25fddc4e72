/*
 * Runs the registration-flow network calls for recommended anchors, tags, verification codes and
 * nickname checks through one shared instance. Each method builds a BackendApi call via
 * RetrofitHelper, passing the token stored under "APP_TOKEN" where the endpoint takes one. It then
 * applies RxJavaHelper.observeOnMainThread and subscribes with an RxSubscriber that forwards
 * success or failure to the matching RecommendDataSource callback. The two recommendation methods
 * issue paired requests and merge them with Observable.zip into one result. Every method returns
 * the Subscription, so the caller can unsubscribe before a result arrives.
 */
package com.jalvevel.med.register.data;

import rx.functions.Func2;
import rx.Subscription;
import android.content.Context;

import rx.Observable;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.RecommendResDto;
import com.jalvevel.med.my.data.bean.RecommendTagReqDto;
import com.jalvevel.med.my.data.bean.RecommendTagResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.register.data.bean.AnchorRecommendResDto;
import com.jalvevel.med.register.data.bean.CheckNickNameReqDto;
import com.jalvevel.med.register.data.bean.SubmitAnchorRecommendReqDto;
import com.jalvevel.med.register.data.bean.SubmitVerifyCodeReqDto;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

public class RecommendDataSourceImpl implements RecommendDataSource {

    /**
     * Held in a static field, created by getInstance and then reused. The class keeps no other
     * state.
     */
    private static RecommendDataSourceImpl instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static RecommendDataSourceImpl getInstance() {
        if (instance == null) {
            instance = new RecommendDataSourceImpl();
        }
        return instance;
    }

    /**
     * 获取主播推荐
     */
    public Subscription getRecommend(Context mContext, final RecommendCallback recommendAllCallback) {
        // When no token has been stored, the default "" is sent as the token.
        String token = (String) SpUtils.get(mContext, "APP_TOKEN", "");

        // Only the tag request is kept in a variable. Neither request is sent until the zipped
        // observable below is subscribed.
        Observable<ResponseResult<List<RecommendTagResDto>>> tagsCall =
                RetrofitHelper.createApi(BackendApi.class)
                        .getRegisterTags(token);

        // zip waits for one response from each request and then calls combineRecommend once. If
        // either request errors, the zip errors without combining, and the failure goes to the
        // subscriber instead.
        return Observable.zip(
                RetrofitHelper.createApi(BackendApi.class)
                        .getAnchorRecommendations(token),
                tagsCall,
                new Func2<ResponseResult<List<AnchorRecommendResDto>>, ResponseResult<List<RecommendTagResDto>>, ResponseResult<RecommendResDto>>() {
                    @Override
                    public ResponseResult<RecommendResDto> call(ResponseResult<List<AnchorRecommendResDto>> rootData,
                                                             ResponseResult<List<RecommendTagResDto>> rootData2) {
                        return combineRecommend(rootData, rootData2);
                    }

                    // Merges the two envelopes into one, with status 0 only when both succeeded.
                    // Otherwise the anchor request's code and message take priority over the tag
                    // request's. For example, anchors 0 with tags 5 gives status 5, the tag
                    // message and null data, while 0 and 0 gives a RecommendResDto holding both
                    // lists.
                    public ResponseResult<RecommendResDto> combineRecommend(
                            ResponseResult<List<AnchorRecommendResDto>> anchorRecommendData,
                            ResponseResult<List<RecommendTagResDto>> tagRecommendData) {

                        ResponseResult<RecommendResDto> rootData = new ResponseResult<>();

                        // Marks the success case with status 0 and no message. The failure
                        // branches below overwrite these fields.
                        if (anchorRecommendData.getStatusCode() == 0
                                && tagRecommendData.getStatusCode() == 0) {
                            rootData.setStatusCode(0);
                            rootData.setErrorMsg(null);
                        }

                        // 如果请求推荐主播错误
                        if (anchorRecommendData.getStatusCode() != 0) {
                            rootData.setData(null);
                            rootData.setErrorMsg(anchorRecommendData.getErrorMsg());
                            rootData.setStatusCode(anchorRecommendData.getStatusCode());
                        } else if (tagRecommendData.getStatusCode() != 0) {
                            // Reached only when the anchor request succeeded, so the tag request's
                            // failure is the one reported.
                            rootData.setData(null);
                            rootData.setErrorMsg(tagRecommendData.getErrorMsg());
                            rootData.setStatusCode(tagRecommendData.getStatusCode());
                        } else {
                            // Both succeeded, so the two lists are wrapped as returned into one
                            // DTO.
                            RecommendResDto resDto = new RecommendResDto();
                            resDto.setAnchorDataList(anchorRecommendData.getData());
                            resDto.setTagDataList(tagRecommendData.getData());
                            rootData.setData(resDto);
                        }
                        return rootData;
                    }
                })
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<RecommendResDto>>(mContext, true) {
                    @Override
                    public void onSuccess(Object rootData) {
                        // The cast expects the object passed to onSuccess to be the
                        // RecommendResDto that combineRecommend set as data.
                        recommendAllCallback.onSuccess((RecommendResDto) rootData);
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        // Only the message is passed on. The error code is dropped because
                        // RecommendCallback takes a message alone.
                        recommendAllCallback.onFailure(message);
                    }
                });

    }

    /**
     * 提交主播推荐
     */
    public Subscription submitRecommend(Context mContext, Long[] mIds, Long[] tagIds,
                             final SubmitRecommendCallback submitRecommendCallback) {
        String token = (String) SpUtils.get(mContext, "APP_TOKEN", "");

        // mIds become the anchor request's user ids and tagIds the tag request's tag ids, set as
        // given.
        SubmitAnchorRecommendReqDto anchorReqDto = new SubmitAnchorRecommendReqDto();
        anchorReqDto.setUserIds(mIds);
        Observable<ResponseResult> submitAnchorCall = RetrofitHelper.createApi(BackendApi.class)
                .submitAnchorRecommend(token, anchorReqDto);

        RecommendTagReqDto tagReqDto = new RecommendTagReqDto();
        tagReqDto.setTagIds(tagIds);
        Observable<ResponseResult> saveTagsCall = RetrofitHelper
                .createApi(BackendApi.class)
                .saveNaviTags(token, tagReqDto);

        // zip subscribes to both calls, so both requests are sent even when one fails. A success
        // on one side stays in effect when the other fails, and the combined result names only one
        // failure.
        return Observable.zip(submitAnchorCall, saveTagsCall, new Func2<ResponseResult, ResponseResult, ResponseResult>() {
            @Override
            public ResponseResult call(ResponseResult submitAnchorRecommendRootData, ResponseResult saveTagsRootData) {

                return combineStatus(submitAnchorRecommendRootData, saveTagsRootData);
            }

            // Uses the same priority as combineRecommend: an anchor submission error wins over a
            // tag save error. Data is null in every branch, so success carries no payload.
            public ResponseResult combineStatus(ResponseResult submitAnchorRecommendRootData,
                                                ResponseResult saveTagsRootData) {
                ResponseResult rootData = new ResponseResult();

                if (submitAnchorRecommendRootData.getStatusCode() == 0
                        && saveTagsRootData.getStatusCode() == 0) {
                    rootData.setStatusCode(0);
                    rootData.setErrorMsg(null);
                }

                // 如果提交推荐主播错误
                if (submitAnchorRecommendRootData.getStatusCode() != 0) {
                    rootData.setData(null);
                    rootData.setStatusCode(submitAnchorRecommendRootData.getStatusCode());
                    rootData.setErrorMsg(submitAnchorRecommendRootData.getErrorMsg());
                } else if (saveTagsRootData.getStatusCode() != 0) {
                    rootData.setData(null);
                    rootData.setStatusCode(saveTagsRootData.getStatusCode());
                    rootData.setErrorMsg(saveTagsRootData.getErrorMsg());
                } else {
                    rootData.setData(null);
                }

                return rootData;
            }
        })
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(mContext, true) {
                    @Override
                    public void onSuccess(Object rootData) {
                        // The payload is ignored because combineStatus never sets one.
                        submitRecommendCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        submitRecommendCallback.onFailure(message);
                    }
                });
    }


    /**
     * Sends the request DTO with the stored token to changeRegisterTags and hands the returned tag
     * list to the callback.
     */
    public Subscription getRecommendTags(Context mContext, RecommendTagReqDto recommendTagReqDto,
                              final RecommendTagsCallback recommendCallback) {
        return RetrofitHelper
                .createApi(BackendApi.class)
                .changeRegisterTags((String) SpUtils.get(mContext, "APP_TOKEN", ""),
                        recommendTagReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<RecommendTagResDto>>>(mContext, true) {
                    @Override
                    public void onSuccess(Object rootData) {
                        // Unchecked cast: the object passed to onSuccess is treated as the list of
                        // tags.
                        recommendCallback.onSuccess((List<RecommendTagResDto>) rootData);
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        recommendCallback.onFailure(message);

                    }
                });
    }

    /**
     * 发送验证码
     */
    public Subscription sendVerifyCode(Context mContext, VerifyCodeReqDto mVerifyCodeReqDto, final CodeActionCallback codeCheckCallback) {
        // No token is sent for this request, unlike getRecommendTags, submitVerifyCode and
        // checkNickName.
        return RetrofitHelper
                .createApi(BackendApi.class)
                .requestRegVerifyCode(mVerifyCodeReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        codeCheckCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        LogUtils.d("tag", "返回：" + message);
                        codeCheckCallback.onFailure(message);
                    }

                    // Because this override is empty, an expired token reaches neither method of
                    // codeCheckCallback.
                    @Override
                    public void onTokenExpired() {

                    }
                });
    }

    /**
     * 校验验证码
     */
    public Subscription submitVerifyCode(Context mContext, SubmitVerifyCodeReqDto mSubmitVerifyCodeReqDto, final CodeActionCallback codeCheckCallback) {
        // Posts the entered code with the stored token. The callback learns only success or the
        // failure message.
        return RetrofitHelper
                .createApi(BackendApi.class)
                .submitVerifyCode((String) SpUtils.get(mContext, "APP_TOKEN", ""),
                        mSubmitVerifyCodeReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        codeCheckCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        LogUtils.d("tag", "返回：" + message);
                        codeCheckCallback.onFailure(message);

                    }

                    // Also empty here, so an expired token is not reported to the caller.
                    @Override
                    public void onTokenExpired() {

                    }
                });
    }

    /**
     * 校验昵称是否将重复
     */
    public Subscription checkNickName(Context mContext, CheckNickNameReqDto nickNameReqDto, final NickNameCallback callback) {
        // Reports only success or failure. Nothing from the response body reaches the callback.
        return RetrofitHelper
                .createApi(BackendApi.class)
                .checkNickname((String) SpUtils.get(mContext, "APP_TOKEN", ""),
                        nickNameReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(mContext, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String message, int errorCode) {
                        callback.onFailure(message);

                    }

                    // Unlike the other methods in this class, an expired token is forwarded so the
                    // caller can react.
                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
