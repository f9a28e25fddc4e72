/*
 * Builds the disclaimer screen without a back button and wires the agree button to onAgree.
 * onAgree then decides which screen comes next.
 */
package com.jalvevel.med.disclaimer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.utils.SpUtils;

/**
 * 免责声明页：第一次进入应用时显示一次，同意后记录first_open，再进入登录页或首页
 */
public class DisclaimerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disclaimer);
        setBarTitle("免责声明");
        // accepted once, before anything else: no way back
        setBackView(View.GONE);
        findViewById(R.id.disclaimer_agree_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAgree();
            }
        });
    }

    /**
     * The launch screen and the guide read first_open; once it is false the disclaimer is not
     * shown again. User id 0 means not logged in.
     */
    private void onAgree() {
        // The flag is stored before navigating, so it is set whichever screen follows.
        SpUtils.put(this, "first_open", false);
        // The default is 0L. The stored value must be a Long, or this cast fails.
        Long userId = (Long) SpUtils.get(this, "USER_ID", 0L);
        Class target = userId.equals(0L) ? LoginWithVerifyCodeActivity.class : MainMenuActivity.class;
        startActivity(new Intent(this, target));
        // finish removes the disclaimer from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
