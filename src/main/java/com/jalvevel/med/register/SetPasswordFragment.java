/*
 * Fragment for the set-password form of the register flow. newInstance stores three strings as
 * fragment arguments, onCreate reads them into fields, and onResume pushes them and the presenter
 * into the data binding. setPresenter must be called before the fragment resumes and pauses,
 * because onResume binds the presenter and onPause calls its onStop. Error text shown by
 * showErrorMsg is hidden again as soon as the password field has content.
 */
package com.jalvevel.med.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.SetPasswordBinding;

/**
 * Set new Password Fragment.
 */
public class SetPasswordFragment extends BaseFragment implements RegisterContract.View2 {
    private static final String ARG_USER_NICK_NAME = "ARG_USER_NICK_NAME";
    private static final String ARG_USER_REG_CODE = "ARG_USER_REG_CODE";
    private static final String ARG_USER_OPEN_ID  = "ARG_USER_OPEN_ID";

    private SetPasswordBinding     mBinding;
    private RegisterContract.Presenter mPresenter;
    private String                 phoneNo;
    private String                 openId;
    private String                 mNickName;

    public SetPasswordFragment() {
    }

    /**
     * Set new Password Fragment.
     */
    public static SetPasswordFragment newInstance(String nickName, String regCode, String openId) {
        SetPasswordFragment fragment = new SetPasswordFragment();
        // The values go into arguments rather than constructor fields, because the framework
        // restores the bundle when it recreates the fragment through the empty constructor.
        Bundle args = new Bundle();
        args.putString(ARG_USER_NICK_NAME, nickName);
        args.putString(ARG_USER_REG_CODE, regCode);
        args.putString(ARG_USER_OPEN_ID, openId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built without newInstance, and the fields
        // then stay null.
        if (getArguments() != null) {
            mNickName = getArguments().getString(ARG_USER_NICK_NAME);
             phoneNo = getArguments().getString(ARG_USER_REG_CODE);
             openId = getArguments().getString(ARG_USER_OPEN_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set_password, container, false);
        mBinding = SetPasswordBinding.bindDefault(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so the user name and password bindings are reset to empty
        // each time the fragment returns to the front.
        mBinding.setPresenter(mPresenter);
        mBinding.setConfirmPassword(phoneNo);
        mBinding.setPhone(mNickName);
        mBinding.setVerifyCode(openId);
        mBinding.setUserName("");
        mBinding.setPassword("");
        mBinding.passwordEt.addTextChangedListener(new PasswordTextWatcher());
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showRecommendPage(){
        Intent intent =new Intent(mActivity, AnchorRecommendActivity.class);
        mActivity.startActivity(intent);
        // Finishing after the start takes this screen off the activity back stack. The transition
        // call comes next so that it applies to this switch.
        mActivity.finish();
        mActivity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void showErrorMsg(String message){
        mBinding.errMsgTv.setText(message);
        mBinding.errMsgTv.setVisibility(View.VISIBLE);
    }

    /**
     * Password input watcher.
     */
    public class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(s.length()>0){
                mBinding.errMsgTv.setText("");
                // INVISIBLE keeps the error line's space in the layout, so the form does not
                // shift. Deleting text down to empty leaves the current message as it is.
                mBinding.errMsgTv.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    @Override
    public void showAgreementPage(){
        Intent intent =new Intent(mActivity, UserAgreementActivity.class);
        // Unlike showRecommendPage, this keeps the current activity, so pressing back returns to
        // the form.
        mActivity.startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }
}
