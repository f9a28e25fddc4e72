/*
 * Shows drug labels and health labels in two four-column grids and forwards selection to the
 * presenter. Labels load once the view exists and again after a retry from the error page, and the
 * presenter answers through showData, showEmptyPage or showErrorPage. A YZSelectLabelEvent from
 * the host activity triggers submit. The presenter then either posts the chosen labels and
 * finishes, or opens the secondary label screen, whose completion event also finishes this screen.
 */
package com.jalvevel.med.information;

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
import com.jalvevel.med.binding.AddLabelBinding;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.information.data.bean.YZLabelSelectedEvent;
import com.jalvevel.med.information.data.bean.YZSelectLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.MedInfoLabelWithSecondaryLabelSelectEvent;
import com.jalvevel.med.mainmenu.live.CreateCourseAddSecondaryLabelActivity;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建药讯添加标签
 */
public class CreateMedicineInfoAddLabelFragment extends BaseFragment implements LabelSelectContract.LabelSelectView {

    private AddLabelBinding mBinding;
    private MedicineLabelAdapter mAdapter;
    /**
     * Adapter for the second grid, which receives labels of any type other than 1.
     */
    private MedicineLabelAdapter mAdapterJk;
    /**
     * Must be set through setPresenter before onViewCreated, because initView hands it to both
     * adapters and initData calls it.
     */
    private LabelSelectContract.LabelSelectPresenter mPresenter;

    public static CreateMedicineInfoAddLabelFragment newInstance() {
        return new CreateMedicineInfoAddLabelFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_medicine_info_add_label, container, false));
        // Registered together with the view and unregistered in onDestroyView, so events arrive
        // only while the view exists.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView runs first so both adapters exist before showData delivers labels.
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.addLabelList.setPullRefreshEnabled(false);
        // Result code 1 hides the exception view and reloads the labels; all other codes are
        // ignored.
        mBinding.exceptionLayout.setOnSynExceptionListaner(resultCode -> {
            switch (resultCode){
                case 1:
                    mBinding.exceptionLayout.hideExceptionView();
                    initData();
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells the presenter to stop each time the fragment pauses, including while the secondary
        // label screen is on top.
        mPresenter.onStop();
    }

    private void initData(){
        // Labels are (re)loaded through loadLabels.
        mPresenter.loadLabels(); //刷新标签
    }

    private void initView(){
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity,4);
        mBinding.addLabelList.setHasFixedSize(true);
        mBinding.addLabelList.setLayoutManager(gridLayoutManager);
        // Type 1 marks drug labels and type 2 health labels; showData routes lists by the same
        // value.
        mAdapter = new MedicineLabelAdapter(mPresenter,mActivity,1);  //药品标签
        mBinding.addLabelList.setAdapter(mAdapter);

        GridLayoutManager gridLayoutManagerJk = new GridLayoutManager(mActivity,4);
        mBinding.jkAddLabelList.setHasFixedSize(true);
        mBinding.jkAddLabelList.setLayoutManager(gridLayoutManagerJk);
        mAdapterJk = new MedicineLabelAdapter(mPresenter,mActivity,2);  //健康标签
        mBinding.jkAddLabelList.setAdapter(mAdapterJk);
    }

    @Override
    public void setPresenter(LabelSelectContract.LabelSelectPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MedicineInfoLabelBean> labels,int type) {
        // Type 1 updates the drug grid, and every other type goes to the health grid.
        if(type == 1){
            mAdapter.setLabels(labels);
        }else{
            mAdapterJk.setLabels(labels);
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity,msg);
    }

    @Override
    public void showSelectSuccessPage(List<MedicineInfoLabelBean> medicineInfoLabelBeans) {
        // Hands the selected labels to subscribers, then closes the picker.
        YZLabelSelectedEvent event = new YZLabelSelectedEvent(medicineInfoLabelBeans);
        EventBus.getDefault().post(event);
        mActivity.finish();
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showChosenSecondaryLabelPage(ArrayList<MedicineInfoLabelBean> selectedLabel) {
        Intent intent = new Intent(mActivity, CreateCourseAddSecondaryLabelActivity.class);
        // The extras carry the first-level labels and mark the request as coming from drug info.
        intent.putParcelableArrayListExtra("FIRST_LEVEL_LABEL", selectedLabel);
        intent.putExtra("FIRST_LEVEL_LABEL_ORIGIN", "LABEL_ORIGIN_MED_INFO");
        mActivity.startActivity(intent);
    }

    @Subscribe
    public void onEvent(YZSelectLabelEvent event){
        mPresenter.onSubmit();
    }

    @Subscribe
    public void onEvent(MedInfoLabelWithSecondaryLabelSelectEvent event){
        //二级标签选择完成后，退出当前页面
        mActivity.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
