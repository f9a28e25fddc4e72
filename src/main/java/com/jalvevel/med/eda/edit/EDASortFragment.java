/*
 * Shows images in a two-column grid that the user reorders by long-press drag. The presenter loads
 * the images and handles delete, select-all, back and complete, and every result is shown by
 * replacing the adapter's list. Completing returns the selected image paths under
 * "SELECTED_IMAGES" with RESULT_OK to the caller. The presenter must be set before
 * onActivityCreated, because initData calls it.
 */
package com.jalvevel.med.eda.edit;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentEdaSortBinding;
import com.jalvevel.med.eda.data.bean.EDASortBean;
import com.jalvevel.med.utils.VibrateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Sort.
 */

public class EDASortFragment extends BaseFragment implements SortContract.SortView {
    private FragmentEdaSortBinding mBinding;
    private SortContract.SortPresenter mPresenter;
    private SortAdapter mAdapter;

    public static EDASortFragment newInstance() {
        EDASortFragment sortFragment = new EDASortFragment();
        return sortFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_eda_sort, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // On each resume the binding gets the presenter for its controls and the presenter is
        // started again.
        mBinding.setPresenter(mPresenter);
        mPresenter.onStart();
    }


    private void initView() {
        mAdapter=new SortAdapter();
        GridLayoutManager manager = new GridLayoutManager(mActivity, 2);
        mBinding.sortRv.setAdapter(mAdapter);
        mBinding.sortRv.setLayoutManager(manager);
        mBinding.sortRv.setHasFixedSize(true);
        mBinding.sortRv.setItemAnimator(new DefaultItemAnimator());
        // drag to reorder items; vibrate briefly when a long-press drag starts
        ItemTouchHelper.Callback callback = new EdaItemTouchCallback() {
            @Override
            public boolean isLongPressDragEnabled() {
                VibrateUtil.vibrate(mActivity,70L);
                return true;
            }
        };
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(mBinding.sortRv);

    }

    private void initData() {
        mPresenter.loadImages(mActivity);
    }

    @Override
    public void setPresenter(SortContract.SortPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showBackPage() {
        mActivity.finish();
    }

    @Override
    public void showCompletePage(ArrayList<String> selectedImages) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("SELECTED_IMAGES", selectedImages);
        // RESULT_OK is a static constant, here reached through the activity instance.
        mActivity.setResult(mActivity.RESULT_OK, intent);
        mActivity.finish();
    }

    @Override
    public void showDeletePage(List<EDASortBean> sortBeanList) {
        // Delete, select-all and load results all replace the adapter's whole list rather than
        // updating single items.
        mAdapter.setSortList(sortBeanList);
    }

    @Override
    public void showSelectAllPage(List<EDASortBean> sortBeanList) {
        mAdapter.setSortList(sortBeanList);
    }

    @Override
    public void showData(List<EDASortBean> sortBeanList) {
        mAdapter.setSortList(sortBeanList);
    }

    /**
     * Gives the presenter access to the adapter that holds the current, possibly reordered, list.
     */
    @Override
    public SortAdapter getSortAdapter() {
        return mAdapter;
    }

}
