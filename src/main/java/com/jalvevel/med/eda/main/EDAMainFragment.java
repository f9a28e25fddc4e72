/*
 * Runs the main list screen as the view half of a view/presenter pair: the presenter pushes lists,
 * errors and navigation requests here, and the fragment forwards list events and retries back to
 * it. Lists are drawn by an EdaMainAdapter inside an XRecyclerView. The presenter must be set
 * through setPresenter before onActivityCreated, because iniView passes whatever mPresenter holds
 * at that moment to the adapter. The first load runs when onHiddenChanged first reports the
 * fragment as shown. The unread-message dot is read from shared preferences on view creation and
 * then follows EventBus events. Images picked for a new post come back through onActivityResult.
 */
package com.jalvevel.med.eda.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentEdaMainBinding;
import com.jalvevel.med.eda.data.bean.BannerDetailResDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAshowBean;
import com.jalvevel.med.eda.edit.EdaSubmitActivity;
import com.jalvevel.med.eda.recommend.EDARecommendActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMsgActivity;
import com.jalvevel.med.mainmenu.UnreadMsgEvent;
import com.jalvevel.med.my.certificate.UserVerifyActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.SynExceptionLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EDAMainFragment extends BaseFragment implements EdaMainContract.EdaMainView, BasePopupWindow.ChildViewCallback {
    
    private FragmentEdaMainBinding mainBinding;
    private EdaMainContract.EdaMainPresenter mPresenter;

    private EdaMainAdapter mAdapter;
    /**
     * Cleared on the first transition to visible, so loadData runs only once from onHiddenChanged.
     */
    private boolean isFirstIn = true;
    /**
     * Passed to Matisse.forResult and checked in onActivityResult to recognise the image picker's
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE = 1000;
    /**
     * Snapshot of the stored unread flag taken in onViewCreated; onEvent reads it only to decide
     * whether the stored flag needs clearing.
     */
    private boolean haveUnreadMsg;
    /**
     * Full-screen transparent dialog built once by initRecordDialog and dismissed by tapping its
     * content.
     */
    private Dialog recordIndicator;
    private View view;
    /**
     * Copy of the one-time "SHOW_EDA_HINT" preference read in showData.
     */
    boolean isShowEdaHint;
    /**
     * Current hint popup; kept so showHomeHint can skip building another while one is showing and
     * getChildView can dismiss it.
     */
    private BasePopupWindow popupWindowHint;

    
    public static EDAMainFragment newInstance() {
        return new EDAMainFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        iniView();
        initRecordDialog();
    }

    private void initRecordDialog() {
        // The null check makes this idempotent, so a second onActivityCreated reuses the existing
        // dialog.
        if (recordIndicator == null) {
            recordIndicator = new Dialog(mActivity, R.style.Transparent);
            view = View.inflate(getContext(), R.layout.eda_hint_layout, null);
            FrameLayout layout = (FrameLayout) view.findViewById(R.id.eda_hint_layout);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(recordIndicator != null && recordIndicator.isShowing()){
                        recordIndicator.dismiss();
                    }
                }
            });
            recordIndicator.setContentView(view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Outside taps are ignored, so the click listener on the hint layout is the only way
            // the dialog closes here.
            recordIndicator.setCanceledOnTouchOutside(false);
            Window dialogWindow = recordIndicator.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
        }
    }

    public void showHomeHint() {
            // A new popup is built only when none exists or the last one has closed, so repeated
            // calls never stack hints.
            if(popupWindowHint == null || (!popupWindowHint.isShowing())) {
                ViewUtils.setHintView(LayoutInflater.from(mActivity).inflate(R.layout.eda_home_hint_layout,null));
                popupWindowHint = new BasePopupWindow.Builder(mActivity)
                        .setLayoutRes(R.layout.eda_home_hint_layout)
                        .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        .setDimAmount(0.5f)
                        .setBackgroundRes(R.style.AnimUp)
                        .setChildViewCallback(this)
                        .setTouchable(false)
                        .build();
                // Anchored to the list view and centred; the full-size layout covers the screen
                // under a 0.5 dim.
                popupWindowHint.showAtLocation(mainBinding.recyclerNested, Gravity.CENTER, 0, 0);
            }

    }


    private void iniView() {
        mAdapter = new EdaMainAdapter(mActivity,mPresenter);
        mainBinding.recyclerNested.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mainBinding.recyclerNested.setLayoutManager(linearLayoutManager);
        mainBinding.recyclerNested.setAdapter(mAdapter);
        mainBinding.recyclerNested.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The button shows only while content scrolls downward; for example dy = 12 shows
                // it, and dy = -5 or 0 hides it.
                if(dy > 0){
                    mainBinding.button.setVisibility(View.VISIBLE);
                }else{
                    mainBinding.button.setVisibility(View.GONE);
                }
            }
        });


    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to false when the key is missing; this only turns the dot on, and hiding is
        // left to onEvent.
        haveUnreadMsg = (boolean) SpUtils.get(mActivity, "HAVE_UNREAD_MSG", false);
        if(haveUnreadMsg){
            mainBinding.msgHintIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the empty state and the error state retry the same way: hide the overlay and run a
        // full loadData. Other types are ignored.
        mainBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                switch (type) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mainBinding.exceptionLayout.hideExceptionView();
                        mPresenter.loadData(mActivity);
                        break;
                }
            }
        });

        mainBinding.recyclerNested.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped right after the request is handed off, not when
                // data arrives; showRefreshData stops it again.
                mPresenter.refreshData(mActivity);
                mainBinding.recyclerNested.refreshComplete();
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreData(mActivity);
                mainBinding.recyclerNested.loadMoreComplete();
            }
        });

        // Exposes the presenter to the layout's binding expressions.
        mainBinding.setPresenter(mPresenter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eda_main, container, false);
        mainBinding = DataBindingUtil.bind(view);
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void showHint() {
        // Looks for a dialog already added under this tag and reuses it; listeners are attached
        // only to a newly created one.
        CommonAlertDialog dialog = (CommonAlertDialog) getChildFragmentManager().findFragmentByTag("eDAMainFragment");
        if(null == dialog) {
            dialog = CommonAlertDialog.newInstance(getString(R.string.yz_create_verify_name_hint), getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);
            final CommonAlertDialog finalDialog = dialog;
            dialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View v) {
                    finalDialog.dismiss();
                }
            });
            dialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View v) {
                    // Confirming opens the identity verification page before closing the dialog;
                    // cancel and dismiss only close it.
                    showVerifyPage();
                    finalDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    finalDialog.dismiss();
                }
            });
        }
        dialog.show(getChildFragmentManager(), "eDAMainFragment");
    }

    @Override
    public void setPresenter(EdaMainContract.EdaMainPresenter mPresenter) {
        this.mPresenter = mPresenter;
    }


    @Override
    public void showBannerClickPage(BannerDetailResDto dto, Integer officialFlag) {
        Intent intent = new Intent(mActivity, BannerDetailActivity.class);
        intent.putExtra("BANNER_DETAIL",dto);
        intent.putExtra("OFFICIAL_FLAG",officialFlag);
        mActivity.startActivity(intent);
    }

    @Override
    public void showRecommendLayoutPage() {
        Intent intent = new Intent(mActivity, EDARecommendActivity.class);
        mActivity.startActivity(intent);
    }

    public void showVerifyPage() {
        Intent intent = new Intent(mActivity, UserVerifyActivity.class);
        // Tags the launch with VERIFY_ORIGIN set to VERIFY_FROM_EDA.
        intent.putExtra("VERIFY_ORIGIN", "VERIFY_FROM_EDA");
        mActivity.startActivity(intent);
    }

    @Override
    public void showRecommendItemPage(EDAHotDetailResDto dto, Integer officialFlag) {
        Intent intent = new Intent(mActivity, EDAHotDetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG",officialFlag);
        intent.putExtra("EDA_HOT_DETAIL",dto);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserPublishData(List<EDAshowBean> list) {
        // Replaces the whole adapter list; the official variant below does the same.
        mAdapter.setData(list);
    }

    @Override
    public void showOfficialPublishData(List<EDAshowBean> list) {
        mAdapter.setData(list);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto dto, Integer officialFlag, Integer collectStatus) {
        Intent intent = new Intent(mActivity, EDADetailActivity.class);
        intent.putExtra("OFFICIAL_FLAG",officialFlag);
        intent.putExtra("COLLECT_STATUS",collectStatus);
        intent.putExtra("EDA_DETAIL",dto);
        mActivity.startActivity(intent);
    }

    @Override
    public void showCreateEDAPage() {
        // Opens the picker for JPEG and PNG images, up to 9 numbered picks, with camera capture
        // stored through the named file provider. The result arrives in onActivityResult under
        // REQUEST_CODE_CHOOSE.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//设置选择类型
                .countable(true)
                .maxSelectable(9)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.jalvevel.med.provider.MyFileProvider"))
                .restrictOrientation(-1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.select_pic)) //设置图片大小
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .theme(R.style.Matisse_Zhihu)
                .forResult(REQUEST_CODE_CHOOSE);
    }

    @Override
    public void showScrollToTop() {
        mainBinding.recyclerNested.smoothScrollToPosition(0);
    }

    @Override
    public void showData(List<EDAshowBean> list) {
        mAdapter.setData(list);
        // Defaults to true, so the hint shows on the first showData. The flag is written false
        // before showing, so it does not appear again while the preference is kept.
        isShowEdaHint = (boolean) SpUtils.get(mActivity, "SHOW_EDA_HINT", true);
        if(isShowEdaHint){
            SpUtils.put(mActivity,"SHOW_EDA_HINT",false);
            showHomeHint();
        }
    }

    public void showRefreshData(List<EDAshowBean> list) {
        mAdapter.setData(list);
        // setData replaces the list rather than appending, so the list passed here is shown
        // exactly as given.
        mainBinding.recyclerNested.refreshComplete();
    }

    public void showLoadMoreData(List<EDAshowBean> list) {
        mAdapter.setData(list);
        mainBinding.recyclerNested.loadMoreComplete();
    }

    @Override
    public void showError(String error) {
        ToastUtils.showToast(mActivity,error);
    }

    @Override
    public void onTokenExpired() {
        // Opens the login screen and finishes the host activity, not just this fragment.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showMsgPage() {
        mActivity.startActivity(new Intent(mActivity, MainMsgActivity.class));
    }

    @Override
    public void showErrorPage() {
        mainBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Later shows do not reload; after the first load, refreshing is done by pull-to-refresh
        // or the exception layout's retry.
        if (!hidden && isFirstIn) {
            isFirstIn = false;
            mPresenter.loadData(mActivity);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the presenter and unregisters from EventBus, the counterpart of the registration
        // in onCreateView.
        mPresenter.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(UnreadMsgEvent event) {
        // Value 1 shows the unread dot. Value 2 hides it and clears the stored flag, but only if
        // it was set when the view was created. Any other value is ignored.
        switch (event.value) {
            case 1:
                mainBinding.msgHintIv.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (haveUnreadMsg) {
                    SpUtils.put(mActivity, "HAVE_UNREAD_MSG", false);
                }
                mainBinding.msgHintIv.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker request is handled; a cancelled pick does
        // nothing.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_CHOOSE) {
            List<String> mSelected = Matisse.obtainPathResult(data);
            LogUtils.debug("Matisse", "mSelected: " + mSelected);
            Intent rIntent = new Intent(mActivity, EdaSubmitActivity.class);
            // The selected file paths go to the submit screen under "EDA_SELECTED_URLS".
            rIntent.putStringArrayListExtra("EDA_SELECTED_URLS", (ArrayList<String>) mSelected);
            startActivity(rIntent);
        }
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by BasePopupWindow with the inflated layout. Only for the home hint does the
        // whole view become tap-to-dismiss.
        if (layoutResId == R.layout.eda_home_hint_layout) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(popupWindowHint != null && popupWindowHint.isShowing()){
                        popupWindowHint.dismiss();
                    }
                }
            });
        }
    }
}
