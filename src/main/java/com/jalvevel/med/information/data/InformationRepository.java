/*
 * Turns actions on medical information content into backend calls and delivers the outcomes to the
 * listener types of InformationCallbacks. Each request method builds a BackendApi client through
 * RetrofitHelper and reads the login token stored under "APP_TOKEN", defaulting to an empty
 * string. It composes RxJavaHelper.observeOnMainThread and subscribes an RxSubscriber whose
 * overrides pass the result to the caller's callback, keeping or dropping the failure type as that
 * callback allows. The detail and main screens each need several responses, so
 * getInformationDetail and getInformationMain zip their requests. They fold the status codes into
 * one ResponseResult before delivery. Every request method returns its Subscription so the caller
 * can unsubscribe. Apart from the shared instance, the class keeps no state.
 */
package com.jalvevel.med.information.data;

import rx.functions.Func4;
import rx.functions.Func2;
import rx.Observable;
import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.AddFavoriteReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.CreateMedInfoReqDto;
import com.jalvevel.med.information.data.bean.HisMedInfoReqDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationDetailReqDto;
import com.jalvevel.med.information.data.bean.InformationDetailResDto;
import com.jalvevel.med.information.data.bean.InformationDetailShowDto;
import com.jalvevel.med.information.data.bean.InformationMainAndAdDto;
import com.jalvevel.med.information.data.bean.InformationMainDto;
import com.jalvevel.med.information.data.bean.InformationMainReqDto;
import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;
import com.jalvevel.med.information.data.bean.InformationRewardReqDto;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.information.data.bean.LabelContentListReqDto;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.information.data.bean.RichTxtImgResDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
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
 * Implementing InformationCallbacks only brings the nested callback types into scope; there are no
 * inherited methods to provide.
 */
public class InformationRepository implements InformationCallbacks {

    /**
     * Shared instance; stays null until getInstance is first called.
     */
    private static InformationRepository INSTANCE = null;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static InformationRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new InformationRepository();
        }
        return INSTANCE;
    }



    /**
     * Fetches all tags with nothing but the token. The true passed to RxSubscriber fills the same
     * slot that changeFollower fills from its isShowProgressDialog argument.
     */
    public Subscription getMedicineLabels(Context context,MedicineInfoLabelCallback callback){
        return RetrofitHelper.createApi(BackendApi.class).getAllMedinfoTags((String) SpUtils.get(context,
                "APP_TOKEN",""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MedicineInfoLabelBean>>>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The Object handed to onSuccess is cast unchecked to the list type, so a
                        // list of other elements would only fail when the caller reads an element.
                        callback.onSuccess((List<MedicineInfoLabelBean>) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        // MedicineInfoLabelCallback.onFailure takes only the message, so the
                        // failure type is dropped here.
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Sends title, tagIds, tagIdsJk, content and url as separate arguments, plus a part map
     * holding whichever of thumb and audio are set. If both files are null, an empty map is still
     * passed. The LinkedHashMap keeps thumb ahead of audio.
     */
    public Subscription createMedInfo(Context context,
                                      CreateMedInfoReqDto createMedInfoReqDto,
                                      CreateMedInfoCallback callback){

        // multipart part names carry the file name after the form field name
        Map<String,RequestBody> fileParams = new LinkedHashMap<>();
        // Example: a thumb file named a.jpg gives the key thumb"; filename="a.jpg, so the name
        // quote closes after thumb and the file name follows.
        if (createMedInfoReqDto.getThumb() != null) {
            RequestBody imageFileBody = buildImagePart(createMedInfoReqDto.getThumb());
            fileParams.put("thumb\"; filename=\"" + createMedInfoReqDto.getThumb().getName(), imageFileBody);
        }

        // The audio file is wrapped by the same buildImagePart under the field audio; a null audio
        // adds nothing.
        if (createMedInfoReqDto.getAudio() != null) {
            RequestBody imageFileBody = buildImagePart(createMedInfoReqDto.getAudio());
            fileParams.put("audio\"; filename=\"" + createMedInfoReqDto.getAudio().getName(), imageFileBody);
        }

        return RetrofitHelper.createApi(BackendApi.class).createMedinfo((String) SpUtils.get(context,
                "APP_TOKEN",""),
                createMedInfoReqDto.getTitle(),
                createMedInfoReqDto.getTagIds(),
                createMedInfoReqDto.getTagIdsJk(),
                createMedInfoReqDto.getContent(),
                createMedInfoReqDto.getUrl(),
                fileParams)
                .compose(RxJavaHelper.<ResponseResult<CreateLiveResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<CreateLiveResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        // The response is typed as CreateLiveResDto, but that payload is not
                        // passed on; the callback only learns that the call succeeded.
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Posts the caller's LabelContentListReqDto to getMedinfoList and returns the list, cast
     * unchecked, to the callback; the failure type is dropped.
     */
    public Subscription getInformationClassifications(Context context, LabelContentListReqDto labelContentListReqDto, InformationSingleClassificationCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class).getMedinfoList((String) SpUtils.get(context,
                "APP_TOKEN",""),labelContentListReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationSingleClassificationResDto>>>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<InformationSingleClassificationResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * Sends four requests: detail with informationDetailReqDto, history with hisMedInfoReqDto, and
     * hot lives and reward prices with just the token. Each builds its own client and rereads the
     * token. zip calls the combiner only once every source has emitted. If any source fails, the
     * zipped stream ends with that error and the combiner never runs.
     */
    public Subscription getInformationDetail(Context context, InformationDetailReqDto informationDetailReqDto, HisMedInfoReqDto hisMedInfoReqDto,InformationDetailCallback callback){
        // combines detail, history, hot lives and reward prices into one result
        return Observable.zip(RetrofitHelper.createApi(BackendApi.class).getMedinfoDetail((String) SpUtils.get(context,
                "APP_TOKEN",""),informationDetailReqDto),
                RetrofitHelper.createApi(BackendApi.class).getMedinfoHistory((String) SpUtils.get(context,
                        "APP_TOKEN",""),hisMedInfoReqDto),
                RetrofitHelper.createApi(BackendApi.class).getHotLives((String) SpUtils.get(context,
                        "APP_TOKEN","")),
                RetrofitHelper.createApi(BackendApi.class).getMedinfoRewardPrices((String) SpUtils.get(context,
                        "APP_TOKEN","")),
                new Func4<ResponseResult<InformationDetailResDto>,
                        ResponseResult<List<InformationDetailHisRelativeInfoResDto>>,
                        ResponseResult<List<InformationDetailHisRelativeLiveResDto>>,
                        ResponseResult<InformationRewardPricesResDto>,
                        ResponseResult<InformationDetailShowDto>>() {

            // The parameters arrive in the order the sources were passed to zip: detail, history,
            // hot lives, reward prices.
            @Override
            public ResponseResult<InformationDetailShowDto> call(
                    ResponseResult<InformationDetailResDto> informationDetailResDtoResponseResult,
                    ResponseResult<List<InformationDetailHisRelativeInfoResDto>> listResponseResult,
                    ResponseResult<List<InformationDetailHisRelativeLiveResDto>> listResponseResult2,
                    ResponseResult<InformationRewardPricesResDto> informationRewardPricesResDtoResponseResult) {

                ResponseResult<InformationDetailShowDto> responseResult = new ResponseResult<>();
                // This branch only sets a success status; the chain below still decides the data
                // and overrides the status whenever one code is non-zero.
                if (informationDetailResDtoResponseResult.getStatusCode() == 0
                        && listResponseResult.getStatusCode() == 0
                        && listResponseResult2.getStatusCode() == 0) {
                    responseResult.setErrorMsg(null);
                    responseResult.setStatusCode(0);
                }
                // Codes are checked in the order detail, history, hot lives. Example: detail 0,
                // history 3, hot lives 7 gives status 3 with the history message, and hot lives is
                // never looked at. The reward prices status is never checked.
                if (informationDetailResDtoResponseResult.getStatusCode() != 0) {
                    responseResult.setStatusCode(informationDetailResDtoResponseResult.getStatusCode());
                    responseResult.setErrorMsg(informationDetailResDtoResponseResult.getErrorMsg());
                    responseResult.setData(null);
                } else {
                    if (listResponseResult.getStatusCode() != 0) {
                        responseResult.setStatusCode(listResponseResult.getStatusCode());
                        responseResult.setErrorMsg(listResponseResult.getErrorMsg());
                        responseResult.setData(null);
                    } else {
                        if (listResponseResult2.getStatusCode() != 0) {
                            responseResult.setStatusCode(listResponseResult2.getStatusCode());
                            responseResult.setErrorMsg(listResponseResult2.getErrorMsg());
                            responseResult.setData(null);
                        } else {
                            // Reached only when the first three codes are all 0. Reward prices
                            // data is attached as getData returns it, whatever that response's own
                            // status.
                            InformationDetailShowDto informationDetailShowDto = new InformationDetailShowDto();
                            informationDetailShowDto.setHisMedInfoList(listResponseResult.getData());
                            informationDetailShowDto.setInformationDetailResDto(informationDetailResDtoResponseResult.getData());
                            informationDetailShowDto.setHotCourseList(listResponseResult2.getData());
                            informationDetailShowDto.setRewardPricesResDto(informationRewardPricesResDtoResponseResult.getData());
                            responseResult.setData(informationDetailShowDto);
                        }
                    }

                }
                return responseResult;
            }
        }).compose(RxJavaHelper .observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<InformationDetailShowDto>>(context,true) {
                    @Override
                    public void onSuccess(Object o){
                        callback.onSuccess((InformationDetailShowDto) o);

                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        // Unlike most methods here, the failure type is passed through, because
                        // InformationDetailCallback.onFailure takes it.
                        callback.onFailure(msg,type);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });

    }

    public static RequestBody buildImagePart(File file) {
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     * Passes false in the flag slot and does not override onError. The response is a raw
     * ResponseResult, so the success value is ignored and the callback gets no payload.
     */
    public Subscription recordMedInfoTimes(Context context, RecordMedInfoTimesReqDto recordMedInfoTimesReqDto,
                                        RecordMedInfoTimesCallback slistener) {
        return RetrofitHelper.createApi(BackendApi.class).recordMedinfoViews((String) SpUtils.get(context,
                "APP_TOKEN",""),recordMedInfoTimesReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,false) {
                    @Override
                    public void onSuccess(Object o) {
                        slistener.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        // RecordMedInfoTimesCallback keeps the failure type, so it is passed on
                        // unchanged.
                        slistener.onFailure(msg,type);
                    }

                    @Override
                    public void onTokenExpired() {
                        slistener.onTokenExpired();
                    }
                });
    }


    /**
     * Posts the AddFavoriteReqDto with the token. The raw ResponseResult means the success value
     * is ignored. Failure, error and token-expiry each go to their own callback method.
     */
    public Subscription addFavorite(Context context, AddFavoriteReqDto addFavoriteReqDto, AddFavoriteCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class).addFavorite((String) SpUtils.get(context,
                "APP_TOKEN",""),addFavoriteReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int type) {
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


    /**
     * Calls deleteFavorite with the MyCollectionDelReqDto. Same shape as addFavorite: no payload
     * on success, and the failure type is dropped.
     */
    public Subscription deleteCollection(Context context, MyCollectionDelReqDto myCollectionDelReqDto, MyCollectionDelCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class).deleteFavorite((String) SpUtils.get(context, "APP_TOKEN", ""), myCollectionDelReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int type) {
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


    /**
     * Unlike the other single requests, the flag given to RxSubscriber comes from the caller's
     * isShowProgressDialog.
     */
    public Subscription changeFollower(Context context, ChangeFollowerReqDto changeFollowerReqDto,boolean isShowProgressDialog, ChangeFollowerCallback changeFollowerCallback) {
        return RetrofitHelper.createApi(BackendApi.class).changeFollower((String) SpUtils.get(context, "APP_TOKEN", ""), changeFollowerReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,isShowProgressDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        // A null result skips the status rewrite below and reaches the callback as
                        // null.
                        ChangeFollowerResDto changeFollowerResDto = (ChangeFollowerResDto) o;
                        // status 2 is reported to callers as 1
                        if (changeFollowerResDto != null) {
                            // Example: a status of 2 becomes 1, while 0 or 1 stay as they are. The
                            // change is made on the same object that is passed on below, so the
                            // callback never sees 2.
                            if (changeFollowerResDto.getStatus() == 2) {
                                changeFollowerResDto.setStatus(1);
                            }
                        }
                        changeFollowerCallback.onSuccess((ChangeFollowerResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        changeFollowerCallback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        changeFollowerCallback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        changeFollowerCallback.onTokenExpired();
                    }
                });
    }


    /**
     * Posts the InformationRewardReqDto to submitRewardOrder and hands the WechatSubmitOrderResDto
     * payload to the callback.
     */
    public Subscription submitReward(Context context, InformationRewardReqDto informationRewardReqDto, WechatSubmitOrderCallback wechatSubmitOrderCallback) {
        return RetrofitHelper.createApi(BackendApi.class).submitRewardOrder((String) SpUtils.get(context, "APP_TOKEN", ""), informationRewardReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        wechatSubmitOrderCallback.onSuccess((WechatSubmitOrderResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        wechatSubmitOrderCallback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        wechatSubmitOrderCallback.onError();
                    }
                });
    }

    /**
     * Passes false in the flag slot and uses the caller's InformationMainReqDto.
     * getInformationMain calls the same endpoint with a freshly built request instead.
     */
    public Subscription getInformationMainAndAd(Context context, InformationMainReqDto informationMainReqDto, InformationMainAndAdCallback informationMainAndAdCallback) {
        return RetrofitHelper.createApi(BackendApi.class).getRecommendedMedinfo((String) SpUtils.get(context, "APP_TOKEN", ""), informationMainReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<InformationMainAndAdDto>>(context,false) {
                    @Override
                    public void onSuccess(Object o) {
                        informationMainAndAdCallback.onSuccess((InformationMainAndAdDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        informationMainAndAdCallback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        informationMainAndAdCallback.onError();
                    }
                });
    }

    /**
     * Sends the EDADetailReqDto to getEdaDetail and passes the EDADetailResDto payload on; the
     * failure type is dropped.
     */
    public Subscription getEdaDetail(Context context, EDADetailReqDto informationMainReqDto, EdaDetailCallback edaDetailCallback) {
        return RetrofitHelper.createApi(BackendApi.class).getEdaDetail((String) SpUtils.get(context, "APP_TOKEN", ""), informationMainReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDADetailResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        edaDetailCallback.onSuccess((EDADetailResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        edaDetailCallback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        edaDetailCallback.onError();
                    }
                });
    }

    /**
     * Calls validateIdCard with only the token and delivers the result typed as
     * VerifyLivePwdResDto; token expiry is forwarded too.
     */
    public Subscription verifyLivePassword(Context context,VerifyLivePwdCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class).validateIdCard((String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VerifyLivePwdResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((VerifyLivePwdResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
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

    /**
     * Uploads one image under the field name thumb, using the same filename trick as
     * createMedInfo. If image is null, an empty part map is still sent.
     */
    public Subscription uploadRichTxtImage(Context context, File image,RichTxtUploadCallback richTxtUploadCallback) {
        Map<String,RequestBody> fileParams = new LinkedHashMap<>();
        if (image != null) {
            RequestBody imageFileBody = buildImagePart(image);
            fileParams.put("thumb\"; filename=\"" + image.getName(), imageFileBody);
        }
        return RetrofitHelper.createApi(BackendApi.class).uploadRichText((String) SpUtils.get(context, "APP_TOKEN", ""), fileParams)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<RichTxtImgResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object o) {
                        richTxtUploadCallback.onSuccess((RichTxtImgResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        // RichTxtUploadCallback keeps the failure type, so it is passed on.
                        richTxtUploadCallback.onFailure(msg,type);
                    }

                    @Override
                    public void onError() {
                        richTxtUploadCallback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        // RxSubscriber's own onTokenExpired runs first, then the caller's. The
                        // other methods in this class that handle token expiry replace the
                        // inherited method instead of chaining to it.
                        super.onTokenExpired();
                        richTxtUploadCallback.onTokenExpired();
                    }
                });
    }

    /**
     * Zips the tag list from getMedicineInfoTags with the recommended content into one
     * InformationMainDto. The caller's showDialog goes to the RxSubscriber flag.
     */
    public Subscription getInformationMain(Context context, boolean showDialog, InformationMainCallback informationMainCallback) {
        Observable<ResponseResult<List<MedicineInfoLabelBean>>> observable1 = RetrofitHelper.createApi(BackendApi.class).getMedicineInfoTags((String) SpUtils.get(context, "APP_TOKEN", ""));
        // A new InformationMainReqDto with no fields set, so the recommended content is always
        // requested with that DTO's defaults.
        InformationMainReqDto requestDto = new InformationMainReqDto();
        Observable<ResponseResult<InformationMainAndAdDto>> observable2 = RetrofitHelper.createApi(BackendApi.class).getRecommendedMedinfo((String) SpUtils.get(context, "APP_TOKEN", ""), requestDto);
        // combines the label list and the recommended content into one result
        return Observable.zip(observable1, observable2, new Func2<ResponseResult<List<MedicineInfoLabelBean>>, ResponseResult<InformationMainAndAdDto>, ResponseResult<InformationMainDto>>() {

            @Override
            public ResponseResult<InformationMainDto> call(ResponseResult<List<MedicineInfoLabelBean>> listResponseResult, ResponseResult<InformationMainAndAdDto> informationMainAndAdDtoResponseResult) {
                ResponseResult<InformationMainDto> responseResult = new ResponseResult<>();
                // Only sets a success status; the chain below decides the data.
                if (listResponseResult.getStatusCode() == 0 && informationMainAndAdDtoResponseResult.getStatusCode() == 0) {
                    responseResult.setStatusCode(0);
                    responseResult.setErrorMsg(null);
                }
                // Labels are checked before recommended content. Example: labels 0, recommended 4
                // gives status 4 with the recommended message; labels 2 gives status 2 whatever
                // recommended returned.
                if (listResponseResult.getStatusCode() != 0) {
                    responseResult.setErrorMsg(listResponseResult.getErrorMsg());
                    responseResult.setStatusCode(listResponseResult.getStatusCode());
                    responseResult.setData(null);
                } else {
                    if (informationMainAndAdDtoResponseResult.getStatusCode() != 0) {
                        responseResult.setErrorMsg(informationMainAndAdDtoResponseResult.getErrorMsg());
                        responseResult.setStatusCode(informationMainAndAdDtoResponseResult.getStatusCode());
                        responseResult.setData(null);
                    } else {
                        // Reached only when both codes are 0; the two payloads are stored side by
                        // side without any further checks.
                        InformationMainDto informationMainDto = new InformationMainDto();
                        informationMainDto.setInformationMainAndAdDto(informationMainAndAdDtoResponseResult.getData());
                        informationMainDto.setLabelInfoList(listResponseResult.getData());
                        responseResult.setData(informationMainDto);
                    }
                }
                return responseResult;
            }
        })
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<InformationMainDto>>(context,showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        informationMainCallback.onSuccess((InformationMainDto) o);

                    }

                    @Override
                    public void onFailure(String msg, int type) {
                        // InformationMainCallback.onFailure takes only the message, so the failure
                        // type from whichever code was non-zero is dropped.
                        informationMainCallback.onFailure(msg);

                    }

                    @Override
                    public void onError() {
                        informationMainCallback.onError();

                    }
                });
    }

}
