/*
 * Loads the popular-live anchor list page by page and opens the tapped anchor's room. It keeps one
 * growing anchor list plus a cursor, lastTime, equal to the createTime of the last anchor held.
 * loadFirstPage replaces the list, while loadMore sends the cursor and appends to it. Each
 * request's subscription goes into one CompositeSubscription, which onStop clears, and the
 * constructor registers this presenter with the view.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto;
import com.jalvevel.med.mainmenu.data.bean.MainNotReqDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.utils.SpUtils;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class MainMorePopPresenterImpl implements MainMorePopContract.MainMorePopPresenter{
    private final MainMorePopContract.MainMorePopView view;
    private final MainMenuRepository3 repository;
    private CompositeSubscription subscriptions;
    private final Context context;
    /**
     * The same list instance goes to both showData and showMoreData, so the view always receives
     * the presenter's own list.
     */
    private List<MainMorePopAnchorResDto> anchors = new ArrayList<>();
    /**
     * Null until a first page with data arrives; a loadMore before that sends a null cursor.
     */
    private Long lastTime;
    private Long userId;
    public MainMorePopPresenterImpl(MainMorePopContract.MainMorePopView view, Context context, MainMenuRepository3 repository) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        // Read once at construction, defaulting to 0; onAnchorClick compares against this stored
        // value.
        userId = (Long) SpUtils.get(context, "USER_ID", 0l);
        this.subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes pending requests but, unlike unsubscribe, keeps the composite usable
        // for later loads.
        subscriptions.clear();
    }

    @Override
    public void loadFirstPage(Context context) {
        MainNotReqDto reqDto = new MainNotReqDto();
        subscriptions.add(repository.loadPopAnchors(context, reqDto, true, new MainMenuCallbacks2.MainMorePopAnchorCallback() {
            @Override
            public void onSuccess(List<MainMorePopAnchorResDto> data) {
                if (data != null && data.size() > 0){
                    anchors.clear();
                    anchors.addAll(data);
                    // With 20 anchors loaded, the cursor becomes the 20th anchor's createTime.
                    lastTime = anchors.get(anchors.size()-1).getCreateTime();
                    view.showData(anchors);
                }else{
                    // An empty first page leaves the previous list and cursor untouched.
                    view.showErrorMsg("暂无更多人气直播，请稍后再试！");
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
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
        MainNotReqDto reqDto = new MainNotReqDto();
        reqDto.setLastTime(lastTime);
        subscriptions.add(repository.loadPopAnchors(context, reqDto, false, new MainMenuCallbacks2.MainMorePopAnchorCallback() {
            @Override
            public void onSuccess(List<MainMorePopAnchorResDto> data) {
                if (data != null && data.size() > 0){
                    // Appended as returned, with no check against anchors already held.
                    anchors.addAll(data);
                    lastTime = anchors.get(anchors.size()-1).getCreateTime();
                }
                // Runs for empty pages too, handing back the unchanged list.
                view.showMoreData(anchors);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
                // showMoreData is also called from onSuccess and onComplete, so one load may
                // deliver the same list to the view more than once.
                view.showMoreData(anchors);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showMoreData(anchors);
            }
        }));
    }

    @Override
    public void backToTop() {
        view.showScrollToTop();
    }
    @Override
    public void onAnchorClick(View v, MainMorePopAnchorResDto anchor) {

        Class<?> c = null;
        switch (anchor.getType()){
            case 1:
                // Long.equals compares values: if the anchor's user id is 42 and the stored id is
                // 42, the anchor's own view opens, and any other user opens the listener's view.
                if (anchor.getUserId().equals(userId)){
                    c = LiveRoomAnchorPerspectiveActivity.class;
                }else{
                    c = LiveRoomListenerPerspectiveActivity.class;
                }
                break;
            case 2:
                c = AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                c = AnchorPerspectiveVideoActivity.class;
                break;
            // Types other than 1 to 3 leave c null, so no page opens and no event is logged.
            default:
                break;
        }
        if(c != null){
            MobclickAgent.onEvent(context, "popular_live_content");
            view.showLiveRoom(c, anchor.getLiveId(), anchor.getUserId());
        }

    }
}
