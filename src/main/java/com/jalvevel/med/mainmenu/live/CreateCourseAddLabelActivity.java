/*
 * Hosts the label picker fragment and wires a CourseLabelPresenterImpl to it. The confirm button
 * in the title bar posts a YZSelectLabelEvent, which the fragment handles. The fragment is added
 * only when the manager does not already hold one.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.bean.YZSelectLabelEvent;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：创建课程-添加/选择课程标签
 */
public class CreateCourseAddLabelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course_add_label);
        setBackBtn();
        setBarTitle(getString(R.string.yz_add_label_title));
        setRightTxt(getString(R.string.yz_title_bar_right_txt_confirm));

        CreateCourseAddLabelFragment addLabelFragment = (CreateCourseAddLabelFragment)
                getSupportFragmentManager().findFragmentById(R.id.create_course_add_label_container);
        if (addLabelFragment == null) {
            addLabelFragment = CreateCourseAddLabelFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), addLabelFragment, R.id.create_course_add_label_container);
        }

        new CourseLabelPresenterImpl(addLabelFragment, MainMenuRepository.getInstance(), this);
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        // CreateCourseAddLabelFragment subscribes to this event and calls confirmChosen on its
        // presenter.
        EventBus.getDefault().post(new YZSelectLabelEvent());
    }
}
