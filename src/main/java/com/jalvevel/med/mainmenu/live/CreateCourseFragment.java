/*
 * Form screen for creating a course; the data-binding object holds the whole form, including name,
 * cover, labels, image, price bounds, password and start time. The presenter is bound as the
 * layout's actions and asks this view to open child screens. Those screens report back either
 * through onActivityResult (cover background, photo, price and scale) or through EventBus events
 * (labels, detail text). A GetCourseCreateDataEvent reads every binding value back and passes them
 * to submitLive. Registration on EventBus lasts from onCreateView to onDestroyView, and imageName
 * is kept in the saved state so that a camera result can still find its file after recreation.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CreateCourseBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelSelectEvent;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelWithSecondaryLabelSelectEvent;
import com.jalvevel.med.mainmenu.data.bean.GetCourseCreateDataEvent;
import com.jalvevel.med.mainmenu.data.bean.SaveCourseDetailEvent;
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

/**
 * 创建直播页面
 */

public class CreateCourseFragment extends BaseFragment implements LiveCreateContract.LiveCreateView, BasePopupWindow.ChildViewCallback {
    /**
     * Request code for the cover-background screen; its result carries the new cover URL.
     */
    private static final int UPDATA_IMG = 301;
    /**
     * Request code for the price-and-scale screen, whose result sets the type text and the min and
     * max values.
     */
    private static final int SET_PRICE_AND_SCALE = 601;
    /**
     * Value last passed to openChosePhotoPage. When it is 40, the album and camera requests use
     * codes 401 and 402; any other value gives 501 and 502.
     */
    private int origin;
    private CreateCourseBinding mBinding;
    private LiveCreateContract.LiveCreatePresenter mPresenter;
    private BasePopupWindow popupWindow;
    /**
     * Name of the camera photo, set when "take photo" is tapped and joined with imagePath when
     * result 402 arrives.
     */
    private String imageName;
    private String imagePath = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";

    public static CreateCourseFragment newInstance() {
        CreateCourseFragment createLiveFragment = new CreateCourseFragment();
        return createLiveFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo name, so a camera result that arrives after the fragment was
        // recreated still builds the right path.
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageName", imageName);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_course, container, false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every display field starts with a default, so a submit sends empty strings rather than
        // unset values for untouched fields; the cover starts as a bundled asset and the type
        // starts as free.
        mBinding.setLiveHint("");
        mBinding.setTitleText("");
        mBinding.setEncryptText("");
        // mPresenter has to be set before this point, or the layout's actions would be bound to
        // null.
        mBinding.setActions(mPresenter);
        mBinding.setCoverUrl("file:///android_asset/pic/default_live_bg_2.png");
        mBinding.setNameText("");
        mBinding.setTypeText("免费药课");
        mBinding.setImageUrl("");

    }

    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onPageStart("create_mecourse_page");

        // The listener is set again on each resume. Checking the box opens the password dialog,
        // and unchecking it nulls the subtitle, so submitLive then receives no password.
        mBinding.encryptCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    showSetPwd();
                } else {
                    mBinding.setSubtitleText(null);
                }
            }
        });
    }

    /**
     * The entry is trimmed, so "  12 " is stored as "12". An empty or all-space entry shows a
     * toast and keeps the dialog open, and only a non-empty entry becomes the subtitle text and
     * closes the dialog.
     */
    private void showSetPwd() {
        AlertDialog.Builder passwordBuilder = new AlertDialog.Builder(mActivity);
        View passwordView = View.inflate(mActivity, R.layout.live_set_pwd_layout, null);
        EditText liveSetPwd = (EditText) passwordView.findViewById(R.id.live_set_pwd_et);
        Button liveSetPwdConfirmBbt = (Button) passwordView.findViewById(R.id.live_set_pwd_confirm_btn);
        Button liveSetPwdCancelBtn = (Button) passwordView.findViewById(R.id.live_set_pwd_cancel_btn);
        passwordBuilder.setView(passwordView);
        AlertDialog dialog = passwordBuilder.create();
        liveSetPwdConfirmBbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = liveSetPwd.getText().toString().trim();
                if (TextUtils.isEmpty(pwd)) {
                    showErrorMsg("密码不能为空！");
                } else {
                    mBinding.setSubtitleText(pwd);
                    dialog.dismiss();
                }
            }
        });
        liveSetPwdCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unchecking fires the checkbox listener with false, which also clears any stored
                // password.
                mBinding.encryptCheckBox.setChecked(false);
                dialog.dismiss();
            }
        });
        // Outside taps do not close the dialog. The back key cancels it, which unchecks the box
        // as the cancel button does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                mBinding.encryptCheckBox.setChecked(false);
            }
        });
        dialog.show();
    }

    @Override
    public void setPresenter(LiveCreateContract.LiveCreatePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showSetBgPage() {
        Intent intent = new Intent(mActivity, CreateLiveSetBgActivity.class);
        startActivityForResult(intent, UPDATA_IMG);
    }

    @Override
    public void openChosePhotoPage(int i) {
        // origin is stored before the popup opens, because takePhoto and chooseFromAlbum pick
        // their request codes from it later.
        origin = i;
        // A new popup is built only when none is showing, so repeated taps do not stack popups.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View contentView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_camera_or_album_layout, null);
            // The layout is inflated here only to measure it, so that the popup spans the full
            // width at the content's natural height.
            ViewUtils.measureView(contentView);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_camera_or_album_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, contentView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            popupWindow.showAtLocation(mBinding.coverPreviewView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void takePhoto(Intent intent) {
        // With origin 40 the camera request uses 402, the code onActivityResult turns into an
        // image path; otherwise it uses 502.
        startActivityForResult(intent, origin == 40 ? 402 : 502);
    }

    @Override
    public void showSelectStartTime(String startTime) {
        // The start time is shown in classifyView and also stored as coverPath, which is the value
        // submitLive later receives in that slot.
        mBinding.classifyView.setText(startTime);
        mBinding.setCoverPath(startTime);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showLoginPage() {

    }

    @Override
    public void showSetTypePage(Integer value,Integer value2) {
        Intent intent = new Intent(mActivity, CreateLiveSetTypeActivity.class);
        // The current price and scale are passed in so the type screen opens with them.
        intent.putExtra("LIVE_SCALE", value2);
        intent.putExtra("LIVE_PRICE", value);
        startActivityForResult(intent,SET_PRICE_AND_SCALE);
    }

    @Override
    public void showHomePage(Long liveId) {
        Intent intent = new Intent(mActivity, LiveRoomAnchorPerspectiveActivity.class);
        intent.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(intent);
        // The form activity is finished after the room opens, so Back does not return to a course
        // that was already created.
        mActivity.finish();
    }

    @Override
    public void showAddLabelPage() {
        Intent intent = new Intent(mActivity, CreateCourseAddLabelActivity.class);
        // This screen is started without a request code; label choices come back through the label
        // events subscribed below.
        mActivity.startActivity(intent);
    }

    @Override
    public void showDetailSettingPage(String introduceTxt, ArrayList<String> introduceImgs, ArrayList<String> outlineData, Long albumId,String albumName) {
        Intent intent = new Intent(mActivity, CreateCourseSetDetailActivity.class);
        intent.putExtra("LIVE_INTRODUCE_TXT",introduceTxt);
        intent.putExtra("LIVE_INTRODUCE_PIC_LIST", introduceImgs);
        intent.putExtra("LIVE_INTRODUCE_OUTLINE_LIST", outlineData);
        intent.putExtra("LIVE_ALBUM_NAME", albumName);
        intent.putExtra("LIVE_ALBUM_ID", albumId);
        // This screen is started without a request code; the edited details return as a
        // SaveCourseDetailEvent.
        mActivity.startActivity(intent);
    }

    /**
     * 订阅直播创建返回标签
     */
    @Subscribe
    public void onEvent(CourseLabelSelectEvent event) {
        // The first label goes to liveHint, the second to titleText and the third to encryptText,
        // and the last two are cleared first so earlier names do not remain. For example, labels
        // [A, B] give hint A, title B and empty encrypt text; four labels match neither branch, so
        // only the hint is set.
        if (event != null && event.selectedLabels != null && event.selectedLabels.size() > 0) {
            mBinding.setLabelItems(event.selectedLabels);
            mBinding.setLiveHint(event.selectedLabels.get(0).getTagName());
            mBinding.setTitleText("");
            mBinding.setEncryptText("");
            LogUtils.log("size = " + event.selectedLabels.size());
            if (event.selectedLabels.size() == 2) {
                mBinding.setTitleText(event.selectedLabels.get(1).getTagName());
                LogUtils.log("label2 = " + event.selectedLabels.get(1).getTagName());
            } else if (event.selectedLabels.size() == 3) {
                mBinding.setTitleText(event.selectedLabels.get(1).getTagName());
                mBinding.setEncryptText(event.selectedLabels.get(2).getTagName());
                LogUtils.log("label3 = " + event.selectedLabels.get(2).getTagName());
            }
        }
    }

    @Subscribe
    public void onEvent(CourseLabelWithSecondaryLabelSelectEvent event) {
        if (event != null) {
            // First-level labels fill the same three fields as in the handler above.
            if (event.firstLevelLabels != null && event.firstLevelLabels.size() > 0) {
                mBinding.setLabelItems(event.firstLevelLabels);
                mBinding.setLiveHint(event.firstLevelLabels.get(0).getTagName());
                mBinding.setTitleText("");
                mBinding.setEncryptText("");
                LogUtils.log("size = " + event.firstLevelLabels.size());
                if (event.firstLevelLabels.size() == 2) {
                    mBinding.setTitleText(event.firstLevelLabels.get(1).getTagName());
                    LogUtils.log("label2 = " + event.firstLevelLabels.get(1).getTagName());
                } else if (event.firstLevelLabels.size() == 3) {
                    mBinding.setTitleText(event.firstLevelLabels.get(1).getTagName());
                    mBinding.setEncryptText(event.firstLevelLabels.get(2).getTagName());
                    LogUtils.log("label3 = " + event.firstLevelLabels.get(2).getTagName());
                }
            }

            // Secondary labels replace chosenLabels only when the list is non-empty, so an empty
            // or null list leaves the earlier choice in place.
            if (event.secondaryLabels != null && event.secondaryLabels.size() > 0) {
                mBinding.setChosenLabels(event.secondaryLabels);
            }
        }
    }

    @Subscribe
    public void onEvent(SaveCourseDetailEvent event) {
        // The detail fields are handed to the presenter, which keeps them for the submit and for
        // the next time the detail screen opens.
        mPresenter.saveDetails(event.liveIntroduceTxt, event.liveIntroduceImgs, event.liveOutlineTxts, event.albumId,event.albumName);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("create_mecourse_page");

        // The presenter is stopped on every pause, alongside the analytics page end.
        mPresenter.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView takePhotoTv = (TextView) view.findViewById(R.id.popup_take_photo_tv);
        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A timestamp file name is set before the camera opens, and the 402 result
                // rebuilds the path from it.
                imageName = DateUtil.currentTimestamp() + ".jpg";
                mPresenter.openCamera(mActivity,imageName,imagePath);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView chooseFromAlbum = (TextView) view.findViewById(R.id.popup_choose_album_tv);
        chooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromAlbum();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.popup_cancel_tv);
        cancel.setOnClickListener(v -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        });

        // A touch anywhere on the popup's root closes it, and returning true consumes the touch.
        view.setOnTouchListener((v, event) -> {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            return true;
        });
    }

    private void chooseFromAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, origin == 40 ? 401 : 501);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or missing data is ignored for the cover, album and price branches.
        // The album branch turns the returned content URI into a file path before storing it as
        // the image.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == UPDATA_IMG){
            LogUtils.d("Tag",data.getStringExtra("USER_LIVE_BG_URL"));
            mBinding.setCoverUrl(data.getStringExtra("USER_LIVE_BG_URL"));
        } else if (requestCode == 401 && resultCode == Activity.RESULT_OK && data != null) {
            Uri selectedImage = data.getData();//获得图片的uri
            String pathInFrag = ImageFileUtil.getPathFromUri(selectedImage, mActivity.getContentResolver());//将获得照片的真实路径返回
            mBinding.setImageUrl(pathInFrag);
            LogUtils.d("Tag", "pathInFrag：" + pathInFrag);
        }else if (requestCode == 402 && resultCode == Activity.RESULT_OK){
            // The camera branch does not check data, because the path comes from imagePath and
            // imageName rather than from the result intent.
            String path = imagePath + imageName;
            LogUtils.d("Tag","path："+path);
            mBinding.setImageUrl(path);
        } else if (resultCode == Activity.RESULT_OK && data != null && requestCode == SET_PRICE_AND_SCALE){
            LogUtils.d("Tag","price = " + data.getIntExtra("LIVE_SET_PRICE",0));
            LogUtils.d("Tag","scale = " + data.getIntExtra("LIVE_SET_SCALE",0));
            int intExtra = data.getIntExtra("LIVE_SET_PRICE", 0);
            int intExtra1 = data.getIntExtra("LIVE_SET_SCALE", 0);
            // Price and scale both 0 mean a free course with both bounds 0. Any other pair means a
            // paid course; for example, price 10 and scale 0 gives min 10 and max 0.
            if (intExtra == 0 && intExtra1 == 0) {
                mBinding.setTypeText("免费药课");
                mBinding.setMinValue(0);
                mBinding.setMaxValue(0);
            } else {
                mBinding.setTypeText("付费药课");
                mBinding.setMinValue(intExtra);
                mBinding.setMaxValue(intExtra1);
            }
        }
    }

    @Subscribe
    public void onEvent(GetCourseCreateDataEvent event) {
        // Everything submitted is read back from the binding, so any field never set since
        // onViewCreated goes out with its initial default.
        mPresenter.submitLive(mActivity,mBinding.getNameText(),mBinding.getCoverUrl(), mBinding.getLabelItems(),
               mBinding.getImageUrl(),mBinding.getMinValue(),
                mBinding.getCoverPath(), mBinding.getSubtitleText(), mBinding.getMaxValue(), mBinding.getChosenLabels());
    }
}
