/*
 * The password-reset screen: it reads the phone number passed under "ENCRYPT_PHONE_NO", hands it
 * to a new ResetPasswordFragment, and links that fragment to a ResetPwdPresenterImpl over the
 * reset-password data source.
 */
package com.jalvevel.med.register;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.register.data.ResetPwdDataSourceImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class ResetPasswordActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        setBackBtn();
        setBarTitle("重置密码");
        // getStringExtra returns null when the extra is missing, and that null is passed on
        // unchanged.
        String phoneNo = getIntent().getStringExtra("ENCRYPT_PHONE_NO");

        ResetPasswordFragment fragment = (ResetPasswordFragment) getSupportFragmentManager().findFragmentById(R.id
                .reset_password_container);

        // Only a newly made fragment receives phoneNo; a fragment kept across recreation keeps the
        // number already in its arguments.
        if (fragment == null) {
            fragment = ResetPasswordFragment.newInstance(phoneNo);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.reset_password_container);
        }
        new ResetPwdPresenterImpl(fragment, ResetPwdDataSourceImpl.getInstance());
    }

}
