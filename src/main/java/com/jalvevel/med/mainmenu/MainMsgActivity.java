/*
 * Runs the message screen, where a notification list (index 0) and a chat conversation list (index
 * 1) share one container and a radio group switches between them, with a music player bar at the
 * bottom. onCreate builds both fragments and shows index 0. It also creates a single-thread
 * executor and registers with EventBus, and onDestroy undoes both. Each onResume sets the player
 * bar's visibility from MusicService.playStatus and queues a poll that binds the bar to the music
 * service once the application flag reports it ready. onPause unbinds it, and music service events
 * hide or show the bar afterwards.
 */
package com.jalvevel.med.mainmenu;

import android.arch.lifecycle.Lifecycle;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import cn.leancloud.chatkit.activity.LCIMConversationListFragment;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.binding.ActivityMainMsgBinding;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 0、消息列表页面。
 *
 * 1、注册 eventBus
 * 2、实现 2个 fragment
 */

public class MainMsgActivity extends BaseActivity {

    private ActivityMainMsgBinding binding;

    private LCIMConversationListFragment conversationListFragment;
    private MainNotificationFragment notificationFragment;
    private Fragment[] fragments = new Fragment[2];
    private BottomMusicPlayer bottomMusicPlayer;

    // 检查播放服务状态
    private ExecutorService executor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main_msg);
        setBackBtn();
        setBarTitle("消息");

        initFragments(savedInstanceState);
        showFragment(0);

        bottomMusicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);

        // A single thread makes the readiness checks queued by successive onResume calls run one
        // after another, never in parallel.
        executor = Executors.newSingleThreadExecutor();

        // 注册EventBus
        EventBus.getDefault().register(this);
    }

    /**
     * 显示fragment
     */
    private void showFragment(int position) {
        // Only positions 0 and 1 are valid. A 0 hides slot 1 and any other value hides slot 0,
        // then fragments[position] is shown, so 2 throws ArrayIndexOutOfBoundsException. Hide and
        // show share one transaction, so the swap is committed together.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        //0 为 通知界面 1 为 聊天界面
        if (position == 0)
            ft.hide(fragments[1]);
        else
            ft.hide(fragments[0]);

        ft.show(fragments[position]);
        ft.commit();
    }


    /**
     * 初始化 fragment
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {

        conversationListFragment = (LCIMConversationListFragment)
                getSupportFragmentManager().findFragmentByTag("conversationListFragment");
        notificationFragment = (MainNotificationFragment) getSupportFragmentManager().findFragmentByTag("notificationFragment");

        // On a fresh start both fragments are created and added under the tags looked up above.
        // After recreation the instances found by tag are kept, which avoids adding duplicates to
        // the container.
        if (savedInstanceState == null) {
            conversationListFragment = new LCIMConversationListFragment();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.main_msg_container,
                    conversationListFragment, "conversationListFragment");

            notificationFragment = MainNotificationFragment.newInstance();
            FragmentUtil.addFragmentWithTag(getSupportFragmentManager(), R.id.main_msg_container,
                    notificationFragment, "notificationFragment");
        }

        fragments[0] = notificationFragment;//通知界面
        fragments[1] = conversationListFragment;//聊天界面

        // The presenter is given notificationFragment and the repository singleton, and this
        // activity keeps no reference to it.
        new MainNoticePresenter(notificationFragment, MainMenuRepository3.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than the notification button, including -1 when the group
                // is cleared, selects the chat list.
                if (checkedId == R.id.main_msg_notify_rb) {
                    showFragment(0);
                } else {
                    showFragment(1);
                }
            }
        });

        // 状态不是 255 或 259 时隐藏底部播放器
        if (MusicService.playStatus != 255 &&
                MusicService.playStatus != 259) {
            bottomMusicPlayer.setVisibility(View.GONE);
        } else {
            bottomMusicPlayer.setVisibility(View.VISIBLE);
        }

        // Checks the readiness flag every 300 ms and binds the player once the service is ready.
        // The bind call runs on the main thread, and only while the activity is still resumed.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (JalvevelApplication.musicServiceReady) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                    MainMsgActivity.this.bottomMusicPlayer.bindMusicService(
                                            JalvevelApplication.getInstance().getMusicPlayerService());
                                }
                            }
                        });
                        break;
                    }
                    SystemClock.sleep(300);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the bind queued in onResume. A bind still waiting when this runs finds the
        // state below RESUMED and is skipped, so the player stays unbound while paused.
        bottomMusicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 取消EventBus注册
        EventBus.getDefault().unregister(this);
        // shutdownNow stops new tasks from being accepted and drops any readiness checks still
        // waiting in the queue.
        executor.shutdownNow();
    }

    /**
     * 处理播放服务事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (event == null) {
            return;
        }

        // Only eventAction 2 changes the view here, and every other action leaves the player's
        // visibility as it is.
        if (event.eventAction == 2) {
            bottomMusicPlayer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Any non-null play event shows the player, undoing a hide made in onResume or by the
        // handler above.
        if (event != null) {
            bottomMusicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
