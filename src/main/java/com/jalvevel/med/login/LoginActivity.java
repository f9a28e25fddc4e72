/*
 * Hosts the password login screen: reuses a LoginFragment already in the container or adds a new
 * one, then builds a LoginPresenter, which registers itself with that fragment through
 * setPresenter and links it to the repository singleton and this activity's context.
 */
package com.jalvevel.med.login;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.login.data.LoginRepositoryImpl;
import com.jalvevel.med.utils.FragmentUtil;

public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentById(R.id.login_container);
        if (loginFragment == null) {
            // newInstance is static, so calling it through the null variable resolves on the type
            // and never dereferences the variable.
            loginFragment = loginFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), loginFragment, R.id.login_container);
        }

        // Create the presenter
        new LoginPresenter(loginFragment, LoginRepositoryImpl.getInstance(), this);
    }

}
