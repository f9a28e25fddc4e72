/*
 * Shows a web page whose URL arrives as the OTHER_BANNER_TYPE_URL Intent extra, inside an AgentWeb
 * view that fills the root layout. Back, from the hardware key or the title bar, first steps
 * through the page's browsing history and closes the activity only when none is left.
 */
package com.jalvevel.med.mainmenu;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;

public class MainOtherBannerDetailActivity extends BaseActivity {

    private String bannerUrl;
    private AgentWeb agentWeb;

    private LinearLayout rootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        setBackBtn(true);
        setBarTitle("详情");

        bannerUrl = getIntent().getStringExtra("OTHER_BANNER_TYPE_URL");

        rootLayout = (LinearLayout) findViewById(R.id.banner_detail_root);
        // The values -1, -1 are MATCH_PARENT for width and height.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(rootLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(bannerUrl);


        agentWeb.getAgentWebSettings().getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        agentWeb.getAgentWebSettings().getWebSettings().setUseWideViewPort(true);
        agentWeb.getAgentWebSettings().getWebSettings().setLoadWithOverviewMode(true);
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    @Override
    public void onBackClicked() {
        super.onBackClicked();
        goBackOrFinish();
    }

    private void goBackOrFinish() {
        // back() returns false when the web view has no earlier page, and only then does the
        // activity finish. If agentWeb is null, nothing happens.
        if (agentWeb != null && !agentWeb.back())
            finish();
    }
}
