/*
 * Fragment holding the phone number and password inputs of the verification step. Its presenter
 * arrives through setPresenter, is bound as the layout's listener in onActivityCreated, and is
 * stopped in onPause. One watcher type is attached to both inputs: any text hides the error line,
 * and the get-code label turns blue only while the phone field holds exactly 11 characters.
 */
package com.jalvevel.med.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentVerifyPhoneNoBinding;

public class VerifyPhoneNoFragment extends BaseFragment implements VerifyCodeContract.View2 {
    private FragmentVerifyPhoneNoBinding mBinding;
    private VerifyCodeContract.Presenter mPresenter;

    public static VerifyPhoneNoFragment newInstance(){
        VerifyPhoneNoFragment fragment = new VerifyPhoneNoFragment();
        return fragment;
    }

    public VerifyPhoneNoFragment(){
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_verify_phone_no, container, false);
        mBinding = FragmentVerifyPhoneNoBinding.bind(root);
        return root;
    }

    @Override
    public void setPresenter(VerifyCodeContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding here rather than in onCreateView relies on setPresenter having been called by
        // the time the host activity has been created.
        mBinding.setListener(mPresenter);
        mBinding.setPassword("");
        mBinding.setPhoneNumber("");
        mBinding.phoneNumberInput.addTextChangedListener(new PhoneTextWatcher());
        // The same watcher reads the phone field after every change, so editing the password also
        // checks the phone length again.
        mBinding.passwordInput.addTextChangedListener(new PhoneTextWatcher());
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public void showErrorMsg(String message) {
        mBinding.errorText.setText(message);
        mBinding.errorText.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextPage(String encryptedPhone) {
        Intent intent = new Intent(mActivity, ResetPasswordActivity.class);
        // The encrypted number travels under the ENCRYPT_PHONE_NO extra, which the next screen
        // must read by that key. This screen stays open underneath.
        intent.putExtra("ENCRYPT_PHONE_NO", encryptedPhone);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Input watcher for the phone number and password fields.
     */
    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()>0){
                mBinding.errorText.setText("");
                mBinding.errorText.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: 10 characters give light gray, 11 give blue, and 12 give light gray again.
            if(mBinding.phoneNumberInput.getText().toString().length() == 11) {
                mBinding.getCodeText.setTextColor(mActivity.getResources().getColor(R.color.theme_color_blue));
                mBinding.getCodeText.setEnabled(true);
            }else{
                mBinding.getCodeText.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                mBinding.getCodeText.setEnabled(true);
            }
        }
    }
}
