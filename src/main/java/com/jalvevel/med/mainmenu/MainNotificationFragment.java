/*
 * Shows a paged list of notices and turns taps on them into navigation to other screens, acting as
 * the view side of a presenter contract. The presenter must be injected through setPresenter
 * before onActivityCreated, where the adapter is built around it and the first page is requested.
 * Later pages come from the XRecyclerView load-more callback set in onResume. The presenter
 * answers with lists through showData or showMoreData, and through the other show methods. Each of
 * those packs ids into Intent extras under fixed keys and starts the target activity from the
 * host.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentMainNotificationBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MainNotResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.my.home.UserFansListActivity;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 *  业务名称： 通知界面。
 *
 *  0、通知列表页面。
 *  1、继承BaseFragment 并且实现 NotificationView。
 *  2、创建 fragment 的 静态 方法 newInstance 。
 *  3、初始化 adapter。
 *
 */

public class MainNotificationFragment extends BaseFragment implements NotificationContract.NotificationView {

    private FragmentMainNotificationBinding mBinding;
    private NotificationContract.NotificationPresenter mPresenter;
    private NotificationAdapter mAdapter;

    public MainNotificationFragment() {
        // Required empty public constructor
    }

    public static MainNotificationFragment newInstance() {

        return new MainNotificationFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter must already be set through setPresenter before the fragment reaches any
        // lifecycle step that uses it. Pending work is dropped only here, so a page still
        // loading when the user leaves arrives on return.
        mPresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_notification, container, false);
        // DataBindingUtil.bind attaches the generated binding to the view inflated just above, so
        // mBinding is ready for every later callback.
        mBinding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    public void setPresenter(NotificationContract.NotificationPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        initData();
    }

    private void initView() {
        mBinding.notificationRv.setHasFixedSize(true);
        mBinding.notificationRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the presenter directly, so setPresenter has to run before this
        // fragment's activity is created.
        mAdapter = new NotificationAdapter(mPresenter);
        mBinding.notificationRv.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadFirstPage(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exposes the presenter to the layout's binding expressions.
        mBinding.setPresenter(mPresenter);

        // With pull-to-refresh off, a pull gesture never reaches onRefresh below, and only
        // load-more is active.
        mBinding.notificationRv.setPullRefreshEnabled(false);
        mBinding.notificationRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMore(mActivity);
            }
        });

        // Posted on every resume, so subscribers hear about it each time this list comes back into
        // view.
        EventBus.getDefault().post(new UnreadMsgEvent(2));
    }

    @Override
    public void showData(List<MainNotResDto> list) {
        mAdapter.setNotices(list);
    }

    @Override
    public void showMoreData(List<MainNotResDto> list) {
        // No merging happens in this method: list goes to setNotices just as the first page does.
        // loadMoreComplete then ends XRecyclerView's loading state, so the next scroll to the
        // bottom can call onLoadMore again.
        mAdapter.setNotices(list);
        mBinding.notificationRv.loadMoreComplete();
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        // Finishing the host activity takes it off the back stack, so pressing back on the login
        // screen does not return here.
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String info) {
        ToastUtils.showToast(mActivity, info);
    }

    @Override
    public void showLiveHomePage(Class clz, Long liveId) {
        Intent i = new Intent(mActivity, clz);
        i.putExtra("LIVE_ID", liveId);
        mActivity.startActivity(i);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto resDto, Integer isFirst, Integer wholeFlag) {
        Intent i = new Intent(mActivity, EDADetailActivity.class);
        // Extra keys differ from the parameter names: isFirst goes under OFFICIAL_FLAG and
        // wholeFlag under COLLECT_STATUS, and the receiving activity looks them up by these keys.
        i.putExtra("OFFICIAL_FLAG", isFirst);
        i.putExtra("EDA_DETAIL", resDto);
        i.putExtra("COLLECT_STATUS", wholeFlag);
        mActivity.startActivity(i);;
    }

    @Override
    public void showTopItem() {
        mBinding.notificationRv.smoothScrollToPosition(0);
    }

    @Override
    public void showSubjectPage(String showTime, String title) {

    }

    @Override
    public void showUserHomePage(Class clz, String userId) {
        Intent i = new Intent(mActivity, clz);
        // userId is parsed to a long before it is stored, so a null or non-numeric string throws
        // NumberFormatException instead of opening the page. For example, "42" is sent as the long
        // 42.
        i.putExtra("USER_ID", Long.parseLong(userId));
        mActivity.startActivity(i);
    }

    @Override
    public void showOtherBannerDetail(String url) {
        Intent i = new Intent(mActivity, MainOtherBannerDetailActivity.class);
        i.putExtra("OTHER_BANNER_TYPE_URL", url);
        mActivity.startActivity(i);
    }

    @Override
    public void showMyFansPage(String contextId) {
        Intent i = new Intent(mActivity, UserFansListActivity.class);
        i.putExtra("USER_ID", Long.parseLong(contextId));
        // The fixed label text is passed to the fans list screen along with the parsed user id.
        i.putExtra("FANS_ORIGIN", "我的粉丝");
        mActivity.startActivity(i);
    }

    @Override
    public void showAudioHomePage(Long userId, Long liveId) {
        Intent i = new Intent(mActivity, AnchorPerspectiveAudioActivity.class);
        i.putExtra("LIVE_ID", liveId);
        i.putExtra("USER_ID", userId);
        mActivity.startActivity(i);
    }

    @Override
    public void showVideoHomePage(Long userId, Long liveId) {
        Intent i = new Intent(mActivity, AnchorPerspectiveVideoActivity.class);
        i.putExtra("LIVE_ID", liveId);
        i.putExtra("USER_ID", userId);
        mActivity.startActivity(i);
    }

    @Override
    public void showMedInfoDetailPage(Long userId, String contextId) {
        Intent i = new Intent(mActivity, InformationDetailActivity.class);
        // Unlike the user pages, contextId is sent unparsed as a String under INFORMATION_ID.
        i.putExtra("INFORMATION_ID", contextId);
        i.putExtra("USER_ID", userId);
        mActivity.startActivity(i);
    }

    @Override
    public void showDynamicHomePage(String s, int type) {
        Intent i = new Intent(mActivity, DynamicTxtActivity.class);
        // The feed id travels as a String and type as an int, so the receiver must read them with
        // matching getter types.
        i.putExtra("FEED_ID", s);
        i.putExtra("USER_TRENDS_TYPE", type);
        mActivity.startActivity(i);
    }
}
