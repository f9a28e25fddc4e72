/*
 * Hosts a RecommendDetailListFragment under a bar title taken from the launching intent. It wires
 * the fragment to a RecommendDetailPresenterImpl backed by the shared repository instance. Music
 * player handling follows RecommendActivity, except that onResume only toggles visibility and does
 * not pass the play status on. A single-thread executor waits for the music service and binds it
 * while the activity is resumed, onPause unbinds it, and EventBus events show or hide the player.
 */
package com.jalvevel.med.mainmenu;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.RecommendDetailRepository;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendListActivity extends BaseActivity {

    private ExecutorService executor;
    /**
     * Bound to the music service after each resume and unbound on each pause.
     */
    private BottomMusicPlayer musicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);
        // A missing extra gives a null title to setBarTitle.
        setBarTitle(getIntent().getStringExtra("FUNCTION_BTN_NAME"));
        setBackBtn();
        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        // Reuses the fragment the FragmentManager restored after recreation; only a first launch
        // adds a new one.
        RecommendDetailListFragment fragment = (RecommendDetailListFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_container);
        if (null == fragment) {
            fragment = RecommendDetailListFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.recommend_container);
        }
        executor = Executors.newSingleThreadExecutor();
        // A new presenter is made on every onCreate, with the fragment and the repository instance
        // but no activity.
        new RecommendDetailPresenterImpl(fragment, RecommendDetailRepository.getInstance());
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same two playStatus values as in RecommendActivity show the player; any other value
        // hides it.
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            musicPlayer.setVisibility(View.VISIBLE);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        // The job polls musicServiceReady every 300 ms on the executor thread, then binds on the
        // main thread only if the activity is still RESUMED. A pause during the wait therefore
        // skips the bind.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            RecommendListActivity.this.musicPlayer.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinds on every pause, matching the bind done after resume.
        musicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow drops bind jobs that have not started yet.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (null != event) {
            // Only eventAction 2 hides the player.
            if (event.eventAction == 2) {
                musicPlayer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (null != event) {
            // Any play event shows the player.
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
