/*
 * Screen for choosing a live background image. It adds a back button and a fixed bar title,
 * attaches a CreateLiveSetBgFragment to its container, and builds a LiveBgPresenterImpl from that
 * fragment and the shared MainMenuRepository.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * Description : 创建直播 ---> 设置背景图
 */

public class CreateLiveSetBgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_live_set_bg);
        setBackBtn();
        setBarTitle("\u8bbe\u7f6e\u80cc\u666f\u56fe");

        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found.
        CreateLiveSetBgFragment fragment = (CreateLiveSetBgFragment) getSupportFragmentManager().findFragmentById(R.id.create_live_set_bg_container);
        if (fragment == null) {
            fragment = CreateLiveSetBgFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.create_live_set_bg_container);
        }
        // A presenter is built on every onCreate, whether or not the fragment was restored, and
        // the reference is not kept here.
        new LiveBgPresenterImpl(fragment, MainMenuRepository.getInstance());
    }
}
