/*
 * Opens the label-adding screen. The current and settled label lists are passed from the intent
 * into a HomePageAddLabelFragment, which is reused after recreation, and a TagPresenterImpl is
 * wired to it. The back key is swallowed.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.ArrayList;

public class HomePageAddLabelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page_add_label);
        // Either list is null when its extra is missing, and it is passed on to the fragment as
        // is.
        ArrayList homePageLabelList = getIntent()
                .getParcelableArrayListExtra("HOME_PAGE_LABEL_LIST");
        ArrayList settledLabelList = getIntent()
                .getParcelableArrayListExtra("HOME_PAGE_SETTLED_LABEL_LIST");
        HomePageAddLabelFragment fragment = (HomePageAddLabelFragment) getSupportFragmentManager()
                .findFragmentById(R.id.home_page_add_label_container);
        if (fragment == null) {
            fragment = HomePageAddLabelFragment.newInstance(homePageLabelList,settledLabelList);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.home_page_add_label_container);
        }
        new TagPresenterImpl(MainMenuRepository3.getInstance(), fragment, this);
    }

    /**
     * The back key does nothing here, so back presses never close this screen.
     */
    @Override
    public void onBackPressed() {
        // 不做任何操作
    }
}
