/*
 * Runs the password-reset screen. submitResetPwd rejects spaces, short entries or mismatched
 * entries with a message. Otherwise it sends the phone and the Md5Utils-encrypted password through
 * the reset repository, showing the login page on success or the server message on failure. Each
 * request's subscription is kept in a composite that onStop clears.
 */
package com.jalvevel.med.register;

import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.register.data.ResetPwdDataSource;
import com.jalvevel.med.register.data.ResetPwdDataSourceImpl;
import com.jalvevel.med.register.data.bean.ResetPwdReqDto;
import com.jalvevel.med.utils.Md5Utils;

import rx.subscriptions.CompositeSubscription;

public class ResetPwdPresenterImpl implements ResetPwdContract.Presenter {

    //视图层:处理界面UI
    private final ResetPwdContract.View2 view;
    private final ResetPwdDataSourceImpl repository;
    //注册订阅集合
    private CompositeSubscription disposables;

    /**
     * Constructor P
     *
     * @param view       视图
     * @param repository 数据仓库
     */
    public ResetPwdPresenterImpl(ResetPwdContract.View2 view,
                                 ResetPwdDataSourceImpl repository) {
        this.view = view;
        this.disposables = new CompositeSubscription();
        this.repository = repository;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        disposables.clear();
    }

    @Override
    public void submitResetPwd(View view, String pwd, String pwdAgain, String phone) {
        //判断重置的密码和再次确认的密码是否合法
        if (pwd.contains(" ")) {
            this.view.showErrMsg("密码不能含有空格！");
            return;
        }
        // Both entries are checked for spaces separately, so a space in either stops the submit
        // before length or equality are considered.
        if (pwdAgain.contains(" ")) {
            this.view.showErrMsg("密码不能含有空格！");
            return;
        }
        // Only the second entry's length is tested; the equality check below carries the minimum
        // over to the first. The 20-character cap of isPasswordValid is not applied here.
        if (pwdAgain.length() < 6) {
            this.view.showErrMsg("密码长度不得小于6位");
            return;
        }
        if (!pwd.equals(pwdAgain)) {
            this.view.showErrMsg("您输入的两次密码不一致");
            return;
        }
        ResetPwdReqDto dto = new ResetPwdReqDto();
        dto.setPhone(phone);
        dto.setPassword(Md5Utils.encrypt(pwd.trim()));
        disposables.add(repository.resetPassword(view.getContext(), dto, new ResetPwdDataSource.ResetPwdCallback() {
            @Override
            public void onSuccess() {
                // The field is reached through ResetPwdPresenterImpl.this because the View
                // parameter of submitResetPwd shadows it.
                ResetPwdPresenterImpl.this.view.showLoginPage();
            }

            @Override
            public void onFailure(String errMsg) {
                ResetPwdPresenterImpl.this.view.showErrMsg(errMsg);
            }
        }));
    }

    @Override
    public boolean isPasswordValid(String password) {
        return !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20;
    }
}
