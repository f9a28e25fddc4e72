/*
 * The nickname step of sign-up: the user types a nickname, goSetPwd checks it through the
 * recommendation data source, and on success opens SetPasswordActivity with the nickname and the
 * phone number received from the previous screen. A failure shows the message and clears the
 * field. An expired token sends the user to the verify-code login and closes this screen. Pending
 * checks are held in one CompositeSubscription, which is cleared on each pause.
 */
package com.jalvevel.med.register;

import rx.subscriptions.CompositeSubscription;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.register.data.RecommendDataSource;
import com.jalvevel.med.register.data.RecommendDataSourceImpl;
import com.jalvevel.med.register.data.bean.CheckNickNameReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;

public class SetNameActivity extends BaseActivity {

    private String phoneNo;
    private EditText nickNameEditText;
    private Button   nextButton;
    /**
     * clear() unsubscribes everything added so far and leaves the composite usable for later
     * additions, so checks still work after the screen resumes.
     */
    private CompositeSubscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        nickNameEditText = (EditText) findViewById(R.id.nick_name_et);
        nextButton = (Button) findViewById(R.id.nick_name_next_btn);
        setBarTitle("设置昵称");
        setBackBtn();
        subscription = new CompositeSubscription();
        // This uses the same key RegisterFragment writes; it is null if the extra is missing.
        phoneNo = getIntent().getStringExtra("ENCRYPT_PHONE_NO");
        LogUtils.d("Tag", "PHONE = " + phoneNo);

        nickNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text enables the button, including text made only of spaces, which
                // TextUtils.isEmpty in goSetPwd also lets through.
                if (s.toString().length() > 0) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });

    }

    /**
     * Empty text gives a toast and sends no request. Otherwise each call sends one nickname check,
     * so repeated taps send repeated checks.
     */
    public void goSetPwd(View view) {

        // The variable is final so the callback can read the same nickname that was checked.
        final String nickName = nickNameEditText.getText().toString();
        if (TextUtils.isEmpty(nickName)) {
            ToastUtils.show(this, "不能为空！");
        } else {
            CheckNickNameReqDto bean = new CheckNickNameReqDto();
            bean.setNickname(nickName);
            subscription.add(RecommendDataSourceImpl.getInstance().checkNickName(this, bean, new RecommendDataSource
                    .NickNameCallback() {
                @Override
                public void onSuccess() {
                    Intent intent = new Intent(SetNameActivity.this, SetPasswordActivity.class);
                    Bundle bundle = new Bundle();
                    // These keys match what SetPasswordActivity reads. "USER_OPEN_ID" is not put
                    // here, so that screen reads null for it. This activity stays open, so
                    // pressing back returns here.
                    bundle.putString("USER_NICK_NAME", nickName);
                    bundle.putString("ENCRYPT_PHONE_NO", phoneNo);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onFailure(String errMsg) {
                    ToastUtils.show(SetNameActivity.this, errMsg);
                    // Clearing the text runs afterTextChanged with an empty string, which disables
                    // the next button.
                    nickNameEditText.setText("");
                }

                @Override public void onTokenExpired() {
                    startActivity(new Intent(SetNameActivity.this, LoginWithVerifyCodeActivity.class));
                    // Finishing means pressing back from the login screen does not return to this
                    // form.
                    finish();
                }
            }));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing on pause, rather than on stop, drops pending checks as soon as the screen loses
        // focus.
        subscription.clear();
    }
}
