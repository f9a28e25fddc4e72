/*
 * Declares the live-manage screen contract: the presenter loads a first page and further pages of
 * live items and opens the report-fetch or history page for one live; the view shows those lists,
 * empty, error and login pages, messages, and the two report pages.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyLiveManageItemResDto;

import java.util.List;

public interface MyLiveManageContract {

    interface MyLiveManageView extends BaseView<MyLiveManagePresenter> {

        void showErrorMsg(String message);

        void showData(List<MyLiveManageItemResDto> items);

        /**
         * In MyLiveManagePresenterImpl this receives the whole accumulated list, not just the
         * newest page.
         */
        void showLoadMoreData(List<MyLiveManageItemResDto> items);

        void showEmptyPage();

        void showErrorPage();

        void showLoginPage();

        /**
         * Receives the live id and live title given to openFetchReport unchanged.
         */
        void showFetchReportPage(Long liveId, String liveTitle);

        void showHistoryReportPage(Long liveId);
    }

    interface MyLiveManagePresenter extends BaseCallback {

        /**
         * The live title is passed through to showFetchReportPage.
         */
        void openFetchReport(Long liveId, String liveTitle);

        void openHistoryReport(Long liveId);

        void loadData(Context context);

        void loadMoreData(Context context);
    }
}
