/*
 * Checks password form input, hashes the passwords with MD5 and sends a set or change request
 * through the repository. Each result goes back to the view as a success page, an error message or
 * the login page. Requests are held in a CompositeSubscription that onStop clears, so a pending
 * reply no longer reaches the view after the screen stops.
 */
package com.jalvevel.med.my.setting;

import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.my.data.ActionContract;
import com.jalvevel.med.my.data.PasswordRepository;
import com.jalvevel.med.my.data.bean.MyRevisePwdReqDto;
import com.jalvevel.med.my.data.bean.SetPwdReqDto;
import com.jalvevel.med.utils.Md5Utils;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

public class PasswordPresenterImpl implements PasswordContract.PasswordPresenter{

    private final PasswordRepository repository;
    private final PasswordContract.PasswordView view;
    private CompositeSubscription subscriptions;
    public PasswordPresenterImpl(PasswordContract.PasswordView view, PasswordRepository repository) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        this.repository = repository;
        // Registers this presenter with the view, so the view must be able to accept it while this
        // constructor is still running.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() unsubscribes all pending requests but leaves the composite usable, so new
        // requests can be added after a restart.
        subscriptions.clear();
    }

    @Override
    public boolean isValidPassword(String password) {
        // Accepts 6 to 20 characters inclusive, and null or empty gives false; for example 'abc12'
        // (5 characters) fails and 'abc123' (6) passes.
        return !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20;
    }

    @Override
    public void revisePassword(View view, String newPwd, String confirmPwd, String oldPwd) {
        // The checks run in this order and stop at the first failure, each showing one message (at
        // least 6 characters, both entries equal, no spaces); a null argument throws
        // NullPointerException here.
        if(oldPwd.length() < 6){
            this.view.showErrMsg("输入的密码不得小于6位");
            return;
        }
        if(newPwd.length() < 6){
            this.view.showErrMsg("输入的密码不得小于6位");
            return;
        }
        if(!newPwd.equals(confirmPwd)){
            this.view.showErrMsg("您输入的两次密码不一致");
            return;
        }
        // Spaces anywhere are rejected, so the trim below can only strip other leading or trailing
        // whitespace such as tabs.
        if(oldPwd.contains(" ") || newPwd.contains(" ") || confirmPwd.contains(" ")){
            this.view.showErrMsg("密码不能包含空格！");
            return;
        }
        MyRevisePwdReqDto params = new MyRevisePwdReqDto();
        params.setNewPassword(Md5Utils.md5(newPwd.trim()));
        params.setOldPassword(Md5Utils.md5(oldPwd.trim()));
        // The callbacks use PasswordPresenterImpl.this.view because the parameter named view
        // shadows the field; the parameter only supplies the context.
        subscriptions.add(repository.revisePassword(view.getContext(), params, new ActionContract.ActionCallback() {
            @Override
            public void onSuccess() {
                PasswordPresenterImpl.this.view.showReviseSuccessPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                PasswordPresenterImpl.this.view.showErrMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                PasswordPresenterImpl.this.view.showLoginPage();
            }
        }));
    }

    @Override
    public void setPassword(View view, String oldPwd, String confirmPwd) {
        if(oldPwd.length() < 6){
            this.view.showErrMsg("输入的密码不得小于6位");
            return;
        }
        if(confirmPwd.length() < 6){
            this.view.showErrMsg("输入的密码不得小于6位");
            return;
        }
        if(!oldPwd.equals(confirmPwd)){
            this.view.showErrMsg("您输入的两次密码不一致");
            return;
        }
        if(oldPwd.contains(" ") || confirmPwd.contains(" ")){
            this.view.showErrMsg("密码不能包含空格！");
            return;
        }
        SetPwdReqDto params = new SetPwdReqDto();
        // Both entries are equal by now, so hashing confirmPwd alone sends the chosen password;
        // unlike revisePassword, it is not trimmed first.
        params.setPassword(Md5Utils.md5(confirmPwd));
        subscriptions.add(repository.setPassword(view.getContext(), params, new ActionContract.ActionCallback() {
            @Override
            public void onSuccess() {
                // Stores 1 under USER_PWD, which UserSettingFragment reads on every resume to
                // refresh the password entry's status.
                SpUtils.put(view.getContext(),"USER_PWD",1);
                PasswordPresenterImpl.this.view.showReviseSuccessPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                PasswordPresenterImpl.this.view.showErrMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {

            }
        }));
    }
}
