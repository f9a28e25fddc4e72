/*
 * Turns BackendApi endpoints for the personal section into callback-style calls. Each request
 * method reads the token saved under APP_TOKEN and calls one endpoint. It composes the Observable
 * with RxJavaHelper.observeOnMainThread() and subscribes an anonymous RxSubscriber that forwards
 * events to the matching MyDataCallbacks interface. It then returns the rx.Subscription so the
 * caller can unsubscribe. The shared instance keeps no state between calls, so requests are
 * independent of one another. createAlbum first assembles a multipart map, using createImagePart
 * to wrap an optional thumbnail file.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.my.data.bean.CreateAlbumReqDto;
import com.jalvevel.med.my.data.bean.LiveReportReqDto;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;
import com.jalvevel.med.my.data.bean.MyAlbumDetailReqDto;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;
import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;
import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyMedInfoReqDto;
import com.jalvevel.med.my.data.bean.ResendReportReqDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.my.data.bean.WechatQueryOrderReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implementing MyDataCallbacks lets the nested callback types be named here without a prefix.
 */
public class MyDataRepository implements MyDataCallbacks {

    /**
     * The only state the class holds; getInstance sets it once.
     */
    private static MyDataRepository instance;

    /**
     * Lazy creation: the first call builds the instance and every later call returns it.
     */
    public static MyDataRepository getInstance() {
        if (instance == null) {
            instance = new MyDataRepository();
        }
        return instance;
    }

    /**
     * "我的"页面请求直播管理列表
     */
    public rx.Subscription fetchLiveManageItems(Context context, MyLiveManageListReqDto reqDto, boolean isShowLoading, MyLiveManageItemCallback callback) {
        // Posts MyLiveManageListReqDto to getClosedLives and hands context and isShowLoading to
        // RxSubscriber. The token is read on every call, so a token saved later is used by the
        // next request without recreating the repository.
        return RetrofitHelper.createApi(BackendApi.class)
                .getClosedLives((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyLiveManageItemResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyLiveManageItemResDto>>>(context, isShowLoading) {
                    // RxSubscriber passes the result as Object. The unchecked cast to a list
                    // relies on the subscriber's generic type, and because of erasure a wrong
                    // element type would only show when items are read.
                    @Override
                    public void onSuccess(Object myLiveManageItemList) {
                        callback.onSuccess((List<MyLiveManageItemResDto>) myLiveManageItemList);
                    }

                    // The numeric code is dropped here and in every other subscriber in this
                    // class; callbacks see only msg.
                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    // Forwarded separately from onFailure so the caller can tell an expired token
                    // apart from an ordinary failure.
                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }

                    // onError takes no arguments, so callers learn only that an error occurred,
                    // not its cause.
                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    public rx.Subscription requestStatus(Context context, boolean isShowLoading, SimpleResultCallback callback) {
        // Calls cashDeposit with only the token. The cast to String assumes the stored token is a
        // String; any other stored type throws ClassCastException here, before the request is
        // made.
        return RetrofitHelper.createApi(BackendApi.class)
                .cashDeposit((String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, isShowLoading) {
                    @Override
                    public void onSuccess(Object result) {
                        // The ResponseResult payload is ignored; SimpleResultCallback only learns
                        // that the request succeeded.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 请求获取"我的"页面保证金明细
     */
    public rx.Subscription fetchMyBailDetail(Context context, boolean isShowLoading, MyBailDetailCallback callback) {
        // Requests the deposit detail list from getDepositDetails using only the stored token; no
        // request body is sent.
        return RetrofitHelper.createApi(BackendApi.class)
                .getDepositDetails((String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.<ResponseResult<List<MyBailDetailResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyBailDetailResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast to the bail-detail list the callback declares; a null payload would
                        // pass through as null.
                        callback.onSuccess((List<MyBailDetailResDto>) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 请求获取"我的"页面分销明细
     */
    public rx.Subscription fetchMyDistributionDetail(Context context, boolean isShowLoading, MyLiveManageListReqDto reqDto, MyDistributionDetailCallback callback) {
        // Reuses MyLiveManageListReqDto as the body for getLiveSales, so one request type serves
        // both the live-manage list and this distribution list.
        return RetrofitHelper.createApi(BackendApi.class)
                .getLiveSales((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyDistributionDetailResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyDistributionDetailResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast to a MyDistributionDetailResDto list, unchecked like the other list
                        // casts in this class.
                        callback.onSuccess((List<MyDistributionDetailResDto>) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 微信支付下单
     */
    public rx.Subscription fetchWechatSubmitOrder(Context context, boolean isShowLoading, WechatSubmitOrderCallback callback) {
        // Submits a deposit order through submitDepositOrder with only the token; the order data
        // comes back as WechatSubmitOrderResDto.
        return RetrofitHelper.createApi(BackendApi.class)
                .submitDepositOrder((String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.<ResponseResult<WechatSubmitOrderResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast to the order DTO and handed to the callback as is.
                        callback.onSuccess((WechatSubmitOrderResDto) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 直播战报下单
     */
    public rx.Subscription submitLiveReport(Context context, LiveReportReqDto reqDto, LiveReportCallback callback) {
        // Posts LiveReportReqDto to submitLiveReportOrder. Failure, token-expiry and error events
        // go to the LiveReportCallback passed in, which receives the order DTO on success.
        return RetrofitHelper.createApi(BackendApi.class)
                .submitLiveReportOrder((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<WechatSubmitOrderResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Same WechatSubmitOrderResDto type that fetchWechatSubmitOrder delivers.
                        callback.onSuccess((WechatSubmitOrderResDto) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 微信订单查询
     */
    public rx.Subscription queryWechatOrder(Context context, boolean isShowLoading, WechatQueryOrderReqDto reqDto, QueryOrderCallback callback) {
        // Posts WechatQueryOrderReqDto to queryDepositOrder and reports only success or failure,
        // not the order data.
        return RetrofitHelper.createApi(BackendApi.class)
                .queryDepositOrder((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Result discarded, because QueryOrderCallback.onSuccess takes no
                        // arguments.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 查询订单状态
     */
    public rx.Subscription checkWechatOrder(Context context, WechatQueryOrderReqDto reqDto, QueryOrderCallback callback) {
        // Same request DTO and callback type as queryWechatOrder, but sent to queryReward; this
        // method takes no isShowLoading parameter.
        return RetrofitHelper.createApi(BackendApi.class)
                .queryReward((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 更新订单状态
     */
    public rx.Subscription updateWechatOrder(Context context, boolean isShowLoading, WechatQueryOrderReqDto reqDto, QueryOrderCallback callback) {
        // Sends the order DTO to queryLiveOrder; as with the other QueryOrderCallback methods, the
        // response body never reaches the caller.
        return RetrofitHelper.createApi(BackendApi.class)
                .queryLiveOrder((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 关闭订单
     */
    public rx.Subscription closeWechatOrder(Context context, boolean isShowLoading, WechatQueryOrderReqDto reqDto, QueryOrderCallback callback) {
        // Sends the order DTO to queryLiveReport and reports through QueryOrderCallback.
        return RetrofitHelper.createApi(BackendApi.class)
                .queryLiveReport((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 我的-直播报告-查询月度直播历史报告
     */
    public rx.Subscription fetchMonthlyReportHistory(Context context, LiveReportReqDto reqDto, MonthlyReportHistoryCallback callback) {
        // Reuses LiveReportReqDto, the body type that submitLiveReport posts, to query
        // getLiveReportList for past monthly reports.
        return RetrofitHelper.createApi(BackendApi.class)
                .getLiveReportList((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<MonthlyReportHistoryResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MonthlyReportHistoryResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast to the monthly report list; the cast does not copy or filter it, so
                        // an empty list arrives as an empty list.
                        callback.onSuccess((List<MonthlyReportHistoryResDto>) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 重新发送报告
     */
    public rx.Subscription resendReport(Context context, ResendReportReqDto reqDto, QueryOrderCallback callback) {
        // Posts ResendReportReqDto to resendLiveReport and reports through QueryOrderCallback,
        // sharing that type with the order queries.
        return RetrofitHelper.createApi(BackendApi.class)
                .resendLiveReport((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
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
     * 验证直播密码
     */
    public rx.Subscription verifyLivePassword(Context context, VerifyLivePwdCallback callback) {
        // Calls validateIdCard with the token alone and passes the resulting VerifyLivePwdResDto
        // to the callback.
        return RetrofitHelper.createApi(BackendApi.class)
                .validateIdCard((String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.<ResponseResult<VerifyLivePwdResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VerifyLivePwdResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        callback.onSuccess((VerifyLivePwdResDto) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    // Neither this subscriber nor those of the five request methods below override
                    // onTokenExpired, and their callbacks have no such method, so that event is
                    // left to RxSubscriber's own implementation.
                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * 查询个人主页课程
     */
    public rx.Subscription fetchSelfHomeCourses(Context context, SelfHomeListReqDto requestDto, SelfHomeCourseCallback callback) {
        // Posts SelfHomeListReqDto to getMyLivesV2; RxSubscriber gets false for its loading flag,
        // unlike the order and report calls above.
        return RetrofitHelper.createApi(BackendApi.class)
                .getMyLivesV2((String) SpUtils.get(context, "APP_TOKEN", ""), requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<SelfHomeCourseResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<SelfHomeCourseResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast to the course list that SelfHomeCourseCallback expects.
                        callback.onSuccess((List<SelfHomeCourseResDto>) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * 查询个人主页专辑
     */
    public rx.Subscription fetchSelfHomeAlbums(Context context, SelfHomeListReqDto requestDto, SelfHomeAlbumCallback callback) {
        // Same request type as fetchSelfHomeCourses, sent to getMyAlbums, again with the loading
        // flag false.
        return RetrofitHelper.createApi(BackendApi.class)
                .getMyAlbums((String) SpUtils.get(context, "APP_TOKEN", ""), requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<SelfHomeAlbumResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<SelfHomeAlbumResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast to the album list for SelfHomeAlbumCallback.
                        callback.onSuccess((List<SelfHomeAlbumResDto>) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * 我的专辑
     */
    public rx.Subscription fetchMyAlbumDetail(Context context, MyAlbumDetailReqDto requestDto, MyAlbumDetailCallback callback) {
        // Posts MyAlbumDetailReqDto to getAlbumDetail and delivers a list of MyAlbumDetailResDto;
        // loading flag false.
        return RetrofitHelper.createApi(BackendApi.class)
                .getAlbumDetail((String) SpUtils.get(context, "APP_TOKEN", ""), requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyAlbumDetailResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyAlbumDetailResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast like the other list results; a null payload would pass straight
                        // through.
                        callback.onSuccess((List<MyAlbumDetailResDto>) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * 创建专辑
     */
    public rx.Subscription createAlbum(Context context, CreateAlbumReqDto requestDto, CreateAlbumCallback callback) {
        // LinkedHashMap keeps parts in insertion order; with no thumbnail the map stays empty and
        // only the name and album id are sent.
        Map<String, RequestBody> map = new LinkedHashMap<>();
        // The thumbnail is optional, but requestDto itself must not be null, or this call throws
        // NullPointerException.
        if (null != requestDto.getThumb()) {
            RequestBody bodyThumb = createImagePart(requestDto.getThumb());
            // Embeds a filename in the part name. For a file named a.jpg the key becomes thumb";
            // filename="a.jpg. If modifyAlbum sends this map as a multipart part map, the
            // Content-Disposition line reads name="thumb"; filename="a.jpg", so the server
            // receives a file rather than a plain field.
            String thumbKey = "thumb\"; filename=\"" + requestDto.getThumb().getName();
            map.put(thumbKey, bodyThumb);
        }
        // Sends the name, album id and part map to modifyAlbum with the stored token; the loading
        // flag is true.
        return RetrofitHelper.createApi(BackendApi.class)
                .modifyAlbum((String) SpUtils.get(context, "APP_TOKEN", ""), requestDto.getName(), requestDto.getAlbumId(), map)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // The response payload is discarded because CreateAlbumCallback.onSuccess
                        // takes nothing.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * 创建图片请求体
     */
    public static RequestBody createImagePart(File imageFile) {
        return RequestBody.create(MediaType.parse("image/*"), imageFile);
    }

    /**
     * 请求发布管理中的我的信息列表
     */
    public rx.Subscription fetchPublishInfo(Context context, MyMedInfoReqDto reqDto, PublishInfoCallback callback) {
        // Posts MyMedInfoReqDto to getAllMedinfoManage with the loading flag false; only success,
        // failure and error are forwarded.
        return RetrofitHelper.createApi(BackendApi.class)
                .getAllMedinfoManage((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyInformationInPublishManagementResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyInformationInPublishManagementResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object result) {
                        // Cast to the list of publish-management entries that the callback
                        // expects.
                        callback.onSuccess((List<MyInformationInPublishManagementResDto>) result);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

}
