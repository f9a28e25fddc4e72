/*
 * Pairs the presenter and view interfaces of the followee list screen. The presenter takes load,
 * load-more and refresh requests keyed by a user id, plus follow clicks and follow changes. The
 * view gets data for the first load, for appended pages and for a refresh, and switches to login,
 * error, empty, top, user or confirmation pages. showHintDialog takes the same request and
 * position that changeFollow takes.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;

import java.util.List;

public interface MyFolloweeContract {

    public interface Presenter extends BaseCallback {

        void openFolloweeHome(View view, Long userId);

        void loadFollowees(Context context, Long userId);

        void loadMoreFollowees(Context context, Long userId);

        void refreshFollowees(Context context, Long userId);

        void scrollToTop();

        /**
         * status is the same int the adapter reads from each followee to style its select button.
         */
        String getStatusText(int status);

        boolean isFollowed(int status);

        void onFollowClick(View view, Long userId, int status, int position);

        void changeFollow(Context context, ChangeFollowerReqDto reqDto, int position);
    }

    public interface View2 extends BaseView<Presenter>{
        void showData(List<MyFolloweeResDto> data);
        void showMoreData(List<MyFolloweeResDto> data);
        void showrefreshData(List<MyFolloweeResDto> data);
        void showError(String msg);
        void showLoginPage();
        void showErrorPage();
        void showBackToTopPage();
        void showEmptyPage();
        void showUserPage(Long userId);
        void showUserSelfHomePage(Long userId);
        /**
         * 弹取消关注的提示框
         * @param request
         * @param position
         */
        void showHintDialog(ChangeFollowerReqDto request,int position);
    }

}
