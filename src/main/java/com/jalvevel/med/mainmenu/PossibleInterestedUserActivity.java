/*
 * Shows recommended users: it reads the signed-in user id from preferences and passes it to a
 * reused or new PossibleInterestedUserFragment. It then binds that fragment to a
 * FolloweePresenterImpl built from MainMenuRepository3 and MyRemoteDataSource.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.SpUtils;

/**
 * 推荐用户页
 */

public class PossibleInterestedUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_focus_list);
        setBarTitle("药咖推荐");
        setBackBtn();

        // Falls back to 0 when no USER_ID is stored. The cast needs a Long here, which the 0L
        // default provides.
        Long userId = (Long)SpUtils.get(this,"USER_ID",0L);
        PossibleInterestedUserFragment possibleInterestedUserFragment = (PossibleInterestedUserFragment) getSupportFragmentManager()
                .findFragmentById(R.id.user_focus_list_container);
        // A restored fragment keeps the arguments it was created with, so a user id read now is
        // used only for a new fragment.
        if(possibleInterestedUserFragment == null){
            possibleInterestedUserFragment = PossibleInterestedUserFragment.newInstance(userId);
            FragmentUtil.addFragment(getSupportFragmentManager(),possibleInterestedUserFragment,R.id.user_focus_list_container);
        }

        //Create the presenter
        new FolloweePresenterImpl(possibleInterestedUserFragment, MainMenuRepository3.getInstance(), MyRemoteDataSource.getInstance());
    }
}
