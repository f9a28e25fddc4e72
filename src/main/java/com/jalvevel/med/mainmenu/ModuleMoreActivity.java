/*
 * Hosts one module's full item list: it reads the module title, component id, type and tag id from
 * the launching intent, reuses or adds the list fragment, and wires it to a presenter. It also
 * keeps a bottom music-player bar in step with the music service. Each resume sets the bar's
 * visibility from the service's play status and binds it to the service on the UI thread once the
 * application reports the service ready. Pause unbinds it. Service events posted on EventBus show
 * or hide the bar while the screen is open.
 */
package com.jalvevel.med.mainmenu;

import android.arch.lifecycle.Lifecycle;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AddSingleLabelEvent;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.utils.FragmentUtil;
import com.jalvevel.med.utils.LogUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModuleMoreActivity extends BaseActivity {

    /**
     * Single worker thread that runs each resume's wait-for-service task, one after another. It is
     * created in onCreate and shut down in onDestroy.
     */
    private ExecutorService executorService;

    /**
     * Tag id from the intent, or 0 when the extra is absent. A value of 0 means no tag, so no
     * add-tag action is offered.
     */
    Long tagId;
    private BottomMusicPlayer bottomMusicPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_more);
        // Missing extras fall back to 0, so a plain launch asks the fragment for component 0 of
        // type 0 with no tag.
        String title = getIntent().getStringExtra("MODULE_TITLE");
        Long deliveredId = getIntent().getLongExtra("MODULE_COMPONENT_ID", 0);
        Integer deliveredType = getIntent().getIntExtra("MODULE_COMPONENT_TYPE", 0);
        tagId = getIntent().getLongExtra("MODULE_TAG_ID", 0);
        bottomMusicPlayer = (BottomMusicPlayer) findViewById(R.id.fl_bottom_container);
        LogUtils.d(TAG, "deliveredId ==>>>tagId = " + tagId+ "===>>>componentId = " + deliveredId+"===>>componentType = "+deliveredType);
        setBackBtn();
        title = TextUtils.isEmpty(title) ? "" : title;
        setBarTitle(title);
        // The right-side add-tag text appears only for a real tag; with tag id 0 it stays hidden,
        // so onRightTxtClicked cannot fire.
        if (tagId != null && !tagId.equals(0L)) {
            setRightTxt("添加标签");
        }
        // After recreation the fragment manager already holds the fragment, so a second copy is
        // not added.
        ModuleMoreFragment mainFocusFragment = (ModuleMoreFragment) getSupportFragmentManager()
                .findFragmentById(R.id.module_more_container);
        if (mainFocusFragment == null) {
            mainFocusFragment = ModuleMoreFragment.newInstance(deliveredId,
                    deliveredType,tagId);
            FragmentUtil.addFragment(getSupportFragmentManager(),
                    mainFocusFragment, R.id.module_more_container);
        }
        // Create the presenter
        new MainMenuModulePresenter(mainFocusFragment, MainMenuRepository3.getInstance(),ModuleMoreActivity.this);
        executorService = Executors.newSingleThreadExecutor();
        EventBus.getDefault().register(this);
    }

    /**
     * Posts the tag id on EventBus. ModuleMoreFragment subscribes to AddSingleLabelEvent and asks
     * its presenter to add the tag.
     */
    @Override
    public void onRightTxtClicked() {
        super.onRightTxtClicked();
        EventBus.getDefault().post(new AddSingleLabelEvent(tagId));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The bar is shown only while the service's static play status is 255 or 259; any other
        // status hides it.
        if(MusicService.playStatus == 255
                || MusicService.playStatus == 259){
            bottomMusicPlayer.setVisibility(View.VISIBLE);
        }else {
            bottomMusicPlayer.setVisibility(View.GONE);
        }
        // A fresh task is queued on every resume. It polls the application's ready flag every 300
        // ms and then hands the bind to the UI thread.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have paused while the task waited. Binding only in the
                        // RESUMED state keeps the bind from running after onPause has already
                        // unbound.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                            bottomMusicPlayer.bindMusicService(JalvevelApplication.getInstance().getMusicPlayerService());
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the bind queued in onResume, so the bar is attached to the service only while
        // the screen is in the foreground.
        bottomMusicPlayer.unbindMusicService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow drops any queued tasks that have not started yet.
        executorService.shutdownNow();
    }

    /**
     * Only action code 2 hides the bar; other actions leave it as it is.
     */
    @Subscribe
    public void onEvent(MusicServiceEvent event) {
        if(event != null&& event.eventAction == 2){
            bottomMusicPlayer.setVisibility(View.GONE);
        }
    }

    /**
     * Any play event reveals the bar, even if it was hidden on resume.
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent playEvent) {
        if (playEvent != null) {
            bottomMusicPlayer.setVisibility(View.VISIBLE);
        }
    }
}
