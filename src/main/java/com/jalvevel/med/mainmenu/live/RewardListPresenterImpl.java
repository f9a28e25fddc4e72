/*
 * Loads and pages the rewards for one live course through the repository and keeps the results in
 * a single list that it hands to the view. loadRewardList replaces the list with the first page,
 * and loadMoreRewards appends the page after the last loaded entry's create time. refreshRewards
 * requests the first page again. Each request's subscription is collected so that onStop can
 * cancel it. toggleFollow changes one entry's follow state and redraws the list, and openUserHome
 * compares the id with the stored user id to choose the own home page or another user's.
 */
package com.jalvevel.med.mainmenu.live;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomReqDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class RewardListPresenterImpl implements RewardListContract.RewardListPresenter {

    private final RewardListContract.RewardListView view;
    private final MainMenuRepository repository;

    // collects running requests so they can be cancelled in onStop
    private CompositeSubscription subscriptions;
    /**
     * Shared by all loads and by toggleFollow; the view receives this same object every time
     * rather than a copy.
     */
    private List<InformationRewardListResDto> rewardList = new ArrayList<>();
    /**
     * Create time of the last entry loaded so far, sent as the paging cursor by loadMoreRewards;
     * it stays null until a load returns at least one entry.
     */
    private Long lastTime;

    public RewardListPresenterImpl(RewardListContract.RewardListView view,
                                   MainMenuRepository repository) {
        this.view = view;
        this.repository = repository;

        subscriptions = new CompositeSubscription();

        // Registers itself with the view during construction, so the view has its presenter as
        // soon as this object exists.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes every held request but leaves the composite usable, so loads started
        // after onStop can still be added.
        subscriptions.clear();
    }

    @Override
    public void loadRewardList(Context context, Long liveId) {
        LiveRoomReqDto reqDto = new LiveRoomReqDto();
        reqDto.setLiveId(liveId);

        subscriptions.add(
                repository.getRewardList(context, reqDto, true, new MainMenuCallbacks.RewardListCallback() {
                    @Override
                    public void onSuccess(List<InformationRewardListResDto> data) {
                        if (data != null && data.size() > 0) {
                            // A non-empty first page replaces everything. A null or empty one
                            // shows the empty page and leaves the list and the cursor unchanged.
                            rewardList.clear();
                            rewardList.addAll(data);
                            // The cursor becomes the last entry's create time. For example, a page
                            // whose last entry has create time 1000 makes the next loadMoreRewards
                            // send 1000.
                            lastTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                            view.showData(rewardList);
                        } else {
                            view.showEmptyPage();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void loadMoreRewards(Context context, Long liveId) {
        LiveRoomReqDto reqDto = new LiveRoomReqDto();
        reqDto.setLiveId(liveId);
        // Sends the saved cursor, which is still null if no page has loaded yet.
        reqDto.setLastTime(lastTime);

        subscriptions.add(
                repository.getRewardList(context, reqDto, false, new MainMenuCallbacks.RewardListCallback() {
                    @Override
                    public void onSuccess(List<InformationRewardListResDto> data) {
                        if (data != null && data.size() > 0) {
                            // Appends rather than clears. An empty page adds nothing and keeps the
                            // cursor, but showMoreData is still called with the unchanged list.
                            rewardList.addAll(data);
                            lastTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                        }
                        view.showMoreData(rewardList);
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void refreshRewards(Context context, Long liveId) {
        LiveRoomReqDto reqDto = new LiveRoomReqDto();
        reqDto.setLiveId(liveId);

        // No cursor is set, so the first page is requested again. Unlike loadRewardList, an empty
        // result keeps the old entries and calls showrefreshData instead of the empty page.
        subscriptions.add(
                repository.getRewardList(context, reqDto, false, new MainMenuCallbacks.RewardListCallback() {
                    @Override
                    public void onSuccess(List<InformationRewardListResDto> data) {
                        if (data != null && data.size() > 0) {
                            rewardList.clear();
                            rewardList.addAll(data);
                            lastTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                        }
                        view.showrefreshData(rewardList);
                    }

                    @Override
                    public void onFailure(String errorMessage, int errorCode) {
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void toggleFollow(View v, final Long followId, final Integer status, final Integer position) {
        LogUtils.d("tag", "status = " + status);
        // A current status of 0 sends 1, and any other value, such as 1 or 2, sends 0.
        ChangeFollowerReqDto requestDto = new ChangeFollowerReqDto();
        requestDto.setUserId(followId);
        // request the opposite of the current follow state
        requestDto.setStatus(status == 0 ? 1 : 0);

        subscriptions.add(
                repository.changeFollower(v.getContext(), requestDto, true, new MainMenuCallbacks.ChangeFollowerCallback() {
                    @Override
                    public void onSuccess(ChangeFollowerResDto data) {
                        if (data != null) {
                            // The returned status is written into the entry at the given position
                            // in the shared list, so position must still point to the same entry
                            // when the response arrives. The whole list is then shown again.
                            rewardList.get(position).setFocus(data.getStatus());
                            view.showData(rewardList);
                        } else {
                            // Shown as a fixed retry-later message when the callback delivers no
                            // result object.
                            view.showError("更改关注状态失败，请稍后再试");
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        view.showError(errorMessage);
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                })
        );
    }

    @Override
    public String getFollowText(int status) {
        // Status 0 gives the follow label, 1 or 2 the followed label, and any other value an empty
        // string.
        String text = "";
        if (status == 0) {
            text = "关注";
        } else if (status == 1 || status == 2) {
            text = "已关注";
        }
        return text;
    }

    @Override
    public void backToTop() {
        view.showBackToTopPage();
    }

    @Override
    public boolean isUnfollowed(int status) {
        // Only status 0 counts as not followed; status 2 is treated like 1, as in getFollowText.
        return status == 0;
    }

    @Override
    public void openUserHome(View v, Long userId) {
        // The stored user id defaults to 0L when none is saved, so in that case only a userId of 0
        // opens the own home page.
        Long id = (Long) SpUtils.get(v.getContext(), "USER_ID", 0L);
        // compareTo compares the numeric values, so equal ids held in different Long objects still
        // match.
        if (id.compareTo(userId) == 0) {
            view.showSelfHomePage();
        } else {
            view.showUserHomePage(userId);
        }
    }
}
