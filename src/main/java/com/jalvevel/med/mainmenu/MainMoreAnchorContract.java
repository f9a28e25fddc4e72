/*
 * Pairs a view and a presenter for a paged course list: the presenter loads, pages and refreshes
 * the data and opens details, and the view shows the resulting lists or the empty, error or login
 * pages.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MainMoreAnchorResDto;

import java.util.List;

public interface MainMoreAnchorContract {

    interface MainMoreAnchorView extends BaseView<MainMoreAnchorContract.MainMoreAnchorPresenter> {

        void showErrorPage();

        void showEmptyPage();

        void showData(List<MainMoreAnchorResDto> dataList);

        void showMoreData(List<MainMoreAnchorResDto> dataList);

        void showRefreshData(List<MainMoreAnchorResDto> dataList);

        void showLoginPage();

        void showBackToTopPage();

        /**
         * pageClass is the activity to start, which the presenter chooses from the course type.
         */
        void showCourseDetailPage(Class pageClass, Long liveId, Long userId);
    }

    interface MainMoreAnchorPresenter extends BaseCallback {

        void loadData();

        void loadMore();

        void refresh();

        void scrollToTop();

        void openCourseDetail(MainMoreAnchorResDto item);

        String formatPrice(String price);

    }

}
