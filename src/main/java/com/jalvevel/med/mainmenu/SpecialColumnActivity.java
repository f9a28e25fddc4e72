/*
 * Hosts the special column fragment under a title from the FUNCTION_BTN_NAME extra, with a bottom
 * music player bar below it. A SpecialColumnPresenter wires the fragment to the second repository
 * singleton and this activity. The bar shows on resume only for playStatus 255 or 259, and then
 * also receives that status through setControlBg. After that, EventBus events show or hide it. On
 * resume, a single background thread polls until the application reports the music service ready,
 * then binds the bar on the UI thread only if the activity is still resumed. onPause unbinds.
 */
package com.jalvevel.med.mainmenu;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository2;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @function: 特约栏目
 */
public class SpecialColumnActivity extends BaseActivity {
    /**
     * Bottom bar looked up after the fragment is set up; onResume, onPause and the event handlers
     * all use it.
     */
    private BottomMusicPlayer mBottomMusicPlayer;
    /**
     * Single-thread executor, so the wait tasks from successive resumes run in order. It is shut
     * down in onDestroy.
     */
    private ExecutorService mExecutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_column);
        String functionBtnName = (String) getIntent().getStringExtra("FUNCTION_BTN_NAME");
        setBarTitle(functionBtnName);
        setBackBtn();
        SpecialColumnFragment specialColumnFragment = (SpecialColumnFragment) getSupportFragmentManager().findFragmentById(R.id.special_column_container);
        if (specialColumnFragment == null) {
            specialColumnFragment = SpecialColumnFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(), specialColumnFragment, R.id.special_column_container);
        }
        // Built on every onCreate, for a new or a restored fragment alike.
        new SpecialColumnPresenter(specialColumnFragment, MainMenuRepository2.getInstance(),this);

        mBottomMusicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        mExecutor = Executors.newSingleThreadExecutor();
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在音乐播放的时候显示播放条
        if(MusicService.playStatus == 255 || MusicService.playStatus == 259){
            mBottomMusicPlayer.setVisibility(View.VISIBLE);
            mBottomMusicPlayer.setControlBg(MusicService.playStatus);
        }else{
            mBottomMusicPlayer.setVisibility(View.GONE);
        }
        // Each resume queues one wait-then-bind task on the executor.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //同步检查服务启动是否完成
                while (!JalvevelApplication.musicServiceReady) {
                    // Polls every 300 ms, blocking only the executor thread.
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // onPause may already have unbound the bar while this task waited, so
                        // binding is done only while the activity is still RESUMED.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            mBottomMusicPlayer.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                        }
                    }
                });

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the binding made on resume.
        mBottomMusicPlayer.unbindMusicService();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Also drops any wait task still queued.
        mExecutor.shutdownNow();
    }


    /**
     * 接收音乐服务的事件, 状态为 2 时隐藏播放条
     *
     * @param eventServiceEnd
     */
    @Subscribe
    public void onEvent(MusicServiceEvent eventServiceEnd) {
        if (eventServiceEnd != null) {
            // An eventAction of 2 hides the bar; other values leave it as it is.
            if (eventServiceEnd.eventAction == 2) {
                mBottomMusicPlayer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 收到播放事件时显示播放条
     *
     * @param musicserviceTask
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent musicserviceTask) {
        // Any non-null play event shows the bar.
        if (musicserviceTask != null) {
            mBottomMusicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
