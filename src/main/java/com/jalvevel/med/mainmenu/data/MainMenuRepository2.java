/*
 * Loads the data for the special-column screen. loadSpecialColumn fires three backend calls with
 * the stored app token and zips their results into one ResponseResult holding a
 * SpecialColumnResDto. The other two methods each make a single call. Each result is delivered on
 * the main thread through an RxSubscriber, which routes success, failure and token expiry to the
 * caller's callback. The returned Subscription lets the caller cancel the request.
 */
package com.jalvevel.med.mainmenu.data;

import android.content.Context;

import rx.functions.Func3;
import rx.Observable;
import rx.Subscription;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialGuestResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

public class MainMenuRepository2 implements SpecialColumnCallbacks {

    private static MainMenuRepository2 instance = null;

    /**
     * Created on the first call and reused after that. The class holds no other state.
     */
    public static MainMenuRepository2 getInstance() {
        if (instance == null) {
            instance = new MainMenuRepository2();
        }
        return instance;
    }

    /**
     * 获取专栏页首页信息
     */
    public Subscription loadSpecialColumn(final Context context, final SpecialColumnCallback callback) {

        // A new request DTO with no fields set is sent for the featured-courses part.
        GetMoreSubjectLiveReqDto reqDto = new GetMoreSubjectLiveReqDto();
        // The token is read from shared preferences, with an empty default, for each of the three
        // requests.
        Observable<ResponseResult<List<SpecialColumnBannerResDto>>> bannerObservable = RetrofitHelper.createApi(BackendApi.class).getSpecialColumnBanners((String) SpUtils.get(context, "APP_TOKEN", ""));
        Observable<ResponseResult<List<SpecialGuestResDto>>> specialGuestObservable = RetrofitHelper.createApi(BackendApi.class).getCurrentGuests((String) SpUtils.get(context, "APP_TOKEN", ""));
        Observable<ResponseResult<List<FeaturedCoursesResDto>>> featuredCoursesObservable = RetrofitHelper.createApi(BackendApi.class).getInviteLives((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto);

        /**
         * 合并数据
         */
        return Observable.zip(bannerObservable, specialGuestObservable, featuredCoursesObservable, new Func3<ResponseResult<List<SpecialColumnBannerResDto>>, ResponseResult<List<SpecialGuestResDto>>, ResponseResult<List<FeaturedCoursesResDto>>, ResponseResult<SpecialColumnResDto>>() {
            @Override
            public ResponseResult<SpecialColumnResDto> call(ResponseResult<List<SpecialColumnBannerResDto>> bannerResResult, ResponseResult<List<SpecialGuestResDto>> specialGuestResult, ResponseResult<List<FeaturedCoursesResDto>> featuredCoursesResult) {

                ResponseResult<SpecialColumnResDto> result = new ResponseResult<>();
                // When all three status codes are 0, the result is marked 0 with no message. The
                // chain below then either overwrites that with a failing code or fills in the
                // data.
                if (bannerResResult.getStatusCode() == 0 && specialGuestResult.getStatusCode() == 0 && featuredCoursesResult.getStatusCode() == 0) {
                    result.setStatusCode(0);
                    result.setErrorMsg(null);

                }
                // The first non-zero code among banner, guests and featured courses wins, in that
                // order, together with that call's message. Example: banner 0, guests 401 and
                // courses 500 yield 401 with the guests' message.
                if (bannerResResult.getStatusCode() != 0) {
                    result.setStatusCode(bannerResResult.getStatusCode());
                    result.setErrorMsg(bannerResResult.getErrorMsg());
                    result.setData(null);

                } else if (specialGuestResult.getStatusCode() != 0) {
                    result.setStatusCode(specialGuestResult.getStatusCode());
                    result.setErrorMsg(specialGuestResult.getErrorMsg());
                    result.setData(null);
                } else if (featuredCoursesResult.getStatusCode() != 0) {
                    result.setStatusCode(featuredCoursesResult.getStatusCode());
                    result.setErrorMsg(featuredCoursesResult.getErrorMsg());
                    result.setData(null);

                } else {
                    // The combined DTO is built only when all three calls returned 0.
                    SpecialColumnResDto specialColumnResDto = new SpecialColumnResDto();


                    specialColumnResDto.setBannerData(bannerResResult.getData());
                    specialColumnResDto.setSpecialGuestData(specialGuestResult.getData());
                    specialColumnResDto.setFeaturedCoursesData(featuredCoursesResult.getData());
                    result.setData(specialColumnResDto);
                }

                return result;
            }
        }).compose(RxJavaHelper.observeOnMainThread()).subscribe(new RxSubscriber<ResponseResult<SpecialColumnResDto>>(context, true) {
            @Override
            public void onSuccess(Object o) {
                // The subscriber hands over an Object, cast here to the combined DTO.
                callback.onSuccess((SpecialColumnResDto) o);
            }

            @Override
            public void onFailure(String fmsg, int errorCode) {
                // The error code is dropped because the callback accepts only a message.
                callback.onFailure(fmsg);
            }

            @Override
            public void onTokenExpired() {
                callback.onTokenExpired();
            }
        });
    }

    /**
     * 加载特色课程
     */
    public Subscription loadFeaturedCourses(final Context context, final GetMoreSubjectLiveReqDto reqDto, final FeaturedCoursesCallback callback) {

        // A single request for the featured-courses list using the caller's reqDto.
        return RetrofitHelper.createApi(BackendApi.class).getInviteLives((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto).compose(RxJavaHelper.observeOnMainThread()).subscribe(new RxSubscriber<ResponseResult<List<FeaturedCoursesResDto>>>(context, true) {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess((List<FeaturedCoursesResDto>) o);
            }

            @Override
            public void onFailure(String fmsg, int errorCode) {
                callback.onFailure(fmsg);
            }

            @Override
            public void onTokenExpired() {
                callback.onTokenExpired();
            }
        });
    }

    /**
     * 往期嘉宾
     */
    public Subscription loadPastGuests(final Context context, final GetMoreSubjectLiveReqDto reqDto, boolean refresh, final PastGuestCallback callback) {

        // refresh is passed straight to RxSubscriber as its second argument, where the other two
        // methods pass true.
        return RetrofitHelper.createApi(BackendApi.class).getPastGuests((String) SpUtils.get(context, "APP_TOKEN", ""), reqDto).compose(RxJavaHelper.observeOnMainThread()).subscribe(new RxSubscriber<ResponseResult<List<PastGuestResDto>>>(context, refresh) {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess((List<PastGuestResDto>) o);
            }

            @Override
            public void onFailure(String fmsg, int errorCode) {
                callback.onFailure(fmsg);
            }

            @Override
            public void onTokenExpired() {
                callback.onTokenExpired();
            }
        });
    }

}
