/*
 * Declares the distribution-detail screen contract: the presenter loads a first page, appends
 * further pages and scrolls to the top; the view shows a full or extended list, an empty or error
 * page, a message, the login page or the top item.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;

import java.util.List;

public interface MyDistributionContract {

    interface MyDistributionView extends BaseView<MyDistributionPresenter> {

        void showData(List<MyDistributionDetailResDto> items);

        void showMoreData(List<MyDistributionDetailResDto> items);

        void showErrorMsg(String message);

        void showEmptyPage();

        void showErrorPage();

        void showLoginPage();

        void showTopItem();

    }

    interface MyDistributionPresenter extends BaseCallback {

        void loadData(Context context);

        void loadMoreData(Context context);

        void scrollToTop();
    }
}
