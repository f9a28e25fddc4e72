/*
 * Defines the contract between the trends presenter and its view: the presenter loads, pages and
 * refreshes trends and reacts to user, detail and back-to-top actions, while the view renders data
 * lists, empty and error states, and opens pages.
 */
package com.jalvevel.med.my.home;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.UserTrendsResDto;

import java.util.List;

public interface TrendsContract {
    interface Presenter extends BaseCallback {
        void loadTrends();

        void loadMoreTrends();

        void refreshTrends();

        /**
         * Takes the clicked View because the presenter reads the stored user id through its
         * context.
         */
        void onUserClicked(View view, Long userId);

        void onAttentionDetailClicked(String url, int shareType);

        void backToTop();
    }

    interface TrendsView extends BaseView<Presenter> {
        void showData(List<UserTrendsResDto> data);

        void showMoreData(List<UserTrendsResDto> data);

        void showRefreshData(List<UserTrendsResDto> data);

        void showEmptyPage();

        void showErrorPage();

        void showErrorMsg(String msg);

        void showUserSelfHomePage(Long userId);

        void showUserPage(Long userId);

        void showAttentionDetailPage(String url, int shareType);

        void showBackToTopPage();

    }
}
