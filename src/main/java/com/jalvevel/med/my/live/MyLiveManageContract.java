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

        void showLoadMoreData(List<MyLiveManageItemResDto> items);

        void showEmptyPage();

        void showErrorPage();

        void showLoginPage();

        /**
         * Receives the live id and the second argument of openFetchReport unchanged.
         */
        void showFetchReportPage(Long report, String email);

        void showHistoryReportPage(Long liveId);
    }

    interface MyLiveManagePresenter extends BaseCallback {

        /**
         * The second argument is passed through to showFetchReportPage as the email.
         */
        void openFetchReport(Long liveId, String email);

        void openHistoryReport(Long liveId);

        void loadData(Context context);

        /**
         * Continues from the start time of the last loaded item.
         */
        void loadMoreData(Context context);
    }
}
