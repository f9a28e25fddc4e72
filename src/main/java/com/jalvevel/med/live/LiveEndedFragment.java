/*
 * Shows the summary of an ended live session and navigates to the share, home or login page.
 * onActivityCreated asks the presenter to load the summary. A resume after a pause repeats the
 * load only if showData has not yet run. A sticky CourseShareBean event supplies the data passed
 * to the share page. Each navigation finishes the host activity, so the user cannot come back to
 * this screen.
 */
package com.jalvevel.med.live;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LiveEndedBinding;
import com.jalvevel.med.live.data.bean.LiveEndedResDto;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.live.CourseShareActivity;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveEndedFragment extends BaseFragment
        implements LiveEndedContract.LiveEndedView {


    private static final String ARG_LIVE_ID = "ARG_LIVE_ID";


    private LiveEndedBinding mBinding;
    private Long mLiveId;
    private LiveEndedContract.LiveEndedPresenter mPresenter;
    /**
     * Holds the last CourseShareBean event; it stays null until one arrives.
     */
    private CourseShareBean courseShareBean;
    /**
     * Set in onPause and cleared on the next resume. Together with mDataShown, it decides whether
     * a resume reloads.
     */
    private boolean mPaused;
    /**
     * Becomes true only in showData and is never reset.
     */
    private boolean mDataShown;

    public static LiveEndedFragment newInstance(Long liveId) {
        LiveEndedFragment fragment = new LiveEndedFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_LIVE_ID, liveId);
        fragment.setArguments(args);
        return fragment;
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
        View view = inflater.inflate(R.layout.fragment_live_ended, container, false);
        mBinding = DataBindingUtil.bind(view);
        // A CourseShareBean that was posted sticky before registration is delivered right after
        // this call.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setPresenter must have been called before this point. mLiveId comes from the arguments.
        mPresenter.loadLiveEnded(mActivity,mLiveId);
    }

    @Override
    public void setPresenter(LiveEndedContract.LiveEndedPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.setPresenter(mPresenter);
        // For example, if the load fails and the user leaves and returns, the summary is requested
        // again. Once it is shown, later resumes do not reload.
        if (mPaused) {
            mPaused = false;
            if (!mDataShown) {
                mPresenter.loadLiveEnded(mActivity,mLiveId);
            }
        }
    }

    /**
     * Runs on the main thread. The sticky event is removed after it is stored, so a later
     * registration does not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CourseShareBean shareBean)
    {
        LogUtils.d("LiveEndedFragment","shareBean in LiveEndedFragment = "+shareBean.toString());
        courseShareBean = shareBean;
        EventBus.getDefault().removeStickyEvent(CourseShareBean.class);
    }

    @Override
    public void showData(LiveEndedResDto liveEndedResDto) {
        mBinding.setItem(liveEndedResDto);
        mDataShown = true;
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
    public void showSharePage() {
        Intent intent = new Intent(mActivity,CourseShareActivity.class);
        // If no share event arrived, courseShareBean is null and the extra is put as null.
        intent.putExtra("COURSE_SHARE_BEAN", courseShareBean);
        mActivity.startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void showHomePage() {
        mActivity.startActivity(new Intent(mActivity,MainMenuActivity.class));
        mActivity.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The presenter is stopped on each pause, before mPaused is set.
        mPresenter.onStop();
        mPaused = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
