/*
 * Shows a payment-success page with the report email stored under REPORT_EMAIL in shared
 * preferences, or an empty string when none was saved.
 */
package com.jalvevel.med.my.live;

import android.os.Bundle;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.SpUtils;

public class LiveReportSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_report_success);

        setBackBtn();
        setBarTitle("付款成功");
        TextView emailAddressTv = (TextView) findViewById(R.id.email_address_tv);
        // The cast expects the stored value to be a String.
        emailAddressTv.setText((String) SpUtils.get(this, "REPORT_EMAIL", ""));
    }
}
