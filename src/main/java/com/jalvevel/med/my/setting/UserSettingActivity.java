/*
 * Hosts the settings screen. It sets the title bar, attaches the settings fragment unless one was
 * restored, and pairs it with a settings presenter built on the shared version repository.
 */
package com.jalvevel.med.my.setting;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.VersionRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * Description:设置
 */
public class UserSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);

        setBackBtn();
        setBarTitle("设置");

        UserSettingFragment fragment = (UserSettingFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_setting_container);
        // Null only on first creation, so recreation does not add a second fragment to the
        // container.
        if (fragment == null) {
            fragment = UserSettingFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.my_user_setting_container);
        }

        // The presenter is not stored here; a new one is created on every onCreate for the
        // fragment found or added above.
        new UserSettingPresenterImpl(fragment, VersionRepository.getInstance());
    }

}
