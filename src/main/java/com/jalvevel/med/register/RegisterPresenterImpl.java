/*
 * Runs the sign-up screen. submitRegister checks the two password entries, builds a request whose
 * password goes through Md5Utils.encrypt, and hands it to the sign-up repository. The returned
 * subscription joins a composite that onStop clears. On success the user id, nickname and live id
 * are written to shared preferences before the view moves to the recommend page; on failure the
 * server message is shown. The constructor registers this presenter with its view, so the view
 * holds it from creation on.
 */
package com.jalvevel.med.register;

import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.register.data.SignUpDataSource;
import com.jalvevel.med.register.data.SignUpDataSourceImpl;
import com.jalvevel.med.register.data.bean.RegisterReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.Md5Utils;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

public class RegisterPresenterImpl implements RegisterContract.Presenter {

    //视图层:处理界面UI
    private final RegisterContract.View2 view;
    //数据仓库
    private final SignUpDataSourceImpl repository;
    //注册订阅集合
    private CompositeSubscription disposables;

    /**
     * Constructor P
     *
     * @param view       视图
     * @param repository 数据仓库
     */
    public RegisterPresenterImpl(RegisterContract.View2 view,
                                 SignUpDataSourceImpl repository) {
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
        // clear unsubscribes every pending request and leaves the composite usable, so a later
        // submitRegister can still add to it.
        disposables.clear();
    }

    @Override
    public void submitRegister(final View view,
                               String password,
                               String passwordAgain,
                               String phone,
                               String nickname,
                               String openId) {
        // Only the second entry is length-checked here; the equality test below carries the
        // 6-character minimum over to the first, so "abc12" typed twice stops here. No upper limit
        // applies, unlike isPasswordValid.
        if (passwordAgain.length() < 6) {
            this.view.showErrorMsg("密码长度不得小于6位");
            return;
        }
        if (!password.equals(passwordAgain)) {
            this.view.showErrorMsg("您输入的两次密码不一致");
            return;
        }
        RegisterReqDto dto = new RegisterReqDto();
        dto.setPhone(phone);
        dto.setNickname(nickname.trim());
        dto.setPassword(Md5Utils.encrypt(password.trim()));
        dto.setOpenid(openId);
        // The android View parameter shadows the presenter's view field, so the field is reached
        // as this.view above and as RegisterPresenterImpl.this.view inside the callbacks.
        disposables.add(repository.signUp(view.getContext(), dto, new SignUpDataSource.SignUpCallback() {
            @Override
            public void onSuccess(LoginResDto loginRes) {
                // 保存USER_ID
                LogUtils.d("TAG", "UserInfo = " + loginRes.toString());
                SpUtils.put(view.getContext(), "USER_ID", loginRes.getUserId());
                // 保存USER_NICKNAME
                SpUtils.put(view.getContext(), "UER_NICKNAME", orEmptyString(loginRes.getNickname()));
                // 保存LIVE_ID(如果获取到的liveId为空, 则保存0)
                SpUtils.put(view.getContext(), "OFFICIAL_LIVE_ID", loginRes.getLiveId() == null ? 0L : loginRes.getLiveId().longValue());
                // All three values are stored before this call, so the recommend page can already
                // read them.
                RegisterPresenterImpl.this.view.showRecommendPage();
            }

            @Override
            public void onFailure(String errMsg) {
                RegisterPresenterImpl.this.view.showErrorMsg(errMsg);
            }
        }));
    }

    @Override
    public void openAgreement() {
        view.showAgreementPage();
    }

    @Override
    public boolean isPasswordValid(String password) {
        // Accepts 6 to 20 characters, so lengths 5 and 21 both give false. TextUtils.isEmpty
        // rejects null or empty input before length is read.
        return !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 20;
    }

    // 如果字符串为null,则返回空字符串,否则返回原字符串
    private static String orEmptyString(String string) {
        return string != null ? string : "";
    }
}
