/*
 * Shows one of four rule or agreement pages in an embedded web view, chosen by the title passed in
 * the launching intent. That one string sets the bar title and selects the page to load. The web
 * view is built inside the layout's root container and is destroyed together with the activity.
 */
package com.jalvevel.med.my.setting;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;

public class AgreementActivity extends BaseActivity {

    private AgentWeb agentWeb;
    private LinearLayout ruleRootLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ruleRootLayout = (LinearLayout) findViewById(R.id.rule_root_layout);
        // The "RULE_ORIGIN" extra is both the visible bar title and the key compared against the
        // four known titles below.
        String origin = getIntent().getStringExtra("RULE_ORIGIN");

        setBackBtn();
        setBarTitle(origin);
        String url = null;
        if (origin.equals("提现规则")) {
            url = "https://www.health-portal.example/terms/cash.html";
        } else if (origin.equals("智享规则")) {
            url = "https://www.health-portal.example/terms/recommend.html";
        } else if (origin.equals("服务协议")) {
            url = "https://www.health-portal.example/terms/service.html";
        } else if (origin.equals("隐私条款")) {
            url = "https://www.health-portal.example/terms/privacy.html";
        }

        // The web view fills its parent container, since -1 is MATCH_PARENT for both width and
        // height.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(ruleRootLayout, new LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the web view created in onCreate when the activity goes away.
        agentWeb.destroy();
    }

}
