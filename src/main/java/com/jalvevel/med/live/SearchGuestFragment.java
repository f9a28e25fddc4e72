/*
 * Lets the user search for guests for a live session and page through the results. The presenter
 * comes in through setPresenter and is given to the adapter in onActivityCreated, and onResume
 * wires up data binding, load-more and the keyboard's search action. A search stores the query in
 * searchTxt, hides the keyboard and calls searchGuests, and later pages reuse searchTxt through
 * loadMoreGuests. Results come back through showUserData and showMoreData, and the presenter can
 * close the screen through showGuestListPage or send the user to login.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.SearchGuestBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.utils.ToastUtils;

import java.util.List;

public class SearchGuestFragment extends BaseFragment implements GuestSearchContract.GuestSearchView {
    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private SearchGuestBinding mBinding;
    private GuestSearchAdapter mAdapter;
    private Long mLiveId;
    private GuestSearchContract.GuestSearchPresenter mPresenter;
    /**
     * Last submitted query; it is null until the first search and is what onLoadMore sends when
     * asking for further pages.
     */
    private String searchTxt;

    public static SearchGuestFragment newInstance(Long liveId) {
        SearchGuestFragment fragment = new SearchGuestFragment();
        Bundle args = new Bundle();
        // liveId is unboxed by putLong, so it must not be null.
        args.putLong(ARG_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
    }

    public SearchGuestFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_guest, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    private void initView() {
        mBinding.guestListRv.setHasFixedSize(true);
        mBinding.guestListRv.setLayoutManager(new LinearLayoutManager(mActivity));
        // mPresenter must already be set here, or the adapter holds null.
        mAdapter = new GuestSearchAdapter(mPresenter, mLiveId);
        mBinding.guestListRv.setAdapter(mAdapter);
    }

    @Override
    public void setPresenter(GuestSearchContract.GuestSearchPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        mBinding.guestListRv.setPullRefreshEnabled(false);//禁止下拉刷新
        mBinding.guestListRv.setLoadingListener(new XRecyclerView.LoadingListener() { //加载更多
            @Override
            public void onRefresh() { // 刷新

            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMoreGuests(mActivity,searchTxt);
            }
        });

        mBinding.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Send, search and done IME actions all count as submitting, and so does a
                // hardware Enter on key-down; Enter's key-up has ACTION_UP, falls through and
                // returns false.
                if ((actionId == EditorInfo.IME_ACTION_SEND)
                        || (actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (actionId == EditorInfo.IME_ACTION_DONE)
                        || ((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode())
                        && (KeyEvent.ACTION_DOWN == event.getAction()))) {
                    searchTxt = mBinding.searchEt.getText().toString();
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager) mBinding.searchEt.getContext().getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Uses the window token of whichever view has focus in the activity.
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    mPresenter.searchGuests(mActivity, searchTxt);
                    // Returning true consumes the action, so the editor does nothing more with it.
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public void showUserData(List<MainSearchUserResDto> list) {
        mAdapter.setGuests(list);
    }

    @Override
    public void showMoreData(List<MainSearchUserResDto> list) {
        mAdapter.setGuests(list);
        // Ends the XRecyclerView load-more state that onLoadMore started.
        mBinding.guestListRv.loadMoreComplete();
    }

    @Override
    public void showErrorMsg(String errorMsg) {
        ToastUtils.show(mActivity,errorMsg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter's onStop runs on every pause, not only when the fragment stops.
        mPresenter.onStop();
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showGuestListPage() {
        // Finishing the activity closes the search screen and returns to the screen that started
        // it.
        mActivity.finish();
    }
}
