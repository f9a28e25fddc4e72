/*
 * Shows the institution certification form and lets the user fill two image fields from the camera
 * or the photo album. openChosePhotoPage records which field is being filled in origin and opens a
 * bottom popup, whose buttons call the presenter's openCamera or start an album pick. The request
 * code carries the field choice through the other activity: origin 20 gives 201 or 202 and updates
 * certImgSrc, while any other origin gives 101 or 102 and updates certificationNum. Camera results
 * are read back from imagePath plus the imageName chosen before capture.
 */
package com.jalvevel.med.my.certificate;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserInstitutionalCertificationBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

public class UserInstitutionalCertificationFragment extends BaseFragment
        implements CertificationContract.View2, BasePopupWindow.ChildViewCallback{

    private FragmentUserInstitutionalCertificationBinding mBinding;
    private CertificationContract.Presenter mPresenter;
    private BasePopupWindow popupWindow;
    /**
     * The last request code given to openChosePhotoPage, 10 or 20 from the presenter. takePhoto
     * and chooseFromAlbum read it to pick the activity request code.
     */
    private int origin;
    private String imagePath = FileUtil.SD_ROOT + "MedApp/cache/head/images/";   // 图片保存地址
    /**
     * Set just before each capture and kept so that onActivityResult can rebuild the saved photo's
     * path.
     */
    private String imageName;               // 图片名称

    public static UserInstitutionalCertificationFragment newInstance() {
        return new UserInstitutionalCertificationFragment();
    }

    @Override public void onResume(){
        super.onResume();
        // Binding the presenter here requires setPresenter to have run before the fragment first
        // resumes.
        mBinding.setPresenter(mPresenter);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_institutional_certification,
                container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.setCertificationNum("");
        mBinding.setRegimentNumber("");
        mBinding.setInputIssuingOrganization("");
        mBinding.setCertImgSrc("");
    }

    @Override public void setPresenter(CertificationContract.Presenter presenter) {

        mPresenter = presenter;
    }

    @Override public void showSubmitSuccessPage() {

        Intent intent = new Intent(mActivity, CertificationSuccessActivity.class);
        // This fragment passes 2 as AUTH_ORIGIN, while UserVerifyFragment passes 1.
        intent.putExtra("AUTH_ORIGIN", 2);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override public void showError(String error) {
        ToastUtils.show(mActivity, error);
    }

    @Override public void showLoginPage() {

        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override public void openChosePhotoPage(int requestCode) {

        origin = requestCode;
        // A new popup is built only when none is showing, so repeated taps do not stack windows. A
        // dismissed popup is rebuilt from scratch.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // This inflated copy is only measured to get the popup height. The popup itself is
            // built from setLayoutRes, with getChildView registered as its callback.
            View parent = LayoutInflater.from(mActivity)
                    .inflate(R.layout.popup_window_camera_or_album_layout, null);
            ViewUtils.measureView(parent);
            popupWindow = new BasePopupWindow.Builder(mActivity).setLayoutRes(R.layout.popup_window_camera_or_album_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT,
                            parent.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            popupWindow.showAtLocation(mBinding.futureBtnOk, Gravity.BOTTOM,0,0);
        }
    }

    @Override public void takePhoto(Intent intent) {
        // Any origin other than 20, including 10, maps to 101.
        startActivityForResult(intent, (origin == 20) ? 201 : 101);
    }

    @Override public void getChildView(View view, int layoutResId) {
        // 拍照
        TextView takePhotoBtn = (TextView) view.findViewById(R.id.popup_take_photo_tv);
        takePhotoBtn.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {

                // A fresh timestamp name is made for every capture and stored before openCamera
                // runs, so onActivityResult reads the same name.
                imageName = DateUtil.currentTimestamp() + ".jpg";
                mPresenter.openCamera(mActivity, imageName, imagePath);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // 相册
        TextView alumBtn = (TextView) view.findViewById(R.id.popup_choose_album_tv);
        alumBtn.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {

                chooseFromAlbum();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // 取消
        TextView cancelButton = (TextView) view.findViewById(R.id.popup_cancel_tv);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // 设置 触摸dismiss popupWindow
        view.setOnTouchListener(new OnTouchListener() {
            // Returning true consumes the touch, so any touch on the popup's root view closes it.
            @Override public boolean onTouch(View v, MotionEvent event) {

                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                return true;
            }
        });
    }


    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        LogUtils.debug("TAG", "requestCode= "+requestCode+"  resultCode = "+resultCode);

        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data != null) {
            // 相册
            String path = ImageFileUtil.getPathFromUri(data.getData(),mActivity.getContentResolver());
            mBinding.setCertImgSrc(path);
            LogUtils.debug("Tag", "pathInFrag：" + path);
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {
            // 拍照
            String path = imagePath + imageName;
            LogUtils.debug("Tag", "path：" + path);
            mBinding.setCertImgSrc(path);

        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            // 相册
            String path = ImageFileUtil.getPathFromUri(data.getData(),mActivity.getContentResolver());
            mBinding.setCertificationNum(path);
            LogUtils.debug("Tag", "pathInFrag：" + path);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // 拍照
            String path = imagePath + imageName;
            LogUtils.debug("Tag", "path：" + path);
            mBinding.setCertificationNum(path);
        }
    }

    private void chooseFromAlbum() {

        Intent getAlbum = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 20 maps to 202 and anything else to 102, matching the branches in onActivityResult.
        startActivityForResult(getAlbum, (origin == 20) ? 202 : 102);
    }

    @Override public void onPause() {
        super.onPause();
        // Clears the presenter's pending requests. Launching the camera or the album also pauses
        // this fragment, so any request in flight is cancelled then as well.
        mPresenter.onStop();
    }

}
