/*
 * Shows the list of guests that can be invited to a live room, with group headers drawn by an item
 * decoration and swipeable rows. The presenter does the loading. This fragment hands it the live
 * id and conversation id and renders what it returns through showData and refreshData. Giving
 * focus to the search box moves the user to SearchGuestActivity and finishes this screen.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LiveRoomInviteGuestFragmentBinding;
import com.jalvevel.med.live.data.bean.InviteListResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SwipeItemLayout;

import java.util.List;

public class LiveRoomInviteGuestFragment extends BaseFragment
        implements InviteListContract.InviteListView{


    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_CONVERSATION_ID = "ARG_CONVERSATION_ID";

    private LiveRoomInviteGuestFragmentBinding mBinding;
    private Long mLiveId;
    private String mConversationId;
    private InviteListContract.InviteListPresenter mPresenter;
    private InviteGuestAdapter mAdapter;
    private InviteGroupDecoration mDecoration;

    public static LiveRoomInviteGuestFragment newInstance(Long liveId, String conversationId) {
        LiveRoomInviteGuestFragment fragment = new LiveRoomInviteGuestFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        args.putString(ARG_CONVERSATION_ID,conversationId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mConversationId = getArguments().getString(ARG_CONVERSATION_ID);
        }
    }

    /**
     * The presenter is stopped on every pause.
     */
    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_room_invite_guest, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter must exist before the load is requested, so showData and refreshData have
        // something to fill.
        initView();
        initData();
    }

    private void initView() {
        mBinding.inviteRecyclerView.setHasFixedSize(true);
        mBinding.inviteRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter receives the presenter, so setPresenter must have run before
        // onActivityCreated.
        mAdapter = new InviteGuestAdapter(mActivity,mPresenter);
        mBinding.inviteRecyclerView.setAdapter(mAdapter);
        // A SwipeItemLayout touch listener handles swipe gestures on the list rows.
        mBinding.inviteRecyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(mActivity));
    }



    private void initData() {
        mPresenter.refreshInviteList(mActivity,mLiveId,false);
        // The conversation id reaches the presenter right after the first refresh is requested.
        mPresenter.setConversationId(mConversationId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Installed again on every resume. When the search box gains focus, the keyboard is hidden
        // and the search screen is opened with LIVE_ID. Focus is then cleared and this screen is
        // finished.
        mBinding.searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if(hasFocus){
                    LogUtils.d("Tag","hasfocus");
                    InputMethodManager inputMethodManager = (InputMethodManager)mBinding.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    Intent intent = new Intent(mActivity,SearchGuestActivity.class);
                    intent.putExtra("LIVE_ID",mLiveId);
                    mActivity.startActivity(intent);
                    mBinding.searchEditText.clearFocus();
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public void setPresenter(InviteListContract.InviteListPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showData(List<InviteListResDto> inviteListResDtos) {
        // Each call builds a decoration from the list it receives and adds it to the RecyclerView
        // alongside any added before.
        mDecoration = new InviteGroupDecoration(mActivity,inviteListResDtos);
        mBinding.inviteRecyclerView.addItemDecoration(mDecoration);
        mAdapter.setInviteList(inviteListResDtos);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity,msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void refreshData(List<InviteListResDto> list) {
        // Only the adapter's list is replaced; the decorations added in showData stay as they
        // were.
        mAdapter.setInviteList(list);
    }
}
