/*
 * Shows the live items for one tag and loads them lazily: the first load happens once, when the
 * view has been built and the fragment has also been made visible through setUserVisibleHint,
 * whichever of the two comes last. The inflated view is kept in a field and reused, so the
 * binding, adapter and presenter wiring are done only on the first onCreateView. If no presenter
 * was injected, initData builds a TagLivePresenter; if no tag id is known, it posts FetchIdEvent
 * and loads once a PostTagIdEvent with an id arrives. Becoming visible and opening a course also
 * send MobclickAgent analytics events.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.MainMenuNavOthersBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.FetchIdEvent;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.PostTagIdEvent;
import com.jalvevel.med.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainMenuNavOthersFragment extends BaseFragment implements OthersContract.OthersView {

    /**
     * The key names say param1 and param2, but they carry the tag id and the tag name.
     */
    private static final String TAG_ID = "param1";
    private static final String TAG_NAME = "param2";


    /**
     * getLong returns a primitive, so once arguments exist tagId is never null (a missing key
     * yields 0); it stays null only when there are no arguments, which sends initData down the
     * FetchIdEvent path.
     */
    private Long tagId;
    private String tagName;

    private OthersContract.OthersContractPresenter mPresenter;
    private MainMenuNavOthersBinding mBinding;
    private OthersAdapter mAdapter;
    View view;

    /**
     * Lazy-load flags: isVisible mirrors the visibility hint, isInit is set once the view is
     * built, and isLoadOver makes the first load happen only once.
     */
    public boolean isVisible = false;
    public boolean isInit = false;
    public boolean isLoadOver = false;
    /**
     * Keeps setUserVisibleHint from sending analytics before onCreate has run.
     */
    private boolean isCreated = false;


    /**
     * tagId must be non-null: putLong takes a primitive, so a null argument throws on unboxing.
     */
    public static MainMenuNavOthersFragment newInstance(Long tagId, String tagName) {
        MainMenuNavOthersFragment fragment = new MainMenuNavOthersFragment();
        Bundle args = new Bundle();
        args.putLong(TAG_ID, tagId);
        args.putString(TAG_NAME, tagName);
        fragment.setArguments(args);
        return fragment;
    }


    public MainMenuNavOthersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tagId = getArguments().getLong(TAG_ID);
            tagName = getArguments().getString(TAG_NAME);
        }
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // On later calls the cached view is returned as it is and the setup below is skipped.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_main_menu_nav_others, container, false);
            mBinding = DataBindingUtil.bind(view);
            // mPresenter can still be null here; initData binds it again once it creates one.
            mBinding.setPresenter(mPresenter);

            initView();
            isInit = true;

            // Covers the case where the fragment became visible before its view existed: at that
            // time isInit was false, so the load is deferred to here.
            setParam();
        }
        // Needed so PostTagIdEvent replies reach onEvent; the unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return view;
    }

    private void initView() {
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Built with whatever presenter exists now; initData replaces this adapter if it has to
        // create the presenter.
        mAdapter = new OthersAdapter(mPresenter);
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * initData
     */
    private void initData() {
        // Fallback when setPresenter was never called: the binding and a new adapter get the fresh
        // presenter, so rows and buttons talk to the same instance.
        if (mPresenter == null) {
            mPresenter = new TagLivePresenter(this, mActivity, MainMenuRepository3.getInstance());
            mBinding.setPresenter(mPresenter);
            mAdapter = new OthersAdapter(mPresenter);
            mBinding.recyclerView.setAdapter(mAdapter);
        }
        // Without an id, the id is requested by event and the load happens in
        // onEvent(PostTagIdEvent).
        if (tagId != null)
            mPresenter.loadData(tagId);
        else
            EventBus.getDefault().post(new FetchIdEvent());
    }

    @Subscribe
    public void onEvent(PostTagIdEvent event) {
        // Events without an id, or before a presenter exists, are ignored; each valid event
        // triggers a fresh load, even if the id has not changed.
        if (event != null && event.tagId != null && mPresenter != null) {
            tagId = event.tagId;
            mPresenter.loadData(tagId);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // This can be called before onCreate or before the view exists, which is why analytics
        // waits for isCreated and the load goes through setParam.
        super.setUserVisibleHint(isVisibleToUser);
        //可见是true,不可见 时false
        isVisible = isVisibleToUser;

        setParam();

        if (isCreated) {
            if (isVisibleToUser) {
                HashMap<String, String> map = new HashMap<>();
                // A null or empty tag name is sent as "" so the map never holds null for this
                // event.
                map.put("type", TextUtils.isEmpty(tagName) ? "" : tagName);
                MobclickAgent.onEvent(mActivity, "customtitle_page", map);
            }
        }
    }

    /**
     * Trace: the hint becomes true before the view exists, so isInit is false and nothing happens;
     * onCreateView sets isInit and calls here, and with isVisible true the data loads. A later
     * hide and show finds isLoadOver true and does not reload.
     */
    private void setParam() {
        if (isInit) {
            if (!isLoadOver) {
                if (isVisible) {
                    isLoadOver = true;
                    //执行查询或其他事件
                    initData();
                }
            }
        }
    }

    /**
     * Calls initData directly, without the lazy-load flag checks.
     */
    private void setClazyShowUi() {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refresh and load-more both need a presenter and a tag id; before the first load they do
        // nothing.
        mBinding.recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null && tagId != null) {
                    mPresenter.refresh(tagId);
                }
            }

            @Override
            public void onLoadMore() {
                if (mPresenter != null && tagId != null) {
                    mPresenter.loadMore(tagId);
                }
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
                if (dy > 0) {
                    mBinding.retryButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.retryButton.setVisibility(View.GONE);
                }
            }
        });
        //异常点击事件
        mBinding.exceptionLayout.setOnSynExceptionListaner(type -> {
            // Types 0 and 1 both reset the exception layout and reload; isLoadOver is not touched,
            // so this reload bypasses setParam.
            switch (type) {
                case 0:
                case 1: // 异常页面点击刷新按钮
                    mBinding.exceptionLayout.reset();
                    initData();
                    break;
            }
        });
    }

    public void showError(String msg) {
        ToastUtils.showToast(mActivity, msg);
    }

    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showData(List<MainSearchLiveResDto> result) {
        mAdapter.setItems(result);
    }

    @Override
    public void showMoreData(List<MainSearchLiveResDto> result) {
        // The new list goes to the adapter before the load-more footer is cleared.
        mAdapter.setItems(result);
        mBinding.recyclerView.loadMoreComplete();
    }

    @Override
    public void showRefreshData(List<MainSearchLiveResDto> result) {
        mAdapter.setItems(result);
        // Same pattern for pull refresh: items first, then refreshComplete ends the header
        // animation.
        mBinding.recyclerView.refreshComplete();
    }

    @Override
    public void showBackToTopPage() {
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showCourseDetailPage(Class targetClass, Long liveId, Long userId) {
        Map<String, String> map = new HashMap<>();
        // Unlike the visibility event, tagName is put in as it is and may be null here.
        map.put("type", tagName);
        MobclickAgent.onEvent(mActivity, "customtitle_mecourse", map);
        Intent intent = new Intent(mActivity, targetClass);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void setPresenter(OthersContract.OthersContractPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The null check is needed because the presenter is only created once the fragment has
        // become visible.
        if (mPresenter != null) mPresenter.onStop();
    }
}
