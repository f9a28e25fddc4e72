/*
 * Hosts the course-detail editing fragment and passes it the intro text, pictures, outline, album
 * and picture IDs read from the launching intent. The fragment is created only when the container
 * is empty, so after recreation the restored fragment keeps its own state. A new
 * CourseCreatePresenterImpl is attached on each onCreate. Tapping the right "complete" text posts
 * a GetCourseDetailEvent, which the detail screen's subscribers handle.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.bean.GetCourseDetailEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.greenrobot.eventbus.EventBus;

public class CreateCourseSetDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course_set_detail);
        setBarTitle(getString(R.string.yz_create_course_detail_title));
        setRightTxt(getString(R.string.yz_create_course_detail_complete));
        setBackBtn();

        final String introduceTxt = getIntent().getStringExtra("LIVE_INTRODUCE_TXT");
        final ArrayList<String> introduceImgs = getIntent().getStringArrayListExtra("LIVE_INTRODUCE_PIC_LIST");
        final ArrayList<String> outlineData = getIntent().getStringArrayListExtra("LIVE_INTRODUCE_OUTLINE_LIST");
        final String albumName = getIntent().getStringExtra("LIVE_ALBUM_NAME");
        // A missing album ID becomes 0 through the default value and is boxed into a Long.
        final Long albumId = getIntent().getLongExtra("LIVE_ALBUM_ID", 0);
        String[] fileIds = getIntent().getStringArrayExtra("LIVE_INTRODUCE_PIC_IDS");

        // Arrays.toString prints "null" when no picture IDs were supplied.
        LogUtils.d("tag","introduceTxt = " + introduceTxt + "\n" + "introduceImgs = " + introduceImgs.toString() + "\n" + "outlineData = "
                + outlineData.toString() + "\n" + "fieldIds = " + Arrays.toString(fileIds) + "\n" + "albumName = " + albumName
        );
        // The intent values are used only when the fragment is first created; a restored fragment
        // ignores them.
        CreateCourseSetDetailFragment fragment = (CreateCourseSetDetailFragment) getSupportFragmentManager().findFragmentById(R.id.create_course_detail_container);
        if (fragment == null) {
            fragment = CreateCourseSetDetailFragment.newInstance(introduceTxt,introduceImgs,outlineData,albumName,albumId,fileIds);
            FragmentUtil.addFragment(getSupportFragmentManager(),fragment,R.id.create_course_detail_container);
        }
        new CourseCreatePresenterImpl(fragment);
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        // Nothing is returned directly; the completion request goes out as a GetCourseDetailEvent.
        EventBus.getDefault().post(new GetCourseDetailEvent());
    }
}
