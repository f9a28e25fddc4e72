/*
 * Sends the home-tab requests to BackendApi and hands each outcome to a callback. Every public
 * method builds the API through RetrofitHelper, attaches the stored token, applies
 * RxJavaHelper.observeOnMainThread and subscribes an RxSubscriber whose overrides forward to the
 * caller's callback; the returned Subscription lets the caller unsubscribe before a late response
 * arrives. Single-request methods differ only in the endpoint, the callback type, the RxSubscriber
 * flag, and whether onError and the status code are passed on. Multi-request pages zip their
 * requests into one bean and pass it through combined, so the caller sees one status for the whole
 * page.
 */
package com.jalvevel.med.mainmenu.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.information.data.bean.NewsDetailReqDto;
import com.jalvevel.med.information.data.bean.NewsDetailResDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.mainmenu.data.bean.AddUserTagReqDto;
import com.jalvevel.med.mainmenu.data.bean.AliasDto;
import com.jalvevel.med.mainmenu.data.bean.AttentionHomaPageShowBean;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsReqDto;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonComingLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleReqDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.DeleteCommentReplyReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtDeleteReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtForwardListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtListReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtReplyCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardCommentReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtRewardReqDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtShowBean;
import com.jalvevel.med.mainmenu.data.bean.ExchangeModuleReqDto;
import com.jalvevel.med.mainmenu.data.bean.ForwardTxtReqDto;
import com.jalvevel.med.mainmenu.data.bean.GlobalSearchReqDto;
import com.jalvevel.med.mainmenu.data.bean.HomePageConstructComponentDto;
import com.jalvevel.med.mainmenu.data.bean.HomePageConstructResDto;
import com.jalvevel.med.mainmenu.data.bean.HomePageContentBean;
import com.jalvevel.med.mainmenu.data.bean.HomePageInitBean;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.ListeningDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MainAdDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainAdDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.MainHotAnchorResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusListReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavOthersReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagShowDto;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.mainmenu.data.bean.ModuleMoreReqDto;
import com.jalvevel.med.mainmenu.data.bean.MoreDataReqDto;
import com.jalvevel.med.mainmenu.data.bean.MoreHeadLinesReqDto;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.mainmenu.data.bean.RewardCommentReplyReqDto;
import com.jalvevel.med.mainmenu.data.bean.SecondFunctionBtnDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.data.bean.VersionCodeReqDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.data.bean.RecommendTagReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func3;
import rx.functions.Func4;
import rx.functions.FuncN;

/**
 * The repository the home-tab presenters call (首页、关注、搜索、通知、动态). Each method reads the
 * token stored under APP_TOKEN, sends the request and reports the outcome through the
 * MainMenuCallbacks2 callback passed in; onError of the subscriber is reported as onComplete.
 * The combined pages (首页初始化、首页内容、关注页、动态详情、标签) zip several requests; the first
 * failed part decides the status and message of the combined result.
 * SimpleActionCallback and PagedActionCallback have no success method: their users handle success
 * in onTokenExpired and token expiry in onComplete, so they are called that way here; a network
 * error of recordMedInfoTimes goes to onFailure, as its users open the login page on onComplete.
 */
public class MainMenuRepository3 implements MainMenuCallbacks2 {

    /**
     * Shared instance handed out by getInstance. Besides this static reference the class declares
     * no fields, so every caller reaches the same object without affecting other callers.
     */
    private static MainMenuRepository3 instance;

    /**
     * Created on the first call and reused by every later call.
     */
    public static MainMenuRepository3 getInstance() {
        if (instance == null) {
            instance = new MainMenuRepository3();
        }
        // Later calls skip the null check's branch and return the object built on the first call.
        return instance;
    }

    /**
     * Reads the token from SpUtils on every request instead of caching it, so a token saved after
     * login is used by the very next call. When nothing is stored, SpUtils gets this default
     * argument back. The zipped pages call this once per request, so each part of a page reads the
     * token separately.
     */
    private static String token(Context context) {
        return (String) SpUtils.get(context, "APP_TOKEN", "");
    }

    /**
     * The first part whose status is not 0, or null when all succeeded.
     */
    private static ResponseResult firstFailure(ResponseResult... parts) {
        // Walks the parts in argument order, so the failure reported is the earliest one listed,
        // not the earliest to arrive over the network; with no parts the loop does not run and
        // null is returned.
        for (ResponseResult part : parts) {
            // Status 0 is the only value treated as success; any other code, positive or negative,
            // counts as a failure of that part.
            if (part.getStatusCode() != 0) {
                return part;
            }
        }
        return null;
    }

    /**
     * Turns the parts of a page into one result that RxSubscriber can dispatch like a single
     * response. The bean is built by the caller before this runs, so every combiner fills its bean
     * from all parts first and lets this method decide whether that bean is delivered at all.
     */
    private static <T> ResponseResult<T> combined(T data, ResponseResult... parts) {
        ResponseResult<T> result = new ResponseResult<>();
        ResponseResult failure = firstFailure(parts);
        // Example: parts with statuses 0, 5, 0 give a result with status 5 and the second part's
        // message; parts with 0, 0, 0 give status 0 with the bean as data.
        if (failure != null) {
            result.setStatusCode(failure.getStatusCode());
            result.setErrorMsg(failure.getErrorMsg());
            // Data is cleared on failure, so the parts that did succeed are discarded too and the
            // caller never receives a half-filled bean.
            result.setData(null);
        } else {
            // errorMsg is not set on this path, so a successful combined result carries no
            // message.
            result.setStatusCode(0);
            result.setData(data);
        }
        return result;
    }

    /**
     * 实名认证校验 (创建直播前)
     */
    public Subscription verifyLivePassword(final Context context, final VerifyLivePwdCallback callback) {
        // validateIdCard takes only the token, with no request body, and its VerifyLivePwdResDto
        // goes to the callback without any change.
        return RetrofitHelper.createApi(BackendApi.class).validateIdCard(token(context))
                .compose(RxJavaHelper.<ResponseResult<VerifyLivePwdResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<VerifyLivePwdResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        // onSuccess receives Object, so this cast must match the ResponseResult
                        // type parameter in the compose and subscribe calls above; changing one
                        // without the other fails only at run time with a ClassCastException.
                        callback.onSuccess((VerifyLivePwdResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // This callback's onFailure takes only the message, so the server's status
                        // code is dropped here.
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
    }

    /**
     * 添加导航标签
     */
    public Subscription addUserTag(final Context context, AddUserTagReqDto dto, final MainMenuTagCallback callback) {
        // No onError override here, unlike verifyLivePassword, so this class passes no transport
        // error to the callback. onFailure does receive both the message and the status code.
        return RetrofitHelper.createApi(BackendApi.class).addNaviTag(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<MainMenuTagResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MainMenuTagResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((MainMenuTagResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg, code);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 关注与取消关注
     */
    public Subscription changeFollower(final Context context, ChangeFollowerReqDto dto, boolean showDialog, final ChangeFollowerCallback callback) {
        // The caller's showDialog goes straight into RxSubscriber's second argument, instead of
        // the fixed true used by most single requests.
        return RetrofitHelper.createApi(BackendApi.class).changeFollower(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<ChangeFollowerResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<ChangeFollowerResDto>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((ChangeFollowerResDto) o);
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
    }

    /**
     * 评论动态
     */
    public Subscription commentDynamic(final Context context, DynamicTxtCommentReqDto dto, final DynamicCommentCallback callback) {
        // Comment, reply and forward all return DynamicTxtCommentResDto to a
        // DynamicCommentCallback, so one presenter callback can serve all three actions.
        return RetrofitHelper.createApi(BackendApi.class).addDynamicComment(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<DynamicTxtCommentResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<DynamicTxtCommentResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((DynamicTxtCommentResDto) o);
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
    }

    /**
     * 回复评论
     */
    public Subscription replyDynamicComment(final Context context, DynamicTxtReplyCommentReqDto dto, final DynamicCommentCallback callback) {
        // Same response type, callback and forwarding as commentDynamic; only the endpoint and the
        // request DTO differ.
        return RetrofitHelper.createApi(BackendApi.class).replyDynamicComment(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<DynamicTxtCommentResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<DynamicTxtCommentResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((DynamicTxtCommentResDto) o);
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
    }

    /**
     * 转发动态
     */
    public Subscription forwardDynamic(final Context context, ForwardTxtReqDto dto, final DynamicCommentCallback callback) {
        // A forward is reported through the comment callback and its response type, so the caller
        // cannot tell a forward result from a comment result by type alone.
        return RetrofitHelper.createApi(BackendApi.class).forwardDynamicTxt(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<DynamicTxtCommentResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<DynamicTxtCommentResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((DynamicTxtCommentResDto) o);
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
    }

    /**
     * 删除评论回复
     */
    public Subscription deleteCommentReply(final Context context, DeleteCommentReplyReqDto dto, final OperationCallback callback) {
        // The response is read as a raw ResponseResult and its data is never looked at. Success
        // only calls onRefresh, so the caller reloads its list rather than receiving the changed
        // item.
        return RetrofitHelper.createApi(BackendApi.class).deleteCommentReply(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onRefresh();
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
    }

    /**
     * 删除动态评论
     */
    public Subscription deleteDynamic(final Context context, DynamicTxtDeleteReqDto dto, final FeedbackCallback callback) {
        // The endpoint called is deleteDynamicComment, as the doc comment says. The callback type
        // is FeedbackCallback, not OperationCallback, but the four outcomes are forwarded the same
        // way.
        return RetrofitHelper.createApi(BackendApi.class).deleteDynamicComment(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onRefresh();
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
    }

    /**
     * 动态点赞/取消点赞
     */
    public Subscription rewardDynamic(final Context context, DynamicTxtRewardReqDto dto, final FeedbackCallback callback) {
        // The subscriber flag is fixed to false here, unlike the delete calls. Success carries no
        // data, so the caller learns only that it should refresh and must get the new like state
        // from a reload.
        return RetrofitHelper.createApi(BackendApi.class).likeDynamic(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onRefresh();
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
    }

    /**
     * 评论点赞/取消点赞
     */
    public Subscription rewardDynamicComment(final Context context, DynamicTxtRewardCommentReqDto dto, final FeedbackCallback callback) {
        // Same flag, raw response and forwarding as rewardDynamic, with the comment-like endpoint
        // and its own request DTO.
        return RetrofitHelper.createApi(BackendApi.class).likeDynamicComment(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onRefresh();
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
    }

    /**
     * 评论回复点赞/取消点赞
     */
    public Subscription rewardCommentReply(final Context context, RewardCommentReplyReqDto dto, final ActionCallback callback) {
        // Reports through ActionCallback instead of FeedbackCallback. The flag is false and
        // success again maps to onRefresh with no data.
        return RetrofitHelper.createApi(BackendApi.class).likeCommentReply(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onRefresh();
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
    }

    /**
     * 保存导航标签
     */
    public Subscription recommendTags(final Context context, RecommendTagReqDto dto, final SimpleActionCallback callback) {
        // The request is sent to saveNaviTags. Because onError is mapped to onComplete just like
        // token expiry, the caller cannot tell a transport error from an expired token.
        return RetrofitHelper.createApi(BackendApi.class).saveNaviTags(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onTokenExpired();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError() {
                        callback.onComplete();
                    }
                });
    }

    /**
     * 记录药讯阅读次数
     */
    public Subscription recordMedInfoTimes(final Context context, RecordMedInfoTimesReqDto dto, final PagedActionCallback callback) {
        // Runs with the flag set to false. It is the only method in this class that turns a
        // transport error into onFailure rather than onComplete.
        return RetrofitHelper.createApi(BackendApi.class).recordMedinfoViews(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onTokenExpired();
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // Server failures keep both the message and the status code.
                        callback.onFailure(msg, code);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onComplete();
                    }

                    @Override
                    public void onError() {
                        // A transport error has no server status, so a fixed message and code -1
                        // are sent instead. Callers that branch on the code see -1 for this case.
                        callback.onFailure("网络连接失败，请稍后重试", -1);
                    }
                });
    }

    /**
     * 评论回复详情
     */
    public Subscription loadCommentReplies(final Context context, CommentReplyDetailsReqDto dto, final CommentReplyDetailsCallback callback) {
        // Loads the replies under one comment into a single CommentReplyDetailsResDto. The message
        // goes to onFailure and the status code is dropped.
        return RetrofitHelper.createApi(BackendApi.class).getCommentReplyDetails(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<CommentReplyDetailsResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<CommentReplyDetailsResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((CommentReplyDetailsResDto) o);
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
    }

    /**
     * 动态评论列表
     */
    public Subscription loadDynamicCommentList(final Context context, DynamicTxtListReqDto dto, final DynamicTxtCommentListCallback callback) {
        // Calls the same getDynamicComments endpoint as loadDynamicComments, but hands the raw
        // list to its own callback instead of wrapping it in a DynamicTxtShowBean.
        return RetrofitHelper.createApi(BackendApi.class).getDynamicComments(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<DynamicTxtCommentListResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<DynamicTxtCommentListResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<DynamicTxtCommentListResDto>) o);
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
    }

    /**
     * EDA详情
     */
    public Subscription loadEdaDetail(final Context context, EDADetailReqDto dto, final EDADetailCallback callback) {
        // Uses the EDA request and response beans from the eda package, but the forwarding is the
        // same as for the other detail loads in this class.
        return RetrofitHelper.createApi(BackendApi.class).getEdaDetail(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<EDADetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<EDADetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((EDADetailResDto) o);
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
    }

    /**
     * 功能入口药讯列表
     */
    public Subscription loadSecondFunctionDetail(final Context context, SecondFunctionBtnDetailReqDto dto, final ClassificationCallback callback) {
        // The getHomeMedinfo endpoint returns a list of InformationSingleClassificationResDto.
        // There is no onError override, so this class forwards no transport error.
        return RetrofitHelper.createApi(BackendApi.class).getHomeMedinfo(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<InformationSingleClassificationResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationSingleClassificationResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<InformationSingleClassificationResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 组件换一换
     */
    public Subscription exchangeModule(final Context context, ExchangeModuleReqDto dto, final CommonModuleListCallback callback) {
        // exchangeModule and loadModuleMore both return lists of CommonModuleResDto and keep the
        // status code, but report through different callback types: CommonModuleListCallback here
        // and CommonModuleCallback for loadModuleMore.
        return RetrofitHelper.createApi(BackendApi.class).changeHomeComponent(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<CommonModuleResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<CommonModuleResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<CommonModuleResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg, code);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 组件更多
     */
    public Subscription loadModuleMore(final Context context, ModuleMoreReqDto dto, final CommonModuleCallback callback) {
        // Loads more items for one component. The message and status code reach onFailure, and no
        // onError override exists.
        return RetrofitHelper.createApi(BackendApi.class).getMoreHomeComponents(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<CommonModuleResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<CommonModuleResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<CommonModuleResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg, code);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 全局搜索
     */
    public Subscription globalSearch(final Context context, GlobalSearchReqDto dto, final MainSearchResultCallback callback) {
        // Returns every result kind in one MainSearchResultDto, while the searchEda, searchLive,
        // searchMedicine and searchUsers methods below each fetch one kind as a list.
        return RetrofitHelper.createApi(BackendApi.class).globalSearch(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<MainSearchResultDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MainSearchResultDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((MainSearchResultDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 广告详情
     */
    public Subscription loadAdDetail(final Context context, MainAdDetailReqDto dto, final MainAdDetailCallback callback) {
        // Ad and banner detail have the same shape: one detail DTO in, one out, and onError mapped
        // to onComplete.
        return RetrofitHelper.createApi(BackendApi.class).getHomeAdDetail(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<MainAdDetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MainAdDetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((MainAdDetailResDto) o);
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
    }

    /**
     * 轮播图详情
     */
    public Subscription loadBannerDetail(final Context context, MainBannerDetailReqDto dto, final MainBannerDetailCallback callback) {
        // MainBannerDetailResDto is also the type that loadHomePageInit reads for the float ad.
        return RetrofitHelper.createApi(BackendApi.class).getHomeBannerDetail(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<MainBannerDetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MainBannerDetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((MainBannerDetailResDto) o);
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
    }

    /**
     * 新闻详情
     */
    public Subscription loadNewsDetail(final Context context, NewsDetailReqDto dto, final NewsDetailCallback callback) {
        // The request bean comes from the information package. The flag is fixed to true and
        // onError goes to onComplete.
        return RetrofitHelper.createApi(BackendApi.class).getNewsDetail(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<NewsDetailResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<NewsDetailResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((NewsDetailResDto) o);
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
    }

    /**
     * 可能感兴趣的人
     */
    public Subscription loadFollowees(final Context context, final FolloweeCallback callback) {
        // getInterestList takes only the token and returns MyFolloweeResDto. loadAttentionPage
        // fetches its interest list from getInterestUsers as RewardUser instead.
        return RetrofitHelper.createApi(BackendApi.class).getInterestList(token(context))
                .compose(RxJavaHelper.<ResponseResult<List<MyFolloweeResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MyFolloweeResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MyFolloweeResDto>) o);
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
    }

    /**
     * 热门搜索
     */
    public Subscription loadHotSearch(final Context context, final HotSearchCallback callback) {
        // Runs with the flag set to false and no onError override, so a failed load of the hot
        // tags reaches the caller only as a server failure or token expiry.
        return RetrofitHelper.createApi(BackendApi.class).getHotSearchTags(token(context))
                .compose(RxJavaHelper.<ResponseResult<List<HotSearchResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<HotSearchResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<HotSearchResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 热门搜索换一换
     */
    public Subscription loadHotSearchByPost(final Context context, final HotSearchCallback callback) {
        // Same callback and response type as loadHotSearch, with the changeHotSearchTags endpoint,
        // so the caller can replace its list with either result the same way.
        return RetrofitHelper.createApi(BackendApi.class).changeHotSearchTags(token(context))
                .compose(RxJavaHelper.<ResponseResult<List<HotSearchResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<HotSearchResDto>>>(context, false) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<HotSearchResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 随便听听
     */
    public Subscription loadListening(final Context context, ListeningDetailReqDto dto, final ClassificationListCallback callback) {
        // loadListening and loadListeningByPost send the same ListeningDetailReqDto to different
        // endpoints, getRandomListenings and changeRandomListening, and share
        // ClassificationListCallback.
        return RetrofitHelper.createApi(BackendApi.class).getRandomListenings(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<InformationSingleClassificationResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationSingleClassificationResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<InformationSingleClassificationResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 随便听听换一批
     */
    public Subscription loadListeningByPost(final Context context, ListeningDetailReqDto dto, final ClassificationListCallback callback) {
        // The flag is true here, unlike the hot search swap, and no onError override exists.
        return RetrofitHelper.createApi(BackendApi.class).changeRandomListening(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<InformationSingleClassificationResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationSingleClassificationResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<InformationSingleClassificationResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 课程详情
     */
    public Subscription loadLiveHomePage(final Context context, LiveHomePageReqDto dto, boolean showDialog, final LiveHomePageCallback callback) {
        // Takes the caller's showDialog flag and passes the status code to onFailure, so the
        // caller can react to specific codes on the course page.
        return RetrofitHelper.createApi(BackendApi.class).getLiveDetail(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<LiveHomePageResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<LiveHomePageResDto>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((LiveHomePageResDto) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg, code);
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
    }

    /**
     * 更多直播
     */
    public Subscription loadMoreAnchors(final Context context, MainMoreAnchorReqDto dto, final MainMoreAnchorCallback callback) {
        // The endpoint is getHomeLives and each item is a MainMoreAnchorResDto. onError is
        // reported as onComplete.
        return RetrofitHelper.createApi(BackendApi.class).getHomeLives(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainMoreAnchorResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainMoreAnchorResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainMoreAnchorResDto>) o);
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
    }

    /**
     * 更多头条
     */
    public Subscription loadMoreHeadlines(final Context context, MoreHeadLinesReqDto dto, final SingleClassificationCallback callback) {
        // The element type matches the headline slot that loadHomePageContent fills, so a caller
        // can append these results to the headlines it already shows.
        return RetrofitHelper.createApi(BackendApi.class).getMoreHeadlines(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<InformationSingleClassificationResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<InformationSingleClassificationResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<InformationSingleClassificationResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 更多热门主播
     */
    public Subscription loadNavFocusList(final Context context, MainMenuNavFocusListReqDto dto, final MainMenuNavFocusCallback callback) {
        // The endpoint is getHotMoreAnchors and the results arrive as MainMenuNavFocusResDto.
        // There is no onError override.
        return RetrofitHelper.createApi(BackendApi.class).getHotMoreAnchors(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainMenuNavFocusResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainMenuNavFocusResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainMenuNavFocusResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 导航标签下的课程
     */
    public Subscription loadNavOthers(final Context context, MainMenuNavOthersReqDto dto, final MainSearchLiveCallback callback) {
        // Returns MainSearchLiveResDto, the same type as searchLive, but through
        // MainSearchLiveCallback rather than MainSearchLiveListCallback.
        return RetrofitHelper.createApi(BackendApi.class).getNaviLives(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainSearchLiveResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainSearchLiveResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainSearchLiveResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 通知
     */
    public Subscription loadNotifications(final Context context, MainNotReqDto dto, boolean showDialog, final MainNotCallback callback) {
        // The caller's showDialog flag is used here, which lets a refresh and a first load of
        // notices be requested with different flags.
        return RetrofitHelper.createApi(BackendApi.class).getNotices(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainNotResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainNotResDto>>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainNotResDto>) o);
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
    }

    /**
     * 更多人气主播
     */
    public Subscription loadPopAnchors(final Context context, MainNotReqDto dto, boolean showDialog, final MainMorePopAnchorCallback callback) {
        // Reuses MainNotReqDto as its request body. Like loadNotifications, it takes the caller's
        // flag and maps onError to onComplete.
        return RetrofitHelper.createApi(BackendApi.class).getMorePopularAnchors(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainMorePopAnchorResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainMorePopAnchorResDto>>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainMorePopAnchorResDto>) o);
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
    }

    /**
     * 全部导航标签
     */
    public Subscription loadSettledTags(final Context context, final MainMenuTagListCallback callback) {
        // getAllNaviTags takes only the token. loadMenuTags calls getNaviTags instead and pairs
        // the result with the navigation list.
        return RetrofitHelper.createApi(BackendApi.class).getAllNaviTags(token(context))
                .compose(RxJavaHelper.<ResponseResult<List<MainMenuTagResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainMenuTagResDto>>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainMenuTagResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 搜索EDA
     */
    public Subscription searchEda(final Context context, MainSearchReqDto dto, boolean showDialog, final MainSearchEdaCallback callback) {
        // Each per-kind search takes the same MainSearchReqDto and the caller's flag. Only
        // searchEda, searchUsers and searchUsersByPost override onError.
        return RetrofitHelper.createApi(BackendApi.class).searchEdas(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainSearchEdaResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainSearchEdaResDto>>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainSearchEdaResDto>) o);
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
    }

    /**
     * 搜索课程
     */
    public Subscription searchLive(final Context context, MainSearchReqDto dto, boolean showDialog, final MainSearchLiveListCallback callback) {
        // No onError override here, so a transport error during a course search is not forwarded
        // to the callback by this class.
        return RetrofitHelper.createApi(BackendApi.class).searchLives(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainSearchLiveResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainSearchLiveResDto>>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainSearchLiveResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 搜索药讯
     */
    public Subscription searchMedicine(final Context context, MainSearchReqDto dto, boolean showDialog, final MainSearchMedicineCallback callback) {
        // Like searchLive, this method has no onError override. The status code is dropped on
        // failure.
        return RetrofitHelper.createApi(BackendApi.class).searchMedinfo(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainSearchMedicineResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainSearchMedicineResDto>>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainSearchMedicineResDto>) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg);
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
    public Subscription searchUsers(final Context context, MainSearchReqDto dto, boolean showDialog, final MainSearchUserCallback callback) {
        // searchUsers and searchUsersByPost differ only in the endpoint, searchUsers versus
        // searchUsersV2; both fill the same MainSearchUserCallback.
        return RetrofitHelper.createApi(BackendApi.class).searchUsers(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainSearchUserResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainSearchUserResDto>>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainSearchUserResDto>) o);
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
    }

    /**
     * 搜索用户(用户列表页)
     */
    public Subscription searchUsersByPost(final Context context, MainSearchReqDto dto, boolean showDialog, final MainSearchUserCallback callback) {
        // Calls searchUsersV2 with the same request and forwarding as searchUsers.
        return RetrofitHelper.createApi(BackendApi.class).searchUsersV2(token(context), dto)
                .compose(RxJavaHelper.<ResponseResult<List<MainSearchUserResDto>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<MainSearchUserResDto>>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((List<MainSearchUserResDto>) o);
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
    }

    /**
     * 动态详情: the post with the first page of its forwards, comments and likes.
     */
    public Subscription loadDynamicDetail(final Context context, String feedId, final DynamicTxtCallback callback) {
        // The post itself is requested with its own DTO, while the three lists share one list
        // request.
        DynamicTxtReqDto detailReq = new DynamicTxtReqDto();
        detailReq.setFeedId(feedId);
        // This one list request carries only feedId and sets no lastTime, unlike the paged methods
        // below. It is not changed after these two lines, so sharing it across three calls sends
        // identical bodies.
        DynamicTxtListReqDto listReq = new DynamicTxtListReqDto();
        listReq.setFeedId(feedId);
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // Observable.zip waits for one result from each of the four requests and calls the Func4
        // with them in the listed order. If any request errors, the zip errors and the combiner
        // never runs, which dynamicTxtSubscriber reports as onComplete.
        return Observable.zip(api.getDynamicTxt(token(context), detailReq),
                api.getDynamicForwardList(token(context), listReq),
                api.getDynamicComments(token(context), listReq),
                api.getDynamicLikes(token(context), listReq),
                new Func4<ResponseResult<AttentionSimilarToWeiboResDto>, ResponseResult<List<DynamicTxtForwardListResDto>>, ResponseResult<List<DynamicTxtCommentListResDto>>, ResponseResult<List<DynamicTxtRewardListResDto>>, ResponseResult<DynamicTxtShowBean>>() {
                    @Override
                    public ResponseResult<DynamicTxtShowBean> call(ResponseResult<AttentionSimilarToWeiboResDto> detail, ResponseResult<List<DynamicTxtForwardListResDto>> forwards, ResponseResult<List<DynamicTxtCommentListResDto>> comments, ResponseResult<List<DynamicTxtRewardListResDto>> likes) {
                        DynamicTxtShowBean bean = new DynamicTxtShowBean();
                        // All four parts are copied into the bean before combined checks their
                        // statuses, so a failed part's data is read here even when the bean will
                        // be dropped.
                        bean.setDynamicDto(detail.getData());
                        bean.setForwardListResDtos(forwards.getData());
                        bean.setCommentListResDtos(comments.getData());
                        bean.setRewardListResDtos(likes.getData());
                        // Argument order sets priority: a failed detail is reported over a failed
                        // comments list, even if the comments response arrived first.
                        return combined(bean, detail, forwards, comments, likes);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<DynamicTxtShowBean>>observeOnMainThread())
                .subscribe(dynamicTxtSubscriber(context, callback));
    }

    /**
     * 动态转发列表 (next page after lastTime, or the first page when it is null)
     */
    public Subscription loadDynamicDetailPaged(final Context context, String feedId, Long lastTime, final DynamicTxtCallback callback) {
        // Builds a fresh request per page. Example: passing the lastTime of the last shown forward
        // asks for the page after it, and null asks for the first page.
        DynamicTxtListReqDto reqDto = new DynamicTxtListReqDto();
        reqDto.setFeedId(feedId);
        reqDto.setLastTime(lastTime);
        return RetrofitHelper.createApi(BackendApi.class).getDynamicForwardList(token(context), reqDto)
                .map(new rx.functions.Func1<ResponseResult<List<DynamicTxtForwardListResDto>>, ResponseResult<DynamicTxtShowBean>>() {
                    @Override
                    public ResponseResult<DynamicTxtShowBean> call(ResponseResult<List<DynamicTxtForwardListResDto>> forwards) {
                        DynamicTxtShowBean bean = new DynamicTxtShowBean();
                        // Only the forward list is set; the bean's other lists keep whatever a new
                        // DynamicTxtShowBean holds. The caller has to merge this page into the
                        // detail it already shows.
                        bean.setForwardListResDtos(forwards.getData());
                        // With a single part, combined simply copies that part's status and
                        // message on failure, or returns this bean with status 0.
                        return combined(bean, forwards);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<DynamicTxtShowBean>>observeOnMainThread())
                .subscribe(dynamicTxtSubscriber(context, callback));
    }

    /**
     * 动态评论列表 (next page after lastTime, or the first page when it is null)
     */
    public Subscription loadDynamicComments(final Context context, String feedId, Long lastTime, final DynamicTxtCallback callback) {
        DynamicTxtListReqDto reqDto = new DynamicTxtListReqDto();
        reqDto.setFeedId(feedId);
        reqDto.setLastTime(lastTime);
        // Same endpoint as loadDynamicCommentList, but the list is wrapped in a DynamicTxtShowBean
        // so detail and paging results reach one DynamicTxtCallback.
        return RetrofitHelper.createApi(BackendApi.class).getDynamicComments(token(context), reqDto)
                .map(new rx.functions.Func1<ResponseResult<List<DynamicTxtCommentListResDto>>, ResponseResult<DynamicTxtShowBean>>() {
                    @Override
                    public ResponseResult<DynamicTxtShowBean> call(ResponseResult<List<DynamicTxtCommentListResDto>> comments) {
                        DynamicTxtShowBean bean = new DynamicTxtShowBean();
                        // Only the comment list is filled, which lets the caller tell which tab a
                        // page belongs to by which list is present.
                        bean.setCommentListResDtos(comments.getData());
                        return combined(bean, comments);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<DynamicTxtShowBean>>observeOnMainThread())
                .subscribe(dynamicTxtSubscriber(context, callback));
    }

    /**
     * 动态点赞列表 (next page after lastTime, or the first page when it is null)
     */
    public Subscription loadDynamicRewards(final Context context, String feedId, Long lastTime, final DynamicTxtCallback callback) {
        DynamicTxtListReqDto reqDto = new DynamicTxtListReqDto();
        reqDto.setFeedId(feedId);
        reqDto.setLastTime(lastTime);
        // Same paging pattern for likes: feedId plus lastTime, and one list wrapped in the shared
        // bean type.
        return RetrofitHelper.createApi(BackendApi.class).getDynamicLikes(token(context), reqDto)
                .map(new rx.functions.Func1<ResponseResult<List<DynamicTxtRewardListResDto>>, ResponseResult<DynamicTxtShowBean>>() {
                    @Override
                    public ResponseResult<DynamicTxtShowBean> call(ResponseResult<List<DynamicTxtRewardListResDto>> likes) {
                        DynamicTxtShowBean bean = new DynamicTxtShowBean();
                        // Only the like list is set here; the post and the other two lists are
                        // not.
                        bean.setRewardListResDtos(likes.getData());
                        return combined(bean, likes);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<DynamicTxtShowBean>>observeOnMainThread())
                .subscribe(dynamicTxtSubscriber(context, callback));
    }

    /**
     * Builds the subscriber used by the detail load and the three paged loads. All four report
     * through DynamicTxtCallback with the status code kept, the flag fixed to true and onError
     * mapped to onComplete. Each call gets a new instance, since one RxSubscriber serves one
     * subscription.
     */
    private RxSubscriber<ResponseResult<DynamicTxtShowBean>> dynamicTxtSubscriber(final Context context, final DynamicTxtCallback callback) {
        return new RxSubscriber<ResponseResult<DynamicTxtShowBean>>(context, true) {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess((DynamicTxtShowBean) o);
            }

            @Override
            public void onFailure(String msg, int code) {
                // Unlike most single requests, the status code is passed on with the message.
                callback.onFailure(msg, code);
            }

            @Override
            public void onTokenExpired() {
                callback.onTokenExpired();
            }

            @Override
            public void onError() {
                callback.onComplete();
            }
        };
    }

    /**
     * 关注页: the feed page after reqDto's lastTime and the users the viewer may be interested in.
     */
    public Subscription loadAttentionPage(final Context context, MoreDataReqDto reqDto, boolean showDialog, final AttentionHomePageCallback callback) {
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // getFeedList takes the caller's reqDto, which carries the paging position, while
        // getInterestUsers takes only the token. Both run at once, and the combiner waits for
        // both.
        return Observable.zip(api.getFeedList(token(context), reqDto), api.getInterestUsers(token(context)),
                new rx.functions.Func2<ResponseResult<List<AttentionSimilarToWeiboResDto>>, ResponseResult<List<RewardUser>>, ResponseResult<AttentionHomaPageShowBean>>() {
                    @Override
                    public ResponseResult<AttentionHomaPageShowBean> call(ResponseResult<List<AttentionSimilarToWeiboResDto>> feeds, ResponseResult<List<RewardUser>> interests) {
                        AttentionHomaPageShowBean bean = new AttentionHomaPageShowBean();
                        // The feed and interest lists are set together, so a failed interest
                        // request also discards a feed page that loaded.
                        bean.setDataList(feeds.getData());
                        bean.setInterestList(interests.getData());
                        return combined(bean, feeds, interests);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<AttentionHomaPageShowBean>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<AttentionHomaPageShowBean>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((AttentionHomaPageShowBean) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // The message and code come from the first failing part in the order
                        // feeds, then interests.
                        callback.onFailure(msg, code);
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
    }

    /**
     * 编辑标签: all navigation tags with the fixed (settled) navigation entries.
     */
    public Subscription loadMenuTags(final Context context, final MainMenuTagShowCallback callback) {
        // The two zipped requests feed the tag editor: the tag list and the fixed navigation
        // entries.
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // getNavi is sent a newly constructed VersionCodeReqDto, not one from the caller, so
        // nothing the caller holds affects this request.
        return Observable.zip(api.getNaviTags(token(context)), api.getNavi(token(context), new VersionCodeReqDto()),
                new rx.functions.Func2<ResponseResult<List<MainMenuTagResDto>>, ResponseResult<List<AliasDto>>, ResponseResult<MainMenuTagShowDto>>() {
                    @Override
                    public ResponseResult<MainMenuTagShowDto> call(ResponseResult<List<MainMenuTagResDto>> tags, ResponseResult<List<AliasDto>> navi) {
                        MainMenuTagShowDto showDto = new MainMenuTagShowDto();
                        showDto.setDataList(tags.getData());
                        showDto.setSettledList(navi.getData());
                        // A failure of either request discards both lists, and onFailure receives
                        // only its message.
                        return combined(showDto, tags, navi);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<MainMenuTagShowDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MainMenuTagShowDto>>(context, true) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((MainMenuTagShowDto) o);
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
    }

    /**
     * 首页初始化: page frame, banners and the float ad.
     */
    public Subscription loadHomePageInit(final Context context, boolean showDialog, VersionCodeReqDto reqDto, final HomePageInitCallback callback) {
        // No onError override here or in loadHomePageContent, so this class turns no transport
        // error of a zipped request into a callback.
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // The caller's reqDto is sent to both getHomeFrame and getFloatAd, while getHomeBanners
        // takes only the token.
        return Observable.zip(api.getHomeFrame(token(context), reqDto), api.getHomeBanners(token(context)), api.getFloatAd(token(context), reqDto),
                new Func3<ResponseResult<HomePageConstructResDto>, ResponseResult<List<MainBannerResDto>>, ResponseResult<MainBannerDetailResDto>, ResponseResult<HomePageInitBean>>() {
                    @Override
                    public ResponseResult<HomePageInitBean> call(ResponseResult<HomePageConstructResDto> frame, ResponseResult<List<MainBannerResDto>> banners, ResponseResult<MainBannerDetailResDto> floatAd) {
                        HomePageInitBean bean = new HomePageInitBean();
                        bean.setHomePageConstructResDto(frame.getData());
                        bean.setMainBannerResDtoList(banners.getData());
                        // The float ad is read as MainBannerDetailResDto, the same type
                        // loadBannerDetail returns.
                        bean.setFloatAdDto(floatAd.getData());
                        // Priority on failure runs frame, then banners, then float ad, so a failed
                        // frame is reported even if the ad also failed.
                        return combined(bean, frame, banners, floatAd);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<HomePageInitBean>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<HomePageInitBean>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((HomePageInitBean) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        callback.onFailure(msg, code);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * 首页内容: headlines, the coming live, the recommended anchors and one module list per
     * component, in the order of components (module i belongs to component i).
     */
    public Subscription loadHomePageContent(final Context context, boolean showDialog, final List<HomePageConstructComponentDto> components, final HomePageContentCallback callback) {
        BackendApi api = RetrofitHelper.createApi(BackendApi.class);
        // The casts in the combiner depend on this order: index 0 is headlines, 1 the coming live,
        // 2 the hot anchors, and component requests start at 3. Inserting a request before the
        // loop moves every index after it.
        List<Observable<? extends ResponseResult>> parts = new ArrayList<>();
        parts.add(api.getHomeHeadlines(token(context)));
        parts.add(api.getComingSoonLives(token(context)));
        parts.add(api.getHotAnchors(token(context)));
        // components must not be null. An empty list still zips the three fixed requests and gives
        // an empty module list. Example: two components give five requests, whose results args[3]
        // and args[4] become modules 0 and 1.
        for (HomePageConstructComponentDto component : components) {
            CommonModuleReqDto reqDto = new CommonModuleReqDto();
            // Each component's id and flag become the componentId and componentType of its own
            // request.
            reqDto.setComponentId(component.getId());
            reqDto.setComponentType(component.getFlag());
            parts.add(api.getHomeComponents(token(context), reqDto));
        }
        // zip over a list passes the results to FuncN as Object values in list order, not arrival
        // order. That is what keeps module k paired with component k.
        return Observable.zip(parts, new FuncN<ResponseResult<HomePageContentBean>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public ResponseResult<HomePageContentBean> call(Object... args) {
                        // A typed array is needed because combined takes ResponseResult varargs,
                        // and the array built here is passed to it directly.
                        ResponseResult[] results = new ResponseResult[args.length];
                        List<List<CommonModuleResDto>> modules = new ArrayList<>();
                        for (int i = 0; i < args.length; i++) {
                            results[i] = (ResponseResult) args[i];
                            // Skips the three fixed parts, so the module list lines up with
                            // components. A failed component still adds its data, but combined
                            // then discards the whole bean.
                            if (i >= 3) {
                                modules.add((List<CommonModuleResDto>) results[i].getData());
                            }
                        }
                        HomePageContentBean bean = new HomePageContentBean();
                        // These unchecked casts trust the fixed order above. If that order
                        // changes, the direct cast to CommonComingLiveResDto fails at once, while
                        // a wrong List cast surfaces only when an element is used.
                        bean.setHeadlineList((List<InformationSingleClassificationResDto>) results[0].getData());
                        bean.setCommonComingLiveResDto((CommonComingLiveResDto) results[1].getData());
                        bean.setCommonRecommendList((List<MainHotAnchorResDto>) results[2].getData());
                        bean.setCommonModuleResList(modules);
                        // Every part, fixed or component, can decide the page's failure; the
                        // lowest failing index supplies the status and message.
                        return combined(bean, results);
                    }
                })
                .compose(RxJavaHelper.<ResponseResult<HomePageContentBean>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<HomePageContentBean>>(context, showDialog) {
                    @Override
                    public void onSuccess(Object o) {
                        callback.onSuccess((HomePageContentBean) o);
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        // The status code is forwarded, so the caller can tell one failing
                        // component from an expired session only through onFailure's code and
                        // onTokenExpired.
                        callback.onFailure(msg, code);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
