/*
 * Hosts the all-categories label grid. It reuses a fragment already in the container, as happens
 * after recreation, or adds a new one, and it builds a fresh LabelListPresenter for that fragment
 * on every creation.
 */
package com.jalvevel.med.information;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.utils.FragmentUtil;

public class InformationAllCategoryActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_all_category);
        setBarTitle("全部分类");
        setBackBtn();
        InformationAllCategoryFragment mFragment = (InformationAllCategoryFragment) getSupportFragmentManager().findFragmentById(R.id.information_all_category_container);
        // Adding only when none is found keeps a recreated activity from stacking a second
        // fragment in the container.
        if (mFragment == null) {
            mFragment = InformationAllCategoryFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), mFragment, R.id.information_all_category_container);
        }
        // the presenter attaches itself to the fragment
        new LabelListPresenter(mFragment, InformationRepository.getInstance(), this);
    }
}
