/*
 * Hosts the user-info screen. It reuses the fragment already in the container, as after
 * recreation, or adds a new one, then builds a presenter that joins that fragment to the shared
 * ProfileRepository.
 */
package com.jalvevel.med.my.userinfo;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.ProfileRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        UserInfoFragment userInfoFragment = (UserInfoFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_info_container);
        if (userInfoFragment == null){
            userInfoFragment = UserInfoFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),userInfoFragment,R.id.my_user_info_container);
        }
        // The presenter is not stored here; its constructor registers itself on the fragment
        // through setPresenter.
        new UserInfoPresenterImpl(userInfoFragment, ProfileRepository.getInstance());
    }

}
