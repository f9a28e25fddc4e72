/*
 * Shows the search start page: a flow of hot-search tags, a search history list, and a confirm
 * dialog for clearing history. Tag taps, history actions and reloads are passed to the presenter,
 * which calls back into showPopularSearchPage, showSearchHistory and showDeleteSearchHistoryPage.
 * When a search is chosen, showSearchResultPage does not search here but posts a
 * MainSearchContentEvent with the keyword for the result fragment to pick up. Most result-related
 * view methods are left empty, because this fragment only covers the pre-search state.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentMainSearchGlobalHistoryBinding;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchContentEvent;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.CommonAlertDialog;
import com.jalvevel.med.view.FlowLayout;
import com.jalvevel.med.view.SynExceptionLayout;
import com.jalvevel.med.view.TagAdapter;
import com.jalvevel.med.view.TagFlowLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainSearchGlobalHistoryFragment extends BaseFragment implements MainSearchContract.MainSearchView{

    private SearchHistoryAdapter mHistoryAdapter;
    private FragmentMainSearchGlobalHistoryBinding mBinding;
    private MainSearchContract.MainSearchPresenter mPresenter;

    public static MainSearchGlobalHistoryFragment newInstance() {
        return new MainSearchGlobalHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.bind(inflater.inflate(R.layout.fragment_main_search_global_history, container, false));
        return mBinding.getRoot();      // 根视图
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The history adapter takes mPresenter as it is now, so setPresenter must be called before
        // the view is created.
        mBinding.historyRecyclerView.setHasFixedSize(true);
        mBinding.historyRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mHistoryAdapter = new SearchHistoryAdapter(mPresenter);
        mBinding.historyRecyclerView.setAdapter(mHistoryAdapter);

        // After recreation, the child fragment manager can restore a dialog left under this tag.
        // The listeners set on the old instance are not restored with it, so they are bound again
        // here; without this, the buttons on a restored dialog would do nothing.
        CommonAlertDialog restoredDialog = (CommonAlertDialog) getChildFragmentManager().findFragmentByTag("MainSearchGlobalHistoryFragment");
        if (restoredDialog != null) {
            bindDeleteHintListeners(restoredDialog);
        }
    }

    @Override
    public void setPresenter(MainSearchContract.MainSearchPresenter mainSearchPresenter) {
        mPresenter = mainSearchPresenter;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Each time the fragment is shown again it calls loadHotSearchAndHistory on the presenter;
        // nothing runs on hide. The retry handler in onResume makes the same call.
        if(!hidden){
           mPresenter.loadHotSearchAndHistory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setKeyword("test");
        mBinding.setPresenter(mPresenter);

        // The clicked position is passed on unchanged. It indexes the list last given to
        // showPopularSearchPage, because the tag adapter is built directly from that list.
        mBinding.hotSearchTagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                mPresenter.onHotSearchTagClick(position);
                return true;
            }
        });

        // Only type 1 is handled: the exception view is hidden, then loadHotSearchAndHistory is
        // called. Other types do nothing.
        mBinding.synExceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int type) {
                switch (type) {
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.synExceptionLayout.hideExceptionView();
                        mPresenter.loadHotSearchAndHistory();
                        break;

                }
            }
        });
    }

    @Override
    public void showScrollToTop() {

    }

    @Override
    public void showSearchResultPage(String content) {
        // The keyword is handed to registered subscribers such as MainSearchGlobalFragment.onEvent
        // instead of being searched here. That fragment stores it and runs the search when it is
        // shown.
        EventBus.getDefault().post(new MainSearchContentEvent(content));      // 发送搜索内容事件
    }

    @Override
    public void showPopularSearchPage(final List<HotSearchResDto> datas) {
        // One TextView is inflated per tag, with the tag layout as parent but not attached, so the
        // XML layout params apply. The cast requires the inflated layout's root to be a TextView.
        // A new adapter replaces the previous tags on each call.
        final LayoutInflater mInflater = LayoutInflater.from(mActivity);
        mBinding.hotSearchTagLayout.setAdapter(new TagAdapter<HotSearchResDto>(datas) {

            @Override
            public View getView(FlowLayout parent, int position, HotSearchResDto s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.fragment_search_history_tv,
                        mBinding.hotSearchTagLayout, false);
                tv.setText(s.getTagName());
                return tv;
            }
        });
    }

    @Override
    public void showDeleteHint() {
        // Lookup and show use the same tag string and must stay equal, or a new dialog is built on
        // every call. Listeners are attached here to a newly built dialog, and in onViewCreated to
        // one restored by the child fragment manager.
        CommonAlertDialog deleteRouteDialog = (CommonAlertDialog) getChildFragmentManager().findFragmentByTag("MainSearchGlobalHistoryFragment");
        if (deleteRouteDialog == null) {
            deleteRouteDialog = CommonAlertDialog.newInstance(getString(R.string.yz_clear_search_history_hint), getString(R.string.yz_hint_confirm_txt), getString(R.string.yz_hint_cancel_txt), null);
            bindDeleteHintListeners(deleteRouteDialog);
        }
        deleteRouteDialog.show(getChildFragmentManager(), "MainSearchGlobalHistoryFragment");
    }

    /**
     * All three handlers dismiss the dialog, and only confirm clears the history first. mPresenter
     * is read when the click happens, not when the listeners are bound, so a presenter set later
     * is still used.
     */
    private void bindDeleteHintListeners(final CommonAlertDialog finalDeleteRouteDialog) {
            finalDeleteRouteDialog.setDismissListener(new CommonAlertDialog.OnDismissClickListener() {
                @Override
                public void onDismiss(View v) {
                    finalDeleteRouteDialog.dismiss();
                }
            });
            finalDeleteRouteDialog.setConfirmCancelListener(new CommonAlertDialog.OnConfirmCancelListener() {
                @Override
                public void onConfirm(View v) {
                    mPresenter.clearHistory();
                    finalDeleteRouteDialog.dismiss();
                }

                @Override
                public void onCancel(View v) {
                    finalDeleteRouteDialog.dismiss();
                }
            });
    }

    @Override
    public void showSearchHistory(List<String> list) {
        // The section header and the list are shown together here and hidden together in
        // showDeleteSearchHistoryPage, so the two stay in step.
        mBinding.historyLayout.setVisibility(View.VISIBLE);
        mBinding.historyRecyclerView.setVisibility(View.VISIBLE);
        mHistoryAdapter.setHistoryItems(list);
    }

    @Override
    public void showDeleteSearchHistoryPage(List<String> list) {
        // The section is hidden, but the list is still passed to the adapter, so its items match
        // the presenter's state when the section is shown again.
        mBinding.historyRecyclerView.setVisibility(View.GONE);
        mBinding.historyLayout.setVisibility(View.GONE);
        mHistoryAdapter.setHistoryItems(list);
    }

    @Override
    public void showSearchUserInfo(List<MainSearchUserResDto> datas) {

    }

    @Override
    public void showSearchUser2Info(List<MainSearchUserResDto> datas) {

    }

    @Override
    public void showSearchCourseInfo(List<MainSearchLiveResDto> datas) {

    }

    @Override
    public void showSearchMedicineInfo(List<MainSearchMedicineResDto> datas) {

    }

    @Override
    public void showSearchEdaInfo(List<MainSearchEdaResDto> datas) {

    }

    @Override
    public void showResult(MainSearchResultDto mainSearchResultDto) {

    }

    @Override
    public void showErrorMsg(String error) {
        ToastUtils.showToast(mActivity,error);
    }

    @Override
    public void showUserListPage(String content, int type) {

    }

    @Override
    public void showCourseListPage(String content) {

    }

    @Override
    public void showMedInfoListPage(String content) {

    }

    @Override
    public void showEDAListPage(String content) {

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

    }

    @Override
    public void showLoginPage() {

    }

    @Override
    public void showErrorPage() {
        // The error view's retry is handled by the listener set in onResume, which reloads the hot
        // tags and history.
        mBinding.synExceptionLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.synExceptionLayout.showEmptyView(true);
    }

    @Override
    public void showPublishItemPage(EDADetailResDto itemDto, Integer officialFlag, Integer collectStatus) {

    }

    @Override
    public void showUserHomePage(Class targetPage, Long itemId) {

    }

    @Override
    public void showMedInfoPage(String itemId,long userId) {

    }

}
