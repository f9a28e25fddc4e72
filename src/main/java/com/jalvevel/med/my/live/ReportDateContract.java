/*
 * Connects the report date picker with its presenter. The view shows parallel year and month
 * lists, and the presenter tracks the chosen index and submits the paid report request.
 */
package com.jalvevel.med.my.live;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

import java.util.List;

/**
 * 月报表日期contract
 */
public interface ReportDateContract {
    interface ReportDateView extends BaseView<ReportDatePresenter> {
        void showReportDate(List<Integer> years, List<Integer> months);

        void closePage();

        void showErrorMsg(String message);

        void showErrorPage();

        void showLoginPage();
    }

    interface ReportDatePresenter extends BaseCallback {
        void loadReportDates();

        /**
         * chosen is an index into the lists shown; -1 means nothing is selected.
         */
        void selectDate(int chosen);

        void clearSelection();

        void submitReport(View view, Long liveId, String email);
    }
}
