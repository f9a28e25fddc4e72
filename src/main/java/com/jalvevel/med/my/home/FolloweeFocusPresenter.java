/*
 * Drives a followee list for a MyFolloweeContract.View2. It fetches pages from MyRemoteDataSource,
 * keeps them in one list it owns, and passes that same list instance to the view after each
 * change. The first load replaces the list, load-more appends a page requested after
 * lastFocusTime, and refresh replaces the list again. Each success that returns rows resets
 * lastFocusTime to the last row's focus time, which acts as the paging cursor. Every request's
 * subscription joins one CompositeSubscription, and onStop clears it.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.my.data.MyDataSource;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.my.data.bean.MyFolloweeReqDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注
 */
public class FolloweeFocusPresenter implements MyFolloweeContract.Presenter {
    private final MyFolloweeContract.View2 view;
    private final MyRemoteDataSource repository;
    private CompositeSubscription subscriptions;//管理订阅
    /**
     * The view receives this exact list object on every show call; rows are only ever cleared,
     * appended or updated here.
     */
    private List<MyFolloweeResDto> followees = new ArrayList<>();

    private int pageIndex = 0;
    /**
     * Paging cursor. It is null until a load returns rows, and afterwards holds the focus time of
     * the last row in followees.
     */
    private Long lastFocusTime; //最后一个关注粉丝的关注时间

    public FolloweeFocusPresenter(MyFolloweeContract.View2 view, MyRemoteDataSource repository) {
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();

        // Registration happens inside the constructor, so the view must already be able to accept
        // its presenter.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() unsubscribes every pending request but leaves the composite open, so requests
        // made after a later restart can still be added.
        subscriptions.clear();
    }

    /**
     * 关注user or 取消关注user
     *
     * @param followType 当前关注状态 0:未关注, 1:已关注, 2:互相关注
     */
    @Override
    public void onFollowClick(View v, Long userId, int followType, int position) {
        ChangeFollowerReqDto reqDto = new ChangeFollowerReqDto();
        reqDto.setUserId(userId);
        // Target status: 0 becomes 1 (follow), and 1, 2 or any other value becomes 0. For example,
        // followType 2 sends status 0.
        reqDto.setStatus(followType==0?1:0); //要取消关注时status为0
        // Only status 1 goes through a confirmation dialog; a mutual follow (2) is submitted
        // straight away. The view receives the prepared request and the row position.
        if(followType==1){
            // 取消关注动弹提示框
            view.showHintDialog(reqDto,position);
        }else {
            // 直接提交关注状态变更
            changeFollow(v.getContext(),reqDto,position);
        }
    }
    @Override
    public void changeFollow(Context mContext, ChangeFollowerReqDto reqDto, int position){
        subscriptions.add(repository.changeFollower(mContext,reqDto, true, new MyDataSource.FollowerChangeCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto response) {
                // position must still index followees. The row takes the status that the server
                // returns rather than the requested one, and then the whole list is shown again.
                followees.get(position).setStatus(response.getStatus());
                view.showData(followees);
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

    /**
     * 获取关注状态文字
     */
    @Override
    public String getStatusText(int followType) {
        // Any value other than 0, 1 or 2 yields an empty string.
        String text = "";
        if (followType == 0) {
            text = "关注";
        } else if (followType == 1 ) {
            text = "已关注";
        }else if( followType == 2 ){
            text = "相互关注";
        }
        return text;
    }

    /**
     * 检查是否应变关注色调
     */
    @Override
    public boolean isFollowed(int followType) {
        // Returns true only for status 0. A status of 1, 2 or any other value gives false.
        if (followType == 0) {
            return true;
        }
        return false;
    }


    /**
     * 加载关注列表
     */
    @Override
    public void loadFollowees(Context mContext, Long userId) {
        MyFolloweeReqDto folloReq = new MyFolloweeReqDto();
        folloReq.setUserId(userId);
        // The initial load passes true as the third argument, while load-more and refresh pass
        // false.
        subscriptions.add(repository.getFollowers(mContext, folloReq, true, new MyDataSource.FolloweeCallback() {
            @Override
            public void onSuccess(List<MyFolloweeResDto> response) {
                // A null or empty reply shows the empty page and leaves any earlier rows and the
                // cursor untouched.
                if (response != null && response.size()>0) {
                    followees.clear();
                    followees.addAll(response);
                    // Example: if the reply's rows have focus times 300, 200 and 100, the cursor
                    // becomes 100, which loadMoreFollowees sends next.
                    lastFocusTime = followees.get(followees.size()-1).getFocusTime();
                    view.showData(followees);
                } else {
                    view.showEmptyPage();
                }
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

    /**
     * 上拉加载
     */
    @Override
    public void loadMoreFollowees(Context mContext, Long userId) {
        MyFolloweeReqDto folloReq = new MyFolloweeReqDto();
        folloReq.setUserId(userId);
        // Sends the cursor left by the previous successful load. If no load has returned rows yet,
        // this is null.
        folloReq.setLastTime(lastFocusTime);
        subscriptions.add(repository.getFollowers(mContext, folloReq, false, new MyDataSource.FolloweeCallback() {
            @Override
            public void onSuccess(List<MyFolloweeResDto> response) {
                // An empty page keeps both the list and the cursor unchanged but still calls
                // showMoreData with the current list.
                if (response != null && response.size()>0) {
                    followees.addAll(response);
                    lastFocusTime = followees.get(followees.size()-1).getFocusTime();
                }
                // The view receives the whole accumulated list, not just the new page.
                view.showMoreData(followees);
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

    /**
     * 重置刷新
     */
    @Override
    public void refreshFollowees(Context mContext, Long userId) {
        MyFolloweeReqDto folloReq = new MyFolloweeReqDto();
        folloReq.setUserId(userId);
        // Unlike loadFollowees, this sends no lastTime and passes false.
        subscriptions.add(repository.getFollowers(mContext, folloReq, false, new MyDataSource.FolloweeCallback() {
            @Override
            public void onSuccess(List<MyFolloweeResDto> response) {
                // An empty reply keeps the old rows and cursor, and showrefreshData is still
                // called with them.
                if (response != null && response.size()>0) {
                    followees.clear();
                    followees.addAll(response);
                    lastFocusTime = followees.get(followees.size()-1).getFocusTime();
                }
                view.showrefreshData(followees);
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
    public void scrollToTop() {
        view.showBackToTopPage();
    }

    @Override
    public void openFolloweeHome(View itemView, Long followeeUserId) {
        Context context = itemView.getContext();
        // The stored value is cast to Long; the call passes a Long 0 as its third argument.
        Long myUserId = (Long) SpUtils.get(context, "USER_ID", 0l);

        // Compares with longValue() because two boxed Long objects holding the same value can be
        // different instances. Both ids must be non-null for the unboxing.
        if (myUserId.longValue() == followeeUserId.longValue()) {
            //直接进入我的页面
            view.showUserSelfHomePage(followeeUserId);
        } else {
            //进入用户页面
            view.showUserPage(followeeUserId);
        }
    }
}
