/*
 * Builds a three-tab screen that shows one of three fragments at a time, for published live
 * sessions, information and EDA items, chosen through a radio group. Fragments are looked up by
 * tag, so those the fragment manager restores after recreation are reused, and only missing ones
 * are created and added. A new presenter is attached to each fragment on every onCreate. The
 * selected index is saved in the instance state and restored before the first switch.
 */
package com.jalvevel.med.my.management;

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
import com.jalvevel.med.binding.ActivityPublishManagementBinding;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.MyEdaRepository;
import com.jalvevel.med.my.eda.UserEdaFragment;
import com.jalvevel.med.my.eda.UserEdaPresenter;
import com.jalvevel.med.my.live.MyLivePresenter;
import com.jalvevel.med.my.live.UserLiveManageFragment;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.SpUtils;

public class PublishManagementActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Slots 0, 1 and 2 line up with the live, information and EDA tabs in onCheckedChanged.
     */
    Fragment[] fragments = new Fragment[3];
    String[] fragmentTags = new String[3];
    private ActivityPublishManagementBinding binding;
    private int speakerFlag;

    private int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_publish_management);
        // Used only when a new live fragment is created; it defaults to 0 when the intent has no
        // such extra.
        speakerFlag = getIntent().getIntExtra("SPEAKER_FLAG",0);
        // Must run before switchFragment, which reads the fragments array and the restored
        // currentIndex.
        initFragments(savedInstanceState);
        setupListeners();
        switchFragment(currentIndex);
    }

    private void setupListeners() {
        binding.radioGroup.setOnCheckedChangeListener(this);
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initFragments(Bundle savedInstanceState){
        for (int i = 0; i < fragmentTags.length; i++) {
            // Tags fragment_0 to fragment_2 stay the same across recreation, which lets
            // findFragmentByTag return the earlier instances.
            fragmentTags[i]="fragment_"+i;
        }
        UserLiveManageFragment publishLiveFragment = (UserLiveManageFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[0]);
        MyInformationInPublishManagementFragment publishInfoFragment =(MyInformationInPublishManagementFragment) getSupportFragmentManager().findFragmentByTag(fragmentTags[1]);
        UserEdaFragment publishEdaFragment =(UserEdaFragment)getSupportFragmentManager().findFragmentByTag(fragmentTags[2]);

        if (publishLiveFragment == null) {
            publishLiveFragment = UserLiveManageFragment.newInstance(speakerFlag);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),R.id.my_publish_management_container,publishLiveFragment,fragmentTags[0]);
        }
        if (publishInfoFragment == null) {
            publishInfoFragment = MyInformationInPublishManagementFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),R.id.my_publish_management_container,publishInfoFragment,fragmentTags[1]);
        }
        if (publishEdaFragment == null) {
            // The user id comes from stored preferences, read as a Long with 0 as the default.
            publishEdaFragment = UserEdaFragment.newInstance((Long)SpUtils.get(this, "USER_ID", 0L));
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),R.id.my_publish_management_container,publishEdaFragment,fragmentTags[2]);
        }
        // Presenters are built again even for reused fragments; the information presenter's
        // constructor registers itself with its fragment.
        new MyLivePresenter(publishLiveFragment, MyDataRepository.getInstance(),this);
        new MyInformationInPublishPresenter(publishInfoFragment, MyDataRepository.getInstance(),this);
        new UserEdaPresenter(publishEdaFragment, MyEdaRepository.getInstance());

        if (savedInstanceState != null){
            currentIndex = savedInstanceState.getInt("KEY_CURRENT_TAG");
        }
        fragments[0]=publishLiveFragment;
        fragments[1]=publishInfoFragment;
        fragments[2]=publishEdaFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        outState.putInt("KEY_CURRENT_TAG", currentIndex);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CURRENT_TAG", currentIndex);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.my_live_rb:
                switchFragment(0);
                break;
            case R.id.my_information_rb:
                MobclickAgent.onEvent(this, "mypage_release_mebroadcast");  //友盟统计事件
                switchFragment(1);
                break;
            case R.id.my_eda_rb:
                MobclickAgent.onEvent(this, "mypage_release_eDA");  //友盟统计事件
                switchFragment(2);
                break;
        }
    }

    private void switchFragment(int index) {
        hideAllFragments();
        // Hiding every fragment in one transaction and then showing the chosen one in a second
        // leaves only that one visible, and currentIndex records it for onSaveInstanceState.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragments[index]);
        transaction.commit();
        currentIndex = index;
    }

    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Skips empty slots and fragments that are already hidden, so the transaction only
            // hides what is showing.
            if (fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
