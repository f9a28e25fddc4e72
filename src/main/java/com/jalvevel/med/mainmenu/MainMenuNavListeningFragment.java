/*
 * Entry page of the listening section. It sends analytics page-start and page-end signals as the
 * page is shown or hidden, and opens the detail screen for a chosen duration. Visibility arrives
 * by two routes: setUserVisibleHint, and a ContainerVisibilityChangeEvent over EventBus when the
 * container is hidden. The flag field records the last signal sent (100 after start, 200 after
 * end, -1 when none), so the event path ends the page only if a start came first.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.MainMenuNavListeningBinding;
import com.jalvevel.med.mainmenu.data.bean.ContainerVisibilityChangeEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 听一听 首页
 */
public class MainMenuNavListeningFragment extends BaseFragment{

    /**
     * Set in onCreate; visibility hints that arrive before creation are ignored.
     */
    public boolean isCreated = false;
    private boolean isLoadOver = false;
    private MainMenuNavListeningBinding mBinding;
    private int flag = -1;

    public static MainMenuNavListeningFragment newInstance() {
        return new MainMenuNavListeningFragment();
    }

    public MainMenuNavListeningFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_main_menu_nav_listening, container, false));
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setFragment(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isCreated) {
            // Becomes true at the first visible hint after creation and is reset in onDestroy.
            if (isVisibleToUser && !isLoadOver)
                isLoadOver = true;

            if (isVisibleToUser) {
                flag = 100;
                MobclickAgent.onPageStart("listen_page");
            } else {
                // A hidden hint sends an end signal only if the page was shown at least once, so
                // an early hidden hint sends nothing.
                if (isLoadOver) {
                    flag = 200;
                    MobclickAgent.onPageEnd("listen_page");
                }
            }
        }
    }

    /**
     * Durations 10, 20, 30 and 100 each log their own event; any other value logs nothing but
     * still opens the detail screen.
     */
    public void openDetailPage(int duration) {
        switch (duration) {
            case 10:
                MobclickAgent.onEvent(mActivity, "listen_ten");
                break;
            case 20:
                MobclickAgent.onEvent(mActivity, "listen_twenty");
                break;
            case 30:
                MobclickAgent.onEvent(mActivity, "listen_thirty");
                break;
            case 100:
                MobclickAgent.onEvent(mActivity, "listen_always");
                break;
        }
        Intent i = new Intent(mActivity, MainMenuNavListeningDetailActivity.class);
        // The detail activity reads this extra with a default of 0.
        i.putExtra("LISTENING_DURATION", duration);
        mActivity.startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the state, so a later hidden hint on this instance sends no end signal.
        isLoadOver = false;
        flag = -1;
    }

    @Subscribe
    public void onEvent(ContainerVisibilityChangeEvent event) {
        if (event.isHidden) {
            if (flag != -1) {
                // Ends the page only when the last signal was a start. For example, a visible hint
                // sets 100, a hidden event sends the end and sets 200, and a second hidden event
                // sends nothing.
                if (flag != 200 && flag == 100) {
                    flag = 200;
                    MobclickAgent.onPageEnd("listen_page");
                }
            }
        }
    }

}
