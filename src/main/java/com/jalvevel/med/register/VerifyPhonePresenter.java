/*
 * Handles the phone verification step. It validates and encrypts the number, asks the repository
 * for a verify code, and runs a 60-second countdown on the tapped view. It then binds the phone
 * using the entered code and the openid stored under WEIXIN_OPENID. A successful bind saves the
 * returned user fields through SpUtils and picks the next screen from the response flag. Every
 * request joins one CompositeSubscription that onStop clears, so callbacks from requests still
 * pending are dropped.
 */
package com.jalvevel.med.register;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.login.data.bean.LoginResDto;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.register.data.RegisterDataSource;
import com.jalvevel.med.register.data.RegisterDataSourceImpl;
import com.jalvevel.med.register.data.bean.BindPhoneNoReqDto;
import com.jalvevel.med.register.data.bean.VerifyCodeReqDto;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.PhoneUtils;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

/**
 * VerifyPhonePresenter implements VerifyPhoneContract.Presenter.
 */

public class VerifyPhonePresenter implements VerifyPhoneContract.Presenter{
    private static final String TAG = VerifyPhonePresenter.class.getSimpleName();
    private final VerifyPhoneContract.View2 view;
    private final RegisterDataSourceImpl repository;
    private CompositeSubscription subscriptions;
    private CountDownTimer countDownTimer;

    public VerifyPhonePresenter(VerifyPhoneContract.View2 view, RegisterDataSourceImpl repository){
        this.view = view;
        this.repository = repository;
        subscriptions  = new CompositeSubscription();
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
    public void sendVerifyCode(final View verifyCode, String phoneNo) {
        LogUtils.d(TAG,"PHONE = " + phoneNo);
        // The number must pass PhoneUtils.isValid and also be exactly 11 characters once trimmed.
        // Otherwise only the error message is shown, and no request or countdown starts.
        if(PhoneUtils.isValid(phoneNo.trim()) && phoneNo.trim().length() == 11) {
            String phoneEncrypt = "";
            // If encryption throws, the stack trace is printed and the request still goes out with
            // an empty phone value.
            try {
                phoneEncrypt = CryptoUtils.encrypt(phoneNo,JalvevelApplication.getEncryptKey());
            } catch (Exception e) {
                e.printStackTrace();
            }
            VerifyCodeReqDto verifyCodeReqDto = new VerifyCodeReqDto();
            verifyCodeReqDto.setPhone(phoneEncrypt.trim());
            subscriptions.add(repository.sendVerifyCode(verifyCode.getContext(), verifyCodeReqDto, new RegisterDataSource.SendCodeCallback()  {
                @Override
                public void onSuccess() {
                }
                @Override
                public void onFailure(String errMsg) {
                    view.showErrorMsg(errMsg);
                }
            }));
            // The countdown starts as soon as the request is queued, not when it succeeds. Ticks
            // arrive about once a second; with 42,300 ms left the label shows 42. The button is
            // enabled again only in onFinish, and the casts require the passed view to be a
            // TextView.
            countDownTimer = new CountDownTimer(60*1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    ((TextView)verifyCode).setText(millisUntilFinished / 1000 + "秒后可重发");
                    verifyCode.setEnabled(false);
                }
                public void onFinish() {
                    ((TextView)verifyCode).setText("重新发送");
                    verifyCode.setEnabled(true);
                }
            }.start();
        }else {
            view.showErrorMsg("请输入正确的手机号！");
        }
    }

    @Override
    public void bindPhone(View submit, String verifyCode, String phoneNo) {
        LogUtils.d(TAG,"Code = ***");
        final Context context  = submit.getContext();
        String wechatOpenid = (String) SpUtils.get(submit.getContext(), "WEIXIN_OPENID", "");
        // Stays null if encryption throws, and the bind request is then sent with a null phone.
        String encryptedPhone = null;
        try {
            encryptedPhone = CryptoUtils.encrypt(phoneNo.trim(),JalvevelApplication.getEncryptKey());
        } catch (Exception e) {
            e.printStackTrace();
        }
        BindPhoneNoReqDto reqDto = new BindPhoneNoReqDto();
        reqDto.setPhone(encryptedPhone);
        reqDto.setCaptcha(verifyCode.trim());
        reqDto.setOpenid(wechatOpenid);
        subscriptions.add(repository.bindPhone(submit.getContext(), reqDto, new RegisterDataSource.BindPhoneCallback()  {
            @Override
            public void onSuccess(LoginResDto resDto) {
                if(resDto != null){
                    SpUtils.put(context, "USER_ID",  resDto.getUserId());
                    SpUtils.put(context, "UER_NICKNAME",  resDto.getNickname()==null?"":resDto.getNickname());
                    SpUtils.put(context, "WEIXIN_OPENID",  resDto.getOpenid()==null?"":resDto.getOpenid());
                    // Null fields are stored as empty strings or 0L, so no null reaches
                    // SpUtils.put.
                    SpUtils.put(context, "OFFICIAL_LIVE_ID",  resDto.getLiveId()==null?0l:resDto.getLiveId());

                    // Flag 1 leads to AnchorRecommendActivity. A null flag, any other value or a
                    // null response leads to MainMenuActivity.
                    Class cls = resDto.getFlag()==null? MainMenuActivity.class : (resDto.getFlag()==1? AnchorRecommendActivity.class:MainMenuActivity.class);
                    view.showNextPage(cls);
                }else{
                    view.showNextPage(MainMenuActivity.class);
                }
            }
            @Override
            public void onFailure(String errMsg, int status) {
                // The status code is not used; only the message is shown.
                view.showErrorMsg(errMsg);
            }
        }));
    }

    @Override
    public boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }
}
