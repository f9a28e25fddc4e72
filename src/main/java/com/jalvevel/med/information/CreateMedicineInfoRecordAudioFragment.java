/*
 * Shows the audio recording screen for creating a medicine info entry. It can show a web page
 * loaded by AgentWeb from a URL, inline HTML content, or both, above a progress bar and timer
 * capped at ten minutes. Arguments from newInstance are read in onCreate before onViewCreated
 * builds the views. The presenter arrives through setPresenter and drives the show… callbacks with
 * elapsed milliseconds. Thirty seconds is the threshold both for enabling the finish button and
 * for deciding, in showResetOrSuccessPage, between resetting and posting the recorded audio name
 * before closing the activity.
 */
package com.jalvevel.med.information;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.FragmentCreateMedicineInfoRecordAudioBinding;
import com.jalvevel.med.information.data.bean.YZCreateMedicineInfoEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class CreateMedicineInfoRecordAudioFragment extends BaseFragment implements RecordAudioContract.View2 {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_CONTENT_URL = "ARG_CONTENT_URL";
    private static final String ARG_CONTENT = "ARG_CONTENT";
    private FragmentCreateMedicineInfoRecordAudioBinding mBinding;
    private String mContentUrl;
    private String mContent;
    /**
     * Set through setPresenter. It is handed to the binding on each resume, and
     * showResetOrSuccessPage calls resetRecord on it, so it must be set before either runs.
     */
    private RecordAudioContract.Presenter mPresneter;
    /**
     * Created only when a content URL was given and null otherwise, which is why every lifecycle
     * forward checks it.
     */
    private AgentWeb mAgentWeb;

    /**
     * Either argument may be null or empty; each one controls its own content view in
     * onViewCreated.
     */
    public static CreateMedicineInfoRecordAudioFragment newInstance(String contentUrl, String content) {
        CreateMedicineInfoRecordAudioFragment fragment = new CreateMedicineInfoRecordAudioFragment();
        Bundle args = new Bundle();

        args.putString(ARG_CONTENT_URL, contentUrl);
        args.putString(ARG_CONTENT, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mContentUrl = getArguments().getString(ARG_CONTENT_URL);
            mContent = getArguments().getString(ARG_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        mBinding = android.databinding.DataBindingUtil.bind(inflater.inflate(R.layout.fragment_create_medicine_info_record_audio, container, false));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // AGENT_WEB代理agent_web的生命周期 ，打开网页
        if (!TextUtils.isEmpty(mContentUrl)) {
            // Fills the container at match_parent size, disallows opening other pages and
            // intercepts URLs with no matching page.
            mAgentWeb = AgentWeb.with(this)
                    .setAgentWebParent(mBinding.contentContainer, new LinearLayout.LayoutParams(-1, -1))
                    .useDefaultIndicator(-1, 3)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .interceptUnkownUrl() //拦截找不到相关页面的Url
                    .createAgentWeb()
                    .ready()
                    .go(mContentUrl);
        }
        // This block is independent of the URL block, so with both arguments set the inline
        // WebView is added to the same container after the AgentWeb view.
        if (!TextUtils.isEmpty(mContent)) {
            WebView webView = new WebView(mActivity);
            // Full width, height wrapping the loaded content.
            webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            mBinding.contentContainer.addView(webView);
            // Wraps the HTML fragment in a page that links the app's bundled style.css asset, so
            // the content picks up that stylesheet.
            String content = "<html><header><link rel=\"stylesheet\" href=\"file:///android_asset/"+ "style.css\" type=\""
                    + "text/css\"></header>" + mContent + "</body></html>";
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
            webView.setWebViewClient(new WebViewClient(){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true cancels every navigation, so links tapped inside the inline
                    // content do not load.
                    return true;
                }
            });
        }

        // Progress is counted in milliseconds: 600 × 1000 = 600,000 ms, the same ten minutes shown
        // in durationTv.
        mBinding.progressBar.setMax(600 * 1000);
        mBinding.setRecordTime(Long.valueOf(0L));
        mBinding.durationTv.setText(DateUtil.formatTime(10 * 60 * 1000));
    }

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        mBinding.setPresenter(mPresneter);
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    public void setPresenter(RecordAudioContract.Presenter presenter) {
        this.mPresneter = presenter;
    }

    @Override
    public void onDestroyView() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void showRecordingHint() {
        mBinding.hintTv.setText(getString(R.string.yz_create_medicine_info_record_hint_recording));
    }

    @Override
    public void showStartPage(Long pastTime) {
        LogUtils.d(mActivity.TAG, "pastTime = " + pastTime);
        mBinding.timeLayout.setVisibility(View.VISIBLE);
        // Elapsed milliseconds fit in an int here, because the range is bounded by the 600,000 ms
        // maximum.
        mBinding.progressTv.setText(DateUtil.formatTime(pastTime.intValue()));
        mBinding.progressBar.setProgress(pastTime.intValue());
        mBinding.setRecordTime(pastTime);
        // The button is enabled from 30,000 ms onward, so 29,999 leaves it unchanged. Only
        // showResetPage disables it again.
        if (pastTime >= 30 * 1000) {
            mBinding.finishButton.setEnabled(true);
        }
        mBinding.recordButtonImage.setImageResource(R.drawable.create_medicine_info_record_pause_btn);
    }

    @Override
    public void showPausePage() {
        mBinding.recordButtonImage.setImageResource(R.drawable.create_medicine_info_continue_play);
    }

    @Override
    public void showPauseAgainPage() {
        mBinding.recordButtonImage.setImageResource(R.drawable.create_medicine_info_record_pause_btn);
    }

    @Override
    public void showResetPage() {
        // Puts every recording control back to its initial state, including disabling finish.
        mBinding.progressTv.setText("0:00");
        mBinding.timeLayout.setVisibility(View.GONE);
        mBinding.hintTv.setText(getString(R.string.yz_create_medicine_info_record_hint_normal));
        mBinding.finishButton.setEnabled(false);
        mBinding.recordButtonImage.setImageResource(R.drawable.create_medicine_info_start_btn);
    }

    @Override
    public void showRecordSuccessPage(String audioName) {
        // Subscribers get the audio name tagged ACTION_ADD_AUDIO before the host activity closes.
        EventBus.getDefault().post(new YZCreateMedicineInfoEvent(audioName, YZCreateMedicineInfoEvent.ACTION_ADD_AUDIO));
        mActivity.finish();
    }

    @Override
    public void showResetOrSuccessPage(String audioName) {
        // Integer division on milliseconds: 29,999 / 1000 = 29, which resets; 30,000 / 1000 = 30,
        // which succeeds. This matches the finish-button threshold.
        if ( (mBinding.progressBar.getProgress() / 1000) < 30) {
            ToastUtils.show(mActivity, getString(R.string.yz_create_medicine_info_record_hint_recording));
            mPresneter.resetRecord();
        } else {
            showRecordSuccessPage(audioName);
        }
    }

    @Override
    public void showContinuePage(Long addTime, Long pastTime) {
        mBinding.timeLayout.setVisibility(View.VISIBLE);
        // Total elapsed time is the sum of the two values, for example 20,000 + 15,000 = 35,000
        // ms, which shows on the timer and also enables finish.
        mBinding.progressTv.setText(DateUtil.formatTime(pastTime.intValue() + addTime.intValue()));
        mBinding.progressBar.setProgress(pastTime.intValue() + addTime.intValue());
        mBinding.setRecordTime(pastTime + addTime);
        if ((pastTime + addTime) >= 30*1000) {
            mBinding.finishButton.setEnabled(true);
        }
        mBinding.recordButtonImage.setImageResource(R.drawable.create_medicine_info_record_pause_btn);
    }
}
