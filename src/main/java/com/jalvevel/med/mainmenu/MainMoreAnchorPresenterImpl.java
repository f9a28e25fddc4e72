/*
 * Loads a paged course list from the repository and pushes the results to the view. lastCreateTime
 * is the paging cursor: each non-empty page stores the create time of its last item, and loadData
 * and loadMore send the current cursor. refresh clears the cursor first so the first page is
 * fetched again. All three methods share one dataList, which is handed to the view by reference
 * and then cleared or extended in place; every request is added to subscriptions, which onStop
 * clears.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MainMoreAnchorPresenterImpl implements MainMoreAnchorContract.MainMoreAnchorPresenter {

    private final MainMoreAnchorContract.MainMoreAnchorView view;
    private final Context context;
    private final MainMenuRepository3 repository;
    private CompositeSubscription subscriptions;
    private List<MainMoreAnchorResDto> dataList = new ArrayList<>();
    private Long lastCreateTime;
    /**
     * Read once in the constructor from preferences, defaulting to 0; used to tell whether the
     * current user hosts a live course.
     */
    private Long currentUserId;

    public MainMoreAnchorPresenterImpl(MainMoreAnchorContract.MainMoreAnchorView view, Context context, MainMenuRepository3 repository) {
        this.view = view;
        this.context = context;
        this.repository = repository;
        currentUserId = (Long) SpUtils.get(context, "USER_ID", 0L);
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // CompositeSubscription.clear unsubscribes pending requests but keeps the container
        // usable, so later loads can still be added.
        subscriptions.clear();
    }

    @Override
    public void loadData() {
        MainMoreAnchorReqDto params = new MainMoreAnchorReqDto();
        // Uses the current cursor as it stands, so a second loadData after a successful one asks
        // for the page after the last item rather than the first page.
        params.setLastTime(lastCreateTime);
        subscriptions.add(repository.loadMoreAnchors(context, params, new MainMenuCallbacks2.MainMoreAnchorCallback() {
            @Override
            public void onSuccess(List<MainMoreAnchorResDto> recommendCourseResDtoList) {
                if (null != recommendCourseResDtoList && recommendCourseResDtoList.size() > 0) {
                    // A non-empty page replaces the list; a null or empty result shows the empty
                    // page and leaves the list and cursor untouched.
                    dataList.clear();
                    dataList.addAll(recommendCourseResDtoList);
                    lastCreateTime=recommendCourseResDtoList.get(recommendCourseResDtoList.size() - 1).getCreateTime();
                    view.showData(dataList);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String e) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadMore() {
        MainMoreAnchorReqDto params = new MainMoreAnchorReqDto();
        params.setLastTime(lastCreateTime);
        subscriptions.add(repository.loadMoreAnchors(context, params, new MainMenuCallbacks2.MainMoreAnchorCallback() {
            @Override
            public void onSuccess(List<MainMoreAnchorResDto> recommendCourseResDtoList) {
                if (null != recommendCourseResDtoList && recommendCourseResDtoList.size() > 0) {
                    // An empty page leaves the list and cursor alone, but showMoreData still
                    // receives the whole accumulated list.
                    dataList.addAll(recommendCourseResDtoList);
                    lastCreateTime=recommendCourseResDtoList.get(recommendCourseResDtoList.size() - 1).getCreateTime();
                }
                view.showMoreData(dataList);
            }

            @Override
            public void onFailure(String e) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void refresh() {
        MainMoreAnchorReqDto params = new MainMoreAnchorReqDto();
        // Clearing the cursor makes this request start from the beginning; if it returns nothing,
        // the cursor stays null and the old list is shown again.
        lastCreateTime= null;
        params.setLastTime(lastCreateTime);
        subscriptions.add(repository.loadMoreAnchors(context, params, new MainMenuCallbacks2.MainMoreAnchorCallback() {
            @Override
            public void onSuccess(List<MainMoreAnchorResDto> recommendCourseResDtoList) {
                if (null != recommendCourseResDtoList && recommendCourseResDtoList.size() > 0) {
                    dataList.clear();
                    dataList.addAll(recommendCourseResDtoList);
                    lastCreateTime=recommendCourseResDtoList.get(recommendCourseResDtoList.size() - 1).getCreateTime();
                }
                view.showRefreshData(dataList);
            }

            @Override
            public void onFailure(String e) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void scrollToTop() {
        view.showBackToTopPage();
    }

    @Override
    public void openCourseDetail(MainMoreAnchorResDto item) {
        Class activityClass=null;
        // Type 1 opens the anchor screen when the item's user id equals the current user, and the
        // listener screen otherwise; types 2 and 3 open the audio and video screens. Any other
        // type leaves activityClass null, so nothing opens and no analytics event is logged. For
        // type 1, the item's user id must be non-null.
        switch (item.getType()){
            case 1:
                //直播
                if (item.getUserId().equals(currentUserId)) {
                    activityClass=LiveRoomAnchorPerspectiveActivity.class;
                }else
                    activityClass= LiveRoomListenerPerspectiveActivity.class;
                break;
            case 2:
                //音频
                activityClass=AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                //视频
                activityClass=AnchorPerspectiveVideoActivity.class;
                break;
        }
        if (activityClass!=null) {
            MobclickAgent.onEvent(context,"featured_mecourse_content");
            view.showCourseDetailPage(activityClass, item.getLiveId(), item.getUserId());
        }
    }

    @Override
    public String formatPrice(String price) {
        // Any price starting with "0" shows as free; otherwise the part before the first dot is
        // prefixed with ¥. So "0.00" gives "免费" and "12.50" gives "¥12"; a null price throws.
        return price.startsWith("0") ? "免费" : "¥" + price.split("\\.")[0];
    }


}
