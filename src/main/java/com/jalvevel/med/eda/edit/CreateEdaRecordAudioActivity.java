/*
 * Hosts the audio-intro recording screen. It passes the selected URLs to the fragment, keeps a
 * RecordAudioPresenterImpl in a field, and guards leaving with a confirmation dialog. The
 * title-bar back and the system back button both show that dialog. Confirming resets the recording
 * and finishes the activity, while cancelling or dismissing only closes the dialog. The dialog is
 * looked up by a fixed tag so that a restored instance can be found and reused.
 */
package com.jalvevel.med.eda.edit;

import android.os.Bundle;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.view.CommonAlertDialog;

import java.util.ArrayList;

/**
 * 创建药品主页之录制简介
 */
public class CreateEdaRecordAudioActivity extends BaseActivity {

    RecordAudioPresenterImpl presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_eda_record_audio);
        setBackBtn(true);
        setBarTitle(getString(R.string.yz_create_medicine_info_record_audio_page_title));

        ArrayList<String> selectedUrls=getIntent().getStringArrayListExtra("EDA_SELECTED_URLS");
        CreateEdaRecordAudioFragment fragment= (CreateEdaRecordAudioFragment) getSupportFragmentManager().findFragmentById(R.id.create_eda_record_audio_container);
        if(null==fragment){
            fragment=CreateEdaRecordAudioFragment.newInstance(selectedUrls);
            FragmentUtil.addFragment(getSupportFragmentManager(),fragment,R.id.create_eda_record_audio_container);
        }

        presenter=new RecordAudioPresenterImpl(fragment,this);
        // A dialog restored by the fragment manager is a new instance that the listener setters
        // never reached, so the listeners are attached again here; this tag must match the one
        // used in showBackHintDialog.
        CommonAlertDialog restoredDialog= (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag("CreateMedicineInfoRecordAudioActivity");
        if(null!=restoredDialog){
            attachBackHintListeners(restoredDialog);
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        showBackHintDialog();
    }

    private void showBackHintDialog() {
        CommonAlertDialog alertDialog= (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag("CreateMedicineInfoRecordAudioActivity");
        // Reusing a dialog already under this tag avoids stacking a second copy when back is
        // pressed again.
        if(null==alertDialog){
           alertDialog=CommonAlertDialog.newInstance(getString(R.string.yz_create_eda_back_hint),getString(R.string.yz_hint_confirm_txt),getString(R.string.yz_hint_cancel_txt),null);
            attachBackHintListeners(alertDialog);
        }

        alertDialog.show(getSupportFragmentManager(),"CreateMedicineInfoRecordAudioActivity");
    }

    private void attachBackHintListeners(final CommonAlertDialog alertDialog1) {
        // Anonymous classes may only capture final values, so the dialog comes in as a final
        // parameter.
        alertDialog1.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View view) {
                alertDialog1.dismiss();
            }
        });

        alertDialog1.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                // The recording state is reset before the dialog closes and the activity ends.
                presenter.resetRecording();
                alertDialog1.dismiss();
                finish();
            }

            @Override
            public void onCancel(View view) {
                alertDialog1.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back button never finishes the activity directly;
        // leaving always goes through the dialog.
        showBackHintDialog();
    }
}
