/*
 * Hosts the course share screen: it passes the COURSE_SHARE_BEAN extra to a CourseShareFragment
 * and then attaches a presenter to that fragment.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.utils.FragmentUtil;

public class CourseShareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_share);

        CourseShareBean courseShareBean = getIntent().getParcelableExtra("COURSE_SHARE_BEAN");
        CourseShareFragment courseShareFragment = (CourseShareFragment) getSupportFragmentManager().findFragmentById(R.id.course_share_container);
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when none is found.
        if (courseShareFragment == null) {
            courseShareFragment = CourseShareFragment.newInstance(courseShareBean);
            FragmentUtil.addFragment(getSupportFragmentManager(), courseShareFragment, R.id.course_share_container);
        }
        // A new presenter is built on every onCreate, even when the fragment was restored.
        new CourseSharePresenterImpl(courseShareFragment,  MainMenuRepository.getInstance(), this);
    }
}
