/*
 * Shows another user's profile page. It reads the target user id and the share-page flag from the
 * launching intent, then reuses the fragment already in the container or adds a new one. Finally
 * it builds a presenter over that fragment, the remote data source and the id.
 */
package com.jalvevel.med.my.home;

import android.os.Bundle;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.utils.FragmentUtil;

/**
 * 他人首页
 */
public class OthersHomeActivity extends BaseActivity {
    /**
     * 是否从分享页进入
     */
    private boolean fromSharePage;
    /**
     * 用户id号
     */
    private Long userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_home);

        // A missing USER_ID extra yields 0, which goes unchanged to both the fragment and the
        // presenter.
        userId = getIntent().getLongExtra("USER_ID", 0L);
        fromSharePage = getIntent().getBooleanExtra("FROM_SHARE_PAGE", false);

        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only when none is found; the presenter is still rebuilt every time.
        OthersHomeFragment fragment = (OthersHomeFragment) getSupportFragmentManager().findFragmentById(R.id.others_home_container);

        if (fragment == null) {
            fragment = OthersHomeFragment.newInstance(userId, fromSharePage);
            FragmentUtil.addFragment(getSupportFragmentManager(),
                    fragment, R.id.others_home_container);
        }

        new SelfHomePagePresenter(fragment, MyRemoteDataSource.getInstance(), userId, this);
    }
}
