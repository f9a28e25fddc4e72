/*
 * Hosts the launch screen: onCreate inflates the layout, reuses the LaunchFragment already in
 * launch_container or adds a new one, and then builds a LaunchPresenterImpl that attaches itself
 * to that fragment. It also logs the screen width and the analytics SDK's test-device info.
 */
package com.jalvevel.med.launch;

import android.os.Bundle;

import com.umeng.commonsdk.UMConfigure;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ViewUtils;

import java.util.Arrays;

/**
 * 启动页（打开的第一个Activity）
 */
public class LaunchActivity extends BaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);
        LogUtils.d("tag", "ScreenWidth="+ ViewUtils.getScreenWidth(this));
        LaunchFragment launchFragment =(LaunchFragment) getSupportFragmentManager().findFragmentById(R.id.launch_container);
        // After recreation the fragment manager has already restored the old fragment, so a second
        // copy is only added when none is found.
        if(launchFragment == null){
            launchFragment = LaunchFragment.getInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),launchFragment,R.id.launch_container);
        }
        // No variable is needed: the constructor passes itself to the fragment through
        // setPresenter, and the fragment keeps that reference.
        new LaunchPresenterImpl(launchFragment);
        String[] str = UMConfigure.getTestDeviceInfo(this);
        LogUtils.d("LaunchActivity", "testDeviceInfo = " + Arrays.toString(str));
    }




}
