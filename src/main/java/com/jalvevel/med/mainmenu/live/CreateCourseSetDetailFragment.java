/*
 * Hosts the introduction step of creating a live course: a course id and title, a text
 * introduction, a horizontal strip of introduction images and a swipeable outline list. Starting
 * values come in through the arguments bundle. They are bound into the layout and handed to the
 * presenter, which sends images and outlines back through showIntroduceData and showOutlineData.
 * Photos come from a bottom popup offering camera or gallery, and their file paths reach the
 * presenter through onActivityResult. A GetCourseDetailEvent triggers submit, and
 * showCourseCreatePage posts the collected data as a SaveCourseDetailEvent and closes the
 * activity.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.CreateCourseSetDetailBinding;
import com.jalvevel.med.mainmenu.data.bean.GetCourseDetailEvent;
import com.jalvevel.med.mainmenu.data.bean.SaveCourseDetailEvent;
import com.jalvevel.med.my.data.bean.AlbumSelectedEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 创建直播课程 -----> 介绍
 */

public class CreateCourseSetDetailFragment extends BaseFragment implements CourseCreateContract.CourseCreateView,
        BasePopupWindow.ChildViewCallback {

    private final static String ARG_INTRODUCE_TXT = "ARG_INTRODUCE_TXT";
    private final static String ARG_INTRODUCE_IMGS = "ARG_INTRODUCE_IMGS";
    private final static String ARG_INTRODUCE_IDS = "ARG_INTRODUCE_IDS";
    private final static String ARG_OUTLINE_DATA = "ARG_OUTLINE_DATA";
    private final static String ARG_ALBUM_NAME = "ARG_ALBUM_NAME";
    private final static String ARG_ALBUM_ID = "ARG_ALBUM_ID";

    private String mIntroduceTxt;
    private ArrayList<String> mIntroduceImgs = new ArrayList<>();
    private String[] mIntroduceImgIds;
    private ArrayList<String> mOutlineData = new ArrayList<>();
    private CreateCourseSetDetailBinding mBinding;
    private LiveIntroduceAdapter mIntroduceAdapter;
    private LiveOutlineAdapter mOutlineAdapter;
    private CourseCreateContract.CourseCreatePresenter mPresenter;
    private String mAlbumName;
    private Long mAlbumId;
    /**
     * File name of the pending camera capture. It is saved across recreation so a camera result
     * can still rebuild the full path.
     */
    private String imageName;
    /**
     * Value last passed to openChosePhotoPage. 40 selects request codes 401/402, and any other
     * value selects 501/502.
     */
    private int origin;
    private BasePopupWindow popupWindow;
    /**
     * Directory the camera writes into; joined with imageName to form the photo path.
     */
    private String imagePath = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";

    public CreateCourseSetDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Packs every value into the arguments bundle so they survive fragment recreation. albumId is
     * unboxed by putLong, so a null id throws NullPointerException.
     */
    public static CreateCourseSetDetailFragment newInstance(String introduceText,
                                                            ArrayList<String> introduceImgs,
                                                            ArrayList<String> outlineData,
                                                            String albumName,
                                                            Long albumId,
                                                            String[] introduceImgIds
    ) {
        CreateCourseSetDetailFragment fragment = new CreateCourseSetDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_INTRODUCE_TXT, introduceText);
        args.putStringArrayList(ARG_INTRODUCE_IMGS, introduceImgs);
        args.putStringArray(ARG_INTRODUCE_IDS, introduceImgIds);
        args.putStringArrayList(ARG_OUTLINE_DATA, outlineData);
        args.putString(ARG_ALBUM_NAME, albumName);
        args.putLong(ARG_ALBUM_ID, albumId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            imageName = savedInstanceState.getString("imageName");
        }
        // When a key is absent, getLong yields 0 and the list fields become null, replacing their
        // empty defaults.
        if (getArguments() != null) {
            mIntroduceTxt = getArguments().getString(ARG_INTRODUCE_TXT);
            mIntroduceImgs = getArguments().getStringArrayList(ARG_INTRODUCE_IMGS);
            mIntroduceImgIds = getArguments().getStringArray(ARG_INTRODUCE_IDS);
            mOutlineData = getArguments().getStringArrayList(ARG_OUTLINE_DATA);
            mAlbumName = getArguments().getString(ARG_ALBUM_NAME);
            mAlbumId = getArguments().getLong(ARG_ALBUM_ID);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending camera file name, since the fragment may be recreated while the camera
        // activity is in front.
        outState.putString("imageName", imageName);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_course_set_detail, container, false));
        // Registered here and unregistered in onDestroyView, so each view lifetime holds one
        // registration; EventBus rejects a second register of the same subscriber.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // initView runs first so both adapters exist if the presenter calls showIntroduceData or
        // showOutlineData during restoreState. setPresenter must already have run, or both calls
        // fail on a null presenter.
        initData();
    }

    private void initData() {
        mBinding.setCourseId(mAlbumId);
        mBinding.setTitleText(mAlbumName);
        mBinding.setContentText(mIntroduceTxt);
        mPresenter.restoreState(mIntroduceImgs, mOutlineData, mIntroduceImgIds);
    }

    private void initView() {
        mBinding.uploadRecyclerView.setHasFixedSize(true);
        // Horizontal scrolling is disabled, so the image strip stays fixed at its start.
        LinearLayoutManager llm = new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        mBinding.uploadRecyclerView.setLayoutManager(llm);
        mIntroduceAdapter = new LiveIntroduceAdapter(mPresenter, mActivity);
        mBinding.uploadRecyclerView.setAdapter(mIntroduceAdapter);

        mBinding.outlineRecyclerView.setHasFixedSize(true);
        mBinding.outlineRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mOutlineAdapter = new LiveOutlineAdapter(mPresenter, mActivity);
        mBinding.outlineRecyclerView.setAdapter(mOutlineAdapter);

        // Lets outline rows respond to swipe gestures through SwipeItemLayout's touch listener.
        mBinding.outlineRecyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(mActivity));
    }

    @Override
    public void setPresenter(CourseCreateContract.CourseCreatePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void openChosePhotoPage(int origin) {
        this.origin = origin;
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
            popupWindow.showAtLocation(mBinding.outlineRecyclerView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void takePhoto(Intent intentPhoto) {
        // Example: origin 40 starts the camera with request code 402; any other origin uses 502.
        startActivityForResult(intentPhoto, origin == 40 ? 402 : 502);
    }

    @Override
    public void showIntroduceData(List<String> imageUrls) {
        mIntroduceAdapter.setImageUrls(imageUrls);
    }

    @Override
    public void showOutlineData(List<String> outlines) {
        mOutlineAdapter.setOutlines(outlines);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showCourseCreatePage(List<String> introduceImgs,
                                     List<String> outlineData,
                                     List<String> introduceImgIds
    ) {
        // Text, hint and course id are read back from the binding, which an AlbumSelectedEvent may
        // have changed. The lists come from the presenter. The event is posted before finish so
        // subscribers receive it as this screen closes.
        String contentText = mBinding.getContentText();
        EventBus.getDefault().post(new SaveCourseDetailEvent(
                contentText,
                outlineData,
                introduceImgs,
                mBinding.getHintText(),
                mBinding.getCourseId(),
                introduceImgIds)
        );
        mActivity.finish();
    }

    @Override
    public void openSetAlbumPage() {
        mActivity.startActivity(new Intent(mActivity, CreateCourseSetAlbumActivity.class));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 501 (gallery) and 502 (camera) are handled, so requests made with 401 or 402 match
        // neither branch. A gallery result must carry a Uri, which is turned into a file path. A
        // camera result carries no data, so the path is rebuilt from imagePath and the saved
        // imageName.
        if (requestCode == 501 && resultCode == Activity.RESULT_OK && data != null) {
            String pathInFrag = ImageFileUtil.getPathFromUri(data.getData(), mActivity.getContentResolver());
            mPresenter.addIntroduction(pathInFrag);
            LogUtils.d("Tag", "pathInFrag：" + pathInFrag);
        } else if (requestCode == 502 && resultCode == Activity.RESULT_OK) {
            String path = imagePath + imageName;
            LogUtils.d("Tag", "path：" + path);
            mPresenter.addIntroduction(path);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is bound as the layout's action handler on every resume.
        mBinding.setActions(mPresenter);
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        TextView tvTakePhoto = (TextView) view.findViewById(R.id.popup_take_photo_tv);
        TextView tvChooseAlbum = (TextView) view.findViewById(R.id.popup_choose_album_tv);
        TextView tvCancel = (TextView) view.findViewById(R.id.popup_cancel_tv);
        tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh timestamp name is used for each capture. It is stored before the camera
                // starts so onActivityResult can locate the file.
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
                // Returns true so the touch is consumed; any touch on the popup root closes it.
                return true;
            }
        });
    }

    private void chooseFromAlbum() {
        Intent intentPick = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Example: origin 40 picks with request code 401; any other origin uses 501.
        startActivityForResult(intentPick, origin == 40 ? 401 : 501);
    }

    @Subscribe
    public void onEvent(GetCourseDetailEvent event) {
        // An event from elsewhere asks the presenter to submit the collected detail.
        mPresenter.submit();
    }

    @Subscribe
    public void onEvent(AlbumSelectedEvent event) {
        // Events without a dto are ignored. Otherwise the bound course id and title are replaced
        // with the chosen album's.
        if (event != null && event.dto != null) {
            mBinding.setCourseId(event.dto.getAlbumId());
            mBinding.setTitleText(event.dto.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
