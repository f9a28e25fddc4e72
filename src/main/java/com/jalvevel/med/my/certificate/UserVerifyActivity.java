/*
 * Hosts UserVerifyFragment for real-name verification and connects it to a CertificationPresenter.
 * The VERIFY_ORIGIN extra is passed into the fragment's arguments. A fragment already in the
 * container, as after recreation, is reused, and a new presenter is attached to it through
 * setPresenter on every onCreate.
 */
package com.jalvevel.med.my.certificate;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyAuthRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class UserVerifyActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verify);
        // set bar title
        setBarTitle("实名认证");
        // set back button
        setBackBtn();
        // 获取入口
        final String origin = getIntent().getStringExtra("VERIFY_ORIGIN");
        // 初始化fragment
        UserVerifyFragment fragment =
                (UserVerifyFragment) getSupportFragmentManager().findFragmentById(
                        R.id.my_user_verify_container);
        if (fragment == null) {
            fragment = UserVerifyFragment.newInstance(origin);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.my_user_verify_container);
        }

        // presenter
        new CertificationPresenter(fragment, MyAuthRepository.getInstance());
    }
}
