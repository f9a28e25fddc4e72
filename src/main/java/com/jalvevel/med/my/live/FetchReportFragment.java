/*
 * Lets the user choose one of six report months for a live session and shows the amount to pay.
 * Once the activity exists it fills a CheckBox array from the binding, asks the presenter for the
 * dates and attaches a click listener to each box; showReportDate then writes the labels. Clicks
 * make the boxes behave as a single choice, mirrored in the presenter through clearSelection and
 * selectDate. The binding receives the presenter, an empty email, the live id and the title on
 * every resume, and the presenter is stopped on pause.
 */
package com.jalvevel.med.my.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentFetchReportBinding;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.utils.ToastUtils;
import com.jalvevel.med.view.SynExceptionLayout;

import java.util.List;

public class FetchReportFragment extends BaseFragment implements View.OnClickListener, ReportDateContract.ReportDateView {

    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";
    private static final String ARG_LIVE_TITLE = "ARG_LIVE_TITLE";
    private FragmentFetchReportBinding mBinding;
    private ReportDateContract.ReportDatePresenter mPresenter;
    /**
     * Fixed at six entries; every loop in this class assumes exactly six boxes and six dates.
     */
    private CheckBox[] checkBoxes = new CheckBox[6];
    private Long mLiveId;
    private String mLiveTile;

    public static FetchReportFragment newInstance(Long liveId, String liveTitle) {

        FetchReportFragment fragment = new FetchReportFragment();
        Bundle args = new Bundle();
        // putLong unboxes the Long argument.
        args.putLong(ARG_LIVE_ID, liveId);
        args.putString(ARG_LIVE_TITLE, liveTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getLong falls back to 0 when the id is absent.
            mLiveId = getArguments().getLong(ARG_LIVE_ID);
            mLiveTile = getArguments().getString(ARG_LIVE_TITLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fetch_report, container, false);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before initData, because initData dereferences every array slot when
        // attaching listeners.
        initView();
        initData();
    }

    private void initData() {
        mPresenter.loadReportDates();

        //设置checkbox监听器
        for (int i=0; i<6; i++){
            // A retry from the exception layout runs this again; setOnClickListener replaces the
            // earlier listener instead of adding a second one.
            checkBoxes[i].setOnClickListener(this);
        }
    }

    private void initView() {
        //将所有需要进行选择的checkbox放到数组中
        checkBoxes[0] = mBinding.monthCheckBox1; //第1个
        checkBoxes[1] = mBinding.monthCheckBox2; //第2个
        checkBoxes[2] = mBinding.monthCheckBox3; //第3个
        checkBoxes[3] = mBinding.monthCheckBox4; //第4个
        checkBoxes[4] = mBinding.monthCheckBox5; //第5个
        checkBoxes[5] = mBinding.monthCheckBox6; //第6个
    }

    @Override
    public void setPresenter(ReportDateContract.ReportDatePresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showLoginPage() {

        // Finishes this page so that leaving the login screen does not return here.
        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
        mActivity.finish();
    }

    @Override
    public void showErrorMsg(String message) {
        ToastUtils.show(mActivity, message);
    }

    @Override
    public void showReportDate(List<Integer> years, List<Integer> months) {
        //将返回的日期设置到界面上
        for (int i=0; i<6; i++){
            // Reads index i from both lists, so each needs at least six entries in matching order;
            // year y and month m become the label y年m月.
            checkBoxes[i].setText(String.valueOf(years.get(i))+"年"+String.valueOf(months.get(i))+"月");
        }
    }

    @Override
    public void closePage() {
        mActivity.finish();
    }

    @Override
    public void showErrorPage() {
        mBinding.exceptionLayout.showErrorView(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // The email binding is reset to empty on every resume.
        mBinding.setEmail("");
        mBinding.setLiveId(mLiveId);
        mBinding.setLiveTitle(mLiveTile);
        mBinding.exceptionLayout.setOnSynExceptionListaner(new SynExceptionLayout.SynExceptionListener() {
            @Override
            public void onSynExceptionListener(int synException) {
                // Retrying from either state clears the overlay, requests the dates again and
                // reattaches the listeners.
                switch (synException){
                    case SynExceptionLayout.TYPE_EMPTY:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                    case SynExceptionLayout.TYPE_ERROR:
                        mBinding.exceptionLayout.reset();
                        initData();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        //点击某个checkbox时，其余的都重置为未选中状态
        for (int i=0; i<6; i++){
            // The framework has already toggled the clicked box before onClick runs, so this reset
            // also clears that box.
            checkBoxes[i].setChecked(false);
        }
        //重置数据源
        mPresenter.clearSelection();

        //再寻找哪个被选中，将其勾选上
        for (int i=0; i<6; i++){
            // After the reset the clicked box reads unchecked, so it is checked again, its index
            // from 0 to 5 goes to selectDate and the amount is set to 10 yuan; clicking a box that
            // is already selected keeps it selected.
            if (v == checkBoxes[i]) {
                if (checkBoxes[i].isChecked()) {
                    checkBoxes[i].setChecked(false);
                    mBinding.payAmountTv.setText("支付金额0元");
                } else {
                    checkBoxes[i].setChecked(true);
                    //建立数据源
                    mPresenter.selectDate(i);
                    mBinding.payAmountTv.setText("支付金额10元");
                }
                break;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume; the presenter is stopped whenever the page leaves the foreground.
        mPresenter.onStop();
    }
}
