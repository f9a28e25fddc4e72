/*
 * Opens a course search-results screen. The query from the SEARCH_CONTENT extra goes to a
 * MainSearchLiveFragment in the container, and a MainSearchPresenter joins that fragment to this
 * activity and the shared MainMenuRepository3 instance.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

public class SearchCourseListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_course_list);

        setBackBtn();
        // Fixed bar title, the same one the other search-list activities set.
        setBarTitle("更多内容");

        // Null when the extra is missing; passed on as it is.
        String searchContent = getIntent().getStringExtra("SEARCH_CONTENT");

        // A fragment restored after recreation is reused, so the query is read into a new fragment
        // only on first launch.
        MainSearchLiveFragment searchLiveFragment = (MainSearchLiveFragment) getSupportFragmentManager().findFragmentById(R.id.search_course_list_container);
        if (null == searchLiveFragment) {
            searchLiveFragment = MainSearchLiveFragment.newInstance(searchContent);
            FragmentUtil.addFragment(getSupportFragmentManager(), searchLiveFragment, R.id.search_course_list_container);
        }

        // A new presenter is built on every onCreate, also when the fragment was restored.
        new MainSearchPresenter(MainMenuRepository3.getInstance(), this, searchLiveFragment);
    }
}
