/*
 * Loads the detail list of one album page by page and picks which anchor-side screen opens an
 * entry. loadAlbums resets the shared albumList and records the last entry's create time.
 * loadMoreAlbums sends that time as a cursor and appends to the same list, so it relies on
 * loadAlbums having run first. All requests go into one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.MyAlbumDetailReqDto;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心－专辑Presenter
 */

public class MyAlbumPresenter implements AlbumContract.AlbumPresenter {

    private final AlbumContract.AlbumView view;
    private final MyDataRepository repository;
    private final Context context;
    private CompositeSubscription subscriptions;
    /**
     * Shared by both loads; the view receives this same list object each time.
     */
    private List<MyAlbumDetailResDto> albumList = new ArrayList();
    /**
     * Create time of the last loaded entry, used as the paging cursor; null until a first
     * non-empty load.
     */
    private Long lastCreateTime;

    public MyAlbumPresenter(AlbumContract.AlbumView view, MyDataRepository myDataRepository, Context context) {
        this.view = view;
        this.repository = myDataRepository;
        this.context = context;
        this.subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes pending requests but, unlike unsubscribe, leaves the composite usable
        // for later loads.
        subscriptions.clear();
    }

    @Override
    public void openAlbumDetail(MyAlbumDetailResDto bean) {
        MobclickAgent.onEvent(context, "albumpage_content");
        Class<?> targetActivity;
        // 根据类型选择对应的主播视角页面
        switch (bean.getType()) {
            case 1:
                targetActivity = LiveRoomAnchorPerspectiveActivity.class;
                break;
            case 2:
                targetActivity = AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                targetActivity = AnchorPerspectiveVideoActivity.class;
                break;
            // Any type other than 1, 2 or 3 falls back to the live room screen, the same as type
            // 1.
            default:
                targetActivity = LiveRoomAnchorPerspectiveActivity.class;
                break;
        }
        view.showCourseDetailPage(targetActivity, bean.getLiveId(), bean.getUserId());
    }

    @Override
    public String formatPrice(double price) {
        // String.valueOf gives text such as "0.0" or "12.5". Any value whose text starts with 0,
        // so anything from 0 up to below 1, shows as free.
        String priceStr = String.valueOf(price);
        if (priceStr.startsWith("0")) {
            return "免费";
        } else {
            // Otherwise only the part before the decimal point is kept, so 12.5 becomes ¥12 and
            // 12.0 becomes ¥12.
            String[] yuanAndFen = priceStr.split("\\.");
            return "¥" + yuanAndFen[0];
        }
    }

    @Override
    public void loadAlbums(Long albumId) {
        MyAlbumDetailReqDto requestBody = new MyAlbumDetailReqDto();
        requestBody.setAlbumId(albumId);
        subscriptions.add(repository.fetchMyAlbumDetail(context, requestBody, new MyDataCallbacks.MyAlbumDetailCallback() {
            @Override
            public void onSuccess(List<MyAlbumDetailResDto> response) {
                // A fresh load replaces any earlier pages before deciding between showing data and
                // the empty page.
                albumList.clear();
                if (response != null && response.size() > 0) {
                    albumList.addAll(response);
                    lastCreateTime = albumList.get(albumList.size() - 1).getCreateTime();
                    view.showData(albumList);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadMoreAlbums(Long albumId) {
        MyAlbumDetailReqDto requestBody = new MyAlbumDetailReqDto();
        requestBody.setAlbumId(albumId);
        requestBody.setLastTime(lastCreateTime);
        subscriptions.add(repository.fetchMyAlbumDetail(context, requestBody, new MyDataCallbacks.MyAlbumDetailCallback() {
            @Override
            public void onSuccess(List<MyAlbumDetailResDto> response) {
                // An empty page keeps the old cursor, and the view is still given the whole
                // accumulated list, not just the new page.
                if (response != null && response.size() > 0) {
                    albumList.addAll(response);
                    lastCreateTime = albumList.get(albumList.size() - 1).getCreateTime();
                }
                view.showMoreData(albumList);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }
}
