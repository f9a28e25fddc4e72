/*
 * Declares the reward list screen's presenter and view. The presenter loads the first page,
 * further pages and a refresh for one live course, toggles the follow state of an entry, and
 * supplies the follow label. The view shows data, errors, empty or login pages, and opens a user's
 * home page or the current user's own.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.InformationRewardListResDto;

import java.util.List;

public interface RewardListContract {

    interface RewardListPresenter extends BaseCallback {
        void loadRewardList(Context context, Long liveId);

        void loadMoreRewards(Context context, Long liveId);

        void refreshRewards(Context context, Long liveId);

        /**
         * status is the entry's current follow state, and position indexes the presenter's list of
         * entries.
         */
        void toggleFollow(View v, Long followId, Integer status, Integer position);

        void openUserHome(View v, Long userId);

        String getFollowText(int status);

        void backToTop();

        boolean isUnfollowed(int status);
    }

    interface RewardListView extends BaseView<RewardListPresenter> {
        void showData(List<InformationRewardListResDto> rewardList);

        void showMoreData(List<InformationRewardListResDto> rewardList);

        void showrefreshData(List<InformationRewardListResDto> rewardList);

        void showError(String errorMessage);

        void showErrorPage();

        void showLoginPage();

        void showBackToTopPage();

        void showUserHomePage(Long userId);

        void showSelfHomePage();

        void showEmptyPage();
    }
}
