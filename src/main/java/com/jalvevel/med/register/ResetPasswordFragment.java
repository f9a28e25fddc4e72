/*
 * A form for setting and confirming a new password for a given phone number. The number travels in
 * the fragment arguments from newInstance to onCreate, then into the binding in onActivityCreated,
 * together with the presenter and two empty password fields. The presenter reports back through
 * showErrMsg or showLoginPage, and it is stopped on each pause.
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
import com.jalvevel.med.binding.FragmentResetPasswordBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;

public class ResetPasswordFragment extends BaseFragment implements ResetPwdContract.View2 {

    private static final String ARG_PHONE_NO = "ARG_PHONE_NO";

    private String phoneNo;

    private ResetPwdContract.Presenter mPresenter;
    private FragmentResetPasswordBinding mBinding;

    /**
     * The number is kept in the arguments bundle rather than only in a field, so a fragment the
     * system recreates through the no-argument constructor still receives it in onCreate.
     */
    public static ResetPasswordFragment newInstance(String phoneNo) {
        ResetPasswordFragment fragment = new ResetPasswordFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHONE_NO, phoneNo);
        fragment.setArguments(args);
        return fragment;
    }


    public ResetPasswordFragment() {
    }


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, phoneNo stays null and the binding receives null.
        if (getArguments() != null) {
            phoneNo = getArguments().getString(ARG_PHONE_NO);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_reset_password, container, false);
        mBinding = FragmentResetPasswordBinding.bind(mRootView);

        return mRootView;
    }

    @Override public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setPresenter(mPresenter);
        mBinding.setPassword("");
        mBinding.setConfirmPassword("");
        mBinding.setPhone(phoneNo);

        // Only the two password fields are watched; each clears the error when it changes.
        mBinding.passwordEdit.addTextChangedListener(new ErrorClearWatcher());
        mBinding.confirmPasswordEdit.addTextChangedListener(new ErrorClearWatcher());
    }

    @Override public void setPresenter(ResetPwdContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    @Override public void showLoginPage() {
        // Finishing means pressing back in the login screen does not return here. The transition
        // is set right after startActivity so it applies to this switch.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override public void showErrMsg(String message) {
        mBinding.errorMessage.setText(message);
        // The message stays visible until the next edit that leaves text in a password field.
        mBinding.errorMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    public class ErrorClearWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An edit that empties the field keeps the error shown; INVISIBLE keeps its space in
            // the layout.
            if (s.length() > 0) {
                mBinding.errorMessage.setText("");
                mBinding.errorMessage.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

    }
}
