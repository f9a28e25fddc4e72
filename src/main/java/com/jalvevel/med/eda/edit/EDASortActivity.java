/*
 * Hosts the image sort page. It reuses the fragment found in the container or adds a new one, then
 * builds a SortPresenterImpl for that fragment on every onCreate.
 */
package com.jalvevel.med.eda.edit;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * Sort page
 */

public class EDASortActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda_sort);
        EDASortFragment sortFragment= (EDASortFragment) getSupportFragmentManager().findFragmentById(R.id.eda_sort_container);

        if(null==sortFragment){
            sortFragment=EDASortFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),sortFragment,R.id.eda_sort_container);
        }

        new SortPresenterImpl(sortFragment);
    }
}
