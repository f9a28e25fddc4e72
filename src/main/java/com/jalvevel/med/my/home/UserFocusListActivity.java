/*
 * Shows one user's followee list in a single container. The bar title comes from the FOCUS_ORIGN
 * extra and the user id from USER_ID, which is 0 when that extra is missing. The fragment is
 * looked up by container id so a restored one is reused, and a presenter is built for it on every
 * onCreate.
 */
package com.jalvevel.med.my.home;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * Activity 用户关注列表界面
 */

public class UserFocusListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_focus_list);
        setBarTitle(getIntent().getStringExtra("FOCUS_ORIGN"));
        setBackBtn();
        Long userId = getIntent().getLongExtra("USER_ID", 0L);
        UserFocusListFragment userFocusListFragment = (UserFocusListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.user_focus_list_container);
        if (userFocusListFragment == null) {
            userFocusListFragment = UserFocusListFragment.newInstance(userId);
            FragmentUtil.addFragment(getSupportFragmentManager(), userFocusListFragment,
                    R.id.user_focus_list_container);
        }
       new FolloweeListPresenter(userFocusListFragment,
                    MyRemoteDataSource.getInstance());
    }
}
