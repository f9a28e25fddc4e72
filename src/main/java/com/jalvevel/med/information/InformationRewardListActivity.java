/*
 * Hosts the list of users who rewarded an information item. The item id is read from the
 * INFORMATION_ID extra and passed to the fragment, and a presenter backed by MyRemoteDataSource is
 * created for it.
 */
package com.jalvevel.med.information;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 打赏用户列表页面
 */
public class InformationRewardListActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_reward_list);
        setBarTitle("赞赏用户");
        setBackBtn();
        String medicineInfoId = getIntent().getStringExtra("INFORMATION_ID");
        InformationRewardListFragment fragment =(InformationRewardListFragment)getSupportFragmentManager()
                .findFragmentById(R.id.information_reward_list_container);
        // Reuses a fragment already in the container, as after recreation, and adds one only when
        // none is there; the presenter is built either way.
        if(fragment ==null){
            fragment =InformationRewardListFragment.newInstance(medicineInfoId);
            FragmentUtil.addFragment(getSupportFragmentManager(),fragment,R.id.information_reward_list_container);
        }
        new InformationRewardPresenter(fragment, MyRemoteDataSource.getInstance());
    }
}
