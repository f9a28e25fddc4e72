/*
 * Drives both login screens. Each action validates its input, encrypts the phone with the
 * application key, builds a request DTO and adds the repository's subscription to one
 * CompositeSubscription. On success the callbacks write the returned user fields to shared
 * preferences, open a LeanCloud chat session for that user id and tell the view where to go;
 * failures become view error messages. onStop clears the composite, so requests started before the
 * host pauses are dropped. Sending a verification code also starts a 60-second resend countdown on
 * the pressed button.
 */
package com.jalvevel.med.login;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.login.data.LoginRepository;
import com.jalvevel.med.login.data.LoginRepositoryImpl;
import com.jalvevel.med.login.data.bean.LoginReqDto;
import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeReqDto;
import com.jalvevel.med.login.data.bean.LoginWithVerifyCodeResDto;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.Md5Utils;
import com.jalvevel.med.utils.SpUtils;

/**
 * Listens to user actions from the UI ({@link LoginFragment}), retrieves the data and updates the UI
 * as required.
 */
public class LoginPresenter implements LoginContract.Presenter {

    /**
     * Holds every in-flight repository call; emptied by onStop, after which it still accepts new
     * ones.
     */
    private CompositeSubscription subscriptions;

    /**
     * The host activity; the verification-code paths use it for repository calls and preference
     * writes.
     */
    private final Context context;
    private final LoginRepositoryImpl repository;
    private final LoginContract.View2 view;
    private CountDownTimer countDownTimer;

    public LoginPresenter(LoginContract.View2 view, LoginRepositoryImpl repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        subscriptions = new CompositeSubscription();
        // This call is what wires the fragment to the presenter; the activities never call
        // setPresenter themselves.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear rather than unsubscribe: in RxJava 1 an unsubscribed CompositeSubscription rejects
        // later additions, while a cleared one keeps accepting them, so a login after pause and
        // resume still runs.
        subscriptions.clear();
    }

    @Override
    public void onForgetPwdClick() {
        view.showForgetPwsPage();
    }

    @Override
    public void login(final View activity, String phone, String password) {
        String phoneStr = phone;
        String pwdStr = password;
        // Only the password is checked here, not the phone: "abc12" fails the length test and "abc
        // 123" the space test.
        if (pwdStr.length() < 6) {
            view.showErrorMsg("密码长度不得小于6位！");
            return;
        } else if (pwdStr.contains(" ")) {
            view.showErrorMsg("密码不能含有空格！");
            return;
        }

        LogUtils.d("TAG", "name = " + phone);

        //phone encode
        String cipherPhoneStr = null;
        try {
            // If encryption throws, the trace is printed and the request still goes out with a
            // null phone.
            cipherPhoneStr = CryptoUtils.encrypt(phoneStr.trim(), JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The password is trimmed and sent only as its MD5 digest; the checks above ran on the
        // untrimmed value.
        pwdStr = Md5Utils.md5(pwdStr.trim());
        LoginReqDto loginReqDto = new LoginReqDto();
        loginReqDto.setPhone(cipherPhoneStr);
        loginReqDto.setPassword(pwdStr);

        // The activity parameter is the clicked view, used only for its Context; it is final so
        // the callback below can reach it.
        subscriptions.add(repository.login(activity.getContext(), loginReqDto, new LoginRepository.LoginCallback() {
            @Override
            public void onSuccess(LoginResDto loginResDto) {
				// Saves analytics sign-in, read-count flag, user id, nickname, openid and live id;
				// a null nickname or openid becomes an empty string and a null live id becomes 0.
				MobclickAgent.onProfileSignIn(loginResDto.getUserId().toString());
                SpUtils.putBoolean(context, "IS_RECORD_READ_COUNT", loginResDto.isReadCount());
                SpUtils.putLong(activity.getContext(), "USER_ID", loginResDto.getUserId());
                SpUtils.putString(activity.getContext(), "UER_NICKNAME", nullToEmpty(loginResDto.getNickname()));
                SpUtils.putString(activity.getContext(), "WEIXIN_OPENID", nullToEmpty(loginResDto.getOpenid()));
                SpUtils.putLong(activity.getContext(), "OFFICIAL_LIVE_ID", loginResDto.getLiveId() == null ? 0L : loginResDto.getLiveId());
                // Navigation happens before the chat session opens and does not wait for it; the
                // chat result is only logged.
                view.showLoginSuccessPage();
                //login LeanCloud
                LCChatKit.getInstance().open(String.valueOf(loginResDto.getUserId()), new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        if (null == e) {
                            LogUtils.d("TAG", "登录成功");
                        } else {
                            LogUtils.d("TAG", e.getAppCode() + "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String errMsg) {
                view.showErrorMsg(errMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorMsg("登录已过期请重新登录");
            }
        }));
    }

    @Override
    public void onWechatLoginClick() {
        // The fragment's showWechatPage repeats this installation check before sending the auth
        // request.
        if (JalvevelApplication.wxApi.isWXAppInstalled()) {
            view.showWechatPage();
        } else {
            view.showErrorMsg("请安装微信！");
        }
        LogUtils.d("TAG", "weixin");
    }

    @Override
    public void onHiddenLinkClick() {

    }

    @Override
    public boolean isPhoneValid(String number) {
        // Exactly 11 characters starting with 1: "13800000000" passes, "1380000000" (10
        // characters) and "23800000000" fail; digits are not checked, so "1abcdefghij" passes.
        return !TextUtils.isEmpty(number) && number.length() == 11 && number.startsWith("1");
    }

    @Override
    public boolean isPasswordValid(String password) {
        // Null and empty fail; any 6 or more characters pass, including spaces, which login
        // rejects separately.
        return !TextUtils.isEmpty(password) && password.length() >= 6;
    }

    @Override
    public void onPasswordLoginClick() {
        view.showLoginWithPwdPage();
    }

    @Override
    public boolean isPhoneNumberValid(String phoneNumber) {
        // Same rule as isPhoneValid.
        return !TextUtils.isEmpty(phoneNumber) && phoneNumber.length() == 11 && phoneNumber.startsWith("1");
    }

    @Override
    public boolean isCaptchaValid(String captcha) {
        // Exactly 6 characters; loginWithVerifyCode itself only checks that the captcha is not
        // empty.
        return !TextUtils.isEmpty(captcha) && captcha.length() == 6;
    }

    @Override
    public void loginWithVerifyCode(String phoneNumber, String captcha) {
        String phoneNumberStr = phoneNumber;

        // Both checks run on the trimmed phone, so " 13800000000 " passes, and the trimmed value
        // is what gets encrypted.
        if (!phoneNumberStr.trim().startsWith("1") || phoneNumberStr.trim().length() != 11) {
            view.showErrorMsg("请输入正确的手机号！");
            return;
        }

        if (TextUtils.isEmpty(captcha)) {
            view.showErrorMsg("请输入验证码！");
            return;
        }

        String cipherPhoneStr = null;
        try {
            cipherPhoneStr = CryptoUtils.encrypt(phoneNumberStr.trim(), JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        LoginWithVerifyCodeReqDto loginWithVerifyCodeReqDto = new LoginWithVerifyCodeReqDto();
        loginWithVerifyCodeReqDto.setCaptcha(captcha);
        loginWithVerifyCodeReqDto.setPhone(cipherPhoneStr);
        // Uses the activity context, whereas login uses the clicked view's context.
        subscriptions.add(repository.loginWithVerifyCode(context, loginWithVerifyCodeReqDto, new LoginRepository.LoginWithVerifyCodeCallback() {
            @Override
            public void onSuccess(LoginWithVerifyCodeResDto loginResDto) {

            	// A null response skips saving and chat login but still navigates to the success
            	// page.
            	if (loginResDto != null) {
                    // Here a null user id becomes an empty analytics id and a stored 0.
                    MobclickAgent.onProfileSignIn(loginResDto.getUserId() == null ? "" : loginResDto.getUserId().toString());
                    SpUtils.putLong(context, "USER_ID", loginResDto.getUserId() == null ? 0L : loginResDto.getUserId());
                    SpUtils.putString(context, "UER_NICKNAME", nullToEmpty(loginResDto.getNickname()));
                    SpUtils.putString(context, "WEIXIN_OPENID", nullToEmpty(loginResDto.getOpenid()));
                    SpUtils.putLong(context, "OFFICIAL_LIVE_ID", loginResDto.getLiveId() == null ? 0L : loginResDto.getLiveId());
					SpUtils.putBoolean(context, "IS_RECORD_READ_COUNT", loginResDto.isReadCount());
                    //login LeanCloud
                    LCChatKit.getInstance().open(String.valueOf(loginResDto.getUserId()), new AVIMClientCallback() {
                        @Override
                        public void done(AVIMClient avimClient, AVIMException e) {
                            if (null == e) {
                                LogUtils.d("TAG", "登录成功");
                            } else {
                                LogUtils.d("TAG", e.getAppCode() + "");
                            }
                        }
                    });
                }

                view.showLoginSuccessPage();
            }

            @Override
            public void onFailure(String errMsg) {
                view.showErrorMsg(errMsg);
            }

            @Override
            public void onBindPhone(LoginWithVerifyCodeResDto loginWithVerifyCodeResDto) {
                if (loginWithVerifyCodeResDto != null) {
                    MobclickAgent.onProfileSignIn(loginWithVerifyCodeResDto.getUserId() == null ? "" : loginWithVerifyCodeResDto.getUserId().toString());
                    SpUtils.putLong(context, "USER_ID", loginWithVerifyCodeResDto.getUserId() == null ? 0L : loginWithVerifyCodeResDto.getUserId());
                    SpUtils.putString(context, "UER_NICKNAME", nullToEmpty(loginWithVerifyCodeResDto.getNickname()));
                    SpUtils.putString(context, "WEIXIN_OPENID", nullToEmpty(loginWithVerifyCodeResDto.getOpenid()));
                    SpUtils.putLong(context, "OFFICIAL_LIVE_ID", loginWithVerifyCodeResDto.getLiveId() == null ? 0L : loginWithVerifyCodeResDto.getLiveId());
                }
                view.showRecommendPage();
            }
        }));
    }

    @Override
    public void sendVerifyCode(final View view, String phone) {
        LogUtils.print("PHONE = " + phone);

        String phoneNumberStr = phone;
        // Same trimmed 11-character check as loginWithVerifyCode; on failure neither the request
        // nor the countdown starts.
        if (!phoneNumberStr.trim().startsWith("1") || phoneNumberStr.trim().length() != 11) {
            // this.view is needed because the parameter named view, the clicked button, shadows
            // the field.
            this.view.showErrorMsg("请输入正确的手机号！");
            return;
        }

        String cipherPhoneStr = "";
        try {
            cipherPhoneStr = CryptoUtils.encrypt(phone, JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //send verify code
        VerifyCodeReqDto verifyCodeReqDto = new VerifyCodeReqDto();
        verifyCodeReqDto.setPhone(cipherPhoneStr.trim());
        subscriptions.add(repository.sendVerifyCode(context, verifyCodeReqDto, new LoginRepository.VerifyCodeCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errMsg) {
                // Qualified for the same shadowing reason; success needs no action because the
                // countdown is already running.
                LoginPresenter.this.view.showErrorMsg(errMsg);
            }
        }));

        // Starts right after the request is queued, whatever its outcome. With 60000 ms total and
        // 1000 ms ticks, a tick at 59000 ms left shows 59 and keeps the button disabled; onFinish
        // relabels it and enables it again.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView) view).setText(millisUntilFinished / 1000 + "秒后可重发");
                view.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ((TextView) view).setText("重新发送");
                view.setEnabled(true);
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onBackClick() {
        // Only the password screen acts on this; the verification-code screen's showLastPage is
        // empty.
        view.showLastPage();
    }
    /**
     * 初始化，避免空指针异常
     */
    private static String nullToEmpty(String str) {
        // Keeps preference values non-null, so a missing nickname is stored as an empty string.
        return null == str ? "" : str;
    }
}
