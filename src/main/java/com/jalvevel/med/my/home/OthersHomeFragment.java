/*
 * Shows another user's profile as a list whose first row is an inflated header holding the
 * background, avatar, counts, follow button and a tab group. The fragment is the passive view of a
 * presenter: clicks, tab switches and load-more requests are forwarded to it. The presenter calls
 * back through the show methods to fill the header, replace the list items, open other screens or
 * show the error and empty states. The checked tab is the shared state that decides which data set
 * load-more asks for. The presenter must be set through setPresenter before onActivityCreated,
 * where the adapter is built with it and the first load starts.
 */
package com.jalvevel.med.my.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.leancloud.chatkit.activity.LCIMConversationActivity;
import cn.leancloud.chatkit.utils.LCIMConstants;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentOthersHomeBinding;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.data.bean.UserShareBean;
import com.jalvevel.med.my.live.AlbumDetailActivity;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * 他人的首页
 */
public class OthersHomeFragment extends BaseFragment implements View.OnClickListener,
        SelfHomeContract.View2, BasePopupWindow.ChildViewCallback {

    /**
     * Argument keys; newInstance writes them and onCreate reads them back, so both sides must use
     * the same constants.
     */
    private static final String ARG_USER_ID = "ARG_USER_ID";
    private static final String ARG_FROM_SHARE = "ARG_FROM_SHARE";
    private FragmentOthersHomeBinding mBinding;
    private SelfHomeContract.Presenter mPresenter;
    private SelfHomeAdapter mAdapter;
    private LinearLayout mOthersHomeBackLayout;
    private LinearLayout mOthersHomeMoreLayout;
    private LinearLayout mOthersHomeShareLayout;
    private ImageView mOthersHomeAvatarIv;
    private ImageView mOthersHomeBgIv;
    private TextView mOthersHomeNickNameTv;
    private TextView mOthersHomeUserNameTv;
    private TextView mOthersHomeFocusCountTv;
    private TextView mOthersHomeFansCountTv;

    private TextView mOthersHomeFocusHintTv;
    private TextView mOthersHomeFansHintTv;

    private TextView mOthersHomeRemarkTv;
    private Button mOthersHomeFocusBtn;
    private TextView mOthersHomeListenerCountTv;
    private RadioGroup mOthersHomeTabRg;
    /**
     * Kept so showMorePage can skip building while a popup is visible, and so the popup rows can
     * dismiss it.
     */
    private BasePopupWindow popupWindow;
    MyMainResDto mainResDto ;
    private boolean mFromShare;
    /**
     * Stays null when the fragment has no arguments; this is the id sent with the load, load-more,
     * follow, chat, block and list-page requests.
     */
    private Long mUserId;

    public OthersHomeFragment() {
        // Required empty public constructor
    }

    /**
     * The id and flag go into the arguments bundle rather than constructor parameters, so they
     * survive when the system recreates the fragment with the empty constructor.
     */
    public static OthersHomeFragment newInstance(Long userId, boolean fromShareForumDetailPage) {
        OthersHomeFragment fragment = new OthersHomeFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_USER_ID, userId);
        args.putBoolean(ARG_FROM_SHARE, fromShareForumDetailPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong returns 0 when the key is absent from the bundle.
            mUserId = getArguments().getLong(ARG_USER_ID);
            mFromShare = getArguments().getBoolean(ARG_FROM_SHARE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_others_home, container, false);
        // Binding the inflated view makes listView, exceptionLayout and retryButton reachable
        // through mBinding.
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The header is inflated on its own with attachToRoot false; the parent argument only
        // supplies layout parameters, and the view is attached later as a list header.
        View draggableView = LayoutInflater.from(mActivity).inflate(R.layout.activity_others_home_header,
                (ViewGroup) view.findViewById(android.R.id.content), false);
        // Header views must be looked up in draggableView, not in the fragment root, because the
        // header is not attached to the root at this point.
        mOthersHomeBgIv = (ImageView) draggableView.findViewById(R.id.my_home_bg_iv);
        mOthersHomeBackLayout = (LinearLayout) draggableView.findViewById(R.id.others_home_back_layout);
        mOthersHomeMoreLayout = (LinearLayout) draggableView.findViewById(R.id.others_home_more_layout);
        mOthersHomeShareLayout = (LinearLayout) draggableView.findViewById(R.id.others_home_share_layout);
        mOthersHomeAvatarIv = (ImageView) draggableView.findViewById(R.id.my_photo_icon_iv);
        mOthersHomeNickNameTv = (TextView) draggableView.findViewById(R.id.my_nick_name_tv);
        mOthersHomeUserNameTv = (TextView) draggableView.findViewById(R.id.my_user_name_tv);
        mOthersHomeFocusBtn = (Button) draggableView.findViewById(R.id.anchor_classification_focus_btn);
        mOthersHomeFocusCountTv = (TextView) draggableView.findViewById(R.id.my_focus_tv);
        mOthersHomeFansCountTv = (TextView) draggableView.findViewById(R.id.my_fans_tv);
        mOthersHomeListenerCountTv = (TextView) draggableView.findViewById(R.id.my_integral_tv);
        mOthersHomeRemarkTv = (TextView) draggableView.findViewById(R.id.my_live_introduce_tv);
        mOthersHomeTabRg = (RadioGroup) draggableView.findViewById(R.id.others_home_rg);
        mOthersHomeFansHintTv = (TextView) draggableView.findViewById(R.id.fans_hint_tv);
        mOthersHomeFocusHintTv = (TextView) draggableView.findViewById(R.id.focus_hint_tv);

        // 选项卡切换
        mOthersHomeTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Each tab id maps to one presenter call; the same ids pick the load-more call in
                // onResume, so a new tab needs a branch in both places.
                if (checkedId == R.id.others_home_live_rb) {
                    // 直播
                    mPresenter.onLiveDataClick();
                } else if (checkedId == R.id.others_home_eda_rb) {
                    mPresenter.onEdaTabClick();
                } else if (checkedId == R.id.others_home_album_rb) {
                    // 专辑
                    mPresenter.onAlbumTabClick();
                } else if (checkedId == R.id.others_home_med_info_rb) {
                    // 资讯
                    mPresenter.onMedInfoTabClick();
                }
            }
        });

        // Count and hint labels share this listener, and onClick routes each pair to the same
        // presenter action.
        mOthersHomeFansCountTv.setOnClickListener(this);
        mOthersHomeFansHintTv.setOnClickListener(this);
        mOthersHomeFocusCountTv.setOnClickListener(this);
        mOthersHomeFocusHintTv.setOnClickListener(this);
        mOthersHomeBackLayout.setOnClickListener(this);
        mOthersHomeFocusBtn.setOnClickListener(this);
        mOthersHomeShareLayout.setOnClickListener(this);
        mOthersHomeMoreLayout.setOnClickListener(this);

        //动态添加一个头部
        mBinding.listView.addHeaderView(draggableView);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs before initData so that results delivered through the show methods already
        // find an adapter.
        initView();
        initData();
    }

    private void initView() {
        // 使用线性布局
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        // Declares that adapter changes do not alter the list view's own size, so item updates do
        // not force the list to relayout itself.
        mBinding.listView.setHasFixedSize(true);
        mBinding.listView.setLayoutManager(mLayoutManager);
        // The adapter receives the same presenter, so mPresenter must already be set when this
        // runs.
        mAdapter = new SelfHomeAdapter(mActivity, mPresenter);
        mBinding.listView.setAdapter(mAdapter);
    }

    private void initData() {
        // Requests the header and first page for mUserId; the exception layout's retry in onResume
        // calls this again.
        mPresenter.loadHomeData(mActivity, mUserId);
    }

    @Override
    public void setPresenter(SelfHomeContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void showLiveData(List<SelfHomeBean> itemList) {
        mAdapter.setItems(itemList);
    }

    @Override
    public void showEDAData(List<SelfHomeBean> itemList) {
        mAdapter.setItems(itemList);
    }

    /**
     * The "more" variants call listView.loadMoreComplete() after replacing the items; the first-page variants do
     * not.
     */
    @Override
    public void showMoreLiveData(List<SelfHomeBean> moreItemList) {
        mAdapter.setItems(moreItemList);
        mBinding.listView.loadMoreComplete();
    }

    @Override
    public void showMorEDAData(List<SelfHomeBean> moreItemList) {
        mAdapter.setItems(moreItemList);
        mBinding.listView.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.showToast(mActivity, errorMsg);
    }

    @Override
    public void showLoginPage() {
        // The current activity finishes after the login screen opens, so pressing back from login
        // does not return to this profile.
        Intent intent = new Intent(mActivity, LoginWithVerifyCodeActivity.class);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void showTopPage() {
        // Animates the list back to its top.
        mBinding.listView.smoothScrollToPosition(0);
    }

    @Override
    public void showMainData(final MyMainResDto mainResDto) {

        this.mainResDto = mainResDto;

        // 显示头像背景
        Glide.with(this)
                .load(mainResDto.getBackground())
                .placeholder(R.drawable.default_user_bg)
                .crossFade()
                .centerCrop()
                .into(mOthersHomeBgIv);

        // 显示头像
        Glide.with(this)
                .load(mainResDto.getAvatar())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mActivity),
                        new ImageLoader.RoundedCornersTransform(mActivity, 5))
                .crossFade()
                .override(DensityUtils.dp2px(mActivity, 85.0F), DensityUtils.dp2px(mActivity, 85.0F))
                .placeholder(R.drawable.place_holder_avatar)
                .into(mOthersHomeAvatarIv);

        // 设置昵称
        mOthersHomeNickNameTv.setText(mainResDto.getNickname());
        // 设置ID
        mOthersHomeUserNameTv.setText(TextUtils.isEmpty(mainResDto.getUsername()) ? ""
                : "(" + mainResDto.getUsername() + ")");
        // 设置是否可关注
        mOthersHomeFocusBtn.setEnabled(mainResDto.getFocusStatus() == 0);
        mOthersHomeFocusBtn.setText(mainResDto.getFocusStatus() == 0 ? "关注" : "已关注");
        // 关注人数
        mOthersHomeFocusCountTv.setText(String.valueOf(mainResDto.getFocus()));
        // 粉丝人数
        mOthersHomeFansCountTv.setText(String.valueOf(mainResDto.getFans()));
        // 设置收听数
        mOthersHomeListenerCountTv.setText(String.valueOf(mainResDto.getListener()));
        // 设置简介
        mOthersHomeRemarkTv.setText(TextUtils.isEmpty(mainResDto.getRemark())
                ? "简介：还没有填写任何个人简介"
                : mainResDto.getRemark());
    }

    @Override
    public void showChatPage() {
        // 聊天
        Intent intent = new Intent(mActivity, LCIMConversationActivity.class);
        // The chat screen takes the peer id as a string, so the numeric id is converted.
        intent.putExtra(LCIMConstants.PEER_ID, String.valueOf(mUserId));
        LogUtils.d("tag", "userId = " + mUserId);
        mActivity.startActivity(intent);

        // This activity finishes once the chat opens, so back from the chat skips this profile.
        mActivity.finish();
    }

    @Override
    public void showPreviousPage() {
        // When entered from a share page, the main menu is started before this activity finishes;
        // otherwise finishing alone returns to the previous screen.
        if (mFromShare) {
            startActivity(new Intent(mActivity, MainMenuActivity.class));
        }
        mActivity.finish();
    }

    @Override
    public void showMorePage() {
        // A tap while the popup is visible does nothing; otherwise a fresh popup replaces any
        // earlier, dismissed one.
        if (popupWindow == null || !popupWindow.isShowing()) {
            // This copy is inflated only to measure its height for the popup size; the popup
            // itself is built from the layout id, and its views are wired in getChildView.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_user_home_more, null);
            ViewUtils.measureView(view);

            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_user_home_more)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, view.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            // Full width, anchored to the bottom edge of the window through the list view, with no
            // offset.
            popupWindow.showAtLocation(mBinding.listView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void showSharePage(UserShareBean userInfoBean) {
        // Passing the bean as an intent extra requires UserShareBean to be Parcelable or
        // Serializable.
        Intent intent = new Intent(mActivity, UserShareActivity.class);
        intent.putExtra("USER_INFO_BEAN", userInfoBean);
        mActivity.startActivity(intent);
    }

    @Override
    public void showMyFolloweesPage() {
        // The list screen reads the id and its title from these extras, so the key strings must
        // match the ones read there.
        Intent intent = new Intent(mActivity, UserFocusListActivity.class);
        intent.putExtra("USER_ID", mUserId);
        intent.putExtra("FOCUS_ORIGN", "他的关注");
        mActivity.startActivity(intent);
    }

    @Override
    public void showMyFansPage() {

        // Same pattern as the followees page, with its own title key.
        Intent intent = new Intent(mActivity, UserFansListActivity.class);
        intent.putExtra("USER_ID", mUserId);
        intent.putExtra("FANS_ORIGIN", "他的粉丝");
        mActivity.startActivity(intent);
    }

    @Override
    public void showMoreAlbumData(List<SelfHomeBean> moreItemList) {
        mAdapter.setItems(moreItemList);
        mBinding.listView.loadMoreComplete();
    }

    @Override
    public void showMoreMedInfoData(List<SelfHomeBean> moreItemList) {
        mAdapter.setItems(moreItemList);
        mBinding.listView.loadMoreComplete();
    }

    @Override
    public void showAlbumData(List<SelfHomeBean> itemList) {
        mAdapter.setItems(itemList);
    }

    @Override
    public void showMedInfoData(List<SelfHomeBean> itemList) {
        mAdapter.setItems(itemList);
    }

    @Override
    public void showAlbumDetailPage(SelfHomeBean bean) {
        Intent intent = new Intent(mActivity, AlbumDetailActivity.class);
        intent.putExtra("ALBUM_ID", bean.getAlbumId());
        intent.putExtra("ALBUM_TITLE", bean.getName());
        mActivity.startActivity(intent);
    }

    @Override
    public void showCourseDetailPage(Class cls, long liveId, long userId) {
        Intent intent = new Intent(mActivity, cls);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showInfoDetailPage(SelfHomeBean bean) {
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("INFORMATION_DETAIL_TITLE", bean.getTitle());
        intent.putExtra("INFORMATION_ID", bean.getMedinfoId());
        // Uses the item's own user id, not mUserId.
        intent.putExtra("USER_ID", bean.getUserId());
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        // Both states appear inside exceptionLayout; its listener set in onResume resets it and
        // reloads on retry.
        mBinding.exceptionLayout.showErrorView(false);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);
    }

    @Override // 返回、更多、分享、关注按钮，查看关注人，查看粉丝
    public void onClick(View v) {
        // Views are matched by identity, so only the fields assigned in onViewCreated are
        // recognized.
        if (v == mOthersHomeBackLayout) {
            // 返回上一页
            mPresenter.openPreviousPage();
        } else if (v == mOthersHomeMoreLayout) {
            // 选择更多
            mPresenter.onMoreClick();
        } else if (v == mOthersHomeShareLayout) {
            mPresenter.onShareClick();
        } else if (v == mOthersHomeFocusBtn) {
            // 关注他
            mPresenter.followUser(mOthersHomeFocusBtn, mUserId);
        } else if (v == mOthersHomeFocusCountTv || v == mOthersHomeFocusHintTv) {
            // 查看关注人数
            mPresenter.onFolloweesClick();
        } else if (v == mOthersHomeFansCountTv || v == mOthersHomeFansHintTv) {
            // 查看粉丝数量
            mPresenter.onFansClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the page timing that onResume starts under the same page name; the two names must
        // match.
        MobclickAgent.onPageEnd("user_homepage");
    }

    @Override
    public void onResume() {
        super.onResume();
        // 首页统计时长
        MobclickAgent.onPageStart("user_homepage");

        mBinding.setPresenter(mPresenter);
        // Pull-to-refresh is off, which is why onRefresh is empty; only load-more at the end of
        // the list is used.
        mBinding.listView.setPullRefreshEnabled(false);
        mBinding.listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Reads the checked tab when the request fires, so paging follows the active tab;
                // when no tab is checked the id is -1 and nothing is requested.
                if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.others_home_live_rb) {
                    mPresenter.loadMoreLiveData(mActivity,mUserId);
                } else if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.others_home_eda_rb) {
                    mPresenter.loadMoreEdaData(mActivity,mUserId);
                } else if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.others_home_album_rb) {
                    mPresenter.loadMoreAlbumData(mActivity,mUserId);
                } else if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.others_home_med_info_rb) {
                    mPresenter.loadMoreMedInfoData(mActivity, mUserId);
                }
            }
        });

        mBinding.listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否滑动
                if (dy > 0) {
                    // 显示按钮
                    mBinding.retryButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.retryButton.setVisibility(View.GONE);
                }
            }
        });

        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int i) {
                // Empty and error share the same retry path; any other type is ignored.
                switch (i) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        // 重新加载数据
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void getChildView(View view, int layoutResId) {
        // Called by the popup with its inflated view; only the more-menu layout is wired, and any
        // other layout id is ignored.
        switch (layoutResId) {
            case R.layout.popup_window_user_home_more:
                // 这里弹出选项
                final TextView sendTxtTv = (TextView) view.findViewById(R.id.popup_send_txt_tv);
                sendTxtTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭弹框
                        if (popupWindow != null) {
                            // The send row dismisses before opening the chat, while the blacklist
                            // row dismisses after calling blockUser.
                            popupWindow.dismiss();
                        }
                        mPresenter.openChat(sendTxtTv, mUserId);
                    }
                });
                TextView addBlackListTv = (TextView) view.findViewById(R.id.popup_add_blacklist_tv);
                addBlackListTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 加入黑名单
                        mPresenter.blockUser(mActivity,mUserId);

                        // 关闭popupwindow
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });
                TextView cancalTv = (TextView) view.findViewById(R.id.popup_cancel_tv);
                cancalTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 关闭弹框
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                    }
                });

                // 设置点击事件
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (popupWindow != null) {
                            popupWindow.dismiss();
                        }
                        return true;
                    }
                });
                break;
            default:
                break;
        }
    }
}
