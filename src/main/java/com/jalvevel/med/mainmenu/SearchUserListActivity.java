/*
 * Shows the full list of people matching a search. It reads the search text from the
 * SEARCH_CONTENT extra and an origin flag from USER_ORIGIN, which is 1 when the extra is absent.
 * It reuses the fragment already in the container, or else adds one built from those two values.
 * It then wires a MainSearchPresenter to the repository singleton, this activity and that
 * fragment.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * @function: 搜索人物列表条目信息
 */

public class SearchUserListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_user_list);
        setBackBtn();
        setBarTitle("更多内容");
        String searchContent = getIntent().getStringExtra("SEARCH_CONTENT");
        int orginFlag = getIntent().getIntExtra("USER_ORIGIN",1);
        MainSearchUserFragment mainSearchUserFragment = (MainSearchUserFragment) getSupportFragmentManager().findFragmentById(R.id.search_user_list_container);
        // After the activity is recreated, the fragment manager brings back the old fragment, so a
        // new one is added only when the container is empty. The presenter is still built on every
        // onCreate, whether the fragment is new or restored.
        if(mainSearchUserFragment==null){
            mainSearchUserFragment = MainSearchUserFragment.newInstance(searchContent,orginFlag);
            FragmentUtil.addFragment(getSupportFragmentManager(),mainSearchUserFragment,R.id.search_user_list_container);
        }
        new MainSearchPresenter(MainMenuRepository3.getInstance(),this,mainSearchUserFragment);
    }
}
