/*
 * Drives the phone verification step through the recommend repository. sendVerifyCode checks the
 * number, encrypts it with the application key, requests a code and starts a 60-second countdown
 * on the tapped button. submitVerifyCode sends the encrypted phone with the entered code and, on
 * success, hands that encrypted phone to the next page. Request subscriptions share one composite;
 * onStop clears them and cancels any running countdown.
 */
package com.jalvevel.med.register;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.register.data.RecommendDataSource;
import com.jalvevel.med.register.data.RecommendDataSourceImpl;
import com.jalvevel.med.register.data.bean.SubmitVerifyCodeReqDto;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.PhoneUtils;

import rx.subscriptions.CompositeSubscription;

public class SendCodePresenterImpl implements ResetPasswordContract.Presenter {

    private static final String TAG = SendCodePresenterImpl.class.getSimpleName();

    //视图层:处理界面UI
    private final ResetPasswordContract.View2 view;
    //数据仓库
    private final RecommendDataSourceImpl repository;
    //注册订阅集合
    private CompositeSubscription disposables;
    //倒计时控制器
    private CountDownTimer countDownTimer;

    /**
     * Constructor P
     *
     * @param view 视图
     */
    public SendCodePresenterImpl(ResetPasswordContract.View2 view,
                                 RecommendDataSourceImpl repository) {
        this.view = view;
        this.repository = repository;
        this.disposables = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        disposables.clear();
        // Cancelling stops further ticks, so the button is not updated after the screen stops.
        // Setting the field to null lets a repeated onStop skip the cancel.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public boolean isPhoneValid(String phone) {
        // Only emptiness and a length of exactly 11 are checked here; sendVerifyCode also asks
        // PhoneUtils.
        return !TextUtils.isEmpty(phone) && phone.length() == 11;
    }

    @Override
    public void sendVerifyCode(View view, String phone) {
        //判断手机号是否合法
        LogUtils.d(TAG, "PHONE = " + phone);
        if (!PhoneUtils.isValid(phone.trim()) || phone.trim().length() != 11) {
            this.view.showErrorMsg("请输入正确的手机号！");
            return;
        }
        // Starts as an empty string, so if encryption throws, the exception is only printed and
        // the request still goes out with an empty phone instead of failing at trim.
        String encPhone = "";
        try {
            encPhone = CryptoUtils.encrypt(phone, JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        VerifyCodeReqDto dto = new VerifyCodeReqDto();
        dto.setPhone(encPhone.trim());
        disposables.add(repository.sendVerifyCode(view.getContext(), dto, new RecommendDataSource.CodeActionCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(String errMsg) {
                SendCodePresenterImpl.this.view.showErrorMsg(errMsg);
            }
        }));
        // The countdown starts as soon as the request is queued, whatever the response. Each
        // second the button shows the whole seconds left by integer division, so 42500 ms gives
        // 42, and it stays disabled until onFinish re-enables it. The view passed in must be a
        // TextView or the cast throws.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                ((TextView) view).setText("" + l / 1000 + "秒后可重发");
                view.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ((TextView) view).setText("重新发送");
                view.setEnabled(true);
            }
        }.start();
    }

    @Override
    public boolean isCodeValid(String code) {
        return !TextUtils.isEmpty(code) && code.length() == 6;
    }

    @Override
    public void submitVerifyCode(View view, String code, String phone) {
        LogUtils.d(TAG, "Code = " + code);
        // Stays null if encryption throws; the request and showNextPage then both receive null.
        String encPhone = null;
        try {
            encPhone = CryptoUtils.encrypt(phone.trim(), JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        SubmitVerifyCodeReqDto dto = new SubmitVerifyCodeReqDto();
        dto.setPhone(encPhone);
        dto.setCaptcha(code.trim());
        // Copied to a final local so the anonymous callback can capture it. The next page receives
        // the encrypted phone, not the typed number.
        final String finalPhone = encPhone;
        disposables.add(repository.submitVerifyCode(view.getContext(), dto, new RecommendDataSource.CodeActionCallback() {
            @Override
            public void onSuccess() {
                SendCodePresenterImpl.this.view.showNextPage(finalPhone);
            }

            @Override
            public void onFailure(String errMsg) {
                SendCodePresenterImpl.this.view.showErrorMsg(errMsg);
            }
        }));
    }
}
