/*
 * Opens a search-results screen for med info. The query from SEARCH_CONTENT seeds a
 * MainSearchMedInfoFragment, and a MainSearchPresenter connects it with this activity and the
 * shared MainMenuRepository3 instance, as the other two search-list activities do.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

public class SearchMedInfoListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_med_info_list);

        setBackBtn();
        // Fixed bar title shared with the other search-list screens.
        setBarTitle("更多内容");

        // Null if the launching intent has no SEARCH_CONTENT extra.
        String searchContent = getIntent().getStringExtra("SEARCH_CONTENT");

        // A restored fragment keeps its original query; only a first launch creates one from
        // searchContent.
        MainSearchMedInfoFragment searchMedInfoFragment = (MainSearchMedInfoFragment) getSupportFragmentManager().findFragmentById(R.id.search_med_info_list_container);
        if (null == searchMedInfoFragment) {
            searchMedInfoFragment = MainSearchMedInfoFragment.newInstance(searchContent);
            FragmentUtil.addFragment(getSupportFragmentManager(), searchMedInfoFragment, R.id.search_med_info_list_container);
        }

        // Built on every onCreate, so a restored fragment is paired with a fresh presenter.
        new MainSearchPresenter(MainMenuRepository3.getInstance(), this, searchMedInfoFragment);
    }
}
