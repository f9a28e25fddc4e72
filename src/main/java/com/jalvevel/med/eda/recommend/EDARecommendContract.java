/*
 * Declares both sides of the recommendation screen's presenter and view pairing. The presenter
 * side lists the actions the fragment and row bindings call. The view side lists the callbacks the
 * presenter uses to show list pages, the detail page, errors and the login screen.
 */
package com.jalvevel.med.eda.recommend;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;

import java.util.List;

/**
 * 功能：热门推荐契约类
 */

public interface EDARecommendContract {

    /**
     * BaseCallback adds the onStart and onStop lifecycle hooks; the fragment calls onStop when it
     * pauses.
     */
    interface Presenter extends BaseCallback{

        void openDetail(View view, Long hotId, Integer officialFlag);

        void scrollToTop();

        void refresh(Context context);

        void loadMore(Context context);

        void loadInitial(Context context);

        String formatReadCount(Integer count);
    }

    /**
     * BaseView supplies setPresenter, which the presenter calls from its own constructor.
     */
    interface View2 extends BaseView<Presenter> {

        void showItemDetailPage(EDAHotDetailResDto detail, Integer officialFlag);

        void moveToTop();

        void showData(List<EDAHotMoreBean> items);

        void showRefreshData(List<EDAHotMoreBean> items);

        void showLoadMoreData(List<EDAHotMoreBean> items);

        void showError(String message);

        void showLoginPage();

    }
}
