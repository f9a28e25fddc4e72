/*
 * Shows a paged list of headline items with date headers and keeps each item's audio play state in
 * step with a remote music player service. A presenter is injected through setPresenter; the
 * adapter, the list loading, the reload and the load-more callbacks all call into it, and it
 * answers through the view methods here. On each resume a single worker thread waits until the
 * application flags the music service ready, then registers mPlayerListener; onPause removes it
 * again. EventBus play, pause and stop events from the "AUDIO_SOURCE_MED_INFO" origin store the
 * message id and hand it to the presenter on the main thread.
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
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.MainMenuNavMoreHeadlinesBinding;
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
import com.jalvevel.med.view.DateHeaderDecoration;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 头条
 */
public class MainMenuNavMoreHeadlinesFragment extends BaseFragment implements HeadlinesContract.HeadlinesContractView {

    /**
     * Bundle keys shared by newInstance and onCreate; both values are stored under them as plain
     * strings.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private HeadlinesContract.HeadlinesContractPresenter mPresenter;
    private MainMenuNavMoreHeadlinesBinding mBinding;
    private HeadlinesAdapter mAdapter;
    private DateHeaderDecoration mDecoration;

    LinearLayoutManager layoutManager;

    /**
     * One worker thread, created in onCreate and shut down in onDestroy, so tasks queued by
     * repeated resumes run one after another rather than in parallel.
     */
    private ExecutorService mExecutorService;
    private MusicPlayerService mMusicPlayerService;
    //当前播放音频的id
    private String currentMsgId = "";



    /**
     * The strings go into the arguments bundle rather than fields, so the framework hands them
     * back to onCreate when it recreates the fragment.
     */
    public static MainMenuNavMoreHeadlinesFragment newInstance(String param1, String param2) {
        MainMenuNavMoreHeadlinesFragment fragment = new MainMenuNavMoreHeadlinesFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    public MainMenuNavMoreHeadlinesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Created here and not in onResume, so every resume reuses the same thread.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false; the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_main_menu_nav_more_headlines, container, false));
        // Subscribes the three onEvent methods below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must come first: initData asks the presenter for data, and the answer goes to
        // showData, which needs mAdapter and mBinding to exist.
        initView();
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Needs mPresenter to have been set through setPresenter before the view is created, or
        // this throws a NullPointerException.
        mPresenter.loadData();
    }

    /**
     * 初始化view
     */
    private void initView() {
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps the presenter reference it is given here, so setPresenter has to run
        // before this point or the adapter holds null.
        mAdapter = new HeadlinesAdapter(mPresenter, mActivity);
        // Stable ids let RecyclerView match old and new rows across setItems calls; the adapter's
        // getItemId must return a distinct id for each item.
        mAdapter.setHasStableIds(true);
        mBinding.recyclerView.setAdapter(mAdapter);

        // Read when the view is built and again in onResume once the service is ready; until then
        // it may be null, and every use checks for null.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    @Override
    public void onResume() {
        super.onResume();

        mBinding.setPresenter(mPresenter);
        // With pull refresh off, the empty onRefresh below is never triggered by a pull; only
        // load-more reaches the presenter.
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新
            }

            @Override
            public void onLoadMore() {
                //加载更多
                MainMenuNavMoreHeadlinesFragment.this.mPresenter.loadMoreData();
                // Called straight after the request, not when data arrives; showMoreData does not
                // call it, so the loading footer is cleared before the new page is shown.
                mBinding.recyclerView.loadMoreComplete();
            }
        });
        // Direction of the last scroll step decides retryButton: dy = 12 (finger moving content
        // up) shows it, dy = -5 or 0 hides it.
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    mBinding.retryButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.retryButton.setVisibility(View.GONE);
                }
            }
        });
        // Only TYPE_ERROR is handled: the exception layout is reset and the first page is
        // requested again through initData; other types do nothing.
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                switch (type) {
                    case SynExceptionLayout.TYPE_ERROR: // 异常页面点击刷新按钮
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
        // The polling loop blocks only the worker thread. Once the flag is set, the service
        // reference is read again, because the value from initView may have been null.
        mExecutorService.execute(() -> {
            // 等待音乐服务就绪
            while (!JalvevelApplication.musicServiceReady) {
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                // Both can be null here: the application may return no service, and the null check
                // keeps this from throwing.
                if (mMusicPlayerService != null && mPlayerListener != null) {
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // The Handler is built on the main thread, so this runs there about 1000 ms later; if
        // mMusicPlayerService is still null by then, nothing is synced.
        new Handler().postDelayed(() -> {
            // Syncing happens only when playStatus is 255 or 259; the current message's obj is
            // cast to MusicServiceBean and its arg1 is passed alongside it.
            if (MusicService.playStatus == 255 || MusicService.playStatus == 259) {
                try {
                    if (mMusicPlayerService != null && mPresenter != null) {
                        mPresenter.syncPlayStatus((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);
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
        // Every pause removes the callback registered in onResume.
        try {
            if (mMusicPlayerService != null && mPlayerListener != null) {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setPresenter(HeadlinesContract.HeadlinesContractPresenter presenter) {
        // Must be called before onViewCreated, because initView and initData read mPresenter
        // straight away.
        mPresenter = presenter;
    }

    @Override
    public void showData(List<InformationSingleClassificationResDto> result) {
        // Dropping the previous decoration keeps headers from being drawn twice; the new one is
        // built from the same list the adapter gets, so headers line up with rows.
        if (mDecoration != null) {
            mBinding.recyclerView.removeItemDecoration(mDecoration);
        }
        mDecoration = new DateHeaderDecoration(mActivity, result);
        mBinding.recyclerView.addItemDecoration(mDecoration);
        mAdapter.setItems(result);
    }

    @Override
    public void showInformationDetailPage(InformationSingleClassificationResDto resDto) {
        // Title, information id and user id go to the detail screen under the string keys below.
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("INFORMATION_DETAIL_TITLE", resDto.getTitle());
        intent.putExtra("INFORMATION_ID", resDto.getMedinfoId());
        intent.putExtra("USER_ID", resDto.getUserId());
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtils.showToast(mActivity, message);
    }

    @Override
    public void showMoreData(List<InformationSingleClassificationResDto> result) {
        // Unlike showData, no new DateHeaderDecoration is built here; the one from the last
        // showData call stays in place.
        mAdapter.setItems(result);
    }

    @Override
    public void showPlayBarPage(int fromType, String msgId) {
        try {
            // If the service has not been obtained yet, the command is dropped without a message.
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(fromType, msgId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCurrentPlayerInfo(Integer position) {
        try {
            if (mMusicPlayerService != null && mPresenter != null) {
                // position is passed on unchanged, along with the current message and its arg1.
                mPresenter.handleCurrentPlayer((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, position, mMusicPlayerService.getCurrentMessage().arg1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The presenter is stopped before the executor; shutdownNow keeps queued waiting tasks
        // from starting.
        mPresenter.onStop();
        mExecutorService.shutdownNow();
    }

    @Override
    public void refreshPlayStatus(List<InformationSingleClassificationResDto> data) {
        // Replaces the whole list, so rows are redrawn with the play state the presenter has set
        // on the items.
        mAdapter.setItems(data);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }

    /**
     * 滚动到顶部
     */
    @Override
    public void showBackToTopPage() {
        // Smooth scroll to the first adapter position.
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showLoginPage() {
        // The host activity is finished after starting login, so Back does not return to this
        // list.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    /**
     * When the service reports state 0x104, the same value is sent back as a command with an empty
     * id; every other state is ignored. mMusicPlayerService is non-null here because the callback
     * is registered only after that check.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int state, Message msg) throws RemoteException {
            if (state == 0x104) {
                mMusicPlayerService.sendCommand(0x104, "");
            }
        }
    };

    /**
     * EventBus delivers on the poster's thread by default, so the presenter call is posted to the
     * list's main-thread queue. currentMsgId is read when the Runnable runs, so a later event
     * arriving first changes the id it sees.
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if (event != null) {
            // Events from any other origin leave this list untouched.
            if (event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
                currentMsgId = event.msgId;
                mBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.refreshAudioListStatus(currentMsgId);
                    }
                });
                LogUtils.debug("tag", "MusicServicePlayEvent");
            }
        }

    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if (event != null) {
            // Same filter and main-thread hand-off as the play event; only the presenter method
            // differs.
            if (event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
                currentMsgId = event.msgId;
                mBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.markAudioPaused(currentMsgId);
                    }
                });
                LogUtils.debug("tag", "MusicServicePauseEvent");
            }
        }
    }


    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if (event != null) {
            // Stop events share the same field, so a stop overwrites the id that a play or pause
            // event stored.
            if (event.origin.equals("AUDIO_SOURCE_MED_INFO")) {
                currentMsgId = event.msgId;
                mBinding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.resetAudioStatus(currentMsgId);
                    }
                });
                LogUtils.debug("tag", "MusicServiceStopEvent");
            }
        }
    }
}
