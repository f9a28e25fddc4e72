/*
 * Hosts an RDFragment for one recommendation subject and wires it to a RecommendListPresenterImpl.
 * The bar title and subject id come from the launching intent, which
 * RecommendDetailListFragment.showDetailPage fills. A bottom music player surrounds the list.
 * onResume shows or hides it from MusicService.playStatus and queues a job that waits for the
 * music service and then binds the player, onPause unbinds it, and EventBus events change its
 * visibility in between. The executor and the EventBus registration last from onCreate to
 * onDestroy.
 */
package com.jalvevel.med.mainmenu;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.RecommendListRepository;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecommendActivity extends BaseActivity {

    /**
     * Single background thread for the wait-then-bind jobs that onResume queues; shut down in
     * onDestroy.
     */
    private ExecutorService executor;
    private TextView titleView;
    private LinearLayout backLayout;
    private BottomMusicPlayer musicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        titleView = (TextView) findViewById(R.id.tv_bar_title_title);
        backLayout = (LinearLayout) findViewById(R.id.lv_bar_title_back);
        // The activity handles the click itself; onClick finishes when the back area is tapped.
        backLayout.setOnClickListener(this);
        String title = getIntent().getStringExtra("RECOMMEND_ITEM_TITLE");
        titleView.setText(title);
        // A missing extra yields 0L, which is autoboxed into the Long.
        Long subjectId = getIntent().getLongExtra("RECOMMEND_ITEM_SUBJECT_ID", 0L);
        // After a configuration change the FragmentManager has already restored the fragment, so
        // only a first launch creates and adds one. This keeps a single fragment in the container.
        RDFragment recommendFragment = (RDFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_detail_list_container);
        if (null == recommendFragment) {
            recommendFragment = RDFragment.newInstance(subjectId);
            FragmentUtil.addFragment(getSupportFragmentManager(), recommendFragment, R.id.recommend_detail_list_container);
        }
        // A new presenter is built on every onCreate, also for a restored fragment. It gets this
        // activity and the shared repository instance.
        new RecommendListPresenterImpl(recommendFragment, this, RecommendListRepository.getInstance());
        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        executor = Executors.newSingleThreadExecutor();
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the two playStatus values tested here show the player, which also receives the
        // status for its control background; any other value hides it.
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            musicPlayer.setVisibility(View.VISIBLE);
            musicPlayer.setControlBg(MusicService.playStatus);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        // Binding waits on a background thread, polling musicServiceReady every 300 ms. The
        // single-thread executor takes resumes in order; each binds on the main thread if the
        // activity is still resumed.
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
                            RecommendActivity.this.musicPlayer.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unbinds on every pause. A bind job that finishes later checks for RESUMED, so it does
        // not bind a paused activity.
        musicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow drops bind jobs still in the queue; any job already running finds the
        // activity no longer resumed and skips the bind.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if (null != event) {
            // Only eventAction 2 hides the player; other actions leave its visibility as it is.
            if (event.eventAction == 2) {
                musicPlayer.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (null != event) {
            // Any play event makes the player visible, whatever playStatus onResume saw.
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; here only the bar's back area acts.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lv_bar_title_back:
                finish();
                break;
        }
    }
}
