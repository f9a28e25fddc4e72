/*
 * Hosts the list for one classification tag and keeps a bottom music player bar in step with the
 * shared music service. onCreate reads the title and tag id from the launching intent, reuses or
 * adds the list fragment, and builds its presenter. onResume sets the bar's visibility from
 * MusicService.playStatus, then waits on a one-thread executor for the service to be ready before
 * binding the bar; onPause unbinds it. EventBus events hide or show the bar while the screen
 * lives, and onDestroy unregisters and shuts the executor down.
 */
package com.jalvevel.med.information;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InformationSingleClassificationListActivity extends BaseActivity {

    private BottomMusicPlayer musicPlayer;

    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_single_classification_list);
        String classification = getIntent().getStringExtra("INFORMATION_CLASSIFICATION_TITLE");
        // A missing tag id extra becomes 0, so the fragment always receives a non-null Long.
        Long tagId = getIntent().getLongExtra("INFORMATION_TAG_ID",0);
        setBarTitle(classification);
        setBackBtn();
        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        InformationSingleClassificationListFragment fragment = (InformationSingleClassificationListFragment)
                getSupportFragmentManager().findFragmentById(R.id.information_single_classification_list_container);
        // findFragmentById returns a fragment the manager restored after recreation, so only a
        // first launch creates and adds one; the presenter is built on every onCreate, whichever
        // fragment instance is in the container.
        if (fragment == null) { fragment = InformationSingleClassificationListFragment.newInstance(classification,tagId); FragmentUtil.addFragment(getSupportFragmentManager(),fragment,R.id.information_single_classification_list_container); } new SingleClassificationPresenter(fragment, InformationRepository.getInstance(),this);
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
        }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar shows only for playStatus 255 or 259; every other value hides it.
        if(MusicService.playStatus == 255 || MusicService.playStatus == 259){
            musicPlayer.setVisibility(View.VISIBLE);
        }else{
            musicPlayer.setVisibility(View.GONE);
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every 300 ms on the executor thread instead of blocking the UI thread
                // while the service comes up.
                while (!JalvevelApplication.musicServiceReady){ SystemClock.sleep(300); }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The wait can outlast the resumed state; binding only while still RESUMED
                        // keeps a bind from landing after onPause has already unbound.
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
        // Pairs with the bind made from onResume.
        musicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent musicServiceEvent){
        // Only eventAction 2 hides the bar; other actions leave it as it is.
        if (musicServiceEvent != null && musicServiceEvent.eventAction == 2){
            musicPlayer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent musicServicePlayEvent){
        // Any non-null play event shows the bar, whatever its source.
        if (musicServicePlayEvent!= null){
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
