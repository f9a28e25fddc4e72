/*
 * Lets the user type feedback, shows a live character count, and sends the text with the stored
 * token through the backend API when the bar's right-side text is tapped. A successful reply shows
 * a toast and closes the screen. A failure toasts the server's message. An expired token opens the
 * verification-code login screen and closes this one. The binding created in onCreate is shared by
 * the text watcher and submitFeedback, so a submit needs onCreate to have run first.
 */
package com.jalvevel.med.my.feedback;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.UserFeedbackBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.UserFeedbackReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;

/**
 * 意见反馈
 */
public class UserFeedbackActivity extends BaseActivity {

    /**
     * Null until onCreate; it holds the edit text that submitFeedback reads and the counter that
     * the watcher writes.
     */
    private UserFeedbackBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the watcher is attached, because binding is still null until this
        // line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_feedback);
        setBarTitle("意见反馈");
        setBackBtn();
        // The right-side text is the submit control; onClick matches its layout id to send the
        // feedback.
        setRightTxt("提交");


        binding.feedbackEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the length of the whole text after every edit, counted in UTF-16 chars, so
                // pasting "hello world" shows 11; nothing here caps or rejects input.
                binding.currentInputCountText.setText(String.valueOf(s.toString().length()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; this switch only adds the submit case for the
        // bar's right-side layout.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lv_bar_title_mission_detail_layout:
                submitFeedback();
                break;
        }
    }

    private void submitFeedback(){
        UserFeedbackReqDto req = new UserFeedbackReqDto();
        req.setRemark(binding.feedbackEditText.getText().toString());
        // Reads the token from shared preferences under APP_TOKEN, falling back to an empty
        // string; the request is sent either way.
        String token = (String) SpUtils.get(UserFeedbackActivity.this, "APP_TOKEN", "");
        // The subscriber's callbacks show toasts and finish the activity, so the result is
        // observed through observeOnMainThread before they run.
        RetrofitHelper
                .createApi(BackendApi.class)
                .sendFeedback(token, req)
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(this, true) {

                    @Override
                    public void onSuccess(Object entity) {
                        ToastUtils.show(UserFeedbackActivity.this,"提交成功");
                        finish();
                    }

                    @Override
                    public void onFailure(String msg, int errorcode) {
                        ToastUtils.show(UserFeedbackActivity.this, msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        startActivity(new Intent(UserFeedbackActivity.this, LoginWithVerifyCodeActivity.class));
                        finish();
                    }
                });
    }

}
