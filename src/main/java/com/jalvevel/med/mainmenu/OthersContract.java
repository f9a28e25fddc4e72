/*
 * Pairs a tag-filtered list view of MainSearchLiveResDto items with its presenter. The presenter
 * loads, refreshes and pages by tagId. The view has separate calls for the first page, a refreshed
 * list and appended items, plus empty, error and back-to-top pages.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;

import java.util.List;

public interface OthersContract  {
    interface OthersView extends BaseView<OthersContractPresenter> {
        void showData( List<MainSearchLiveResDto> items);
        void showMoreData( List<MainSearchLiveResDto> items);
        void showErrorPage();
        void showEmptyPage();
        void showCourseDetailPage(Class<?> clazz,Long sourceId,Long msgId);
        /**
         * Separate from showData and showMoreData, so the view can tell a refresh apart from a
         * first load or an appended page.
         */
        void showRefreshData( List<MainSearchLiveResDto> items);
        void showBackToTopPage();
    }


    interface OthersContractPresenter extends BaseCallback {
        void scrollToTop();
        void onItemClicked(MainSearchLiveResDto item);
        String formatPrice(String price);
        /**
         * tagId is passed through to the load as given.
         */
        void loadMore(Long tagId);
        void refresh(Long tagId);
        void loadData(Long tagId);
    }
}
