/*
 * A registration form with phone number and password fields bound to the presenter from
 * setPresenter, which answers through showErrorMsg or showNextPage. The presenter and empty field
 * values go into the binding in onActivityCreated. On pause, the password is cleared and the
 * presenter stopped. On success, the phone number is passed on to SetNameActivity.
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
import com.jalvevel.med.binding.FragmentRegisterBinding;
import com.jalvevel.med.utils.LogUtils;

public class RegisterFragment extends BaseFragment implements ResetPasswordContract.View2 {

    private ResetPasswordContract.Presenter mPresenter;
    private FragmentRegisterBinding mBinding;

    public RegisterFragment() {
    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_register, container, false);
        mBinding = FragmentRegisterBinding.bind(mRootView);

        return mRootView;
    }

    @Override public void setPresenter(ResetPasswordContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setPresenter(mPresenter);
        mBinding.setPassword("");
        // Both fields start blank. Each gets its own watcher instance of the same class.
        mBinding.setUserName("");
        mBinding.userNameEdit.addTextChangedListener(new PhoneTextWatcher());
        mBinding.passwordEdit.addTextChangedListener(new PhoneTextWatcher());
    }


    @Override public void onResume() {
        super.onResume();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clearing the bound password on every pause means returning to this screen shows an empty
        // password field, while the phone number stays.
        mBinding.setPassword("");
        mPresenter.onStop();
    }

    @Override public void onStop() {
        super.onStop();
        // This only logs; the presenter is already stopped in onPause.
        LogUtils.d("RegisterFragment", "onStop");
    }

    @Override
    public void showErrorMsg(String message) {
        mBinding.errorMessage.setText(message);
        // The message stays visible until the next edit that leaves text in either field.
        mBinding.errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextPage(String phoneNo) {
        // The "ENCRYPT_PHONE_NO" key must match the one SetNameActivity reads. This activity is
        // not finished, so pressing back in SetNameActivity returns here. The animation slides the
        // new page in from the right.
        Intent intent = new Intent(mActivity, SetNameActivity.class);
        intent.putExtra("ENCRYPT_PHONE_NO", phoneNo);
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }


    public class PhoneTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Only an edit that leaves text hides the message; INVISIBLE keeps its layout space.
            if (s.length() > 0) {
                mBinding.errorMessage.setText("");
                mBinding.errorMessage.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Both watchers read userNameEdit, so the register view's colour follows the phone
            // field whichever field changed: 11 characters gives theme blue, and any other length
            // gives light gray.
            String inputPhoneNo = mBinding.userNameEdit.getText().toString();
            if (inputPhoneNo.length() == 11) {
                mBinding.registerTv.setTextColor(mActivity.getResources().getColor(R.color.theme_color_blue));
                mBinding.registerTv.setEnabled(true);
            } else {
                mBinding.registerTv.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                mBinding.registerTv.setEnabled(true);
            }
        }

    }
}
