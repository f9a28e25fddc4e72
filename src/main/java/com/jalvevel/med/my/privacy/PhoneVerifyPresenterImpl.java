/*
 * Drives verification for changing the phone number. sendVerifyCode checks and encrypts the
 * number, requests a code through the repository, and starts a 60-second countdown on the tapped
 * button. submitVerifyCode encrypts the number again and sends it with the code to change the
 * stored number. Repository outcomes reach the view as an error message, the login page on an
 * expired token, or the next page after a successful change. Request subscriptions and the
 * countdown are held in fields so onStop can drop them.
 */
package com.jalvevel.med.my.privacy;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.my.data.PhoneNumberCallbacks;
import com.jalvevel.med.my.data.PhoneNumberRepository;
import com.jalvevel.med.my.data.bean.MyModifyNumReqDto;
import com.jalvevel.med.my.data.bean.PhoneReqDto;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.PhoneUtils;

import rx.subscriptions.CompositeSubscription;

public class PhoneVerifyPresenterImpl implements PhoneVerifyContract.PhoneVerifyPresenter {

    private static final String TAG = PhoneVerifyPresenterImpl.class.getSimpleName();

    private final PhoneVerifyContract.PhoneVerifyView view;

    private final PhoneNumberRepository repository;

    /**
     * Only the timer from the latest sendVerifyCode call is kept here; onStop cancels it and sets
     * the field to null.
     */
    private CountDownTimer countDownTimer;

    /**
     * Collects each repository subscription so onStop can release them together.
     */
    private CompositeSubscription subscriptions;

    public PhoneVerifyPresenterImpl(PhoneVerifyContract.PhoneVerifyView view, PhoneNumberRepository repository) {
        this.view = view;
        this.repository = repository;

        subscriptions = new CompositeSubscription();

        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

        // clear() unsubscribes every pending request so no callback reaches the view after stop,
        // and the composite stays usable for later calls.
        subscriptions.clear();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

    }

    @Override
    public void sendVerifyCode(final View view, String phone) {

        LogUtils.d(TAG, "PHONE = " + phone);

        LogUtils.d(TAG, "PHONE = " + phone);
        // Both checks run on the trimmed number, so surrounding spaces are ignored; phone must not
        // be null, since trim is called on it.
        if (!PhoneUtils.isPhoneNumber(phone.trim()) || phone.trim().length()!=11) {
            this.view.showErrorMsg("请输入正确的手机号！");
            return;
        }

        String encryptPhone = "";
        try {
            encryptPhone = CryptoUtils.encrypt(phone, JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        PhoneReqDto phoneReqDto = new PhoneReqDto();
        phoneReqDto.setPhone(encryptPhone.trim());
        // The view parameter hides the field, so the callbacks below reach the screen through
        // PhoneVerifyPresenterImpl.this.view. Success changes nothing on screen, and the countdown
        // below starts whatever the outcome.
        subscriptions.add(repository.verifyPhone(view.getContext(), phoneReqDto, new PhoneNumberCallbacks.PhoneNumberCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String errorMsg) {
                PhoneVerifyPresenterImpl.this.view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                PhoneVerifyPresenterImpl.this.view.showLoginPage();
            }
        }));

        // Disables the send button for 60 seconds while showing the countdown
        countDownTimer = new CountDownTimer(60000, 1000) {

            // Integer division gives whole seconds, e.g. 59870 ms left shows 59. The passed view
            // must be a TextView or the cast throws.
            @Override
            public void onTick(long millisUntilFinished) {
                ((TextView)view).setText(millisUntilFinished / 1000 + "秒后可重发");
                view.setEnabled(false);
            }

            @Override
            public void onFinish() {
                ((TextView)view).setText("重新发送");
                // Runs once the full 60000 ms have elapsed, restoring the label and making the
                // button usable again.
                view.setEnabled(true);
            }

        }.start();

    }

    /**
     * Sends the encrypted, trimmed phone and the trimmed code; only a successful change moves on
     * to the next page. No length checks run here, so callers can use isValidCode and isValidPhone
     * first.
     */
    @Override
    public void submitVerifyCode(View view, String code, String phone) {

        LogUtils.d(TAG, "Code = " + code);

        String encryptPhone = null;
        try {
            encryptPhone = CryptoUtils.encrypt(phone.trim(), JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyModifyNumReqDto myModifyNumReqDto = new MyModifyNumReqDto();
        myModifyNumReqDto.setPhone(encryptPhone);
        myModifyNumReqDto.setCaptcha(code.trim());

        subscriptions.add(repository.modifyPhoneNumber(view.getContext(), myModifyNumReqDto, new PhoneNumberCallbacks.PhoneNumberCallback() {
            @Override
            public void onSuccess() {
                PhoneVerifyPresenterImpl.this.view.showNextPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                PhoneVerifyPresenterImpl.this.view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                PhoneVerifyPresenterImpl.this.view.showLoginPage();
            }
        }));

    }

    @Override
    public boolean isValidCode(String code) {
        // Requires exactly six characters, e.g. "12345" fails and "123456" passes. The characters
        // are not checked to be digits, and null or empty returns false.
        return !TextUtils.isEmpty(code) && code.length() == 6;
    }

    @Override
    public boolean isValidPhone(String phone) {
        // Requires exactly 11 characters and does not trim first, unlike the check in
        // sendVerifyCode.
        return !TextUtils.isEmpty(phone) && phone.length() == 11;
    }

}
