/*
 * Lists EDA search results for one keyword in a paging XRecyclerView and opens the detail page
 * when an item is chosen. The keyword travels in the fragment arguments from newInstance to
 * onCreate, and every load, load-more and retry uses that one value. The presenter must be set
 * through setPresenter before onActivityCreated, which builds the adapter around it and starts the
 * first load. Of the search view callbacks, only the EDA list, scroll-to-top, error message, empty
 * page, error page and detail page ones change anything here.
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
import com.jalvevel.med.binding.FragmentMainSearchEdaBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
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
 *  业务名称：eda 界面。
 *
 * 0、 继承 base fragment 并且实现 view 层。
 * 1、 新建 newInstance 方法。
 * 2、 新建 adapter。
 * 3、 初始化 RecyclerView。
 *
 *
 */

public class MainSearchEdaFragment extends BaseFragment implements MainSearchContract.MainSearchView {

    private FragmentMainSearchEdaBinding mBinding;
    private MainSearchContract.MainSearchPresenter mPresenter;
    /**
     * Argument key shared by newInstance, which writes the keyword, and onCreate, which reads it
     * back.
     */
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private String mContent;

    private MainSearchEdaAdapter mAdapter;

    public MainSearchEdaFragment() {
        // Required empty public constructor
    }

    public static MainSearchEdaFragment newInstance(String content) {
        MainSearchEdaFragment fragment = new MainSearchEdaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_CONTENT, content);
        // Keeping the keyword in the arguments Bundle lets it survive when the system recreates
        // the fragment through the empty constructor.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_search_eda, container, false);
        mBinding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, mContent stays null, and that null is what loadEdas and loadMoreEdas
        // then receive.
        if (getArguments() != null) {
            mContent = getArguments().getString(ARG_CONTENT);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();

        // Comes after initView so the adapter exists before the presenter can deliver results
        // through showEdaData.
        mPresenter.loadEdas(mContent);
    }

    private void initView() {
        mBinding.searchEdaList.setHasFixedSize(true);
        mBinding.searchEdaList.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the presenter directly, so setPresenter must have run before this
        // point.
        mAdapter = new MainSearchEdaAdapter(mPresenter, true);
        mBinding.searchEdaList.setAdapter(mAdapter);

        mBinding.searchEdaList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 向下滚动时显示按钮，否则隐藏。
                if (dy>0) {
                    mBinding.actionButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.actionButton.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void setPresenter(MainSearchContract.MainSearchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands the end of this fragment's life to the presenter through onStop, so mPresenter
        // must be non-null here.
        mPresenter.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);

        // Pull-to-refresh is switched off, so only the load-more callback below is live.
        mBinding.searchEdaList.setPullRefreshEnabled(false);
        mBinding.searchEdaList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                // Reuses mContent so each extra page belongs to the same keyword as the first
                // load.
                mPresenter.loadMoreEdas(mContent);
            }
        });


        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int state) {
                // Only TYPE_ERROR gets a response. reset clears the error view, then loadEdas
                // repeats the first-page request, and any other state from the layout is ignored.
                switch (state) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        mPresenter.loadEdas(mContent);
                        break;
                }
            }
        });
    }

    @Override
    public void showSearchResultPage(String keyword) {

    }

    @Override
    public void showPopularSearchPage(List<HotSearchResDto> list) {

    }

    @Override
    public void showSearchHistory(List<String> list) {

    }

    @Override
    public void showDeleteSearchHistoryPage(List<String> list) {

    }

    @Override
    public void showSearchUserInfo(List<MainSearchUserResDto> list) {

    }

    @Override
    public void showSearchCourseInfo(List<MainSearchLiveResDto> list) {

    }

    @Override
    public void showSearchMedicineInfo(List<MainSearchMedicineResDto> list) {

    }

    @Override
    public void showSearchEdaInfo(List<MainSearchEdaResDto> list) {

    }

    @Override
    public void showResult(MainSearchResultDto resultDto) {

    }

    @Override
    public void showScrollToTop() {
        mBinding.searchEdaList.smoothScrollToPosition(0);
    }

    @Override
    public void showErrorMsg(String info) {
        ToastUtils.showToast(mActivity, info);
    }

    @Override
    public void showUserListPage(String keyword, int type) {

    }

    @Override
    public void showCourseListPage(String keyword) {

    }

    @Override
    public void showMedInfoListPage(String keyword) {

    }

    @Override
    public void showEDAListPage(String keyword) {

    }

    @Override
    public void showUserData(List<MainSearchUserResDto> list) {

    }

    @Override
    public void showMoreUserData(List<MainSearchUserResDto> list) {

    }

    @Override
    public void showCourseData(List<MainSearchLiveResDto> list) {

    }

    @Override
    public void showMoreCourseData(List<MainSearchLiveResDto> list) {

    }

    @Override
    public void showEdaData(List<MainSearchEdaResDto> list) {
        mAdapter.setItems(list);
    }

    @Override
    public void showMoreEdaData(List<MainSearchEdaResDto> list) {
        // setItems gets the list exactly as for the first page. loadMoreComplete then ends the
        // footer's loading state so another load-more can start.
        mAdapter.setItems(list);
        mBinding.searchEdaList.loadMoreComplete();
    }

    @Override
    public void showMedInfoData(List<MainSearchMedicineResDto> list) {

    }

    @Override
    public void showMoreMedInfoData(List<MainSearchMedicineResDto> list) {

    }

    @Override
    public void showCourseDetailPage(Class clz, Long courseId, Long anchorId) {

    }

    @Override
    public void showLoginPage() {

    }

    @Override
    public void showPublishItemPage(EDADetailResDto resDto, Integer isFirst, Integer wholeFlag) {
        Intent i = new Intent(mActivity, EDADetailActivity.class);
        i.putExtra("OFFICIAL_FLAG", isFirst);
        i.putExtra("COLLECT_STATUS", wholeFlag);
        // Uses the same extra keys as the notification screen's detail link, so EDADetailActivity
        // gets the same data layout from either list.
        i.putExtra("EDA_DETAIL", resDto);
        mActivity.startActivity(i);;
    }

    @Override
    public void showUserHomePage(Class clz, Long userId) {

    }

    @Override
    public void showMedInfoPage(String contextId, long linkFlag) {

    }

    @Override
    public void showEmptyPage() {
        // Only the error view leads to a retry through the listener set in onResume; the empty
        // view shown here gets no response there.
        mBinding.exceptionLayout.showEmptyView(true);
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void showDeleteHint() {

    }

    @Override
    public void showSearchUser2Info(List<MainSearchUserResDto> dtos) {

    }
}
