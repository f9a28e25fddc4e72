/*
 * Hosts the anchor list fragment under a title taken from the intent, with a bottom music player
 * bar. onCreate reuses or adds the fragment and builds a MainMorePopPresenterImpl around it
 * without keeping a reference. The bar is shown or hidden from MusicService.playStatus on each
 * resume and from EventBus events; it is bound to the music service on resume once a worker thread
 * sees the service flagged ready, and unbound on pause.
 */
package com.jalvevel.med.mainmenu;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMorePopAnchorActivity extends BaseActivity {

    private BottomMusicPlayer bottomMusicPlayer;
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_more_pop_anchor);
        // The title is null when the intent has no such extra.
        String title = getIntent().getStringExtra("FUNCTION_BTN_NAME");
        setBarTitle(title);
        setBackBtn();

        bottomMusicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);


        // After recreation the fragment manager has already restored the fragment, so it is reused
        // rather than added a second time.
        MainMorePopAnchorFragment anchorFragment = (MainMorePopAnchorFragment) getSupportFragmentManager().findFragmentById(R.id.main_more_anchor_container);
        if (anchorFragment == null) {
            anchorFragment = MainMorePopAnchorFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), anchorFragment, R.id.main_more_anchor_container);
        }
        // A presenter is built on every onCreate, including when the fragment is reused; it is not
        // kept in a field here.
        new MainMorePopPresenterImpl(anchorFragment, MainMorePopAnchorActivity.this, MainMenuRepository3.getInstance());

        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: playStatus 255 or 259 shows the bar; any other value, say 0, hides it.
        if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
            bottomMusicPlayer.setVisibility(View.GONE);
        } else {
            bottomMusicPlayer.setVisibility(View.VISIBLE);
        }
        // Waits off the main thread, polling every 300 ms until the service is flagged ready.
        // bindMusicService then runs on the main thread, only while the activity is still resumed.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 等待音乐服务就绪
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skipping the bind once paused keeps it from landing after onPause's
                        // unbind, which would leave a binding with no matching unbind.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            bottomMusicPlayer.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bind scheduled in onResume.
        bottomMusicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow keeps any queued wait-and-bind task from starting after the activity is
        // gone.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (event != null) {
            // Only eventAction 2 hides the bar; every other action leaves it as it is.
            if (event.eventAction == 2) {
                bottomMusicPlayer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Any play event shows the bar, whatever its origin.
        if (event != null)
            bottomMusicPlayer.setVisibility(View.VISIBLE);
    }


}
