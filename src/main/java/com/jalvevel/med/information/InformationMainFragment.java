/*
 * Shows the medical-information feed: a vertical list with a horizontal label strip as its header,
 * a back-to-top button, an unread-message dot, a publish popup, and navigation to detail,
 * category, login and verify screens. The presenter drives it through the View2 methods. The first
 * load happens the first time onHiddenChanged reports the fragment shown, and refresh and
 * load-more come from the list's loading listener. Audio state is linked to the music service
 * through a remote callback that is registered from a worker thread in onResume and removed in
 * onPause. EventBus play, pause and stop events reach the presenter on the main thread.
 */
package com.jalvevel.med.information;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.MusicPlayerCallback;
import com.jalvevel.med.MusicPlayerService;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.binding.InformationMainFragmentBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.data.bean.InformationMainShowDto;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMsgActivity;
import com.jalvevel.med.mainmenu.MainOtherBannerDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.IntValue;
import com.jalvevel.med.my.certificate.UserVerifyActivity;
import com.jalvevel.med.service.MusicServicePauseEvent;
import com.jalvevel.med.service.MusicServicePlayEvent;
import com.jalvevel.med.service.MusicServiceStopEvent;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SingleItemSnapHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class InformationMainFragment extends BaseFragment implements InformationContract.View2
        , BasePopupWindow.ChildViewCallback {
    private InformationMainFragmentBinding mBinding;
    private InformationMainAdapter mAdapter;
    private MedicineLabelHeaderAdapter mHeaderAdapter;
    private InformationContract.Presenter mPresenter;
    /**
     * Read from preferences once, when the view is created, and not updated by later events. An
     * unread-message event of value 2 therefore writes false back to the preference only when this
     * flag was already true at that moment.
     */
    private boolean haveUnreadMsg;
    private RecyclerView mHeaderRv;
    private TextView mViewAllTv;
    private LinearLayout mCancelLayout;
    private TextView mCreateByLinkTv,mCreateByTxtTv;
    private BasePopupWindow popupWindow;

    private MusicPlayerService mMusicPlayerService;
    private ExecutorService mExecutorService;

    /**
     * Message id from the last play, pause or stop event whose origin matched this screen. Posted
     * runnables read this field when they run, not when they were posted. Events from other
     * origins clear the status of this remembered id rather than of their own.
     */
    private String currentMsgId="";
    /**
     * Guards initData so the feed is requested only the first time onHiddenChanged reports the
     * fragment as shown.
     */
    private boolean isFirstIn = true;
    /**
     * Analytics page state: -1 before the first show, 100 after onPageStart, 200 after onPageEnd.
     * It keeps start and end calls paired: show, show, hide gives one start then one end, and a
     * second hide does nothing.
     */
    private int flag = -1;
    /**
     * Remote callback handed to the music service. Only message code 260 is handled, by sending
     * the same code back to the service with an empty id; all other codes fall through the switch
     * untouched.
     */
    MusicPlayerCallback mPlayerListener = new MusicPlayerCallback.Stub() {
        @Override
        public void onMessage(int message, Message message1) throws RemoteException {
            switch (message) {
                case 260:
                    mMusicPlayerService.sendCommand(260, "");
                    break;
            }
        }
    };

    public InformationMainFragment() {
        // Required empty public constructor
    }

    public static InformationMainFragment newInstance() {
        InformationMainFragment fragment = new InformationMainFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One worker thread runs the wait-for-service tasks queued by onResume, so tasks from
        // repeated resumes run one after another, never side by side. It is shut down in
        // onDestroy.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information_main, container, false);
        mBinding = DataBindingUtil.bind(view);
        // Registered here and unregistered only in onDestroy, so EventBus events keep reaching
        // this fragment while it is hidden or paused.
        EventBus.getDefault().register(this);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The stored value comes back as an Object and defaults to false when the key is absent. A
        // true value shows the message dot at once.
        haveUnreadMsg = (Boolean) SpUtils.get(mActivity, "HAVE_UNREAD_MSG", false);
        if (haveUnreadMsg) {
            mBinding.msgHintIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMsgPage() {
        mActivity.startActivity(new Intent(mActivity, MainMsgActivity.class));
    }

    @Override
    public void showScrollToTop() {
        mBinding.mainRecyclerView.smoothScrollToPosition(0);
    }


    private void initData() {
       mPresenter.loadData();
    }

    /**
     * Both adapters receive mPresenter when they are built, so setPresenter must have run before
     * the view is created. A later setPresenter call does not reach them.
     */
    private void initView(View parent) {
        final LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        mBinding.mainRecyclerView.setHasFixedSize(true);
        mBinding.mainRecyclerView.setLayoutManager(manager);
        mAdapter = new InformationMainAdapter(mPresenter, mActivity);
        mAdapter.setHasStableIds(true);
        mBinding.mainRecyclerView.setAdapter(mAdapter);
        // The header layout is inflated without being attached, then added to the main list as its
        // header view once the label strip is set up.
        View headerView = LayoutInflater.from(mActivity).
                inflate(R.layout.fragment_information_main_header_layout, (ViewGroup) parent.findViewById(android.R.id.content), false);
        mHeaderRv = (RecyclerView) headerView.findViewById(R.id.information_main_header_rv);
        mViewAllTv = (TextView) headerView.findViewById(R.id.information_main_header_view_all_tv);
        // The view-all link opens the full category screen directly, without going through the
        // presenter.
        mViewAllTv.setOnClickListener(v -> mActivity.startActivity(new Intent(mActivity, InformationAllCategoryActivity.class)));
        // Labels are laid out horizontally, left to right, and SingleItemSnapHelper is attached as
        // the strip's snap helper.
        mHeaderRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mHeaderRv.setHasFixedSize(true);
        mHeaderAdapter = new MedicineLabelHeaderAdapter(mPresenter);
        mHeaderRv.setAdapter(mHeaderAdapter);
        SingleItemSnapHelper helper = new SingleItemSnapHelper();
        helper.attachToRecyclerView(mHeaderRv);
        mBinding.mainRecyclerView.addHeaderView(headerView);
        // This may be null. Every later use of the service checks for that first; the onResume task
        // fetches it again once the service is ready.
        mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
        mBinding.mainRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any downward scroll shows the back-to-top button, and any upward or zero
                // movement hides it: dy = 14 makes it visible, while dy = -3 makes it gone.
                if (dy > 0) {
                    mBinding.backToTopBtn.setVisibility(View.VISIBLE);
                } else {
                    mBinding.backToTopBtn.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setPresenter(InformationContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped and the service callback removed on every pause. onResume
        // registers the callback again, so it is live only while the fragment is resumed and the
        // background wait has finished.
        mPresenter.onStop();
        if (mMusicPlayerService != null && mPlayerListener != null) {
            try {
                mMusicPlayerService.unregisterCallback(mPlayerListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The data-binding listener, the exception-layout retry handler and the list's
        // refresh/load-more handler are attached here rather than at creation, and are set again
        // on each resume.
        mBinding.setListener(mPresenter);
        mBinding.exceptionLayout.setOnSynExceptionListaner(type -> {
            // Types 0 and 1 both hide the exception view and load again from scratch; any other
            // type is ignored.
            switch (type) {
                case 0:
                case 1:
                    mBinding.exceptionLayout.hideExceptionView();
                    mPresenter.loadData();
                    break;
            }
        });
        mBinding.mainRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and load-more only ask the presenter. The list's loading
                // indicator is ended later, in showRefreshData and showMoreData.
                mPresenter.refresh();
            }

            @Override
            public void onLoadMore() {
               mPresenter.loadMore();
            }
        });
        if (mPlayerListener != null) {
            // wait until the music service is ready before registering the callback
            mExecutorService.execute(() -> {
                // Polls the application's ready flag every 300 ms on the worker thread, so the
                // main thread never waits. If the flag turns true 700 ms after the task starts,
                // the checks at 0, 300 and 600 ms fail, the one at about 900 ms passes, and
                // registration follows.
                while (!JalvevelApplication.musicServiceReady) {
                    SystemClock.sleep(300);
                }
                // The service reference is fetched again once the service is ready, replacing any
                // null obtained in initView.
                mMusicPlayerService = JalvevelApplication.getInstance().getMusicPlayerService();
                try {
                    if (mMusicPlayerService != null) {
                        mMusicPlayerService.registerCallback(mPlayerListener);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            });
        }
    }

    @Override
    public void showData(List<InformationMainShowDto> mData) {
        // showData, showMoreData, showRefreshData and refreshPlayStatus all pass the presenter's
        // list straight to setItems. Only the two paging variants also end the list's loading
        // state.
        mAdapter.setItems(mData);
    }

    @Override
    public void showHeaderData(List<MedicineInfoLabelBean> labels) {
        mHeaderAdapter.setLabels(labels);
    }

    @Subscribe
    public void onEvent(IntValue event) {
        // Value 1 shows the unread-message dot. Value 2 hides it and, if the dot was set from
        // storage when the view was created, clears the stored flag. Other values are ignored.
        switch (event.value) {
            case 1:
                mBinding.msgHintIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (haveUnreadMsg) {
                    SpUtils.put(mActivity, "HAVE_UNREAD_MSG", false);
                }
                mBinding.msgHintIv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showHint() {
        // Looks up a dialog already attached under this tag and builds a new one only when none is
        // found. The confirm, cancel and dismiss listeners are attached only to a newly built
        // dialog.
        CommonAlertDialog dialog = (CommonAlertDialog) getChildFragmentManager().
                findFragmentByTag("informationMainFragment");
        if (dialog == null) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_create_verify_name_hint)
                    , getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);
            CommonAlertDialog finalDialog = dialog;
            dialog.setDismissListener(view -> {
                finalDialog.dismiss();
            });
            dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View view) {
                    // Confirm opens the verify page before dismissing; cancel and the dismiss
                    // listener only close the dialog.
                    showVerifyPage();
                    finalDialog.dismiss();
                }

                @Override
                public void onCancel(View view) {
                    finalDialog.dismiss();
                }
            });
        }
        // The isAdded check keeps a second call from showing the same dialog twice.
        if (!dialog.isAdded()) {
            dialog.show(getChildFragmentManager(), "informationMainFragment");
        }

    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // The hosting activity is finished after starting login, so pressing back on the login
        // screen does not return here.
        mActivity.finish();
    }

    @Override
    public void showSingleClassificationListPage(MedicineInfoLabelBean dto) {
        Intent intent = new Intent(mActivity, InformationSingleClassificationListActivity.class);
        intent.putExtra("INFORMATION_CLASSIFICATION_TITLE", dto.getTagName());
        intent.putExtra("INFORMATION_TAG_ID", dto.getTagId());
        mActivity.startActivity(intent);
    }


    @Override
    public void showCreateMedicineInfoPage() {
        // A new popup is built and shown only when none exists or the last one is no longer
        // showing; a call while it is showing does nothing. This fragment is passed as the
        // child-view callback, and getChildView wires the buttons of this popup layout.
        if (popupWindow == null || !popupWindow.isShowing()) {
            LayoutInflater inflater = LayoutInflater.from(mActivity);
            View view = inflater.inflate(R.layout.popup_window_chose_create_info_method_layout, null);
            ViewUtils.measureView(view);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_chose_create_info_method_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    .setDimAmount(0.8f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            popupWindow.showAtLocation(mBinding.publishTv, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void showInfoDetailPage(String title, String medInfoId, long userId) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("INFORMATION_DETAIL_TITLE", title);
        // medInfoId travels under "INFORMATION_ID" and userId under "USER_ID". These keys
        // must match what InformationDetailActivity reads.
        intent.putExtra("INFORMATION_ID", medInfoId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    /**
     * The target activity class comes from the caller. liveId and userId are boxed Longs, so they
     * are stored as Serializable extras under LIVE_ID and USER_ID.
     */
    @Override
    public void showCourseDetailPage(Class activityClass, Long liveId, Long userId) {
        Intent intent = new Intent(mActivity, activityClass);
        intent.putExtra("LIVE_ID",liveId);
        intent.putExtra("USER_ID",userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showOtherBannerDetail(String BannerUrl) {
        Intent intent = new Intent(mActivity, MainOtherBannerDetailActivity.class);
        intent.putExtra("OTHER_BANNER_TYPE_URL", BannerUrl);
        startActivity(intent);
    }

    /**
     * officialFlag and collectStatus are boxed Integers, so they go in as Serializable extras next
     * to the EDA detail object.
     */
    @Override
    public void showPublishItemPage(EDADetailResDto edaDto, Integer officialFlag, Integer collectStatus) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG", officialFlag);
        intent.putExtra("COLLECT_STATUS", collectStatus);
        intent.putExtra("EDA_DETAIL", edaDto);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }

    public void showVerifyPage() {
        Intent intent = new Intent(mActivity, UserVerifyActivity.class);
        intent.putExtra("VERIFY_ORIGIN", "VERIFY_FROM_MED_INFO");
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showMoreData(List<InformationMainShowDto> mData) {
        mAdapter.setItems(mData);
        mBinding.mainRecyclerView.loadMoreComplete();
    }

    @Override
    public void showRefreshData(List<InformationMainShowDto> mData) {
        mAdapter.setItems(mData);
        mBinding.mainRecyclerView.refreshComplete();
    }

    /**
     * Forwards the presenter's action code and message id to the service unchanged. If the service
     * has not been obtained yet, the command is dropped, and remote failures are only printed.
     */
    @Override
    public void showPlayBarPage(int action, String msgId) {
        try {
            if (mMusicPlayerService != null) {
                mMusicPlayerService.sendCommand(action,msgId);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCurrentPlayerInfo(int position) {
        // The service's current Message is requested twice, so its obj, cast to MusicServiceBean,
        // and its arg1 come from two separate remote calls. Both go to the presenter together with
        // the given list position.
        try {
            if (mPresenter != null && mMusicPlayerService != null) {
                mPresenter.playService((MusicServiceBean) mMusicPlayerService.getCurrentMessage().obj, position,
                        mMusicPlayerService.getCurrentMessage().arg1);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refreshPlayStatus(List<InformationMainShowDto> mData) {
        mAdapter.setItems(mData);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // shutdownNow discards any queued wait-and-register task that has not started and
        // interrupts the one that is running.
        mExecutorService.shutdownNow();
    }


    /**
     * Subscribed in EventBus's default posting mode, so this runs on the poster's thread, and the
     * presenter call is posted to the list view to run on the main thread. A matching origin
     * records the event's id and marks it playing; any other origin clears the play status of the
     * id remembered from earlier.
     */
    @Subscribe
    public void onEvent(MusicServicePlayEvent event) {
        if(null != event && event.origin.equals("AUDIO_SOURCE_MED_INFO")){
            currentMsgId =event.msgId;
            mBinding.mainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.markPlaying(currentMsgId);
                }
            });
            LogUtils.d("tag","MusicServicePlayEvent");
        }else{
            mBinding.mainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.clearPlayStatus(currentMsgId);
                }
            });
        }
    }

    /**
     * Follows the same pattern as the play event, except that a matching origin marks the id
     * paused.
     */
    @Subscribe
    public void onEvent(MusicServicePauseEvent event) {
        if(null != event && event.origin.equals("AUDIO_SOURCE_MED_INFO")){
            currentMsgId =event.msgId;
            mBinding.mainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.markPaused(currentMsgId);
                }
            });
            LogUtils.d("tag","MusicServicePauseEvent");
        }else{
            mBinding.mainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.clearPlayStatus(currentMsgId);
                }
            });
        }
    }

    /**
     * Both branches clear play status, but only the matching branch first replaces currentMsgId
     * with the event's id. A stop from this screen for id "a" clears "a", while a stop from
     * elsewhere clears whatever id was stored before.
     */
    @Subscribe
    public void onEvent(MusicServiceStopEvent event) {
        if(null != event && event.origin.equals("AUDIO_SOURCE_MED_INFO")){
            currentMsgId =event.msgId;
            mBinding.mainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.clearPlayStatus(currentMsgId);
                }
            });
            LogUtils.d("tag","MusicServiceStopEvent");
        }else{
            mBinding.mainRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mPresenter.clearPlayStatus(currentMsgId);
                }
            });
        }
    }

    /**
     * The only place initData runs, so the feed loads only once the host shows this fragment
     * through a hide/show change.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if(isFirstIn) {
                isFirstIn = false;
                initData();
            }
            if(flag ==-1 ||flag ==200){
                flag =100;
                MobclickAgent.onPageStart("mebroadcast_page"); //统计页面
            }
        } else {
            if(flag == 100){
                flag =200;
                MobclickAgent.onPageEnd("mebroadcast_page");
            }
        }
    }

    /**
     * Called with an inflated popup view, and only the create-method layout is handled. Cancel
     * just dismisses the popup; the link and text options dismiss it, log an analytics event, then
     * open their create screen.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if(layoutResId ==R.layout.popup_window_chose_create_info_method_layout){
            mCancelLayout =(LinearLayout) view.findViewById(R.id.create_cancel_layout);
            mCreateByLinkTv = (TextView)view.findViewById(R.id.create_by_link_tv);
            mCreateByTxtTv = (TextView)view.findViewById(R.id.create_by_txt_tv);
            mCancelLayout.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            });
            mCreateByLinkTv.setOnClickListener(v -> {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                MobclickAgent.onEvent(mActivity, "createmebroadcast_link");
                Intent intent = new Intent(mActivity, CreateMedicineInfoActivity.class);
                mActivity.startActivity(intent);
            });

            mCreateByTxtTv.setOnClickListener(v -> {
                if(popupWindow !=null){
                    popupWindow.dismiss();
                }
                MobclickAgent.onEvent(mActivity, "createmebroadcast_text");
                Intent intent =new Intent(mActivity,CreateMedicineInfoByTxtActivity.class);
                mActivity.startActivity(intent);
            });

        }
    }
}
