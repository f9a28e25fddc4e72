/*
 * Defines the two halves of a screen that lists the users someone follows: a presenter that loads
 * pages and changes follow status, and a view that shows the results. The view receives its
 * presenter through BaseView. Load results come back through showData, showMoreData,
 * showrefreshData or showEmptyPage. An unfollow that needs confirming goes to showHintDialog with
 * a ready request, and sendFollowChange submits such a request.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;

import java.util.List;

/**
 *  关注
 */

public interface FolloweeContract {
    /**
     * Calls that take a position refer to the row's index in the list the presenter last handed to
     * the view.
     */
    interface FolloweeContractPresenter extends BaseCallback {
        /**
         * followeeStatus is the row's current status, not the target one; the position travels
         * with the request so that the reply can update that row.
         */
        void changeFollow(View itemView, Long followeeUserId, int followeeStatus,int position);
        void sendFollowChange(Context context, ChangeFollowerReqDto body,int position);
        String getStatusText(int followType);
        boolean isFollowed(int followType);
        void loadFollowees(Context context,Long userId);
        void loadMoreFollowees(Context context,Long userId);
        void refreshFollowees(Context context,Long userId);
        void scrollToTop();


        /**
         * 打开关注用户个人主页
         */
        void openUserPage(View v, Long userId);
    }

    /**
     * Besides the list outcomes, every request can end in showError, showLoginPage or
     * showErrorPage.
     */
    interface FolloweeContractView extends BaseView<FolloweeContractPresenter> {
        void showHintDialog(ChangeFollowerReqDto body,int position);
        void showUserPage(Long userId);
        void showUserSelfHomePage(Long userId);
        //加载数据
        void showData(List<MyFolloweeResDto> list);
        void showError(String error);
        void showEmptyPage();
        void showMoreData(List<MyFolloweeResDto> list);
        void showrefreshData(List<MyFolloweeResDto> list);
        void showBackToTopPage();
        void showLoginPage();
        void showErrorPage();
    }
}
