/*
 * Wraps each live-room backend call in one pattern: read the app token through SpUtils, obtain a
 * BackendApi from RetrofitHelper, apply RxJavaHelper.observeOnMainThread, and subscribe an
 * RxSubscriber whose three hooks forward to one of the LiveCallbacks interfaces. Successful
 * payloads arrive as Object and are cast to the type the matching callback expects. The failure
 * code is dropped and only the message goes on. Each method returns its Subscription so the caller
 * can unsubscribe. uploadPpts alone first turns files into multipart bodies, and the only field is
 * the shared instance.
 */
package com.jalvevel.med.live.data;

import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.live.data.bean.DelQuestionReqDto;
import com.jalvevel.med.live.data.bean.DelQuestionResDto;
import com.jalvevel.med.live.data.bean.DeleteGuestReqDto;
import com.jalvevel.med.live.data.bean.EndedLiveRoomReqDto;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;
import com.jalvevel.med.live.data.bean.InviteListResDto;
import com.jalvevel.med.live.data.bean.LiveEndedReqDto;
import com.jalvevel.med.live.data.bean.LiveEndedResDto;
import com.jalvevel.med.live.data.bean.PPTDelReqDto;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.live.data.bean.PPTUploadReqDto;
import com.jalvevel.med.live.data.bean.QandAZoneAddQDto;
import com.jalvevel.med.live.data.bean.QuestionListResDto;
import com.jalvevel.med.live.data.bean.QuestionlistReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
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
 * 处理直播相关的网络请求
 */
public class LiveRepositoryImpl implements LiveCallbacks {
    /**
     * Holds the shared repository, created on the first getInstance call. It is the class's only
     * field, so the instance carries no per-request data.
     */
    private static LiveRepositoryImpl instance;

    /**
     * Lazy singleton: the first call constructs the repository and every later call returns that
     * same object.
     */
    public static LiveRepositoryImpl getInstance() {
        if (instance == null) {
            instance = new LiveRepositoryImpl();
        }
        return instance;
    }


    /***
     * 删除提问
     */
    public Subscription deleteQuestion(Context context, DelQuestionReqDto reqDto, final ResultCallback callback) {

        // The token is read on every call rather than cached, so a token stored later is used by
        // the next request without rebuilding the repository.
        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        // A BackendApi is requested from RetrofitHelper inside each method instead of being held
        // in a field.
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // The token goes as the first argument of every BackendApi call. The second RxSubscriber
        // argument is fixed false here and in deleteQuestionWithResult and addQandAQuestion. It is
        // fixed true in the invite, guest, live-end, PPT and upload methods. getQuestionList,
        // searchUsers and both ended-room queries take it from the caller.
        return backendApi.deleteLiveQuestion(appToken, reqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, false) {
                    // The response payload is ignored; ResultCallback only learns that the request
                    // succeeded.
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess();
                    }

                    // The int code from RxSubscriber is discarded, so callers can tell errors
                    // apart only by their message.
                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    // Token expiry goes to its own hook rather than to onFailure, so the caller
                    // can treat it apart from ordinary errors.
                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /***
     * 删除提问,返回删除结果
     */
    public Subscription deleteQuestionWithResult(Context context, DelQuestionReqDto reqDto, final DelQuestionCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // This is the same deleteLiveQuestion endpoint as deleteQuestion. Only the declared result
        // type differs, so the payload is cast and handed on instead of being dropped.
        return backendApi.deleteLiveQuestion(appToken, reqDto)
                .compose(RxJavaHelper.<ResponseResult<DelQuestionResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<DelQuestionResDto>>(context, false) {
                    @Override
                    public void onSuccess(Object s) {
                        // The cast throws ClassCastException if the payload is a non-null object
                        // of another type; a null payload passes through as null.
                        callback.onSuccess((DelQuestionResDto) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /***
     * 专家回答列表
     */
    public Subscription getQuestionList(Context context, QuestionlistReqDto indexReqDto, boolean proployBlock, final QuestionListCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // proployBlock goes straight to RxSubscriber, letting the caller choose per request the
        // flag that other methods fix to true or false.
        return backendApi.getLiveQuestionList(appToken, indexReqDto)
                .compose(RxJavaHelper.<ResponseResult<QuestionListResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<QuestionListResDto>>(context, proployBlock) {
                    @Override
                    public void onSuccess(Object s) {
                        // The question list arrives as a single QuestionListResDto rather than a
                        // List.
                        callback.onSuccess((QuestionListResDto) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }


    /***
     * 问答区添加问题
     */
    public Subscription addQandAQuestion(Context context, QandAZoneAddQDto indexReqDto, final ResultCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // Mirrors deleteQuestion: a raw ResponseResult, the payload discarded, and the
        // RxSubscriber flag fixed false.
        return backendApi.addLiveQuestion(appToken, indexReqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, false) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }


    /***
     * 直播间邀请嘉宾
     */
    public Subscription getInviteList(Context context, LiveRoomReqDto requserDto, final InviteListCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        return backendApi.getLiveInviteList(appToken, requserDto)
                .compose(RxJavaHelper.<ResponseResult<List<InviteListResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InviteListResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object s) {
                        // The List cast is unchecked, so element types are not verified here. A
                        // mismatched element would only fail where the caller reads it as
                        // InviteListResDto.
                        callback.onSuccess((List<InviteListResDto>) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /***
     * 直播间删除嘉宾
     */
    public Subscription deleteGuest(Context context, DeleteGuestReqDto requserDto, final ResultCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // Sends the DeleteGuestReqDto to deleteLiveInvite and reports success without a payload.
        return backendApi.deleteLiveInvite(appToken, requserDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /***
     * 直播间嘉宾移除
     */
    public Subscription removeGuest(Context context, DeleteGuestReqDto reqeust, final ResultCallback
            callback) {
        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        return backendApi.inviteLiveGuest(appToken, reqeust)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object s) {
                        // Success carries no payload, as in deleteGuest, which takes the same
                        // request type.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 搜索用户
     */
    public Subscription searchUsers(Context context, MainSearchReqDto reqDto, boolean prolyBlock, final MainSearchCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // Results come back as a list of MainSearchUserResDto. prolyBlock is forwarded to
        // RxSubscriber just as in getQuestionList.
        return backendApi.searchUsers(appToken, reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<MainSearchUserResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainSearchUserResDto>>>(context, prolyBlock) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess((List<MainSearchUserResDto>) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /***
     * 直播结束时,直播间数据统计
     */
    public Subscription getLiveEnded(Context context, LiveEndedReqDto reqDto, final LiveEndedCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // The statistics come from the finishLive endpoint. The result is one LiveEndedResDto, not
        // a list.
        return backendApi.finishLive(appToken, reqDto)
                .compose(RxJavaHelper.<ResponseResult<LiveEndedResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LiveEndedResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess((LiveEndedResDto) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /***
     * 用户直播间--获取PPt得列表
     */
    public Subscription getLivePptList(Context context, LiveEndedReqDto reqDto, final PPTListCallback callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // Reuses LiveEndedReqDto as the request for the PPT list and delivers the list through
        // PPTListCallback.
        return backendApi.getLivePpts(appToken, reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<PPTResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<PPTResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess((List<PPTResDto>) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }


    /***
     * 删除PPT
     */
    public Subscription deletePpt(Context context, PPTDelReqDto indexReqDto, final ResultCallback
            callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // The callback receives no list here, unlike uploadPpts, which returns the PPTResDto list
        // on success.
        return backendApi.deleteLivePpt(appToken, indexReqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }


    /***
     * 直播间上传ppt
     */
    public Subscription uploadPpts(Context context, PPTUploadReqDto reqDtos, final PPTUploadCallback callback) {
        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // LinkedHashMap keeps insertion order, so the parts follow the order of the ppts array.
        // Two files with the same name produce the same key, and Map.put keeps only the later
        // body.
        Map<String, RequestBody> params = new LinkedHashMap<>();
        // A null or empty ppts array leaves the map empty, and the request is still sent with just
        // the token and live id.
        if (reqDtos.getPpts() != null && reqDtos.getPpts().length > 0) {
            for (int i = 0; i < reqDtos.getPpts().length; i++) {
                RequestBody requestBody = imageRequestBody(reqDtos.getPpts()[i]);
                // The key embeds a closing quote and a filename clause so that, used as a
                // multipart part name, the header reads name="ppts"; filename="…". Example: a file
                // slide1.png gives the key ppts"; filename="slide1.png.
                params.put("ppts\"; filename=\"" + reqDtos.getPpts()[i].getName(), requestBody);
            }
        }


        // The live id travels as its own argument next to the part map rather than inside it.
        return backendApi.uploadLivePpt(appToken, reqDtos.getLiveId(), params)
                .compose(RxJavaHelper.<ResponseResult<List<PPTResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<PPTResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object s) {
                        // The uploaded slides come back as a PPTResDto list, cast unchecked like
                        // the other list results.
                        callback.onSuccess((List<PPTResDto>) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }


    /**
     * 把文件 封装成ReqeustBody
     *
     * @param file 文件
     */
    public static RequestBody imageRequestBody(File file) {
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
        return body;
    }

    /***
     * 获取已结束的直播间
     */
    public Subscription getEndedLiveRooms(Context context, EndedLiveRoomReqDto reqDto, boolean block, final EndedLiveRoomCallback
            callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // Calls getLiveSpeakerChat. queryEndedLiveRooms below has the same shape but calls
        // getLiveListenerChat, and both deliver EndedLiveRoomResBean lists through
        // EndedLiveRoomCallback.
        return backendApi.getLiveSpeakerChat(appToken, reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<EndedLiveRoomResBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<EndedLiveRoomResBean>>>(context, block) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess((List<EndedLiveRoomResBean>) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }


    /***
     * 查询已结束的直播间
     */
    public Subscription queryEndedLiveRooms(Context context, EndedLiveRoomReqDto reqDto, boolean block, final EndedLiveRoomCallback
            callback) {

        String appToken = (String) SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi backendApi = RetrofitHelper.createApi(BackendApi.class);

        // Only the endpoint differs from getEndedLiveRooms; block is forwarded to RxSubscriber in
        // the same way.
        return backendApi.getLiveListenerChat(appToken, reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<EndedLiveRoomResBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<EndedLiveRoomResBean>>>(context, block) {
                    @Override
                    public void onSuccess(Object s) {
                        callback.onSuccess((List<EndedLiveRoomResBean>) s);
                    }

                    @Override
                    public void onFailure(String error, int code) {
                        callback.onFailure(error);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
