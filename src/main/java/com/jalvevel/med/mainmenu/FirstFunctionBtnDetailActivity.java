/*
 * Shows a detail screen titled from the launching intent, hosting one fragment wired to a
 * presenter over the shared menu repository, plus a bottom music player bar. On each resume the
 * bar is shown or hidden from the music service's static play status. A single-thread executor
 * then waits for the application to flag the service ready and binds the bar on the UI thread. The
 * bar is unbound on pause, and EventBus events received between onCreate and onDestroy hide or
 * show it.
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
 * 首页 第一行 图标点击进入相应的详情页面
 */

public class FirstFunctionBtnDetailActivity extends BaseActivity {

    private ExecutorService executor;
    private BottomMusicPlayer musicPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_function_btn_detail);
        String functionBtnName = getIntent().getStringExtra("FUNCTION_BTN_NAME");
        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        setBarTitle(functionBtnName);
        setBackBtn();
        // The fragment manager may already hold a restored fragment after recreation, so a new one
        // is added only when none is found, which avoids a duplicate in the container.
        FirstFunctionBtnDetailFragment firstFunctionBtnDetailFragment = (FirstFunctionBtnDetailFragment) getSupportFragmentManager()
                .findFragmentById(R.id.first_function_btn_detail_container);
        if (firstFunctionBtnDetailFragment==null){
            firstFunctionBtnDetailFragment=FirstFunctionBtnDetailFragment.newInstance();
            FragmentUtil.addFragment(getSupportFragmentManager(),firstFunctionBtnDetailFragment,R.id.first_function_btn_detail_container);
        }
        new MainMoreAnchorPresenterImpl(firstFunctionBtnDetailFragment,this,MainMenuRepository3.getInstance());
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the play status values 255 and 259 show the bar; any other value hides it.
        if (MusicService.playStatus == 255 ||
                MusicService.playStatus == 259) {
            musicPlayer.setVisibility(View.VISIBLE);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This poll runs on the executor thread, so the UI is not blocked; with one
                // thread, tasks from later resumes queue behind it.
                while (!JalvevelApplication.musicServiceReady) {
                    //等待服务初始化完成
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The wait can outlast the resume, so binding is skipped if onPause has
                        // already run, which keeps this bind paired with the unbind in onPause.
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
            // Only action 2 hides the bar; other actions leave its visibility unchanged.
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
