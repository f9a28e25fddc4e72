/*
 * A withdrawal form that checks the entered amount on the device before handing it to the
 * presenter. The current balance comes from the USER_MONEY cache on every resume, and the submit
 * check compares against it. A successful submit clears the input and shows a confirmation dialog.
 */
package com.jalvevel.med.my.account;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.ExtractCashBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;

public class UserExtractCashFragment extends BaseFragment implements ExtractCashContract.ExtractCashView{

    private ExtractCashBinding mBinding;
    private ExtractCashContract.ExtractCashPresenterContract mPresenter;

    public UserExtractCashFragment() {

    }

    public static UserExtractCashFragment newInstance() {
        UserExtractCashFragment fragment = new UserExtractCashFragment();
        Bundle args = new Bundle();
        // An empty argument bundle; this fragment reads no arguments.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_extract_cash, container, false);
        mBinding = DataBindingUtil.bind(root);
        // The listener is attached as soon as the binding exists.
        setListener();
        return root;
    }

    // Validates the entered amount before submitting the withdrawal
    private void setListener(){
        mBinding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order, and the first one that fails shows a toast and stops:
                // empty input, under 1, over the displayed balance, over 20000. Example: with a
                // balance of 50, an input of 60 fails the balance check; with a balance of 40000,
                // an input of 30000 fails the 20000 limit.
                if(mBinding.etWithdrawAmount.getText().toString().equals("")){
                    Toast.makeText(getContext(),"请输入提现金额",Toast.LENGTH_SHORT).show();
                }else if(Double.parseDouble(mBinding.etWithdrawAmount.getText().toString()) < 1.0){
                    Toast.makeText(getContext(),"提现金额不少于1元",Toast.LENGTH_SHORT).show();
                }else if(Double.parseDouble(mBinding.etWithdrawAmount.getText().toString()) > Double.parseDouble(mBinding.tvCurrentBalance.getText().toString())){
                    Toast.makeText(getContext(),"输入金额超过钱包余额",Toast.LENGTH_SHORT).show();
                }else if(Double.parseDouble(mBinding.etWithdrawAmount.getText().toString()) > 20000){
                    Toast.makeText(getContext(),"单笔单日限额2万",Toast.LENGTH_SHORT).show();
                }else {
                    // Passes the raw text, not the parsed number, together with the fragment's
                    // root view.
                    mPresenter.submitExtract(getView(),mBinding.etWithdrawAmount.getText().toString());
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposes the presenter to the layout's binding as its handler.
        mBinding.setHandler(mPresenter);
        // Reads the balance cached by AccountPresenter; it is empty if no wallet load has stored
        // one yet.
        showCurrentBalance((String) SpUtils.get(mActivity, "USER_MONEY", ""));
    }

    public void showExtractCashDetailPage() {

    }

    @Override
    public void showExtractSuccessHint() {
        // Clears the entered amount before the confirmation dialog appears.
        mBinding.etWithdrawAmount.setText("");
        final CommonAlertDialog dialog = CommonAlertDialog.newInstance("提交成功，7日内到账","","","我知道了");
        dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View view) {
                dialog.dismiss();
            }
        });
        dialog.show(getFragmentManager(),"");
    }

    @Override
    public void showCurrentBalance(String balance) {
        mBinding.tvCurrentBalance.setText(balance);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity,msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void setPresenter(ExtractCashContract.ExtractCashPresenterContract presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the presenter's onStop.
        mPresenter.onStop();
    }

}
