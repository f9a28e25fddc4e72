/*
 * Issues the My-section requests and hands each outcome to a MyDataSource callback. Each method
 * reads the token stored under APP_TOKEN via SpUtils, builds BackendApi with RetrofitHelper,
 * applies RxJavaHelper.observeOnMainThread and maps the RxSubscriber hooks onto the callback,
 * returning the Subscription so the caller can stop delivery. The RxSubscriber's second argument
 * is the loading flag: methods with an isShowLoading parameter forward it, the others fix it to
 * true or false. getSelfHome instead zips five requests into one SelfHomeResDto and reports the
 * first failing one; only it and getRewardList forward the server's failure code.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.mainmenu.data.bean.CheckBlacklistReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto;
import com.jalvevel.med.mainmenu.data.bean.UserTrendsReqDto;
import com.jalvevel.med.my.data.bean.BlackListCheckDto;
import com.jalvevel.med.my.data.bean.HomeUserLiveReqDto;
import com.jalvevel.med.my.data.bean.InformationRewardListReqDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.data.bean.MyFolloweeReqDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyMainReqDto;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.my.data.bean.SelfHomeResDto;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscription;
import rx.functions.Func5;

public class MyRemoteDataSource implements MyDataSource {

    /**
     * Created on first use by getInstance and then reused; the class holds no other state, so
     * calls do not affect one another.
     */
    private static MyRemoteDataSource instance;

    public static MyRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new MyRemoteDataSource();
        }
        return instance;
    }

    /**
     * Loads the EDA list on its own with the loading flag off; getSelfHome requests the same
     * endpoint as the last of its five sources.
     */
    public Subscription getEdaList(Context context, SelfHomeListReqDto requestDto, final EdaListCallback callback) {
        // A missing token becomes an empty string and the request is still sent; every method here
        // reads the token the same way.
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // The returned Subscription lets the caller unsubscribe so none of the hooks below fire
        // afterwards.
        return api.getEdaList(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyEdaListResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyEdaListResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        // RxSubscriber passes the payload as Object; the raw List cast does not
                        // check element types, so a mismatch surfaces only where elements are
                        // read.
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // The code argument is dropped because EdaListCallback.onFailure takes
                        // only the message.
                        callback.onFailure(errorMsg);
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

    /**
     * Uploads the image as one multipart part, with the loading flag on, and reports success
     * without a payload.
     */
    public Subscription uploadBackground(Context context, File imageFile, final ActionCallback callback) {
        // Holds the single image part, keyed by the header name text built below.
        Map<String, RequestBody> requestMap = new HashMap<>();
        // The key embeds the quote and filename text so that, once wrapped as name="key" in the
        // part header, it reads name="background"; filename="photo.jpg" for a file named
        // photo.jpg. A null imageFile throws here, before any request is sent.
        requestMap.put("background\"; filename=\"" + imageFile.getName(),
                createImageBody(imageFile));
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.uploadMineBackground(appToken, requestMap)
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
                    public void onError() {
                        // ActionCallback is shared with deleteBackground and
                        // checkBlackListStatus, so a caller running more than one of them cannot
                        // tell from the hook alone which request failed.
                        callback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * Calls restoreMineBackground with only the token and no body; success carries no payload.
     */
    public Subscription deleteBackground(Context context, final ActionCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.restoreMineBackground(appToken)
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
                    public void onError() {
                        callback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    public static RequestBody createImageBody(File imageFile) {
        return RequestBody.create(MediaType.parse("image/*"),
                imageFile);
    }

    /**
     * The only method here that edits the payload before handing it on; the loading flag comes
     * from the caller.
     */
    public Subscription changeFollower(Context context, ChangeFollowerReqDto requestDto,
                                       boolean isShowLoading, final FollowerChangeCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.changeFollower(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, isShowLoading) {
                    @Override
                    public void onSuccess(Object o) {
                        // A null payload skips the rewrite below and reaches the callback as null.
                        ChangeFollowerResDto resDto = (ChangeFollowerResDto) o;
                        // 当后台返回data.status为2时， 改为1
                        if (resDto != null && resDto.getStatus() == 2) {
                            // The DTO is changed in place, so the callback sees 1 where the server
                            // sent 2, while any other status, such as 0, passes through as sent.
                            resDto.setStatus(1);
                        }
                        // Passes the same object that was checked, so a ChangeFollowerResDto with
                        // status 2 never reaches the callback from this method.
                        callback.onSuccess((ChangeFollowerResDto) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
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

    /**
     * Shares FollowerChangeCallback with changeFollower, including onError and onTokenExpired.
     * The result is passed on without the status 2 rewrite, so status 2 can reach the callback
     * from here.
     */
    public Subscription checkBlacklist(Context context, CheckBlacklistReqDto blacklistReqDto,
                                       final FollowerChangeCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // The loading flag is fixed on here, whereas changeFollower takes it from its caller.
        return api.checkBlacklist(appToken, blacklistReqDto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The success payload is cast to ChangeFollowerResDto; a payload of
                        // another type fails with a ClassCastException inside this hook.
                        callback.onSuccess((ChangeFollowerResDto) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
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

    /**
     * Same shape as getFollowers and shares FolloweeCallback with it; only the endpoint differs.
     */
    public Subscription getFollowees(Context context, MyFolloweeReqDto requestDto,
                                     boolean isShowLoading, final FolloweeCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getFollowees(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyFolloweeResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyFolloweeResDto>>>(context, isShowLoading) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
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

    /**
     * Mirrors getFollowees apart from calling getFollowers on the API, so one callback type serves
     * both lists.
     */
    public Subscription getFollowers(Context context, MyFolloweeReqDto followeeReqDto,
                                     boolean isShowLoading, final FolloweeCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getFollowers(appToken, followeeReqDto)
                .compose(RxJavaHelper.<ResponseResult<List<MyFolloweeResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyFolloweeResDto>>>(context, isShowLoading) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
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

    /**
     * Fetches the reward users via getMedinfoRewardUsers; the loading flag comes from the caller.
     */
    public Subscription getRewardList(Context context, InformationRewardListReqDto requestDto,
                                      boolean isShowLoading, final RewardListCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getMedinfoRewardUsers(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<InformationRewardListResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationRewardListResDto>>>(context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Unlike most methods here, the server code is forwarded because
                        // RewardListCallback.onFailure takes it.
                        callback.onFailure(errorMsg, code);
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

    /**
     * Fetches live history from getUserLives, with the loading flag from the caller.
     */
    public Subscription getLiveHistory(Context context, HomeUserLiveReqDto requestDto,
                                       boolean isShowLoading, final LiveHistoryCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getUserLives(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<LiveHistoryResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<LiveHistoryResDto>>>(context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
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

    /**
     * Fetches listening history; the MyLiveManageListReqDto is passed to the API unchanged.
     */
    public Subscription getListeningHistory(Context context, MyLiveManageListReqDto requestDto,
                                            boolean isShowLoading, final ListeningHistoryCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getListeningHistory(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<ListeningHistoryResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<ListeningHistoryResDto>>>(context,
                        isShowLoading) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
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

    /**
     * Same endpoint as the footprint source's getEdaDetail, reported through EdaDetailCallback's
     * onDataLoaded and onDataNotAvailable.
     */
    public Subscription getEdaDetail(Context context, EDADetailReqDto requestDto, final EdaDetailCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getEdaDetail(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<EDADetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDADetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The payload is cast to EDADetailResDto; a null payload reaches
                        // onDataLoaded as null.
                        callback.onDataLoaded((EDADetailResDto) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // Failure lands in onDataNotAvailable with the message only; the code is
                        // dropped.
                        callback.onDataNotAvailable(errorMsg);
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

    /**
     * Builds the self home page from five requests combined by Observable.zip, with the loading
     * flag on; requestDto must be non-null, since its user id is read before any request is made.
     */
    public Subscription getSelfHome(Context context, SelfHomeListReqDto requestDto, final SelfHomeCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);

        // getMineInfo takes its own request type, so only the user id is copied over; other fields
        // of requestDto do not reach that call.
        MyMainReqDto myMainReqDto = new MyMainReqDto();
        myMainReqDto.setUserId(requestDto.getUserId());
        // zip subscribes to all five sources and calls the combiner once, with the first item from
        // each; if any source signals an error instead, zip errors and the combiner never runs, so
        // only status-code failures are merged below.
        return Observable.zip(api.getMineInfo(appToken, myMainReqDto),
                api.getMyReleasedLives(appToken, requestDto),
                api.getMyAlbums(appToken, requestDto),
                api.getMyMedinfo(appToken, requestDto),
                api.getEdaList(appToken, requestDto),
                new Func5<ResponseResult<MyMainResDto>,
                        ResponseResult<List<SelfHomeCourseResDto>>,
                        ResponseResult<List<SelfHomeAlbumResDto>>,
                        ResponseResult<List<InformationDetailHisRelativeInfoResDto>>,
                        ResponseResult<List<MyEdaListResDto>>,
                        ResponseResult<SelfHomeResDto>>() {

                    @Override
                    public ResponseResult<SelfHomeResDto> call(ResponseResult<MyMainResDto> myMainResDtoResponseResult,
                                                               ResponseResult<List<SelfHomeCourseResDto>> selfHomeCourseResDtoResponseResult,
                                                               ResponseResult<List<SelfHomeAlbumResDto>> selfHomeAlbumResDtoResponseResult,
                                                               ResponseResult<List<InformationDetailHisRelativeInfoResDto>> informationDetailHisRelativeInfoResDtoResponseResult,
                                                               ResponseResult<List<MyEdaListResDto>> myEdaListResDtoResponseResult) {
                        // A fresh envelope, not one of the five responses, so no source's data or
                        // message ends up in it unless set below.
                        ResponseResult<SelfHomeResDto> result = new ResponseResult<>();
                        // Status 0 is set only when all five succeeded; if any failed, the chain
                        // below sets the status instead, so the result's code is always assigned.
                        if (myMainResDtoResponseResult.getStatusCode() == 0
                                && selfHomeCourseResDtoResponseResult.getStatusCode() == 0
                                && selfHomeAlbumResDtoResponseResult.getStatusCode() == 0
                                && informationDetailHisRelativeInfoResDtoResponseResult.getStatusCode() == 0
                                && myEdaListResDtoResponseResult.getStatusCode() == 0) {
                            result.setStatusCode(0);
                            // The message is cleared so a successful merged result carries no
                            // error text.
                            result.setErrorMsg(null);
                        }

                        // Checks in fixed order, main info then lives, albums, med info and EDA
                        // list, and keeps only the first failure. If albums return 5 and the EDA
                        // list 7, the caller gets code 5 with the album message and the EDA error
                        // is lost.
                        if (myMainResDtoResponseResult.getStatusCode() != 0) {
                            // Data is cleared explicitly so a failed merged result carries no
                            // partial page.
                            result.setData(null);
                            result.setErrorMsg(myMainResDtoResponseResult.getErrorMsg());
                            // The failing source's own code and message are copied, so the caller
                            // sees exactly what that endpoint returned.
                            result.setStatusCode(myMainResDtoResponseResult.getStatusCode());
                        } else if (selfHomeCourseResDtoResponseResult.getStatusCode() != 0) {
                            result.setData(null);
                            result.setErrorMsg(selfHomeCourseResDtoResponseResult.getErrorMsg());
                            result.setStatusCode(selfHomeCourseResDtoResponseResult.getStatusCode());
                        } else if (selfHomeAlbumResDtoResponseResult.getStatusCode() != 0) {
                            result.setData(null);
                            result.setErrorMsg(selfHomeAlbumResDtoResponseResult.getErrorMsg());
                            result.setStatusCode(selfHomeAlbumResDtoResponseResult.getStatusCode());
                        } else if (informationDetailHisRelativeInfoResDtoResponseResult.getStatusCode() != 0) {
                            result.setData(null);
                            result.setErrorMsg(informationDetailHisRelativeInfoResDtoResponseResult.getErrorMsg());
                            result.setStatusCode(informationDetailHisRelativeInfoResDtoResponseResult.getStatusCode());
                        } else if (myEdaListResDtoResponseResult.getStatusCode() != 0) {
                            result.setData(null);
                            result.setErrorMsg(myEdaListResDtoResponseResult.getErrorMsg());
                            result.setStatusCode(myEdaListResDtoResponseResult.getStatusCode());
                        } else {
                            // Reached only when all five codes are 0; each part is stored as
                            // returned, so a null list from the server stays null in the page.
                            SelfHomeResDto selfHomeResDto = new SelfHomeResDto();
                            selfHomeResDto.setMainResDto(myMainResDtoResponseResult.getData());
                            selfHomeResDto.setLiveList(selfHomeCourseResDtoResponseResult.getData());
                            selfHomeResDto.setAlbumList(selfHomeAlbumResDtoResponseResult.getData());
                            selfHomeResDto.setMedInfoList(informationDetailHisRelativeInfoResDtoResponseResult.getData());
                            selfHomeResDto.setEdaList(myEdaListResDtoResponseResult.getData());
                            // Only the merged page is set as data; the status was already set to 0
                            // above.
                            result.setData(selfHomeResDto);
                        }
                        return result;
                    }
                }).compose(RxJavaHelper.<ResponseResult<SelfHomeResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<SelfHomeResDto>>(context, true) {

                    @Override
                    public void onSuccess(Object o) {
                        // Receives the SelfHomeResDto built in the all-success branch.
                        callback.onSuccess((SelfHomeResDto) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        // The code forwarded is the one from the first failing response chosen in
                        // the combiner.
                        callback.onFailure(errorMsg, code);
                    }

                    // SelfHomeCallback has no onTokenExpired, so this subscriber leaves that hook
                    // to RxSubscriber's own implementation.
                    @Override
                    public void onError() {
                        callback.onError();
                    }

                });
    }

    /**
     * Runs the blacklist check with the loading flag on; the outcome reaches the caller only as
     * which ActionCallback hook fires, with no payload.
     */
    public Subscription checkBlackListStatus(Context context, BlackListCheckDto requestReqDto, final ActionCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.checkBlackListMine(appToken, requestReqDto)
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
                    public void onError() {
                        callback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * Loads the same list as getSelfHome's lives source on its own, with the loading flag off.
     */
    public Subscription getSelfCourses(Context context, SelfHomeListReqDto requestDto, final SelfCourseCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // Uses getMyReleasedLives, the same call getSelfHome makes, with the full requestDto.
        return api.getMyReleasedLives(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<SelfHomeCourseResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<SelfHomeCourseResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
                    }

                    // No onTokenExpired override, since SelfCourseCallback has none;
                    // RxSubscriber's own implementation handles that case.
                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Loads the albums that getSelfHome also requests, on their own and with the loading flag off.
     */
    public Subscription getSelfAlbums(Context context, SelfHomeListReqDto requestDto, final SelfAlbumCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getMyAlbums(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<SelfHomeAlbumResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<SelfHomeAlbumResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Loads the med info list that getSelfHome also requests, with the loading flag off.
     */
    public Subscription getSelfMedInfos(Context context, SelfHomeListReqDto requestDto, final InfoRelativeCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getMyMedinfo(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<InformationDetailHisRelativeInfoResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationDetailHisRelativeInfoResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Fetches user trends with the loading flag off; like the other self-page loaders, its
     * callback has no token-expired hook.
     */
    public Subscription getUserTrends(Context context, UserTrendsReqDto requestDto, final UserTrendsCallback callback) {
        String appToken = SpUtils.getString(context, "APP_TOKEN", "");
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        return api.getUserTrends(appToken, requestDto)
                .compose(RxJavaHelper.<ResponseResult<List<UserTrendsResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<UserTrendsResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List) o);
                    }

                    @Override
                    public void onFailure(String errorMsg, int code) {
                        callback.onFailure(errorMsg);
                    }

                    // UserTrendsCallback has no onTokenExpired, so that case stays with
                    // RxSubscriber.
                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }
}
