/*
 * Implements the view side of AudioRecordContract for a form that combines rich text with one
 * audio clip. User actions are forwarded to mPresenter, and the View2 methods handle navigation,
 * confirmation dialogs and the seek bar. Results from other screens come back in two ways: over
 * EventBus for labels, new audio, edited rich text and publish requests, and through
 * onActivityResult for the background URL. Each result is written into mBinding, and publish later
 * reads every form value back from it. Rich text is sent to the editor as a sticky event together
 * with imgMaps and linkMaps; the editor's reply replaces the content and both maps. The seek bar
 * listener and updatePlayStatus share shouldUpdate, so playback progress does not move the thumb
 * while the user is dragging it.
 */
package com.jalvevel.med.information;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoByTxtBinding;
import com.jalvevel.med.information.data.bean.SavedLinkBean;
import com.jalvevel.med.information.data.bean.YZCreateMedicineInfoEvent;
import com.jalvevel.med.information.data.bean.YZEditRichTxtEvent;
import com.jalvevel.med.information.data.bean.YZLabelSelectedEvent;
import com.jalvevel.med.information.data.bean.YZRichTxtPassEvent;
import com.jalvevel.med.mainmenu.data.bean.MedInfoLabelWithSecondaryLabelSelectEvent;
import com.jalvevel.med.mainmenu.live.CreateLiveSetBgActivity;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public class CreateMedicineInfoByTxtFragment extends BaseFragment implements AudioRecordContract.View2{
    /**
     * Bound in onCreateView and used as the single store of form state: labels, background URL,
     * audio path, rich content and title all live here until publish reads them back.
     */
    private FragmentCreateMedicineInfoByTxtBinding mBinding;
    /**
     * Set by setPresenter. It has to be set before onViewCreated copies it into the binding, and
     * before the first pause, which calls onStop on it.
     */
    private AudioRecordContract.Presenter mPresenter;
    /**
     * Cleared while a finger is on the seek bar and set again on release. It is read on the UI
     * thread by the runnable that updatePlayStatus posts.
     */
    private boolean shouldUpdate = true;

    /**
     * 保存富文本里面图片和链接
     */
    public HashMap<String, String> imgMaps=new HashMap<>();

    /**
     * Companion to imgMaps. Both maps are handed to the editor in showEditContentPage and are
     * replaced as a whole when the editor's event comes back.
     */
    public HashMap<String, SavedLinkBean> linkMaps=new HashMap<>();

    /**
     * Takes no arguments; the presenter has to be supplied separately through setPresenter.
     */
    public static CreateMedicineInfoByTxtFragment newInstance() {
        CreateMedicineInfoByTxtFragment fragment=new CreateMedicineInfoByTxtFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflates without attaching to the container (false), because the fragment framework
        // attaches the returned root itself.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_medicine_info_by_txt, container, false));

        // Registration is tied to the view's lifetime and paired with the unregister in
        // onDestroyView, because every handler below writes into mBinding.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every bound string starts as empty text rather than null. If nothing has been chosen,
        // publish therefore reads "" for the image URL, audio path, content and title.
        mBinding.setFirstLabel("");
        mBinding.setSecondLabel("");
        mBinding.setThirdLabel("");
        // Copies the reference mPresenter holds at this moment into the binding; a later
        // setPresenter call does not reach the binding.
        mBinding.setPresenter(mPresenter);
        mBinding.setImageUrl("");
        mBinding.setAudioPath("");
        mBinding.setContent("");
        mBinding.setTitle("");
    }

    @Override
    public void setPresenter(AudioRecordContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause is handed to the presenter's onStop, and onResume does nothing to reverse it.
        mPresenter.onStop();
    }

    @Override
    public void showSetBgPage() {
        Intent intent=new Intent(mActivity, CreateLiveSetBgActivity.class);
        // result is handled in onActivityResult with the same request code
        startActivityForResult(intent, 301);
    }

    @Override
    public void showRecordPage(String richTxt) {
        // Sends the current rich text as the RICH_TXT extra; CreateMedicineInfoRecordAudioActivity
        // reads it and passes it on to its fragment.
        Intent intent=new Intent(mActivity, CreateMedicineInfoRecordAudioActivity.class);
        intent.putExtra("RICH_TXT", richTxt);
        // Started through the host activity without a request code, so nothing comes back to this
        // fragment's onActivityResult.
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showDeleteAudioSuccessPage() {
        // Clears only the bound path; the seek bar position and the duration text keep their last
        // values.
        mBinding.setAudioPath("");
    }

    @Override
    public void showRecordHint(final String path, final String content) {
        // Looks the dialog up by tag first. If the child fragment manager already holds an
        // instance, that one is shown again instead of a second one being built.
        CommonAlertDialog fragment= (CommonAlertDialog) getChildFragmentManager().findFragmentByTag("createMedicineInfoFrag");
        if(fragment==null){
            fragment=CommonAlertDialog.newInstance(getString(R.string.yz_create_medicine_info_repeate_record_hint),
                    getString(R.string.yz_create_medicine_info_repeate_record_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt),null);
            final CommonAlertDialog finalFragment = fragment;
            // Dismiss and cancel only close the dialog and change no form state.
            fragment.setDismissListener(v -> finalFragment.dismiss());
            fragment.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View v) {
                    finalFragment.dismiss();
                    // Confirm deletes the clip at path before the recording page opens with the
                    // given content, so the old clip is gone before a new one is recorded.
                    mPresenter.deleteAudio(path);
                    showRecordPage(content);
                }

                @Override
                public void onCancel(View v) {
                    finalFragment.dismiss();
                }
            });
        }
        fragment.show(getChildFragmentManager(),"createMedicineInfoFrag");
    }

    @Override
    public void updatePlayStatus(int pos) {
        LogUtils.debug("tag", " pos = " + pos);
        // View.post runs the update on the UI thread, so this method may be called from any
        // thread. shouldUpdate is checked when the runnable runs, not when it is posted.
        mBinding.progressSeekBar.post(() -> {
            // skip while the user is dragging the seek bar
            if(shouldUpdate) {
                mBinding.progressSeekBar.setProgress(pos);
            }
        });
    }

    @Override
    public void setAudioDuration(int duration) {
        // Progress and max share the unit of duration. For example, duration 90000 with pos 45000
        // puts the thumb halfway along the bar.
        mBinding.progressSeekBar.setMax(duration);
        mBinding.audioDurationTv.setText(DateUtil.formatDurationMinSec(duration));
        // Each call replaces the previous listener, so preparing another clip does not stack
        // listeners.
        mBinding.progressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Fires for both setProgress from playback and user drags, so the elapsed label
                // follows the thumb in either case.
                mBinding.elapsedTimeTextView.setText(DateUtil.formatDurationMinSec(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Stops posted playback updates from moving the thumb while the finger is down.
                shouldUpdate=false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                shouldUpdate=true;
                // Seeks only once, on release, to the position where the thumb was left, rather
                // than on every move.
                mPresenter.seekAudio(seekBar.getProgress());
            }
        });


    }

    @Override
    public void showAddLabelPage() {
        Intent intent=new Intent(mActivity, CreateMedicineInfoAddLabelActivity.class);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPublishSuccessPage() {
        Intent intent=new Intent(mActivity, CreateMedicineInfoSuccessActivity.class);
        mActivity.startActivity(intent);
        // Finishing the host activity means that going back from the success screen does not
        // return to the filled-in form.
        mActivity.finish();
    }

    @Override
    public void updatePlayBtnBg(int bgSource) {
        mBinding.playImage.setImageResource(bgSource);
    }

    @Override
    public void showEditContentPage(String editTxt) {
        // A sticky post keeps the event available, so EditRichTxtActivity can still receive it
        // when it registers after this call returns.
        EventBus.getDefault().postSticky(new YZRichTxtPassEvent(editTxt, imgMaps, linkMaps));
        Intent intent=new Intent(mActivity,EditRichTxtActivity.class);
        mActivity.startActivity(intent);

    }

    @Override
    public void showDeletePage(final String path) {
        // Uses a tag separate from the re-record dialog, so the two dialogs are looked up
        // independently.
        CommonAlertDialog fragment= (CommonAlertDialog) getChildFragmentManager().findFragmentByTag("CreateMedicineInfoByTxtFragment_delete_audio");
        if(fragment==null){
            fragment=CommonAlertDialog.newInstance(getString(R.string.yz_create_med_info_delete_audio_hint),
                    getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt),null);
            final CommonAlertDialog finalFragment = fragment;
            fragment.setDismissListener(v -> finalFragment.dismiss());
            fragment.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View v) {
                    finalFragment.dismiss();
                    // Only requests the delete and leaves the bound path untouched;
                    // showDeleteAudioSuccessPage is what clears it.
                    mPresenter.deleteAudio(path);

                }

                @Override
                public void onCancel(View v) {
                    finalFragment.dismiss();
                }
            });
        }
        fragment.show(getChildFragmentManager(),
                "CreateMedicineInfoByTxtFragment_delete_audio");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            // Request code 301 matches showSetBgPage. A cancelled picker or a missing Intent
            // leaves the image URL unchanged.
            if(resultCode== Activity.RESULT_OK&&data!=null&&requestCode==301){
                LogUtils.debug("Tag",data.getStringExtra("USER_LIVE_BG_URL"));
                mBinding.setImageUrl(data.getStringExtra("USER_LIVE_BG_URL"));
            }
    }

    @Subscribe
    public void onEvent(YZEditRichTxtEvent event){
        // Replaces rather than merges: both maps are cleared before the returned entries are
        // copied in, so images or links removed in the editor also disappear here.
        if(event!=null) {
            mBinding.setContent(event.txt);
            imgMaps.clear();
            linkMaps.clear();
            imgMaps.putAll(event.imgMaps);
            linkMaps.putAll(event.linkMaps);
        }
    }

    @Subscribe
    public void onEvent(YZCreateMedicineInfoEvent event){
        LogUtils.debug("tag","path = "+event.audioPath);
        // Actions other than ACTION_ADD_AUDIO and ACTION_PUBLISH are ignored.
        if(event.action==YZCreateMedicineInfoEvent.ACTION_ADD_AUDIO){
            // The path is bound before the player is prepared, so deleteAudio and publish both see
            // the new clip.
            mBinding.setAudioPath(event.audioPath);
            mPresenter.preparePlayer(event.audioPath);
        }else if(event.action==YZCreateMedicineInfoEvent.ACTION_PUBLISH){
            // The rich content goes in the fourth argument. Every value is read from the binding
            // at the moment the event arrives.
            mPresenter.publish(mBinding.getImageUrl(),
                    mBinding.getMedicineInfoLabels(),
                    mBinding.getTitle(),
                    mBinding.getContent(),
                    mBinding.getAudioPath(),
                    mBinding.getCourseLabels());
        }
    }

    @Subscribe
    public void onEvent(YZLabelSelectedEvent event){
        // Labels one to three go to firstLabel, secondLabel and thirdLabel. The second and third
        // are blanked first so a shorter selection clears older values. A list longer
        // than three shows only the first. An empty or null list leaves everything as it was.
        if(event!=null&&event.selectedLabels!=null&&event.selectedLabels.size()>0){
            mBinding.setMedicineInfoLabels(event.selectedLabels);
            LogUtils.info("label1 = "+event.selectedLabels.get(0).getTagName());
            mBinding.setFirstLabel(event.selectedLabels.get(0).getTagName());
            mBinding.setSecondLabel("");
            mBinding.setThirdLabel("");
            LogUtils.info("size = "+event.selectedLabels.size());
            if(event.selectedLabels.size()==2){
                mBinding.setSecondLabel(event.selectedLabels.get(1).getTagName());
                LogUtils.info("label2 = "+event.selectedLabels.get(1).getTagName());
            }else if(event.selectedLabels.size()==3){
                mBinding.setSecondLabel(event.selectedLabels.get(1).getTagName());
                mBinding.setThirdLabel(event.selectedLabels.get(2).getTagName());
                LogUtils.info("label3 = "+event.selectedLabels.get(2).getTagName());
            }
        }
    }
    @Subscribe
    public void onEvent(MedInfoLabelWithSecondaryLabelSelectEvent event){
        if(event!=null){
            if(event.firstLevelLabels!=null&&event.firstLevelLabels.size()>0){
                // The whole list is stored even though only three slots are shown. A four-label
                // selection therefore fills only the first slot, but publish still sends all four
                // labels.
                mBinding.setMedicineInfoLabels(event.firstLevelLabels);
                LogUtils.info("label1 = "+event.firstLevelLabels.get(0).getTagName());
                mBinding.setFirstLabel(event.firstLevelLabels.get(0).getTagName());
                mBinding.setSecondLabel("");
                mBinding.setThirdLabel("");
                LogUtils.info("size = "+event.firstLevelLabels.size());
                if(event.firstLevelLabels.size()==2){
                    mBinding.setSecondLabel(event.firstLevelLabels.get(1).getTagName());
                    LogUtils.info("label2 = "+event.firstLevelLabels.get(1).getTagName());
                }else if(event.firstLevelLabels.size()==3){
                    mBinding.setSecondLabel(event.firstLevelLabels.get(1).getTagName());
                    mBinding.setThirdLabel(event.firstLevelLabels.get(2).getTagName());
                    LogUtils.info("label3 = "+event.firstLevelLabels.get(2).getTagName());
                }
            }

            // Checked independently of the first-level list. An empty first-level list still lets
            // non-empty secondary labels replace courseLabels, while an empty secondary list keeps
            // the previous courseLabels.
            if(event.secondaryLabels!=null&&event.secondaryLabels.size()>0){
                mBinding.setCourseLabels(event.secondaryLabels);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this, the bus would keep calling the handlers after the binding's view has been
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    public void deleteAudio(){
        // Takes the path currently bound instead of an argument, so it always targets the clip the
        // form is showing.
        mPresenter.deleteAudio(mBinding.getAudioPath());
    }

}
