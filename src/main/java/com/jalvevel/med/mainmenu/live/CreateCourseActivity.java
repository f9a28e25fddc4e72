/*
 * Hosts the course creation form, with a publish action in the title bar and a confirmation before
 * leaving. The form fragment is reused if the fragment manager already holds one, and a new
 * presenter is wired to it on each onCreate. Publishing does not call the fragment directly; it
 * posts a GetCourseCreateDataEvent on the default EventBus.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.GetCourseCreateDataEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.view.CommonAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：创建课程
 */

public class CreateCourseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_course);
        setBarTitle(getString(R.string.yz_create_course));
        setRightTxt(getString(R.string.yz_publish_medicine_info));
        setTitleBgColor(R.color.yz_create_medicine_info_title_bg, false);
        setBackBtn(true);

        // After recreation the manager restores the fragment by itself, so a new one is added only
        // when none exists; otherwise the container would hold two forms.
        CreateCourseFragment createCourseFragment = (CreateCourseFragment)
                getSupportFragmentManager().findFragmentById(R.id.create_course_container);
        if (createCourseFragment == null) {
            createCourseFragment = CreateCourseFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), createCourseFragment, R.id.create_course_container);
        }

        new LiveCreatePresenterImpl(createCourseFragment, MainMenuRepository.getInstance(), this);
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        // Logs an analytics event, then posts the event that asks the form for its data.
        MobclickAgent.onEvent(this, "createlive_release");
        EventBus.getDefault().post(new GetCourseCreateDataEvent());
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        MobclickAgent.onEvent(this, "createlive_return");
        showBackConfirmDialog();
    }

    private void showBackConfirmDialog() {
        CommonAlertDialog alertDialog = (CommonAlertDialog) getSupportFragmentManager()
                .findFragmentByTag("createMedicineInfoTag");

        if (alertDialog == null) {
            // Confirm dismisses the dialog and finishes the activity; cancel or dismiss only
            // closes the dialog.
            alertDialog = CommonAlertDialog.newInstance(getString(R.string.yz_create_medicine_info_back_hint),
                    getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);

            final CommonAlertDialog finalAlertDialog = alertDialog;
            alertDialog.setDismissListener(v -> finalAlertDialog.dismiss());
            alertDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View v) {
                    finalAlertDialog.dismiss();
                    finish();
                }

                @Override
                public void onCancel(View v) {
                    finalAlertDialog.dismiss();
                }
            });
        }

        alertDialog.show(getSupportFragmentManager(), "createCourseTag");
    }

    @Override
    public void onBackPressed() {
        showBackConfirmDialog();
    }
}
