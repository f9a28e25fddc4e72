/*
 * Hosts the institutional certification form. It sets the back button and title, reuses the form
 * fragment already in its container or adds a new one, and creates a CertificationPresenter that
 * joins that fragment with the shared MyAuthRepository, the same presenter type the enterprise
 * screen uses.
 */
package com.jalvevel.med.my.certificate;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyAuthRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class UserInstitutionalCertificationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_institutional_certification);
        setBackBtn();
        setBarTitle("机构认证");
        // A fragment restored after recreation is found here and reused instead of being added
        // again.
        UserInstitutionalCertificationFragment fragment = (UserInstitutionalCertificationFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_institutional_certification_container);
        if (fragment == null) {
            fragment = UserInstitutionalCertificationFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.my_user_institutional_certification_container);
        }
        // A fresh presenter is created on each onCreate, and no reference to it is kept in this
        // activity.
        new CertificationPresenter(fragment, MyAuthRepository.getInstance());
    }
}
