/*
 * Hosts the course setting screen. The activity reads LIVE_ID from the intent, restores or adds
 * CourseSettingFragment, and builds a LiveEditPresenter around that fragment. The title's right
 * text posts GetCourseCreateDataEvent on the default EventBus, so the activity itself never
 * gathers the form data. Both the toolbar back button and the system back key open a confirm
 * dialog, and only its confirm button finishes the activity.
 */
package com.jalvevel.med.mainmenu.live;

import android.os.Bundle;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.GetCourseCreateDataEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.view.CommonAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 *  编辑直播
 */

public class LiveSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle saveBundle) {
        super.onCreate(saveBundle);
        setContentView(R.layout.activity_live_setting);
        setBarTitle(getString(R.string.yz_setting_course));
        setRightTxt(getString(R.string.yz_publish_medicine_info));
        setTitleBgColor(R.color.yz_create_medicine_info_title_bg, false);
        setBackBtn(true);

        // A missing LIVE_ID becomes 0 and is boxed into a Long for the fragment.
        Long liveId = getIntent().getLongExtra("LIVE_ID", 0L);

        CourseSettingFragment fragment = (CourseSettingFragment) getSupportFragmentManager().
                findFragmentById(R.id.live_setting_container);
        // After recreation the fragment manager restores the fragment, so adding only when none is
        // found avoids a duplicate. The presenter is still rebuilt every time.
        if (fragment == null){
            fragment = CourseSettingFragment.newInstance(liveId);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.live_setting_container);
        }

        LiveEditPresenter mPresenter = new LiveEditPresenter(fragment, MainMenuRepository.getInstance());
    }


    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        // Only the event is posted here; any subscriber registered for GetCourseCreateDataEvent
        // does the publishing work.
        EventBus.getDefault().post(new GetCourseCreateDataEvent());
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        showBackConfirmDialog();
    }

    private void showBackConfirmDialog() {
        CommonAlertDialog dialog = (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag("createMedicineInfoTag");
        if (dialog == null){
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_create_medicine_info_back_hint), getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);

            // dialog is reassigned above, and anonymous classes can only capture final or
            // effectively final locals, so the listeners need this final copy.
            final CommonAlertDialog finalDialog = dialog;
            dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View v) {
                    finalDialog.dismiss();
                }
            });
            dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View v) {
                    finalDialog.dismiss();
                    // Confirm is the only path in this class that finishes the activity.
                    LiveSettingActivity.this.finish();
                }

                @Override
                public void onCancel(View v) {
                    finalDialog.dismiss();
                }
            });
        }
        dialog.show(getSupportFragmentManager(), "settingCourseTag");

    }


    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never closes the screen directly and always
        // goes through the dialog.
        showBackConfirmDialog();
    }
}
