/*
 * Hosts the phone-binding screen: it places BindPhoneNoFragment in its container once and connects
 * it to a VerifyPhonePresenter over the shared register data source.
 */
package com.jalvevel.med.register;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.register.data.RegisterDataSourceImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class BindPhoneNoActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone_no);
        setBackBtn();
        setBarTitle("绑定手机号");

        // A fragment kept across recreation is reused rather than stacking a second one in the
        // same container.
        BindPhoneNoFragment fragment = (BindPhoneNoFragment) getSupportFragmentManager().findFragmentById(R.id
                .bind_phone_no_container);

        if (fragment == null) {
            fragment = BindPhoneNoFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.bind_phone_no_container);
        }
        new VerifyPhonePresenter(fragment, RegisterDataSourceImpl.getInstance());
    }

    /**
     * Because super is not called, the back key is ignored on this screen.
     */
    @Override public void onBackPressed() {
    }
}
