/*
 * Declares the two sides of the reward list screen. View2 lists what the screen can show, and
 * Presenter lists the loads, clicks and follow changes the screen forwards. The three list loads
 * each take a context and a medInfoId. RewardListAdapter gives the Presenter to every row's
 * binding as its listener.
 */
package com.jalvevel.med.information;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;

import java.util.List;

/**
 * 文件描述：打赏列表
 */
public interface RewardListContract {
    interface View2 extends BaseView<Presenter> {
        void showEmptyPage();

        void showErrorPage();

        void showBackToTopPage();

        void showError(String error);

        void showLoginPage();

        void showData(List<InformationRewardListResDto> list);

        void showMoreData(List<InformationRewardListResDto> list);

        void showrefreshData(List<InformationRewardListResDto> list);

        void showHintDialog(ChangeFollowerReqDto info,int position);

        void showUserSelfHomePage(Long userId);

        void showUserPage(Long userId);

    }

    interface Presenter extends BaseCallback {

        String getFollowStatusText(int focus);

        void onBackToTopClick();

        void loadRewardList(Context mContext, String medInfoId);

        void refreshRewardList(Context mContext, String medInfoId);

        void loadMoreRewardList(Context mContext, String medInfoId);

        void onUserClick(View view,Long userId);

        /**
         * Receives the row position with the user id, matching the position that showHintDialog
         * takes on the view side.
         */
        void showHintPopup(View view, Long userId, int sum, int position);

        boolean isFollowed(int role);

        void changeFollower(Context mContext, ChangeFollowerReqDto request, int pos);
    }
}
