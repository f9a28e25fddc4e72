/*
 * Runs the hot recommendation screen. On creation it reuses or adds the list fragment in its
 * container, wires a presenter to it with the shared hot repository, and sets up a bottom music
 * player. On resume the player's visibility follows the music service's static play status, and
 * later EventBus events change it. Binding the player happens on one background thread that polls
 * until the application reports the music service ready, then binds on the UI thread. onPause
 * unbinds, and onDestroy undoes the EventBus registration and executor made in onCreate.
 */
package com.jalvevel.med.eda.recommend;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.eda.data.HotRepository;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：热门推荐页面。
 */

public class EDARecommendActivity extends BaseActivity {

    private BottomMusicPlayer musicPlayer;
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eda_recommend);
        setBackBtn();
        setBarTitle("热门推荐");
        // The fragment manager restores an existing fragment after recreation, so looking it up
        // first avoids adding a second copy to the same container.
        EDARecommendFragment fragment = (EDARecommendFragment) getSupportFragmentManager()
                .findFragmentById(R.id.eda_recommend_container);
        if (fragment == null) {
            fragment = EDARecommendFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),
                    fragment, R.id.eda_recommend_container);
        }
        // The presenter is not stored here; its constructor calls fragment.setPresenter, so the
        // fragment holds the reference. This must happen in onCreate because the fragment uses
        // mPresenter in onActivityCreated.
        new EDARecommendPresenter(fragment, HotRepository.getInstance());
        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        // With a single thread, the bind tasks queued by repeated onResume calls run one at a time
        // in order.
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player stays visible only for these two play status values; any other status hides
        // it until a later event shows it.
        if (MusicService.playStatus == 255
                || MusicService.playStatus == 259) {
            musicPlayer.setVisibility(View.VISIBLE);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        // Waiting runs off the UI thread so that polling for service readiness never blocks the
        // screen.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 等待音乐服务就绪后再绑定底部播放器
                while(!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the screen was paused before the service became ready, onPause has
                        // already unbound; this check keeps the player from being bound while the
                        // activity is not resumed.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            musicPlayer.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bind queued in onResume, so the player is bound only while the activity
        // is in the foreground.
        musicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the executor and drops any bind task that has not started yet.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        // Only event action 2 hides the player; other service events leave its visibility
        // unchanged.
        if (event != null && event.eventAction == 2) {
            musicPlayer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Any non-null play event shows the player, whatever its content.
        if (event != null) {
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
