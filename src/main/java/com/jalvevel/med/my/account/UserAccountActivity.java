/*
 * Hosts two fragments in one container and switches between them with a radio group: the wallet
 * account list at index 0 and the distribution screen at index 1. On creation it reuses fragments
 * the FragmentManager already holds under their tags, builds a presenter for each, and restores
 * the last selected tab. showTab first hides every visible fragment in one transaction, then shows
 * the chosen one in another.
 */
package com.jalvevel.med.my.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.UserAccountBinding;
import com.jalvevel.med.my.data.MyDistributionRepository;
import com.jalvevel.med.my.data.MyWalletRepository;
import com.jalvevel.med.my.distribution.DistributionPresenter;
import com.jalvevel.med.my.distribution.UserDistributionFragment;
import com.jalvevel.med.utils.FragmentUtil;

public class UserAccountActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private UserAccountBinding binding;

    /**
     * Index 0 is the account fragment and index 1 the distribution fragment, matching tags and the
     * radio buttons.
     */
    Fragment[] fragments = new Fragment[2];

    /**
     * Filled in initFragments as fragment_0 and fragment_1, so a recreated activity can find the
     * fragments the FragmentManager restored.
     */
    String[] tags = new String[2];



    /**
     * Index into fragments of the visible tab. It is saved and restored under KEY_CURRENT_TAG.
     */
    private int currentTab = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_accont);
        // Must run before showTab, which reads the fragments array and currentTab that this call
        // fills.
        initFragments(savedInstanceState);
        bindListeners();
        showTab(currentTab);
    }

    private void bindListeners() {
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.walletBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initFragments(Bundle savedInstanceState) {
        for (int i = 0; i < tags.length; i++) {
            tags[i] = "fragment_" + i;
        }

        // Looks up by tag first, because after recreation the fragments already exist, and adding
        // new ones would stack duplicates in the same container.
        UserAccountFragment fragment = (UserAccountFragment) getSupportFragmentManager().findFragmentByTag(tags[0]);
        UserDistributionFragment scholarshipFragment = (UserDistributionFragment) getSupportFragmentManager().findFragmentByTag(tags[1]);

        if (fragment == null) {
            fragment = UserAccountFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.my_user_account_container, fragment, tags[0]);
        }

        if(scholarshipFragment == null){
            scholarshipFragment = UserDistributionFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.my_user_account_container, scholarshipFragment, tags[1]);
        }
        
        // Presenters are rebuilt on every onCreate, restored fragments included.
        // AccountPresenter's constructor attaches itself to the fragment through setPresenter.
        new AccountPresenter(fragment, MyWalletRepository.getInstance());
        new DistributionPresenter(scholarshipFragment, MyDistributionRepository.getInstance());

        if (savedInstanceState != null) {
            // Restores the tab shown before recreation; getInt gives 0 if the key is missing.
            currentTab = savedInstanceState.getInt("KEY_CURRENT_TAG");
        }

        fragments[0] = fragment;
        fragments[1] = scholarshipFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt("KEY_CURRENT_TAG", currentTab);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CURRENT_TAG", currentTab);
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        switch (checkId) {
            case R.id.my_wallet_rb:
                showTab(0);
                break;
            case R.id.my_scholarship_rb:
                // Records an analytics event only when switching to the second tab.
                MobclickAgent.onEvent(this, "mypage_wallet_scholarship");
                showTab(1);
                break;
        }
    }

    private void showTab(int position) {
        // Hiding everything first means that after the show commits, only the chosen fragment is
        // visible.
        hideFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragments[position]);
        transaction.commit();
        // Remembered so onSaveInstanceState can persist the choice.
        currentTab = position;
    }

    private void hideFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Skips empty slots and fragments that are already hidden.
            if(fragments[i] != null && !fragments[i].isHidden()){
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }


}
