/*
 * Shows the wallet balance and a paged list of account records, and offers one button that either
 * binds WeChat or opens withdrawal. The presenter arrives from outside through setPresenter and is
 * used from onResume onward. Data loads whenever the activity shows this tab, which reaches the
 * fragment through onHiddenChanged. Scrolling to the end asks the presenter for the next page. The
 * balance appears first from the USER_MONEY cache and is then replaced by the server value through
 * showMainData.
 */
package com.jalvevel.med.my.account;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserAccountBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MyAccountItemBean;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

public class UserAccountFragment extends BaseFragment implements AccountContract.AccountView{

    private FragmentUserAccountBinding mBinding;
    /**
     * Set by AccountPresenter's constructor. It is used in onResume, onPause and on load-more, so
     * it must be set before the fragment resumes.
     */
    private AccountContract.AccountPresenterContract mPresenter;
    private AccountAdapter mAdapter;

    public UserAccountFragment() {

    }

    public static UserAccountFragment newInstance() {
        return new UserAccountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_user_account, container, false);
        mBinding = DataBindingUtil.bind(root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView needs mBinding, which onCreateView has already set by this point.
        initView();
    }

    /**
     * Called only from onHiddenChanged, so the list and balance reload each time the tab becomes
     * visible.
     */
    private void initData() {
        mPresenter.loadData(getContext());
    }

    private void initView() {
        mBinding.accountList.setHasFixedSize(true);
        mBinding.accountList.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new AccountAdapter();
        mBinding.accountList.setAdapter(mAdapter);
        // Pull-to-refresh is off; fresh data comes from the reload when the tab is shown.
        mBinding.accountList.setPullRefreshEnabled(false);
        // Shows the cached balance until the server value arrives.
        showUserBalance();
    }

    @Override
    public void setPresenter(AccountContract.AccountPresenterContract presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<MyAccountItemBean> accountList) {
        mAdapter.setItems(accountList);
    }

    @Override
    public void showMoreData(List<MyAccountItemBean> accountList) {
        mAdapter.setItems(accountList);
        // Ends the XRecyclerView loading-more state so the next scroll can request another page.
        mBinding.accountList.loadMoreComplete();
    }

    public void showExtractCashPage() {
        mActivity.startActivity(new Intent(mActivity,UserExtractCashActivity.class));
    }

    public void showExtractSuccessHint() {

    }

    public void showUserBalance(){
        // An empty cache, such as before the first wallet load, is shown as 0.0.
        if(SpUtils.get(mActivity, "USER_MONEY", "").equals("")){
            mBinding.balanceText.setText("0.0");
        }else {
            mBinding.balanceText.setText(SpUtils.get(mActivity, "USER_MONEY", "").toString());
        }
    }

    public void showBindWechatPage(){
        final SendAuth.Req req = new SendAuth.Req();
        // Asks for the snsapi_userinfo scope and tags the request with the state BINDING, which
        // WeChat returns with its response.
        req.scope = "snsapi_userinfo";
        req.state = "BINDING";
        // If the WeChat app is not installed, no request is sent and an install prompt is shown
        // instead.
        if(JalvevelApplication.wxApi.isWXAppInstalled()){
            JalvevelApplication.wxApi.sendReq(req);
        } else {
            showErrorMsg("请安装微信后重试！");
        }
    }

    // Without a bound WeChat account the button binds one; otherwise it withdraws a non-zero balance
    public void showExtractButton(){
        if(SpUtils.get(mActivity, "WEIXIN_OPENID", "").equals("")){
            mBinding.bindButton.setText("绑定微信");
            mBinding.bindButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showBindWechatPage();
                }
            });
        }else {
            mBinding.bindButton.setText("提现至微信");
            // Compares the displayed balance text with 0.0. In that case the button is disabled
            // and gets no click listener.
            if(mBinding.balanceText.getText().equals("0.0")){
                mBinding.bindButton.setEnabled(false);
            }else {
                mBinding.bindButton.setEnabled(true);
                mBinding.bindButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showExtractCashPage();
                    }
                });
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showMainData(String money) {
        mBinding.balanceText.setText(money);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposes the presenter to the layout's binding expressions.
        mBinding.setPresenter(mPresenter);
        showUserBalance();
        mBinding.accountList.setPullRefreshEnabled(false);
        // The listener is set again on every resume. Only load-more does anything, since refresh
        // is disabled.
        mBinding.accountList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore(getContext());
            }
        });
        // Runs after showUserBalance because it reads the balance text that call just set.
        showExtractButton();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears the presenter's pending requests so their callbacks do not reach a paused screen.
        mPresenter.onStop();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Loads the first page and the balance each time the activity shows this tab through
        // showTab.
        if(!hidden){
            initData();
        }
    }


}
