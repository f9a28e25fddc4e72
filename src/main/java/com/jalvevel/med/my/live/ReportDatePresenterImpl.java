/*
 * Offers the six months before the current one for a live report and submits the chosen month as
 * an order. loadReportDates fills two parallel lists, years and months, at matching indexes, and
 * the view's selection is kept as an index into them. submitReport checks the email and the
 * selection, then sends the request and passes the returned order fields to the WeChat SDK for
 * payment.
 */
package com.jalvevel.med.my.live;

import android.view.View;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.LiveReportReqDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;
import com.jalvevel.med.utils.EmailUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 月报表--日期Presenter
 */

public class ReportDatePresenterImpl implements ReportDateContract.ReportDatePresenter {

    private final ReportDateContract.ReportDateView view;
    private final MyDataRepository repository;
    private CompositeSubscription subscriptions;
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();
    /**
     * -1 means no month is chosen; submitReport refuses to send while it holds -1.
     */
    private int selectedIndex = -1;

    public ReportDatePresenterImpl(ReportDateContract.ReportDateView view, MyDataRepository myDataRepository) {
        this.view = view;
        this.repository = myDataRepository;
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }


    @Override
    public void loadReportDates() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so 1 is added to get 1 to 12.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        LogUtils.log("currentYear = " + currentYear);
        LogUtils.log("currentMonth = " + currentMonth);

        // 生成当前月之前六个月的年份和月份
        for (int i = 0; i < 6; i++) {
            years.add(currentYear);
        }

        // These fills are placeholders; fillYears and fillMonths then overwrite the entries that
        // belong to the previous year. For March the list becomes [2,2,2,2,1,2] here and
        // [9,10,11,12,1,2] after fillMonths.
        if (currentMonth > 1) {
            for (int i = 0; i < 6; i++) {
                months.add(currentMonth - 1);
            }
            if (currentMonth == 2) {
                months.set(5, 1);
            } else if (currentMonth == 3) {
                months.set(5, 2);
                months.set(4, 1);
            } else if (currentMonth == 4) {
                months.set(5, 3);
                months.set(4, 2);
                months.set(3, 1);
            } else if (currentMonth == 5) {
                months.set(5, 4);
                months.set(4, 3);
                months.set(3, 2);
                months.set(2, 1);
            } else if (currentMonth == 6) {
                months.set(5, 5);
                months.set(4, 4);
                months.set(3, 3);
                months.set(2, 2);
                months.set(1, 1);
            }
        } else {
            // In January all six months fall in the previous year; fillMonths turns these into 7
            // to 12.
            for (int i = 0; i < 6; i++) {
                months.add(12);
            }
        }

        // From July on, all six months are in the current year, so the years stay untouched.
        if (currentMonth <= 6) {
            fillYears(currentMonth, currentYear);
        }
        fillMonths(currentMonth);
        view.showReportDate(years, months);
    }

    /**
     * Writes month numbers oldest first. When currentMonth is 6 or less, the first 7 -
     * currentMonth slots get last year's months ending at 12, so March gives 9, 10, 11, 12.
     * Otherwise the six slots run upward from currentMonth - 6, so September gives 3 to 8.
     */
    private void fillMonths(int currentMonth) {
        if (currentMonth <= 6) {
            for (int i = 0; i < 7 - currentMonth; i++) {
                months.set(i, currentMonth + 7 - 1 + i);
            }
        } else {
            for (int i = 0; i < 6; i++) {
                months.set(i, currentMonth - 6 + i);
            }
        }
    }

    /**
     * Marks the same first 7 - currentMonth slots as last year, matching the months fillMonths
     * places before January; for March that is slots 0 to 3.
     */
    private void fillYears(int currentMonth, int currentYear) {
        for (int i = 0; i < 7 - currentMonth; i++) {
            years.set(i, currentYear - 1);
        }
    }

    @Override
    public void selectDate(int chosen) {
        selectedIndex = chosen;
        if (selectedIndex != -1) {
            // chosen must be -1 or an index 0 to 5 of the filled lists, or these lookups throw.
            LogUtils.log("chosenYear = " + String.valueOf(years.get(selectedIndex)));
            LogUtils.log("chosenMonth = " + String.valueOf(months.get(selectedIndex)));
        }
    }

    @Override
    public void clearSelection() {
        this.selectedIndex = -1;
    }

    @Override
    public void submitReport(View v, Long liveId, String email) {
        // Email is checked before the selection, so when both are missing only the email message
        // appears.
        if (!EmailUtils.isValidEmail(email)) {
            this.view.showErrorMsg("请输入正确的邮件地址！");
        } else if (selectedIndex == -1) {
            this.view.showErrorMsg("请选择需要的报告时间！");
        } else {
            LiveReportReqDto reqDto = new LiveReportReqDto();
            reqDto.setEmail(email);
            reqDto.setLiveId(liveId);
            reqDto.setMonth(months.get(selectedIndex));
            reqDto.setYear(years.get(selectedIndex));
            subscriptions.add(repository.submitLiveReport(v.getContext(), reqDto, new MyDataCallbacks.LiveReportCallback() {
                @Override
                public void onSuccess(WechatSubmitOrderResDto response) {
                    PayReq payReq = new PayReq();
                    payReq.appId = response.getAppid();
                    payReq.partnerId = response.getPartnerid();
                    payReq.prepayId = response.getPrepayid();
                    payReq.packageValue = response.getPackage_();
                    payReq.nonceStr = response.getNoncestr();
                    payReq.timeStamp = response.getTimestamp();
                    payReq.sign = response.getSign();
                    payReq.extData = "LIVE_REPORT";
                    // Without WeChat installed only a message is shown, yet the email is still
                    // saved and the page closes below.
                    if (JalvevelApplication.wxApi.isWXAppInstalled()) {
                        JalvevelApplication.wxApi.sendReq(payReq);
                    } else {
                        view.showErrorMsg("请安装微信后重试！");
                    }
                    // The address is stored under REPORT_EMAIL after a successful order request.
                    SpUtils.put(v.getContext(), "REPORT_EMAIL", email);
                    view.closePage();
                }

                @Override
                public void onFailure(String message) {
                    view.showErrorMsg(message);
                }

                @Override
                public void onTokenExpired() {
                    // An expired token sends the user to login instead of showing the generic
                    // failure message.
                    view.showLoginPage();
                }

                @Override
                public void onError() {
                    view.showErrorPage();
                }
            }));
        }
    }
}
