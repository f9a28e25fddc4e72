/*
 * Lists the medicine-information results of a main search and loads them a page at a time.
 * newInstance stores the search text in the arguments and onCreate restores it. After the list is
 * set up, onActivityCreated sends the text to the presenter for the first page, and the load-more
 * listener installed in onResume sends it again for each later page. The presenter answers through
 * the MainSearchView callbacks; here only the ones for medicine data, scrolling, error toasts, the
 * information detail page and the empty and error states act. The presenter has to be supplied
 * through setPresenter before onActivityCreated runs.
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
import com.jalvevel.med.binding.FragmentMainSearchMedInfoBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class MainSearchMedInfoFragment extends BaseFragment implements MainSearchContract.MainSearchView {

    /**
     * newInstance and onCreate share this key; if either used a different key, mContent would stay
     * null.
     */
    private static final String ARG_CONTENT = "ARG_CONTENT";
    /**
     * The search text, passed unchanged to the first load, to each load-more and to the retry.
     */
    private String mContent;
    /**
     * Created in initView. showMedInfoData and showMoreMedInfoData write into it, so they depend
     * on initView having run.
     */
    private MedicineSearchAdapter mAdapter;
    /**
     * Set only through setPresenter. It is used in onActivityCreated, in the onResume listeners
     * and in onDestroy, so it must be set before the first of these.
     */
    private MainSearchContract.MainSearchPresenter mPresenter;
    /**
     * Bound in onCreateView; the list, the button and the exception layout are all reached through
     * it.
     */
    private FragmentMainSearchMedInfoBinding mBinding;

    /**
     * Both the search text and the fragment go through the arguments bundle, which the framework
     * keeps when it recreates the fragment.
     */
    public static MainSearchMedInfoFragment newInstance(String content) {
        MainSearchMedInfoFragment fragment = new MainSearchMedInfoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is used only for layout parameters, and the framework attaches the view
        // itself.
        View rootView = inflater.inflate(R.layout.fragment_main_search_med_info, container, false);
        mBinding = DataBindingUtil.bind(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was created without arguments, mContent stays null and every search is
        // sent with null.
        if (getArguments() != null) {
            mContent = getArguments().getString(ARG_CONTENT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and its adapter must exist before results can arrive, so initView runs before
        // the load.
        initView();
        // Starts the first search for medicine information with the stored text.
        mPresenter.loadMedInfos(mContent);
    }

    private void initView() {
        // Item changes do not resize the list itself, so it can skip re-measuring when the data
        // changes.
        mBinding.medInfoRecyclerView.setHasFixedSize(true);
        mBinding.medInfoRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the presenter, so mPresenter must be set before onActivityCreated.
        mAdapter = new MedicineSearchAdapter(mPresenter, true);
        mBinding.medInfoRecyclerView.setAdapter(mAdapter);
        mBinding.medInfoRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A downward move of 20 pixels (dy = 20) shows the button; an upward move (dy =
                // -20) or a zero delta hides it.
                super.onScrolled(recyclerView, dx, dy);
                // the button is shown only while scrolling down
                if (dy > 0) {
                    mBinding.medInfoButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.medInfoButton.setVisibility(View.GONE);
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
        // Presenter work stops when the fragment goes away, so a page still loading when the
        // user leaves arrives on return.
        mPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hands the current presenter to the layout binding each time the fragment resumes.
        mBinding.setPresenter(mPresenter);
        // With pull-to-refresh disabled, only the load-more half of the listener below does
        // anything.
        mBinding.medInfoRecyclerView.setPullRefreshEnabled(false);
        mBinding.medInfoRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Requests the next page for the same text. showMoreMedInfoData then closes the
                // loading state.
                mPresenter.loadMoreMedInfos(mContent);
            }
        });

        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int flag) {
                // A TYPE_ERROR event hides the error view and repeats the first-page search. Any
                // other flag does nothing.
                switch (flag) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.hideExceptionView();
                        mPresenter.loadMedInfos(mContent);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    public void showScrollToTop() {
        // Scrolls with animation back to the first row at position 0.
        mBinding.medInfoRecyclerView.smoothScrollToPosition(0);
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
    public void showErrorMsg(String errorMsg) {
        // Shows the presenter's message as a toast, using mActivity, which this class inherits
        // from BaseFragment.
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

    }

    @Override
    public void showMoreUserData(List<MainSearchUserResDto> itemList) {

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
        // The adapter receives the first page through setData, the same method used for later
        // pages.
        mAdapter.setData(itemList);
    }

    @Override
    public void showMoreMedInfoData(List<MainSearchMedicineResDto> itemList) {
        // Later pages are also handed over with setData, so the adapter decides whether a page is
        // added to the list or replaces it.
        mAdapter.setData(itemList);
        // Ends the load-more state that began when onLoadMore fired, so the next page can be
        // requested.
        mBinding.medInfoRecyclerView.loadMoreComplete();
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

    }

    @Override
    public void showMedInfoPage(String informationId, long adminUserId) {
        // This callback always opens InformationDetailActivity, while the course and user
        // callbacks in the other fragments open whatever class they are given.
        Intent intent = new Intent(mActivity, InformationDetailActivity.class);
        intent.putExtra("INFORMATION_ID", informationId);
        // adminUserId is a primitive long, so it goes in through the long overload under USER_ID,
        // the key the other fragments also use for user ids.
        intent.putExtra("USER_ID", adminUserId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showEmptyPage() {
        // The onResume listener retries only on TYPE_ERROR, so the empty view leads to no reload
        // unless it reports that flag.
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        // A TYPE_ERROR event from this view makes the listener set in onResume run the first
        // search again.
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showDeleteHint() {

    }

    @Override
    public void showSearchUser2Info(List<MainSearchUserResDto> itemList) {

    }
}
