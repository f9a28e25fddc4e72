/*
 * Lets the user pick a live background from a two-column grid of defaults, a gallery image or a
 * new camera photo, then returns the chosen URL to the calling activity. The presenter fills
 * LiveBgAdapter and receives binding events. It calls back showPreviewBgPage, showChooseBgPage,
 * takePhoto and showSubmitBgPage. Gallery and camera results set the bound preview URL directly in
 * onActivityResult without going through the presenter. setPresenter must run before
 * onActivityCreated, because initView and initData both use the presenter.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CreateLiveSetBgBinding;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.List;

/**
 * Description : 发布直播 ----->> 设置背景图
 */

public class CreateLiveSetBgFragment extends BaseFragment implements LiveBgContract.LiveBgView,
        BasePopupWindow.ChildViewCallback {

    private LiveBgContract.LiveBgPresenter mPresenter;
    private CreateLiveSetBgBinding mBinding;
    private LiveBgAdapter mAdapter;
    private GridLayoutManager manager;
    private BasePopupWindow popupWindow;
    /**
     * Request codes for the gallery pick and the camera capture; onActivityResult branches on
     * them.
     */
    public static final int CHOOSE_FROM_ALBUM = 1;
    public static final int TAKE_PHOTO = 2;
    /**
     * Name of the pending camera file. It is saved in onSaveInstanceState so the path survives
     * recreation while the camera runs.
     */
    private String imageName;
    /**
     * Directory the camera writes into; joined with imageName to form the photo path.
     */
    private String imagePath = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";

    public CreateLiveSetBgFragment() {
        // Required empty public constructor
    }

    public static CreateLiveSetBgFragment newInstance() {
        CreateLiveSetBgFragment fragment = new CreateLiveSetBgFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
        }
        if (getArguments() != null) {

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageName", imageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_live_set_bg, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are set up here, after the hosting activity's onCreate has completed, so whatever
        // that step attaches is already in place.
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("TAG", "requestCode= " + requestCode + "  resultCode = " + resultCode);
        // A gallery result must carry a Uri, which is converted to a file path. A camera result
        // carries no data, so its path is rebuilt from imagePath and imageName. Either path
        // becomes the preview URL; cancelled results and other request codes change nothing.
        if (requestCode == CHOOSE_FROM_ALBUM && resultCode == Activity.RESULT_OK && data != null) {
            String pathInFrag = ImageFileUtil.getPathFromUri(data.getData(), mActivity.getContentResolver());
            mBinding.setBgUrl(pathInFrag);
            LogUtils.d("Tag", "pathInFrag：" + pathInFrag);
        } else if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            String path = imagePath + imageName;
            LogUtils.d("Tag", "path：" + path);
            mBinding.setBgUrl(path);
        }
    }

    private void initData() {
        mPresenter.loadBgList(mActivity);
    }

    private void initView() {
        mAdapter = new LiveBgAdapter(mPresenter, mActivity);
        // Default backgrounds are laid out two per row.
        manager = new GridLayoutManager(mActivity, 2);
        mBinding.defaultBgRecycler.setHasFixedSize(true);
        mBinding.defaultBgRecycler.setLayoutManager(manager);
        mBinding.defaultBgRecycler.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(LiveBgContract.LiveBgPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is bound as the layout's listener on every resume.
        mBinding.setListener(mPresenter);
    }

    @Override
    public void showData(List<String> urls) {
        mAdapter.setBgUrls(urls);
    }

    @Override
    public void showChooseBgPage() {
        // Builds and shows the popup only if none is visible. The layout is measured first to give
        // the popup its height, and the popup is shown at the bottom of the confirm button's
        // window.
        if (popupWindow == null || !popupWindow.isShowing()) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_camera_or_album_layout, null);
            ViewUtils.measureView(v);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_camera_or_album_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, v.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            popupWindow.showAtLocation(mBinding.confirmButton, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showPreviewBgPage(String url) {
        mBinding.setBgUrl(url);
    }

    @Override
    public void takePhoto(Intent intentPhoto) {
        startActivityForResult(intentPhoto, TAKE_PHOTO);
    }

    @Override
    public void showSubmitBgPage(String url) {
        // Hands the URL back to the caller under USER_LIVE_BG_URL with RESULT_OK, then closes the
        // screen.
        Intent intent = new Intent();
        intent.putExtra("USER_LIVE_BG_URL", url);
        mActivity.setResult(Activity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView tvTakePhoto = (TextView) view.findViewById(R.id.popup_take_photo_tv);
        TextView tvChooseAlbum = (TextView) view.findViewById(R.id.popup_choose_album_tv);
        TextView tvCancel = (TextView) view.findViewById(R.id.popup_cancel_tv);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh timestamp name is used for each capture. It is set before the camera
                // starts so onActivityResult finds the file.
                imageName = DateUtil.currentTimestamp() + ".jpg";
                mPresenter.openCamera(mActivity, imageName, imagePath);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        tvChooseAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFromAlbum();
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // Consumes the touch; any touch on the popup root dismisses it.
                return true;
            }
        });
    }

    private void chooseFromAlbum() {
        Intent intentPick = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intentPick, CHOOSE_FROM_ALBUM);
    }
}
