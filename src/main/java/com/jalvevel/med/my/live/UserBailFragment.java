/*
 * Shows the user's deposit balance and a list of deposit records, and lets the user either link a
 * WeChat account or withdraw the balance to WeChat. onActivityCreated sets up the list, shows the
 * balance stored under USER_DEPOSIT and asks the presenter for the records, so setPresenter must
 * already have been called by then. onResume then rebuilds the action button from the stored
 * WEIXIN_OPENID and the shown balance. A withdrawal goes from the button to a confirm dialog and
 * then to the presenter, and showWithdrawSuccess or showWithdrawFail dismiss that dialog.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserBailBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;

import java.util.List;

/**
 * 我的保证金页面
 */
public class UserBailFragment extends BaseFragment implements MyBailContract.MyBailView {


    private MyBailContract.MyBailPresenter mPresenter;
    private FragmentUserBailBinding mBinding;
    private MyBailDetailAdapter mAdapter;
    /**
     * Holds the confirm dialog from the last withdraw tap, so showWithdrawSuccess and
     * showWithdrawFail assume a withdraw was started from this fragment.
     */
    CommonAlertDialog dialog;


    public static UserBailFragment newInstance() {
        return new UserBailFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_bail, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //初始化 view
        initView();
        //加载数据
        initData();
    }


    //加载数据
    private void initData() {
        // Passes the root view to the presenter, and a missing presenter here throws a
        // NullPointerException.
        mPresenter.loadBailDetail(getView());
    }

    //初始化 view
    private void initView() {
        mBinding.bailList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new MyBailDetailAdapter();
        mBinding.bailList.setAdapter(mAdapter);
        // Fills the balance text before onResume calls showExtractButton, which enables or
        // disables the button by comparing that text with "0.0".
        showUserDeposit();
    }


    @Override
    public void setPresenter(MyBailContract.MyBailPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MyBailDetailResDto> data) {
        mAdapter.setItems(data);
    }

    @Override
    public void showWithdrawSuccess() {
//提现成功后显示余额，余额为0时禁用提现按钮
        dialog.dismiss();
        // Reads the stored deposit again instead of keeping the old text, and the cast requires a
        // String under USER_DEPOSIT.
        mBinding.balanceText.setText((String) SpUtils.get(mActivity,"USER_DEPOSIT",""));
        // Only the exact text "0.0" disables the button, which is the same text showUserDeposit
        // writes when nothing is stored.
        if(mBinding.balanceText.getText().equals("0.0")){
            mBinding.bindButton.setEnabled(false);
        }
        // Opens a second, separate dialog that reports the submission, and its dismiss listener
        // closes it.
        final CommonAlertDialog commonAlertDialog=CommonAlertDialog.newInstance("提交成功，7日内到账","","",getString(R.string.extract_success_hint));
        commonAlertDialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
            @Override
            public void onDismiss(View v) {
                commonAlertDialog.dismiss();
            }
        });
        // getFragmentManager returns null once the fragment is detached, and then the hint is
        // simply not shown.
        if(getFragmentManager()!=null ) {
            commonAlertDialog.show(getFragmentManager(),"");
        }
    }
    /**
     * 绑定微信页面
     * */
    public void showBindWechatPage(){
        // Builds a WeChat auth request with user-info scope, and WeChat echoes the state value
        // "BINDING" back in its response.
        SendAuth.Req req=new SendAuth.Req();
        req.scope = "snsapi_userinfo" ;
        req.state = "BINDING";
        // The request can only be sent with the WeChat app installed, and otherwise a toast asks
        // the user to install it.
        if (JalvevelApplication.wxApi.isWXAppInstalled()) {
            JalvevelApplication.wxApi.sendReq(req);
        }else {
            showErrorMsg("请安装微信后重试！");
        }

    }
    /**
     * 提现至银行卡页面
     */
    public void showExtractCashPage() {

    }

    /**
     * 提现成功提示
     */
    public void showExtractSuccessHint() {
    }

    @Override
    public void showWithdrawFail() {
        dialog.dismiss();
    }


    /**
     * 显示错误消息
     *
     * @param s 消息内容
     */
    @Override
    public void showErrorMsg(String s) {
        ToastUtils.show(mActivity, s);
    }

    /**
     * 跳转到登录页面；
     */
    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }
    /**
     * 显示用户保证金
     * */
    public void showUserDeposit(){
        // An empty stored value, which is also the default when the key is missing, is shown as
        // "0.0". Any other value is shown through toString.
        if(SpUtils.get(mActivity,"USER_DEPOSIT","").equals("")) {
            mBinding.balanceText.setText("0.0");
        }else {
            mBinding.balanceText.setText(SpUtils.get(mActivity,"USER_DEPOSIT","").toString());
        }
    }
    /**
     * 显示提现按钮
     * */
    public void showExtractButton(){
        // With no stored WEIXIN_OPENID the button offers binding and opens the WeChat auth
        // request. Otherwise it offers withdrawal.
        if(SpUtils.get(mActivity,"WEIXIN_OPENID","").equals("")){
            mBinding.bindButton.setText("绑定微信");
            mBinding.bindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showBindWechatPage();
                }
            });
        }else {
            mBinding.bindButton.setText("提现至微信");
            // A balance of "0.0" disables the button. Any other balance re-enables it, which
            // undoes a disable left by showWithdrawSuccess once the page resumes.
            if(mBinding.balanceText.getText().equals("0.0")){
                mBinding.bindButton.setEnabled(false);
            }else {
                mBinding.bindButton.setEnabled(true);
                mBinding.bindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog text embeds the balance currently on screen, so the confirmed
                        // amount is that text and not a fresh read of storage.
                        dialog=CommonAlertDialog.newInstance("提现金额\n\n¥ "+mBinding.balanceText.getText(),"提现","取消",null);
                        dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                            @Override
                            public void onConfirm(View v) {
                                // Confirming leaves the dialog open, and it is closed in
                                // showWithdrawSuccess or showWithdrawFail.
                                mPresenter.withdrawDeposit(getView());
                            }
                            @Override
                            public void onCancel(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show(getFragmentManager(),null);
                    }
                });
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // Runs again on every resume, so a WEIXIN_OPENID or deposit stored while the page was in
        // the background changes the button when the user returns.
        showExtractButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }
}
