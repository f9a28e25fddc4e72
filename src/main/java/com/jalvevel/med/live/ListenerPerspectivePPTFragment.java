/*
 * Lists a live session's PPT slides for a listener, as the view side of PptContract. The live id
 * arrives through the fragment arguments. The slides are requested from the presenter only the
 * first time the fragment is un-hidden, and the presenter answers through showData.
 * showPreviewPage opens PreviewPPTActivity with the whole list and the chosen index.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.ListenerPerspectivePptBinding;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

/**
 * @description 听者视角PPT
 */

public class ListenerPerspectivePPTFragment extends BaseFragment implements PptContract.PptView{

    private ListenerPerspectivePptBinding mBinding;

    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";

    /**
     * Stays null if the fragment was created without arguments; initData relies on that to skip
     * loading.
     */
    private Long mLiveId;

    private PptContract.PptPresenter mPresenter;
    private PptAdapter mAdapter;
    private boolean isFirstIn = true;

    public ListenerPerspectivePPTFragment() {

    }

    /**
     * @param liveId 直播id
     * @return A new instance of fragment ListenerPerspectivePPTFragment.
     */
    public static ListenerPerspectivePPTFragment newInstance(Long liveId) {
        ListenerPerspectivePPTFragment fragment = new ListenerPerspectivePPTFragment();
        Bundle args = new Bundle();
        // liveId is unboxed by putLong, so passing null throws a NullPointerException.
        args.putLong(ARG_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_listener_perspective_ppt,container,false);
        mBinding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    public void setPresenter(PptContract.PptPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter keeps the presenter it is given here, so setPresenter must have run before
        // onActivityCreated.
        mAdapter = new PptAdapter(mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData(){
        // With no live id there is nothing to request, so no call is made.
        if (null != mLiveId){
            mPresenter.loadPptList(mActivity,mLiveId);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            // Loads only on the first un-hide; later tab switches keep the list already shown.
            if (isFirstIn){
                isFirstIn = false;
                initData();
            }
        }
    }

    @Override
    public void showData(List<PPTResDto> list) {
        mAdapter.setPptList(list);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity,msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showAddPPTPage() {
    }

    @Override
    public void showPreviewPage(List<PPTResDto> pptList,Integer position) {
        Intent intent = new Intent(mActivity,PreviewPPTActivity.class);
        // The cast requires the list to be a Serializable implementation, and its PPTResDto
        // elements must also serialize for the Intent to carry them.
        intent.putExtra("DATA_PPT", (Serializable) pptList);
        intent.putExtra("PPT_POS",position);
        startActivity(intent);
    }

    @Override
    public void showHintDialog(int index) {

    }
}
