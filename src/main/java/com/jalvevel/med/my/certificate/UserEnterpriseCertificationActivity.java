/*
 * Hosts the enterprise certification form: it sets the title and back button, puts the form
 * fragment into its container, and creates a CertificationPresenter that joins that fragment with
 * the shared MyAuthRepository instance.
 */
package com.jalvevel.med.my.certificate;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyAuthRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class UserEnterpriseCertificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_enterprise_certification);
        setBarTitle("企业认证");
        setBackBtn();
        // After recreation the FragmentManager already holds the restored fragment, so it is
        // looked up first and a second copy is never added.
        UserEnterpriseCertificationFragment fragment = (UserEnterpriseCertificationFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_enterprise_certification_container);
        if (fragment == null) {
            fragment = UserEnterpriseCertificationFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.my_user_enterprise_certification_container);
        }

        // A new presenter is made on every onCreate, including recreations, and this activity
        // keeps no reference to it.
        new CertificationPresenter(fragment, MyAuthRepository.getInstance());
    }
}
