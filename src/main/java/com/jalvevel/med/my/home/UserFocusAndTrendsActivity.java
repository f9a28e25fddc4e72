/*
 * Hosts two tabs in one container, a followee list for the user id from the intent and a trends
 * list, and switches between them when a RadioGroup button is checked by hiding every tab and then
 * showing the chosen one. Each fragment is looked up by tag first, so an instance restored after
 * re-creation is reused and not added a second time, and a presenter is built for each one. The
 * selected tab index is saved in onSaveInstanceState and read back in initFragments before the
 * first selectTab call.
 */
package com.jalvevel.med.my.home;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.UserFocusAndTrendsBinding;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 用户关注列表和文章界面
 * 用于展示用户关注列表的切换
 */
public class UserFocusAndTrendsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private UserFocusAndTrendsBinding binding;
    /**
     * Indexed by tab: 0 holds the followee list and 1 the trends list, and fragmentTags uses the
     * same indices.
     */
    Fragment[] fragments;
    String[] fragmentTags;
    private int currentTab;
    Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_focus_and_trends);
        currentTab = 0;
        fragments = new Fragment[2];
        fragmentTags = new String[2];
        // If the extra is missing, the user id is 0.
        userId = getIntent().getLongExtra("USER_ID", 0L);//获取用户ID
        // The order matters, because fragments must be filled in before selectTab indexes into the
        // array.
        initFragments(savedInstanceState);
        initListeners();
        selectTab(currentTab);
    }

    private void initFragments(Bundle savedInstanceState) {
        //先设置tag
        for (int i = 0; i < fragmentTags.length; i++) {
            // The tags are fragment_0 and fragment_1; they must stay the same across re-creation
            // for the lookups below to find the restored fragments.
            fragmentTags[i] = "fragment_" + i;
        }
        UserFocusListFragment userFocusListFragment = (UserFocusListFragment)
                getSupportFragmentManager().findFragmentByTag(fragmentTags[0]);
        UserTrendsListFragment userTrendsListFragment = (UserTrendsListFragment)
                getSupportFragmentManager().findFragmentByTag(fragmentTags[1]);
        if (userFocusListFragment == null) {
            userFocusListFragment = UserFocusListFragment.newInstance(userId);
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),
                    R.id.user_focus_and_trends_container, userFocusListFragment, fragmentTags[0]);
        }
        if (userTrendsListFragment == null) {
            userTrendsListFragment = UserTrendsListFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(),
                    R.id.user_focus_and_trends_container, userTrendsListFragment, fragmentTags[1]);
        }
        //设置presenter
        new FolloweeListPresenter(userFocusListFragment, MyRemoteDataSource.getInstance());
        new TrendsPresenter(userTrendsListFragment, this, MyRemoteDataSource.getInstance());
        if (savedInstanceState != null) {//用于横竖切换保留
            // Replaces the default of 0 with the tab that was showing before re-creation.
            currentTab = savedInstanceState.getInt("KEY_CURRENT_TAG");
        }
        fragments[0] = userFocusListFragment;
        fragments[1] = userTrendsListFragment;
    }

    private void initListeners() {
        binding.radioGroup.setOnCheckedChangeListener(this);//RadioGroup切换的回调
        binding.backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //切换显示的tab
    private void selectTab(int tabPosition) {
        // Hides every tab in one committed transaction and then shows the chosen one in a second,
        // leaving only that tab visible; tabPosition must be 0 or 1.
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.show(fragments[tabPosition]);
        transaction.commit();
        currentTab = tabPosition;
    }

    //用于保存状态更改时界面
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_CURRENT_TAG", currentTab);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Checked ids map to tab indices, and any other id leaves the current tab as it is.
        switch (checkedId) {//切换界面
            case R.id.user_focus_rb:
                selectTab(0);
                break;
            case R.id.user_trends_rb:
                selectTab(1);
                break;
        }


    }

    private void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Only fragments that are non-null and visible get hidden; for example, if tab 0 is
            // showing, only it goes into the transaction.
            if (fragments[i] != null && !fragments[i].isHidden()) {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commit();
    }
}
