/*
 * Hosts the set-password screen. It sets the title bar, attaches the form fragment unless the
 * fragment manager already restored one, and creates a password presenter on the shared repository
 * for that fragment.
 */
package com.jalvevel.med.my.setting;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.PasswordRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * Description:设置密码
 */
public class SettingPwdActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_pwd);

        setBackBtn();
        setBarTitle("设置密码");

        SettingPwdFragment settingPwdFragment = (SettingPwdFragment) getSupportFragmentManager()
                .findFragmentById(R.id.setting_pwd_container);
        // Null only on first creation; after recreation the restored fragment is reused instead of
        // adding another.
        if (settingPwdFragment == null) {
            settingPwdFragment = SettingPwdFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),
                    settingPwdFragment, R.id.setting_pwd_container);
        }

        // A fresh presenter is built on every onCreate, including after recreation, paired with
        // the fragment found or added above.
        new PasswordPresenterImpl(settingPwdFragment,
                PasswordRepository.getInstance());
    }

}
