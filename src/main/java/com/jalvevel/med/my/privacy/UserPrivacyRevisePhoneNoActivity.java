/*
 * Hosts the phone-number change form. It reuses a fragment that was restored after recreation and
 * adds a new one only when the container is empty. It then builds a PhoneVerifyPresenterImpl, with
 * the fragment as its view and the shared phone number repository.
 */
package com.jalvevel.med.my.privacy;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.PhoneNumberRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 我的-隐私-修改手机号-主页面
 *
 */

public class UserPrivacyRevisePhoneNoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy_revise_phone_no);
        setBackBtn();
        setBarTitle("修改手机号");

        // On recreation the fragment manager has already restored the fragment, so only a missing
        // one is added.
        UserPrivacyRevisePhoneNoFragment userPrivacyRevisePhoneNoFragment =
                (UserPrivacyRevisePhoneNoFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.user_privacy_revise_phone_no_container);
        if(userPrivacyRevisePhoneNoFragment==null){
            // Create the Fragment
            userPrivacyRevisePhoneNoFragment = UserPrivacyRevisePhoneNoFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),userPrivacyRevisePhoneNoFragment,
                    R.id.user_privacy_revise_phone_no_container);
        }

        // Create the presenter
        new PhoneVerifyPresenterImpl(userPrivacyRevisePhoneNoFragment,
                PhoneNumberRepository.getInstance());
    }
}
