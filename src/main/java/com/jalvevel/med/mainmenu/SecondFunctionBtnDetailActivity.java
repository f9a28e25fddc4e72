/*
 * Hosts a list fragment under a title taken from the FUNCTION_BTN_NAME extra, with a bottom music
 * player bar below it. Two things decide whether the bar shows: MusicService.playStatus, checked
 * on each resume, and the EventBus play and service events that arrive while the activity is
 * registered. Binding the bar to the player service is split across threads. On resume, a single
 * background thread polls until the application reports the service ready, then binds on the UI
 * thread only if the activity is still resumed. onPause unbinds. The EventBus registration made in
 * onCreate is paired with the unregister in onDestroy.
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

/**
 * @function:  二级功能入口界面
 */
public class SecondFunctionBtnDetailActivity extends BaseActivity {

    /**
     * Single-thread executor created in onCreate and shut down in onDestroy. Because it has only
     * one thread, the wait-then-bind tasks queued by successive resumes run one after another,
     * never side by side.
     */
    private ExecutorService mExecutor;
    /**
     * Bottom bar from the layout; its visibility and its service binding are both managed here.
     */
    private BottomMusicPlayer mBottomMusicPlayer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_function_btn_detail);
        String functionBtnName = (String) getIntent().getStringExtra("FUNCTION_BTN_NAME");
        mBottomMusicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        setBarTitle(functionBtnName);
        setBackBtn();
        SecondFunctionBtnDetailFragment mSecondFunctionBtnDetailFragment = (SecondFunctionBtnDetailFragment) getSupportFragmentManager().findFragmentById(R.id.second_function_btn_detail_container);
        if (mSecondFunctionBtnDetailFragment == null) {
            // The fragment is created with two empty strings as its arguments.
            mSecondFunctionBtnDetailFragment = SecondFunctionBtnDetailFragment.newInstance("", "");
            FragmentUtil.addFragment(getSupportFragmentManager(), mSecondFunctionBtnDetailFragment, R.id.second_function_btn_detail_container);
        }
        // Gives the presenter the fragment, this activity and the repository singleton. It is
        // built on every onCreate, for a new or a restored fragment alike.
        new FeaturedBroadcastPresenter(mSecondFunctionBtnDetailFragment, this, MainMenuRepository3.getInstance());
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
        }else{
            mBottomMusicPlayer.setVisibility(View.GONE);
        }
        // Each resume queues one task that waits for the service and then binds the bar on the UI
        // thread.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                //同步检查服务启动是否完成
                while (!JalvevelApplication.musicServiceReady) {
                    // Polls the readiness flag every 300 ms; this blocks the executor thread until
                    // the flag turns true.
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The wait can outlast the resume. If onPause has already run and unbound
                        // the bar, binding now would leave it bound while paused, so the bind
                        // happens only when the activity is still at least RESUMED.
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
        // Undoes the bind made by the task queued in onResume.
        mBottomMusicPlayer.unbindMusicService();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // shutdownNow also drops any wait task still queued.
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
        // Any non-null play event shows the bar, whatever its contents.
        if (musicserviceTask != null) {
            mBottomMusicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
