/*
 * Hosts the monthly report screen. It reads the live id (0 if absent) and title from the intent,
 * reuses or adds a FetchReportFragment built from them, and attaches a ReportDatePresenterImpl
 * backed by MyDataRepository.
 */
package com.jalvevel.med.my.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class FetchReportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_report);
        setBackBtn();
        setBarTitle("获取月报");

        // The primitive result is boxed into a Long before being passed to newInstance.
        Long liveId = getIntent().getLongExtra("LIVE_ID",0);
        String title = getIntent().getStringExtra("LIVE_TITLE");

        FetchReportFragment fetchReportFragment = (FetchReportFragment) getSupportFragmentManager().findFragmentById(R.id.fetch_report_container);
        // A restored fragment keeps its original arguments, so the intent values are used only
        // when a fragment is first added.
        if (fetchReportFragment == null){
            fetchReportFragment = FetchReportFragment.newInstance(liveId, title);
            FragmentUtil.addFragment(getSupportFragmentManager(),fetchReportFragment,R.id.fetch_report_container);
        }
        //创建Presenter
        new ReportDatePresenterImpl(fetchReportFragment, MyDataRepository.getInstance());
    }
}
