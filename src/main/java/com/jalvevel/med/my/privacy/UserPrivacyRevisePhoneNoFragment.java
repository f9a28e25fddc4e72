/*
 * A form for changing the phone number, with a phone field and a password field that are bound
 * through data binding to the presenter. The presenter reports back through showErrorMsg,
 * showNextPage or showLoginPage. An error message stays visible until either field receives text.
 * Success shows a toast and closes the screen, and onPause stops the presenter.
 */
package com.jalvevel.med.my.privacy;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentPrivacyRevisePhoneNoBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.ToastUtils;

/**
 * 我的-隐私-修改手机号-主页面
 *
 *
 */

public class UserPrivacyRevisePhoneNoFragment extends BaseFragment implements
        PhoneVerifyContract.PhoneVerifyView{
    private PhoneVerifyContract.PhoneVerifyPresenter mPresenter;
    private FragmentPrivacyRevisePhoneNoBinding mBinding;

    public static UserPrivacyRevisePhoneNoFragment newInstance() {
        return new UserPrivacyRevisePhoneNoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_privacy_revise_phone_no, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void setPresenter(PhoneVerifyContract.PhoneVerifyPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The phone and password variables start as empty strings, so layout expressions never see
        // null.
        mBinding.setPresenter(mPresenter);
        mBinding.setPassword("");
        mBinding.setPhone("");

        // Each field gets its own watcher instance of the same class, so typing in either one
        // clears the error.
        mBinding.phoneEt.addTextChangedListener(new PhoneNoTextWatcher());
        mBinding.passwordEt.addTextChangedListener(new PhoneNoTextWatcher());
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public void showErrorMsg(String msg) {
        mBinding.errMsgTv.setText(msg);
        // Stays visible until a watcher sees non-empty text.
        mBinding.errMsgTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextPage() {
        ToastUtils.show(mActivity, "修改成功！");
        // Finishing returns to the screen that started this one.
        mActivity.finish();
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    public class PhoneNoTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Only non-empty text clears the error; typing "1" clears it, but deleting the field
            // to empty leaves it as it is. INVISIBLE keeps the error line's space in the layout.
            if(s.length()>0){
                mBinding.errMsgTv.setText("");
                mBinding.errMsgTv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }
}
