/*
 * Hosts one user's eDA list: it takes the user id from the launching intent, reuses the list
 * fragment already in the container or adds a new one, and then builds the presenter, whose
 * constructor attaches it to that fragment.
 */
package com.jalvevel.med.my.eda;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyEdaRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class UserEdaActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_eda);

        setBackBtn();
        setBarTitle("我的eDA");
        // A missing USER_ID extra yields 0, which is then passed on as the user id.
        Long userId = getIntent().getLongExtra("USER_ID",0L);
        UserEdaFragment fragment = (UserEdaFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_eda_container);

        // After recreation the fragment is found again, but a new presenter is still built for it
        // below.
        if (fragment == null) {

            fragment = UserEdaFragment.newInstance(userId);

            FragmentUtil.addFragment(getSupportFragmentManager(),fragment,R.id.my_user_eda_container);
        }

        //创建出Presenter--
        UserEdaPresenter presenter = new UserEdaPresenter(fragment,MyEdaRepository.getInstance());
    }



}
