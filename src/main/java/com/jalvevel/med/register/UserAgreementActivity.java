/*
 * Shows the user agreement page bundled in the app's assets inside a WebView, with the back button
 * and title set through BaseActivity helpers.
 */
package com.jalvevel.med.register;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;

/**
 * User Agreement Activity.
 */

public class UserAgreementActivity extends BaseActivity {

    WebView agreementView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        setBackBtn();
        setBarTitle("康途用户协议");
        agreementView = (WebView) findViewById(R.id.show_agreement_ww);
        loadAgreement();
    }

    private void loadAgreement(){
        WebSettings settings = agreementView.getSettings();
        // Overview mode together with a wide viewport zooms the page out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // Color value 0 is fully transparent, so the layout's background shows through the page.
        agreementView.setBackgroundColor(0);
        agreementView.setVerticalScrollBarEnabled(false);
        agreementView.loadUrl("file:///android_asset/html/UserAgreement.html");
    }
}
