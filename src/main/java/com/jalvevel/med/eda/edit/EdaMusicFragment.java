/*
 * Lets the user pick background music for an eDA. The fragment reads a starting music URL from its
 * arguments. Once the host activity exists, it builds the list and asks the presenter to load
 * tracks for that URL, and the presenter answers through showData, showChosenBean, showErrorMsg
 * and showLoginPage. The chosen URL lives in the data binding, and an EDAMusicChosenEvent from the
 * bus turns it into an EDAMusicCompleteEvent and closes the host activity. setPresenter must run
 * before onActivityCreated, since initView and loadMusic both use the presenter.
 */
package com.jalvevel.med.eda.edit;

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
import com.jalvevel.med.binding.FragmentEdaMusicBinding;
import com.jalvevel.med.eda.data.bean.EDAMusicChosenEvent;
import com.jalvevel.med.eda.data.bean.EDAMusicCompleteEvent;
import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * EDA选取图片后填写相关信息/编辑中的 选取背景音乐界面
 */

public class EdaMusicFragment extends BaseFragment implements MusicContract.MusicView{

    private static final String ARG_MUSIC_URL = "ARG_MUSIC_URL";

    private MusicContract.MusicPresenter mPresenter;
    private MusicAdapter mAdapter;

    private FragmentEdaMusicBinding mBinding;
    private String mMusicUrl;


    /**
     * Puts the URL in the arguments bundle, so it comes back when the system recreates the
     * fragment.
     */
    public static EdaMusicFragment newInstance(String musicUrl){
        EdaMusicFragment fragment=new EdaMusicFragment();
        Bundle bundle=new Bundle();
        bundle.putString(ARG_MUSIC_URL,musicUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments()!=null){
            // A missing or null argument gives the default instead of null.
            mMusicUrl=getArguments().getString(ARG_MUSIC_URL,"");

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding= DataBindingUtil.bind(inflater.inflate(R.layout.fragment_eda_music,container,false));

        // Registered here and unregistered in onDestroyView, so chosen-music events are only
        // handled while the view exists.
        EventBus.getDefault().register(this);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Clears the selection; only showChosenBean sets it again.
        mBinding.setMusicUrl("");
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        mPresenter.loadMusic(mActivity,mMusicUrl);
    }

    private void initView(){
        mBinding.musicRv.setHasFixedSize(true);
        mBinding.musicRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the presenter, so setPresenter must already have run.
        mAdapter=new MusicAdapter(mPresenter);
        mBinding.musicRv.setAdapter(mAdapter);

    }
    @Override
    public void onPause() {
        super.onPause();
        // Every pause is forwarded to the presenter's onStop.
        mPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void setPresenter(MusicContract.MusicPresenter presenter) {
        this.mPresenter=presenter;
    }

    @Override
    public void showData(List<EDAMusicResultBean> list) {
        mAdapter.setMusicList(list);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity,msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host means going back from the login page does not return here.
        mActivity.finish();
    }

    @Override
    public void showChosenBean(EDAMusicResultBean bean) {
        mBinding.setMusicUrl(bean.getUrl());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(EDAMusicChosenEvent event){
        // The URL is read from the binding when the event arrives, so it is the one from the last
        // showChosenBean call; the host activity is then finished.
        if(event!=null){
            //选取背景音乐完成
            EventBus.getDefault().post(new EDAMusicCompleteEvent(mBinding.getMusicUrl()));
            mActivity.finish();

        }
    }
}
