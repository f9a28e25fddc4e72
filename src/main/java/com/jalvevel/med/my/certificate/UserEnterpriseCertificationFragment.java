/*
 * Enterprise certification form. It starts its bound fields empty and wires the presenter into the
 * binding as its listener. It lets the user attach an image from the camera or the album through a
 * bottom popup. The origin passed to openChosePhotoPage picks the request codes (2xx for origin
 * 20, 1xx otherwise). Those codes decide in onActivityResult which binding field gets the image
 * path. Submission results come back from the presenter as navigation to the success page, a
 * toast, or the login page.
 */
package com.jalvevel.med.my.certificate;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.EnterpriseCertificationBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

public class UserEnterpriseCertificationFragment extends BaseFragment implements CertificationContract.View2, BasePopupWindow.ChildViewCallback {
    private CertificationContract.Presenter mPresenter;
    private EnterpriseCertificationBinding mBinding;
    /**
     * Directory where camera photos are written; combined with imageName it rebuilds the photo
     * path when the camera returns.
     */
    private String imagePath = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";
    /**
     * Set only when the camera option is tapped, and must still hold the same name when the camera
     * result arrives.
     */
    private String imageName;
    private BasePopupWindow popupWindow;
    /**
     * Image target chosen by the last openChosePhotoPage call: 20 routes the image to idCardUrl,
     * any other value to contactPhone.
     */
    private int origin;


    public UserEnterpriseCertificationFragment() {
        // Required empty public constructor
    }

    public static UserEnterpriseCertificationFragment newInstance() {
        return new UserEnterpriseCertificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_enterprise_certification, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Every bound field starts as an empty string rather than null.
        mBinding.setCompanyName("");
        mBinding.setIdNumber("");
        mBinding.setRealName("");
        mBinding.setContactPhone("");
        mBinding.setIdCardUrl("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter arrives later through setPresenter, so it is bound here on resume rather
        // than when the view is created.
        mBinding.setListener(mPresenter);
    }

    @Override
    public void setPresenter(CertificationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showSubmitSuccessPage() {
        Intent intent = new Intent(mActivity, CertificationSuccessActivity.class);
        // AUTH_ORIGIN 2 makes the success page show "under review". No VERIFY_ORIGIN is passed, so
        // its flow-specific buttons stay hidden.
        intent.putExtra("AUTH_ORIGIN", 2);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.show(mActivity, errorMsg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void openChosePhotoPage(int origin) {
        this.origin = origin;
        // A new popup is built only when none exists or the last one is no longer showing, so a
        // repeated tap while it is open does nothing.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View win = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_camera_or_album_layout, null);
            // The layout is inflated once just to measure its height. The popup then spans the
            // full width with that height and is anchored to the bottom of the submit button's
            // window.
            ViewUtils.measureView(win);
            popupWindow = new BasePopupWindow.Builder(mActivity).setLayoutRes(R.layout.popup_window_camera_or_album_layout).setWidthHeight(WindowManager.LayoutParams.MATCH_PARENT, win.getMeasuredHeight()).setDimAmount(0.5f).setBackgroundRes(R.style.AnimUp).setChildViewCallback(this).build();
            popupWindow.showAtLocation(mBinding.btnSubmit, android.view.Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void takePhoto(Intent intent) {
        // Origin 20 uses 201 and anything else uses 101, matching the camera branches in
        // onActivityResult.
        startActivityForResult(intent, origin == 20 ? 201 : 101);
    }

    @Override
    public void getChildView(View view, int layoutRes) {
        TextView takePhotoTv = (TextView) view.findViewById(R.id.popup_take_photo_tv);
        takePhotoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current timestamp gives the file name, so imagePath + imageName is the file
                // the camera writes and onActivityResult reads back.
                imageName = DateUtil.currentTimestamp() + ".jpg";
                mPresenter.openCamera(mActivity, imageName, imagePath);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView choiceAlbumTv = (TextView) view.findViewById(R.id.popup_choose_album_tv);
        choiceAlbumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromAlbum();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        TextView cancelTv = (TextView) view.findViewById(R.id.popup_cancel_tv);
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        // A touch anywhere on the popup's root dismisses it, and returning true consumes the
        // event.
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("TAG", "requestCode= " + requestCode + "  resultCode = " + resultCode);
        // The album result needs the returned Uri, which is turned into a file path; 202 fills
        // idCardUrl.
        if (requestCode == 202 && resultCode == Activity.RESULT_OK && data != null) {//相册
            Uri uri = data.getData();
            String pathInFrag = ImageFileUtil.getPathFromUri(uri, mActivity.getContentResolver());
            mBinding.setIdCardUrl(pathInFrag);
            LogUtils.d("Tag", "pathInFrag：" + pathInFrag);
        } else if (requestCode == 201 && resultCode == Activity.RESULT_OK) {//拍照
            String path = imagePath + imageName;
            LogUtils.d("Tag", "path：" + path);
            mBinding.setIdCardUrl(path);
        }else if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {//相册
            Uri uri = data.getData();
            String pathInFrag = ImageFileUtil.getPathFromUri(uri, mActivity.getContentResolver());
            mBinding.setContactPhone(pathInFrag);
            LogUtils.d("Tag", "pathInFrag：" + pathInFrag);
        } else if (requestCode == 101 && resultCode == Activity.RESULT_OK) {//拍照
            String path = imagePath + imageName;
            LogUtils.d("Tag", "path：" + path);
            mBinding.setContactPhone(path);
        }
    }

    private void chooseFromAlbum() {
        // Same split as takePhoto: origin 20 uses 202 and anything else uses 102.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), origin == 20 ? 202 : 102);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's onStop runs on every pause, so its work ends whenever this fragment
        // leaves the foreground.
        mPresenter.onStop();
    }
}
