/*
 * Hosts UserDistributionManageFragment under a title bar with a back button. It finds the fragment
 * in its container or adds a new one, then attaches a fresh MyDistributionPresenterImpl to it.
 */
package com.jalvevel.med.my.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 智享管理页面
 */
public class UserDistributionManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化页面
        setContentView(R.layout.activity_user_distribution_manage);
        //设置返回按钮
        setBackBtn();
        //设置标题
        setBarTitle("智享管理");
        //实例化fragment并且初始化presenter
        UserDistributionManageFragment userDistributionManageFragment =
                (UserDistributionManageFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.my_user_distribution_manage_container);
        // After recreation the fragment manager restores the old fragment, so a new one is added
        // only when none is found, which keeps two copies out of the container.
        if (userDistributionManageFragment == null) {
            userDistributionManageFragment = UserDistributionManageFragment.newInstance();
            FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), userDistributionManageFragment,
                    R.id.my_user_distribution_manage_container);
        }
        // This runs on every onCreate, including after recreation, when the restored fragment
        // starts without a presenter. The object is not kept here, and the fragment receives it
        // only through setPresenter.
        new MyDistributionPresenterImpl(userDistributionManageFragment, MyDataRepository.getInstance());

    }
}
