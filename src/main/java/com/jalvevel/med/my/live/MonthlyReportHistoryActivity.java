/*
 * Hosts the monthly-report history for one live course, identified by the LIVE_ID extra. It reuses
 * the fragment the manager already holds and pairs it with a new presenter over the shared
 * repository.
 */
package com.jalvevel.med.my.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class MonthlyReportHistoryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_report_history);
        setBackBtn();
        setBarTitle("历史月报");
        // A missing extra gives 0. The fragment then asks for history with id 0.
        Long mLiveId = getIntent().getLongExtra("LIVE_ID", 0);
        MonthlyReportHistoryFragment monthlyReportHistoryFragment = (MonthlyReportHistoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.report_history_container);

        // After a configuration change the manager has already restored the fragment, so a second
        // one is only added when none is found.
        if (monthlyReportHistoryFragment == null) {
            monthlyReportHistoryFragment = MonthlyReportHistoryFragment.newInstance(mLiveId);
            FragmentUtil.addFragment(getSupportFragmentManager(), monthlyReportHistoryFragment,
                    R.id.report_history_container);
        }

        // Builds the presenter after the fragment is found or added, so it always gets the
        // instance that is on screen.
        new LiveReportPresenterImpl(monthlyReportHistoryFragment, MyDataRepository.getInstance());
    }
}
