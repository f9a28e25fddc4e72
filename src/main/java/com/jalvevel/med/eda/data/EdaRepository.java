/*
 * Fetches EDA data from the backend: home page, user and official recent updates, banner, hot and
 * EDA details, a password check and the tag list. Every method reads the token stored under
 * "APP_TOKEN" in shared preferences and builds the call through RetrofitHelper. It moves delivery
 * to the main thread and subscribes an RxSubscriber that forwards success, failure, token expiry
 * and sometimes error to one EdaContract callback. The returned Subscription lets the caller
 * cancel. loadHomeData zips four requests and flattens them into one list of typed rows: 1 for
 * banners, 2 for hot recommendations, 3 for a single recent-update item.
 */
package com.jalvevel.med.eda.data;

import rx.functions.Func4;
import rx.Observable;
import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.BannerDetailReqDto;
import com.jalvevel.med.eda.data.bean.BannerDetailResDto;
import com.jalvevel.med.eda.data.bean.EDABannerBean;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHomeBean;
import com.jalvevel.med.eda.data.bean.EDAHotDetailReqDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotRecommBean;
import com.jalvevel.med.eda.data.bean.EDARecentUpdateBean;
import com.jalvevel.med.eda.data.bean.EDARecentUpdateResDto;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class EdaRepository implements EdaContract{

    /**
     * Created by the first getInstance call and reused afterwards. The class holds no other state,
     * so one instance serves all callers.
     */
    private static EdaRepository mInstance;

    public static EdaRepository getInstance(){
        if (mInstance == null){
            mInstance = new EdaRepository();
        }
        return mInstance;
    }

    /**
     *  加载首页信息
     */
    public Subscription loadHomeData(Context context, GetMoreSubjectLiveReqDto getMoreSubjectLiveReqDto,
                         boolean isShowDialog, EdaHomeCallback edaHomeCallback){
        // zip waits until each of the four requests has emitted one result before combining them.
        // If any request errors, the combined stream errors instead and the Func4 never runs.
        return Observable.zip(
                RetrofitHelper.createApi(BackendApi.class).getEdaBanners(
                        (String) SpUtils.get(context, "APP_TOKEN", "")),
                RetrofitHelper.createApi(BackendApi.class).getHotEdas(
                        (String) SpUtils.get(context, "APP_TOKEN", "")),
                RetrofitHelper.createApi(BackendApi.class).getUserLatestEdas(
                        (String) SpUtils.get(context, "APP_TOKEN", ""),
                        getMoreSubjectLiveReqDto),
                RetrofitHelper.createApi(BackendApi.class).getOfficialLatestEdas(
                        (String) SpUtils.get(context, "APP_TOKEN", ""),
                        getMoreSubjectLiveReqDto),
                new Func4<ResponseResult<List<EDABannerBean>>,
                        ResponseResult<List<EDAHotRecommBean>>,
                        ResponseResult<List<EDARecentUpdateResDto>>,
                        ResponseResult<List<EDARecentUpdateResDto>>,
                        ResponseResult<List<EDAHomeBean>>>() {
                    // Combines the four responses into one ResponseResult. It returns either an
                    // error copy of the first failing response or a success carrying the built
                    // rows, never a mix.
                    @Override
                    public ResponseResult<List<EDAHomeBean>> call
                            (ResponseResult<List<EDABannerBean>> listResponseResult,
                             ResponseResult<List<EDAHotRecommBean>> listResponseResult2,
                             ResponseResult<List<EDARecentUpdateResDto>> listResponseResult3,
                             ResponseResult<List<EDARecentUpdateResDto>> listResponseResult4) {

                        // The merged result starts empty. Status and message are filled below, and
                        // data is set only after all four statuses are zero.
                        ResponseResult<List<EDAHomeBean>> responseResult = new ResponseResult<>();
                        // Status 0 from all four counts as success; any other value on any
                        // response fails the whole home load.
                        if(listResponseResult.getStatusCode() == 0 &&
                                listResponseResult2.getStatusCode() == 0 &&
                                listResponseResult3.getStatusCode() == 0 &&
                                listResponseResult4.getStatusCode() == 0){
                            // success
                            responseResult.setStatusCode(0);
                            // The message is cleared on success. Data is filled in only after the
                            // row list is built below.
                            responseResult.setErrorMsg(null);
                        }else {
                            // 从第一个报错的开始
                            if(listResponseResult.getStatusCode() != 0){
                                // Failures are checked in fixed order: banner, hot, user latest,
                                // official latest. If hot and official both fail, the hot status
                                // and message are returned and the other is ignored. Data is
                                // nulled and the method returns, so no rows are built.
                                responseResult.setErrorMsg(listResponseResult.getErrorMsg());
                                responseResult.setStatusCode(listResponseResult.getStatusCode());
                                responseResult.setData(null);
                                return responseResult;
                            }

                            if(listResponseResult2.getStatusCode() != 0){
                                responseResult.setErrorMsg(listResponseResult2.getErrorMsg());
                                responseResult.setStatusCode(listResponseResult2.getStatusCode());
                                responseResult.setData(null);
                                return responseResult;
                            }

                            if(listResponseResult3.getStatusCode() != 0){
                                responseResult.setErrorMsg(listResponseResult3.getErrorMsg());
                                responseResult.setStatusCode(listResponseResult3.getStatusCode());
                                responseResult.setData(null);
                                return responseResult;
                            }

                            if(listResponseResult4.getStatusCode() != 0){
                                responseResult.setErrorMsg(listResponseResult4.getErrorMsg());
                                responseResult.setStatusCode(listResponseResult4.getStatusCode());
                                responseResult.setData(null);
                                return responseResult;
                            }

                        }



                        //  开始封装数据

                        List<EDAHomeBean> edaHomeBeanList = new ArrayList<>();

                        // Banner
                        EDAHomeBean edaHomeBean0 = new EDAHomeBean();
                        // A banner row is added only when the banner list is non-empty. Null or
                        // empty data leaves no type 1 row, so the list may start with a later row
                        // type.
                        if(listResponseResult.getData() != null &&
                                listResponseResult.getData().size() > 0){
                            // The type 1 row carries the whole banner list, not one banner per
                            // row.
                            edaHomeBean0.setType(1);
                            edaHomeBean0.setBannerBeanList(listResponseResult.getData());
                            edaHomeBeanList.add(edaHomeBean0);

                        }


                        // hot recomm
                        EDAHomeBean edaHomeBean1 = new EDAHomeBean();
                        // Same rule for hot recommendations: no type 2 row when the list is null
                        // or empty.
                        if(listResponseResult2.getData() != null &&
                                listResponseResult2.getData().size() > 0){
                            // The type 2 row holds the full hot-recommendation list in one row,
                            // like the banner row.
                            edaHomeBean1.setType(2);
                            edaHomeBean1.setRecommBeanList(listResponseResult2.getData());
                            edaHomeBeanList.add(edaHomeBean1);
                        }



                        // lately update -- user
                        if(listResponseResult3.getData() != null &&
                                listResponseResult3.getData().size() > 0){
                            // Each user-latest item becomes its own type 3 row, appended after the
                            // banner and hot rows. Example: 2 banners, no hot items, 3 user items
                            // and 2 official items give 6 rows, with first set on rows 1 and 4.
                            for (int i=0; i<listResponseResult3.getData().size(); i++){
                                // A fresh row per item, so each type 3 row holds exactly one
                                // recent-update bean.
                                EDAHomeBean edaHomeBean2 = new EDAHomeBean();
                                edaHomeBean2.setType(3);

                                // 封装首页列表所需要的bean
                                EDARecentUpdateResDto recentUpdateResDto = listResponseResult3.getData().get(i);
                                // The response DTO is copied field by field into the bean the home
                                // list uses. Fields not copied here stay at the bean's defaults.
                                EDARecentUpdateBean recentUpdateBean = new EDARecentUpdateBean();
                                recentUpdateBean.setLearningId(recentUpdateResDto.getLearningId());
                                recentUpdateBean.setTwoType(recentUpdateResDto.getTwoType());
                                recentUpdateBean.setTitle(recentUpdateResDto.getTitle());
                                recentUpdateBean.setReadCount(recentUpdateResDto.getReadCount());

                                // Only index 0 of each source is flagged, so the user block and
                                // the official block each get one first row.
                                if(i == 0){
                                    // first bean
                                    recentUpdateBean.setFirst(true);
                                }
                                recentUpdateBean.setOfficial(recentUpdateResDto.getOfficial());
                                recentUpdateBean.setThumb(recentUpdateResDto.getThumb());
                                recentUpdateBean.setPublisher(recentUpdateResDto.getPublisher());
                                recentUpdateBean.setPublishTime(recentUpdateResDto.getPublishTime());
                                recentUpdateBean.setTagName(recentUpdateResDto.getTagName());

                                // The bean is attached through setRecentUpdateBeen, and rows are
                                // appended in server order.
                                edaHomeBean2.setRecentUpdateBeen(recentUpdateBean);
                                edaHomeBeanList.add(edaHomeBean2);
                            }
                        }


                        // lately update -- official
                        if(listResponseResult4.getData() != null &&
                                listResponseResult4.getData().size() > 0){
                            // Official items follow all user items, with the same copying and the
                            // same first-item rule on their own index 0.
                            for (int j=0; j<listResponseResult4.getData().size(); j++){
                                EDAHomeBean edaHomeBean2 = new EDAHomeBean();
                                edaHomeBean2.setType(3);

                                // 封装首页列表所需要的bean
                                EDARecentUpdateResDto recentUpdateResDto = listResponseResult4.getData().get(j);
                                EDARecentUpdateBean recentUpdateBean = new EDARecentUpdateBean();
                                recentUpdateBean.setLearningId(recentUpdateResDto.getLearningId());
                                recentUpdateBean.setTwoType(recentUpdateResDto.getTwoType());
                                recentUpdateBean.setTitle(recentUpdateResDto.getTitle());
                                recentUpdateBean.setReadCount(recentUpdateResDto.getReadCount());

                                // Flags the first official item even when user items came before
                                // it, so two rows in one list can carry first.
                                if(j == 0){
                                    // first bean
                                    recentUpdateBean.setFirst(true);
                                }
                                recentUpdateBean.setOfficial(recentUpdateResDto.getOfficial());
                                recentUpdateBean.setThumb(recentUpdateResDto.getThumb());
                                recentUpdateBean.setPublisher(recentUpdateResDto.getPublisher());
                                recentUpdateBean.setPublishTime(recentUpdateResDto.getPublishTime());
                                recentUpdateBean.setTagName(recentUpdateResDto.getTagName());

                                edaHomeBean2.setRecentUpdateBeen(recentUpdateBean);
                                edaHomeBeanList.add(edaHomeBean2);
                            }
                        }


                        // Reached only when all four statuses are zero, since every failure branch
                        // returned early. The list can be empty when all four payloads were empty.
                        responseResult.setData(edaHomeBeanList);
                        return responseResult;
                    }
                }).compose(RxJavaHelper.observeOnMainThread()).
                subscribe(new RxSubscriber<ResponseResult<List<EDAHomeBean>>>(context, isShowDialog) {
                    // The value passed to onSuccess is cast to the row list built by the Func4; a
                    // different runtime type would throw ClassCastException here.
                    @Override
                    public void onSuccess(Object eDAHomePageResDto) {
                        edaHomeCallback.onSuccess((List<EDAHomeBean>) eDAHomePageResDto);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        edaHomeCallback.onFailure(msg, errorCode);
                    }

                    @Override
                    public void onTokenExpired() {
                        edaHomeCallback.onTokenExpired();
                    }

                    // Runs RxSubscriber's own error handling before notifying the callback. The
                    // other onError overrides in this class skip the super call.
                    @Override
                    public void onError() {
                        super.onError();
                        edaHomeCallback.onError();
                    }
                });
    }

    /**
     *  加载最近更新列表--用户
     */
    public Subscription loadUserRecentUpdates(Context context, GetMoreSubjectLiveReqDto getMoreSubjectLiveReqDto,
                         boolean isShowDialog, RecentUpdateCallback recentUpdateCallback){
        // Sends the same request DTO type that the home load uses for its user-latest call.
        return RetrofitHelper.createApi(BackendApi.class).getUserLatestEdas(
                (String) SpUtils.get(context, "APP_TOKEN", ""),
                getMoreSubjectLiveReqDto).compose(RxJavaHelper.observeOnMainThread()).
                subscribe(new RxSubscriber<ResponseResult<List<EDARecentUpdateResDto>>>(context, isShowDialog) {
            // Maps each DTO to an EDARecentUpdateBean with the same fields as the home rows, but
            // no item is flagged first here. A null value from the subscriber would make the loop
            // throw NullPointerException.
            @Override
            public void onSuccess(Object eDARecentUpdateResDtos) {
                // A new list per response, so each callback receives its own list.
                List<EDARecentUpdateBean> recentUpdateBeans = new ArrayList<>();
                for (EDARecentUpdateResDto res : (List<EDARecentUpdateResDto>) eDARecentUpdateResDtos){
                    EDARecentUpdateBean bean = new EDARecentUpdateBean();
                    bean.setLearningId(res.getLearningId());
                    bean.setTwoType(res.getTwoType());
                    bean.setTitle(res.getTitle());
                    bean.setReadCount(res.getReadCount());
                    bean.setOfficial(res.getOfficial());
                    bean.setThumb(res.getThumb());
                    bean.setPublisher(res.getPublisher());
                    bean.setPublishTime(res.getPublishTime());
                    bean.setTagName(res.getTagName());
                    recentUpdateBeans.add(bean);
                }

                // The callback gets the full mapped list; an empty response gives an empty list
                // rather than a failure.
                recentUpdateCallback.onSuccess(recentUpdateBeans);

            }

            @Override
            public void onFailure(String msg, int errorCode) {
                // RecentUpdateCallback takes only the message, so the error code is dropped here.
                recentUpdateCallback.onFailure(msg);
            }

            // onError is not overridden here, so what happens on a stream error is decided by
            // RxSubscriber alone.
            @Override
            public void onTokenExpired() {
                recentUpdateCallback.onTokenExpired();
            }
        });
    }


    /**
     *  加载最近更新列表--官方
     */
    public Subscription loadOfficialRecentUpdates(Context context, GetMoreSubjectLiveReqDto getMoreSubjectLiveReqDto,
                         boolean isShowDialog, RecentUpdateCallback recentUpdateCallback){
        // Same as the user load, but against the official-latest endpoint; the mapping and
        // callbacks are identical.
        return RetrofitHelper.createApi(BackendApi.class).getOfficialLatestEdas(
                (String) SpUtils.get(context, "APP_TOKEN", ""),
                getMoreSubjectLiveReqDto).compose(RxJavaHelper.observeOnMainThread()).
                subscribe(new RxSubscriber<ResponseResult<List<EDARecentUpdateResDto>>>(context, isShowDialog) {
                    @Override
                    public void onSuccess(Object eDARecentUpdateResDtos) {
                        // Built per response and filled in server order.
                        List<EDARecentUpdateBean> recentUpdateBeans = new ArrayList<>();
                        for (EDARecentUpdateResDto res : (List<EDARecentUpdateResDto>) eDARecentUpdateResDtos){
                            EDARecentUpdateBean bean = new EDARecentUpdateBean();
                            bean.setLearningId(res.getLearningId());
                            bean.setTwoType(res.getTwoType());
                            bean.setTitle(res.getTitle());
                            bean.setReadCount(res.getReadCount());
                            bean.setOfficial(res.getOfficial());
                            bean.setThumb(res.getThumb());
                            bean.setPublisher(res.getPublisher());
                            bean.setPublishTime(res.getPublishTime());
                            bean.setTagName(res.getTagName());
                            recentUpdateBeans.add(bean);
                        }

                        recentUpdateCallback.onSuccess(recentUpdateBeans);

                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        recentUpdateCallback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        recentUpdateCallback.onTokenExpired();
                    }
                });
    }



    /**
     *  加载Banner详情
     */
    public Subscription loadBannerDetail(Context context, BannerDetailReqDto bannerDetailReqDto,
                         BannerDetailCallback bannerDetailCallback){
        // The dialog flag is fixed at true for this and the other detail loads, unlike the list
        // loads that take it from the caller.
        return RetrofitHelper.createApi(BackendApi.class).getEdaBannerDetail(
                (String) SpUtils.get(context, "APP_TOKEN", ""),
                bannerDetailReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<BannerDetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object bannerDetailResDto) {
                        bannerDetailCallback.onSuccess((BannerDetailResDto) bannerDetailResDto);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // Banner failures pass only the message to the callback.
                        bannerDetailCallback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        bannerDetailCallback.onTokenExpired();
                    }
                });
    }

    /**
     *  加载热门详情
     */
    public Subscription loadHotDetail(Context context, EDAHotDetailReqDto eDAHotDetailReqDto,
                         EdaHotDetailCallback edaHotDetailCallback){
        // HotRepository.loadHotDetail calls the same endpoint but reports through a HotContract
        // callback.
        return RetrofitHelper.createApi(BackendApi.class).getHotEdaDetail(
                (String) SpUtils.get(context, "APP_TOKEN", ""),
                eDAHotDetailReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDAHotDetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object eDAHotDetailResDto) {
                        edaHotDetailCallback.onSuccess((EDAHotDetailResDto) eDAHotDetailResDto);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        edaHotDetailCallback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        edaHotDetailCallback.onTokenExpired();
                    }
                });
    }

    /**
     *  加载EDA详情
     */
    public Subscription loadEdaDetail(Context context, EDADetailReqDto eDADetailReqDto,
                         EdaDetailCallback edaDetailCallback){
        // Failures lose the error code, since EdaDetailCallback.onFailure takes only a message.
        return RetrofitHelper.createApi(BackendApi.class).getEdaDetail(
                (String) SpUtils.get(context, "APP_TOKEN", ""),
                eDADetailReqDto)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDADetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object eDADetailResDto) {
                        edaDetailCallback.onSuccess((EDADetailResDto) eDADetailResDto);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        edaDetailCallback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        edaDetailCallback.onTokenExpired();
                    }
                });
    }

    /**
     *  验证直播密码
     */
    public Subscription verifyLivePassword(Context context, LivePasswordCallback livePasswordCallback){
        // Calls the validateIdCard endpoint with the token alone. No password or other input is
        // passed, and the reply is delivered as a VerifyLivePwdResDto.
        return RetrofitHelper.createApi(BackendApi.class).validateIdCard(
                (String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VerifyLivePwdResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object verifyLivePwdResDto) {
                        livePasswordCallback.onSuccess((VerifyLivePwdResDto) verifyLivePwdResDto);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // The error code is dropped; LivePasswordCallback.onFailure takes only the
                        // message.
                        livePasswordCallback.onFailure(msg);
                    }

                    // Overrides onError without calling super, so RxSubscriber's own error
                    // handling does not run and only the callback is told.
                    @Override
                    public void onError() {
                        livePasswordCallback.onError();
                    }

                    @Override
                    public void onTokenExpired() {
                        livePasswordCallback.onTokenExpired();
                    }
                });
    }

    /**
     *  获取所有所支持的标签
     */
    public Subscription loadCourseLabels(Context context, CourseLabelCallback courseLabelCallback){
        // Fetches every tag with just the token; the list is forwarded as-is, with no mapping.
        return RetrofitHelper.createApi(BackendApi.class).getAllEdaTags(
                (String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<CourseLabelResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object labelResDtoList) {
                        courseLabelCallback.onSuccess((List<CourseLabelResDto>) labelResDtoList);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        // Both message and code are forwarded, as CourseLabelCallback keeps the
                        // error code.
                        courseLabelCallback.onFailure(msg, errorCode);
                    }

                    // This subscriber has no onTokenExpired override, so token expiry is left to
                    // RxSubscriber. onError skips super and goes straight to the callback.
                    @Override
                    public void onError() {
                        courseLabelCallback.onError();
                    }
                });
    }

}
