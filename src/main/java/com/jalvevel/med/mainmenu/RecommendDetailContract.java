/*
 * Pairs the recommended-detail view's display calls with the presenter's loading and navigation
 * calls. The view receives full lists for first load, refresh and load-more, and each presenter
 * loader takes a Context.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.RecommendDetailBean;

import java.util.List;

public interface RecommendDetailContract {

    interface RecommendDetailView extends BaseView<RecommendDetailPresenter> {
        void showData(List<RecommendDetailBean> items);
        void showLoadMoreData(List<RecommendDetailBean> items);
        void showRefreshData(List<RecommendDetailBean> items);
        void showDetailPage(String type, Long id);
        void showErrorMsg(String errorMsg);
        void showTopItem();
        void showLoginPage();
    }

    interface RecommendDetailPresenter extends BaseCallback {
        void openDetailPage(String type, Long id);
        void scrollToTop();
        /**
         * Each loader receives the Context that it passes on to the data request.
         */
        void loadFirstPage(Context context);
        void refresh(Context context);
        void loadNextPage(Context context);
    }
}
