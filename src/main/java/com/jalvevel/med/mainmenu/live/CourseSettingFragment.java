/*
 * Edits an existing live course through a data-bound form filled from LiveHomePageResDto. The
 * presenter is bound as the layout's listener, handles user actions and calls back into the view
 * methods here. Sub-screens for the background, price/scale and photos report back through
 * onActivityResult, keyed by request code. Label choices, detail saves and the final save request
 * arrive as EventBus events. All form state lives in the binding, and
 * onEvent(GetCourseCreateDataEvent) reads it back out for saveLiveSettings, while shouldShow keeps
 * a programmatic tick of the encryption box from opening the password dialog.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CourseSettingBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelSelectEvent;
import com.jalvevel.med.mainmenu.data.bean.GetCourseCreateDataEvent;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.mainmenu.data.bean.SaveCourseDetailEvent;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CourseSettingFragment extends BaseFragment implements LiveSettingContract.LiveSettingView, BasePopupWindow.ChildViewCallback {
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private CourseSettingBinding mBinding;
    private LiveSettingContract.LiveSettingPresenter mPresenter;
    private Long mLiveId;
    /**
     * Which screen asked for a photo: 40 selects request codes 401/402, and any other value
     * selects 501/502.
     */
    private int origin;

    private BasePopupWindow popupWindow;
    /**
     * Timestamped file name of the last camera shot, kept in instance state because the 402 result
     * rebuilds the photo path from this name and imagePath without reading the returned intent.
     */
    private String imageName;
    private String imagePath = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";
    /**
     * True when ticking the encryption box should prompt for a password; showMainData sets it
     * false after ticking the box itself, and the listener sets it back to true on the next
     * uncheck.
     */
    private boolean shouldShow;
    public static CourseSettingFragment newInstance(Long liveId) {
        CourseSettingFragment fragment = new CourseSettingFragment();
        Bundle args = new Bundle();
        // putLong unboxes liveId, so a null id throws NullPointerException here.
        args.putLong(ARG_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
        }
        // Without arguments mLiveId stays null and is handed to loadCourse as null.
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageName", imageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = (CourseSettingBinding) DataBindingUtil.bind(inflater.inflate(R.layout.fragment_course_setting, container, false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mPresenter must already have been set through setPresenter, or this call throws.
        mPresenter.loadCourse(mActivity, mLiveId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listener and presenter binding are reapplied on every resume; onPause stops the
        // presenter through onStop.
        mBinding.setListener(mPresenter);
        mBinding.encryptCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Example: a user tick with shouldShow true opens the dialog, and a tick with
                // shouldShow false falls to the else branch.
                if (isChecked && shouldShow) {
                    showSetPwd();
                }else {
                    // Any uncheck, and any tick while shouldShow is false, lands here: the
                    // password in remark is cleared and the next tick will prompt.
                    shouldShow = true;
                    mBinding.setRemark("");
                }
            }
        });
    }

    private void showSetPwd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View view = View.inflate(mActivity,R.layout.live_set_pwd_layout,null);
        final EditText pwdEt = (EditText) view.findViewById(R.id.live_set_pwd_et);
        Button confirmButton = (Button) view.findViewById(R.id.live_set_pwd_confirm_btn);
        Button cancelButton = (Button) view.findViewById(R.id.live_set_pwd_cancel_btn);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = pwdEt.getText().toString().trim();
                // Empty or whitespace-only input keeps the dialog open and shows a toast.
                if (TextUtils.isEmpty(pwd)) {
                    showErrorMsg("密码不能为空！");
                }else {
                    mBinding.setRemark(pwd);
                    dialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking re-enters the box listener's else branch, which clears the remark.
                mBinding.encryptCb.setChecked(false);
                dialog.dismiss();
            }
        });
        // Outside touches are ignored, but a back press still cancels the dialog, and that also
        // unchecks the box.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mBinding.encryptCb.setChecked(false);
            }
        });
        dialog.show();
    }

    @Override
    public void setPresenter(LiveSettingContract.LiveSettingPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showSetBgPage() {
        // Request code 301 is matched in onActivityResult to read the background URL.
        startActivityForResult(new Intent(mActivity, CreateLiveSetBgActivity.class), 301);
    }

    @Override
    public void openChosePhotoPage(int origin) {
        this.origin = origin;
        // A second call while the popup is showing only updates origin.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_camera_or_album_layout, null);
            // Measured first so the popup's height matches the layout's natural height; the
            // builder inflates its own copy of the same layout, whose buttons are wired in
            // getChildView.
            ViewUtils.measure(view);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_camera_or_album_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            popupWindow.showAtLocation(mBinding.getRoot(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void takePhoto(Intent intent) {
        // Example: origin 40 gives 402, whose result is read from imagePath plus imageName.
        startActivityForResult(intent, origin == 40 ? 402 : 502);
    }

    @Override
    public void showSelectStartTime(String time) {
        mBinding.labelTv.setText(time);
        // The formatted time also becomes categoryName, and that value is what
        // onEvent(GetCourseCreateDataEvent) passes to saveLiveSettings in the category position.
        mBinding.setCategoryName(time);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showSetTypePage(Integer price, Integer scale) {
        Intent intent = new Intent(mActivity, CreateLiveSetTypeActivity.class);
        intent.putExtra("SET_LIVE_ORIGIN", "SET_LIVE_ORIGIN");
        intent.putExtra("LIVE_SCALE", scale);
        intent.putExtra("LIVE_PRICE", price);
        // onActivityResult reads LIVE_SET_PRICE and LIVE_SET_SCALE back under request code 601.
        startActivityForResult(intent, 601);
    }

    @Override
    public void showHomePage(Long liveId) {
        // The id is not used; finishing the activity is the whole effect.
        mActivity.finish();
    }

    @Override
    public void showMainData(LiveHomePageResDto dto) {
        mBinding.setAvatarUrl(dto.getBackground());
        ArrayList<CourseLabelResDto> labels = new ArrayList<>();
        // Up to three tag names are shown: the first in tagText, the second in encryptHint and the
        // third in subtitle. Exactly two or three names fill the extra slots, and any other count
        // leaves them blank.
        if (dto.getTagNames().length > 0) {
            mBinding.setTagText(dto.getTagNames()[0]);
            mBinding.setEncryptHint("");
            mBinding.setSubtitle("");
            // The loop runs over tagIds but indexes tagNames, so tagNames must be at least as long
            // as tagIds.
            for (int i = 0; i < dto.getTagIds().length; i++) {
                CourseLabelResDto label = new CourseLabelResDto();
                label.setTagId(dto.getTagIds()[i]);
                label.setTagName(dto.getTagNames()[i]);
                labels.add(label);
            }
            if (dto.getTagNames().length == 2) {
                mBinding.setEncryptHint(dto.getTagNames()[1]);
            }else if (dto.getTagNames().length == 3) {
                mBinding.setEncryptHint(dto.getTagNames()[1]);
                mBinding.setSubtitle(dto.getTagNames()[2]);
            }
        }

        showSelectStartTime(DateUtil.formatDateTime(dto.getStartTime()));
        mBinding.setLabels(labels);
        mBinding.setCourseTitle(dto.getThumb());
        mBinding.setLiveName(dto.getName());
        // Example: a price that prints as 0 shows the free text and leaves saveLayout as it was,
        // while 30 shows the paid text and enables saveLayout.
        if (String.valueOf(dto.getPrice()).startsWith("0")) {
            mBinding.setStatusText("免费药课");
        }else {
            mBinding.saveLayout.setEnabled(true);
            mBinding.setStatusText("付费药课");
        }
        if (dto.getPassword() != null && !dto.getPassword().equals("")) {
            // Order matters: if the box listener is attached, setChecked fires it while shouldShow
            // is still false, which clears the remark, so the decrypted password has to be set
            // afterwards to survive.
            mBinding.encryptCb.setChecked(true);
            mBinding.setRemark(CryptoUtils.decrypt(dto.getPassword(), JalvevelApplication.getEncryptKey()));
            shouldShow = false;
        }
        // An unchecked box means the next user tick should prompt for a password.
        if (!mBinding.encryptCb.isChecked()) {
            shouldShow = true;
        }
        // The int cast drops any fraction, e.g. a price of 9.9 becomes 9.
        mBinding.setLiveType((int) Double.valueOf(dto.getPrice()).doubleValue());
        mBinding.setMaxCount(dto.getScale());
        mBinding.setSortIndex(dto.getStatus());
    }

    @Override
    public void showLoginPage() {
    }

    @Override
    public void showAddLabelPage() {
        showErrorMsg("内容已发布，不可修改标签");
    }

    @Override
    public void showDetailSettingPage(String introduceTxt, ArrayList<String> introducePics, ArrayList<String> outlineTxts, Long albumId, String albumName, String[] picIds) {
        // Started without a request code, so nothing from this screen reaches onActivityResult.
        Intent intent = new Intent(mActivity, CreateCourseSetDetailActivity.class);
        intent.putExtra("LIVE_INTRODUCE_TXT", introduceTxt);
        intent.putExtra("LIVE_INTRODUCE_PIC_LIST", introducePics);
        intent.putExtra("LIVE_INTRODUCE_OUTLINE_LIST", outlineTxts);
        intent.putExtra("LIVE_ALBUM_NAME", albumName);
        intent.putExtra("LIVE_ALBUM_ID", albumId);
        intent.putExtra("LIVE_INTRODUCE_PIC_IDS", picIds);
        mActivity.startActivity(intent);
    }

    @Subscribe
    public void onEvent(CourseLabelSelectEvent event) {
        // A null or empty selection leaves the current labels untouched; otherwise the three
        // display slots are filled the same way showMainData fills them.
        if (event != null && event.selectedLabels != null && event.selectedLabels.size() > 0) {
            mBinding.setLabels(event.selectedLabels);
            mBinding.setTagText(event.selectedLabels.get(0).getTagName());
            mBinding.setEncryptHint("");
            mBinding.setSubtitle("");
            LogUtils.info("size = " + event.selectedLabels.size());
            if (event.selectedLabels.size() == 2) {
                mBinding.setEncryptHint(event.selectedLabels.get(1).getTagName());
                LogUtils.info("label2 = " +event.selectedLabels.get(1).getTagName());
            }else if (event.selectedLabels.size() == 3) {
                mBinding.setEncryptHint(event.selectedLabels.get(1).getTagName());
                mBinding.setSubtitle(event.selectedLabels.get(2).getTagName());
                LogUtils.info("label3 = " +event.selectedLabels.get(2).getTagName());
            }

        }
    }

    @Subscribe
    public void onEvent(SaveCourseDetailEvent event) {
        mPresenter.saveDetails(event.liveIntroduceTxt, event.liveIntroduceImgs, event.liveOutlineTxts, event.albumId, event.albumName, event.deleteIdList);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView takePhotoTv = (TextView) view.findViewById(R.id.popup_take_photo_tv);
        TextView chooseAlbumTv = (TextView) view.findViewById(R.id.popup_choose_album_tv);
        TextView cancleTv = (TextView) view.findViewById(R.id.popup_cancel_tv);
        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is stored before the camera opens so that the 402 result and the saved
                // instance state both see it.
                imageName = DateUtil.currentTimestamp() + ".jpg";
                mPresenter.openCamera(mActivity, imageName, imagePath);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        chooseAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromAlbum();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // Any touch that reaches the popup's root view dismisses it, and returning true consumes
        // the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }
    private void chooseFromAlbum() {
        Intent picIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Example: origin 40 gives 401, whose returned Uri is resolved to a file path.
        startActivityForResult(picIntent, origin == 40 ? 401 : 501);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, and only the camera branch (402) accepts a null intent,
        // since it finds the photo through imagePath plus imageName.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 301) {
            LogUtils.debug("Tag", data.getStringExtra("USER_LIVE_BG_URL"));
            mBinding.setAvatarUrl(data.getStringExtra("USER_LIVE_BG_URL"));
        }else if (requestCode == 401 && resultCode == Activity.RESULT_OK && data != null) {
            String path = ImageFileUtil.getPathFromUri(data.getData(), mActivity.getContentResolver());
            mBinding.setCourseTitle(path);
            LogUtils.debug("Tag", "pathInFrag：" +path);
        }else if (requestCode == 402 && resultCode == Activity.RESULT_OK) {
            String path = imagePath + imageName;
            LogUtils.debug("Tag", "path：" + path);
            mBinding.setCourseTitle(path);
        }else if (resultCode == Activity.RESULT_OK && data != null && requestCode == 601) {
            LogUtils.debug("Tag","price = " + data.getIntExtra("LIVE_SET_PRICE", 0));
            LogUtils.debug("Tag","scale = " + data.getIntExtra("LIVE_SET_SCALE", 0));
            Integer price = data.getIntExtra("LIVE_SET_PRICE", 0);
            Integer scale = data.getIntExtra("LIVE_SET_SCALE", 0);
            // Missing extras default to 0. Only price 0 together with scale 0 means free, so price
            // 0 with scale 50 is still shown as paid.
            if (price == 0 && scale == 0) {
                mBinding.setStatusText("免费药课");
                mBinding.setLiveType(Integer.valueOf(0));
                mBinding.setMaxCount(Integer.valueOf(0));
            }else {
                mBinding.setStatusText("付费药课");
                mBinding.setLiveType(price);
                mBinding.setMaxCount(scale);
            }
        }
    }

    @Subscribe
    public void onEvent(GetCourseCreateDataEvent event) {
        // Every value is read from the binding, so an edit counts only once it has been written
        // there.
        mPresenter.saveLiveSettings(mActivity, mBinding.getLiveName(), mBinding.getAvatarUrl(), mBinding.getLabels(), mBinding.getCourseTitle(), mBinding.getLiveType(), mBinding.getCategoryName(), mBinding.getRemark(), mBinding.getMaxCount());
    }
}
