/*
 * Shows one module's content list and routes the presenter's results to detail screens, login and
 * tag-adding. It also mirrors the music service's state into the list. Arguments carry the
 * component id, type and tag id. The presenter set through setPresenter loads the first page and
 * further pages into ModuleMoreAdapter. A service callback is registered on each resume once the
 * service is ready and removed on pause. Play, pause and stop events from EventBus are turned into
 * presenter status updates on the list's UI queue.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentModuleMoreBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.AddSingleLabelEvent;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.TagAddSuccessEvent;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view side of the module contract. It also receives the hint popup's content view through
 * ChildViewCallback, which lets it attach a dismiss handler.
 */
public class ModuleMoreFragment extends BaseFragment implements ModuleContract.ModuleView, BasePopupWindow.ChildViewCallback {
    private static final String ARG_COMPONENT_ID = "ARG_COMPONENT_ID";
    private static final String ARG_COMPONENT_TYPE = "ARG_COMPONENT_TYPE";
    private static final String ARG_COMPONENT_TAG_ID = "ARG_COMPONENT_TAG_ID";
    /**
     * Component id, tag id and type stay null unless arguments were set, as newInstance does.
     */
    private Long mComponentId;
    private Long mComponentTagId;
    private Integer mComponentType;

    private FragmentModuleMoreBinding mBinding;

    private ModuleContract.ModulePresenter mPresenter;

    private ModuleMoreAdapter mAdapter;
    private BasePopupWindow popupWindowHint;
    /**
     * Set in showData from the SHOW_ADD_TAG_HINT preference; true means the hint has not been
     * shown yet.
     */
    boolean isShowAddTagHint;
    /**
     * Message id from the latest play, pause or stop event, read later by the posted status
     * update.
     */
    private String currentMsgId = "";
    /**
     * Remote player service. It may be null until the application has one, so each use checks it
     * first.
     */
    private MusicPlayerService mMusicPlayerService;
    /**
     * Single worker used only for the onResume wait loop that registers the player callback.
     */
    private ExecutorService mExecutorService;

    /**
     * All three values are unboxed into the Bundle, so none of them may be null. The activity
     * passes 0 for a missing id.
     */
    public static ModuleMoreFragment newInstance(Long componentId, Integer componentType,
                                                 Long componentTagId) {
        ModuleMoreFragment fragment = new ModuleMoreFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_COMPONENT_ID, componentId);
        args.putLong(ARG_COMPONENT_TAG_ID,componentTagId);
        args.putInt(ARG_COMPONENT_TYPE, componentType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mComponentId = getArguments().getLong(ARG_COMPONENT_ID);
            mComponentType = getArguments().getInt(ARG_COMPONENT_TYPE);
            mComponentTagId = getArguments().getLong(ARG_COMPONENT_TAG_ID);
        }
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_module_more,
                container, false));
        // Registered when the view is created and unregistered only in onDestroy, so events can
        // still arrive here while the fragment is paused.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(manager);
        // The adapter is built with mPresenter, so setPresenter must have run before
        // onViewCreated, or the adapter gets null.
        mAdapter = new ModuleMoreAdapter(mPresenter, mActivity);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Read here and again in onResume once the service is ready. The null checks below cover
        // the case where the application has no service.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll (dy > 0) shows the more button. Scrolling up, or a zero delta,
                // hides it.
                if (dy > 0) {
                    mBinding.moreButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.moreButton.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Loads the first page. The same call is reused as the retry when the status view reports a
     * sync error.
     */
    private void initData() {
        mPresenter.loadModules(mComponentId, mComponentType);
    }

    /**
     * The only place mPresenter is assigned; every later call on the presenter relies on it.
     */
    @Override
    public void setPresenter(ModuleContract.ModulePresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // Pull-to-refresh is off, so only load-more fires. That calls loadMoreModules with the same
        // id and type, and loadMoreComplete is called immediately rather than after any result.
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreModules(mComponentId, mComponentType);
                mBinding.recyclerView.loadMoreComplete();
            }
        });
        // Retry loading when the status view reports a sync error
        mBinding.statusView.setOnSynExceptionListaner(synStatus -> {
            switch (synStatus) {
                case 1:
                    mBinding.statusView.showLoading();
                    initData();
                    break;
                default:
                    break;
            }
        });

        // Runs off the UI thread because it sleeps in 300 ms steps until the application flags the
        // service ready. Only then does it replace the reference and register the callback.
        mExecutorService.execute(() -> {
            while (!JalvevelApplication.musicServiceReady){
                SystemClock.sleep(300);
            }
            mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
            try {
                if(mMusicPlayerService != null&& mPlayerListener != null){
                    mMusicPlayerService.registerCallback(mPlayerListener);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        });
        // Runs one second after resume on the main looper. It uses whichever service reference is
        // held by then, either the one from initView or the one refreshed by the wait loop.
        new Handler().postDelayed(() -> {
            if(MusicService.playStatus == 255
                    || MusicService.playStatus == 259) {
                try {
                    if (mPresenter != null&& mMusicPlayerService != null) {
                        // The service's current message carries the playing item as obj and a
                        // number in arg1. Both are handed to the presenter so the list can restore
                        // what is playing.
                        mPresenter.playMusic((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, mMusicPlayerService.getCurrentMessage().arg1);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        },1000);
    }
    /**
     * Undoes the registration from onResume, so callbacks reach this fragment only while it is in
     * the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if(mMusicPlayerService != null&& mPlayerListener != null){
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showEmptyPage() {
        mBinding.statusView.showEmptyView(false);
    }

    @Override
    public void showInfoDetailPage(Long moduleId, String deliveredUrl) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("USER_ID", moduleId);
        intent.putExtra("INFORMATION_ID", deliveredUrl);
        mActivity.startActivity(intent);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto deliveredEDADetailResDto, Integer componentRole, Integer status) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG", componentRole);
        intent.putExtra("COLLECT_STATUS", status);
        intent.putExtra("EDA_DETAIL", deliveredEDADetailResDto);
        mActivity.startActivity(intent);
    }

    @Override
    public void showOtherDetail(String url) {
        Intent intent = new Intent(mActivity, MainOtherBannerDetailActivity.class);
        intent.putExtra("OTHER_BANNER_TYPE_URL", url);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserHomePage(Class pathType, Long deliveredId) {
        Intent intent = new Intent(mActivity, pathType);
        intent.putExtra("USER_ID", deliveredId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showCourseDetailPage(Class aClass, Long userId, Long id) {
        Intent courseIntent = new Intent(mActivity, aClass);
        courseIntent.putExtra("LIVE_ID", id);
        courseIntent.putExtra("USER_ID", userId);
        mActivity.startActivity(courseIntent);
    }

    @Override
    public void showData(List<CommonModuleResDto> deliveredResDtoList) {
        mAdapter.setData(deliveredResDtoList);
        // The preference defaults to true, so the first list shown for a real tag displays the
        // hint and stores false. For example, with tag id 5 the first load shows the hint, and
        // every later load skips it.
        isShowAddTagHint = (Boolean) SpUtils.get(mActivity, "SHOW_ADD_TAG_HINT", true);
        if(isShowAddTagHint&& mComponentTagId != null && !mComponentTagId.equals(0L)) {
            SpUtils.put(mActivity,"SHOW_ADD_TAG_HINT",false);
            showHint();
        }
    }

    /**
     * Broadcasts the added tag's id and name for other subscribers, then closes the host activity.
     */
    @Override
    public void showAddSuccessPage(Long tagId, String tagName) {
        EventBus.getDefault().post(new TagAddSuccessEvent(tagId, tagName));
        mActivity.finish();
    }

    /**
     * Combines the service's current item and arg1 with the tapped module item, so the presenter
     * can decide how to play it within this module.
     */
    @Override
    public void getCurrentPlayerInfo(CommonModuleResDto dto) {
        try {
            if(mPresenter != null&& mMusicPlayerService != null){
                mPresenter.playMusicInModule((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, dto, mMusicPlayerService.getCurrentMessage().arg1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showScrollToTop() {
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showErrorPage() {
        mBinding.statusView.showErrorView(false);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    /**
     * Passes the state code and position straight to the service; nothing is sent when no service
     * is held.
     */
    @Override
    public void showPlayBarPage(int state, String position) {
        try {
            if(mMusicPlayerService != null){
                mMusicPlayerService.sendCommand(state,position);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void showHint() {
        // An already visible hint is left alone, so repeated calls never stack popups.
        if (popupWindowHint != null && popupWindowHint.isShowing()) {
        } else {
            ViewUtils.bindHintView(LayoutInflater.from(mActivity).inflate(R.layout.add_label_hint_layout, null));
            popupWindowHint = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.add_label_hint_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .setTouchable(false)
                    .build();
            popupWindowHint.showAtLocation(mBinding.recyclerView, Gravity.CENTER, 0, 0);
        }
    }

    /**
     * Called by the popup for its content view. For the hint layout, a tap anywhere on the content
     * dismisses it.
     */
    @Override
    public void getChildView(View contentView, int layoutResId) {
        if (layoutResId == R.layout.add_label_hint_layout) {
            contentView.setOnClickListener(v -> {
                if (popupWindowHint != null && popupWindowHint.isShowing()) {
                    popupWindowHint.dismiss();
                }
            });
        }
    }

    /**
     * Besides unregistering from EventBus, this tells the presenter to stop and drops any queued
     * wait task.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.onStop();
        mExecutorService.shutdownNow();
    }

    /**
     * Posted by ModuleMoreActivity's add-tag text. A null or 0 tag id is ignored.
     */
    @Subscribe
    public void onEvent(AddSingleLabelEvent event) {
        if (event != null && event.tagId != null && !event.tagId.equals(0L)) {
            mPresenter.addUserTag(event.tagId);
        }
    }

    @Subscribe
    public void onEvent(MusicServicePlayEvent playEvent) {
        LogUtils.d("tag", "MusicServicePlayEventIn" + mActivity);
        if (playEvent != null) {
            currentMsgId = playEvent.msgId;
            LogUtils.d("tag", "MusicServicePlayEvent In" + mActivity + "MSGID = " + playEvent.msgId);
            // The lambda reads the currentMsgId field when it runs, not when it is posted. A later
            // event that arrives first therefore changes the id used. The codes are 1 for play, 2
            // for pause and 3 for stop.
            mBinding.recyclerView.post(()-> mPresenter.updatePlayStatus(currentMsgId, 1));
        }
    }

    @Subscribe
    public void onEvent(MusicServicePauseEvent pauseEvent) {
        if (pauseEvent != null) {
            currentMsgId = pauseEvent.msgId;
            mBinding.recyclerView.post(()-> mPresenter.updatePlayStatus(currentMsgId, 2));
            LogUtils.d("tag", "MusicServicePauseEvent");
        }
    }
    @Subscribe
    public void onEvent(MusicServiceStopEvent stopEvent) {
        if(stopEvent != null) {
            currentMsgId = stopEvent.msgId;
            mBinding.recyclerView.post(()-> mPresenter.updatePlayStatus(currentMsgId, 3));
            LogUtils.d("tag", "MusicServiceStopEvent");
        }
    }

    /**
     * Callback stub registered with the remote service in onResume and unregistered in onPause.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub(){
        @Override
        public void onMessage(int status,Message message) throws RemoteException {
            // Status 260 is answered by sending command 260 back with an empty position; other
            // statuses are ignored.
            if(status ==260){
                mMusicPlayerService.sendCommand(260,"");
            }
        }
    };
}
