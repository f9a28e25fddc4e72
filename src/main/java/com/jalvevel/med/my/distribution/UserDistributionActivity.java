/*
 * Hosts the distribution fragment, pairs it with a new presenter, and manages a bottom music
 * player bar. On resume, the bar's visibility follows the service play status. A background wait
 * then binds the bar to the music service once the application reports the service ready, and
 * pause unbinds it. EventBus events hide or show the bar while the screen is registered, and a
 * title-bar tap opens the rules page.
 */
package com.jalvevel.med.my.distribution;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.my.data.MyDistributionRepository;
import com.jalvevel.med.my.setting.AgreementActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.Subscribe;

public class UserDistributionActivity extends BaseActivity {

    private LinearLayout titleBarLayout;
    private BottomMusicPlayer musicPlayer;
    /**
     * A single thread, so waits queued by repeated resumes run one after another.
     */
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_distribution);
        setBarTitle("我的奖学金");
        setRightTxt("智享规则");
        setBackBtn();
        titleBarLayout = (LinearLayout) findViewById(R.id.lv_bar_title_mission_detail_layout);
        // Taps go to this activity's onClick.
        titleBarLayout.setOnClickListener(this);

        UserDistributionFragment myDistributionFragment =
                (UserDistributionFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.my_user_distribution_container);
        // After recreation the fragment manager restores the fragment, so a new one is added only
        // when none is found; this avoids stacking duplicates. Either way, a fresh presenter is
        // built next, and its constructor hands itself to the fragment.
        if (myDistributionFragment == null) {
            // Create the fragment
            myDistributionFragment = UserDistributionFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),
                    myDistributionFragment, R.id.my_user_distribution_container);
        }
        // Create the presenter
        new DistributionPresenter(myDistributionFragment,MyDistributionRepository.getInstance());
        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        executor = Executors.newSingleThreadExecutor();
        // Needed for the @Subscribe handlers below; undone in onDestroy.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the status codes 255 and 259 show the bar; any other code hides it.
        if (MusicService.playStatus != 255
                && MusicService.playStatus != 259) {
            musicPlayer.setVisibility(View.GONE);
        } else {
            musicPlayer.setVisibility(View.VISIBLE);
        }
        // Polls every 300 ms off the main thread so the UI is not blocked, then hands the binding
        // back to the UI thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Wait until the music service is ready before binding the player
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have paused during the wait. Binding only while resumed
                        // keeps each bind paired with the unbind in onPause.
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
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        // Stops the executor and interrupts its worker; queued waits that have not started are
        // dropped.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent musicServiceEvent) {
        if (musicServiceEvent != null) {
            // Only action 2 hides the bar; other actions leave it as it is.
            if (musicServiceEvent.eventAction == 2) {
                musicPlayer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent musicServicePlayEvent) {
        if (musicServicePlayEvent != null) {
            // Any play event shows the bar.
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.lv_bar_title_mission_detail_layout) {
            Intent intent = new Intent(this, AgreementActivity.class);
            intent.putExtra("RULE_ORIGIN", "智享规则");
            startActivity(intent);
        }
    }
}
