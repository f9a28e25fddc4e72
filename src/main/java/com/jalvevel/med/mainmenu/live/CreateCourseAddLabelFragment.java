/*
 * Shows two four-column label grids, which the presenter fills through showData, and reports the
 * user's choice. Confirmation arrives as a YZSelectLabelEvent from the hosting activity. The
 * presenter then either returns the selection through showSelectSuccessPage, which posts it and
 * closes the screen, or opens the secondary label screen through showChosenSecondaryLabelPage. The
 * screen also closes when a secondary selection event arrives. The fragment is registered on
 * EventBus only between onCreateView and onDestroyView.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentCreateCourseAddLabelBinding;
import com.jalvevel.med.information.data.bean.YZSelectLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelSelectEvent;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelWithSecondaryLabelSelectEvent;
import com.jalvevel.med.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：创建课程-添加/选择课程标签
 */
public class CreateCourseAddLabelFragment extends BaseFragment implements
        CourseLabelContract.View2 {

    private FragmentCreateCourseAddLabelBinding mBinding;
    private CourseLabelContract.Presenter mPresenter;
    private CourseLabelAdapter mAdapter;
    /**
     * Adapter for the second grid, built with type 2; mAdapter uses type 1.
     */
    private CourseLabelAdapter mAdapterJk;

    public static CreateCourseAddLabelFragment newInstance() {
        return new CreateCourseAddLabelFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_course_add_label, container, false));
        // Each register here is paired with the unregister in onDestroyView, so each new view
        // registers once; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initData() {
        mPresenter.loadLabels();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.addLabelRv.setPullRefreshEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on every pause, not only when the fragment is destroyed.
        mPresenter.onStop();
    }

    private void initView() {
        GridLayoutManager manager = new GridLayoutManager(mActivity,4);
        mBinding.addLabelRv.setHasFixedSize(true);
        mBinding.addLabelRv.setLayoutManager(manager);
        // The adapters receive the presenter, so it must be set before the view is created.
        mAdapter = new CourseLabelAdapter(mPresenter,mActivity,1);
        mBinding.addLabelRv.setAdapter(mAdapter);

        GridLayoutManager managerJk = new GridLayoutManager(mActivity, 4);
        mBinding.jkAddLabelRv.setHasFixedSize(true);
        mBinding.jkAddLabelRv.setLayoutManager(managerJk);
        mAdapterJk = new CourseLabelAdapter(mPresenter, mActivity, 2);
        mBinding.jkAddLabelRv.setAdapter(mAdapterJk);
    }

    @Override
    public void setPresenter(CourseLabelContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<CourseLabelResDto> dataList,int type) {
        // type 1 fills the first grid; any other value, for example 2, fills the second.
        if (type==1){
            mAdapter.setLabels(dataList);
        }else{
            mAdapterJk.setLabels(dataList);
        }
    }

    @Override
    public void showErrorMsg(String error) {
        ToastUtils.showToast(mActivity, error);
    }

    @Override
    public void showSelectSuccessPage(List<CourseLabelResDto> selectedLabelList) {
        EventBus.getDefault().post(new CourseLabelSelectEvent(selectedLabelList));
        mActivity.finish();
    }

    @Override
    public void showChosenSecondaryLabelPage(ArrayList<CourseLabelResDto> dataList) {
        Intent intent = new Intent(mActivity, CreateCourseAddSecondaryLabelActivity.class);
        // CreateCourseAddSecondaryLabelActivity reads these extras; this origin value makes it put
        // the labels into its course label list.
        intent.putParcelableArrayListExtra("FIRST_LEVEL_LABEL", dataList);
        intent.putExtra("FIRST_LEVEL_LABEL_ORIGIN", "LABEL_ORIGIN_COURSE");
        mActivity.startActivity(intent);
    }

    @Subscribe
    public void onEvent(YZSelectLabelEvent selectLabelEvent) {
        mPresenter.confirmChosen();
    }

    @Subscribe
    public void onEvent(CourseLabelWithSecondaryLabelSelectEvent event) {
        // This picker also closes once a secondary label selection is reported.
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
