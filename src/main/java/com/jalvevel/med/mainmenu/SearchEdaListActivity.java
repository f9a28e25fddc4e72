/*
 * Opens a search-results screen for the Eda list. The SEARCH_CONTENT query seeds a
 * MainSearchEdaFragment, and a MainSearchPresenter links that fragment with this activity and the
 * shared MainMenuRepository3 instance.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

public class SearchEdaListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search_eda_list);

        setBackBtn();
        // Same fixed title as the course and med-info search lists.
        setBarTitle("更多内容");

        // A missing extra gives null, which reaches the fragment's factory as it is.
        String searchContent = getIntent().getStringExtra("SEARCH_CONTENT");

        // Reuses the fragment restored after a configuration change; a new one is created and
        // added only on first launch.
        MainSearchEdaFragment searchEdaFragment = (MainSearchEdaFragment) getSupportFragmentManager().findFragmentById(R.id.search_eda_list_container);
        if (null == searchEdaFragment) {
            searchEdaFragment = MainSearchEdaFragment.newInstance(searchContent);
            FragmentUtil.addFragment(getSupportFragmentManager(), searchEdaFragment, R.id.search_eda_list_container);
        }
        // A new presenter is made on every onCreate, also when the fragment was restored.
        new MainSearchPresenter(MainMenuRepository3.getInstance(), this, searchEdaFragment);

    }
}
