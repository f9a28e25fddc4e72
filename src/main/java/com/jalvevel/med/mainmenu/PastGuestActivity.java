/*
 * Shows the guest list screen: it sets the title and back button, reuses or adds PastGuestFragment
 * in its container, and binds it to a PastGuestPresenterImpl backed by MainMenuRepository2.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository2;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 特约嘉宾
 */

public class PastGuestActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_past_guest);
        setBarTitle("特约嘉宾");
        setBackBtn();

        PastGuestFragment pastGuestFragment = (PastGuestFragment) getSupportFragmentManager()
                .findFragmentById(R.id.past_guest_container);
        // A recreated activity finds the restored fragment here, so it is not added twice. A fresh
        // presenter is still bound to it below.
        if (pastGuestFragment == null) {
            pastGuestFragment = PastGuestFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), pastGuestFragment, R.id.past_guest_container);
        }

        // Create the presenter
        new PastGuestPresenterImpl(pastGuestFragment, MainMenuRepository2.getInstance());
    }
}
