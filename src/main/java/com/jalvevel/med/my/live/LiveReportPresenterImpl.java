/*
 * Drives a report-history screen: loadHistory asks the repository for the report history of one
 * live id and routes each callback outcome to one view method, and resendEmail asks the repository
 * to resend a report to an email address. The report id for a resend is stored by
 * openResendEmailPage, so that call must come before resendEmail. Every request subscription goes
 * into one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.LiveReportReqDto;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;
import com.jalvevel.med.my.data.bean.ResendReportReqDto;

import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class LiveReportPresenterImpl implements MonthlyReportHistoryContract.MonthlyReportHistoryPresenter {

    private final MyDataRepository repository;
    private final MonthlyReportHistoryContract.MonthlyReportHistoryView view;
    /**
     * Holds the subscriptions started by loadHistory and resendEmail; clear in onStop unsubscribes
     * them all and leaves the composite usable for later adds.
     */
    private CompositeSubscription disposables;

    private Long reportId;

    public LiveReportPresenterImpl(MonthlyReportHistoryContract.MonthlyReportHistoryView view, MyDataRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
        this.disposables = new CompositeSubscription();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        this.disposables.clear();
    }

    @Override
    public void scrollToTop() {
        view.showTopPage();
    }

    @Override
    public void openResendEmailPage(Long reportId, String email) {
        // Kept for resendEmail; null until openResendEmailPage is first called.
        this.reportId = reportId;
        view.showResendEmailPage(email);
    }

    @Override
    public void loadHistory(Context context, Long liveId) {
        LiveReportReqDto s = new LiveReportReqDto();
        s.setLiveId(liveId);
        // The returned subscription is kept so onStop can cancel the request; the callback sends
        // each outcome to exactly one view method.
        this.disposables.add(this.repository.fetchMonthlyReportHistory(context, s, new MyDataCallbacks.MonthlyReportHistoryCallback() {
            @Override
            public void onSuccess(List<MonthlyReportHistoryResDto> items) {
                // A null or empty list shows the empty page instead of an empty data list; one or
                // more items go to showDataList.
                if (items != null && items.size() > 0) {
                    view.showDataList(items);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void resendEmail(Context context, final String email) {
        ResendReportReqDto resendReportReqDto = new ResendReportReqDto();
        resendReportReqDto.setEmail(email);
        // Uses the report id from the last openResendEmailPage call, or null if there was none.
        resendReportReqDto.setReportId(reportId);
        // The resend result uses the same four-way routing as loadHistory, with QueryOrderCallback
        // giving a success that carries no data.
        this.disposables.add(repository.resendReport(context, resendReportReqDto, new MyDataCallbacks.QueryOrderCallback() {
            @Override
            public void onSuccess() {
                // Success is also reported through showErrorMsg, as a message that ends with the
                // email address the report was sent to.
                view.showErrorMsg("已发送至您的邮箱：" + email);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }
}
