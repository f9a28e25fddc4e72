/*
 * Pairs the monthly report history screen with its presenter. The presenter loads reports for a
 * live id and sends resend requests, then answers by calling one of the view's show methods for
 * data, empty, error, login or scroll-to-top states.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;

import java.util.List;

/**
 * 月报历史记录contract
 */
public interface MonthlyReportHistoryContract {
    interface MonthlyReportHistoryView extends BaseView<MonthlyReportHistoryPresenter> {
        void showDataList(List<MonthlyReportHistoryResDto> list);

        void showResendEmailPage(String email);

        void showErrorPage();

        void showErrorMsg(String message);

        void showEmptyPage();

        void showTopPage();

        void showLoginPage();
    }

    interface MonthlyReportHistoryPresenter extends BaseCallback {
        void loadHistory(Context context, Long liveId);

        void openResendEmailPage(Long reportId, String email);

        void scrollToTop();

        void resendEmail(Context context, String email);
    }
}
