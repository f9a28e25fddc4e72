/*
 * Hosts the share screen. The UserShareBean passed as the USER_INFO_BEAN parcelable extra goes to
 * a new UserShareFragment, which is added to the container only when none is attached there yet. A
 * SharePresenter is built on every onCreate with the fragment, the main menu repository and this
 * activity.
 */
package com.jalvevel.med.my.home;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.my.data.bean.UserShareBean;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * Activity:用户分享页面
 */

public class UserShareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_share);
        //设置界面数据
        UserShareBean userShareBean = getIntent().getParcelableExtra("USER_INFO_BEAN");
        //动态界面替换
        UserShareFragment userShareFragment = (UserShareFragment) getSupportFragmentManager()
                .findFragmentById(R.id.user_share_container);
        // A fragment restored after re-creation keeps its own arguments, so the extra is only used
        // when a new fragment is made.
        if (userShareFragment == null) {
            userShareFragment = UserShareFragment.newInstance(userShareBean);//创建fragment
            //把fragment添加到容器中
            FragmentUtil.addFragment(getSupportFragmentManager(), userShareFragment, R.id.user_share_container);
        }
        //设置该界面的presenter
         new SharePresenter(userShareFragment,
                    MainMenuRepository.getInstance(),
                    this);
    }
}
