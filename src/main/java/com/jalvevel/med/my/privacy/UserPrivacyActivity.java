/*
 * Hosts the privacy fragment in its container. It reuses a fragment that was restored after
 * recreation and adds a new one only when none is found, then builds the presenter with the shared
 * WeChat binding repository. The presenter's constructor is what hands the fragment its presenter.
 */
package com.jalvevel.med.my.privacy;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyBindWechatRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 我的-隐私-主页面
 *
 */
public class UserPrivacyActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_privacy);
        setBarTitle("隐私");
        setBackBtn();
        UserPrivacyFragment userPrivacyFragment =
                (UserPrivacyFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_privacy_container);
        if(userPrivacyFragment==null){
            // Create the Fragment
            userPrivacyFragment = UserPrivacyFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),userPrivacyFragment,R.id.my_user_privacy_container);
        }
        // Built on every onCreate, including recreation, because the fragment gets its presenter
        // only from this constructor.
        new PrivacyPresenterImpl(
                userPrivacyFragment, MyBindWechatRepository.getInstance());
    }
}
