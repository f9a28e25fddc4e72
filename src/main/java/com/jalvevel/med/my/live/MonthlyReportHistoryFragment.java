/*
 * Shows the monthly-report history of one live course. The live id comes from the fragment
 * arguments. The presenter loads the history and calls back into this view to fill the list, show
 * empty or error states, scroll to the top, or ask for an address to resend a report by email.
 * Each new result list also rebuilds the year-header item decoration. View setup must finish
 * before the first load, so that the adapter exists when results arrive.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentMonthlyReportHistoryBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.my.data.bean.MonthlyReportHistoryResDto;
import com.jalvevel.med.utils.EmailUtils;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SwipeItemLayout;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class MonthlyReportHistoryFragment extends BaseFragment implements MonthlyReportHistoryContract.MonthlyReportHistoryView {

    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";

    private MonthlyReportHistoryContract.MonthlyReportHistoryPresenter mPresenter;
    private FragmentMonthlyReportHistoryBinding mBinding;
    private MonthlyReportHistoryAdapter mAdapter;
    private YearHeaderDecoration mDecoration;
    private Long mLiveId;

    /**
     * Storing the id in the arguments lets it survive recreation. putLong unboxes the value, so
     * passing null throws a NullPointerException.
     */
    public static MonthlyReportHistoryFragment newInstance(Long mLiveId) {
        MonthlyReportHistoryFragment fragment = new MonthlyReportHistoryFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, mLiveId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mLiveId stays null, and loadHistory receives null.
        if (getArguments() != null) {
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_monthly_report_history, container, false);
        mBinding = DataBindingUtil.bind(root);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.onStop();
    }

    @Override
    public void setPresenter(MonthlyReportHistoryContract.MonthlyReportHistoryPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets up the views before loading, so mAdapter is not null when showDataList calls
        // setItems.
        initView();
        initData();
    }

    private void initView() {
        mBinding.recyclerView.setHasFixedSize(true);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // The adapter captures the current presenter, so setPresenter must already have been
        // called.
        mAdapter = new MonthlyReportHistoryAdapter(mPresenter, mActivity);
        mBinding.recyclerView.setAdapter(mAdapter);
        // Lets rows built on SwipeItemLayout open and close by swiping.
        mBinding.recyclerView.addOnItemTouchListener(new SwipeItemLayout.SwipeItemTouchListener(mActivity));
        mBinding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The scroll-to-top view is shown only while scrolling down
                if (dy > 0) {
                    mBinding.reportButton.setVisibility(View.VISIBLE);
                } else {
                    mBinding.reportButton.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        mPresenter.loadHistory(mActivity, mLiveId);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.show(mActivity, msg);
    }

    @Override
    public void showLoginPage() {
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showResendEmailPage(String email) {
        // The dialog starts with the suggested address. It closes only after a valid address is
        // confirmed or after cancel, and touches outside it are ignored.
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View in = View.inflate(mActivity, R.layout.report_email_address_layout, null);
        final EditText emailEdit = (EditText) in.findViewById(R.id.live_set_pwd_et);
        Button confirmButton = (Button) in.findViewById(R.id.live_set_pwd_confirm_btn);
        Button cancelButton = (Button) in.findViewById(R.id.live_set_pwd_cancel_btn);
        builder.setView(in);
        emailEdit.setText(email);
        // Created before the listeners are attached, so both buttons can capture the final dialog
        // reference and dismiss it.
        final AlertDialog dialog = builder.create();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the edited text and trims it, so that value takes the place of the
                // suggested address. An invalid entry shows a toast and leaves the dialog open.
                String email = emailEdit.getText().toString().trim();
                if (!EmailUtils.isValid(email)) {
                    showErrorMsg("请输入正确的邮箱地址！");
                } else {
                    mPresenter.resendEmail(mActivity, email);
                    dialog.dismiss();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void showDataList(List<MonthlyReportHistoryResDto> mList) {
        // Removes the previous decoration first. Adding a new one each time would otherwise stack
        // year headers from older lists.
        if (mDecoration != null) {
            mBinding.recyclerView.removeItemDecoration(mDecoration);
        }
        // The decoration is built from the same list the adapter receives, so headers line up with
        // item positions.
        mDecoration = new YearHeaderDecoration(mActivity, mList);
        mBinding.recyclerView.addItemDecoration(mDecoration);
        mAdapter.setItems(mList);
    }

    @Override
    public void showTopPage() {
        // Smooth-scrolls to position 0, the first report.
        mBinding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public void showErrorPage() {
        mBinding.statusLayout.showErrorView(true);
    }

    @Override
    public void showEmptyPage() {
        mBinding.statusLayout.showEmptyView(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // A retry from either the empty or the error state hides the status view and requests the
        // history again with the same live id.
        mBinding.statusLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int errorCode) {
                switch (errorCode) {
                    case SynExceptionLayout.TYPE_EMPTY:
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.statusLayout.hideExceptionView();
                        initData();
                        break;
                }
            }
        });
    }
}
