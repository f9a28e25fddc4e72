/*
 * Keeps a paged list of notifications and opens the right page when a notice is tapped.
 * loadFirstPage replaces the held list and stores the last item's notice time as a cursor.
 * loadMore sends that cursor and appends the next page, so the cursor stays null until a first
 * page with items has arrived. A click branches on the notice type: most types go straight to a
 * view method, while types 2, 3, 8 and 9 first fetch a detail record through the repository, and
 * ad and banner details branch again on their own type. Every request's subscription goes into one
 * CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.view.View;

import rx.subscriptions.CompositeSubscription;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.NewsDetailReqDto;
import com.jalvevel.med.information.data.bean.NewsDetailResDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MainAdDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainAdDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 通知消息presenter
 */
public class MainNoticePresenter implements NotificationContract.NotificationPresenter {
    /**
     * Paging cursor: the notice time of the last held item. It stays null until a non-empty first
     * page arrives, and an empty page leaves it unchanged.
     */
    private Long lastNoticeTime;
    /**
     * The same list instance is passed to both showData and showMoreData. A first page replaces
     * its contents and later pages append to it.
     */
    private List<MainNotResDto> notices = new ArrayList<>();
    private final NotificationContract.NotificationView view;
    private final MainMenuRepository3 repository;
    /**
     * Collects the subscription of every request this presenter starts, including the detail
     * lookups made after a click, so that they can be cancelled together.
     */
    private CompositeSubscription subscriptions;

    public MainNoticePresenter(NotificationContract.NotificationView view, MainMenuRepository3 repository) {
        this.view = view;
        this.repository = repository;
        subscriptions = new CompositeSubscription();
        // The view is handed this presenter as soon as the presenter is built.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // clear unsubscribes pending requests without unsubscribing the composite itself, so loads
        // started after a later onStart still get added and run.
        subscriptions.clear();
    }

    @Override
    public void loadFirstPage(Context context) {
        //加载首屏(第一页)数据
        MainNotReqDto reqDto = new MainNotReqDto();
        // The request carries no cursor, and the boolean argument is true here but false in
        // loadMore.
        subscriptions.add(repository.loadNotifications(context, reqDto, true, new MainMenuCallbacks2.MainNotCallback() {

            @Override
            public void onSuccess(List<MainNotResDto> notes) {
                // A null or empty first page shows a message and leaves the held list and cursor
                // as they were, so a previous list stays intact.
                if (notes != null && notes.size() > 0) {
                    notices.clear();
                    notices.addAll(notes);
                    // The cursor comes from the last element. For example, a page of 20 notices
                    // makes the 20th notice's time the value that loadMore sends next.
                    lastNoticeTime = notices.get(notices.size()-1).getNoticeTime();
                    view.showData(notices);
                } else {
                    view.showErrorMsg("暂无相关通知！");
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @Override
    public void loadMore(Context context) {
        //加载更多
        MainNotReqDto reqDto = new MainNotReqDto();
        // This is null if no non-empty first page has been loaded yet.
        reqDto.setLastTime(lastNoticeTime);
        subscriptions.add(repository.loadNotifications(context, reqDto, false, new MainMenuCallbacks2.MainNotCallback() {

            @Override
            public void onSuccess(List<MainNotResDto> notes) {
                // An empty page appends nothing and keeps the cursor. Either way the view still
                // receives the held list below.
                if (notes != null && notes.size() > 0) {
                    notices.addAll(notes);
                    lastNoticeTime = notices.get(notices.size()-1).getNoticeTime();
                }
                // onComplete also passes the same list to showMoreData, so a request that reports
                // both success and completion refreshes the view twice.
                view.showMoreData(notices);
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
                // After an error the unchanged list is shown again alongside the message.
                view.showMoreData(notices);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showMoreData(notices);
            }
        }));
    }

    @Override
    public boolean isSelected(Integer noticeType) {
        // Every type except 5 counts as selected. noticeType must be non-null, because the
        // comparison unboxes it.
        return noticeType != 5;
    }

    @Override
    public void onNoticeClick(View v, MainNotResDto notice) {
        // The current user's id is read from preferences and defaults to 0 when absent. It decides
        // the anchor versus listener live page and the self versus other home page.
        Long currentUserId = (Long) SpUtils.get(v.getContext(), "USER_ID", 0L);
        // Type 5, and any type not listed below, falls through every branch and does nothing on
        // click.
        if(notice.getType() == 1){
            //直播间首页
            Class livePage = currentUserId.equals(notice.getUserId()) ? LiveRoomAnchorPerspectiveActivity.class : LiveRoomListenerPerspectiveActivity.class;
            // The anchor view opens only when the notice's user id equals the current id. fkId is
            // parsed as the room id, and a non-numeric fkId throws NumberFormatException.
            view.showLiveHomePage(livePage, Long.valueOf(notice.getFkId()));

        }else if(notice.getType() == 2){
            //原生资讯详情页
            openNewsDetail(v.getContext(),Long.valueOf(notice.getFkId()),notice.getUserId());

        }else if(notice.getType() ==3){
            //EDA详情页面
            openEdaDetail(v.getContext(),notice.getFkId(),notice.getOfficial(),notice.getPublisher(),notice.getTitle());

        }else if(notice.getType() == 4){
            // Unlike type 1, type 4 always opens the listener view, whoever the current user is.
            view.showLiveHomePage(LiveRoomListenerPerspectiveActivity.class,Long.valueOf(notice.getFkId()));

        }else if(notice.getType() == 6){
            //个人名片详情页
            Class homePage = (String.valueOf(currentUserId)).equals(notice.getFkId()) ? SelfHomeActivity.class : OthersHomeActivity.class;
            // The comparison is done on strings. For example, a current id of 42 matches an fkId
            // of "42" and opens the self page.
            view.showUserHomePage(homePage, notice.getFkId());

        }else if(notice.getType() == 7){
            //专题
            view.showSubjectPage(notice.getTitle(),notice.getFkId());

        }else if(notice.getType() == 8){
            //banner 详情页面
            openBannerDetail(v, notice);

        }else if(notice.getType() ==9){
            //广告详情
            openAdDetail(v, notice,currentUserId);

        }else if(notice.getType() == 10){
            //我的粉丝页
            view.showMyFansPage(notice.getFkId());
            
        }else if (notice.getType() == 11) { // 音频主页
            // Types 11 and 12 parse fkId into a Long id, while type 13 passes it on as a string.
            view.showAudioHomePage(notice.getUserId(), Long.valueOf(notice.getFkId()));
            
        }else if (notice.getType() == 12) { // 视频主页
            view.showVideoHomePage(notice.getUserId(), Long.valueOf(notice.getFkId()));
            
        }else if (notice.getType() == 13) { // 医信详情
            view.showMedInfoDetailPage(notice.getUserId(), notice.getFkId());
            
        }else if (notice.getType() == 14 || notice.getType()==15) { // 动态详情
            // The two dynamic types share one page and differ only by the mode argument: type 14
            // passes 2 and type 15 passes 3.
            view.showDynamicHomePage(notice.getFkId(), notice.getType() == 14 ? 2 : 3);
        }
    }

    /**
     * 广告详情入口
     */
    private void openAdDetail(View v, MainNotResDto notice, Long currentUserId){
        MainAdDetailReqDto reqDto = new MainAdDetailReqDto();
        // fkId must hold a numeric ad id, or parseLong throws before any request is made.
        reqDto.setAdId(Long.parseLong(notice.getFkId()));
        subscriptions.add(repository.loadAdDetail(v.getContext(), reqDto, new MainMenuCallbacks2.MainAdDetailCallback() {
            @Override
            public void onSuccess(MainAdDetailResDto adDetail) {
                // A null ad detail ends the click silently, with no message shown.
                if(adDetail != null){
                    // For ad type 1, the anchor view is chosen by comparing the current user with
                    // the notice's user id, not with any id from the ad.
                    if(adDetail.getType() == 1){
                        //直播间首页
                        Class livePage = currentUserId.equals(notice.getUserId()) ? LiveRoomAnchorPerspectiveActivity.class : LiveRoomListenerPerspectiveActivity.class;
                        view.showLiveHomePage(livePage, Long.valueOf(adDetail.getFkId()));

                    }else if(adDetail.getType() == 2){
                        // The publisher id passed on here is the notice's user id.
                        openNewsDetail(v.getContext(),Long.valueOf(adDetail.getFkId()),notice.getUserId());

                    }else if(adDetail.getType() ==3) {
                        openEdaDetail(v.getContext(), adDetail.getFkId(), adDetail.getOfficial(),adDetail.getPublisher(),adDetail.getTitle());

                    }else{
                        // Every ad type other than 1, 2 and 3 opens the ad's URL.
                        view.showOtherBannerDetail(adDetail.getUrl());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * banner 入口
     */
    private void openBannerDetail(View v, MainNotResDto notice){
        // The user id is read again here because this method receives only the view and the
        // notice.
        Long currentUserId = (Long) SpUtils.get(v.getContext(), "USER_ID", 0L);
        MainBannerDetailReqDto reqDto = new MainBannerDetailReqDto();
        // fkId is parsed as the banner id and must be numeric.
        reqDto.setBannerId(Long.parseLong(notice.getFkId()));
        subscriptions.add(repository.loadBannerDetail(v.getContext(), reqDto, new MainMenuCallbacks2.MainBannerDetailCallback() {

            @Override
            public void onSuccess(MainBannerDetailResDto bannerDetail) {
                if(bannerDetail != null){
                    if(bannerDetail.getType() == 1){
                        //直播间详情页
                        Class livePage = bannerDetail.getUserId() == currentUserId.longValue() ? LiveRoomAnchorPerspectiveActivity.class : LiveRoomListenerPerspectiveActivity.class;
                        // A non-numeric fkId in the banner detail throws NumberFormatException.
                        view.showLiveHomePage(livePage, Long.parseLong(bannerDetail.getFkId()));

                    }else if(bannerDetail.getType() == 2){
                        //资讯详情页
                        openNewsDetail(v.getContext(),Long.valueOf(bannerDetail.getFkId()),bannerDetail.getPublisherId());

                    }else if(bannerDetail.getType() == 3){
                        //eda 详情页
                        openEdaDetail(v.getContext(),bannerDetail.getFkId(),bannerDetail.getOfficial(),bannerDetail.getPublisher(),bannerDetail.getTitle());

                    }else{
                        //其他 链接地址详情
                        view.showOtherBannerDetail(bannerDetail.getUrl());
                    }
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
            }
        }));
    }


    @Override
    public void backToTop() {
        // The presenter holds no scroll state, so this only forwards the call to the view.
        view.showTopItem();
    }



    /**
     * 打开资讯详情页面-资讯路由
     */
    private void openNewsDetail(Context context,Long newsId,Long publisherId){
        // Used by notice type 2 and by ad or banner detail type 2, each passing its own publisher
        // id.
        NewsDetailReqDto reqDto = new NewsDetailReqDto();
        reqDto.setNewsId(newsId);
        subscriptions.add(repository.loadNewsDetail(context,reqDto,new MainMenuCallbacks2.NewsDetailCallback() {
            @Override
            public void onSuccess(NewsDetailResDto result) {
                // The result carries no fields; it only tells that the news exists, which then opens
                // by its id like a med-info notice.
                if(result == null){
                    // A null result shows a retry message instead of opening the page.
                    view.showErrorMsg("请稍后再试！");
                }else{
                    // The page opens with the id that was requested, converted to a string, so 7
                    // becomes "7".
                    view.showMedInfoDetailPage(publisherId, String.valueOf(newsId));
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    /**
     * 打开eda详情
     */
    private void openEdaDetail(Context context,String learningId,Integer official,String publisher,String title){
        // All four request fields come from the caller, which can be the notice itself, an ad
        // detail or a banner detail.
        EDADetailReqDto reqDto = new EDADetailReqDto();
        reqDto.setPublisher(publisher);
        reqDto.setLearningId(learningId);
        reqDto.setOfficial(official);
        reqDto.setTitle(title);
        subscriptions.add(repository.loadEdaDetail(context, reqDto, new MainMenuCallbacks2.EDADetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto result) {
                if(result != null){
                    // official is passed through from the caller unchanged, while the collect
                    // status comes from the fetched result.
                    view.showPublishItemPage(result, official, result.getCollectStatus());
                }else{
                    view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
            }
        }));
    }
}
