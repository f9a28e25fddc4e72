/*
 * Shows the user's own home page with a bottom music player bar. onCreate reuses or adds the
 * fragment, wires a presenter to it, starts a single-thread executor and registers for music
 * events on the event bus; onDestroy undoes the last two. Each resume shows or hides the bar from
 * the service's play status. It then polls in the background until the music service is ready and
 * binds the bar on the UI thread. onPause unbinds it.
 */
package com.jalvevel.med.my.home;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 我的首页
 */
public class SelfHomeActivity extends BaseActivity {
    private BottomMusicPlayer bottomMusicPlayer;
    /**
     * A single worker, so the polling tasks queued by successive resumes run one after another.
     */
    private ExecutorService executor; // 线程服务

    private boolean fromSharePage;  // 是否从分享页进入

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_home);

        fromSharePage = getIntent().getBooleanExtra("FROM_SHARE_PAGE", false);

        SelfHomeFragment fragment = (SelfHomeFragment) getSupportFragmentManager().findFragmentById(R.id.self_home_container);

        if (fragment == null) {
            fragment = SelfHomeFragment.newInstance(fromSharePage);
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.self_home_container);
        }

        bottomMusicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);

        new SelfHomePresenter(fragment, MyRemoteDataSource.getInstance(), this);
    }

    /**
     * 放在onResume中，回到主页重新绑定
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Only these two status values show the bar, and setControlBg receives the same value; any
        // other status hides it.
        if (MusicService.playStatus == 255
                || MusicService.playStatus == 259) {
            // 显示播放界面
            bottomMusicPlayer.setVisibility(View.VISIBLE);
            bottomMusicPlayer.setControlBg(MusicService.playStatus);
        } else {
            // 直接隐藏
            bottomMusicPlayer.setVisibility(View.GONE);
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every 300 ms until the ready flag is set or the thread is interrupted by
                // shutdownNow.
                while (!Thread.currentThread().isInterrupted()) {
                    if (JalvevelApplication.musicServiceReady) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The bind is posted, so the activity may have paused before it
                                // runs; this state check stops a bind that onPause's unbind would
                                // not undo.
                                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                                    bottomMusicPlayer.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                                }
                            }
                        });
                        // Stops after posting one bind, so each resume binds at most once.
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
        bottomMusicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow interrupts a poll still waiting for the service, and the loop condition then
        // ends it.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent musicServiceEvent) {
        // Only action 2 hides the bar; other actions leave it as it is.
        if (musicServiceEvent != null
                && musicServiceEvent.eventAction == 2) {
            bottomMusicPlayer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent musicServicePlayEvent) {
        // Any play event shows the bar again, whatever it carries.
        if (musicServicePlayEvent != null) {
            bottomMusicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
