/*
 * Verification-code login screen. It binds its layout, seeds account and password with empty
 * strings, and hands the presenter to the binding when the view is created and again on every
 * resume. One text watcher on both fields clears the inline error once a field has text and
 * recolors forgotPwdTv by account length. Presenter decisions become inline error text or
 * navigation, including the recommendation page after a phone-binding result, and pausing stops
 * the presenter.
 */
package com.jalvevel.med.login;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LoginWithVerifyCodeFragmentBinding;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.register.AnchorRecommendActivity;
import com.jalvevel.med.utils.ToastUtils;

public class LoginWithVerifyCodeFragment extends BaseFragment implements LoginContract.View2 {

	private LoginContract.Presenter mPresenter;

	private LoginWithVerifyCodeFragmentBinding mBinding;

	/**
	 * One instance serves both inputs, so its callbacks can't tell which field changed and read
	 * the binding instead.
	 */
	private HintTextWatcher mHintWatcher;

	public static LoginWithVerifyCodeFragment newInstance() {
		return new LoginWithVerifyCodeFragment();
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
		/**验证码登录无此功能*/
	}

	@Override
	public void showLoginSuccessPage() {
		mActivity.startActivity(new Intent(mActivity, MainMenuActivity.class));
	}

	public void showLoginFailedPage(String message) {
		mBinding.loginErrMsgTv.setText(message);
	}

	public void showRegisterPage() {
		/**验证码登录无此功能*/
	}

	public void showWalkAroundPage() {
		mActivity.startActivity(new Intent(mActivity, MainMenuActivity.class));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LoginWithVerifyCodeFragmentBinding layoutBinding =
				DataBindingUtil.bind(inflater.inflate(R.layout.fragment_login_with_verify_code, container, false));
		mBinding = layoutBinding;

		return layoutBinding.getRoot();
	}

	@Override
	public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(root, savedInstanceState);

		// Seeding empty strings gives the watcher a non-null account to measure before any typing.
		mBinding.setAccount("");
		mBinding.setPassword("");

		mBinding.setPresenter(mPresenter);

        mHintWatcher = new HintTextWatcher();
		mBinding.passwordInput.addTextChangedListener(mHintWatcher);
        mBinding.accountInput.addTextChangedListener(mHintWatcher);
	}

    private class HintTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty edit in either field wipes the inline error, such as typing the first
            // digit after a failed attempt.
            if (s.length() > 0) {
                mBinding.loginErrMsgTv.setText("");
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {
			// Blue when the bound account has exactly 11 characters, light gray otherwise; the
			// view is enabled in both branches.
			if (mBinding.getAccount().length() == 11) {
				mBinding.forgotPwdTv.setTextColor(mActivity.getResources().getColor(R.color.theme_color_blue));
				mBinding.forgotPwdTv.setEnabled(true);
			} else {
				mBinding.forgotPwdTv.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
				mBinding.forgotPwdTv.setEnabled(true);
			}
        }
    }

	/**
	 * The message stays until the watcher clears it on the next non-empty edit.
	 */
	@Override
	public void showErrorMsg(String msg) {
		/**此处使用文本显示 ErrMsg*/
		mBinding.loginErrMsgTv.setText(msg);
	}

	@Override
	public void showWechatPage() {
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
		// Opens the password screen on top of this one without finishing it.
		mActivity.startActivity(new Intent(mActivity, LoginActivity.class));
	}

	/**
	 * Empty, so onBackClick has no effect here; back is handled by the host activity's broadcast.
	 */
	@Override
	public void showLastPage() {
	}

	@Override
	public void showRecommendPage() {
		mActivity.startActivity(new Intent(mActivity, AnchorRecommendActivity.class));
        // Finishing after starting the recommendation screen keeps back from returning to this
        // login page.
        mActivity.finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		mBinding.setPresenter(mPresenter);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clears pending login and code requests so their callbacks no longer reach this fragment.
		mPresenter.onStop();
	}
}
