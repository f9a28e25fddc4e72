/*
 * Runs the global search screen, where one container holds a search-history fragment and a
 * search-result fragment, each with its own MainSearchPresenter, and only one is visible at a
 * time. Submitting the search box posts a MainSearchContentEvent. This activity's own subscriber
 * then hides the keyboard, puts the content into the box and switches to the result fragment.
 * Clearing the box switches back to history. EventBus registration in onCreate is undone in
 * onDestroy.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityMainSearchGlobalBinding;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.MainSearchContentEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *  业务名称：搜索 全局 Activity
 *
 *  0、历史搜索界面与搜索结果界面两个 fragment。
 *  1、通过 EventBus 接收搜索内容并切换 fragment。
 */

public class MainSearchGlobalActivity extends BaseActivity {

    private ActivityMainSearchGlobalBinding binding;

    private Fragment[] fragments = new Fragment[2];
    /**
     * The tags are "frag_0" and "frag_1", built from the index so that fragments[i] and
     * fragmentTags[i] refer to the same fragment.
     */
    private String[] fragmentTags = new String[2];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_search_global);

        initFragments();

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化 所有的 fragment
     */
    private void initFragments() {
        // 初始化fragment tag
        for (int i = 0; i < fragmentTags.length; i++) {
            fragmentTags[i] = "frag_" + i;
        }

        // 获取缓存的fragment
        MainSearchGlobalHistoryFragment historyFragment = (MainSearchGlobalHistoryFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[0]);
        // After recreation the manager already holds fragments under these tags. So lookups come
        // first, and a new instance is added only for a missing tag, avoiding duplicates in
        // search_container.
        MainSearchGlobalFragment globalFragment = (MainSearchGlobalFragment) getSupportFragmentManager()
                .findFragmentByTag(fragmentTags[1]);

        // 不存在则新建。
        if (historyFragment == null) {
            historyFragment = MainSearchGlobalHistoryFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.search_container,
                    historyFragment, fragmentTags[0]);
        }

        // 不存在则新建。
        if (globalFragment == null) {
            globalFragment = MainSearchGlobalFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.search_container,
                    globalFragment, fragmentTags[1]);
        }

        fragments[0] = historyFragment;
        fragments[1] = globalFragment;

        // Each fragment gets its own presenter, both sharing the repository singleton and this
        // activity, and neither presenter is kept in a field.
        new MainSearchPresenter(MainMenuRepository3.getInstance(), this, historyFragment);

        new MainSearchPresenter(MainMenuRepository3.getInstance(), this, globalFragment);

        // 先显示 历史搜索页面。
        showFragment(0);
    }

    /**
     * 隐藏所有的 fragment
     */
    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Fragments already hidden or not yet assigned are skipped, and the transaction is
            // committed even when it holds no operations.
            if (fragments[i] != null && !fragments[i].isHidden()) {
                ft.hide(fragments[i]);
            }
        }
        ft.commit();
    }

    /**
     * 显示fragment
     */
    private void showFragment(int position) {
        // Hide and show are two separate commits applied in that order: every fragment is hidden
        // first, then only fragments[position] is shown. position must be 0 or 1.
        hideAllFragments();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.show(fragments[position]);
        ft.commit();
    }

    @Override
    protected void onResume() {
        super.onResume();


        // 搜索框清空时显示历史搜索页面
        binding.searchPageSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an empty box triggers a switch here. Typing text does not show results by
                // itself; that waits for a submit action.
                if (s.length() == 0) {
                    showFragment(0);
                }
            }
        });

        // 键盘确认或回车时发送搜索内容
        binding.searchPageSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event is null when the action comes from the IME, so the Enter-key branch checks
                // it first. Only ACTION_DOWN counts, so one key press posts one event, not two.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    // With EventBus's default posting mode, onEvent below runs on this same thread
                    // before post returns.
                    EventBus.getDefault().post(new MainSearchContentEvent(binding.searchPageSearchEt.getText().toString()));
                    // Returning true consumes the action, so the default editor behaviour does not
                    // also run.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消EventBus注册
        EventBus.getDefault().unregister(this);
    }

    /**
     * 收到搜索内容后显示搜索结果界面
     */
    @Subscribe
    public void onEvent(MainSearchContentEvent event) {
        if (event == null) {
            return;
        }

        // 隐藏键盘
        KeyboardUtils.hideKeyboard(binding.searchPageSearchEt);

        // The box is set to whatever content the event carries, so it matches the search being
        // shown.
        binding.searchPageSearchEt.setText(event.content);

        // 显示联网 搜索界面。
        showFragment(1);
    }

    public void openPreviousPage(View view) {
        finish();
    }
}
