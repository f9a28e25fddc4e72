/*
 * Hosts a user's fans list: it reads the bar title and user id from the intent and reuses the
 * fragment already in the container or adds a new one. It then creates a FolloweeFocusPresenter
 * for that fragment.
 */
package com.jalvevel.med.my.home;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.utils.FragmentUtil;

public class UserFansListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_fans_list);
        setBarTitle(getIntent().getStringExtra("FANS_ORIGIN"));
        setBackBtn();

        // A missing USER_ID gives 0.
        Long mUserId = getIntent().getLongExtra("USER_ID",0);

        UserFansListFragment mFansListFragment =
                (UserFansListFragment)getSupportFragmentManager().findFragmentById(R.id.user_fans_list_container);
        // After recreation the fragment already exists, so it is not added twice.
        if(mFansListFragment == null){
            mFansListFragment = UserFansListFragment.newInstance(mUserId);
            FragmentUtil.addFragment(getSupportFragmentManager(),mFansListFragment,R.id.user_fans_list_container);
        }

        // 创建时会把自己设置给 fragment
        new FolloweeFocusPresenter(mFansListFragment,MyRemoteDataSource.getInstance());
    }
}
