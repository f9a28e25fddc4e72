/*
 * Hosts the withdrawal fragment under a titled bar with a rules link. It pairs the fragment with a
 * WithdrawCashPresenter and opens the rules page when that link is clicked.
 */
package com.jalvevel.med.my.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyWalletRepository;
import com.jalvevel.med.my.setting.AgreementActivity;
import com.jalvevel.med.utils.FragmentUtil;

public class UserExtractCashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_extract_cash);
        setBarTitle("提现");
        setRightTxt("提现规则");
        setBackBtn();
        // Looks up by container id, so a fragment restored after recreation is reused instead of a
        // second one being added.
        UserExtractCashFragment extractCashFragment = (UserExtractCashFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_extract_cash_container);
        if (extractCashFragment == null) {
            extractCashFragment = UserExtractCashFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), extractCashFragment, R.id.my_user_extract_cash_container);
        }
        // A new presenter is paired with the fragment, whether restored or new, on every onCreate.
        new WithdrawCashPresenter(extractCashFragment, MyWalletRepository.getInstance());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lv_bar_title_mission_detail_layout:
                // Passes the rules title under RULE_ORIGIN to the agreement page.
                Intent agreementIntent = new Intent(UserExtractCashActivity.this, AgreementActivity.class);
                agreementIntent.putExtra("RULE_ORIGIN", "提现规则");
                startActivity(agreementIntent);
                break;
            default:break;
        }
    }
}
