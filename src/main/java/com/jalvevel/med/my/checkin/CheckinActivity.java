/*
 * Shows the daily check-in screen by reading the stored sign-in count once at creation and pushing
 * it into the data-bound layout on every resume.
 */
package com.jalvevel.med.my.checkin;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.ActivityCheckinBinding;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.SpUtils;

/**
 * Activity 每日签到
 */

public class CheckinActivity extends BaseActivity {

    private ActivityCheckinBinding binding;
    private int signCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_checkin);
        setBarTitle("每日签到");
        setBackBtn();

        // Read only here, so a count that changes in storage while this activity lives is not
        // shown until it is recreated; 0 is used when nothing is stored.
        signCount = (Integer) SpUtils.get(this, "SIGN_COUNT", 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.setCount(signCount);
    }
}
