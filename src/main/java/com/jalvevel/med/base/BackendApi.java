/*
 * Declares the app's HTTP contract with its backend as a Retrofit service interface. A Retrofit
 * instance turns each annotated method into a POST call to a relative path under v1/ or v2/,
 * resolved against that instance's base URL. Almost every method takes a session string that
 * Retrofit sends as the Cookie request header. The rest of the request is either nothing, one DTO
 * converted into the request body, or a set of multipart parts. Each call returns an rx.Observable
 * of ResponseResult, the shared wrapper the response is parsed into, typed with its payload or
 * left raw. The interface keeps no state: related calls such as order submission and order query
 * are linked only by the DTO types they share.
 */
package com.jalvevel.med.base;

import rx.Observable;

import com.jalvevel.med.eda.data.bean.BannerDetailReqDto;
import com.jalvevel.med.eda.data.bean.BannerDetailResDto;
import com.jalvevel.med.eda.data.bean.EDABannerBean;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailReqDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;
import com.jalvevel.med.eda.data.bean.EDAHotRecommBean;
import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;
import com.jalvevel.med.eda.data.bean.EDARecentUpdateResDto;
import com.jalvevel.med.eda.data.bean.RewardReqDto;
import com.jalvevel.med.information.data.bean.AddFavoriteReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.information.data.bean.HisMedInfoReqDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationDetailReqDto;
import com.jalvevel.med.information.data.bean.InformationDetailResDto;
import com.jalvevel.med.information.data.bean.InformationMainAndAdDto;
import com.jalvevel.med.information.data.bean.InformationMainReqDto;
import com.jalvevel.med.information.data.bean.InformationRewardPricesResDto;
import com.jalvevel.med.information.data.bean.InformationRewardReqDto;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.information.data.bean.LabelContentListReqDto;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.information.data.bean.NewsDetailReqDto;
import com.jalvevel.med.information.data.bean.NewsDetailResDto;
import com.jalvevel.med.information.data.bean.RecommendDetailBean;
import com.jalvevel.med.information.data.bean.RecommendListBean;
import com.jalvevel.med.information.data.bean.RecommendListReqDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.information.data.bean.RichTxtImgResDto;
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
import com.jalvevel.med.live.data.bean.QandAZoneAddQDto;
import com.jalvevel.med.live.data.bean.QuestionListResDto;
import com.jalvevel.med.live.data.bean.QuestionlistReqDto;
import com.jalvevel.med.live.data.bean.RecordDistributionReqDto;
import com.jalvevel.med.live.data.bean.UserInfoReqDto;
import com.jalvevel.med.live.data.bean.UserInfoResDto;
import com.jalvevel.med.login.data.bean.LoginReqDto;
import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.login.data.bean.LoginWechatReqDto;
import com.jalvevel.med.login.data.bean.LoginWechatResDto;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeReqDto;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeResDto;
import com.jalvevel.med.mainmenu.data.bean.AddUserTagReqDto;
import com.jalvevel.med.mainmenu.data.bean.AliasDto;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.CheckBlacklistReqDto;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsReqDto;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonComingLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleReqDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseMediaResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgResDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveResDto;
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
import com.jalvevel.med.mainmenu.data.bean.EnterLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.EnterLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.ExchangeModuleReqDto;
import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;
import com.jalvevel.med.mainmenu.data.bean.ForwardTxtReqDto;
import com.jalvevel.med.mainmenu.data.bean.GlobalSearchReqDto;
import com.jalvevel.med.mainmenu.data.bean.HisCourseReqDto;
import com.jalvevel.med.mainmenu.data.bean.HomePageConstructResDto;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.ListeningDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHistoryResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveTicketReqDto;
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
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.mainmenu.data.bean.ReportReqDto;
import com.jalvevel.med.mainmenu.data.bean.RewardCommentReplyReqDto;
import com.jalvevel.med.mainmenu.data.bean.SecondFunctionBtnDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialGuestResDto;
import com.jalvevel.med.mainmenu.data.bean.UserTrendsReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdReqDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.mainmenu.data.bean.VersionCodeReqDto;
import com.jalvevel.med.my.data.bean.AuthResDto;
import com.jalvevel.med.my.data.bean.BlackListCheckDto;
import com.jalvevel.med.my.data.bean.HomeUserLiveReqDto;
import com.jalvevel.med.my.data.bean.InformationRewardListReqDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.my.data.bean.ListeningHistoryResDto;
import com.jalvevel.med.my.data.bean.LiveReportReqDto;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;
import com.jalvevel.med.my.data.bean.MyAccountItemBean;
import com.jalvevel.med.my.data.bean.MyAlbumDetailReqDto;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;
import com.jalvevel.med.my.data.bean.MyAuthorizePersonReqDto;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;
import com.jalvevel.med.my.data.bean.MyBindWechatReqDto;
import com.jalvevel.med.my.data.bean.MyBindWechatResDto;
import com.jalvevel.med.my.data.bean.MyBlackListReqDto;
import com.jalvevel.med.my.data.bean.MyBlacklistBean;
import com.jalvevel.med.my.data.bean.MyBlacklistCheckReqDto;
import com.jalvevel.med.my.data.bean.MyCollectionBean;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.MyCollectionReqDto;
import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;
import com.jalvevel.med.my.data.bean.MyEdaHiddenStateReqDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.data.bean.MyFolloweeReqDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.data.bean.MyFootprintResDto;
import com.jalvevel.med.my.data.bean.MyInformationInPublishManagementResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.my.data.bean.MyMainReqDto;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.MyMedInfoReqDto;
import com.jalvevel.med.my.data.bean.MyModifyNumReqDto;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;
import com.jalvevel.med.my.data.bean.MyRevisePwdReqDto;
import com.jalvevel.med.my.data.bean.MySignResDto;
import com.jalvevel.med.my.data.bean.MyTraceDelReqDto;
import com.jalvevel.med.my.data.bean.MyWithdrawCashReqDto;
import com.jalvevel.med.my.data.bean.MyWithdrawCashResDto;
import com.jalvevel.med.my.data.bean.MyedaDeleteReqDto;
import com.jalvevel.med.my.data.bean.PhoneReqDto;
import com.jalvevel.med.my.data.bean.RecommendTagReqDto;
import com.jalvevel.med.my.data.bean.RecommendTagResDto;
import com.jalvevel.med.my.data.bean.ResendReportReqDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.my.data.bean.SetPwdReqDto;
import com.jalvevel.med.my.data.bean.UserFeedbackReqDto;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;
import com.jalvevel.med.my.data.bean.VersionUpdateReqDto;
import com.jalvevel.med.my.data.bean.VersionUpdateResDto;
import com.jalvevel.med.my.data.bean.WechatQueryOrderReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.register.data.bean.AnchorRecommendResDto;
import com.jalvevel.med.register.data.bean.BindPhoneNoReqDto;
import com.jalvevel.med.register.data.bean.CheckNickNameReqDto;
import com.jalvevel.med.register.data.bean.RegisterReqDto;
import com.jalvevel.med.register.data.bean.ResetPwdReqDto;
import com.jalvevel.med.register.data.bean.SubmitAnchorRecommendReqDto;
import com.jalvevel.med.register.data.bean.SubmitVerifyCodeReqDto;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface BackendApi {

    /**
     * 获取所有资讯标签
     */
    @POST("v1/tag/medinfo")
    Observable<ResponseResult<List<MedicineInfoLabelBean>>> getMedicineInfoTags(@Header("Cookie") String token);

    /**
     * 获取所有资讯打赏价格
     */
    @POST("v1/medinfo/reward")
    Observable<ResponseResult<InformationRewardPricesResDto>> getMedinfoRewardPrices(@Header("Cookie") String token);

    /**
     * 获取当前热门直播(列表)
     */
    @POST("v1/live/hot")
    Observable<ResponseResult<List<InformationDetailHisRelativeLiveResDto>>> getHotLives(@Header("Cookie") String token);

    /**
     * 获取导航标签
     */
    @POST("v1/tag/navi")
    Observable<ResponseResult<List<MainMenuTagResDto>>> getNaviTags(@Header("Cookie") String token);


    /**
     * 获取直播分享背景图片
     */
    @POST("v1/live/share/background")
    Observable<ResponseResult<CourseShareBgResDto>> getLiveShareBackground(@Header("Cookie") String token);

    @POST("v1/interest/list")
    Observable<ResponseResult<List<MyFolloweeResDto>>> getInterestList(@Header("Cookie") String token);

    /**
     * Parses into the same MainMenuTagResDto element type as getNaviTags and as addNaviTag's
     * single result, so tags from these three calls are interchangeable at the type level.
     */
    @POST("v1/tag/navi/all")
    Observable<ResponseResult<List<MainMenuTagResDto>>> getAllNaviTags(@Header("Cookie") String token);

    /**
     * 获取当前打赏用户(列表)
     */
    @POST("v1/interest")
    Observable<ResponseResult<List<RewardUser>>> getInterestUsers(@Header("Cookie") String token);

    @POST("v2/register")
    Observable<ResponseResult<LoginResDto>> registerV2(@Body BindPhoneNoReqDto request);

    @POST("v1/getRegVerifyCode")
    Observable<ResponseResult> requestRegVerifyCode(@Body VerifyCodeReqDto request);

    /**
     * Header-only call returning the banner list; the detail for one banner comes from the next
     * method, whose body is a BannerDetailReqDto.
     */
    @POST("v1/getEDABanner")
    Observable<ResponseResult<List<EDABannerBean>>> getEdaBanners(@Header("Cookie") String token);

    @POST("v1/getEDABannerDetail")
    Observable<ResponseResult<BannerDetailResDto>> getEdaBannerDetail(@Header("Cookie") String token, @Body BannerDetailReqDto request);

    /**
     * The plain and hot detail calls use separate request and response DTOs, so their results
     * cannot be handled as one type.
     */
    @POST("v1/getEDADetail")
    Observable<ResponseResult<EDADetailResDto>> getEdaDetail(@Header("Cookie") String token, @Body EDADetailReqDto request);

    @POST("v1/getHotEDADetail")
    Observable<ResponseResult<EDAHotDetailResDto>> getHotEdaDetail(@Header("Cookie") String token, @Body EDAHotDetailReqDto request);

    /**
     * Posts to v2/reward/order with a RewardReqDto, while submitRewardOrder posts to
     * v1/reward/order with an InformationRewardReqDto. Both parse into WechatSubmitOrderResDto,
     * the result type shared by all five order-submitting methods here. queryReward on
     * v1/reward/query takes the shared WechatQueryOrderReqDto.
     */
    @POST("v2/reward/order")
    Observable<ResponseResult<WechatSubmitOrderResDto>> submitRewardOrderV2(@Header("Cookie") String token, @Body RewardReqDto request);

    /**
     * Returns a raw ResponseResult, so success is read from the wrapper alone. Its counterpart
     * deleteFavorite uses MyCollectionDelReqDto, a different body type.
     */
    @POST("v1/addFavorite")
    Observable<ResponseResult> addFavorite(@Header("Cookie") String token, @Body AddFavoriteReqDto request);

    @POST("v1/changeFollower")
    Observable<ResponseResult<ChangeFollowerResDto>> changeFollower(@Header("Cookie") String token, @Body ChangeFollowerReqDto request);

    /**
     * GetMoreSubjectLiveReqDto is the body for six methods in this interface: this one,
     * getMoreHotEdas, getUserLatestEdas, getOfficialLatestEdas, getPastGuests and getInviteLives.
     * A field change in that DTO therefore alters all six requests.
     */
    @POST("v1/getMoreSubjectLive")
    Observable<ResponseResult<List<RecommendDetailBean>>> getMoreSubjectLives(@Header("Cookie") String token, @Body GetMoreSubjectLiveReqDto body);

    /**
     * Parses into the same element type as getMyMedinfo, so both lists carry the same fields.
     */
    @POST("v1/medinfo/his")
    Observable<ResponseResult<List<InformationDetailHisRelativeInfoResDto>>> getMedinfoHistory(@Header("Cookie") String token, @Body HisMedInfoReqDto request);

    @POST("v1/medinfo/detail")
    Observable<ResponseResult<InformationDetailResDto>> getMedinfoDetail(@Header("Cookie") String token, @Body InformationDetailReqDto request);

    /**
     * Unlike the other medinfo list calls, this returns one InformationMainAndAdDto object rather
     * than a List.
     */
    @POST("v1/medinfo/recommend")
    Observable<ResponseResult<InformationMainAndAdDto>> getRecommendedMedinfo(@Header("Cookie") String token, @Body InformationMainReqDto request);

    @POST("v1/reward/order")
    Observable<ResponseResult<WechatSubmitOrderResDto>> submitRewardOrder(@Header("Cookie") String token, @Body InformationRewardReqDto request);

    /**
     * InformationSingleClassificationResDto is the element type for six list calls: this one,
     * getRandomListenings, getMoreHeadlines, getHomeMedinfo, changeRandomListening and
     * getHomeHeadlines. Changing that DTO affects the parsing of all of them.
     */
    @POST("v1/medinfo/list")
    Observable<ResponseResult<List<InformationSingleClassificationResDto>>> getMedinfoList(@Header("Cookie") String token, @Body LabelContentListReqDto request);

    @POST("v1/getNewsDetail")
    Observable<ResponseResult<NewsDetailResDto>> getNewsDetail(@Header("Cookie") String token, @Body NewsDetailReqDto request);

    @POST("v1/found/subject/live")
    Observable<ResponseResult<List<RecommendListBean>>> getSubjectLiveRecommendations(@Header("Cookie") String token, @Body RecommendListReqDto body);

    /**
     * DelQuestionReqDto is also the body of replyLiveQuestion, so deleting and replying send the
     * same request shape to different paths. Only this call parses a typed DelQuestionResDto; the
     * reply call returns a raw wrapper.
     */
    @POST("v1/live/question/del")
    Observable<ResponseResult<DelQuestionResDto>> deleteLiveQuestion(@Header("Cookie") String token, @Body DelQuestionReqDto request);

    /**
     * DeleteGuestReqDto is also the body of inviteLiveGuest, so removing and adding a guest differ
     * only in path. Both return a raw ResponseResult.
     */
    @POST("v1/live/invite/del")
    Observable<ResponseResult> deleteLiveInvite(@Header("Cookie") String token, @Body DeleteGuestReqDto request);

    /**
     * Speaker and listener chat share EndedLiveRoomReqDto and the EndedLiveRoomResBean element
     * type; only the path selects which side's messages come back.
     */
    @POST("v1/live/chat/speaker")
    Observable<ResponseResult<List<EndedLiveRoomResBean>>> getLiveSpeakerChat(@Header("Cookie") String token, @Body EndedLiveRoomReqDto request);

    /**
     * LiveEndedReqDto is also the body of getLivePpts, so the same request object can drive both
     * calls.
     */
    @POST("v1/live/finish")
    Observable<ResponseResult<LiveEndedResDto>> finishLive(@Header("Cookie") String token, @Body LiveEndedReqDto request);

    /**
     * Returns a raw wrapper. Slides are added through the multipart uploadLivePpt and listed
     * through getLivePpts, and both of those parse into List<PPTResDto>.
     */
    @POST("v1/live/ppt/del")
    Observable<ResponseResult> deleteLivePpt(@Header("Cookie") String token, @Body PPTDelReqDto request);

    @POST("v1/live/question/add")
    Observable<ResponseResult> addLiveQuestion(@Header("Cookie") String token, @Body QandAZoneAddQDto request);

    /**
     * Returns one QuestionListResDto object rather than a List. Questions are added through
     * addLiveQuestion, which takes a different body type, QandAZoneAddQDto.
     */
    @POST("v1/live/question/list")
    Observable<ResponseResult<QuestionListResDto>> getLiveQuestionList(@Header("Cookie") String token, @Body QuestionlistReqDto request);

    @POST("v1/live/sale/record")
    Observable<ResponseResult> recordLiveSale(@Header("Cookie") String token, @Body RecordDistributionReqDto request);

    /**
     * One UserInfoReqDto yields a List of UserInfoResDto, so callers must handle zero, one or
     * several entries rather than assume a single user.
     */
    @POST("v1/user")
    Observable<ResponseResult<List<UserInfoResDto>>> getUserInfos(@Header("Cookie") String token, @Body UserInfoReqDto requestDto);

    /**
     * Sends the Cookie header even for login. Retrofit leaves a header out when its value is null,
     * so a caller with no session yet can pass null here rather than an empty string.
     */
    @POST("v1/loginNormal")
    Observable<ResponseResult<LoginResDto>> loginNormal(@Header("Cookie") String token, @Body LoginReqDto request);

    /**
     * Parses into its own LoginWechatResDto, not the LoginResDto used by password login and
     * registration.
     */
    @POST("v1/loginWeixin")
    Observable<ResponseResult<LoginWechatResDto>> loginWechat(@Header("Cookie") String token, @Body LoginWechatReqDto request);

    /**
     * Also has its own result type, LoginWithVerifyCodeResDto. The code it sends is obtained
     * beforehand through requestLoginCode, which needs no session header.
     */
    @POST("v1/loginCaptcha")
    Observable<ResponseResult<LoginWithVerifyCodeResDto>> loginWithVerifyCode(@Header("Cookie") String token, @Body LoginWithVerifyCodeReqDto request);

    /**
     * Returns the single MainMenuTagResDto the server created, so callers can add it to a list
     * from getNaviTags without re-fetching.
     */
    @POST("v1/tag/navi/add")
    Observable<ResponseResult<MainMenuTagResDto>> addNaviTag(@Header("Cookie") String token, @Body AddUserTagReqDto request);

    /**
     * Posts to the same path as checkBlacklistOwn, but with a CheckBlacklistReqDto body instead of
     * a MyBlacklistCheckReqDto. Whichever fields each DTO serializes are what the server receives,
     * so the two calls are not interchangeable. Both return raw wrappers.
     */
    @POST("v1/checkBlackList")
    Observable<ResponseResult> checkBlacklist(@Header("Cookie") String token, @Body CheckBlacklistReqDto request);

    @POST("v1/feed/comment/reply/list")
    Observable<ResponseResult<CommentReplyDetailsResDto>> getCommentReplyDetails(@Header("Cookie") String token, @Body CommentReplyDetailsReqDto request);

    /**
     * The three home-component calls (this, changeHomeComponent and getMoreHomeComponents) all
     * parse into List<CommonModuleResDto>, so one rendering path can consume any of them.
     */
    @POST("v1/home/component")
    Observable<ResponseResult<List<CommonModuleResDto>>> getHomeComponents(@Header("Cookie") String token, @Body CommonModuleReqDto request);

    @POST("v1/feed/comment/reply/remove")
    Observable<ResponseResult> deleteCommentReply(@Header("Cookie") String token, @Body DeleteCommentReplyReqDto request);

    /**
     * Adding a comment, replying to one and forwarding a post all parse into
     * DynamicTxtCommentResDto, which lets their results share handling code.
     */
    @POST("v1/feed/comment")
    Observable<ResponseResult<DynamicTxtCommentResDto>> addDynamicComment(@Header("Cookie") String token, @Body DynamicTxtCommentReqDto request);

    @POST("v1/feed/comment/remove")
    Observable<ResponseResult> deleteDynamicComment(@Header("Cookie") String token, @Body DynamicTxtDeleteReqDto request);



    /**
     * DynamicTxtListReqDto is the body for the forward, comment and like lists of a post, and each
     * parses into its own element type.
     */
    @POST("v1/feed/relay/list")
    Observable<ResponseResult<List<DynamicTxtForwardListResDto>>> getDynamicForwardList(@Header("Cookie") String token, @Body DynamicTxtListReqDto request);


    @POST("v1/feed/comment/reply")
    Observable<ResponseResult<DynamicTxtCommentResDto>> replyDynamicComment(@Header("Cookie") String token, @Body DynamicTxtReplyCommentReqDto request);

    /**
     * Fetches one post as AttentionSimilarToWeiboResDto; getFeedList parses a List of the same
     * type, so single and feed views share one model.
     */
    @POST("v1/feed")
    Observable<ResponseResult<AttentionSimilarToWeiboResDto>> getDynamicTxt(@Header("Cookie") String token, @Body DynamicTxtReqDto body);

    /**
     * The like calls for a comment, a post and a comment reply each take their own DTO and return
     * raw wrappers carrying no typed payload.
     */
    @POST("v1/feed/like/comment")
    Observable<ResponseResult> likeDynamicComment(@Header("Cookie") String token, @Body DynamicTxtRewardCommentReqDto request);

    @POST("v1/feed/like")
    Observable<ResponseResult> likeDynamic(@Header("Cookie") String token, @Body DynamicTxtRewardReqDto request);

    @POST("v1/live/enter")
    Observable<ResponseResult<EnterLiveResDto>> enterLive(@Header("Cookie") String token, @Body EnterLiveReqDto requestDto);

    @POST("v1/home/component/change")
    Observable<ResponseResult<List<CommonModuleResDto>>> changeHomeComponent(@Header("Cookie") String token, @Body ExchangeModuleReqDto request);

    @POST("v1/feed/relay")
    Observable<ResponseResult<DynamicTxtCommentResDto>> forwardDynamicTxt(@Header("Cookie") String token, @Body ForwardTxtReqDto body);

    /**
     * Posts to v2/search and returns one aggregated MainSearchResultDto. The per-type searches
     * (users, user2, lives, medinfo, EDA) instead take the same MainSearchReqDto and return typed
     * lists.
     */
    @POST("v2/search")
    Observable<ResponseResult<MainSearchResultDto>> globalSearch(@Header("Cookie") String token, @Body GlobalSearchReqDto body);

    /**
     * Shares its element type with getHotLives, so history and hot lists parse into the same live
     * model.
     */
    @POST("v1/live/his")
    Observable<ResponseResult<List<InformationDetailHisRelativeLiveResDto>>> getLiveHistory(@Header("Cookie") String token, @Body HisCourseReqDto request);

    @POST("v1/listen/random")
    Observable<ResponseResult<List<InformationSingleClassificationResDto>>> getRandomListenings(@Header("Cookie") String token, @Body ListeningDetailReqDto request);

    /**
     * LiveHomePageReqDto is also the body of getLiveMedia, so the detail and media of one live can
     * be requested with the same object.
     */
    @POST("v1/live/detail")
    Observable<ResponseResult<LiveHomePageResDto>> getLiveDetail(@Header("Cookie") String token, @Body LiveHomePageReqDto request);

    /**
     * LiveRoomReqDto is also the body of getLiveInviteList and getLiveRewardUsers; this call
     * parses into List<LiveRoomSignUpNumResDto>.
     */
    @POST("v1/live/join")
    Observable<ResponseResult<List<LiveRoomSignUpNumResDto>>> joinLive(@Header("Cookie") String token, @Body LiveRoomReqDto request);

    /**
     * Returns WechatSubmitOrderResDto like the other order submissions. The matching query,
     * queryLiveOrder, takes WechatQueryOrderReqDto and returns a raw wrapper.
     */
    @POST("v1/live/order")
    Observable<ResponseResult<WechatSubmitOrderResDto>> submitLiveOrder(@Header("Cookie") String token, @Body LiveTicketReqDto request);

    @POST("v1/home/ad/detail")
    Observable<ResponseResult<MainAdDetailResDto>> getHomeAdDetail(@Header("Cookie") String token, @Body MainAdDetailReqDto request);

    /**
     * Banner detail and getFloatAd both parse into MainBannerDetailResDto, though the float ad
     * call takes a VersionCodeReqDto body.
     */
    @POST("v1/home/banner/detail")
    Observable<ResponseResult<MainBannerDetailResDto>> getHomeBannerDetail(@Header("Cookie") String token, @Body MainBannerDetailReqDto request);

    @POST("v1/home/hot/more")
    Observable<ResponseResult<List<MainMenuNavFocusResDto>>> getHotMoreAnchors(@Header("Cookie") String token, @Body MainMenuNavFocusListReqDto body);

    /**
     * Parses into MainSearchLiveResDto, the same element type as searchLives, so navigation lives
     * and search results use one model.
     */
    @POST("v1/navi/live")
    Observable<ResponseResult<List<MainSearchLiveResDto>>> getNaviLives(@Header("Cookie") String token, @Body MainMenuNavOthersReqDto body);

    @POST("v1/home/live")
    Observable<ResponseResult<List<MainMoreAnchorResDto>>> getHomeLives(@Header("Cookie") String token, @Body MainMoreAnchorReqDto request);

    /**
     * MainNotReqDto is also the body of getMorePopularAnchors, even though that call returns an
     * unrelated element type.
     */
    @POST("v1/notice")
    Observable<ResponseResult<List<MainNotResDto>>> getNotices(@Header("Cookie") String token, @Body MainNotReqDto request);

    @POST("v1/search/user")
    Observable<ResponseResult<List<MainSearchUserResDto>>> searchUsers(@Header("Cookie") String token, @Body MainSearchReqDto body);

    @POST("v1/home/component/more")
    Observable<ResponseResult<List<CommonModuleResDto>>> getMoreHomeComponents(@Header("Cookie") String token, @Body ModuleMoreReqDto request);

    @POST("v1/feed/list")
    Observable<ResponseResult<List<AttentionSimilarToWeiboResDto>>> getFeedList(@Header("Cookie") String token, @Body MoreDataReqDto body);

    @POST("v1/home/toutiao/more")
    Observable<ResponseResult<List<InformationSingleClassificationResDto>>> getMoreHeadlines(@Header("Cookie") String token, @Body MoreHeadLinesReqDto request);

    /**
     * Fire-and-record call with a raw wrapper; no typed payload is expected back.
     */
    @POST("v1/medinfo/inc")
    Observable<ResponseResult> recordMedinfoViews(@Header("Cookie") String token, @Body RecordMedInfoTimesReqDto request);

    @POST("v1/tipOff")
    Observable<ResponseResult> reportContent(@Header("Cookie") String token, @Body ReportReqDto request);

    @POST("v1/feed/like/comment/reply")
    Observable<ResponseResult> likeCommentReply(@Header("Cookie") String token, @Body RewardCommentReplyReqDto request);

    @POST("v1/home/medinfo")
    Observable<ResponseResult<List<InformationSingleClassificationResDto>>> getHomeMedinfo(@Header("Cookie") String token, @Body SecondFunctionBtnDetailReqDto request);

    @POST("v1/m/feed/event")
    Observable<ResponseResult<List<UserTrendsResDto>>> getUserTrends(@Header("Cookie") String token, @Body UserTrendsReqDto request);

    /**
     * Shares VerifyLivePwdResDto with validateIdCard, so both checks can be read the same way;
     * this one sends the password in its body, while the other sends no body.
     */
    @POST("v1/live/password/valid")
    Observable<ResponseResult<VerifyLivePwdResDto>> verifyLivePassword(@Header("Cookie") String token, @Body VerifyLivePwdReqDto request);

    /**
     * VersionCodeReqDto is the body for three methods: this, getFloatAd and getNavi.
     */
    @POST("v1/frame")
    Observable<ResponseResult<HomePageConstructResDto>> getHomeFrame(@Header("Cookie") String Cookie, @Body VersionCodeReqDto request);

    /**
     * A third blacklist check, on v1/m/black with a BlackListCheckDto; unlike the other two, it
     * does not post to v1/checkBlackList.
     */
    @POST("v1/m/black")
    Observable<ResponseResult> checkBlackListMine(@Header("Cookie") String token, @Body BlackListCheckDto request);

    @POST("v1/m/live")
    Observable<ResponseResult<List<LiveHistoryResDto>>> getUserLives(@Header("Cookie") String token, @Body HomeUserLiveReqDto request);

    @POST("v1/medinfo/reward/users")
    Observable<ResponseResult<List<InformationRewardListResDto>>> getMedinfoRewardUsers(@Header("Cookie") String token, @Body InformationRewardListReqDto request);

    /**
     * LiveReportReqDto is also the body of getLiveReportList. The report order's state is read
     * through queryLiveReport, which takes WechatQueryOrderReqDto.
     */
    @POST("v1/m/live/report/order")
    Observable<ResponseResult<WechatSubmitOrderResDto>> submitLiveReportOrder(@Header("Cookie") String Cookie, @Body LiveReportReqDto body);

    @POST("v1/album/detail")
    Observable<ResponseResult<List<MyAlbumDetailResDto>>> getAlbumDetail(@Header("Cookie") String token, @Body MyAlbumDetailReqDto request);

    @POST("v1/authorizePerson")
    Observable<ResponseResult<AuthResDto>> authorizePerson(@Header("Cookie") String token, @Body MyAuthorizePersonReqDto request);

    @POST("v1/m/live/wechat")
    Observable<ResponseResult<MyBindWechatResDto>> bindWechat(@Header("Cookie") String token, @Body MyBindWechatReqDto request);

    @POST("v1/getBlackList")
    Observable<ResponseResult<List<MyBlacklistBean>>> getBlacklist(@Header("Cookie") String token, @Body MyBlackListReqDto request);

    /**
     * Same path as checkBlacklist, differing only in body type; see that method before changing
     * either DTO.
     */
    @POST("v1/checkBlackList")
    Observable<ResponseResult> checkBlacklistOwn(@Header("Cookie") String token, @Body MyBlacklistCheckReqDto request);

    @POST("v1/deleteFavorite")
    Observable<ResponseResult> deleteFavorite(@Header("Cookie") String token, @Body MyCollectionDelReqDto request);

    @POST("v1/getFavoritesList")
    Observable<ResponseResult<List<MyCollectionBean>>> getFavorites(@Header("Cookie") String token, @Body MyCollectionReqDto body);

    @POST("v1/changeEDAPublicity")
    Observable<ResponseResult> changeEdaVisibility(@Header("Cookie") String token, @Body MyEdaHiddenStateReqDto request);

    /**
     * Followees and followers share MyFolloweeReqDto and the MyFolloweeResDto element type, so one
     * list model serves both directions.
     */
    @POST("v1/getFolloweesList")
    Observable<ResponseResult<List<MyFolloweeResDto>>> getFollowees(@Header("Cookie") String Cookie, @Body MyFolloweeReqDto body);

    /**
     * MyLiveManageListReqDto is the body for six methods: this one, getLiveSales,
     * getWalletDetails, getMySales, getPurchases and getListeningHistory.
     */
    @POST("v1/m/live/close")
    Observable<ResponseResult<List<MyLiveManageItemResDto>>> getClosedLives(@Header("Cookie") String token, @Body MyLiveManageListReqDto request);

    /**
     * Takes a MyMainReqDto body and parses into MyMainResDto. getMyProfile on v1/m sends no body
     * and parses into MyProfileResDto.
     */
    @POST("v1/getMineInfo")
    Observable<ResponseResult<MyMainResDto>> getMineInfo(@Header("Cookie") String token, @Body MyMainReqDto requestDto);

    @POST("v1/m/medinfo/all")
    Observable<ResponseResult<List<MyInformationInPublishManagementResDto>>> getAllMedinfoManage(@Header("Cookie") String token, @Body MyMedInfoReqDto requestDto);

    /**
     * The verification code for the new number is requested through requestModifyMobileCode, which
     * takes a PhoneReqDto and, unlike the login and register code calls, sends the Cookie header.
     */
    @POST("v1/modifyMobileNum")
    Observable<ResponseResult> modifyMobileNum(@Header("Cookie") String token, @Body MyModifyNumReqDto request);

    @POST("v1/modifyPasswd")
    Observable<ResponseResult> modifyPassword(@Header("Cookie") String token, @Body MyRevisePwdReqDto request);

    @POST("v1/deleteMyTrace")
    Observable<ResponseResult> deleteTrace(@Header("Cookie") String token, @Body MyTraceDelReqDto request);

    /**
     * Returns a typed MyWithdrawCashResDto, unlike cashDeposit, which sends no body and returns a
     * raw wrapper.
     */
    @POST("v1/m/wallet/cash")
    Observable<ResponseResult<MyWithdrawCashResDto>> withdrawCash(@Header("Cookie") String Cookie, @Body MyWithdrawCashReqDto body);

    @POST("v1/deleteListedEDA")
    Observable<ResponseResult> deleteListedEda(@Header("Cookie") String token, @Body MyedaDeleteReqDto request);

    @POST("v1/getModifyMobileNumVerifyCode")
    Observable<ResponseResult> requestModifyMobileCode(@Header("Cookie") String token, @Body PhoneReqDto request);

    /**
     * RecommendTagReqDto is also the body of changeRegisterTags. This call returns a raw wrapper,
     * while that one returns a new List<RecommendTagResDto>.
     */
    @POST("v1/tag/navi/save")
    Observable<ResponseResult> saveNaviTags(@Header("Cookie") String token, @Body RecommendTagReqDto request);
    @POST("v1/m/live/report/send")
    Observable<ResponseResult> resendLiveReport(@Header("Cookie") String token, @Body ResendReportReqDto body);

    /**
     * SelfHomeListReqDto is the body for five methods: this, getMyMedinfo, getMyLivesV2,
     * getMyReleasedLives and getMyAlbums.
     */
    @POST("v1/getEDAList")
    Observable<ResponseResult<List<MyEdaListResDto>>> getEdaList(@Header("Cookie") String Cookie, @Body SelfHomeListReqDto body);

    @POST("v1/m/password")
    Observable<ResponseResult> setPassword(@Header("Cookie") String token, @Body SetPwdReqDto request);

    @POST("v1/sendFeedback")
    Observable<ResponseResult> sendFeedback(@Header("Cookie") String token, @Body UserFeedbackReqDto request);

    @POST("v1/apk/latest")
    Observable<ResponseResult<VersionUpdateResDto>> getLatestApk(@Header("Cookie") String Cookie, @Body VersionUpdateReqDto body);

    /**
     * Pairs by type with submitDepositOrder, which sends no body and returns
     * WechatSubmitOrderResDto; the query takes the shared WechatQueryOrderReqDto.
     */
    @POST("v1/m/live/deposit/query")
    Observable<ResponseResult> queryDepositOrder(@Header("Cookie") String Cookie, @Body WechatQueryOrderReqDto body);

    @POST("v1/checkNickname")
    Observable<ResponseResult> checkNickname(@Header("Cookie") String token, @Body CheckNickNameReqDto request);

    /**
     * Same result type as registerV2, but this version sends the Cookie header and a
     * RegisterReqDto body on v1/register.
     */
    @POST("v1/register")
    Observable<ResponseResult<LoginResDto>> register(@Header("Cookie") String token, @Body RegisterReqDto request);

    @POST("v1/resetPasswd")
    Observable<ResponseResult> resetPassword(@Header("Cookie") String token, @Body ResetPwdReqDto request);

    /**
     * Submits choices from getAnchorRecommendations with a raw wrapper in return; the two calls
     * share no DTO.
     */
    @POST("v1/home/recommend/focus")
    Observable<ResponseResult> submitAnchorRecommend(@Header("Cookie") String token, @Body SubmitAnchorRecommendReqDto body);

    @POST("v1/submitVerifyCode")
    Observable<ResponseResult> submitVerifyCode(@Header("Cookie") String token, @Body SubmitVerifyCodeReqDto request);
    
    @Multipart
    @POST("v2/live/modify")
    Observable<ResponseResult<CreateLiveResDto>> modifyLive(@Header("Cookie") String token, @Part("liveId") Long liveId, @Part("name") String name, @Part("tagIds") Long[] tagIds, @Part("tagIdsJk") 
        Long[] tagIdsJk, @Part("startTime") Long startTime, @Part("albumId") Long albumId, @Part("price") Double price, @Part("scale") Integer scale, @Part("password") String password, @Part("remark") String remark, @Part("outline") String[] outline, @Part("fileIds") String[] fileIds, @PartMap Map<String, RequestBody> map);

    /**
     * Only liveId and the map are sent. The parsed List<PPTResDto> matches getLivePpts, so the
     * uploaded slides can be merged into that list.
     */
    @Multipart
    @POST("v1/live/ppt/upload")
    Observable<ResponseResult<List<PPTResDto>>> uploadLivePpt(@Header("Cookie") String token, @Part("liveId") Long liveId, @PartMap Map<String, RequestBody> map);

    /**
     * A null name or albumId is left out by Retrofit, not sent as an empty value; the map carries
     * any file parts.
     */
    @Multipart
    @POST("v1/m/album/modify")
    Observable<ResponseResult> modifyAlbum(@Header("Cookie") String token, @Part("name") String name, @Part("albumId") Long albumId, @PartMap Map<String, RequestBody> map);

    /**
     * sex is a boxed Integer, so null means no sex part is sent at all, whereas 0 sends a part
     * with the converted value 0.
     */
    @Multipart
    @POST("v1/savePersonalInfo")
    Observable<ResponseResult> savePersonalInfo(@Header("Cookie") String Cookie, @Part("nickname") String nickname, @Part("duty") String duty, @Part("remark") String remark, @Part("enterpriseName") String enterpriseName, @Part("sex") Integer sex, @PartMap Map<String, RequestBody> map);

    /**
     * Compared with authorizeOrganization, this adds a license part; both return AuthResDto.
     */
    @Multipart
    @POST("v1/authorizeEnterprise")
    Observable<ResponseResult<AuthResDto>> authorizeEnterprise(@Header("Cookie") String Cookie, @Part("name") String name, @Part("legal") String legal, @Part("license") String license, @PartMap Map<String, RequestBody> map);

    @Multipart
    @POST("v1/authorizeOrgnization")
    Observable<ResponseResult<AuthResDto>> authorizeOrganization(@Header("Cookie") String token, @Part("name") String name, @Part("legal") String legal, @PartMap Map<String, RequestBody> map);

    /**
     * hidden is a primitive int, so it can never be null and its part is always sent, including
     * the value 0. Unlike createMedinfo, this call returns a raw wrapper.
     */
    @Multipart
    @POST("v1/eda/create")
    Observable<ResponseResult> createEda(@Header("Cookie") String Cookie, @Part("title") String title, @Part("tagIds") Long[] tagIds, @Part("hidden") int hidden, @Part("music") String music, @PartMap Map<String, RequestBody> map);

    /**
     * Returns CreateLiveResDto, the same type as modifyLive; tagIds and tagIdsJk each expand into
     * one part per array element.
     */
    @Multipart
    @POST("v1/medinfo/create")
    Observable<ResponseResult<CreateLiveResDto>> createMedinfo(@Header("Cookie") String token, @Part("title") String title, @Part("tagIds") Long[] tagIds, @Part("tagIdsJk") Long[] tagIdsJk, @Part("content") String content, @Part("url") String url, @PartMap Map<String, RequestBody> map);

    /**
     * The map is the only source of parts. If it is empty, the multipart body has no parts, and
     * building that body fails with an exception, not an empty upload. The same holds for
     * uploadRichText.
     */
    @Multipart
    @POST("v1/uploadMineBackground")
    Observable<ResponseResult> uploadMineBackground(@Header("Cookie") String Cookie, @PartMap Map<String, RequestBody> map);

    /**
     * Sends no session header, like the other verification code requests.
     */
    @POST("v1/getPasswdVerifyCode")
    Observable<ResponseResult> requestPasswordCode(@Body VerifyCodeReqDto request);

    @POST("v1/getHotEDA")
    Observable<ResponseResult<List<EDAHotRecommBean>>> getHotEdas(@Header("Cookie") String Cookie);

    /**
     * Parses into EDAHotMoreBean, while getHotEdas parses into EDAHotRecommBean, so the first page
     * and later pages use different models.
     */
    @POST("v1/getMoreHotEDA")
    Observable<ResponseResult<List<EDAHotMoreBean>>> getMoreHotEdas(@Header("Cookie") String Cookie, @Body GetMoreSubjectLiveReqDto requestDto);

    @POST("v1/live/question/reply")
    Observable<ResponseResult> replyLiveQuestion(@Header("Cookie") String token, @Body DelQuestionReqDto request);

    @POST("v1/live/invite")
    Observable<ResponseResult> inviteLiveGuest(@Header("Cookie") String token, @Body DeleteGuestReqDto request);

    @POST("v1/live/chat/listener")
    Observable<ResponseResult<List<EndedLiveRoomResBean>>> getLiveListenerChat(@Header("Cookie") String token, @Body EndedLiveRoomReqDto request);

    @POST("v1/live/ppt")
    Observable<ResponseResult<List<PPTResDto>>> getLivePpts(@Header("Cookie") String token, @Body LiveEndedReqDto request);

    @POST("v1/feed/comment/list")
    Observable<ResponseResult<List<DynamicTxtCommentListResDto>>> getDynamicComments(@Header("Cookie") String token, @Body DynamicTxtListReqDto request);

    /**
     * Same body and element type as getRandomListenings, so a refreshed list can replace the first
     * one directly.
     */
    @POST("v1/listen/random/change")
    Observable<ResponseResult<List<InformationSingleClassificationResDto>>> changeRandomListening(@Header("Cookie") String token, @Body ListeningDetailReqDto request);

    @POST("v1/live/media")
    Observable<ResponseResult<List<CourseMediaResDto>>> getLiveMedia(@Header("Cookie") String token, @Body LiveHomePageReqDto request);

    /**
     * Lists invited guests; guests are added and removed through inviteLiveGuest and
     * deleteLiveInvite, which share DeleteGuestReqDto.
     */
    @POST("v1/live/invite/list")
    Observable<ResponseResult<List<InviteListResDto>>> getLiveInviteList(@Header("Cookie") String token, @Body LiveRoomReqDto request);

    @POST("v1/home/popular/more")
    Observable<ResponseResult<List<MainMorePopAnchorResDto>>> getMorePopularAnchors(@Header("Cookie") String token, @Body MainNotReqDto request);

    /**
     * Uses the user search DTOs (MainSearchReqDto in, MainSearchUserResDto out) but on the live
     * invite path.
     */
    @POST("v1/live/invite/users")
    Observable<ResponseResult<List<MainSearchUserResDto>>> searchInviteUsers(@Header("Cookie") String token, @Body MainSearchReqDto request);

    @POST("v1/home/ad/float")
    Observable<ResponseResult<MainBannerDetailResDto>> getFloatAd(@Header("Cookie") String token, @Body VersionCodeReqDto request);

    @POST("v1/m/live/report/list")
    Observable<ResponseResult<List<MonthlyReportHistoryResDto>>> getLiveReportList(@Header("Cookie") String Cookie, @Body LiveReportReqDto body);

    @POST("v1/getFollowersList")
    Observable<ResponseResult<List<MyFolloweeResDto>>> getFollowers(@Header("Cookie") String token, @Body MyFolloweeReqDto request);

    /**
     * Parses into MyDistributionDetailResDto, while getMySales on v1/m/sale parses into
     * MyDistributionItemBean, though both take MyLiveManageListReqDto.
     */
    @POST("v1/m/live/sale")
    Observable<ResponseResult<List<MyDistributionDetailResDto>>> getLiveSales(@Header("Cookie") String Cookie, @Body MyLiveManageListReqDto body);

    @POST("v1/tag/register/change")
    Observable<ResponseResult<List<RecommendTagResDto>>> changeRegisterTags(@Header("Cookie") String token, @Body RecommendTagReqDto request);

    @POST("v1/m/medinfo")
    Observable<ResponseResult<List<InformationDetailHisRelativeInfoResDto>>> getMyMedinfo(@Header("Cookie") String token, @Body SelfHomeListReqDto requestDto);

    @POST("v1/live/order/query")
    Observable<ResponseResult> queryLiveOrder(@Header("Cookie") String token, @Body WechatQueryOrderReqDto body);

    /**
     * Multipart with only a part map; an empty map fails as described for uploadMineBackground.
     * The RichTxtImgResDto result is the only typed payload here.
     */
    @Multipart
    @POST("v1/medinfo/rich")
    Observable<ResponseResult<RichTxtImgResDto>> uploadRichText(@Header("Cookie") String token,  @PartMap Map<String, RequestBody> map);

    @POST("v1/getLoginVerifyCode")
    Observable<ResponseResult> requestLoginCode(@Body VerifyCodeReqDto request);

    /**
     * CourseLabelResDto is the element type for this, getLiveTags and getJkTags.
     */
    @POST("v1/tag/eda/all")
    Observable<ResponseResult<List<CourseLabelResDto>>> getAllEdaTags(@Header("Cookie") String token);

    @POST("v1/getUserLatestEDA")
    Observable<ResponseResult<List<EDARecentUpdateResDto>>> getUserLatestEdas(@Header("Cookie") String token, @Body GetMoreSubjectLiveReqDto body);

    @POST("v1/feed/like/list")
    Observable<ResponseResult<List<DynamicTxtRewardListResDto>>> getDynamicLikes(@Header("Cookie") String token, @Body DynamicTxtListReqDto request);

    /**
     * Medinfo and live reward user lists share the InformationRewardListResDto element type but
     * take different request bodies.
     */
    @POST("v1/live/reward/users")
    Observable<ResponseResult<List<InformationRewardListResDto>>> getLiveRewardUsers(@Header("Cookie") String token, @Body LiveRoomReqDto request);

    /**
     * Same request and result types as searchUsers; only the path differs.
     */
    @POST("v1/search/user2")
    Observable<ResponseResult<List<MainSearchUserResDto>>> searchUsersV2(@Header("Cookie") String token, @Body MainSearchReqDto request);

    @POST("v1/navi")
    Observable<ResponseResult<List<AliasDto>>> getNavi(@Header("Cookie") String Cookie, @Body VersionCodeReqDto requestDto);

    @POST("v1/m/wallet/detail")
    Observable<ResponseResult<List<MyAccountItemBean>>> getWalletDetails(@Header("Cookie") String Cookie, @Body MyLiveManageListReqDto body);

    /**
     * getMyLivesV2 and getMyReleasedLives both post to v2 paths and parse into
     * SelfHomeCourseResDto.
     */
    @POST("v2/m/live")
    Observable<ResponseResult<List<SelfHomeCourseResDto>>> getMyLivesV2(@Header("Cookie") String Cookie, @Body SelfHomeListReqDto body);

    @POST("v1/m/live/report/query")
    Observable<ResponseResult> queryLiveReport(@Header("Cookie") String Cookie, @Body WechatQueryOrderReqDto body);

    /**
     * Sends no body; individual entries are removed through deleteTrace, which takes a
     * MyTraceDelReqDto.
     */
    @POST("v1/getMyTrace")
    Observable<ResponseResult<List<MyFootprintResDto>>> getMyTraces(@Header("Cookie") String Cookie);

    @POST("v1/getOfficialLatestEDA")
    Observable<ResponseResult<List<EDARecentUpdateResDto>>> getOfficialLatestEdas(@Header("Cookie") String token, @Body GetMoreSubjectLiveReqDto body);

    @POST("v2/search/live")
    Observable<ResponseResult<List<MainSearchLiveResDto>>> searchLives(@Header("Cookie") String token, @Body MainSearchReqDto request);

    @POST("v1/m/sale")
    Observable<ResponseResult<List<MyDistributionItemBean>>> getMySales(@Header("Cookie") String Cookie, @Body MyLiveManageListReqDto body);

    @POST("v2/m/live/release")
    Observable<ResponseResult<List<SelfHomeCourseResDto>>> getMyReleasedLives(@Header("Cookie") String Cookie, @Body SelfHomeListReqDto body);

    @POST("v1/reward/query")
    Observable<ResponseResult> queryReward(@Header("Cookie") String Cookie, @Body WechatQueryOrderReqDto body);

    /**
     * Header-only, with a raw wrapper; the response carries no typed data to read.
     */
    @POST("v1/logout")
    Observable<ResponseResult> logout(@Header("Cookie") String Cookie);

    @POST("v1/invite/guest/previous")
    Observable<ResponseResult<List<PastGuestResDto>>> getPastGuests(@Header("Cookie") String token, @Body GetMoreSubjectLiveReqDto requestDto);

    @POST("v2/search/medinfo")
    Observable<ResponseResult<List<MainSearchMedicineResDto>>> searchMedinfo(@Header("Cookie") String token, @Body MainSearchReqDto requestDto);

    @POST("v1/m/trade")
    Observable<ResponseResult<List<MyPurcahsedItemBean>>> getPurchases(@Header("Cookie") String Cookie, @Body MyLiveManageListReqDto body);

    @POST("v1/m/album")
    Observable<ResponseResult<List<SelfHomeAlbumResDto>>> getMyAlbums(@Header("Cookie") String Cookie, @Body SelfHomeListReqDto body);

    /**
     * Header-only; the server identifies the user from the Cookie alone and returns one
     * MySignResDto.
     */
    @POST("v1/sign")
    Observable<ResponseResult<MySignResDto>> signIn(@Header("Cookie") String Cookie);

    @POST("v1/invite/live")
    Observable<ResponseResult<List<FeaturedCoursesResDto>>> getInviteLives(@Header("Cookie") String Cookie, @Body GetMoreSubjectLiveReqDto body);

    @POST("v1/search/eda")
    Observable<ResponseResult<List<MainSearchEdaResDto>>> searchEdas(@Header("Cookie") String token, @Body MainSearchReqDto request);

    @POST("v1/m/live/history")
    Observable<ResponseResult<List<ListeningHistoryResDto>>> getListeningHistory(@Header("Cookie") String token, @Body MyLiveManageListReqDto request);

    /**
     * Counterpart to uploadMineBackground, but it sends no parts or body, only the Cookie header.
     */
    @POST("v1/restoreMineBackground")
    Observable<ResponseResult> restoreMineBackground(@Header("Cookie") String Cookie);

    @POST("v1/home/recommend")
    Observable<ResponseResult<List<AnchorRecommendResDto>>> getAnchorRecommendations(@Header("Cookie") String token);

    /**
     * The initial tag list shares RecommendTagResDto with changeRegisterTags, so a refreshed list
     * can replace this one directly.
     */
    @POST("v1/tag/register")
    Observable<ResponseResult<List<RecommendTagResDto>>> getRegisterTags(@Header("Cookie") String token);

    /**
     * Header-only home calls from here on each take no body, so each result depends only on the
     * path and the Cookie.
     */
    @POST("v1/home/banner")
    Observable<ResponseResult<List<MainBannerResDto>>> getHomeBanners(@Header("Cookie") String token);

    @POST("v1/home/toutiao")
    Observable<ResponseResult<List<InformationSingleClassificationResDto>>> getHomeHeadlines(@Header("Cookie") String token);

    @POST("v1/home/live/soon")
    Observable<ResponseResult<CommonComingLiveResDto>> getComingSoonLives(@Header("Cookie") String token);

    @POST("v1/home/hot")
    Observable<ResponseResult<List<MainHotAnchorResDto>>> getHotAnchors(@Header("Cookie") String Cookie);

    @POST("v1/invite/banner")
    Observable<ResponseResult<List<SpecialColumnBannerResDto>>> getSpecialColumnBanners(@Header("Cookie") String token);

    @POST("v1/invite/guest/current")
    Observable<ResponseResult<List<SpecialGuestResDto>>> getCurrentGuests(@Header("Cookie") String token);

    /**
     * The plain and change hot-search calls parse into the same List<HotSearchResDto>, so either
     * can replace the other's list.
     */
    @POST("v1/tag/search")
    Observable<ResponseResult<List<HotSearchResDto>>> getHotSearchTags(@Header("Cookie") String Cookie);

    @POST("v1/tag/search/change")
    Observable<ResponseResult<List<HotSearchResDto>>> changeHotSearchTags(@Header("Cookie") String Cookie);

    /**
     * Sends no body at all, unlike verifyLivePassword, although both parse into
     * VerifyLivePwdResDto.
     */
    @POST("v1/live/idcard/valid")
    Observable<ResponseResult<VerifyLivePwdResDto>> validateIdCard(@Header("Cookie") String token);

    @POST("v1/m")
    Observable<ResponseResult<MyProfileResDto>> getMyProfile(@Header("Cookie") String Cookie);

    @POST("v1/m/live/deposit/cash")
    Observable<ResponseResult> cashDeposit(@Header("Cookie") String Cookie);

    /**
     * Returns the deposit history list; the submitDepositOrder and cashDeposit calls around it
     * send no body either.
     */
    @POST("v1/m/live/deposit/detail")
    Observable<ResponseResult<List<MyBailDetailResDto>>> getDepositDetails(@Header("Cookie") String Cookie);

    /**
     * Submits an order without any body, so the server builds it from the Cookie alone; its state
     * is read with queryDepositOrder.
     */
    @POST("v1/m/live/deposit/order")
    Observable<ResponseResult<WechatSubmitOrderResDto>> submitDepositOrder(@Header("Cookie") String Cookie);

    /**
     * Returns EDAMusicResultBean items. createEda sends the chosen music as a single String part,
     * not as this bean.
     */
    @POST("v1/eda/music")
    Observable<ResponseResult<List<EDAMusicResultBean>>> getEdaMusic(@Header("Cookie") String token);

    @POST("v1/tag/live")
    Observable<ResponseResult<List<CourseLabelResDto>>> getLiveTags(@Header("Cookie") String token);

    /**
     * Parses into the same MedicineInfoLabelBean element as getMedicineInfoTags on v1/tag/medinfo;
     * only the path differs.
     */
    @POST("v1/tag/medinfo/all")
    Observable<ResponseResult<List<MedicineInfoLabelBean>>> getAllMedinfoTags(@Header("Cookie") String token);

    /**
     * Shares CourseLabelResDto with getLiveTags and getAllEdaTags. Its result matches the tagIdsJk
     * parts sent by modifyLive and createMedinfo only if the server uses the same ids, which
     * nothing in this interface enforces.
     */
    @POST("v1/tag/jk/all")
    Observable<ResponseResult<List<CourseLabelResDto>>> getJkTags(@Header("Cookie") String token);
}
