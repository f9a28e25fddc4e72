/*
 * Hosts the screen for creating a drug info post and guards leaving it with a confirm dialog.
 * onCreate reuses or adds the content fragment, builds its presenter, and rewires a dialog
 * restored after recreation. Publishing is sent as an EventBus event. The title back button and
 * the system back key both open the dialog, and only its confirm deletes the fragment's audio and
 * finishes.
 */
package com.jalvevel.med.information;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.YZCreateMedicineInfoEvent;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.view.CommonAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class CreateMedicineInfoActivity extends BaseActivity {

    CreateMedicineInfoFragment fragment;
    CreateMedInfoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_medicine_info);

        setBarTitle(getString(R.string.yz_create_medicine_info));
        setRightTxt(getString(R.string.yz_publish_medicine_info));
        setTitleBgColor(R.color.yz_create_medicine_info_title_bg, false);
        setBackBtn(true);

        // Looking in the container first reuses the fragment the manager restores after
        // recreation, instead of stacking a second one.
        fragment = (CreateMedicineInfoFragment) getSupportFragmentManager().
                findFragmentById(R.id.create_medicine_info_container);
        if (fragment == null) {
            fragment = CreateMedicineInfoFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment,
                    R.id.create_medicine_info_container);
        }

        // Kept in a field for the activity's lifetime.
        presenter = new CreateMedInfoPresenter(fragment, InformationRepository.getInstance(), this);

        // A restored dialog fragment comes back without its anonymous listeners, so they are set
        // again here. The tag must match the one in showBackHintDialog.
        CommonAlertDialog restoredDialog = (CommonAlertDialog) getSupportFragmentManager()
                .findFragmentByTag("createMedicineInfoTag");
        if (restoredDialog != null) {
            attachBackHintListeners(restoredDialog);
        }

        DensityUtils.setDensity(this, JalvevelApplication.getInstance());
    }

    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        MobclickAgent.onEvent(this,"createmebroadcast_link_release");
        // Logs the analytics event above, then posts a publish action with an empty payload on the
        // default EventBus for whichever subscriber handles publishing.
        YZCreateMedicineInfoEvent event = new YZCreateMedicineInfoEvent("", YZCreateMedicineInfoEvent.ACTION_PUBLISH);
        EventBus.getDefault().post(event);
    }

    @Override
    public void onBackClicked() {
        // super runs first, then the analytics event, then the dialog instead of an immediate
        // close.
        super.onBackClicked();
        MobclickAgent.onEvent(this,"createmebroadcast_link_return");
        showBackHintDialog();
    }

    private void showBackHintDialog() {
        String tag = "createMedicineInfoTag";
        // A dialog found by tag is shown as is. Listeners are set on one built here or restored in
        // onCreate.
        CommonAlertDialog dialog = (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag(tag);
        if (dialog == null) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_create_medicine_info_back_hint),
                    getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);
            attachBackHintListeners(dialog);
        }
        dialog.show(getSupportFragmentManager(), tag);
    }

    /**
     * Dismiss and cancel only close the dialog and keep the user on the screen; confirm calls the
     * fragment, closes the dialog, then finishes.
     */
    private void attachBackHintListeners(final CommonAlertDialog dialogCopy) {
        dialogCopy.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View view) {
                dialogCopy.dismiss();
            }
        });
        dialogCopy.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                //確定，删除音频文件
                fragment.deleteAudio();
                dialogCopy.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                //取消
                dialogCopy.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so a back press only opens the confirm dialog.
        showBackHintDialog();
    }
}
