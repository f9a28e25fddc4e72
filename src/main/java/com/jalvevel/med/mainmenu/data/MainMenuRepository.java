/*
 * Sends live-course requests to the backend and hands each outcome to a caller-supplied callback:
 * follow changes, favorites, creating a course with image uploads, password checks, entering a
 * room, ticket and reward orders, tags, course home pages, media, reward lists, the share
 * background and sale records. Each request method reads the stored APP_TOKEN, builds a BackendApi
 * proxy through RetrofitHelper, applies RxJavaHelper.observeOnMainThread(), subscribes an
 * RxSubscriber whose handlers forward to the callback, and returns the Subscription so the caller
 * can stop delivery. The four course-home methods start several requests together and zip their
 * ResponseResults into one page DTO, whose status comes from the first failing call in a fixed
 * order. The only shared state is the lazily created instance, and no method relies on another
 * having run first.
 */
package com.jalvevel.med.mainmenu.data;

import android.content.Context;

import rx.functions.Func5;
import rx.Observable;
import rx.Subscription;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.RewardReqDto;
import com.jalvevel.med.information.data.bean.AddFavoriteReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;
import com.jalvevel.med.live.data.bean.LiveEndedReqDto;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.live.data.bean.RecordDistributionReqDto;
import com.jalvevel.med.mainmenu.data.bean.AudioAnchorCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.AudioListenerCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseMediaResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgResDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.HisCourseReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveTicketReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.data.bean.VideoAnchorCourseHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.VideoListenerCourseHomePageResDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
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
 * Keeps no per-request state: each method creates its own API proxy and its own subscriber, so
 * separate requests share nothing but the static instance field.
 */
public class MainMenuRepository implements MainMenuCallbacks {

    /**
     * Set on the first getInstance call and never cleared or replaced afterwards.
     */
    private static MainMenuRepository instance;

    public static MainMenuRepository getInstance() {
        // Created on first use; every later call returns that same object.
        if (instance == null) {
            instance = new MainMenuRepository();
        }
        return instance;
    }

    /**
     * 关注与取消关注
     */
    public Subscription changeFollower(final Context context, ChangeFollowerReqDto dto, boolean IsShowProgrssDialog, final ChangeFollowerCallback callback) {
        // The token is read at call time with an empty-string default, so a missing token still
        // sends a request rather than failing here. The caller's IsShowProgrssDialog flag is
        // handed to RxSubscriber as its second argument. Unsubscribing the returned Subscription
        // stops the callback from being invoked.
        Subscription follower = RetrofitHelper.createApi(BackendApi.class).changeFollower((String) SpUtils.get(context,"APP_TOKEN",""),dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,IsShowProgrssDialog) {

                    @Override
                    public void onSuccess(Object response) {
                        // The payload, not the ResponseResult wrapper, arrives in onSuccess, so
                        // the Object is cast straight to ChangeFollowerResDto even though the
                        // subscriber is declared with a raw ResponseResult.
                        ChangeFollowerResDto followerResDto = (ChangeFollowerResDto) response;
                        // A null payload skips the status adjustment but is still passed to
                        // callback.onSuccess, so the callback must accept null.
                        if (followerResDto != null){
                            // Example: a returned status of 2 reaches the callback as 1, while 0
                            // or 1 pass through unchanged. The DTO is changed in place, so the
                            // callback sees the adjusted value on the same object.
                            if(followerResDto.getStatus() == 2){
                                //状态2按1处理
                                followerResDto.setStatus(1);
                            }
                        }
                        callback.onSuccess(followerResDto);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Only the message is forwarded. This callback type drops the numeric
                        // code, whereas getLiveHomePage passes both.
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        // onError takes no arguments, so the caller learns of this path only
                        // through onComplete, with no message or code.
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return follower;

    }

    /**
     * Fetches one course's detail with the progress flag fixed to true. The same getLiveDetail
     * endpoint is the first source in each of the four course-home methods below, which combine it
     * with other requests instead of calling this method.
     */
    public Subscription getLiveHomePage(final Context context, LiveHomePageReqDto dto, final LiveHomeCallback callback) {
        Subscription homePage =  RetrofitHelper.createApi(BackendApi.class).getLiveDetail((String) SpUtils.get(context,"APP_TOKEN",""),dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LiveHomePageResDto>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((LiveHomePageResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Both message and status code reach the callback, so the caller can
                        // branch on the code.
                        callback.onFailure(msg,code);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return homePage;

    }

    /**
     * The response body is ignored and the callback's onSuccess takes no arguments. Success only
     * signals that RxSubscriber reached onSuccess for this request.
     */
    public Subscription addFavorite(Context context, AddFavoriteReqDto dto, final RequestCallback callback) {

        Subscription favorite = RetrofitHelper.createApi(BackendApi.class).addFavorite((String) SpUtils.get(context,"APP_TOKEN",""),dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return favorite;

    }

    /**
     * Removes favorites through the deleteFavorite endpoint with a MyCollectionDelReqDto. As with
     * addFavorite, success carries no payload.
     */
    public Subscription deleteMyCollection(Context context, MyCollectionDelReqDto dto, final ActionCallback callback) {
        Subscription delMyCollection = RetrofitHelper.createApi(BackendApi.class).deleteFavorite((String) SpUtils.get(context,"APP_TOKEN",""), dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return delMyCollection;

    }

    /**
     * Uploads the course's images and files together with its text fields in one call to
     * modifyLive. The dto must be non-null, because its getters are read before any request is
     * built. File parts are collected first, in the order thumb, background, then each entry of
     * files, and LinkedHashMap keeps that insertion order when the map is iterated.
     */
    public Subscription createLive(Context context, CreateLiveReqDto dto, final CreateLiveCallback callback) {

        //1.缩略图
        Map<String, RequestBody> photos = new LinkedHashMap<>();
        if (dto.getThumb() != null) {
            RequestBody requestBody = createFilePart(dto.getThumb());
            // The key embeds the file name after an escaped quote. When the key is written into a
            // part header of the form name="key", the header reads name="thumb";
            // filename="cover.jpg" for a file named cover.jpg.
            photos.put("thumb\"; filename=\"" + dto.getThumb().getName(), requestBody);
        }

        //2.背景图
        if (dto.getBackground() != null) {
            RequestBody requestBody = createFilePart(dto.getBackground());
            // Same key scheme under the name background. Because the prefix differs, a background
            // file with the same name as the thumb does not overwrite the thumb entry.
            photos.put("background\"; filename=\"" + dto.getBackground().getName(), requestBody);
        }

        //3.文件列表
        if (dto.getFiles() != null && dto.getFiles().length > 0){
            // A null files array and an empty one both skip this loop. Null elements inside the
            // array are skipped one by one.
            for (int i = 0; i < dto.getFiles().length; i++){
                if (dto.getFiles()[i] != null){
                    RequestBody requestBody = createFilePart(dto.getFiles()[i]);
                    // All file parts share the files prefix, so two files with the same name
                    // produce the same key and the later file replaces the earlier one. Example:
                    // files [a.png, b.png, a.png] leave two entries. The a.png entry holds the
                    // third file's body but stays in first position, because LinkedHashMap keeps
                    // the original insertion position when a key is replaced.
                    photos.put("files\"; filename=\"" + dto.getFiles()[i].getName(), requestBody);
                }
            }
        }

        // Scalar fields go as separate arguments in the order the API method declares them, with
        // the photos map last. The map is empty when the dto has no thumb, background or files.
        Subscription createLive = RetrofitHelper.createApi(BackendApi.class).modifyLive((String) SpUtils.get(context, "APP_TOKEN",""),dto.getLiveId(),dto.getName(),dto.getTagIds(),dto.getTagIdsJk(),dto.getStartTime(),dto.getAlbumId(),dto.getPrice(),dto.getScale(),dto.getPassword(),dto.getRemark(),dto.getOutline(),dto.getFileIds(),photos)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<CreateLiveResDto>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        // The payload is cast to CreateLiveResDto and handed on unchanged.
                        callback.onSuccess((CreateLiveResDto) response);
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
                        callback.onComplete();
                    }
                });

        return createLive;

    }

    /**
     * Checks a password for a course. The VerifyLivePwdResDto payload goes to the callback as is,
     * so any pass/fail meaning inside it is left to the caller to read.
     */
    public Subscription verifyLivePassword(Context context, VerifyLivePwdReqDto dto, final VerifyLivePwdCallback callback) {

        Subscription verifyPwd = RetrofitHelper.createApi(BackendApi.class).verifyLivePassword((String) SpUtils.get(context,"APP_TOKEN","") ,dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VerifyLivePwdResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((VerifyLivePwdResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
        return verifyPwd;

    }

    /**
     * Requests entry to a course through enterLive and passes the EnterLiveResDto payload on. The
     * progress flag is fixed to true.
     */
    public Subscription enterLive(Context context, EnterLiveReqDto dto, final EnterLiveCallback callback) {

        Subscription enterVideo = RetrofitHelper.createApi(BackendApi.class).enterLive((String) SpUtils.get(context,"APP_TOKEN","") ,dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EnterLiveResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((EnterLiveResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return enterVideo;

    }

    /**
     * Calls the joinLive endpoint and delivers a list of LiveRoomSignUpNumResDto. The caller
     * chooses the value passed as RxSubscriber's IsShowProgrssDialog flag.
     */
    public Subscription getLiveRoomSignUpNum(Context context, LiveRoomReqDto dto, boolean IsShowProgrssDialog, final LiveSignUpNumCallback callback) {

        Subscription chatNum = RetrofitHelper.createApi(BackendApi.class).joinLive((String) SpUtils.get(context,"APP_TOKEN","") ,dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<LiveRoomSignUpNumResDto>>>(context,IsShowProgrssDialog) {
                    @Override
                    public void onSuccess(Object response) {
                        // The cast to a generic List is unchecked. Element types are not verified
                        // here, so a mismatch would only surface when the caller reads an element.
                        callback.onSuccess((List<LiveRoomSignUpNumResDto>) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return chatNum;

    }

    /**
     * Submits a ticket order through submitLiveOrder and passes the returned
     * WechatSubmitOrderResDto to the callback. This method does not start any payment itself.
     */
    public Subscription submitLiveTicket(Context context, LiveTicketReqDto dto, final WechatPayCallback callback) {
        Subscription submitTicket = RetrofitHelper.createApi(BackendApi.class).submitLiveOrder((String) SpUtils.get(context,"APP_TOKEN","") ,dto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>(context,true) {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((WechatSubmitOrderResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return submitTicket;
    }

    /**
     * Loads course tags from getLiveTags. onTokenExpired is not overridden here, so token expiry
     * is handled by RxSubscriber's own implementation rather than by the callback.
     */
    public Subscription getCourseLabels(Context context, final CourseLabelCallback callback) {

        Subscription courseLabels = RetrofitHelper.createApi(BackendApi.class).getLiveTags((String) SpUtils.get(context,"APP_TOKEN",""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<CourseLabelResDto>>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((List<CourseLabelResDto>) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return courseLabels;
    }
    //getCourseLabelsV2
    public Subscription getCourseLabelsV2(Context context, final CourseLabelCallback callback) {

        // Same shape as getCourseLabels but reads from getJkTags. Both deliver CourseLabelResDto
        // lists to the same callback type, so the caller cannot tell the two sources apart from
        // the payload alone.
        Subscription courseLabels = RetrofitHelper.createApi(BackendApi.class).getJkTags((String) SpUtils.get(context,"APP_TOKEN",""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<CourseLabelResDto>>>(context,true) {
                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((List<CourseLabelResDto>) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return courseLabels;
    }


    /**
     * Builds the anchor view of an audio course from four requests: course detail, course media,
     * PPT pages and reward prices. The course id is wrapped once in a LiveHomePageReqDto shared by
     * the detail and media requests. It is wrapped again in a LiveEndedReqDto for the PPT request,
     * because that endpoint takes a different type.
     */
    public Subscription getAudioAnchorCourseHome(Context context, Long mId, final AudioAnchorHomeCallback callback) {

        // One token read serves all four requests, so they all carry the same value even if the
        // stored token changes in the meantime.
        String accessToken = (String) SpUtils.get(context,"APP_TOKEN","");
        LiveHomePageReqDto liveHomePageReqDto = new LiveHomePageReqDto();
        liveHomePageReqDto.setLiveId(mId);

        //请求课程详情
        Observable<ResponseResult<LiveHomePageResDto>> chatHomeObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveDetail(accessToken,liveHomePageReqDto);

        //请求课程资料
        Observable<ResponseResult<List<CourseMediaResDto>>> mediaListObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveMedia(accessToken,liveHomePageReqDto);

        //请求课程PPT
        LiveEndedReqDto liveEndedReqDto = new LiveEndedReqDto();
        liveEndedReqDto.setLiveId(mId);
        Observable<ResponseResult<List<PPTResDto>>> pptListObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLivePpts(accessToken,liveEndedReqDto);

        //打赏价格
        Observable<ResponseResult<InformationRewardPricesResDto>> rewardPricesResDtoObservable = RetrofitHelper.createApi(BackendApi.class).getMedinfoRewardPrices(accessToken);

        //融合
        Observable audioAnchorHome = Observable.zip(chatHomeObservable, mediaListObservable, pptListObservable,
                rewardPricesResDtoObservable, (respLiveHome, respMediaList, respPptList, responseResultObservable) -> {
                // Observable.zip waits until every source has emitted once, then calls this
                // function with the four ResponseResults in source order. If any source signals an
                // error instead, zip forwards that error and this function is not called. With
                // single-response sources this runs once.
                ResponseResult<AudioAnchorCourseHomePageResDto> result = new ResponseResult<>();
                // Status 0 is set explicitly only when detail, media and PPT all report 0. The
                // reward-prices status is not among the checks, here or in the branches below.
                if (respLiveHome.getStatusCode() == 0 && respMediaList.getStatusCode() == 0 && respPptList.getStatusCode() == 0) {
                    result.setErrorMsg(null);
                    result.setStatusCode(0);
                }
                // The first non-zero status in the order detail, media, PPT decides the result:
                // its code and message are copied and data stays null. Example: detail 0, media 0,
                // and PPT 3 with message m give statusCode 3, errorMsg m and data null, whatever
                // reward prices returned.
                if (respLiveHome.getStatusCode() != 0){
                        result.setErrorMsg(respLiveHome.getErrorMsg());
                        result.setStatusCode(respLiveHome.getStatusCode());
                        result.setData(null);
                }else {
                    if (respMediaList.getStatusCode() != 0){
                        result.setErrorMsg(respMediaList.getErrorMsg());
                        result.setStatusCode(respMediaList.getStatusCode());
                        result.setData(null);
                    }else {
                        if (respPptList.getStatusCode() != 0){
                            result.setErrorMsg(respPptList.getErrorMsg());
                            result.setStatusCode(respPptList.getStatusCode());
                            result.setData(null);
                        }else {
                            // Reached only when detail, media and PPT all returned 0. The
                            // reward-prices data is copied whatever that response's status was.
                            AudioAnchorCourseHomePageResDto audioAnchorCourseHomePageResDto = new AudioAnchorCourseHomePageResDto();
                            audioAnchorCourseHomePageResDto.setLiveHomePageResDto(respLiveHome.getData());
                            audioAnchorCourseHomePageResDto.setMediaList(respMediaList.getData());
                            audioAnchorCourseHomePageResDto.setPptList(respPptList.getData());
                            audioAnchorCourseHomePageResDto.setRewardPricesResDto(responseResultObservable.getData());
                            // Setting data here is what gives the subscriber a page DTO to hand to
                            // onSuccess. Every failure branch leaves data explicitly null.
                            result.setData(audioAnchorCourseHomePageResDto);
                        }
                    }
                }

                // The subscriber below treats this combined ResponseResult like a single response.
                // The payload it passes to onSuccess is the page DTO set as data above.
                return result;
        });

        // Subscribing here subscribes zip to every source request. The progress flag is fixed to
        // true.
        Subscription webCourseHome = audioAnchorHome.compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<AudioAnchorCourseHomePageResDto>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((AudioAnchorCourseHomePageResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Both message and code go to the callback, so the code copied from
                        // whichever request failed first reaches the caller.
                        callback.onFailure(msg,code);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return webCourseHome;

    }

    /**
     * Listener view of an audio course: the anchor's four sources plus the course's history list
     * and hot courses, six requests in all. History uses its own HisCourseReqDto carrying the same
     * id, and hot courses take only the token.
     */
    public Subscription getAudioListenerCourseHome(final Context context, final Long mId, final AudioListenerHomeCallback callback) {

        String accessToken = (String) SpUtils.get(context,"APP_TOKEN","");
        LiveHomePageReqDto liveHomePageReqDto = new LiveHomePageReqDto();
        liveHomePageReqDto.setLiveId(mId);

        //请求课程详情
        Observable<ResponseResult<LiveHomePageResDto>> chatHomeObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveDetail(accessToken,liveHomePageReqDto);


        //请求课程资料
        Observable<ResponseResult<List<CourseMediaResDto>>> mediaListObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveMedia(accessToken,liveHomePageReqDto);

        //请求课程PPT
        LiveEndedReqDto liveEndedReqDto = new LiveEndedReqDto();
        liveEndedReqDto.setLiveId(mId);
        Observable<ResponseResult<List<PPTResDto>>> pptListObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLivePpts(accessToken,liveEndedReqDto);

        //请求历史讲座
        HisCourseReqDto hisCourseReqDto = new HisCourseReqDto();
        hisCourseReqDto.setLiveId(mId);
        Observable<ResponseResult<List<InformationDetailHisRelativeLiveResDto>>> hisCourseObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveHistory(accessToken,hisCourseReqDto);

        //请求热门直播
        Observable<ResponseResult<List<InformationDetailHisRelativeLiveResDto>>> hotCourseObservable = RetrofitHelper.createApi(BackendApi.class)
                .getHotLives(accessToken);

        //打赏价格
        Observable<ResponseResult<InformationRewardPricesResDto>> rewardPricesResDtoObservable = RetrofitHelper.createApi(BackendApi.class).getMedinfoRewardPrices(accessToken);

        //融合
        Observable audioListenerHome = Observable.zip(chatHomeObservable, mediaListObservable, pptListObservable,
                hisCourseObservable,hotCourseObservable,rewardPricesResDtoObservable,
                (respLiveHome, respMediaList, respPptList, respHisCourse, respHotCourse, responseResultObservable) -> {
                        // Six-source zip: the function receives the responses in the order the
                        // sources are listed, with reward prices last.
                        ResponseResult<AudioListenerCourseHomePageResDto> result = new ResponseResult<>();
                        // Status 0 is set explicitly only when the five content responses all
                        // report 0. Reward prices is again left out of the check.
                        if (respLiveHome.getStatusCode() == 0 && respMediaList.getStatusCode() == 0 && respPptList.getStatusCode() == 0 && respHisCourse.getStatusCode() == 0 && respHotCourse.getStatusCode() == 0) {
                            result.setErrorMsg(null);
                            result.setStatusCode(0);
                        }
                        // Checks run in the order detail, media, PPT, history, hot courses, and
                        // the first non-zero status wins. Example: every call returns 0 except hot
                        // courses with 2 and message h, giving statusCode 2, errorMsg h and data
                        // null.
                        if (respLiveHome.getStatusCode() != 0){
                            result.setErrorMsg(respLiveHome.getErrorMsg());
                            result.setStatusCode(respLiveHome.getStatusCode());
                            result.setData(null);
                        }else {
                            if (respMediaList.getStatusCode() != 0){
                                result.setErrorMsg(respMediaList.getErrorMsg());
                                result.setStatusCode(respMediaList.getStatusCode());
                                result.setData(null);
                            }else {
                                if (respPptList.getStatusCode() != 0){
                                    result.setErrorMsg(respPptList.getErrorMsg());
                                    result.setStatusCode(respPptList.getStatusCode());
                                    result.setData(null);
                                }else {
                                    if (respHisCourse.getStatusCode() != 0){
                                        result.setErrorMsg(respHisCourse.getErrorMsg());
                                        result.setStatusCode(respHisCourse.getStatusCode());
                                        result.setData(null);
                                    }else {
                                        if(respHotCourse.getStatusCode() != 0){
                                            result.setErrorMsg(respHotCourse.getErrorMsg());
                                            result.setStatusCode(respHotCourse.getStatusCode());
                                            result.setData(null);
                                        }else {
                                            // All five checked responses returned 0, so each list
                                            // is copied into the page DTO. Reward-prices data is
                                            // copied without a status check.
                                            AudioListenerCourseHomePageResDto audioListenerCourseHomePageResDto = new AudioListenerCourseHomePageResDto();
                                            audioListenerCourseHomePageResDto.setLiveHomePageResDto(respLiveHome.getData());
                                            audioListenerCourseHomePageResDto.setMediaList(respMediaList.getData());
                                            audioListenerCourseHomePageResDto.setPptList(respPptList.getData());
                                            audioListenerCourseHomePageResDto.setHisCourseList(respHisCourse.getData());
                                            audioListenerCourseHomePageResDto.setHotCourseList(respHotCourse.getData());
                                            audioListenerCourseHomePageResDto.setRewardPricesResDto(responseResultObservable.getData());
                                            result.setData(audioListenerCourseHomePageResDto);
                                        }
                                    }
                                }
                            }
                        }
                        return result;
                });

        // Unsubscribing the returned handle unsubscribes zip from all six sources at once.
        Subscription webCourseHome = audioListenerHome.compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<AudioListenerCourseHomePageResDto>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((AudioListenerCourseHomePageResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg,code);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return webCourseHome;

    }


    /**
     * Anchor view of a video course: detail, media and reward prices only. There is no PPT
     * request, so three sources are zipped.
     */
    public Subscription getVideoAnchorCourseHome(Context context, Long mId, final VideoAnchorHomeCallback callback) {

        String accessToken = (String) SpUtils.get(context,"APP_TOKEN","");
        LiveHomePageReqDto liveHomePageReqDto = new LiveHomePageReqDto();
        liveHomePageReqDto.setLiveId(mId);

        //请求课程详情
        Observable<ResponseResult<LiveHomePageResDto>> chatHomeObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveDetail(accessToken,liveHomePageReqDto);

        //请求课程资料
        Observable<ResponseResult<List<CourseMediaResDto>>> mediaListObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveMedia(accessToken,liveHomePageReqDto);

        //打赏价格
        Observable<ResponseResult<InformationRewardPricesResDto>> rewardPricesResDtoObservable = RetrofitHelper.createApi(BackendApi.class).getMedinfoRewardPrices(accessToken);

        //融合
        Observable videoAnchorHome = Observable.zip(chatHomeObservable, mediaListObservable,rewardPricesResDtoObservable,
                (respLiveHome, respMediaList, responseResultObservable) -> {
                        ResponseResult<VideoAnchorCourseHomePageResDto> result = new ResponseResult<>();
                        // Only the detail and media statuses are checked, detail first.
                        if (respLiveHome.getStatusCode() == 0 && respMediaList.getStatusCode() == 0) {
                            result.setStatusCode(0);
                            result.setErrorMsg(null);
                        }
                            // Example: detail 0 and media 5 with message k give statusCode 5,
                            // errorMsg k and data null. With both at 0 the page DTO is built
                            // below.
                            if (respLiveHome.getStatusCode() != 0){
                                result.setErrorMsg(respLiveHome.getErrorMsg());
                                result.setStatusCode(respLiveHome.getStatusCode());
                                result.setData(null);
                            }else {
                                if (respMediaList.getStatusCode() != 0){
                                    result.setErrorMsg(respMediaList.getErrorMsg());
                                    result.setStatusCode(respMediaList.getStatusCode());
                                    result.setData(null);
                                }else {
                                    VideoAnchorCourseHomePageResDto videoAnchorCourseHomePageResDto = new VideoAnchorCourseHomePageResDto();
                                    videoAnchorCourseHomePageResDto.setLiveHomePageResDto(respLiveHome.getData());
                                    videoAnchorCourseHomePageResDto.setMediaList(respMediaList.getData());
                                    // Reward-prices data is taken whatever its status.
                                    videoAnchorCourseHomePageResDto.setRewardPricesResDto(responseResultObservable.getData());
                                    result.setData(videoAnchorCourseHomePageResDto);
                                }
                            }

                        return result;
                });

        Subscription webCourseHome = videoAnchorHome.compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VideoAnchorCourseHomePageResDto>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((VideoAnchorCourseHomePageResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg,code);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return webCourseHome;

    }

    /**
     * Listener view of a video course: detail, media, history, hot courses and reward prices, five
     * requests with no PPT. The combiner is an anonymous Func5 with explicit type arguments, so
     * call receives typed ResponseResults.
     */
    public Subscription getVideoListenerCourseHome(Context context, Long mId, final VideoListenerHomeCallback callback) {

        String accessToken = (String) SpUtils.get(context,"APP_TOKEN","");
        LiveHomePageReqDto liveHomePageReqDto = new LiveHomePageReqDto();
        liveHomePageReqDto.setLiveId(mId);

        //请求课程详情
        Observable<ResponseResult<LiveHomePageResDto>> chatHomeObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveDetail(accessToken,liveHomePageReqDto);

        //请求课程资料
        Observable<ResponseResult<List<CourseMediaResDto>>> mediaListObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveMedia(accessToken,liveHomePageReqDto);


        //请求历史讲座
        HisCourseReqDto hisCourseReqDto = new HisCourseReqDto();
        hisCourseReqDto.setLiveId(mId);
        Observable<ResponseResult<List<InformationDetailHisRelativeLiveResDto>>> hisCourseObservable = RetrofitHelper.createApi(BackendApi.class)
                .getLiveHistory(accessToken,hisCourseReqDto);

        //请求热门直播
        Observable<ResponseResult<List<InformationDetailHisRelativeLiveResDto>>> hotCourseObservable = RetrofitHelper.createApi(BackendApi.class)
                .getHotLives(accessToken);

        //打赏价格
        Observable<ResponseResult<InformationRewardPricesResDto>> rewardPricesResDtoObservable = RetrofitHelper.createApi(BackendApi.class).getMedinfoRewardPrices(accessToken);

        //融合
        Observable videoListenerHome = Observable.zip(chatHomeObservable, mediaListObservable, hisCourseObservable,hotCourseObservable,rewardPricesResDtoObservable,new Func5<ResponseResult<LiveHomePageResDto>, ResponseResult<List<CourseMediaResDto>>,
                        ResponseResult<List<InformationDetailHisRelativeLiveResDto>>,ResponseResult<List<InformationDetailHisRelativeLiveResDto>>,ResponseResult<InformationRewardPricesResDto>, ResponseResult<VideoListenerCourseHomePageResDto>>() {

                    // Inside call, the parameters hisCourseObservable and hotCourseObservable
                    // shadow the enclosing Observables of the same names. Here they are the
                    // received ResponseResults, not Observables.
                    @Override
                    public ResponseResult<VideoListenerCourseHomePageResDto> call(ResponseResult<LiveHomePageResDto> respLiveHome,
                                                                               ResponseResult<List<CourseMediaResDto>> respMediaList,
                                                                               ResponseResult<List<InformationDetailHisRelativeLiveResDto>> hisCourseObservable,
                                                                               ResponseResult<List<InformationDetailHisRelativeLiveResDto>> hotCourseObservable,
                                                                               ResponseResult<InformationRewardPricesResDto> responseResultObservable) {
                        ResponseResult<VideoListenerCourseHomePageResDto> result = new ResponseResult<>();
                        // Status 0 is set explicitly when detail, media, history and hot courses
                        // all report 0. Reward prices is not part of the check.
                        if (respLiveHome.getStatusCode() == 0 && respMediaList.getStatusCode() == 0 && hisCourseObservable.getStatusCode() == 0 && hotCourseObservable.getStatusCode() == 0) {
                            result.setStatusCode(0);
                            result.setErrorMsg(null);
                        }
                        // The first non-zero status in the order detail, media, history, hot
                        // courses decides the result. Example: detail 0, media 0, and history 4
                        // with message x give statusCode 4, errorMsg x and data null, and hot
                        // courses is not examined.
                        if (respLiveHome.getStatusCode() != 0){
                            result.setErrorMsg(respLiveHome.getErrorMsg());
                            result.setStatusCode(respLiveHome.getStatusCode());
                            result.setData(null);
                        }else {
                            if (respMediaList.getStatusCode() != 0){
                                result.setErrorMsg(respMediaList.getErrorMsg());
                                result.setStatusCode(respMediaList.getStatusCode());
                                result.setData(null);
                            }else {
                                if (hisCourseObservable.getStatusCode() != 0){
                                    result.setErrorMsg(hisCourseObservable.getErrorMsg());
                                    result.setStatusCode(hisCourseObservable.getStatusCode());
                                    result.setData(null);
                                }else {
                                    if(hotCourseObservable.getStatusCode() != 0){
                                        result.setErrorMsg(hotCourseObservable.getErrorMsg());
                                        result.setStatusCode(hotCourseObservable.getStatusCode());
                                        result.setData(null);
                                    }else{
                                        // Built only when all four checked responses returned 0.
                                        VideoListenerCourseHomePageResDto videoListenerCourseHomePageResDto = new VideoListenerCourseHomePageResDto();
                                        videoListenerCourseHomePageResDto.setLiveHomePageResDto(respLiveHome.getData());
                                        videoListenerCourseHomePageResDto.setMediaList(respMediaList.getData());
                                        videoListenerCourseHomePageResDto.setHisCourseList(hisCourseObservable.getData());
                                        videoListenerCourseHomePageResDto.setHotCourseList(hotCourseObservable.getData());
                                        videoListenerCourseHomePageResDto.setRewardPricesResDto(responseResultObservable.getData());
                                        result.setData(videoListenerCourseHomePageResDto);
                                    }
                                }
                            }
                        }


                        return result;
                    }
                });

        // As in the other home methods, the progress flag is true and failures forward both
        // message and code.
        Subscription webCourseHome = videoListenerHome.compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VideoListenerCourseHomePageResDto>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((VideoListenerCourseHomePageResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg,code);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return webCourseHome;

    }

    /**
     * Fetches on its own the same media list that the course-home methods use as their second
     * source. The progress flag is false here, unlike in the home methods.
     */
    public Subscription getCourseMedia(Context context, LiveHomePageReqDto liveHomePageReqDto, final CourseMediaCallback callback) {
        Subscription courseMedia = RetrofitHelper.createApi(BackendApi.class).getLiveMedia((String) SpUtils.get(context,"APP_TOKEN",""), liveHomePageReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<CourseMediaResDto>>>(context,false) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((List<CourseMediaResDto>) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return courseMedia;
    }

    /**
     * Lists the users who rewarded a course via getLiveRewardUsers. The caller picks the progress
     * flag, and both message and code are forwarded on failure.
     */
    public Subscription getRewardList(Context context, LiveRoomReqDto liveRoomReqDto,boolean IsShowProgrssDialog, final RewardListCallback callback) {
        Subscription rewardList = RetrofitHelper.createApi(BackendApi.class).getLiveRewardUsers((String) SpUtils.get(context,"APP_TOKEN",""), liveRoomReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationRewardListResDto>>>(context,IsShowProgrssDialog) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((List<InformationRewardListResDto>) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg,code);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return rewardList;
    }

    /**
     * Loads the share background through getLiveShareBackground and passes the CourseShareBgResDto
     * payload on unchanged.
     */
    public Subscription getCourseShareBg(Context context, final ShareBgCallback callback) {
        Subscription shareBg = RetrofitHelper.createApi(BackendApi.class).getLiveShareBackground((String) SpUtils.get(context,"APP_TOKEN",""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<CourseShareBgResDto>>(context,true) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((CourseShareBgResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onError() {
                        callback.onTokenExpired();
                    }
                });

        return shareBg;
    }

    /**
     * Records a sale through recordLiveSale with no callback. Every handler is empty and onError
     * is not overridden, so the caller gets only the Subscription and is never told the outcome.
     */
    public Subscription recordDistribution(Context context, RecordDistributionReqDto recordDistributionReqDto) {
        Subscription distribution = RetrofitHelper.createApi(BackendApi.class).recordLiveSale((String) SpUtils.get(context,"APP_TOKEN",""), recordDistributionReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context,false) {

                    @Override
                    public void onSuccess(Object response) {

                    }

                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    public void onTokenExpired() {

                    }
                });

        return distribution;

    }

    /**
     * Submits a reward order through submitRewardOrderV2 and passes the WechatSubmitOrderResDto
     * payload on. The progress flag is false, and failures forward both message and code.
     */
    public Subscription reward(Context context, RewardReqDto rewardReqDto, final WechatOrderCallback callback) {
        Subscription reward = RetrofitHelper.createApi(BackendApi.class).submitRewardOrderV2((String) SpUtils.get(context,"APP_TOKEN",""), rewardReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<WechatSubmitOrderResDto>>(context,false) {

                    @Override
                    public void onSuccess(Object response) {
                        callback.onSuccess((WechatSubmitOrderResDto) response);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg,code);
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

        return reward;
    }

    public static RequestBody createFilePart(File file) {
        // OkHttp reads the file's contents when the body is written, not here, so the file must
        // still exist and be readable when the request is sent.
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        return requestBody;
    }


}
