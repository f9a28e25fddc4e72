/*
 * The final password step of sign-up: it reads the nickname, phone number and open id from the
 * intent extras, creates SetPasswordFragment with them the first time, and connects the fragment
 * to a RegisterPresenterImpl over the sign-up data source.
 */
package com.jalvevel.med.register;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.register.data.SignUpDataSourceImpl;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;

/**
 * 密码页面
 */
public class SetPasswordActivity extends BaseActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setBackBtn();
        setBarTitle("设置密码");

        // 用户在上一页面输入的昵称和已经注册的手机号
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras: getExtras() returns null otherwise, and these getString
        // calls would throw a NullPointerException.
        final String userNickName = bundle.getString("USER_NICK_NAME");
        final String phoneNo = bundle.getString("ENCRYPT_PHONE_NO");
        // getString returns null for an absent key; SetNameActivity does not put "USER_OPEN_ID",
        // so openId is null when coming from there.
        final String openId = bundle.getString("USER_OPEN_ID");
        LogUtils.d("TAG", "no = " + phoneNo + "  name = " + userNickName);
        SetPasswordFragment frag = (SetPasswordFragment) getSupportFragmentManager().findFragmentById(R.id
                .set_password_container);
        // A fragment kept across recreation is reused as is; the values read above go only into a
        // newly created one.
        if (frag == null) {
            frag = SetPasswordFragment.newInstance(userNickName, phoneNo, openId);
            FragmentUtil.addFragment(getSupportFragmentManager(), frag, R.id.set_password_container);
        }
        new RegisterPresenterImpl(frag, SignUpDataSourceImpl.getInstance());
    }
}
