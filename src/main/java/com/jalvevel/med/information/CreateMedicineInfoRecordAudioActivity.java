/*
 * Hosts the recording fragment, connects a new RecordAudioPresenter to it, and puts a confirmation
 * in front of leaving. Both the toolbar back button and the system back key show the exit dialog,
 * and only its confirm resets the recording and finishes the activity. The fragment and the dialog
 * are looked up before being created, so instances restored by the fragment manager are reused.
 */
package com.jalvevel.med.information;

import android.os.Bundle;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.view.CommonAlertDialog;

/**
 * @describe 音频录制
 */
public class CreateMedicineInfoRecordAudioActivity extends BaseActivity {
    /**
     * Created again in every onCreate; the exit dialog's confirm calls resetRecord on it.
     */
    RecordAudioPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_medicine_info_record_audio);
        setBackBtn(true);
        setBarTitle(getString(R.string.yz_create_medicine_info_record_audio_page_title));
        // CreateMedicineInfoFragment sets INFORMATION_DETAIL_URL and
        // CreateMedicineInfoByTxtFragment sets RICH_TXT, so one of these two values is null.
        String infoDetailUrl=getIntent().getStringExtra("INFORMATION_DETAIL_URL");
        String richTxt=getIntent().getStringExtra("RICH_TXT");
        CreateMedicineInfoRecordAudioFragment fragment= (CreateMedicineInfoRecordAudioFragment)
                getSupportFragmentManager().findFragmentById(R.id.create_medicine_info_record_audio_container);
        // Added only when the container is empty, so a restored fragment is not duplicated; the
        // extras reach only a newly created instance.
        if(fragment==null){
            fragment=CreateMedicineInfoRecordAudioFragment.newInstance(infoDetailUrl, richTxt);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.create_medicine_info_record_audio_container);
        }
        presenter=new RecordAudioPresenter(fragment, this);
        CommonAlertDialog restoredDialog= (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag("CreateMedicineInfoRecordAudioActivity");
        // A dialog already held under the tag, such as one restored after recreation, is given
        // listeners bound to this instance and its new presenter.
        if(restoredDialog!=null){
            attachExitHintListeners(restoredDialog);
        }
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        showExitHint();
    }

    private void showExitHint() {
        CommonAlertDialog fragment= (CommonAlertDialog) getSupportFragmentManager().findFragmentByTag("CreateMedicineInfoRecordAudioActivity");
        if(fragment==null){
            fragment=CommonAlertDialog.newInstance(getString(R.string.yz_create_medicine_info_back_hint),
                    getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt),null);
            attachExitHintListeners(fragment);
        }
        fragment.show(getSupportFragmentManager(),
                "CreateMedicineInfoRecordAudioActivity");
    }

    private void attachExitHintListeners(final CommonAlertDialog finalFragment) {
        finalFragment.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View v) {
                finalFragment.dismiss();
            }
        });
        finalFragment.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View v) {
                // The recording is reset before the activity finishes.
                presenter.resetRecord();
                finalFragment.dismiss();
                finish();
            }

            @Override
            public void onCancel(View v) {
                finalFragment.dismiss();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the system back key never closes the page directly; only the
        // dialog's confirm does.
        showExitHint();
    }
}
