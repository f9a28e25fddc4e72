/*
 * Hosts the history fragment under a title bar whose right-side text, after confirmation in a
 * bottom popup, clears all history. It also shows a bottom music player bar. onCreate attaches or
 * reuses the fragment and builds the presenter with that fragment as its view. On resume, the
 * player bar's visibility follows MusicService.playStatus, and a single background thread waits
 * for the application's music-service flag before binding the player on the UI thread; onPause
 * unbinds it. EventBus events hide or show the player between the register in onCreate and the
 * unregister in onDestroy.
 */
package com.jalvevel.med.my.footprint;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.BottomMusicPlayer;
import com.jalvevel.med.my.data.MyFootprintRemoteDataSource;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 *
 * 用户浏览历史
 */

public class UserFootprintActivity extends BaseActivity implements BasePopupWindow.ChildViewCallback{

    /**
     * Held as the concrete type because deleteAllFootprints is not part of the contract interface.
     */
    private FootprintPresenterImpl presenter;
    private BasePopupWindow popupWindow;
    private FrameLayout container;
    private BottomMusicPlayer musicPlayer;
    /**
     * A single thread, so the waits queued by repeated resumes run one after another, never in
     * parallel.
     */
    private ExecutorService executor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint);
        container = (FrameLayout) findViewById(R.id.my_user_footprint_container);
        setBarTitle("浏览历史");
        setBackBtn();
        setRightTxt("清空");

        // After a recreation this reuses the fragment the FragmentManager restored and only adds a
        // new one on first creation, so the container never holds two.
        UserFootprintFragment userFootprintFragment = (UserFootprintFragment)getSupportFragmentManager().findFragmentById(R.id.my_user_footprint_container);
        if (userFootprintFragment == null) {
            userFootprintFragment = UserFootprintFragment.newInstance();
            FragmentUtil.addFragment(
                    getSupportFragmentManager(), userFootprintFragment, R.id.my_user_footprint_container);
        }

        // A new presenter is built on every onCreate, and it registers itself with the fragment
        // through setPresenter.
        presenter = new FootprintPresenterImpl(
                userFootprintFragment,
                MyFootprintRemoteDataSource.getInstance());

        musicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        executor = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);

    }

    @Override
    public void onClick(View v){
        super.onClick(v);
        switch (v.getId()){
            case R.id.lv_bar_title_mission_detail_layout:
                // A second tap while the popup is showing is ignored, so at most one confirmation
                // popup is open at a time.
                if (popupWindow != null && popupWindow.isShowing()) {
                    return;
                } else {
                    // This copy is inflated only to measure its height; the popup inflates its own
                    // view from the same layout resource.
                    View view = LayoutInflater.from(this).inflate(R.layout.popup_window_confirm_or_cancel_layout, null);
                    ViewUtils.measureView(view);
                    int height = view.getMeasuredHeight();
                    popupWindow = new BasePopupWindow.Builder(this)
                            .setLayoutRes(R.layout.popup_window_confirm_or_cancel_layout)
                            .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, height)
                            .setDimAmount(0.5f)
                            .setBackgroundRes(R.style.AnimUp)
                            .setChildViewCallback(this)
                            .build();
                    // The popup passes its view back through getChildView, where the buttons get
                    // their listeners.
                    popupWindow.showAtLocation(container, Gravity.BOTTOM,0,0);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirm starts the delete-all and closes the popup at once, without waiting for the result;
     * cancel, or a touch that reaches the root, only closes it.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        TextView confirm = (TextView) view.findViewById(R.id.popup_confirm_tv);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.deleteAllFootprints(UserFootprintActivity.this);
                if (popupWindow!=null)
                    popupWindow.dismiss();
            }
        });
        TextView cancel = (TextView) view.findViewById(R.id.popup_cancel_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupWindow!=null)
                    popupWindow.dismiss();
            }
        });
        // Touches that no child button consumes fall through to the root, which closes the popup
        // and consumes them.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupWindow!=null)
                    popupWindow.dismiss();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only a playStatus of 255 or 259 shows the bar, and the same value sets its control
        // background; any other value hides it.
        if (MusicService.playStatus == 255
                || MusicService.playStatus == 259) {
            musicPlayer.setVisibility(View.VISIBLE);
            musicPlayer.setControlBg(MusicService.playStatus);
        } else {
            musicPlayer.setVisibility(View.GONE);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Polls every 300 ms on the executor thread, off the UI thread, until the
                // application reports the music service ready.
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Binding is skipped if the activity has left the resumed state by the
                        // time the wait ends, because onPause has then already run its unbind.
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
        // Pairs with the bind that onResume schedules.
        musicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate; shutdownNow stops the executor from taking new work.
        EventBus.getDefault().unregister(this);
        executor.shutdownNow();
    }

    //listen service event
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
            // Any play event shows the bar, whatever its contents.
            musicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
