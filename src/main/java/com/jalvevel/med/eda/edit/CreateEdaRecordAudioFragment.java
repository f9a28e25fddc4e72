/*
 * Renders the recording state that the presenter reports; the fragment itself does not record.
 * Durations are in milliseconds: the progress bar is capped at 600000 ms (10 minutes), and submit
 * is enabled once 30000 ms has been recorded. The selected URLs from the arguments are shown in a
 * vertical list that snaps page by page. A recording long enough to accept is posted as a
 * YZCreateEdaRecordEvent with its path and the activity closes; a shorter one is reset through the
 * presenter.
 */
package com.jalvevel.med.eda.edit;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CreateEdaRecordAudioBinding;
import com.jalvevel.med.information.data.bean.YZCreateEdaRecordEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 录制音频
 */
public class CreateEdaRecordAudioFragment extends BaseFragment implements RecordAudioContract.RecordAudioView{

    private static final String ARG_EDA_URLS="ARG_EDA_URLS";
    private CreateEdaRecordAudioBinding mBinding;
    private RecordAudioAdapter mAdapter;
    private RecordAudioContract.RecordAudioPresenter mPresenter;
    private ArrayList<String> mEdaUrls;

    public static CreateEdaRecordAudioFragment newInstance(ArrayList<String> urls){
        CreateEdaRecordAudioFragment fragment=new CreateEdaRecordAudioFragment();
        Bundle args=new Bundle();
        args.putStringArrayList(ARG_EDA_URLS,urls);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(null!=getArguments()){
            mEdaUrls=getArguments().getStringArrayList(ARG_EDA_URLS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_eda_record_audio,container,false));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter=new RecordAudioAdapter();
        mBinding.contentRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mBinding.contentRecyclerView.setAdapter(mAdapter);

        // PagerSnapHelper makes the list settle on one item at a time instead of scrolling freely.
        PagerSnapHelper snapHelper=new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mBinding.contentRecyclerView);

        // mEdaUrls stays null when no arguments were set, and it is passed to the adapter as is.
        mAdapter.setPaths(mEdaUrls);
        // The audioId binding variable starts at 0 and is later set to the elapsed milliseconds in
        // showStartPage and showContinuePage.
        mBinding.setAudioId(0L);
        // maximum recording length in milliseconds
        mBinding.recordProgressBar.setMax(600000);
        // Before recording starts, the duration text shows the full 600000 ms limit.
        mBinding.audioDurationTextView.setText(DateUtil.formatDurationMinSec(600000));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding the presenter as the layout's listener on each resume routes the record and
        // submit controls to it, so setPresenter must have run first.
        mBinding.setListener(mPresenter);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setPresenter(RecordAudioContract.RecordAudioPresenter presenter) {
        mPresenter=presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showRecordingHint(){
        mBinding.recordHintTextView.setText(getString(R.string.yz_create_medicine_info_record_hint_recording));
    }

    @Override
    public void showStartPage(Long pastTime){
        LogUtils.d(mActivity.TAG,"pastTime = "+pastTime);
        mBinding.recordTimeLayout.setVisibility(View.VISIBLE);
        // Converting the Long with intValue is safe because progress never exceeds the 600000 ms
        // cap.
        mBinding.recordProgressTextView.setText(DateUtil.formatDurationMinSec(pastTime.intValue()));
        mBinding.recordProgressBar.setProgress(pastTime.intValue());
        mBinding.setAudioId(pastTime);

        // at least 30 seconds must be recorded before submitting
        if(pastTime>=30000L){
            mBinding.submitButton.setEnabled(true);
        }

        mBinding.recordButton.setImageResource(R.drawable.create_medicine_info_record_pause_btn);
    }

    @Override
    public void showPausePage(){
        mBinding.recordButton.setImageResource(R.drawable.create_medicine_info_continue_play);
    }

    @Override
    public void showPauseAgainPage(){
        mBinding.recordButton.setImageResource(R.drawable.create_medicine_info_record_pause_btn);
    }

    @Override
    public void showResetPage(){
        mBinding.recordTimeLayout.setVisibility(View.GONE);
        mBinding.recordHintTextView.setText(getString(R.string.yz_create_medicine_info_record_hint_normal));
        mBinding.submitButton.setEnabled(false);
        mBinding.recordButton.setImageResource(R.drawable.create_medicine_info_start_btn);
        mBinding.recordProgressTextView.setText("0:00");
    }

    @Override
    public void showRecordSuccessPage(String path) {
        EventBus.getDefault().post(new YZCreateEdaRecordEvent(path));
        mActivity.finish();
    }

    @Override
    public void showResetOrSuccessPage(String path) {
        // Progress is in milliseconds, and integer division gives whole seconds. For example,
        // 29999 ms gives 29, below 30, so the recording is reset, while 30000 ms gives 30 and
        // succeeds.
        if(mBinding.recordProgressBar.getProgress()/1000<30){
            ToastUtils.showToast(mActivity,getString(R.string.yz_create_medicine_info_record_hint_recording));
            mPresenter.resetRecording();
        }else{
            showRecordSuccessPage(path);
        }
    }

    @Override
    public void showContinuePage(Long myRecordDuration, Long pastRecordDuration) {
        mBinding.recordTimeLayout.setVisibility(View.VISIBLE);
        // The shown time is this session plus earlier sessions. For example, 20000 + 15000 = 35000
        // ms, which also reaches the 30000 ms threshold and enables submit.
        mBinding.recordProgressTextView.setText(DateUtil.formatDurationMinSec(myRecordDuration.intValue()+pastRecordDuration.intValue()));
        mBinding.recordProgressBar.setProgress(myRecordDuration.intValue()+pastRecordDuration.intValue());
        mBinding.setAudioId(myRecordDuration+pastRecordDuration);

        if(myRecordDuration+pastRecordDuration>=30000L){
            mBinding.submitButton.setEnabled(true);
        }

        mBinding.recordButton.setImageResource(R.drawable.create_medicine_info_record_pause_btn);
    }
}
