/*
 * Hosts the bail-management screen. It reuses the fragment already in the container, or adds a new
 * one, and pairs it with a new presenter over the shared repository.
 */
package com.jalvevel.med.my.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class UserBailActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_bail);
        setBarTitle("保证金管理");
        setBackBtn();

        UserBailFragment fragment = (UserBailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.my_user_bail_container);

        // Only adds a fragment when none was restored, so recreation does not stack two.
        if (fragment == null) {
            fragment = UserBailFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.my_user_bail_container);
        }

        // Built after the lookup, so the presenter always gets the fragment instance that is
        // shown.
        new MyBailPresenterImpl(fragment, MyDataRepository.getInstance());
    }
}
