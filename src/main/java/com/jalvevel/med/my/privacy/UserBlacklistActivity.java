/*
 * Hosts the blacklist fragment in its container. It reuses a fragment that the fragment manager
 * restored after recreation and adds a new one only when none is there. It then builds the
 * presenter, which registers itself with the fragment.
 */
package com.jalvevel.med.my.privacy;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyBlacklistRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 我的-隐私-黑名单-主页面
 *
 */
public class UserBlacklistActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_blacklist);
        setBarTitle("黑名单");
        setBackBtn();
        UserBlacklistFragment userPrivacyFragment =
                (UserBlacklistFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_blacklist_container);
        if(userPrivacyFragment==null){
            // Create the Fragment
            userPrivacyFragment = UserBlacklistFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),userPrivacyFragment,R.id.my_user_blacklist_container);
        }
        // A presenter is built on every onCreate, including after recreation, because its
        // constructor is the only place that gives the fragment a presenter.
        new BlacklistPresenterImpl(
                userPrivacyFragment, MyBlacklistRepository.getInstance());
    }
}
