/*
 * Groups the result interfaces that callers implement to receive the outcome of many separate
 * requests. The outer interface has no members of its own and only serves as a namespace for the
 * nested types. Every nested interface declares onTokenExpired and onFailure. Most also declare
 * onSuccess with a typed payload, and many add onComplete. Some onFailure methods take a result
 * code as well as the message. Several interfaces share identical signatures yet remain distinct
 * types, so an implementation written for one cannot be passed where another is expected. Adding
 * an abstract method to any of them forces every implementation of that interface to change.
 */
package com.jalvevel.med.mainmenu.data;

import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.information.data.bean.NewsDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.AttentionHomaPageShowBean;
import com.jalvevel.med.mainmenu.data.bean.CommentReplyDetailsResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentListResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtCommentResDto;
import com.jalvevel.med.mainmenu.data.bean.DynamicTxtShowBean;
import com.jalvevel.med.mainmenu.data.bean.HomePageContentBean;
import com.jalvevel.med.mainmenu.data.bean.HomePageInitBean;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.MainAdDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagShowDto;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;

import java.util.List;

public interface MainMenuCallbacks2 {

    /**
     * 首页底部标签切换和获取首页头部标签
     */
    interface MainMenuTagCallback {
        /**
         * Delivers one MainMenuTagResDto, whereas MainMenuTagListCallback below delivers a List of
         * the same type; choose by the payload shape the caller expects.
         */
        void onSuccess(MainMenuTagResDto mainMenuTagResDto);
        /**
         * A path separate from onFailure, so an implementation can react to an expired session
         * without inspecting a failure message.
         */
        void onTokenExpired();
        /**
         * Passes resultCode along with the message, so the handler can branch on the code;
         * interfaces whose onFailure takes only a message never see that code.
         */
        void onFailure(String message, int resultCode);
    }

    /**
     * 获取首页底部导航栏关注tab标签
     */
    interface  MainMenuNavFocusCallback{
        /**
         * This interface has no onComplete, so work shared by success and failure has to be
         * repeated in each of its methods.
         */
        void onSuccess(List<MainMenuNavFocusResDto> navFocusResDtoList);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 直播点播通用请求回调
     */
    interface CommonModuleCallback {
        /**
         * Same three signatures as CommonModuleListCallback below; the two are still separate
         * types and cannot stand in for each other.
         */
        void onSuccess(List<CommonModuleResDto> commonModuleResDtoList);
        void onTokenExpired();
        void onFailure(String message, int resultCode);
    }

    /**
     * 直播点播简介和详情通用请求回调
     */
    interface CommonModuleListCallback {
        void onSuccess(List<CommonModuleResDto> commonModuleResDtoList);
        void onTokenExpired();
        void onFailure(String message, int resultCode);
    }

    /**
     * 直播点播标签——单个分类通用请求回调
     */
    interface SingleClassificationCallback {
        /**
         * SingleClassificationCallback, ClassificationCallback and ClassificationListCallback
         * declare the same three methods over InformationSingleClassificationResDto lists, but
         * they are not interchangeable types.
         */
        void onSuccess(List<InformationSingleClassificationResDto> classificationsList);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 获取直播列表数据
     */
    interface MainSearchLiveCallback {
        /**
         * Identical in shape to MainSearchLiveListCallback further down.
         */
        void onSuccess(List<MainSearchLiveResDto> mainSearchLiveList);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 直播点播标签——分类通用请求回调
     */
    interface ClassificationCallback {
        void onSuccess(List<InformationSingleClassificationResDto> classificationsList);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 直播点播筛选标签——分类通用请求回调
     */
    interface ClassificationListCallback {
        void onSuccess(List<InformationSingleClassificationResDto> classificationsList);
        void onTokenExpired();
        void onFailure(String message);
    }

    /***
     * 首页动态
     */
    interface AttentionHomePageCallback {
        /**
         * Receives a wrapper holding both the feed entries and the interest user list, not a bare
         * list.
         */
        void onSuccess(AttentionHomaPageShowBean attentionHomaPageShowBean);
        void onTokenExpired();
        void onFailure(String message, int resultCode);
        /**
         * Declared separately from onSuccess and onFailure; the interface alone does not fix
         * whether or when it is called relative to them.
         */
        void onComplete();
    }

    /**
     * 首页直播
     */
    interface LiveHomePageCallback {
        /**
         * Despite the plural parameter name, this receives a single LiveHomePageResDto, not a
         * list.
         */
        void onSuccess(LiveHomePageResDto liveHomePageResDtos);
        void onTokenExpired();
        void onFailure(String message, int resultCode);
        void onComplete();
    }

    /**
     * 首页动态标签数据
     */
    interface MainMenuTagListCallback {
        /**
         * The list form of the tag payload; compare MainMenuTagCallback, which receives one
         * MainMenuTagResDto.
         */
        void onSuccess(List<MainMenuTagResDto> mainMenuTagResDtos);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 动态标签——单个分类通用请求回调
     */
    interface MainMenuTagShowCallback {
        /**
         * Receives a MainMenuTagShowDto, a different type from the MainMenuTagResDto used by the
         * other tag callbacks.
         */
        void onSuccess(MainMenuTagShowDto mainMenuTagShowDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * 获取推荐关注用户列表数据
     */
    interface FolloweeCallback {
        /**
         * The element type MyFolloweeResDto comes from the my package, so changes to that bean
         * reach every implementer of this callback.
         */
        void onSuccess(List<MyFolloweeResDto> data);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * 获取热门搜索标签
     */
    interface HotSearchCallback {
        void onSuccess(List<HotSearchResDto> hotSearchResDtos);
        void onTokenExpired();
        void onFailure(String message);
    }

    /***
     * 获取搜索结果
     */
    interface MainSearchResultCallback {
        /**
         * Receives one combined MainSearchResultDto; the per-kind search callbacks below receive
         * lists instead.
         */
        void onSuccess(MainSearchResultDto mainSearchResultDto);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 获取药品列表数据
     */
    interface MainSearchMedicineCallback {
        void onSuccess(List<MainSearchMedicineResDto> medicineResDtos);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 获取直播列表数据
     */
    interface MainSearchLiveListCallback {
        void onSuccess(List<MainSearchLiveResDto> mainSearchLiveList);
        void onTokenExpired();
        void onFailure(String message);
    }

    /**
     * 获取EDA列表数据
     */
    interface MainSearchEdaCallback {
        /**
         * Unlike the medicine and live search callbacks, this one and MainSearchUserCallback also
         * declare onComplete.
         */
        void onSuccess(List<MainSearchEdaResDto> edaResDtos);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * 获取用户列表数据
     */
    interface MainSearchUserCallback {
        void onSuccess(List<MainSearchUserResDto> userResDtos);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * Result hooks for one CommentReplyDetailsResDto; onFailure here carries no result code.
     */
    interface CommentReplyDetailsCallback {
        void onSuccess(CommentReplyDetailsResDto commentReplyDetailsResDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * Receives a DynamicTxtShowBean and, unlike the two comment callbacks after it, passes a
     * result code on failure.
     */
    interface DynamicTxtCallback {
        void onSuccess(DynamicTxtShowBean dynamicTxtShowBean);
        void onTokenExpired();
        void onFailure(String message, int resultCode);
        void onComplete();
    }

    /**
     * Delivers a list of comment entries, while DynamicCommentCallback below receives a single
     * DynamicTxtCommentResDto.
     */
    interface DynamicTxtCommentListCallback {
        void onSuccess(List<DynamicTxtCommentListResDto> dynamicTxtCommentListResDtoList);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    interface DynamicCommentCallback {
        void onSuccess(DynamicTxtCommentResDto dynamicTxtCommentResDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    //总操作1：上拉加载/刷新
    interface OperationCallback {
        /**
         * OperationCallback, ActionCallback and FeedbackCallback declare the same four methods;
         * onRefresh takes no payload, so any new data must reach the implementer some other way.
         */
        void onRefresh();
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    //总操作2：上拉加载/刷新
    interface ActionCallback {
        void onRefresh();
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    //总操作简洁版
    interface SimpleActionCallback {
        /**
         * Has no success hook at all: only expiry, failure and completion are reported.
         */
        void onTokenExpired();

        void onFailure(String message);
        /**
         * 请求完成后触发
         */
        void onComplete();
    }
    //反馈
    interface FeedbackCallback {
        void onRefresh();
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * Like SimpleActionCallback it has no success hook, but its onFailure also passes a result
     * code.
     */
    interface PagedActionCallback {
        void onTokenExpired();
        void onFailure(String message, int resultCode);
        void onComplete();
    }

    /**
     * Result hooks for one EDADetailResDto from the eda package.
     */
    interface EDADetailCallback {
        void onSuccess(EDADetailResDto edaDetailResDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    //更改用户关注状态
    interface ChangeFollowerCallback {
        /**
         * onSuccess is declared last here; method order inside an interface has no effect on
         * implementers.
         */
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
        void onSuccess(ChangeFollowerResDto data);
    }

    /**
     * Delivers one VerifyLivePwdResDto; failure carries only a message.
     */
    interface VerifyLivePwdCallback {
        void onSuccess(VerifyLivePwdResDto verifyLivePwdResDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    interface MainAdDetailCallback {
        void onSuccess(MainAdDetailResDto mainAdDetailResDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * Receives a List of MainNotResDto.
     */
    interface MainNotCallback {
        void onSuccess(List<MainNotResDto> dataList);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();

    }

    /**
     * MainMorePopAnchorCallback and MainMoreAnchorCallback below have the same shape over
     * different element types.
     */
    interface MainMorePopAnchorCallback {
        void onSuccess(List<MainMorePopAnchorResDto> popAnchorResDtos);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    interface MainMoreAnchorCallback {
        void onSuccess(List<MainMoreAnchorResDto> moreAnchorResDtos);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    /**
     * NewsDetailResDto comes from the information package, not from mainmenu.
     */
    interface NewsDetailCallback {
        void onSuccess(NewsDetailResDto newsDetailResDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }

    interface MainBannerDetailCallback {
        void onSuccess(MainBannerDetailResDto mainBannerDetailResDto);
        void onTokenExpired();
        void onFailure(String message);
        void onComplete();
    }




    //首页初始化
    interface  HomePageInitCallback {
        /**
         * Lacks onComplete, unlike most single-object callbacks in this file; failure includes a
         * result code.
         */
        void onSuccess(HomePageInitBean homePageInitBean);
        void onTokenExpired();
        void onFailure(String message, int resultCode);
    }
    //首页头部
    interface  HomePageContentCallback {
        /**
         * Same shape as HomePageInitCallback, but over HomePageContentBean.
         */
        void onSuccess(HomePageContentBean homePageContentBean);
        void onTokenExpired();
        void onFailure(String message, int resultCode);
    }


}
