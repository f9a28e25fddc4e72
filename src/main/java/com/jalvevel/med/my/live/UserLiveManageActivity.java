/*
 * Hosts UserLiveManageFragment together with a bottom music-player bar whose visibility follows
 * the music service. onCreate finds or adds the fragment, attaches a MyLivePresenter to it and
 * registers with EventBus. onResume sets the player's visibility from MusicService.playStatus,
 * then a single background thread waits until the application reports the service ready and binds
 * the player on the UI thread. onPause unbinds the player, and onDestroy unregisters from the bus
 * and stops that thread.
 */
package com.jalvevel.med.my.live;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 我的直播管理
 */

public class UserLiveManageActivity extends BaseActivity {

    private BottomMusicPlayer musicPlayer;
    /**
     * A single worker thread for the wait-for-service task, so tasks from repeated resumes queue
     * one after another instead of running in parallel.
     */
    private ExecutorService executor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化页面
        setContentView(R.layout.activity_user_manage_live);
        //设置返回按钮
        setBackBtn();
        setBarTitle("直播管理");
        //实例化fragment并且初始化presenter
        UserLiveManageFragment userLiveManageFragment = (UserLiveManageFragment)
                getSupportFragmentManager()
                .findFragmentById(R.id.my_user_live_container);
        if(userLiveManageFragment==null){
            // Passes 0 as the speaker flag, which the fragment reads from its arguments and binds
            // as the layout position.
            userLiveManageFragment = UserLiveManageFragment.newInstance(0);
            FragmentUtil.addFragmentToActivity(getSupportFragmentManager(), userLiveManageFragment,
                    R.id.my_user_live_container);
        }
        // A new presenter is built on every onCreate, so a fragment restored after recreation also
        // gets one.
        new MyLivePresenter(userLiveManageFragment,
                MyDataRepository.getInstance(),this);

        //设置播放器播放逻辑
        musicPlayer= (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the status codes 255 and 259 show the player, and the same code sets its control
        // background. Every other status hides it.
        if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
            //设置显示
            musicPlayer.setVisibility(View.VISIBLE);
            musicPlayer.setControlBg(MusicService.playStatus);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        //bind music service
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every 300 ms off the main thread until the application marks the music
                // service ready, because the service instance is fetched from the application.
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                // Runs on the main thread, only while the activity is still resumed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Without this check, a pause that comes before the bind runs would be
                        // followed by a bind after onPause has already unbound.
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
        // Unbinds on every pause and onResume binds again, so the player is bound only while the
        // screen is in front.
        musicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow also drops any bind task that is still queued and not yet started.
        executor.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        // Only action code 2 hides the player, and other actions leave it unchanged.
        if (event != null && event.eventAction == 2) {
            musicPlayer.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Every non-null play event shows the player, whatever its content.
        if (event != null) {
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
