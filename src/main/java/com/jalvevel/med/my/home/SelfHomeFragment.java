/*
 * Shows the signed-in user's own home page: a header with profile data and four tabs, above an
 * XRecyclerView list, acting as the view side of the SelfHomeContract2 contract. setPresenter must
 * have been called before onActivityCreated, because initView hands mPresenter to the adapter and
 * initData asks it to load data for the user id read in onCreate. The presenter answers through
 * the show* methods, which fill the header or set the adapter's items. Header clicks, tab changes
 * and load-more events go back to the presenter. The background photo flow runs popup, then camera
 * or gallery, then onActivityResult, then presenter upload.
 */
package com.jalvevel.med.my.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.jalvevel.med.binding.SelfHomeBinding;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.ReviseSelfInfoEvent;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.data.bean.UserShareBean;
import com.jalvevel.med.my.live.AlbumDetailActivity;
import com.jalvevel.med.my.userinfo.UserInfoActivity;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.DensityUtils;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.ImageLoader;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.utils.ViewUtils;
import com.jalvevel.med.view.BasePopupWindow;
import com.jalvevel.med.view.SynExceptionLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 个人主页界面
 */
public class SelfHomeFragment extends BaseFragment implements View.OnClickListener, SelfHomeContract2.SelfHomeView,
        BasePopupWindow.ChildViewCallback {

    /**
     * One adapter serves all four tabs; each show* call sets its items from the list it is given.
     */
    private SelfHomeAdapter2 mAdapter;
    private SelfHomeContract2.SelfHomePresenter mPresenter;
    private SelfHomeBinding mBinding;
    private LinearLayout mOthersHomeBackLayout, mOthersHomeShareLayout;
    private RadioGroup mOthersHomeTabRg;
    private ImageView mOthersHomeBgIv, mOthersHomeAvatarIv;
    private TextView mOthersHomeUserNameTv, mEditMyProfileTv, mOthersHomeRemarkTv, mOthersHomeFocusCountTv, mOthersHomeFocusHintTv,
            mOthersHomeFansCountTv, mOthersHomeFansHintTv, mOthersHomeListenerCountTv, mOthersHomeNickNameTv;
    /**
     * Boxed id read once in onCreate and passed to every presenter load and to the follow and fans
     * pages.
     */
    private Long mUserId;
    /**
     * Read from the arguments; showPreviousPage uses it to decide whether to open the main menu
     * before finishing.
     */
    private boolean mFromShare;
    /**
     * Set only by the popup's camera button and read back in the TAKE_PHOTO branch of
     * onActivityResult to rebuild the photo's full path.
     */
    private String imageName;
    /**
     * Folder for camera output; passed to openCamera and joined with imageName when the photo
     * comes back.
     */
    private String imagePath = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";
    /**
     * Holds the latest header data given to showMainData.
     */
    MyMainResDto mainResDto;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell a
     * gallery pick from a camera shot.
     */
    public static final int CHOOSE_FROM_ALBUM = 1;//从相册选择头像
    public static final int TAKE_PHOTO = 2;//拍照选择头像
    private static final String ARG_FROM_SHARE = "ARG_FROM_SHARE";
    /**
     * Kept so openChosePhotoPage does not open a second popup over a showing one, and so each
     * popup button can dismiss it.
     */
    private BasePopupWindow popupWindow;
    /**
     * The flag goes into the arguments Bundle, so onCreate can still read it after the system
     * recreates the fragment.
     */
    public static SelfHomeFragment newInstance(boolean fromShare) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_SHARE, fromShare);
        SelfHomeFragment fragment = new SelfHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mFromShare stays false and back simply finishes the activity.
        if(getArguments() != null) {
            mFromShare = getArguments().getBoolean(ARG_FROM_SHARE);
        }
        // 0L is the default handed to SpUtils; the result is cast to Long.
        mUserId = (Long)SpUtils.get(mActivity,"USER_ID",0L);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_self_home, container, false);
        // The root is inflated first and then bound, so the binding wraps the same view this
        // method returns.
        mBinding = (SelfHomeBinding) android.databinding.DataBindingUtil.bind(mRootView);
        // Paired with unregister in onDestroyView, so ReviseSelfInfoEvent is delivered only while
        // the header views exist.
        EventBus.getDefault().register(this);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // contentFrame only supplies layout params to the inflater; attachToRoot is false, so the
        // header is attached later via addHeaderView.
        ViewGroup contentFrame = (ViewGroup) view.findViewById(android.R.id.content);
        View mHeaderView = LayoutInflater.from(mActivity).inflate(R.layout.activity_self_home_header, contentFrame, false);
        mOthersHomeBgIv = (ImageView)mHeaderView.findViewById(R.id.my_home_bg_iv);
        mOthersHomeBackLayout = (LinearLayout)mHeaderView.findViewById(R.id.self_home_back_layout);
        mOthersHomeShareLayout = (LinearLayout)mHeaderView.findViewById(R.id.self_home_share_layout);
        mOthersHomeAvatarIv = (ImageView)mHeaderView.findViewById(R.id.my_photo_icon_iv);
        mOthersHomeNickNameTv = (TextView)mHeaderView.findViewById(R.id.my_nick_name_tv);
        mOthersHomeUserNameTv = (TextView)mHeaderView.findViewById(R.id.my_user_name_tv);
        mOthersHomeFocusCountTv = (TextView)mHeaderView.findViewById(R.id.my_focus_tv);
        mOthersHomeFocusHintTv = (TextView)mHeaderView.findViewById(R.id.focus_hint_tv);
        // The count and its label share this fragment as listener; onClick treats either as the
        // same follow-list action.
        mOthersHomeFocusHintTv.setOnClickListener(this);
        mOthersHomeFocusCountTv.setOnClickListener(this);
        mOthersHomeFansCountTv = (TextView)mHeaderView.findViewById(R.id.my_fans_tv);
        mOthersHomeFansHintTv = (TextView)mHeaderView.findViewById(R.id.fans_hint_tv);
        mOthersHomeFansHintTv.setOnClickListener(this);
        mOthersHomeFansCountTv.setOnClickListener(this);
        mOthersHomeListenerCountTv = (TextView)mHeaderView.findViewById(R.id.my_integral_tv);
        mOthersHomeTabRg = (RadioGroup)mHeaderView.findViewById(R.id.self_home_rg);
        mOthersHomeRemarkTv = (TextView)mHeaderView.findViewById(R.id.my_live_introduce_tv);
        mEditMyProfileTv = (TextView)mHeaderView.findViewById(R.id.edit_my_profile_tv);
        mEditMyProfileTv.setOnClickListener(this);
        mOthersHomeBgIv.setOnClickListener(this);
        // Each radio button id maps to one presenter tab method; any other id is ignored.
        mOthersHomeTabRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int resId) {
                if(resId == R.id.self_home_live_rb) {
                    mPresenter.onLiveDataClick();
                }else if(resId == R.id.self_home_eda_rb) {
                    mPresenter.onEdaTabClick();
                }else if(resId == R.id.self_home_album_rb){
                    mPresenter.onAlbumTabClick();
                } else if (resId == R.id.self_home_med_info_rb){
                    mPresenter.onMedInfoTabClick();
                }
            }
        });
        mOthersHomeBackLayout.setOnClickListener(this);
        mOthersHomeShareLayout.setOnClickListener(this);
        // Added as an XRecyclerView header, the profile block scrolls with the list.
        mBinding.recyclerView.addHeaderView(mHeaderView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first, because initData starts the load whose results go into
        // mAdapter.
        initView();
        initData();
    }


    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is also given the presenter.
        mAdapter = new SelfHomeAdapter2(mActivity,mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    private void initData() {
        mPresenter.loadHomeData(mActivity,mUserId );
    }

    @Override
    public void setPresenter(SelfHomeContract2.SelfHomePresenter presenter) {
        mPresenter = presenter;
    }

    /**
     * 显示个人主页直播数据
     */
    @Override
    public void showLiveData(List<SelfHomeBean> bean) {
        // Live tab's first page; the list goes straight to the adapter.
        mAdapter.setItems(bean);
    }

    /**
     * 显示个人主页EDA数据
     */
    @Override
    public void showEDAData(List<SelfHomeBean> bean) {
        mAdapter.setItems(bean);
    }


    @Override
    public void showMoreLiveData(List<SelfHomeBean> moreData) {
        mAdapter.setItems(moreData);
        // Ends XRecyclerView's load-more state so the next scroll to the bottom can fire
        // onLoadMore again.
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showMorEDAData(List<SelfHomeBean> moreData) {
        mAdapter.setItems(moreData);
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity,msg);
    }

    /**
     * 跳转登录界面
     */
    @Override
    public void showLoginPage() {
        // The current activity is finished after starting the login page, so back from login does
        // not return here.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }


    /**
     * 让RecyclerView滚动到最上面
     */
    @Override
    public void showTopPage() {
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    /**
     * 监听编辑资料的 event
     */
    @Subscribe
    public void onEvent(ReviseSelfInfoEvent mEvent) {
        // Updates only avatar, nickname and introduction; follow, fans and listener counts keep
        // their values.
        if (mEvent != null) {
            // Same chain as showMainData: center-crop, then rounded corners of 5, resized to an
            // 85dp square, placeholder while loading.
            Glide.with(this).load(mEvent.avatar)
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mActivity), new ImageLoader.RoundedCornersTransform(mActivity,5))
                    .crossFade()
                    .override(DensityUtils.dp2px(mActivity, 85.0F), DensityUtils.dp2px(mActivity, 85.0F))
                    .placeholder(R.drawable.place_holder_avatar)
                    .into(mOthersHomeAvatarIv);
            mOthersHomeNickNameTv.setText(mEvent.nickName);
            mOthersHomeRemarkTv.setText(mEvent.introduce);
        }
    }

        @Override
    public void showMainData(MyMainResDto bean) {
            // Kept in a field.
            this.mainResDto = bean;
        // default_user_bg is passed as the fallback image for the background.
        ImageLoader.getInstance().loadImage(mActivity, bean.getBackground(), mOthersHomeBgIv, R.drawable.default_user_bg, null);
        Glide.with(this).load(bean.getAvatar())
                .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(mActivity), new ImageLoader.RoundedCornersTransform(mActivity,5))
                .crossFade()
                .override(DensityUtils.dp2px(mActivity, 85.0F), DensityUtils.dp2px(mActivity, 85.0F))
                .placeholder(R.drawable.place_holder_avatar)
                .into(mOthersHomeAvatarIv);
        mOthersHomeNickNameTv.setText(bean.getNickname());
        // A username such as "amy" shows as "(amy)"; null or empty shows nothing, since
        // TextUtils.isEmpty treats null as empty.
        mOthersHomeUserNameTv.setText(TextUtils.isEmpty(bean.getUsername())?"" : "(" + bean.getUsername() + ")");
        mOthersHomeFocusCountTv.setText(String.valueOf(bean.getFocus()));
        mOthersHomeFansCountTv.setText(String.valueOf(bean.getFans()));
        // The listener count is shown in the view found by id my_integral_tv.
        mOthersHomeListenerCountTv.setText(String.valueOf(bean.getListener()));
        // An empty or null remark shows a fixed prompt saying no introduction has been filled in.
        mOthersHomeRemarkTv.setText(TextUtils.isEmpty(bean.getRemark())?"简介：还没有填写任何个人简介":bean.getRemark());
    }

    /**
     * Opens a chat whose peer id is mUserId as text, then finishes the host activity.
     */
    public void showChatPage() {
        Intent intent = new Intent(mActivity, LCIMConversationActivity.class);
        intent.putExtra(LCIMConstants.PEER_ID, String.valueOf(mUserId));
        LogUtils.d("tag","userId = " + mUserId);
        startActivity(intent);
        mActivity.finish();
    }


    @Override
    public void showPreviousPage() {
        // 如果是从分享进来，跳转主界面
        if(mFromShare) {
            startActivity(new Intent(mActivity, MainMenuActivity.class));
        }
        // Finished in both cases; with mFromShare the main menu is started first so the user lands
        // somewhere in the app.
        mActivity.finish();
    }

    @Override
    public void showSharePage(UserShareBean userShareBean) {
        Intent shareUserIntent = new Intent(mActivity, UserShareActivity.class);
        // The share activity receives the bean under key USER_INFO_BEAN.
        shareUserIntent.putExtra("USER_INFO_BEAN",userShareBean);
        mActivity.startActivity(shareUserIntent);
    }

    /**
     * 跳转到我关注的人列表
     */
    @Override
    public void showMyFolloweesPage() {
        Intent mIntent = new Intent(mActivity, UserFocusListActivity.class);
        // UserFansListActivity reads USER_ID with getLongExtra and a default of 0.
        mIntent.putExtra("USER_ID",mUserId);
        // Title text for the follow list page.
        mIntent.putExtra("FOCUS_ORIGN", "我的关注");
        mActivity.startActivity(mIntent);
    }

    /**
     * 跳转到查看粉丝界面
     */
    @Override
    public void showMyFansPage() {
        Intent mIntent = new Intent(mActivity, UserFansListActivity.class);
        mIntent.putExtra("USER_ID",mUserId);
        // UserFansListActivity shows this value as its bar title.
        mIntent.putExtra("FANS_ORIGIN", "我的粉丝");
        mActivity.startActivity(mIntent);
    }

    public void showMoreListeningHistoryData(List<SelfHomeBean> moreData) {
        mAdapter.setItems(moreData);
        // Like the other load-more callbacks, the footer is closed after the items are set.
        mBinding.recyclerView.loadMoreComplete();
    }

    public void showHistoryData(List<SelfHomeBean> beanList) {
        mAdapter.setItems(beanList);
    }

    /**
     * 打开选择照片的弹窗
     */
    @Override
    public void openChosePhotoPage() {
        // A new popup is built only if none exists or the last one has closed, so repeated taps
        // never stack popups.
        if(popupWindow == null || !popupWindow.isShowing()) {
            View mPopView = LayoutInflater.from(mActivity).inflate(R.layout.popup_window_four_item_layout, null);
            // mPopView is inflated only for measuring: its height sets the popup's height, the
            // width fills the screen, and the builder gets the layout id.
            ViewUtils.measureView(mPopView);
            popupWindow = new BasePopupWindow.Builder(mActivity)
                    .setLayoutRes(R.layout.popup_window_four_item_layout)
                    .setWidthHeight(ViewGroup.LayoutParams.MATCH_PARENT, mPopView.getMeasuredHeight())
                    .setDimAmount(0.5f)
                    .setBackgroundRes(R.style.AnimUp)
                    .setChildViewCallback(this)
                    .build();
            // Anchored at the bottom of the list's window.
            popupWindow.showAtLocation(mBinding.recyclerView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 打开拍照界面
     */
    @Override
    public void takePhoto(Intent intent) {
        // Started from the fragment, so the result returns to this fragment's onActivityResult
        // under TAKE_PHOTO.
        startActivityForResult(intent,TAKE_PHOTO);
    }

    @Override
    public void showBg(String bgUrl) {
        // Called with a new background URL, with the same default image as showMainData.
        ImageLoader.getInstance().loadImage(mActivity, bgUrl, mOthersHomeBgIv, R.drawable.default_user_bg, null);
    }


    /**
     * 打开编辑个人信息界面
     */
    @Override
    public void showEditMyProfilePage() {
        // No result is awaited; edits come back through the ReviseSelfInfoEvent handler.
        mActivity.startActivity(new Intent(mActivity, UserInfoActivity.class));
    }

    @Override
    public void showMoreAlbumData(List<SelfHomeBean> courseBeanList) {
        mAdapter.setItems(courseBeanList);
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showMoreMedInfoData(List<SelfHomeBean> beanList) {
        mAdapter.setItems(beanList);
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showMedInfoData(List<SelfHomeBean> beanList) {
        mAdapter.setItems(beanList);
    }

    @Override
    public void showAlbumData(List<SelfHomeBean> beanList) {
        mAdapter.setItems(beanList);
    }

    @Override
    public void showCourseDetailPage(Class otherActivity, long liveId, long userId) {
        // The target activity class is chosen by the caller; this method only adds the live and
        // user ids.
        Intent intent = new Intent(mActivity,otherActivity);
        intent.putExtra("LIVE_ID",liveId);
        intent.putExtra("USER_ID",userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showInfoDetailPage(SelfHomeBean informationBean) {
        // The detail page gets the title, info id and author id of the chosen item.
        Intent informationDetailIntent = new Intent(mActivity,InformationDetailActivity.class);
        informationDetailIntent.putExtra("INFORMATION_DETAIL_TITLE",informationBean.getTitle());
        informationDetailIntent.putExtra("INFORMATION_ID",informationBean.getMedinfoId());
        informationDetailIntent.putExtra("USER_ID",informationBean.getUserId());
        mActivity.startActivity(informationDetailIntent);
    }

    @Override
    public void showAlbumDetailPage(long albumId, String title) {
        Intent intent = new Intent(mActivity,AlbumDetailActivity.class);
        intent.putExtra("ALBUM_TITLE",title);
        intent.putExtra("ALBUM_ID",albumId);
        mActivity.startActivity(intent);
    }

    /**
     * 网络出错页面
     */
    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(false);
    }




    /**
     * 空页面
     */
    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(false);

    }

    /**
     * Compared by identity with the header views; the first match wins and clicks from any other
     * view do nothing.
     */
    @Override
    public void onClick(View v) {
        if(v == mOthersHomeBackLayout) {
            mPresenter.openPreviousPage();
            return;
        }
        if(v == mOthersHomeShareLayout) {
            mPresenter.onShareClick();
            return;
        }
        if(v == mOthersHomeFocusCountTv || v == mOthersHomeFocusHintTv) {
            mPresenter.onFolloweesClick();
            return;
        }
        if(v == mOthersHomeFansCountTv || v == mOthersHomeFansHintTv) {
            mPresenter.onFansClick();
            return;
        }
        if(v == mOthersHomeBgIv) {
            mPresenter.onBackgroundClick();
            return;
        }
        if (v == mEditMyProfileTv) {
            mPresenter.onEditProfileClick();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the "user_homepage" analytics page that onResume opened.
        MobclickAgent.onPageEnd("user_homepage");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("user_homepage");
        // All listeners below are set in onResume, so they are in place each time the page becomes
        // visible.
        mBinding.setPresenter(mPresenter);
        // Pull-to-refresh is off, so the empty onRefresh below is never reached from a pull
        // gesture.
        mBinding.recyclerView.setPullRefreshEnabled(false);
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //nothing to do here
            }

            @Override
            public void onLoadMore() {
                // Load-more goes to the checked tab, e.g. when the album tab is checked only
                // loadMoreAlbumData runs; with no tab checked nothing loads.
                if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.self_home_live_rb) {
                    mPresenter.loadMoreLiveData(mActivity, mUserId);
                } else if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.self_home_eda_rb) {
                    mPresenter.loadMoreEdaData(mActivity, mUserId);
                } else if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.self_home_album_rb) {
                    mPresenter.loadMoreAlbumData(mActivity, mUserId);
                } else if (mOthersHomeTabRg.getCheckedRadioButtonId() == R.id.self_home_med_info_rb) {
                    mPresenter.loadMoreMedInfoData(mActivity, mUserId);
                }
            }
        });
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            //滑动状态变化回调
            //SCROLL_STATE_IDLE  停止滑动
            //SCROLL_STATE_DRAGGING  手指拖拽滚动
            //SCROLL_STATE_SETTLING  惯性滚动
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            //滑动量变化回调   dx向右滚动为正值，向左滚动为负值。dy向上滚动为正值，向下滚动为负值
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy > 0 means the list moved toward later items, so the action button shows while
                // scrolling down and hides on any upward or zero move.
                if(dy > 0) {
                    mBinding.actionButton.setVisibility(View.VISIBLE);//显示
                }else {
                    mBinding.actionButton.setVisibility(View.GONE);//隐藏
                }
            }
        });
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int pageType) {
                // Tapping the empty or error view clears it and reloads the whole page through
                // initData; other page types are ignored.
                switch (pageType) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 处理activity的返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("TAG", "requestCode= " + requestCode + "  resultCode = " + resultCode);
        String path;
        switch (requestCode) {
            //选择照片
            case CHOOSE_FROM_ALBUM:
                // A cancelled pick or a null data intent skips the upload.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The gallery returns a content URI, which is turned into a file path for the
                    // presenter to upload.
                    path = ImageFileUtil.getPathFromUri(data.getData(), mActivity.getContentResolver());
                    mPresenter.uploadBackground(mActivity, path);
                    LogUtils.d("Tag", "pathInFrag：" + path);
                }
                break;
            //拍照
            case TAKE_PHOTO:
                // The camera result carries no URI, so the path is rebuilt from the folder and
                // name chosen when the camera opened.
                if (resultCode == Activity.RESULT_OK) {
                    path = imagePath + imageName;
                    LogUtils.d("Tag", "path：" + path);
                    mPresenter.uploadBackground(mActivity, path);
                }

        }
    }

    /**
     * Called by BasePopupWindow with its inflated view; only the four-item photo layout is wired
     * here.
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        if (layoutResId == R.layout.popup_window_four_item_layout) {
            TextView mChoseFromAlbum, mCamera, mRestore, mCancel;
            mCamera = (TextView)view.findViewById(R.id.popup_take_photo_tv);
            mChoseFromAlbum = (TextView)view.findViewById(R.id.popup_choose_album_tv);
            mRestore = (TextView)view.findViewById(R.id.popup_restore_photo_tv);
            mCancel = (TextView)view.findViewById(R.id.popup_cancel_tv);
            mCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each shot gets a new timestamp name so earlier photos in the folder are not
                    // overwritten.
                    imageName = DateUtil.currentTimestamp() + ".jpg";
                    mPresenter.openCamera(mActivity,imageName,imagePath);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            mChoseFromAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chooseFromAlbum();
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            mRestore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Asks the presenter to remove the custom background.
                    mPresenter.deleteBackground(mActivity);
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
            // Any touch on the popup's root view closes it, and returning true consumes the event.
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    return true;
                }
            });
        }
    }

    /**
     * 从相册中选择照片
     */
    private void chooseFromAlbum() {
        // ACTION_PICK on external images lets the user choose one photo; its URI returns under
        // CHOOSE_FROM_ALBUM.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, CHOOSE_FROM_ALBUM);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView, so a recreated view can register again.
        EventBus.getDefault().unregister(this);
    }
}
