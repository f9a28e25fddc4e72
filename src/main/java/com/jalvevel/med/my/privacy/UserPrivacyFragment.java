/*
 * The privacy main page, with entries for changing the phone number, the blacklist, WeChat binding
 * and the privacy policy. Each time the page resumes, it passes the presenter to the layout and
 * asks the presenter to re-check the binding, which calls back showBinding or showUnbinding.
 * Binding sends a WeChat SDK auth request. Unbinding goes through a confirmation dialog to the
 * presenter's onUnbindClick, and refreshPageAfterUnbind then closes the dialog and re-reads the
 * binding state.
 */
package com.jalvevel.med.my.privacy;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentUserPrivacyBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.setting.AgreementActivity;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;

/**
 * 我的-隐私-主页面
 *
 */
public class UserPrivacyFragment extends BaseFragment implements
        PrivacyContract.PrivacyView{
    private PrivacyContract.PrivacyPresenter mPresenter;
    private FragmentUserPrivacyBinding mBinding;

    public static UserPrivacyFragment newInstance() {
        return new UserPrivacyFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPrivacyCallback(mPresenter);
        // Runs on every resume, so a binding change made while another screen was on top shows up
        // when this page returns.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_user_privacy,
                container, false);
        mBinding = DataBindingUtil.bind(view);
        // Listeners are set here, on the dialog that was created with the fragment instance.
        initDialog();
        return view;
    }

    /**
     * One dialog per fragment, used both for show and for the dismiss calls.
     */
    final CommonAlertDialog alertDialog = CommonAlertDialog.newInstance(
            "是否确定解绑微信？", "确定", "取消", null);

    private void initDialog() {
        alertDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
            @Override
            public void onConfirm(View view) {
                // The presenter uses the passed button view only for its Context.
                mPresenter.onUnbindClick(view);
            }

            @Override
            public void onCancel(View view) {
                alertDialog.dismiss();
            }
        });
    }

    private void initData() {
        // getView() is non-null between onCreateView and onDestroyView; onResume falls in that
        // window, and the presenter calls getContext() on this view.
        mPresenter.onRefreshBinding(getView());
    }

    @Override
    public void setPresenter(PrivacyContract.PrivacyPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showRevisePhoneNoPage() {
        mActivity.startActivity(new Intent(mActivity,
                UserPrivacyRevisePhoneNoActivity.class));
    }

    @Override
    public void showBlacklistPage() {
        mActivity.startActivity(new Intent(mActivity, UserBlacklistActivity.class));
    }

    @Override
    public void showBindWechatPage() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value is returned unchanged in the WeChat auth response.
        req.state = "BINDING";
        if (JalvevelApplication.wxApi.isWXAppInstalled()) {
            JalvevelApplication.wxApi.sendReq(req);
        } else {
            showError("请安装微信后重试！");
        }
    }

    @Override
    public void showUnbindDialog() {
        // Shown with an empty tag through the fragment's own FragmentManager.
        alertDialog.show(getFragmentManager(), "");
    }

    @Override
    public void showBinding() {
        mBinding.bindIndicatorText.setText("绑定");
        String imageUrl = (String) SpUtils.get(getActivity(),"WEIXIN_AVATAR","");
        String wxOpenId = (String) SpUtils.get(getActivity(), "WEIXIN_OPENID", "");
        // Without an openid, the avatar URL is blanked so that no stored avatar is shown while the
        // account is unbound.
        if (TextUtils.isEmpty(wxOpenId)){
            imageUrl = "";
        }
        ImageLoader.getInstance().load(getActivity(),imageUrl,mBinding.bindAvatarImage);
    }

    @Override
    public void showUnbinding() {
        mBinding.bindIndicatorText.setText("解绑");
        String imageUrl = (String) SpUtils.get(getActivity(),"WEIXIN_AVATAR","");
        ImageLoader.getInstance().load(getActivity(),imageUrl,mBinding.bindAvatarImage);
    }

    @Override
    public void refreshPageAfterUnbind() {
        // Dismisses the dialog on success, failure and token expiry alike, then re-reads the
        // stored binding state.
        alertDialog.dismiss();
        mPresenter.onRefreshBinding(getView());
    }


    @Override
    public void showError(String errMsg) {
        ToastUtils.show(mActivity, errMsg);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity,
                LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showPrivacyPolicyPage() {
        Intent intent = new Intent(mActivity, AgreementActivity.class);
        // Passes the label under the key RULE_ORIGIN to AgreementActivity.
        intent.putExtra("RULE_ORIGIN","隐私条款");
        mActivity.startActivity(intent);
    }
}
