/*
 * Switches between two child pages, ManageMedicineInfoFragment and ManageAlbumFragment, inside one
 * container as the radio group changes. It also acts as the view through which its presenter opens
 * the deposit, distribution and course-detail screens. initFragment reuses children that the child
 * fragment manager already holds under the tags "fragment_0" and "fragment_1", adds any that are
 * missing and gives each a fresh presenter. showFragment then hides every child and shows the
 * chosen one, and the selected index survives recreation through the saved-state bundle.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserLiveManageBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

/**
 * 我的直播管理tab页面
 */

public class UserLiveManageFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener,UserLiveContract.UserLiveView{
    private static final String ARG_SPEAKER_FLAG = "ARG_SPEAKER_FLAG";
    /**
     * Key for mCurrIndex, written in onSaveInstanceState and read in initFragment, so the same tab
     * is shown after recreation.
     */
    private static final String KEY_CURRENT_TAG = "KEY_CURRENT_TAG";
    private UserLiveContract.UserLivePresenter mPresenter;
    private FragmentUserLiveManageBinding mBinding;
    private int mIsSpeaker;//判断是否为主讲人
    private Long userId;

    public UserLiveManageFragment(){

    }
    /**
     * The speaker flag travels in the arguments bundle, so it survives recreation.
     */
    public static UserLiveManageFragment newInstance(int isSpeaker){
        UserLiveManageFragment userLiveManageFragment = new UserLiveManageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_SPEAKER_FLAG, isSpeaker);
        userLiveManageFragment.setArguments(bundle);
        return userLiveManageFragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is missing, and the value is only used as the layout
            // position in initData.
            mIsSpeaker=getArguments().getInt(ARG_SPEAKER_FLAG);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_live_manage, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // savedInstanceState is passed on so initFragment can restore the selected tab before
        // showFragment runs.
        iniView(savedInstanceState);
        initData();
    }

    @Override
    public void setPresenter(UserLiveContract.UserLivePresenter presenter) {
        mPresenter = presenter;
    }

    //初始化页面和注册监听器
    private void iniView(Bundle savedInstanceState){
        initFragment(savedInstanceState);
        initListener();
        // Shows index 0 on a first start, or the index restored from the bundle.
        showFragment(mCurrIndex);
    }
    /**
     * 显示Fragment
     *
     * @param index 要显示的fragment下标
     */
    private void showFragment(int index) {
        // The hide and the show are two separate commits on the same child fragment manager, which
        // applies them in order, so the show takes effect last.
        hideAllFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(fragments[index]);
        fragmentTransaction.commit();
        // mCurrIndex is the value onSaveInstanceState stores.
        mCurrIndex = index;
    }
    /**
     * 隐藏所有fragment
     */
    private void hideAllFragment() {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Skips empty slots and fragments that are already hidden.
            if (fragments[i] != null && !fragments[i].isHidden()) {
                fragmentTransaction.hide(fragments[i]);
            }
        }
        fragmentTransaction.commit();
    }
    //初始化数据
    private void initData() {
        // USER_ID is read with a Long default of 0l, so the cast holds even when nothing is
        // stored, and 0 is then passed on as the id.
        userId= (Long) SpUtils.get(mActivity,"USER_ID",0l);
        mBinding.setPosition(mIsSpeaker);
        // Requires setPresenter to have been called already, or this throws a
        // NullPointerException.
        mPresenter.loadCourses(mActivity, userId);
    }
    /**
     * 显示数据
     *
     * @param data 需要显示的数据
     */
    @Override
    public void showData(List<SelfHomeCourseResDto> data) {

    }

    /**
     * 显示更多数据
     *
     * @param data 分页数据
     */
    @Override
    public void showLoadMoreData(List<SelfHomeCourseResDto> data) {

    }

    /**
     * 跳转到保证金主界面
     */
    @Override
    public void showBailPage() {
        mActivity.startActivity(new Intent(mActivity, UserBailActivity.class));
    }

    /**
     * 跳转到智享管理列表页面
     */
    @Override
    public void showDistributionDetailPage() {
        mActivity.startActivity(new Intent(mActivity, UserDistributionManageActivity.class));
    }

    /**
     * 显示错误消息
     *
     * @param s 消息内容
     */
    @Override
    public void showErrorMsg(String s) {
        ToastUtils.show(mActivity,s);
    }

    /**
     * 跳转到登录页面；
     */
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    /**
     * 报名管理页面，暂时只提示敬请期待
     */
    @Override
    public void showReportManagePage() {
        ToastUtils.show(mActivity,"敬请期待！");
    }

    /**
     * 发布的直播为空
     */
    @Override
    public void showNullDataPage() {

    }

    /**
     * 创建直播页面
     */
    @Override
    public void showCreateLivePage() {
    }

    /**
     * 长文本错误提示
     */
    public void showLongErrorMsg(String mgs) {

    }

    /**
     * 课程详情页面
     *
     * @param mClass 要打开的页面
     * @param courseId 课程id
     * @param speakerId 讲师id
     */
    @Override
    public void showCourseDetailPage(Class mClass, long courseId, long speakerId) {
        // The extras LIVE_ID and USER_ID carry the course id and speaker id. mClass comes from the
        // caller, so the same method opens whichever page it names.
        Intent intent = new Intent(mActivity,mClass);
        intent.putExtra("LIVE_ID",courseId);
        intent.putExtra("USER_ID",speakerId);
        mActivity.startActivity(intent);
    }

    /**
     * 错误页面
     */
    @Override
    public void showErrorPage() {

    }

    /**
     * 跳转到认证页面
     */
    @Override
    public void showVerifyPage() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Binds the presenter into the layout as its live-management callback on every resume.
        mBinding.setLiveManageCallback(mPresenter );
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    /**
     * Slot 0 holds the ManageMedicineInfoFragment and slot 1 the ManageAlbumFragment, the same
     * indices the radio cases pass to showFragment.
     */
    Fragment[] fragments = new Fragment[2];
    /**
     * Filled with "fragment_0" and "fragment_1" in initFragment, and used to find existing
     * children again after recreation.
     */
    String[] tags = new String[2];
    private int mCurrIndex = 0;

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.manage_medicine_info_rb:
                showFragment(0);
                break;
            case R.id.manage_album_rb:
                // Only the album tab records an analytics event when it is selected.
                MobclickAgent.onEvent(mActivity,"mypage_release_album");
                showFragment(1);
                break;
        }
    }

    private void initListener(){
        mBinding.radioGroup.setOnCheckedChangeListener(this);
    }
    private void initFragment(Bundle saveBundle){
        for (int i = 0; i < tags.length; i++) {
            tags[i] = "fragment_" + i;
        }
        // Children are looked up by tag first, because after recreation the child fragment manager
        // has already restored them, and adding new ones would put two copies in the container.
        ManageMedicineInfoFragment medicineInfoFragment =
                (ManageMedicineInfoFragment) getChildFragmentManager().
                        findFragmentByTag(tags[0]);
        ManageAlbumFragment manageAlbumFragment =
                (ManageAlbumFragment) getChildFragmentManager().
                        findFragmentByTag(tags[1]);
        // Only a missing child is created and added, and both children stay added and are switched
        // with hide and show.
        if(medicineInfoFragment==null){
            medicineInfoFragment=ManageMedicineInfoFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getChildFragmentManager(), R.id.manage_container,
                    medicineInfoFragment, tags[0]);
        }
        if(manageAlbumFragment==null){
            manageAlbumFragment=ManageAlbumFragment.newInstance("MANAGE_ALBUM_IN_MANAGE_PAGE");
            FragmentUtil.addFragmentWithTag(getChildFragmentManager(), R.id.manage_container,
                    manageAlbumFragment, tags[1]);

        }
        // Fresh presenters are built for both children every time, including restored ones, since
        // a restored child starts without a presenter.
        new MyLivePresenter(medicineInfoFragment,MyDataRepository
                .getInstance(),mActivity);
        new SelfHomeAlbumPresenterImpl(manageAlbumFragment,
                MyDataRepository.getInstance(),mActivity);

        // Restores the tab index saved under KEY_CURRENT_TAG, and on a first start mCurrIndex
        // keeps 0.
        if (saveBundle != null) {
            mCurrIndex = saveBundle.getInt(KEY_CURRENT_TAG);
        }
        // The array is filled after any adds, so hideAllFragment and showFragment see both
        // children.
        fragments[0] = medicineInfoFragment;
        fragments[1]=manageAlbumFragment;

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_TAG,mCurrIndex);
    }
}
