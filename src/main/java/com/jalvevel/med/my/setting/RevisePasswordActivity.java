/*
 * Hosts the change-password screen. It sets up the title bar with a "forgot original password"
 * action, attaches the form fragment and pairs it with a password presenter backed by the shared
 * repository. Tapping that action replaces this screen with phone verification.
 */
package com.jalvevel.med.my.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.PasswordRepository;
import com.jalvevel.med.register.VerifyPhoneNoActivity;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 修改密码页面
 */
public class RevisePasswordActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revise_password);

        setBackBtn();
        setBarTitle("修改密码");
        setRightTxt("忘记原密码");

        // Reuses a fragment the fragment manager restored after recreation, so a second copy is
        // not added to the container.
        RevisePasswordFragment fragment = (RevisePasswordFragment) getSupportFragmentManager()
                .findFragmentById(R.id.revise_password_container);
        if (fragment == null) {
            fragment = RevisePasswordFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),
                    fragment, R.id.revise_password_container);
        }

        // The presenter is not stored in this activity; the fragment's only way to receive one is
        // its setPresenter method.
        new PasswordPresenterImpl(fragment,
                PasswordRepository.getInstance());

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Opens phone verification and finishes, so pressing back from there does not return to
        // this screen.
        if (v.getId()==R.id.lv_bar_title_mission_detail_layout){
            Intent intent = new Intent(RevisePasswordActivity.this, VerifyPhoneNoActivity.class);
            startActivity(intent);
            finish();
        }
    }

}
