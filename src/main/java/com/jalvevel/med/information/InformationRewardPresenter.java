/*
 * Presents the reward list of one medical-information item and lets the user follow or unfollow
 * the people in it. loadRewardList, refreshRewardList and loadMoreRewardList all write into the
 * single rewardList, which is handed to the view by reference. The createTime of its last row is
 * kept as the cursor for the next page. A follow change updates the focus value of one row in that
 * same list and shows the list again. Every request's subscription goes into one
 * CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.information;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.view.View;


import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.my.data.MyDataSource;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.my.data.bean.InformationRewardListReqDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class InformationRewardPresenter implements RewardListContract.Presenter {

    private final RewardListContract.View2 view;
    private final MyRemoteDataSource repository;
    private List<InformationRewardListResDto> rewardList = new ArrayList<>();
    private CompositeSubscription subscriptions;
    private int pageNum = 0;
    /**
     * createTime of the last row held. It stays null until a non-empty page arrives, and
     * loadMoreRewardList sends it as lastTime.
     */
    private Long lastCreateTime;

    public InformationRewardPresenter(RewardListContract.View2 view, MyRemoteDataSource repository) {
        this.view = view;
        this.repository = repository;
        subscriptions = new CompositeSubscription();
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void showHintPopup(View v, final Long userId, final int status, final int position) {
        ChangeFollowerReqDto dto = new ChangeFollowerReqDto();
        dto.setUserId(userId);
        if (status == 0) {
           dto.setStatus(1);
        } else {
           dto.setStatus(0);
        }
        if (status == 1) {
            view.showHintDialog(dto, position);
        } else {
            changeFollower(v.getContext(), dto, position);
        }
    }

    @Override
    public void changeFollower(Context context, ChangeFollowerReqDto dto, final int position) {
        // position is read when the response arrives, so it must still index rewardList then. The
        // row takes the status the server returns, not the requested one.
        subscriptions.add(repository.changeFollower(context, dto, true, new MyDataSource.FollowerChangeCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto obj) {
                rewardList.get(position).setFocus(obj.getStatus());
                view.showData(rewardList);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public String getFollowStatusText(int focus) {
        // Maps focus to a label: 0 gives the follow text, 1 and 2 give the followed text, and any
        // other value gives an empty string.
        String title = "";
        if (focus == 0) {
            title = "关注";
        } else if (focus == 1 || focus == 2) {
            title = "已关注";
        }
        return title;
    }

    @Override
    public boolean isFollowed(int focus) {
        // Treats every nonzero focus as followed, so a value like 3 counts as followed although
        // getFollowStatusText gives it no label.
        return focus != 0;
    }

    @Override
    public void loadRewardList(Context context, String medInfoId) {
        InformationRewardListReqDto dto = new InformationRewardListReqDto();
        dto.setMedinfoId(medInfoId);
        subscriptions.add(repository.getRewardList(context, dto, true, new MyDataSource.RewardListCallback() {
            @Override
            public void onSuccess(List<InformationRewardListResDto> list) {
                // An empty or null first page shows the empty page and leaves both rewardList and
                // lastCreateTime as they were.
                if (list != null && list.size() > 0) {
                    rewardList.clear();
                    rewardList.addAll(list);
                    lastCreateTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                    view.showData(rewardList);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadMoreRewardList(Context context, String medInfoId) {
        InformationRewardListReqDto dto = new InformationRewardListReqDto();
        dto.setMedinfoId(medInfoId);
        // If no page with rows has loaded yet, lastCreateTime is null and the request carries a
        // null lastTime.
        dto.setLastTime(lastCreateTime);
        subscriptions.add(repository.getRewardList(context, dto, false, new MyDataSource.RewardListCallback() {
            @Override
            public void onSuccess(List<InformationRewardListResDto> list) {
                if (list != null && list.size() > 0) {
                    // New rows are appended after the existing ones. An empty page changes
                    // nothing, but showMoreData is still called with the unchanged list.
                    rewardList.addAll(list);
                    lastCreateTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                }
                view.showMoreData(rewardList);
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void refreshRewardList(Context context, String medInfoId) {
        InformationRewardListReqDto dto = new InformationRewardListReqDto();
        dto.setMedinfoId(medInfoId);
        subscriptions.add(repository.getRewardList(context, dto, false, new MyDataSource.RewardListCallback() {
            @Override
            public void onSuccess(List<InformationRewardListResDto> list) {
                // Unlike loadRewardList, an empty result here keeps the current rows and still
                // calls showrefreshData with them. The third argument is false here, as in
                // load-more, while the first load passes true.
                if (list != null && list.size() > 0) {
                    rewardList.clear();
                    rewardList.addAll(list);
                    lastCreateTime = rewardList.get(rewardList.size() - 1).getCreateTime();
                }
                view.showrefreshData(rewardList);
            }

            @Override
            public void onFailure(String msg, int errorCode) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void onBackToTopClick() {
        view.showBackToTopPage();
    }

    @Override
    public void onUserClick(View v, Long userId) {
        // USER_ID falls back to 0 when nothing is stored. userId is unboxed, so it must not be
        // null. Equal ids open the user's own home page; other ids open the public user page.
        Long curUserId = (Long) SpUtils.get(v.getContext(), "USER_ID", 0L);
        if (curUserId.longValue() == userId.longValue()) {
            view.showUserSelfHomePage(userId);
        } else {
            view.showUserPage(userId);
        }
    }

}
