/*
 * Lists the user results of a main search in pages, and an origin number chooses which of two
 * presenter search paths is used. newInstance writes the search text and the origin into the
 * arguments. onCreate reads both back, onActivityCreated sets up the list and starts the first
 * search, and the load-more listener installed in onResume fetches the later pages. Origin 1 goes
 * to the presenter's other-user calls and origin 2 to its user calls, for the first page and for
 * later pages alike. The presenter answers through the MainSearchView callbacks, and here only the
 * ones for user data, scrolling, error toasts, the user home page and the empty and error states
 * act.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentMainSearchUserBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

/**
 * Use the {@link MainSearchUserFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MainSearchUserFragment extends BaseFragment implements MainSearchContract.MainSearchView {

    /**
     * Key for the search text, shared by newInstance and onCreate.
     */
    private static final String ARG_CONTENT = "ARG_CONTENT";
    /**
     * Key for the origin number, written by newInstance and read by onCreate.
     */
    private static final String ARG_USER_ORIGIN = "ARG_USER_ORIGIN";
    private String mContent;
    /**
     * Only 1 and 2 are acted on. Any other value, including the 0 that getInt returns when the key
     * is missing, runs no first search and no paging. A retry still calls loadOtherUsers, because
     * that branch tests only for 2.
     */
    private int userOrigin;
    /**
     * Bound in onCreateView and read by initView, onResume and the show callbacks, so none of them
     * may run before the view exists.
     */
    private FragmentMainSearchUserBinding mBinding;
    /**
     * Created in initView; showUserData and showMoreUserData write into it.
     */
    private UserSearchAdapter mAdapter;
    /**
     * Supplied through setPresenter. onActivityCreated, the onResume listeners and onDestroy all
     * call methods on it, so it must be set before the first of them runs.
     */
    private MainSearchContract.MainSearchPresenter mPresenter;
    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment MainSearchUserFragment.
     */
    public static MainSearchUserFragment newInstance(String content, int userOrigin) {
        // Both values are stored in the arguments so that they survive when the framework
        // recreates the fragment.
        MainSearchUserFragment fragment = new MainSearchUserFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        args.putInt(ARG_USER_ORIGIN, userOrigin);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mContent stays null and userOrigin stays at the int default of 0.
        if (getArguments() != null) {
            mContent = getArguments().getString(ARG_CONTENT);
            userOrigin = getArguments().getInt(ARG_USER_ORIGIN);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_main_search_user, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before any results arrive, so the list is set up before the
        // search starts.
        initView();
        // the origin decides which user search the presenter runs
        if (userOrigin == 1) {
            // For example, with userOrigin = 1 the first page comes from loadOtherUsers with the
            // stored text.
            mPresenter.loadOtherUsers(mContent);
        } else if (userOrigin == 2) {
            mPresenter.loadUsers(mContent);
        }
    }

    private void initView() {
        // The list's own size does not depend on its items, so it can skip re-measuring itself
        // when the data changes.
        mBinding.userRecyclerView.setHasFixedSize(true);
        mBinding.userRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter gets the presenter, so setPresenter must already have run when initView is
        // called.
        mAdapter = new UserSearchAdapter(mPresenter, true);
        mBinding.userRecyclerView.setAdapter(mAdapter);
        mBinding.userRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical scroll since the last call. A value of 10 shows the button,
                // while -10 or 0 hides it.
                super.onScrolled(recyclerView, dx, dy);
                // the button is shown only while scrolling down
                if (dy > 0) {
                    mBinding.userButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.userButton.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void setPresenter(MainSearchContract.MainSearchPresenter searchPresenter) {
        this.mPresenter = searchPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Presenter work is dropped only when the fragment goes away, so a page still loading
        // when the user leaves arrives on return.
        mPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the presenter to the layout's binding variable on every resume.
        mBinding.setPresenter(mPresenter);
        // Pull-to-refresh is off, so only onLoadMore in the listener below does any work.
        mBinding.userRecyclerView.setPullRefreshEnabled(false);
        mBinding.userRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Paging uses the same origin mapping as the first load, so the next page always
                // comes from the same presenter path as the first one.
                if (userOrigin == 1) {
                    mPresenter.loadMoreOtherUsers(mContent);
                } else if (userOrigin == 2) {
                    mPresenter.loadMoreUsers(mContent);
                }
            }
        });

        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int flag) {
                switch (flag) {
                    case SynExceptionLayout.TYPE_ERROR:
                        // The error view is hidden first, and then the search runs again.
                        mBinding.exceptionLayout.hideExceptionView();
                        // For origin 2 the retry repeats the first load. Every other origin, not
                        // only 1, goes to loadOtherUsers.
                        if (userOrigin == 2) {
                            mPresenter.loadUsers(mContent);
                        } else {
                            mPresenter.loadOtherUsers(mContent);
                        }
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void showSearchResultPage(String searchContent) {

    }

    @Override
    public void showPopularSearchPage(List<HotSearchResDto> itemList) {

    }

    @Override
    public void showSearchHistory(List<String> itemList) {

    }

    @Override
    public void showDeleteSearchHistoryPage(List<String> itemList) {

    }

    @Override
    public void showSearchUserInfo(List<MainSearchUserResDto> itemList) {

    }

    @Override
    public void showSearchCourseInfo(List<MainSearchLiveResDto> itemList) {

    }

    @Override
    public void showSearchMedicineInfo(List<MainSearchMedicineResDto> itemList) {

    }

    @Override
    public void showSearchEdaInfo(List<MainSearchEdaResDto> itemList) {

    }

    @Override
    public void showResult(MainSearchResultDto itemList) {

    }

    @Override
    public void showScrollToTop() {
        // Scrolls with animation to position 0, the first row.
        mBinding.userRecyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        // The presenter's message is shown as a toast through the host activity, which is held in
        // the inherited mActivity field.
        ToastUtils.show(mActivity, errorMsg);
    }

    @Override
    public void showUserListPage(String searchContent, int userOrigin) {

    }

    @Override
    public void showCourseListPage(String searchContent) {

    }

    @Override
    public void showMedInfoListPage(String searchContent) {

    }

    @Override
    public void showEDAListPage(String searchContent) {

    }

    @Override
    public void showUserData(List<MainSearchUserResDto> itemList) {
        // The first page goes to the adapter through setData.
        mAdapter.setData(itemList);
    }

    @Override
    public void showMoreUserData(List<MainSearchUserResDto> itemList) {
        // Later pages also use setData, so the adapter decides whether a page is appended or
        // replaces the list.
        mAdapter.setData(itemList);
        // Closes the loading state that began in onLoadMore, so the list can request the next
        // page.
        mBinding.userRecyclerView.loadMoreComplete();
    }

    @Override
    public void showCourseData(List<MainSearchLiveResDto> itemList) {

    }

    @Override
    public void showMoreCourseData(List<MainSearchLiveResDto> itemList) {

    }

    @Override
    public void showEdaData(List<MainSearchEdaResDto> itemList) {

    }

    @Override
    public void showMoreEdaData(List<MainSearchEdaResDto> itemList) {

    }

    @Override
    public void showMedInfoData(List<MainSearchMedicineResDto> itemList) {

    }

    @Override
    public void showMoreMedInfoData(List<MainSearchMedicineResDto> itemList) {

    }

    @Override
    public void showCourseDetailPage(Class mClass, Long liveId, Long userId) {

    }

    @Override
    public void showLoginPage() {

    }

    @Override
    public void showPublishItemPage(EDADetailResDto itemData, Integer pos, Integer type) {

    }

    @Override
    public void showUserHomePage(Class mClass, Long userId) {
        // Opens the activity class the caller passes.
        Intent intent = new Intent(mActivity, mClass);
        // userId is a Long, so it is stored through the Serializable overload of putExtra, and a
        // null id is carried as null.
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showMedInfoPage(String informationId, long adminUserId) {

    }

    @Override
    public void showEmptyPage() {
        // The retry listener set in onResume ignores every flag except TYPE_ERROR, so the empty
        // view gives no reload unless it reports that flag.
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        // When this view reports TYPE_ERROR, the listener set in onResume hides it and runs the
        // search again for the current origin.
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showDeleteHint() {

    }

    @Override
    public void showSearchUser2Info(List<MainSearchUserResDto> itemList) {

    }
}
