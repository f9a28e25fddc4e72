/*
 * Shows a four-column grid of labels and turns a confirmation into a label-selection result for
 * the previous screen. The presenter is injected through setPresenter and must be present before
 * onViewCreated, because initView hands it to the adapter and initData asks it to load the labels,
 * which come back through showData. The fragment listens on EventBus while its view exists, and a
 * YZSelectSecondaryLabelEvent makes it ask the presenter to confirm. The presenter answers through
 * one of the two success callbacks, each of which posts a selection event and closes the hosting
 * activity.
 */
package com.jalvevel.med.mainmenu.live;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentCreateCourseAddSecondaryLabelBinding;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.information.data.bean.YZSelectSecondaryLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelWithSecondaryLabelSelectEvent;
import com.jalvevel.med.mainmenu.data.bean.MedInfoLabelWithSecondaryLabelSelectEvent;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 创建直播时新增标签页面
 */

public class CreateCourseAddSecondaryLabelFragment extends BaseFragment implements LabelContract.LabelView {

    /**
     * Built in initView with the same presenter the fragment holds, so taps in the grid reach that
     * presenter.
     */
    private SecondaryLabelAdapter mAdapter;
    private LabelContract.LabelPresenter mPresenter;

    private FragmentCreateCourseAddSecondaryLabelBinding mBinding;

    public static CreateCourseAddSecondaryLabelFragment newInstance() {
        return new CreateCourseAddSecondaryLabelFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false, because the fragment manager adds the
        // returned root to the container itself.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_course_add_secondary_label, container, false));
        // Paired with the unregister in onDestroyView, so events are delivered only while this
        // view exists.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so that mAdapter exists before loadData can lead to showData.
        initView();
        initData();
    }

    private void initData() {
        mPresenter.loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is set again on every resume, so the list never offers pull-to-refresh.
        mBinding.addLabelRv.setPullRefreshEnabled(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is told to stop on every pause, while registration and views are kept
        // until onDestroyView.
        mPresenter.onStop();
    }

    private void initView() {
        // The grid has four columns.
        GridLayoutManager manager = new GridLayoutManager(mActivity, 4);
        mBinding.addLabelRv.setHasFixedSize(true);
        mBinding.addLabelRv.setLayoutManager(manager);
        mAdapter = new SecondaryLabelAdapter(mPresenter, mActivity);
        mBinding.addLabelRv.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(LabelContract.LabelPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }

    @Override
    public void showData(List<CourseLabelResDto> labels) {
        mAdapter.setLabels(labels);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showSelectSuccessPage(List<CourseLabelResDto> firstLevelLabels, List<CourseLabelResDto> secondaryLabels) {
        // The result is posted before the activity finishes, so subscribers on the earlier screen
        // receive both label lists.
        EventBus.getDefault().post(new CourseLabelWithSecondaryLabelSelectEvent(firstLevelLabels, secondaryLabels));
        mActivity.finish();
    }

    @Override
    public void showSelectMedInfoLabelSuccessPage(List<CourseLabelResDto> firstLevelLabels, List<MedicineInfoLabelBean> medicineInfoLabelBean) {
        EventBus.getDefault().post(new MedInfoLabelWithSecondaryLabelSelectEvent(firstLevelLabels, medicineInfoLabelBean));
        mActivity.finish();
    }

    @Subscribe
    public void onEvent(YZSelectSecondaryLabelEvent event) {
        mPresenter.confirm();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
