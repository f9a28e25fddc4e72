/*
 * Shows one tag's paged content list and mirrors the shared music service's playback state on its
 * items, as the view side of SingleClassificationContract. The presenter must be set through
 * setPresenter before the view is created, because initView hands it to the adapter and initData
 * asks it for the first page; further pages load when scrolling stops on the last item. Each
 * onResume fetches the music service on a background thread and registers a callback that onPause
 * removes, and a second later asks the presenter to sync with the current track. Play, pause and
 * stop events for the AUDIO_SOURCE_MED_INFO source are relayed to the presenter on the UI thread.
 */
package com.jalvevel.med.information;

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

import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.InformationSingleClassificationListBinding;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.StringHelper;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InformationSingleClassificationListFragment extends BaseFragment implements SingleClassificationContract.ClassificationView {

    private static final String ARG_CLASSIFICATION_TYPE = "ARG_CLASSIFICATION_TYPE";
    private static final String ARG_TAG_ID = "ARG_TAG_ID";

    private String mClassificationType;
    private Long mTagId;

    /**
     * Id from the latest play, pause or stop event, with its prefix stripped by StringHelper.
     */
    private String currentMsgId = "";

    private ExecutorService mExecutorService;

    /**
     * Updated on each scroll and compared with the item count when scrolling stops.
     */
    private int lastVisibleItemPos;

    LinearLayoutManager layoutManager;

    private SingleClassificationContract.ClassificationPresenter mPresenter;

    private InformationSingleClassificationListBinding mBinding;

    private SingleClassificationAdapter mAdapter;

    private MusicPlayerService mMusicPlayerService;

    /**
     * Service callback: on state 260 it sends command 260 back with an empty payload, and every
     * other state is ignored. It is only registered after mMusicPlayerService has been checked
     * non-null.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int state, Message msg) throws RemoteException {
            if (state == 260) {
                mMusicPlayerService.sendCommand(260, "");
            }
        }
    };

    public static InformationSingleClassificationListFragment newInstance(String classificationType,Long tagId) {
        InformationSingleClassificationListFragment fragment = new InformationSingleClassificationListFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CLASSIFICATION_TYPE, classificationType);
        // putLong unboxes tagId, so a null Long throws here; callers must pass a value.
        args.putLong(ARG_TAG_ID, tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mClassificationType = getArguments().getString(ARG_CLASSIFICATION_TYPE);
            // getLong yields 0 when the key is absent.
            mTagId = getArguments().getLong(ARG_TAG_ID);
        }
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_information_single_classification_list, container, false));
        // Registered here and removed in onDestroy.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView(){
        layoutManager = new LinearLayoutManager(mActivity);
        mBinding.singleClassRecyclerView.setHasFixedSize(true);
        mBinding.singleClassRecyclerView.setLayoutManager(layoutManager);
        // Needs mPresenter set already; the adapter keeps this reference, so a presenter set later
        // would not reach it.
        mAdapter = new SingleClassificationAdapter(mPresenter,mActivity);
        mAdapter.setHasStableIds(true);
        mBinding.singleClassRecyclerView.setAdapter(mAdapter);
        // It may be null if the service isn't bound yet, so every later use checks for null; the
        // onResume task fetches it again once the service is ready.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
    }

    private void initData(){
        // 获取内容数据
        mPresenter.loadLabelContent(mTagId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the screen; clearing first keeps a single scroll
        // listener instead of stacking a new one each time.
        mBinding.singleClassRecyclerView.clearOnScrollListeners();
        mBinding.singleClassRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 当滑动停止且为最后一项
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItemPos + 1 == mAdapter.getItemCount()) {
                    // 加载更多数据
                    mPresenter.loadMoreLabelContent(mTagId);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items, a last visible position of 19 gives 19 + 1 == 20, so
                // stopping there asks for more; the value keeps its last reading until the next
                // scroll.
                lastVisibleItemPos = layoutManager.findLastVisibleItemPosition();
            }
        });
        // 异常页面点击监听
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int i) {
                // Only the error page's action reloads; other types do nothing.
                switch (i){
                    case SynExceptionLayout.TYPE_ERROR:
                        // 显示loading
                        mBinding.exceptionLayout.showLoading();
                        // 重新加载数据
                        initData();
                        break;
                    default:
                        break;
                }
            }
        });

        mExecutorService.execute(() -> {
            // Waits for binding, then fetches the service again and registers the callback.
            while (!JalvevelApplication.musicServiceReady){ SystemClock.sleep(300); }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if (mMusicPlayerService != null && mPlayerListener != null){
                    // Registering on each resume pairs with the unregister in onPause.
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) { e.printStackTrace(); }});

        // Runs on the main thread after 1000 ms, giving the background task time to fetch the
        // service; if the field is still null then, the check skips the sync. Only playStatus 255
        // or 259 triggers it, passing the current message's obj as a MusicServiceBean and its
        // arg1.
        new Handler().postDelayed(()->{
            if(MusicService.playStatus == 255 || MusicService.playStatus == 259){
                try{
                    if (mPresenter != null && mMusicPlayerService != null) {
                        mPresenter.onPlayStatusChanged((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj,mMusicPlayerService.getCurrentMessage().arg1);
                    }
                } catch (RemoteException e) { e.printStackTrace(); }
            }
        },1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter stops its own work before the playback callback is dropped.
        mPresenter.onStop();
        // 注销播放监听
        try {
            if (mMusicPlayerService != null && mPlayerListener != null){ mMusicPlayerService.unregisterCallback(mPlayerListener); }
        } catch (RemoteException e) { e.printStackTrace(); }
    }


    @Override
    public void setPresenter(SingleClassificationContract.ClassificationPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showData(List<InformationSingleClassificationResDto> list) { mAdapter.setItems(list); }

    @Override
    public void showEmptyPage() { mBinding.exceptionLayout.showEmptyView(false); }

    @Override
    public void showLoginPage() {
        // Finishing the host activity keeps Back from returning to this list from the login
        // screen.
        mActivity.startActivity(new Intent(mActivity,LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showErrorPage() { mBinding.exceptionLayout.showErrorView(false); }

    @Override
    public void showInformationDetailPage(InformationSingleClassificationResDto item) {
        Intent i = new Intent(mActivity,InformationDetailActivity.class);
        i.putExtra("INFORMATION_DETAIL_TITLE",item.getTitle());
        i.putExtra("INFORMATION_ID",item.getMedinfoId());
        i.putExtra("USER_ID",item.getUserId());
        mActivity.startActivity(i);
    }

    @Override
    public void showErrorMsg(String msg) { ToastUtils.show(mActivity,msg); }

    /**
     * Hands the list to the adapter through the same setItems call as showData and
     * refreshPlayStatus.
     */
    @Override
    public void showMoreData(List<InformationSingleClassificationResDto> list) { mAdapter.setItems(list); }

    @Override
    public void showPlayBarPage(int playState, String jsonData) {
        try{
            if (mMusicPlayerService != null){
                // Forwards the presenter's state and JSON payload unchanged; while no service has
                // been fetched, the command is dropped without notice.
                mMusicPlayerService.sendCommand(playState,jsonData);
            }}catch (RemoteException e) { e.printStackTrace(); }
    }

    @Override
    public void getCurrentPlayerInfo(Integer position) {
        try{
            if (mMusicPlayerService != null && mPresenter != null){
                // Passes the service's current message object and its arg1 along with the given
                // position, leaving the comparison to the presenter.
                mPresenter.onPlayServiceChanged((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj,position,mMusicPlayerService.getCurrentMessage().arg1);
            }}catch (RemoteException e) { e.printStackTrace(); }
    }

    @Override
    public void refreshPlayStatus(List<InformationSingleClassificationResDto> list) { mAdapter.setItems(list); }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Ends the executor used for the service wait in onResume.
        mExecutorService.shutdownNow();
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent playEvent){
        // A Subscribe method with no thread mode runs on the posting thread, so the id is stored
        // and the presenter call is posted to the RecyclerView's UI queue. Events from other
        // sources are ignored, and origin must be non-null or equals throws.
        if (playEvent != null && playEvent.origin.equals("AUDIO_SOURCE_MED_INFO")){
            currentMsgId = StringHelper.stripPrefix(playEvent.msgId);
            mBinding.singleClassRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                   mPresenter.markPlaying(currentMsgId);
                }
            });
            LogUtils.d("tag","MusicServicePlayEvent");
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent pauseEvent){
        // Same source filter as play; a pause marks the matching item as paused.
        if (pauseEvent != null && pauseEvent.origin.equals("AUDIO_SOURCE_MED_INFO")){
            currentMsgId = StringHelper.stripPrefix(pauseEvent.msgId);
            mBinding.singleClassRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.markPaused(currentMsgId);
                }
            });
            LogUtils.d("tag","MusicServicePauseEvent");
        }
    }

    @Subscribe
    public void onEvent(MusicServiceStopEvent stopEvent){
        // A stop clears the item's play mark instead of setting a paused one.
        if (stopEvent != null && stopEvent.origin.equals("AUDIO_SOURCE_MED_INFO")){
            currentMsgId = StringHelper.stripPrefix(stopEvent.msgId);
            mBinding.singleClassRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.clearPlayStatus(currentMsgId);
                }
            });
            LogUtils.d("tag","MusicServiceStopEvent");
        }
    }

}
