/*
 * Loads the lives under one tag for a list, page by page, and opens a tapped item. liveList grows
 * across pages, and lastTime holds the createTime of the last item from the newest non-empty page.
 * loadData and refresh reset lastTime to null and replace the list, while loadMore sends it and
 * appends. Every failure, and token expiry too, shows the error page, and requests go into a
 * CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;

import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavOthersReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.utils.SpUtils;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class TagLivePresenter implements OthersContract.OthersContractPresenter{
    private final OthersContract.OthersView view;
    private final Context context;
    private final MainMenuRepository3 repository;
    private CompositeSubscription subscriptions;
    /**
     * The same list object is passed to showData, showMoreData and showRefreshData.
     */
    private List<MainSearchLiveResDto> liveList = new ArrayList<>();
    private Long lastTime;
    private Long userId;
    public TagLivePresenter(OthersContract.OthersView view, Context context, MainMenuRepository3 repository) {
        this.view = view;
        this.context = context;
        this.repository = repository;
        // Read once here with a default of 0; a later change of user is not picked up.
        userId = (Long) SpUtils.get(context, "USER_ID", 0l);
        // setPresenter runs before subscriptions is assigned, so nothing it triggers may call a
        // load method yet.
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void loadData(Long tagId) {
        MainMenuNavOthersReqDto reqDto = new MainMenuNavOthersReqDto();
        // Cleared first so the request asks for the first page, not the page after the old cursor.
        lastTime = null;
        reqDto.setTagId(tagId);
        reqDto.setLastTime(lastTime);

        subscriptions.add(repository.loadNavOthers(context, reqDto, new MainMenuCallbacks2.MainSearchLiveCallback() {
            @Override
            public void onSuccess(List<MainSearchLiveResDto> data) {
                if(data != null && data.size() > 0){
                    liveList.clear();
                    liveList.addAll(data);
                    // Taken from data, the newest page, which equals the last element of liveList
                    // after the replace.
                    lastTime = data.get(data.size()-1).getCreateTime();
                    view.showData(liveList);
                }else{
                    // liveList keeps its old items while the empty page is shown.
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                // Unlike the popular-live presenter, token expiry here does not open the login
                // page.
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadMore(Long tagId) {
        MainMenuNavOthersReqDto reqDto = new MainMenuNavOthersReqDto();
        reqDto.setTagId(tagId);
        // If loadData has not yet succeeded, lastTime is null and the request matches a first-page
        // request.
        reqDto.setLastTime(lastTime);

        subscriptions.add(repository.loadNavOthers(context, reqDto, new MainMenuCallbacks2.MainSearchLiveCallback() {
            @Override
            public void onSuccess(List<MainSearchLiveResDto> data) {
                if (data != null && data.size() > 0){
                    liveList.addAll(data);
                    // The cursor moves only on a non-empty page, so an empty page leaves it in
                    // place for the next loadMore.
                    lastTime = data.get(data.size()-1).getCreateTime();
                }
                // Called for empty pages as well, returning the unchanged list.
                view.showMoreData(liveList);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * Clears the cursor like loadData, but an empty result keeps the old list and still
     * calls showRefreshData rather than the empty page.
     */
    @Override
    public void refresh(Long tagId) {
        MainMenuNavOthersReqDto reqDto = new MainMenuNavOthersReqDto();
        reqDto.setTagId(tagId);
        lastTime = null;
        reqDto.setLastTime(lastTime);

        subscriptions.add(repository.loadNavOthers(context, reqDto, new MainMenuCallbacks2.MainSearchLiveCallback() {
            @Override
            public void onSuccess(List<MainSearchLiveResDto> data) {
                if (data != null && data.size() > 0){
                    liveList.clear();
                    liveList.addAll(data);
                    lastTime = data.get(data.size()-1).getCreateTime();
                }
                view.showRefreshData(liveList);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Unsubscribes pending requests and leaves the composite ready for later loads.
        subscriptions.clear();
    }

    @Override
    public void scrollToTop() {
        view.showBackToTopPage();
    }

    // 1代表直播 2代表音频 3代表视频
    @Override
    public void onItemClicked(MainSearchLiveResDto liveResDto) {
        Class<?> c = null;
        switch (liveResDto.getType()){
            case 1:
                if (liveResDto.getUserId().equals(userId)){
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
            default:
                break;
        }
        if(c != null){
            // Passes liveId before userId.
            view.showCourseDetailPage(c, liveResDto.getLiveId(), liveResDto.getUserId());
        }
    }

    //自动将价格小数点前面的数算出来
    @Override
    public String formatPrice(String price) {
        // Any price text starting with "0" counts as free: "0" and "0.50" both give 免费, "12.80"
        // gives ¥12, and "100", which has no dot, gives ¥100. A null price throws.
        return ((price.startsWith("0")) ? "免费" : "¥" + price.split("\\.")[0]);
    }
}
