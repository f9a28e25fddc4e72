/*
 * Pairs the topic recommendation list view, which shows pages, empty and error states and the
 * course detail screen, with a presenter that pages by subject id and formats prices.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.RecommendListBean;

import java.util.List;

public interface RecommendListContract {

    interface RecommendListView extends BaseView<RecommendListPresenter>{

        void showData(List<RecommendListBean> items);

        void showMoreData(List<RecommendListBean> items);

        void showErrorPage();

        void showEmptyPage();

        void showBackToTopPage();

        void showLoginPage();

        void showCourseDetailPage(Class<?> clazz, Long courseId, Long userId);
    }

    interface RecommendListPresenter extends BaseCallback{

        void loadFirstPage(Long subjectId);

        void loadNextPage(Long subjectId);

        void scrollToTop();

        void openRecommendItem(RecommendListBean livedata);

        /**
         * Turns a raw price string into the text shown in a row.
         */
        String formatPrice(String price);
    }
}
