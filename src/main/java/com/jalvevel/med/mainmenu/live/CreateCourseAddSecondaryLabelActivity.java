/*
 * Receives first-level labels from the intent and hosts the secondary label fragment. It wires a
 * LabelPresenterImpl to the fragment with those labels. When the complete button in the title bar
 * is pressed, it posts a YZSelectSecondaryLabelEvent. The origin extra decides which of two lists
 * receives the labels.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.bean.YZSelectSecondaryLabelEvent;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：创建课程-添加/选择二级课程标签
 */
public class CreateCourseAddSecondaryLabelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course_add_secondary_label);
        setBackBtn();
        setBarTitle(getString(R.string.yz_add_secondary_label_title));
        setRightTxt(getString(R.string.yz_title_bar_right_txt_complete));

        // Both lists start empty, so the list for the origin that was not sent reaches the
        // presenter as an empty list.
        ArrayList labelList = new ArrayList<>();
        ArrayList jkLabelList = new ArrayList<>();
        String labelOrigin = getIntent().getStringExtra("FIRST_LEVEL_LABEL_ORIGIN");
        // With origin LABEL_ORIGIN_COURSE, as sent by CreateCourseAddLabelFragment, the labels
        // fill labelList and jkLabelList stays empty; any other origin fills jkLabelList instead.
        if(labelOrigin.equals("LABEL_ORIGIN_COURSE")){
            labelList = getIntent().getParcelableArrayListExtra("FIRST_LEVEL_LABEL");
        }else{
            jkLabelList = getIntent().getParcelableArrayListExtra("FIRST_LEVEL_LABEL");
        }

        CreateCourseAddSecondaryLabelFragment fragment = (CreateCourseAddSecondaryLabelFragment)
                getSupportFragmentManager().findFragmentById(R.id.create_course_add_secondary_label_container);
        if (fragment == null) {
            fragment = CreateCourseAddSecondaryLabelFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,R.id.create_course_add_secondary_label_container);
        }

        // The origin string is passed along with both lists.
        new LabelPresenterImpl(fragment,
                MainMenuRepository.getInstance(), this, labelList,jkLabelList,labelOrigin);
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        EventBus.getDefault().post(new YZSelectSecondaryLabelEvent());
    }
}
