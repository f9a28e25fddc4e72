/*
 * Hosts the collection list fragment and a bottom music player bar. Creation reuses or adds the
 * fragment, builds its presenter, and registers for EventBus music events. Each resume shows or
 * hides the bar from the service play status. A background thread then waits for the application
 * to report the music service ready, and the bar is bound on the UI thread. Pausing unbinds the
 * bar, and destroying unregisters the events and shuts down the executor.
 */
package com.jalvevel.med.my.collection;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.my.data.MyCollectionRepository;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * UserCollectionActivity 我的收藏
 *
 */

public class UserCollectionActivity extends BaseActivity {

    private BottomMusicPlayer musicPlayer;
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_collection);

        setBarTitle("我的收藏");
        setBackBtn();

        // A fragment already in the container, as after recreation, is reused so a second copy is
        // not added; either way a new presenter is attached below.
        UserCollectionFragment fragment = (UserCollectionFragment) getSupportFragmentManager().findFragmentById(R.id.my_user_collection_container);
        if (fragment == null) {
            fragment = UserCollectionFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.my_user_collection_container);
        }
        new MyCollectionPresenter(fragment, MyCollectionRepository.getInstance());

        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);

        // One thread runs the wait-for-service tasks queued by successive resumes one after
        // another.
        executor = Executors.newSingleThreadExecutor();

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only these two status codes show the bar, and the same code goes to setControlBg; any
        // other code hides it.
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            musicPlayer.setVisibility(View.VISIBLE);
            musicPlayer.setControlBg(MusicService.playStatus);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 等待音乐播放服务绑定
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The wait can outlast the resume; binding only while still resumed keeps
                        // the bar from being bound after onPause has already unbound it.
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
        // Pairs with the bind in onResume, so the bar is detached from the service whenever the
        // screen is not in front.
        musicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (event != null) {
            // Only action 2 hides the bar; a play event below shows it again.
            if (event.eventAction == 2) {
                musicPlayer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (event != null) {
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
