/*
 * Shows a pull-to-refresh, load-more list of classification items and mirrors audio playback state
 * onto its rows. A presenter supplied through setPresenter drives the list. The view asks for data
 * with refreshList and loadMoreList, and the presenter answers through showData, showMoreData, the
 * error and empty pages and the navigation methods. The player service reference comes from the
 * application. On each resume, a background task waits for the service to be ready, re-fetches it
 * and registers mPlayerListener; onPause unregisters it. EventBus play, pause and stop events
 * whose origin is AUDIO_SOURCE_MED_INFO become markPlaying, markPaused or clearPlayStatus calls on
 * the presenter, posted to the list's view queue.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.SecondFunctionBtnDetailBinding;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @function:  二级功能详情列表fragment
 */
public class SecondFunctionBtnDetailFragment extends BaseFragment implements ClassificationContract.ClassificationView {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * 标签id
     */
    private Long mTagId;
    LinearLayoutManager layoutManager;

    private String mParam1;
    private String mParam2;

    /**
     * Set through setPresenter. It must be non-null before onViewCreated, because initView hands
     * it to the adapter and initData calls refreshList on it.
     */
    private ClassificationContract.ClassificationPresenter mPresenter;
    private ClassificationAdapter mAdapter;
    private SecondFunctionBtnDetailBinding mBinding;
    private ExecutorService mExecutorService;
    /**
     * Binder interface whose calls declare RemoteException. It is null until the application can
     * supply the service, so every use below is guarded by a null check.
     */
    private MusicPlayerService mMusicPlayerService;
    private int lastVisibleItemPos;
    /**
     * Message id from the latest matching player event. The posted runnables read it when they
     * run, not when they are posted, so two events arriving before the first post runs both act on
     * the second id.
     */
    private String currentMsgId = "";

    public SecondFunctionBtnDetailFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle so that they survive recreation; onCreate reads
     * them back.
     */
    public static SecondFunctionBtnDetailFragment newInstance(String param1, String param2) {
        SecondFunctionBtnDetailFragment fragment = new SecondFunctionBtnDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // One executor per fragment instance, used by onResume to wait for the service and shut
        // down in onDestroy.
        mExecutorService = Executors.newSingleThreadExecutor();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without being attached, because the fragment manager adds the
        // returned root itself.
        mBinding = (SecondFunctionBtnDetailBinding) DataBindingUtil.bind(inflater.inflate(R.layout.fragment_second_function_btn_detail, container, false));
        //注册EventBus
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before initData so that the adapter exists when the presenter delivers
        // its first result.
        initView();
        initData();
    }

    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mAdapter = new ClassificationAdapter(mPresenter, mActivity);
        // Stable ids let RecyclerView keep row views across setItems calls; the adapter has to
        // return a fixed id for each item.
        mAdapter.setHasStableIds(true);
        mBinding.recyclerView.setAdapter(mAdapter);
        // The service reference is captured here and again in onResume once the service is ready.
        // While it is null, the null checks below skip every service call.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    private void initData() {
        mPresenter.refreshList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the presenter to the layout's binding expressions.
        mBinding.setPresenter(mPresenter);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mPresenter.refreshList();
                // The refresh indicator is ended as soon as the request is made, without waiting
                // for the data to arrive.
                mBinding.recyclerView.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreList();
                mBinding.recyclerView.loadMoreComplete();
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll shows the action button, and any other scroll hides it. For
                // example, dy = 12 shows it, while dy = 0 or dy = -5 hides it.
                if (dy > 0) {
                    mBinding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionButton.setVisibility(View.GONE);
                }
            }
        });
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int status) {
                // Only TYPE_ERROR is handled, by resetting the layout and reloading from the
                // presenter; other statuses are ignored.
                switch (status) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
        // Waits on the executor thread until the service reports ready, then fetches the service
        // again and registers the callback on it.
        mExecutorService.execute(() -> {
            //同步检查服务启动是否完成

            while (!JalvevelApplication.musicServiceReady) {
                // Polls every 300 ms, blocking only the executor thread, never the UI thread.
                SystemClock.sleep(300);
            }
            // Fetched again after the wait, because the copy taken in initView can be null if the
            // service was not ready at that time.
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                // The same stub object is registered here and unregistered in onPause, so each
                // resume and pause cycle pairs up.
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        //延迟刷新播放状态
        new Handler().postDelayed(() -> {
            // Runs on the main thread 1000 ms after resume. For status 255 or 259, it reads the
            // service's current message and passes its obj, as a MusicServiceBean, and its arg1 to
            // playMusic. If the service reference is still null at that point, nothing happens.
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                try {
                    if (mPresenter != null && mMusicPlayerService != null) {
                        mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Removes the callback added by the executor task in onResume.
            if (mMusicPlayerService != null && mPlayerListener != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback stub handed to the player service. Only what == 260 is acted on, by sending command
     * 260 back with an empty media id; every other value is ignored.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int what, Message message) throws RemoteException {
            switch (what) {
                case 260:

                    mMusicPlayerService.sendCommand(260, "");
                    break;
            }
        }
    };

    @Override
    public void setPresenter(ClassificationContract.ClassificationPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showData(List<InformationSingleClassificationResDto> data) {
        // Replaces the adapter's items with the list the presenter delivers.
        mAdapter.setItems(data);
    }

    @Override
    public void showInformationDetailPage(InformationSingleClassificationResDto information) {
        //信息打点
        MobclickAgent.onEvent(mActivity, "featured_mebroadcast_content");
        // Passes the item's title, information id and user id to the detail screen.
        Intent mIntent = new Intent(mActivity, InformationDetailActivity.class);
        mIntent.putExtra("INFORMATION_DETAIL_TITLE", information.getTitle());
        mIntent.putExtra("INFORMATION_ID", information.getMedinfoId());
        mIntent.putExtra("USER_ID", information.getUserId());
        mActivity.startActivity(mIntent);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showMoreData(List<InformationSingleClassificationResDto> list) {
        // Uses the same setItems call as showData, so the rows shown are exactly the list the
        // presenter passes.
        mAdapter.setItems(list);
    }

    @Override
    public void showPlayBarPage(int status, String mediaId) {
        try {
            if (mMusicPlayerService != null) {
                // Forwards the status and media id to the service; this is skipped while no
                // service reference is held.
                mMusicPlayerService.sendCommand(status, mediaId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCurrentPlayerInfo(Integer position) {
        // Reads the current message twice, once for its obj as a MusicServiceBean and once for its
        // arg1, and passes both with the row position to playMusicAt. Nothing happens if either
        // the service or the presenter is null.
        try {
            if (mMusicPlayerService != null) {
                if (mPresenter != null) {
                    //音频播放信息回调
                    mPresenter.playMusicAt((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, position, mMusicPlayerService.getCurrentMessage().arg1);
                }

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
        // Stops the presenter, then discards the executor's wait task if it is still queued.
        mPresenter.onStop();
        mExecutorService.shutdownNow();
    }


    /**
     * 刷新播放状态
     */
    @Override
    public void refreshPlayStatus(List<InformationSingleClassificationResDto> data) {
        // Row state comes from the list the presenter passes, which is handed to the adapter
        // again.
        mAdapter.setItems(data);
    }

    @Override
    public void showErrorPage() {
        // Shows the error view; the retry is handled by the listener set in onResume.
        mBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }

    @Override
    public void showBackToTopPage() {
        // Smoothly scrolls the list back to its first row.
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishes the host activity after starting login, so back does not return here.
        mActivity.finish();
    }

    /**
     * 回调 刷新播放状态
     *
     * @param musicPlayStatus
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent musicPlayStatus) {
        if (musicPlayStatus != null) {
            // Only events with origin AUDIO_SOURCE_MED_INFO are handled; others are ignored.
            if (musicPlayStatus.origin.equals("AUDIO_SOURCE_MED_INFO")) {
                currentMsgId = musicPlayStatus.msgId;
                // EventBus delivers on the poster's thread by default, so the presenter call is
                // posted to the RecyclerView to run on the main thread.
                mBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.markPlaying(currentMsgId);
                    }
                });
                LogUtils.d("tag", "MusicServicePlayEvent");
            }
        }
    }

    /**
     * 回调 刷新暂停状态
     *
     * @param musicPauseStatus
     */
    @Subscribe
    public void onEvent(MusicServicePauseEvent musicPauseStatus) {
        if (musicPauseStatus != null) {
            if (musicPauseStatus.origin.equals("AUDIO_SOURCE_MED_INFO")) {
                // Same pattern as the play event: store the id, then post markPaused.
                currentMsgId = musicPauseStatus.msgId;
                mBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.markPaused(currentMsgId);
                    }
                });
                LogUtils.d("tag", "MusicServicePauseEvent");
            }
        }
    }

    /**
     * 回调 刷新停止状态
     *
     * @param musicStopStatus
     */
    @Subscribe
    public void onEvent(MusicServiceStopEvent musicStopStatus) {
        if (musicStopStatus != null) {
            if (musicStopStatus.origin.equals("AUDIO_SOURCE_MED_INFO")) {
                // Same pattern again, but stop clears the row's play status.
                currentMsgId = musicStopStatus.msgId;
                mBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.clearPlayStatus(currentMsgId);
                    }
                });
                LogUtils.d("tag", "MusicServiceStopEvent");
            }
        }
    }
}
