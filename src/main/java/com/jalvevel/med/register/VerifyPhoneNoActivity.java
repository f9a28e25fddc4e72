/*
 * Hosts the phone verification fragment and pairs it with a VerifyCodePresenterImpl built on the
 * shared VerifyCodeDataSourceImpl instance.
 */
package com.jalvevel.med.register;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.register.data.VerifyCodeDataSourceImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class VerifyPhoneNoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_phone_no);
        setBackBtn();
        setBarTitle("验证手机号码");

        VerifyPhoneNoFragment fragment = (VerifyPhoneNoFragment)getSupportFragmentManager().findFragmentById(R.id.verify_phone_no_container);
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only when none is found.
        if(fragment == null){
            fragment = VerifyPhoneNoFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.verify_phone_no_container);
        }
        // Built on every onCreate, including when the fragment was reused. The activity does not
        // keep the object.
        new VerifyCodePresenterImpl(fragment, VerifyCodeDataSourceImpl.getInstance());
    }
}
