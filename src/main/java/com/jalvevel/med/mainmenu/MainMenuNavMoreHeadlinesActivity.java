/*
 * Hosts the more-headlines screen. It sets a fixed title, adds the headlines fragment (created
 * with two empty string arguments) only if none was restored, and connects it to a new presenter
 * over the shared repository.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

public class MainMenuNavMoreHeadlinesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_nav_more_headlines);
        setBackBtn();
        setBarTitle("示例头条");
        MainMenuNavMoreHeadlinesFragment mainMenuNavMoreHeadlineFragment = (MainMenuNavMoreHeadlinesFragment) getSupportFragmentManager().findFragmentById(R.id.main_menu_nav_more_headline_container);
        if(mainMenuNavMoreHeadlineFragment == null){
            mainMenuNavMoreHeadlineFragment = MainMenuNavMoreHeadlinesFragment.newInstance("","");
            FragmentUtil.addFragment(getSupportFragmentManager(),mainMenuNavMoreHeadlineFragment,R.id.main_menu_nav_more_headline_container);
        }
        // Built on every onCreate, including after recreation, so a restored fragment also gets a
        // presenter.
        new MoreHeadlinesPresenter(mainMenuNavMoreHeadlineFragment, MainMenuRepository3.getInstance(),this);
    }


}
