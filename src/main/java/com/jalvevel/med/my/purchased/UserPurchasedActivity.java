/*
 * Hosts the purchased-content fragment, attaches a new presenter to it, and manages the bottom
 * music player. The player's visibility follows MusicService.playStatus on resume and the music
 * service events the activity receives through EventBus. Binding the player to the music service
 * waits on a background thread until the application reports the service ready. It then runs on
 * the UI thread only if the activity is still resumed, and onPause unbinds it.
 */
package com.jalvevel.med.my.purchased;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.my.data.PurchasedRepository;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Displays the user's purchased content together with the bottom music player
 */
public class UserPurchasedActivity extends BaseActivity {

    private BottomMusicPlayer musicPlayer;
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_purchased);

        setBarTitle("已购内容");
        setBackBtn();

        UserPurchasedFragment userPurchasedFragment = (UserPurchasedFragment) getSupportFragmentManager()
                .findFragmentById(R.id.my_user_purchased_container);
        // After recreation the fragment manager already holds the fragment, so a new one is added
        // only on first creation.
        if (userPurchasedFragment == null) {
            userPurchasedFragment = UserPurchasedFragment.newInstance();

            FragmentUtil.addFragment(getSupportFragmentManager(), userPurchasedFragment,
                    R.id.my_user_purchased_container);
        }

        // A new presenter is built every time. Its constructor calls setPresenter on the fragment,
        // so a reused fragment also gets the fresh presenter.
        new PurchasedPresenterImpl(userPurchasedFragment, PurchasedRepository.getInstance(), this);

        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        // One thread runs the waiting tasks queued by onResume, one after another.
        executor = Executors.newSingleThreadExecutor();
        // Registered here and unregistered in onDestroy, so events also reach the activity while
        // it is paused.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only these two status values show the player, with its control drawn for that status;
        // any other value hides it.
        if(MusicService.playStatus == 255
                || MusicService.playStatus == 259){
            musicPlayer.setVisibility(View.VISIBLE);
            musicPlayer.setControlBg(MusicService.playStatus);
        }else{
            musicPlayer.setVisibility(View.GONE);
        }

        // Waits in the background until the music service is ready before binding the player
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every 300 ms until the service flag is set.
                while (!JalvevelApplication.musicServiceReady){
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have paused while waiting. Binding then would leave the
                        // player bound after onPause has already unbound it.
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
        // Stops queued tasks from starting and interrupts the running one.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        // Only eventAction 2 hides the player; other actions are ignored here.
        if (event != null && event.eventAction == 2) {
            musicPlayer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Any non-null play event shows the player, whatever its contents.
        if (event != null) {
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }

}
