/*
 * Shows the live-course results of a main search as a list that loads one page at a time.
 * newInstance puts the search text into the arguments and onCreate reads it back. Once the view is
 * bound, onActivityCreated sets up the list and asks the presenter for the first page, and the
 * load-more listener installed in onResume asks for each later page. The presenter answers through
 * the MainSearchView callbacks; here only the ones for course data, scrolling, the course detail
 * page and the empty and error states do anything. setPresenter has to run before
 * onActivityCreated, because the first load and the adapter both use the presenter.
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
import com.jalvevel.med.binding.FragmentMainSearchLiveBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class MainSearchLiveFragment extends BaseFragment implements MainSearchContract.MainSearchView {

    /**
     * newInstance writes the search text under this key and onCreate reads it back, so both must
     * use the same key.
     */
    private static final String ARG_CONTENT = "ARG_CONTENT";
    /**
     * The same text is sent with the first-page request, every load-more and every retry; it stays
     * null when the fragment has no arguments.
     */
    private String mContent;
    private SearchLiveAdapter mAdapter;
    /**
     * Supplied from outside through setPresenter. onActivityCreated, the listeners set in onResume
     * and onDestroy all call methods on it, so a null here ends in a NullPointerException.
     */
    private MainSearchContract.MainSearchPresenter mPresenter;
    /**
     * Assigned in onCreateView. initView, onResume and the show callbacks all read it, so none of
     * them may run before the view exists.
     */
    private FragmentMainSearchLiveBinding mBinding;

    /**
     * The text goes into the arguments bundle rather than a field because the framework keeps a
     * fragment's arguments when it recreates the fragment.
     */
    public static MainSearchLiveFragment newInstance(String content) {
        MainSearchLiveFragment fragment = new MainSearchLiveFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to the container
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_main_search_live, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come before the load, because the course callbacks write into the adapter
        // that initView creates.
        initView();
        // Requests the first page of course results for the stored search text.
        mPresenter.loadCourses(mContent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mContent stays null, and every request is then sent with null.
        if (getArguments() != null) {
            mContent = getArguments().getString(ARG_CONTENT);
        }
    }

    private void initView() {
        // Tells the list that adapter changes do not change its own size, so it can skip
        // re-measuring itself.
        mBinding.liveRecyclerView.setHasFixedSize(true);
        mBinding.liveRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter is given the presenter, so setPresenter must already have run when
        // onActivityCreated calls initView.
        mAdapter = new SearchLiveAdapter(mPresenter, true);
        mBinding.liveRecyclerView.setAdapter(mAdapter);
        mBinding.liveRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is the vertical scroll since the last call. A value of 15 shows the button,
                // while -15 or 0 hides it.
                super.onScrolled(recyclerView, dx, dy);
                // the button is shown only while scrolling down
                if (dy > 0) {
                    mBinding.liveButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.liveButton.setVisibility(View.GONE);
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
        // Puts the presenter into the layout's binding variable again on every resume.
        mBinding.setPresenter(mPresenter);
        // Pull-to-refresh is turned off, so the empty onRefresh below has no pull gesture to
        // answer and only onLoadMore does work.
        mBinding.liveRecyclerView.setPullRefreshEnabled(false);
        mBinding.liveRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Asks for the next page of the same search. showMoreCourseData then ends the
                // loading state that this callback opened.
                mPresenter.loadMoreCourses(mContent);
            }
        });

        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int flag) {
                // Only TYPE_ERROR leads to a retry, which hides the exception view and asks for
                // the first page again. Every other flag is ignored.
                switch (flag) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.hideExceptionView();
                        mPresenter.loadCourses(mContent);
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
        // Scrolls with animation back to position 0, the first row of the list.
        mBinding.liveRecyclerView.smoothScrollToPosition(0);
    }

    /**
     * Error text passed here is not displayed by this fragment.
     */
    @Override
    public void showErrorMsg(String errorMsg) {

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

    }

    @Override
    public void showMoreUserData(List<MainSearchUserResDto> itemList) {

    }

    @Override
    public void showCourseData(List<MainSearchLiveResDto> itemList) {
        // First pages and later pages both go through setLiveItems, so the adapter decides whether
        // a page replaces the list or extends it.
        mAdapter.setLiveItems(itemList);
    }

    @Override
    public void showMoreCourseData(List<MainSearchLiveResDto> itemList) {
        mAdapter.setLiveItems(itemList);
        // Closes the load-more state that began when onLoadMore fired, so the list can ask for the
        // next page.
        mBinding.liveRecyclerView.loadMoreComplete();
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
        // Opens whichever activity class the caller passes and sends both ids along as extras.
        Intent intent = new Intent(mActivity, mClass);
        // liveId is a Long, so this call uses the Serializable overload of putExtra, and a null id
        // is stored as null without an unboxing failure.
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showLoginPage() {

    }

    @Override
    public void showPublishItemPage(EDADetailResDto itemData, Integer pos, Integer type) {

    }

    @Override
    public void showUserHomePage(Class mClass, Long userId) {

    }

    @Override
    public void showMedInfoPage(String informationId, long adminUserId) {

    }

    @Override
    public void showEmptyPage() {
        // The listener set in onResume reacts only to TYPE_ERROR, so the empty view gives no retry
        // unless it reports that flag.
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        // When this view reports TYPE_ERROR, the onResume listener hides it and loads the first
        // page again.
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showDeleteHint() {

    }

    @Override
    public void showSearchUser2Info(List<MainSearchUserResDto> itemList) {

    }
}
