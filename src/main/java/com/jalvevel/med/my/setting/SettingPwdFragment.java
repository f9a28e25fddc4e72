/*
 * Set-password form with new and confirm fields, each with a show or hide checkbox, acting as the
 * view for the password presenter. The presenter arrives through setPresenter and is handed to the
 * data binding on every resume. Results come back as a plain finish on success, a toast for
 * errors, or a switch to verification-code login. The binding is created in onCreateView and must
 * exist before onResume uses it.
 */
package com.jalvevel.med.my.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.SettingPwdBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.ToastUtils;

/**
 * Description:设置密码
 */
public class SettingPwdFragment extends BaseFragment implements PasswordContract.PasswordView {

    private PasswordContract.PasswordPresenter mPresenter;
    private SettingPwdBinding mBinding;

    public SettingPwdFragment() {
    }

    public static SettingPwdFragment newInstance() {
        SettingPwdFragment fragment = new SettingPwdFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting_pwd, container, false);
        // Binds to the freshly inflated view; the cast matches the generated binding type for this
        // layout.
        mBinding = (SettingPwdBinding) DataBindingUtil.bind(view);
        // Returns the binding root, which is the same view inflated above.
        return mBinding.getRoot();
    }


    @Override
    public void setPresenter(PasswordContract.PasswordPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showReviseSuccessPage() {
        // Finishes without any message, unlike the change-password form, which toasts first.
        mActivity.finish();
    }

    @Override
    public void showErrMsg(String errMsg) {
        // Errors are shown as toasts here, not in an inline label.
        ToastUtils.showToast(mActivity, errMsg);
    }

    @Override
    public void showLoginPage() {
        // Opens the verification-code login screen and finishes this one, so pressing back does
        // not return to the form.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Binding on every resume hands the layout whichever presenter was set most recently; if
        // setPresenter has not run yet, this binds null.
        mBinding.setPresenter(mPresenter);
        mBinding.changePwdStatusCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the new password as plain text; unchecked masks it again.
                if (isChecked) {
                    //如果选中，显示密码
                    mBinding.newPasswordEt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //否则隐藏密码
                    mBinding.newPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        mBinding.changeConfirmPwdStatusCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same toggle for the confirm field, driven by its own checkbox.
                if (isChecked) {
                    //如果选中，显示密码
                    mBinding.confirmPasswordEt.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    //否则隐藏密码
                    mBinding.confirmPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
    }
}
