/*
 * Hosts the monthly-report management list. A new presenter over the shared repository is paired
 * with the fragment on every creation. The title bar carries a right-hand action that opens the
 * sample PDF preview.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class MonthlyReportManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monthly_report_manage);
        setBackBtn();
        setBarTitle("月报管理");
        // Adds the right-side bar text. Clicks are routed through onClick below.
        setRightTxt("查看样本");
        MonthlyReportManageFragment fragment = (MonthlyReportManageFragment) getSupportFragmentManager()
                .findFragmentById(R.id.monthly_report_manage_container);

        // Reuses a fragment restored by the manager, so recreation does not add a duplicate.
        if (fragment == null) {
            fragment = MonthlyReportManageFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.monthly_report_manage_container);
        }

        // Pairs the presenter with whichever fragment instance is now in the container.
        new MyLiveManagePresenterImpl(fragment, MyDataRepository.getInstance());
    }

    @Override
    public void onClick(View view) {
        // Calls the base handler first, then handles this screen's own ids. Any other id is left
        // to the base class.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lv_bar_title_mission_detail_layout:
                startActivity(new Intent(this, PreviewPdfActivity.class));
                break;
        }
    }
}
