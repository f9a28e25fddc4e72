/*
 * Shows the combined search results for one keyword: user, second user, live, medicine and EDA
 * lists, each with its own adapter, plus a bound result object and an exception layout for error
 * and empty states. The keyword arrives only through an EventBus MainSearchContentEvent and is
 * stored in mSearchContent. The search itself runs through the presenter when the fragment is
 * shown again or when the error view's retry fires. The presenter then calls back into the show...
 * methods, which fill sections or open detail and list pages. The presenter must be set before the
 * view is built, because each adapter takes it at construction.
 */
package com.jalvevel.med.mainmenu;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentMainSearchGlobalBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.InformationDetailActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchContentEvent;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainSearchGlobalFragment extends BaseFragment implements MainSearchContract.MainSearchView{

    /**
     * Two separate adapters back the two user lists; they are built the same way and differ only
     * in whether showSearchUserInfo or showSearchUser2Info feeds them.
     */
    private UserSearchAdapter mUserAdapter;
    private UserSearchAdapter mUser2Adapter;
    private SearchLiveAdapter mLiveAdapter;
    private MedicineSearchAdapter mMedicineAdapter;
    private MainSearchEdaAdapter mEdaAdapter;
    private FragmentMainSearchGlobalBinding mBinding;
    private MainSearchContract.MainSearchPresenter mPresenter;
    /**
     * Keyword last received by onEvent; it stays null until the first event, and each re-search
     * checks it with TextUtils.isEmpty first.
     */
    private String mSearchContent;

    public static MainSearchGlobalFragment newInstance() {
        return new MainSearchGlobalFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching, because the fragment manager attaches the
        // returned root. EventBus registration here pairs with unregister in onDestroyView, so
        // onEvent, which writes to mBinding, runs only while the binding exists.
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_main_search_global, container, false));
        EventBus.getDefault().register(this);      // EventBus 注册
        return mBinding.getRoot();      // 根视图
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView();
    }

    /**
     * Each adapter receives mPresenter as it is at this moment, so setPresenter must come before
     * the view is created. A later setPresenter call does not reach adapters already built. Nested
     * scrolling is off on every list, so none of them starts a nested scroll of its own.
     */
    private void initView() {
        mBinding.userRecyclerView.setHasFixedSize(true);
        mBinding.userRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mUserAdapter= new UserSearchAdapter(mPresenter,false);
        mBinding.userRecyclerView.setAdapter(mUserAdapter);
        mBinding.userRecyclerView.setNestedScrollingEnabled(false);


        mBinding.user2RecyclerView.setHasFixedSize(true);
        mBinding.user2RecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mUser2Adapter= new UserSearchAdapter(mPresenter,false);
        mBinding.user2RecyclerView.setAdapter(mUser2Adapter);
        mBinding.user2RecyclerView.setNestedScrollingEnabled(false);


        mBinding.liveRecyclerView.setHasFixedSize(true);
        mBinding.liveRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mLiveAdapter = new SearchLiveAdapter(mPresenter,false);
        mBinding.liveRecyclerView.setAdapter(mLiveAdapter);
        mBinding.liveRecyclerView.setNestedScrollingEnabled(false);

        mBinding.medicineRecyclerView.setHasFixedSize(true);
        mBinding.medicineRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mMedicineAdapter = new MedicineSearchAdapter(mPresenter,false);
        mBinding.medicineRecyclerView.setAdapter(mMedicineAdapter);
        mBinding.medicineRecyclerView.setNestedScrollingEnabled(false);

        mBinding.edaRecyclerView.setHasFixedSize(true);
        mBinding.edaRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mEdaAdapter = new MainSearchEdaAdapter(mPresenter,false);
        mBinding.edaRecyclerView.setAdapter(mEdaAdapter);
        mBinding.edaRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void setPresenter(MainSearchContract.MainSearchPresenter mainSearchPresenter) {
        mPresenter = mainSearchPresenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // This runs only on a hide/show change, not on the first add. When the fragment is shown
        // again with a stored keyword, the search reruns, so the results follow a keyword that
        // arrived while it was hidden. With no keyword yet, nothing is requested.
        if(!hidden){
            if(!TextUtils.isEmpty(mSearchContent)) {
                mPresenter.onSearchKeyword(mSearchContent);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // The presenter is bound to the layout on each resume, so layout expressions use whatever
        // setPresenter last stored.
        mBinding.setPresenter(mPresenter);

        mBinding.synExceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                // Only the error type is handled. The error view is hidden first, then the stored
                // keyword is searched again; with no keyword the view just hides and no request is
                // made.
                switch (type) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.synExceptionLayout.hideExceptionView();
                        if(!TextUtils.isEmpty(mSearchContent)) {
                            mPresenter.onSearchKeyword(mSearchContent);
                        }
                        break;

                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);      // EventBus 解除注册
    }

    @Override
    public void showScrollToTop() {

    }

    @Override
    public void showSearchResultPage(String content) {

    }

    @Override
    public void showPopularSearchPage(List<HotSearchResDto> datas) {

    }

    @Override
    public void showDeleteHint() {

    }

    @Override
    public void showSearchHistory(List<String> list) {

    }

    @Override
    public void showDeleteSearchHistoryPage(List<String> list) {

    }

    @Override
    public void showSearchUserInfo(List<MainSearchUserResDto> datas) {
        // Each show...Info method makes one section visible and then passes the list as given to
        // that section's adapter.
        mBinding.userRecyclerView.setVisibility(View.VISIBLE);
        mUserAdapter.setData(datas);
    }

    @Override
    public void showSearchUser2Info(List<MainSearchUserResDto> datas) {
        mBinding.user2RecyclerView.setVisibility(View.VISIBLE);
        mUser2Adapter.setData(datas);
    }

    @Override
    public void showSearchCourseInfo(List<MainSearchLiveResDto> datas) {
        mBinding.liveRecyclerView.setVisibility(View.VISIBLE);
        mLiveAdapter.setLiveItems(datas);
    }

    @Override
    public void showSearchMedicineInfo(List<MainSearchMedicineResDto> datas) {
        mBinding.medicineRecyclerView.setVisibility(View.VISIBLE);
        mMedicineAdapter.setData(datas);
    }

    @Override
    public void showSearchEdaInfo(List<MainSearchEdaResDto> datas) {
        mBinding.edaRecyclerView.setVisibility(View.VISIBLE);
        mEdaAdapter.setItems(datas);
    }

    @Override
    public void showResult(MainSearchResultDto mainSearchResultDto) {
        // Any error or empty view from an earlier attempt is hidden before the combined result is
        // bound, so a successful retry replaces the error state.
        mBinding.synExceptionLayout.hideExceptionView();
        mBinding.setSearchResult(mainSearchResultDto);
    }

    @Override
    public void showErrorMsg(String error) {
        ToastUtils.showToast(mActivity,error);
    }

    @Override
    public void showUserListPage(String content, int type) {
        // SEARCH_CONTENT is the key used by all four list pages opened below; each started page
        // must read the keyword under the same key.
        Intent intent = new Intent(mActivity, SearchUserListActivity.class);
        intent.putExtra("SEARCH_CONTENT", content);
        intent.putExtra("USER_ORIGIN", type);


        mActivity.startActivity(intent);
    }

    @Override
    public void showCourseListPage(String content) {
        Intent intent = new Intent(mActivity, SearchCourseListActivity.class);
        intent.putExtra("SEARCH_CONTENT", content);
        mActivity.startActivity(intent);
    }

    @Override
    public void showMedInfoListPage(String content) {
        Intent intent = new Intent(mActivity, SearchMedInfoListActivity.class);
        intent.putExtra("SEARCH_CONTENT", content);
        mActivity.startActivity(intent);
    }

    @Override
    public void showEDAListPage(String content) {
        Intent intent = new Intent(mActivity, SearchEdaListActivity.class);
        intent.putExtra("SEARCH_CONTENT", content);
        mActivity.startActivity(intent);
    }

    @Override
    public void showUserData(List<MainSearchUserResDto> mainUserDatas) {
    }

    @Override
    public void showMoreUserData(List<MainSearchUserResDto> mainUserDatas) {

    }

    @Override
    public void showCourseData(List<MainSearchLiveResDto> mainLiveDatas) {

    }

    @Override
    public void showMoreCourseData(List<MainSearchLiveResDto> mainLiveDatas) {

    }

    @Override
    public void showEdaData(List<MainSearchEdaResDto> mainEdaDatas) {

    }

    @Override
    public void showMoreEdaData(List<MainSearchEdaResDto> mainEdaDatas) {

    }

    @Override
    public void showMedInfoData(List<MainSearchMedicineResDto> mainMedicDatas) {

    }

    @Override
    public void showMoreMedInfoData(List<MainSearchMedicineResDto> mainMedicDatas) {

    }

    @Override
    public void showCourseDetailPage(Class targetPage, Long liveId, Long userId) {
        // liveId and userId are boxed Longs, so Java picks the Serializable overload of putExtra,
        // and a null id is stored as null instead of failing on unboxing.
        Intent intent = new Intent(mActivity, targetPage);
        intent.putExtra("LIVE_ID", liveId);
        intent.putExtra("USER_ID", userId);
        mActivity.startActivity(intent);
    }

    @Override
    public void showLoginPage() {
        // The host activity is finished after starting login, so Back from the login page does not
        // return to this search screen.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showErrorPage() {
        mBinding.synExceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.synExceptionLayout.showEmptyView(true);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto itemDto, Integer officialFlag, Integer collectStatus) {
        Intent itemIntent = new Intent(mActivity, EDADetailActivity.class);
        // officialFlag and collectStatus are Integer objects and go in through the Serializable
        // overload, so null values pass through unchanged.
        itemIntent.putExtra("OFFICIAL_FLAG", officialFlag);
        itemIntent.putExtra("COLLECT_STATUS", collectStatus);
        itemIntent.putExtra("EDA_DETAIL", itemDto);
        mActivity.startActivity(itemIntent);
    }

    @Override
    public void showUserHomePage(Class targetPage, Long itemId) {
        Intent userIntent = new Intent(mActivity, targetPage);
        userIntent.putExtra("USER_ID",itemId);
        mActivity.startActivity(userIntent);
    }

    @Override
    public void showMedInfoPage(String itemId,long userId) {
        Intent infoIntent = new Intent(mActivity, InformationDetailActivity.class);
        infoIntent.putExtra("INFORMATION_ID", itemId);
        // userId is a primitive long here, unlike showCourseDetailPage, so it is stored with the
        // long overload and can never be null.
        infoIntent .putExtra("USER_ID", userId);
        mActivity.startActivity(infoIntent);
    }

    @Subscribe
    public void onEvent(MainSearchContentEvent event) {
        // The keyword is stored and bound for display but not searched here. The request runs on
        // the next show through onHiddenChanged or on an error retry.
        mSearchContent = event.content;
        mBinding.setKeyword(mSearchContent);
    }
}
