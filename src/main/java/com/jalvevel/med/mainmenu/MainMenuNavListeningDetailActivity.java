/*
 * Hosts the listening-detail screen. It reads the chosen listening duration from the launching
 * intent, adds the detail fragment only once, and connects that fragment to a presenter built over
 * the shared repository. It also manages a bottom player bar. On each resume the bar's visibility
 * follows the service's static play status, and after that it follows music-service events from
 * EventBus. A background thread waits until the application flags the music service ready before
 * binding the bar. Every pause unbinds the bar, so each resume binds it again.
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

public class MainMenuNavListeningDetailActivity extends BaseActivity {

    private ExecutorService executor;
    private BottomMusicPlayer musicPlayerBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_menu_nav_listening_detail);
        setBackBtn();
        setTitleBgColor(R.color.yz_common_bg_color_f5,false);
        musicPlayerBar = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        // Defaults to 0 when the extra is absent, and this same value becomes the fragment's
        // argument.
        int listeningDuration = getIntent().getIntExtra("LISTENING_DURATION",0);
        // After a configuration change the fragment manager restores the previous fragment, so
        // this lookup prevents adding a second copy; the presenter below is still built anew each
        // time.
        MainMenuNavListeningDetailFragment mainMenuNavListeningDetailFragment = (MainMenuNavListeningDetailFragment) getSupportFragmentManager().findFragmentById(R.id.main_menu_nav_listening_detail_container);
        if(mainMenuNavListeningDetailFragment == null){
            mainMenuNavListeningDetailFragment = MainMenuNavListeningDetailFragment.newInstance(listeningDuration);
            FragmentUtil.addFragment(getSupportFragmentManager(),mainMenuNavListeningDetailFragment,R.id.main_menu_nav_listening_detail_container);
        }
        // The presenter is not kept in a field here.
        new ListeningPresenter(mainMenuNavListeningDetailFragment, MainMenuRepository3.getInstance(),this);

        // Single-threaded, so wait loops queued by repeated resumes run one after another rather
        // than in parallel.
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only status values 255 and 259 show the bar; any other value hides it until a play event
        // arrives.
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            musicPlayerBar.setVisibility(View.VISIBLE);
        } else {
            musicPlayerBar.setVisibility(View.GONE);
        }
        // The polling loop runs off the main thread so the UI is not blocked while it checks every
        // 300 ms.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                //等待音乐播放服务连接完成
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                // Bound on the UI thread, and only while the activity is still resumed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            musicPlayerBar.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause and pairs with the bind queued in onResume.
        musicPlayerBar.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops any bind task still queued; a task already running is interrupted.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        // Only eventAction 2 hides the bar; other actions leave it as it is.
        if (event != null && event.eventAction == 2) {
            musicPlayerBar.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Any play event shows the bar, whatever its source.
        if (event != null) {
            musicPlayerBar.setVisibility(View.VISIBLE);
        }
    }
}
