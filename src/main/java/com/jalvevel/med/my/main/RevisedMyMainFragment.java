/*
 * Shows the user's profile page and opens whichever page the presenter asks for. The layout uses
 * data binding, and the presenter is put into the binding in onResume so the layout's click
 * bindings reach it. The profile reloads each time the fragment is shown and on each AccountStub
 * event, while a ReviseSelfInfoEvent patches only the avatar and nickname. EventBus registration
 * follows the view's lifetime, and pending requests are dropped in onPause. The flag field keeps
 * the Umeng page start and end calls paired across hiding and showing.
 */
package com.jalvevel.med.my.main;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.RevisedMyMainBinding;
import com.jalvevel.med.my.account.UserAccountActivity;
import com.jalvevel.med.my.certificate.CertificateHomeActivity;
import com.jalvevel.med.my.checkin.CheckinActivity;
import com.jalvevel.med.my.collection.UserCollectionActivity;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.ReviseSelfInfoEvent;
import com.jalvevel.med.my.footprint.UserFootprintActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.my.home.UserFocusAndTrendsActivity;
import com.jalvevel.med.my.management.PublishManagementActivity;
import com.jalvevel.med.my.purchased.UserPurchasedActivity;
import com.jalvevel.med.my.setting.UserSettingActivity;
import com.jalvevel.med.my.stub.AccountStub;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements My Frangment.
 */
public class RevisedMyMainFragment extends BaseFragment implements MyMainContract.MyMainView {

	private RevisedMyMainBinding mBinding;
	private MyMainContract.MyMainPresenterContract mPresenter;
	private boolean isFirstIn = true;
	/**
	 * 统计页面状态   -1:初始  100:已开始统计  200:已结束统计
	 */
	private int flag = -1;

	public static RevisedMyMainFragment newInstance() {
		return new RevisedMyMainFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container, and the binding wraps that
		// inflated root.
		mBinding = (RevisedMyMainBinding) DataBindingUtil.bind(inflater.inflate(R.layout.fragment_revised_my_main, container, false));
		// Registered here and unregistered in onDestroyView, so events reach the handlers only
		// while the view and mBinding exist.
		EventBus.getDefault().register(this);
		return mBinding.getRoot();
	}

	@Override
	public void setPresenter(MyMainContract.MyMainPresenterContract mPresenter) {
		this.mPresenter = mPresenter;
	}

	@Override
	public void  onResume() {
		super.onResume();
		// Each resume puts the presenter into the binding and replaces the retry listener.
		mBinding.setPresenter(mPresenter);
		mBinding.synExceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
			@Override
			public void onSynExceptionListener(int id) {
				// Only TYPE_ERROR is handled: it shows the loading state and fetches the profile
				// again.
				switch (id) {
					case SynExceptionLayout.TYPE_ERROR: // 重新加载
						mBinding.synExceptionLayout.showLoading();
						mPresenter.loadProfile();
						break;
				}
			}
		});
	}

	@Override
	public void onPause() {
		super.onPause();
		// Requests still in flight when the page pauses are dropped, and their callbacks never
		// run.
		mPresenter.onStop();
	}

	@Override
	public void showErrorMsg(String content) {
		ToastUtils.show(mActivity,content);
	}

	@Override
	public void showCheckInPage(int signCount) {
		Intent intent = new Intent(mActivity, CheckinActivity.class);
		intent.putExtra("CHECK_IN_COUNT",signCount);
		mActivity.startActivity(intent);
	}

	@Override
	public void showUserHomePage() {
		mActivity.startActivity(new Intent(mActivity, SelfHomeActivity.class));
	}

	@Override
	public void showMyPrivateLetterPage() {
		//私信
		mActivity.startActivity(new Intent(mActivity,MyPrivacyMsgActivity.class));
	}

	@Override
	public void showSettingPage() {
		//设置
		mActivity.startActivity(new Intent(mActivity,UserSettingActivity.class));
	}

	@Override
	public void showMyCertificatePage(int userVerifyFlag) {
		Intent intent = new Intent(mActivity, CertificateHomeActivity.class);
		intent.putExtra("USER_VERIFY_FLAG",userVerifyFlag);
		mActivity.startActivity(intent);
	}

	@Override
	public void showMyAccountPage() {
		mActivity.startActivity(new Intent(mActivity,UserAccountActivity.class));
	}

	@Override
	public void showPublishManagePage(int speakerFlag) {
		Intent intent = new Intent(mActivity, PublishManagementActivity.class);
		intent.putExtra("SPEAKER_FLAG",speakerFlag);
		mActivity.startActivity(intent);
	}

	@Override
	public void showMyFootprintPage() {
		mActivity.startActivity(new Intent(mActivity, UserFootprintActivity.class));
	}

	@Override
	public void showMyPurchasedContentPage() {
		mActivity.startActivity(new Intent(mActivity, UserPurchasedActivity.class));
	}

	@Override
	public void showMyCollectionPage() {
		mActivity.startActivity(new Intent(mActivity, UserCollectionActivity.class));
	}

	@Override
	public void showData(MyProfileResDto profile) {
		mBinding.setProfile(profile);
		// The avatar is centre-cropped and then given rounded corners of 5. It is sized to 60dp,
		// converted to pixels, on each side, with a placeholder shown while it loads.
		Glide.with(mActivity)
				.load(profile.getAvatar())
				.transform(new BitmapTransformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(mActivity), new ImageLoader.RoundedCornersTransform(mActivity, 5)})
				.crossFade()
				.override(DensityUtils.dp2px(mActivity, 60.0F), DensityUtils.dp2px(mActivity, 60.0F))
				.placeholder(R.drawable.place_holder_avatar)
				.into(mBinding.avatarIv);
	}

	@Override
	public void showMyFocusPage(Long userId) {
		Intent intent = new Intent(mActivity, UserFocusAndTrendsActivity.class);
		intent.putExtra("USER_ID",userId);
		// FOCUS_ORIGN carries a fixed label to the focus page.
		intent.putExtra("FOCUS_ORIGN","\u6211\u7684\u5173\u6ce8");
		mActivity.startActivity(intent);
	}

	@Override
	public void showEmptyPage() {
		mBinding.synExceptionLayout.showEmptyView(false);
	}

	@Override
	public void showErrorPage() {
	  mBinding.synExceptionLayout.showErrorView(false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {     // 跳转进来 或切换页面切回当前，加载数据
			// Starting from -1, showing sets flag to 100 and starts page tracking, and hiding
			// moves 100 to 200 and ends it. Showing again moves 200 back to 100, so start and end
			// calls always alternate.
			if(flag == -1 || flag == 200) {
				flag = 100;
				MobclickAgent.onPageStart("mypage");
			}
			// The profile reloads on every show, whatever the flag is.
			mPresenter.loadProfile();
		} else {   // 页面跳转 统计
			if(flag==100){
				flag = 200;
				MobclickAgent.onPageEnd("mypage");
			}
		}
	}

	@Subscribe
	public void onEvent(ReviseSelfInfoEvent stub){
		// A null event is ignored; otherwise only the avatar and nickname are changed locally.
		if(stub != null)mPresenter.onAvatarNickChanged(stub.avatar,stub.nickName);
	}
	/*Nest fragment receive account stub and refresh data*/
	@Subscribe
	public void onEvent(AccountStub stub){
		// An account change triggers a full profile reload from the server.
		mPresenter.loadProfile();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}
}
