/*
 * Fragment for the final eDA submit screen. It takes image URLs from its arguments, shows them in
 * a vertical list the user can reorder by long-press drag, and keeps the form (cover, title,
 * labels, music URL, recording path, visibility checkbox) in data binding fields. Other screens
 * report their results as EventBus events, which update those fields, and an EDASubmitEvent reads
 * them all into one presenter.publish call. The presenter must be set before onViewCreated,
 * because it is bound there and then used by initView and by every event handler. Music and a
 * recording are kept apart: a new recording clears the music URL, and a non-empty music URL clears
 * the recording path.
 */
package com.jalvevel.med.eda.edit;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentEdaSubmitBinding;
import com.jalvevel.med.eda.data.bean.EDACoverEditCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDAMusicCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDARestoreSubmitStatusEvent;
import com.jalvevel.med.eda.data.bean.EDASubmitEvent;
import com.jalvevel.med.eda.data.bean.EDATitleAndTypeEvent;
import com.jalvevel.med.eda.data.bean.EdaEditResultEvent;
import com.jalvevel.med.eda.main.EDASuccessActivity;
import com.jalvevel.med.information.data.bean.YZCreateEdaRecordEvent;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.netcommon.progress.HHProgressAlertDialog;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.VibrateUtil;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SingleItemSnapHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * View half of EditContract for the final eDA submit step. The binding fields hold the form:
 * title, the chosen labels (the list and the first to third label names), the cover URL, the
 * music URL and the recorded audio path (recordPath).
 */
public class EdaSubmitFragment extends BaseFragment implements EditContract.EditView {

    /**
     * Bundle key under which newInstance stores the URL list and onCreate reads it back.
     */
    private static final String ARG_EDA_URLS = "ARG_EDA_URLS";
    /**
     * Image URLs passed in at creation. onViewCreated uses element 0 as the first cover, so the
     * list must be non-null and non-empty by then.
     */
    private ArrayList<String> mEdaUrls;
    /**
     * Supplied through setPresenter. It is dereferenced in lifecycle callbacks and event handlers
     * without a null check.
     */
    private EditContract.EditPresenter mPresenter;
    private FragmentEdaSubmitBinding mBinding;

    /**
     * Request code given to the Matisse picker. onActivityResult only handles results that carry
     * this code.
     */
    private static final int REQUEST_CODE_CHOOSE = 1000;

    /**
     * Built in initView. The drag callback reorders its paths list in place.
     */
    private SubmitAdapter mAdapter;

    /**
     * False while the user holds the seek bar thumb, so playback updates posted by
     * updatePlayStatus don't move it under the finger.
     */
    private boolean shouldUpdate = true;
    /**
     * Loading dialog shared by showLoadingPage and dismissLoadingPage. It is built once per
     * fragment instance in onCreate.
     */
    private HHProgressAlertDialog progressAlertDialog;

    public static EdaSubmitFragment newInstance(ArrayList<String> edaUrls) {
        EdaSubmitFragment fragment = new EdaSubmitFragment();
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_EDA_URLS, edaUrls);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reads the URL list from the arguments. If there are no arguments, mEdaUrls stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mEdaUrls = getArguments().getStringArrayList(ARG_EDA_URLS);
        }

        // setCancelable(false) keeps the user from closing the loading dialog, so only
        // dismissLoadingPage takes it down.
        progressAlertDialog = new HHProgressAlertDialog(mActivity);
        progressAlertDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_eda_submit, container, false));
        // Registering here and unregistering in onDestroyView means events only arrive while
        // mBinding holds a live view.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Starting form state. The placeholder title is the exact text showSetTitlePage compares
        // against, and the empty strings let the TextUtils.isEmpty checks treat these fields as
        // unset.
        mBinding.setCoverUrl(mEdaUrls.get(0));
        mBinding.setTitle("输入eDA标题及标签");
        mBinding.setFirstLabel("");
        mBinding.setSecondLabel("");
        mBinding.setThirdLabel("");
        mBinding.setRecordPath("");
        // Gives layout click handlers access to the presenter, so mPresenter has to be non-null at
        // this point.
        mBinding.setPresenter(mPresenter);
        mBinding.setMusicUrl("");

        // The listener only shows a toast. The checked state itself is read at submit time as the
        // visibility flag passed to publish.
        mBinding.visibleCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ToastUtils.show(mActivity, "eDA状态已变为仅自己可见");
                } else {
                    ToastUtils.show(mActivity, "eDA状态已变为公开");
                }
            }
        });
    }

    @Override
    public void setPresenter(EditContract.EditPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // recordPath holds the recorded audio path, so audio is prepared again only if a recording
        // exists. This pairs with onStop in onPause.
        if (!TextUtils.isEmpty(mBinding.getRecordPath())) {
            mPresenter.prepareAudio(mBinding.getRecordPath());
        }
    }

    /**
     * Stops audio each time the fragment leaves the foreground. onResume prepares the recording
     * again if one is still set.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hands an edited image back to the presenter, which swaps the original URL for the edited one
     * in the image list.
     */
    @Subscribe
    public void onEvent(EdaEditResultEvent event) {
        if (event != null) {
            mPresenter.replaceImage(event.originalUrl, event.edittedUrl);
        }
    }

    /**
     * A new recording replaces any chosen music: the music URL is cleared and the audio is
     * prepared for playback straight away.
     */
    @Subscribe
    public void onEvent(YZCreateEdaRecordEvent event) {
        if (event != null) {
            LogUtils.d(mActivity.TAG, "audioPath = " + event.outputAudioPath);
            mBinding.setRecordPath(event.outputAudioPath);
            mBinding.setMusicUrl("");
            mPresenter.prepareAudio(event.outputAudioPath);
        }
    }

    /**
     * Sets the cover shown on the form to the URL chosen on the cover screen.
     */
    @Subscribe
    public void onEvent(EDACoverEditCompleteEvent event) {
        if (event != null) {
            mBinding.setCoverUrl(event.coverUrl);
        }
    }

    @Subscribe
    public void onEvent(EDATitleAndTypeEvent event) {
        if (event != null) {
            mBinding.setTitle(event.edaTitle);
            // An empty or null label list leaves the previous labels untouched. Up to three tag
            // names are spread over firstLabel, secondLabel and thirdLabel; secondLabel and thirdLabel are reset
            // first so a shorter list leaves no stale names. For example, 2 labels give firstLabel
            // = first, secondLabel = second, thirdLabel = "". With more than 3 labels, only the first name
            // is shown.
            if (event.selectedLabels != null && event.selectedLabels.size() > 0) {
                mBinding.setLabels(event.selectedLabels);
                mBinding.setFirstLabel(event.selectedLabels.get(0).getTagName());
                mBinding.setSecondLabel("");
                mBinding.setThirdLabel("");
                LogUtils.log("size = " + event.selectedLabels.size());
                if (event.selectedLabels.size() == 2) {
                    mBinding.setSecondLabel(event.selectedLabels.get(1).getTagName());
                    LogUtils.log("label2 = " + event.selectedLabels.get(1).getTagName());
                } else if (event.selectedLabels.size() == 3) {
                    mBinding.setSecondLabel(event.selectedLabels.get(1).getTagName());
                    mBinding.setThirdLabel(event.selectedLabels.get(2).getTagName());
                    LogUtils.log("label3 = " + event.selectedLabels.get(2).getTagName());
                }
            }
        }
    }

    /**
     * An empty music URL clears the music but keeps any recording. A non-empty one, for example a
     * track URL, also clears recordPath, so onResume no longer prepares the old recording.
     */
    @Subscribe
    public void onEvent(EDAMusicCompleteEvent event) {
        if (event != null) {
            mBinding.setMusicUrl(event.musicUrl);
            if (!TextUtils.isEmpty(event.musicUrl)) {
                mBinding.setRecordPath("");
            }
        }
    }

    /**
     * Sends every form field to the presenter in one call. The labels are whatever the last
     * EDATitleAndTypeEvent set; if that event never came with labels, getLabels returns whatever
     * the binding holds by default.
     */
    @Subscribe
    public void onEvent(EDASubmitEvent event) {
        if (event != null) {
            mPresenter.publish(mActivity, mBinding.getTitle(), mBinding.getLabels(),
                    mBinding.visibleCheckBox.isChecked(), mBinding.getCoverUrl(), mBinding.getMusicUrl(),
                    mBinding.getRecordPath());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so imageList and mPresenter are already in place for initView.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    /**
     * Sets up the image list: vertical layout, up/down drag with no swipe, and a snap helper so
     * the list settles on a single item.
     */
    private void initView() {
        mBinding.imageList.setHasFixedSize(true);
        mBinding.imageList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new SubmitAdapter(mPresenter, mActivity);
        mBinding.imageList.setAdapter(mAdapter);
        mBinding.imageList.setItemAnimator(new DefaultItemAnimator());

        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            // notifyItemMoved animates the rows, and the swap keeps mAdapter.paths in the order
            // shown, so later reads of paths see the dragged order.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                mAdapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                Collections.swap(mAdapter.paths, viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

            }

            @Override
            public boolean canDropOver(RecyclerView recyclerView, RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
                return true;
            }

            // Returning true lets a long press start a drag. The vibrate call runs each time
            // ItemTouchHelper asks for this flag.
            @Override
            public boolean isLongPressDragEnabled() {
                VibrateUtil.vibrate(mActivity, 70L);
                return true;
            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mBinding.imageList);

        SingleItemSnapHelper singleItemSnapHelper = new SingleItemSnapHelper();
        singleItemSnapHelper.attachToRecyclerView(mBinding.imageList);
    }

    /**
     * Gives the argument URLs to the presenter. The adapter gets its rows only through showData.
     */
    private void initData() {
        mPresenter.setImages(mEdaUrls);
    }

    @Override
    public void showData(final ArrayList<String> paths) {
        mAdapter.setPaths(paths);
    }

    @Override
    public void showEmbellishPage(String path) {
        Intent intent = new Intent(mActivity, EdaEmbellishActivity.class);
        intent.putExtra("EDA_EDIT_URL", path);
        startActivity(intent);
    }

    /**
     * Opens the Matisse picker for JPEG and PNG images with camera capture, allowing at most
     * imageLength picks. The chosen paths return through onActivityResult with
     * REQUEST_CODE_CHOOSE.
     */
    @Override
    public void showAddPage(int imageLength) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(true)
                .maxSelectable(imageLength)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,
                        "com.jalvevel.med.provider.MyFileProvider"))
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic))
                .thumbnailScale(0.85F)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(R.style.Matisse_Zhihu)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    /**
     * On confirm, showHint calls presenter.removeImage. The presenter decides which image that is.
     */
    @Override
    public void showDeleteHintPage() {
        showHint("是否删除该图片", "确定", "取消", null);
    }

    @Override
    public void showChangeCoverPage(String url) {
        Intent intent = new Intent(mActivity, EdaCoverActivity.class);
        intent.putExtra("EDA_COVER_URL", url);
        mActivity.startActivity(intent);
    }

    @Override
    public void showSetTitlePage() {
        Intent intent = new Intent(mActivity, CreateEdaAddLabelActivity.class);
        intent.putParcelableArrayListExtra("EDA_CHOSEN_TAGS", mBinding.getLabels());
        // The placeholder title is sent as an empty string, so the label screen only gets a title
        // the user actually entered.
        intent.putExtra("EDA_EDITED_TITLE", !mBinding.getTitle().equals("输入eDA标题及标签") ? mBinding.getTitle() : "");
        mActivity.startActivity(intent);
    }

    @Override
    public void showEdaMusicPage() {
        Intent intent = new Intent(mActivity, EdaMusicActivity.class);
        // Sends the current music URL, which is "" when none is chosen.
        intent.putExtra("EDA_MUSIC_URL", mBinding.getMusicUrl());
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.show(mActivity, errorMsg);
    }

    /**
     * Finishes the host activity so the user lands on login with no way back to this form.
     */
    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    /**
     * Posts an event so other listeners can reset their submit state.
     */
    @Override
    public void refreshSubmitStatus() {
        EventBus.getDefault().post(new EDARestoreSubmitStatusEvent());
    }

    @Override
    public void showPublishPage() {
        mActivity.startActivity(new Intent(mActivity, EDASuccessActivity.class));
        mActivity.finish();
    }

    /**
     * The isShowing checks make repeated show or dismiss calls harmless.
     */
    @Override
    public void showLoadingPage() {
        if (progressAlertDialog != null && !progressAlertDialog.isShowing()) {
            progressAlertDialog.show();
        }
    }

    @Override
    public void dismissLoadingPage() {
        if (progressAlertDialog != null && progressAlertDialog.isShowing()) {
            progressAlertDialog.dismiss();
        }
    }

    @Override
    public void showRecordAudioPage(ArrayList<String> edaPaths) {
        Intent intent = new Intent(mActivity, CreateEdaRecordAudioActivity.class);
        intent.putStringArrayListExtra("EDA_SELECTED_URLS", edaPaths);
        mActivity.startActivity(intent);
    }

    /**
     * Looks for a dialog already added under this tag, so calling this twice does not stack two
     * dialogs. Listeners are attached only when the dialog is newly created, so a reused dialog
     * keeps the listeners, and the edaPaths, from when it was created.
     */
    @Override
    public void showRecordHintPage(ArrayList<String> edaPaths) {
        CommonAlertDialog alertDialog = (CommonAlertDialog) getChildFragmentManager()
                .findFragmentByTag(EdaSubmitFragment.class.getSimpleName() + "_record");
        if (alertDialog == null) {
            alertDialog = CommonAlertDialog.newInstance(
                    getString(R.string.yz_create_eda_record_hint), getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt),
                    null);
            final CommonAlertDialog finalAlertDialog = alertDialog;
            alertDialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View view) {
                    finalAlertDialog.dismiss();
                }
            });

            alertDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    finalAlertDialog.dismiss();
                    showRecordAudioPage(edaPaths);
                }

                @Override
                public void onCancel(View view) {
                    finalAlertDialog.dismiss();
                }
            });
        }
        // Showing under the same tag is what lets the lookup above find the dialog next time.
        alertDialog.show(getChildFragmentManager(), EdaSubmitFragment.class.getSimpleName() + "_record");
    }

    /**
     * Same reuse-by-tag pattern as showRecordHintPage. Confirming opens the music screen.
     */
    @Override
    public void showChoseMusicHintPage() {
        CommonAlertDialog alertDialog = (CommonAlertDialog) getChildFragmentManager()
                .findFragmentByTag(EdaSubmitFragment.class.getSimpleName() + "_music");
        if (alertDialog == null) {
            alertDialog = CommonAlertDialog.newInstance(
                    getString(R.string.yz_create_eda_chose_music_hint), getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt),
                    null);
            final CommonAlertDialog finalAlertDialog = alertDialog;
            alertDialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View view) {
                    finalAlertDialog.dismiss();
                }
            });

            alertDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    finalAlertDialog.dismiss();
                    showEdaMusicPage();
                }

                @Override
                public void onCancel(View view) {
                    finalAlertDialog.dismiss();
                }
            });
        }
        alertDialog.show(getChildFragmentManager(), EdaSubmitFragment.class.getSimpleName() + "_music");
    }

    /**
     * Sets the seek bar's maximum to duration, and progress uses the same unit, since both go
     * through formatDurationMinSec. While the thumb is dragged, shouldUpdate is off and the
     * progress text follows the thumb. On release, playback seeks to the thumb position.
     */
    @Override
    public void setAudioDuration(int duration) {
        mBinding.playSeekBar.setMax(duration);
        mBinding.audioDurationText.setText(DateUtil.formatDurationMinSec(duration));
        mBinding.playSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBinding.playProgressText.setText(DateUtil.formatDurationMinSec(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                shouldUpdate = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                shouldUpdate = true;
                mPresenter.seek(seekBar.getProgress());
            }
        });
    }

    /**
     * The update is posted to the seek bar's UI thread, so callers on other threads can use this
     * method. It is dropped while the user is dragging.
     */
    @Override
    public void updatePlayStatus(final int progress) {
        mBinding.playSeekBar.post(new Runnable() {
            @Override
            public void run() {
                if (shouldUpdate) {
                    mBinding.playSeekBar.setProgress(progress);
                }
            }
        });
    }

    /**
     * Clearing recordPath means onResume will no longer prepare audio.
     */
    @Override
    public void showDeleteAudioSuccessPage() {
        mBinding.setRecordPath("");
    }

    @Override
    public void updatePlayBtnBg(int resId) {
        mBinding.playIcon.setImageResource(resId);
    }

    /**
     * Same reuse-by-tag pattern. Confirming passes the captured path to presenter.deleteAudio.
     */
    @Override
    public void showDeleteAudioHintPage(final String path) {
        CommonAlertDialog alertDialog = (CommonAlertDialog) getChildFragmentManager()
                .findFragmentByTag(EdaSubmitFragment.class.getSimpleName() + "_delete_audio");
        if (alertDialog == null) {
            alertDialog = CommonAlertDialog.newInstance(
                    getString(R.string.yz_create_eda_delete_audio_hint), getString(R.string.yz_hint_confirm_txt),
                    getString(R.string.yz_hint_cancel_txt),
                    null);
            final CommonAlertDialog finalAlertDialog = alertDialog;
            alertDialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View view) {
                    finalAlertDialog.dismiss();
                }
            });

            alertDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    finalAlertDialog.dismiss();
                    mPresenter.deleteAudio(path);
                }

                @Override
                public void onCancel(View view) {
                    finalAlertDialog.dismiss();
                }
            });
        }
        alertDialog.show(getChildFragmentManager(), EdaSubmitFragment.class.getSimpleName() + "_delete_audio");
    }

    /**
     * Only a successful picker result is handled. Matisse.obtainPathResult returns file paths,
     * which are given to the presenter to add to the list.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_CHOOSE) {
            List mSelected = Matisse.obtainPathResult(data);
            LogUtils.d("Matisse", "mSelected: " + mSelected);
            mPresenter.addImages(mSelected);
        }
    }

    /**
     * Unlike the tagged dialogs, this builds a new dialog on every call and shows it in the
     * activity's fragment manager. Confirming calls presenter.removeImage.
     */
    private void showHint(String title, String cancleTitle, String submitTitle, String deleteTitle) {
        final CommonAlertDialog alertDialog =
                CommonAlertDialog.newInstance(title, cancleTitle, submitTitle, deleteTitle);
        alertDialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                alertDialog.dismiss();
                mPresenter.removeImage();
            }

            @Override
            public void onCancel(View view) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show(mActivity.getSupportFragmentManager(), "");
    }
}
