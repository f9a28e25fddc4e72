/*
 * Shows the audio items for the chosen listening duration and keeps each row's play state in step
 * with the music service. The presenter feeds showData, which fills the adapter, animates the
 * list, and schedules playback of the first item three seconds later. Playback commands go to the
 * service through showPlayBarPage. Play, pause and stop events from EventBus are filtered to one
 * audio source and handed back to the presenter on the UI thread to update the row markers.
 * setPresenter must be called before onViewCreated, because initView and initData both use the
 * presenter.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.MainMenuNavListeningDetailBinding;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 听一听详情
 */
public class MainMenuNavListeningDetailFragment extends BaseFragment implements MusicPlayContract.MusicPlayView {

    /**
     * Bundle key under which newInstance stores the duration.
     */
    private static final String ARG_LISTENING_DURATION = "ARG_LISTENING_DURATION";
    private MainMenuNavListeningDetailBinding mBinding;
    private MusicPlayContract.MusicPlayPresenter mPresenter;
    private ExecutorService mExecutorService;
    /**
     * Holds the message id of the last play, pause or stop event from the matching source; it
     * starts empty.
     */
    private String currentMsgId = "";
    private int mListeningDuration;
    private MusicPlayerService mMusicPlayerService;
    private ListeningDetailAdapter mAdapter;

    /**
     * The duration travels in the arguments Bundle rather than a constructor, so it survives when
     * the system recreates the fragment.
     */
    public static MainMenuNavListeningDetailFragment newInstance(int listeningDuration) {
        MainMenuNavListeningDetailFragment fragment = new MainMenuNavListeningDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_LISTENING_DURATION, listeningDuration);
        fragment.setArguments(args);
        return fragment;
    }

    public MainMenuNavListeningDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the duration stays 0.
        if (getArguments() != null) {
            mListeningDuration = getArguments().getInt(ARG_LISTENING_DURATION);
        }
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false: the container only supplies layout params, and the
        // fragment manager attaches the view.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_main_menu_nav_listening_detail, container, false));
        // Registration lasts until onDestroy.
        EventBus.getDefault().register(this);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets mPresenter as it is at this moment, so setPresenter must already have
        // been called or the adapter receives null.
        mAdapter = new ListeningDetailAdapter(mPresenter,mActivity);
        // Stable ids require the adapter to return a fixed id for each item.
        mAdapter.setHasStableIds(true);
        mBinding.recyclerView.setAdapter(mAdapter);
        mBinding.recyclerView.setNestedScrollingEnabled(false);
        //初始化音乐播放相关
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    private void initData() {
        // Runs once per view creation, and again from the retry handler set in onResume.
        mPresenter.loadList(mListeningDuration);
    }

    @Override
    public void setPresenter(MusicPlayContract.MusicPlayPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<InformationSingleClassificationResDto> itemList) {
        mAdapter.setItems(itemList);
        runLayoutAnimation(mBinding.recyclerView);
        // Each showData starts the first item 3 s later. The Handler posts to the looper of the
        // thread that called showData.
        new Handler().postDelayed(() -> mPresenter.playFromStart(), 3000);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    @Override
    public void showPlayBarPage(int bean, String position) {
        try {
            // The service reference is read in initView and again once the service is ready. While
            // it is null, commands are dropped without notice.
            if (mMusicPlayerService != null) {
                // Forwards the command id and position string to the service; a RemoteException is
                // caught below and only logged.
                mMusicPlayerService.sendCommand(bean, position);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshPlayStatus(List<InformationSingleClassificationResDto> itemList) {
        // Replaces the list without the layout animation or the delayed autoplay that showData
        // adds.
        mAdapter.setItems(itemList);
    }

    @Override
    public void showPlayerThumb(String titleTwo, String titleThree, String titleOne, Long duration) {
        // Setting these binding variables updates the player thumb views through data binding.
        mBinding.setTitleTwo(titleTwo);
        mBinding.setTitleThree(titleThree);
        mBinding.setTitleOne(titleOne);
        mBinding.setDuration(duration);
    }

    @Override
    public void getPlayerState(Integer position, InformationSingleClassificationResDto item) {
        try {
            if (mMusicPlayerService != null && mPresenter != null) {
                // Passes the service's current message object (cast to MusicServiceBean) and its
                // arg1 to the presenter, together with the tapped position and item.
                mPresenter.startPlayback((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, position, item, mMusicPlayerService.getCurrentMessage().arg1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not part of the view interface; it opens the information detail screen with title, info id
     * and item id extras.
     */
    public void showMedInfoDetailPage(String infoId, Long item_id, String title_id) {
        Intent i = new Intent(mActivity, InformationDetailActivity.class);
        i.putExtra("INFORMATION_DETAIL_TITLE", title_id);
        i.putExtra("INFORMATION_ID", infoId);
        i.putExtra("USER_ID", item_id);
        mActivity.startActivity(i);
    }

    @Override
    public void showEmptyPage() {
        // The retry path in onResume (code 1) hides this view again and reloads.
        mBinding.statusLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        mBinding.statusLayout.showErrorView(true);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity means Back does not return to this screen after the login
        // screen opens.
        mActivity.finish();
    }

    private void runLayoutAnimation(final RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();
        // A layout animation runs at the next layout pass; notifyDataSetChanged forces that pass,
        // so each row slides in once scheduleLayoutAnimation is called.
        final LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_slide_right);
        recyclerView.setLayoutAnimation(controller);
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.scheduleLayoutAnimation();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Rebinds the presenter on every resume so layout expressions can call into it.
        mBinding.setPresenter(mPresenter);
        // Waits for the service on the single worker thread, then registers the callback; onPause
        // unregisters it, so registration spans resume to pause.
        mExecutorService.execute(() -> {
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            // Replaces the reference read in initView, which is null if the service was not ready
            // at that point.
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // Only code 1 from the status layout triggers a reload; other codes are ignored.
        mBinding.statusLayout.setOnSynExceptionListaner(code -> {
            switch (code) {
                case 1:
                    mBinding.statusLayout.hideExceptionView();
                    initData();
                    break;
            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is told to stop before the service callback is removed.
        mPresenter.onStop();
        try {
            if (mPlayerListener != null && mMusicPlayerService != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Drops the registration task if it has not started yet.
        mExecutorService.shutdownNow();
    }

    /**
     * A binder stub, so the service can call back through the MusicPlayerCallback interface.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int msgId, Message msg) throws RemoteException {
            // Only message id 260 is handled, and it is sent straight back to the service with an
            // empty position.
            if (msgId == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }
        }
    };

    /**
     * 音频播放事件---播放
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        // Only the "AUDIO_SOURCE_MED_INFO" origin is handled; a null origin would make equals
        // throw.
        if (event != null && event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
            currentMsgId = event.msgId;
            // With default EventBus delivery the handler runs on the posting thread, so the
            // presenter call is posted to the main thread. The lambda reads currentMsgId when it
            // runs, so a later event can change the id it sees.
            mBinding.recyclerView.post(() -> mPresenter.markPlaying(currentMsgId));
            LogUtils.debug("tag", "MusicServicePlayEvent");
        }
    }

    /**
     * 音频播放事件---暂停
     */
    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
            currentMsgId = event.msgId;
            // Same main-thread hand-off as the play event, marking the row as paused.
            mBinding.recyclerView.post(() -> mPresenter.markPaused(currentMsgId));
            LogUtils.debug("tag", "MusicServicePauseEvent");
        }
    }

    /**
     * 音频播放事件---停止
     */
    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null && event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
            currentMsgId = event.msgId;
            // Same hand-off, clearing the row's play status.
            mBinding.recyclerView.post(() -> mPresenter.clearPlayStatus(currentMsgId));
            LogUtils.debug("tag", "MusicServiceStopEvent");
        }
    }

}
