/*
 * The registration entry screen: it adds RegisterFragment to its container once and links it to a
 * SendCodePresenterImpl that draws on the shared recommendation data source.
 */
package com.jalvevel.med.register;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.register.data.RecommendDataSourceImpl;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setBackBtn();
        setBarTitle("注册");

        // Looking up the existing fragment first keeps recreation from adding a duplicate; the
        // presenter is rebuilt every time.
        RegisterFragment frag = (RegisterFragment) getSupportFragmentManager().findFragmentById(R.id.register_container);
        if (frag == null) {
            frag = RegisterFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), frag, R.id.register_container);
        }
        new SendCodePresenterImpl(frag, RecommendDataSourceImpl.getInstance());

    }
}
