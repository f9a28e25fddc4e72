/*
 * Handles the privacy page's actions; most of them only ask the view to open another page. WeChat
 * binding state is read from the stored WEIXIN_OPENID value, where an empty or missing value means
 * not bound. Unbinding sends a bind request with a null code; on success it clears the three
 * stored WeChat values, and every outcome refreshes the page. The unbind request is not added to
 * the composite, so onStop's clear does not reach it.
 */
package com.jalvevel.med.my.privacy;

import android.view.View;

import com.jalvevel.med.my.data.MyBindWechatCallbacks;
import com.jalvevel.med.my.data.MyBindWechatRepository;
import com.jalvevel.med.my.data.bean.MyBindWechatReqDto;
import com.jalvevel.med.my.data.bean.MyBindWechatResDto;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * @Description: 我的-隐私-主页面
 */
public class PrivacyPresenterImpl implements PrivacyContract.PrivacyPresenter{
    private final PrivacyContract.PrivacyView view;
    private final MyBindWechatRepository repository;
    private CompositeSubscription subscriptions;

    public PrivacyPresenterImpl(PrivacyContract.PrivacyView view,
                                MyBindWechatRepository repository) {
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void onRevisePhoneNoClick(){
        view.showRevisePhoneNoPage();
    }

    @Override
    public void onBlacklistClick(){
        view.showBlacklistPage();
    }

    @Override
    public void onBindClick(final View anchorView){
        // With no stored openid the bind flow starts; otherwise the user is asked to confirm the
        // unbind.
        if (SpUtils.get(anchorView.getContext(), "WEIXIN_OPENID", "").equals("")) {
            view.showBindWechatPage();
        }else{
            view.showUnbindDialog();
        }
    }

    @Override
    public void onRefreshBinding(View anchorView){
        // Uses the same test as onBindClick, but only updates the indicator and the avatar.
        if (SpUtils.get(anchorView.getContext(), "WEIXIN_OPENID", "").equals("")) {
            view.showBinding();
        }else {
            view.showUnbinding();
        }
    }

    @Override
    public void onUnbindClick(final View anchorView){
        MyBindWechatReqDto reqDto = new MyBindWechatReqDto();
        reqDto.setCode(null);
        repository.bindWechat(anchorView.getContext(), reqDto, true, new MyBindWechatCallbacks.MyBindWechatCallback() {
            @Override
            public void onSuccess(MyBindWechatResDto data) {
                // Clearing the openid makes the following onRefreshBinding take the not-bound
                // branch.
                SpUtils.put(anchorView.getContext(), "WEIXIN_OPENID", "");
                SpUtils.put(anchorView.getContext(), "WEIXIN_NICKNAME", "");
                SpUtils.put(anchorView.getContext(), "WEIXIN_AVATAR", "");
                view.refreshPageAfterUnbind();
            }

            @Override
            public void onFailure(String errMsg) {
                // Every outcome calls refreshPageAfterUnbind, which also dismisses the
                // confirmation dialog.
                view.refreshPageAfterUnbind();
                view.showError(errMsg);
            }

            @Override
            public void onTokenExpired() {
                view.refreshPageAfterUnbind();
                view.showLoginPage();
            }
        });
    }

    @Override
    public void onPolicyClick(){
        view.showPrivacyPolicyPage();
    }
}
