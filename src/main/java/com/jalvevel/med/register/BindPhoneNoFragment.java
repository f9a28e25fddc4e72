/*
 * A two-field form for binding a phone number. The presenter arrives through setPresenter and is
 * handed to the binding in onActivityCreated, together with empty starting values for both fields.
 * The presenter reports back through showErrorMsg or showNextPage. Typing in either field clears
 * the error line and recolours the send-code view according to the phone field's length.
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
import com.jalvevel.med.binding.BindPhoneNoBinding;

public class BindPhoneNoFragment extends BaseFragment implements VerifyPhoneContract.View2 {

    private VerifyPhoneContract.Presenter mPresenter;
    private BindPhoneNoBinding mBinding;

    public static BindPhoneNoFragment newInstance() {
        return new BindPhoneNoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_bind_phone_no, container, false);
        mBinding = BindPhoneNoBinding.bind(mRootView);
        return mRootView;
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void setPresenter(VerifyPhoneContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setPresenter(mPresenter);
        // Both bound fields start as empty strings.
        mBinding.setPassword("");
        mBinding.setUserName("");
        // One watcher class serves both fields. afterTextChanged always reads userNameEt, so
        // typing in passwordEt also refreshes the send-code colour based on the phone number.
        mBinding.userNameEt.addTextChangedListener(new PhoneNoTextWatcher());
        mBinding.passwordEt.addTextChangedListener(new PhoneNoTextWatcher());
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on every pause, not only when the fragment goes away.
        mPresenter.onStop();
    }

    @Override
    public void showErrorMsg(String error) {
        // The message stays visible until the next edit that leaves text in either field.
        mBinding.errMsgTv.setText(error);
        mBinding.errMsgTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNextPage(Class activityClass) {
        // The target screen comes from the presenter. Finishing this activity means pressing back
        // there does not come back here.
        mActivity.startActivity(new Intent(mActivity, activityClass));
        mActivity.finish();
    }

    public class PhoneNoTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An edit that empties a field leaves the error in place; only an edit that leaves
            // text clears it. INVISIBLE keeps the view's space, so the layout does not jump.
            if (s.length() > 0) {
                mBinding.errMsgTv.setText("");
                mBinding.errMsgTv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String inputPhoneNo = mBinding.userNameEt.getText().toString();
            // Exactly 11 characters turns the send-code text theme blue; a 10-character entry
            // stays light gray.
            if (inputPhoneNo.length() == 11) {
                mBinding.sendCodeTv.setTextColor(mActivity.getResources().getColor(R.color.theme_color_blue));
                mBinding.sendCodeTv.setEnabled(true);
            } else {
                mBinding.sendCodeTv.setTextColor(mActivity.getResources().getColor(R.color.light_gray));
                mBinding.sendCodeTv.setEnabled(true);
            }
        }

    }
}
