/*
 * Password login screen. It inflates its layout into a data binding, hands that binding the
 * presenter on every resume and resets both fields to empty. It turns the presenter's decisions
 * into actions: starting activities, toasts or finishing the host. A checkbox switches the
 * password field between masked and plain text, and pausing tells the presenter to stop, which
 * drops requests still in flight.
 */
package com.jalvevel.med.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LoginFragmentBinding;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.register.RegisterActivity;
import com.jalvevel.med.register.VerifyPhoneNoActivity;
import com.jalvevel.med.utils.ToastUtils;

public class LoginFragment extends BaseFragment implements LoginContract.View2 {

	/**
	 * Set by the LoginPresenter constructor through setPresenter; null until the host activity has
	 * built the presenter.
	 */
	private LoginContract.Presenter mPresenter;

	private LoginFragmentBinding mBinding;

	public static LoginFragment newInstance() {
		return new LoginFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setPresenter(LoginContract.Presenter presenter) {
		mPresenter = presenter;
	}

	@Override
	public void showForgetPwsPage() {
		mActivity.startActivity(new Intent(mActivity, VerifyPhoneNoActivity.class));
	}

	@Override
	public void showLoginSuccessPage() {
		mActivity.startActivity(new Intent(mActivity, MainMenuActivity.class));
	}

	/**
	 * Unlike showErrorMsg, which toasts, this writes into the inline error label and makes it
	 * visible.
	 */
	public void showLoginFailedPage(String message) {
		mBinding.loginErrMsgTv.setVisibility(View.VISIBLE);
		mBinding.loginErrMsgTv.setText(message);
	}

	public void showRegisterPage() {
		mActivity.startActivity(new Intent(mActivity, RegisterActivity.class));
	}

	public void showWalkAroundPage() {
		mActivity.startActivity(new Intent(mActivity, MainMenuActivity.class));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_login, container, false);
		mBinding = LoginFragmentBinding.bind(root);
		return root;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Because this runs on every resume, a user coming back to this screen finds account and
		// password empty again.
		mBinding.setPresenter(mPresenter);
		mBinding.setAccount("");
		mBinding.setPassword("");

		//是否可见
		mBinding.changePwdStatusCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean visibility) {
				// Checked shows the password as plain text; unchecked restores dot masking.
				if (visibility) {
					mBinding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				} else {
					mBinding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
				}
			}
		});
	}

	@Override
	public void showErrorMsg(String msg) {
		ToastUtils.show(mActivity, msg);
	}

	@Override
	public void showWechatPage() {
		// snsapi_userinfo requests user-profile scope, and the SDK echoes state back in its auth
		// response; the request is sent only when the WeChat app is installed, otherwise a toast
		// asks for it.
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "LOGIN";
		if (JalvevelApplication.wxApi. isWXAppInstalled()) {
			JalvevelApplication.wxApi.sendReq(req);
		} else {
			ToastUtils.show(mActivity, "请安装微信后重试！");
		}
	}

	@Override
	public void showLoginWithPwdPage() {
		/**未实现*/
	}

	@Override
	public void showLastPage() {
		mActivity.finish();
	}

	@Override
	public void showRecommendPage() {
		/**未实现*/
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears the presenter's subscriptions so a response that arrives after this screen pauses
		// is not delivered to its callbacks.
		mPresenter.onStop();
	}
}
