/*
 * Shows a list screen titled from the launching intent's module title, with a null title turned
 * into an empty one, and hosts one fragment wired to a presenter over the shared menu repository.
 * A bottom music player bar has its visibility set from the static play status on resume. A
 * background task waits for the service-ready flag and then binds the bar on the UI thread, and
 * the bar is unbound on pause. EventBus events show or hide the bar until onDestroy unregisters
 * and shuts the executor down.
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
import com.jalvevel.med.utils.StringHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FocusMoreActivity extends BaseActivity {

    private BottomMusicPlayer musicPlayer;
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foucs_more);
        String moduleTitle = getIntent().getStringExtra("MODULE_TITLE");
        setBarTitle(StringHelper.nullToEmpty(moduleTitle));
        setBackBtn();
        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        MainMenuNavFocusFragment fragment = (MainMenuNavFocusFragment) getSupportFragmentManager().findFragmentById(R.id.focus_more_container);
        // A fragment restored by the fragment manager is reused; a new one is added only when the
        // container has none.
        if (fragment == null) {
            fragment = MainMenuNavFocusFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.focus_more_container);
        }
        new NavFocusPresenterImpl(fragment, MainMenuRepository3.getInstance(), this);
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar is visible only for play status 255 or 259 and is hidden for every other value.
        if (MusicService.playStatus == 255 ||
                MusicService.playStatus == 259) {
            musicPlayer.setVisibility(View.VISIBLE);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                while (!JalvevelApplication.musicServiceReady) {
                    //等待服务初始化完成
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The lifecycle check stops a late bind after onPause, since the 300 ms
                        // polling may finish after the activity has left the resumed state.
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
            // Only action 2 hides the bar; other actions leave it as it is.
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
