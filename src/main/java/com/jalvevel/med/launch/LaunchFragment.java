/*
 * Runs the splash screen and then picks the next screen. On the first open it plays the bundled
 * splash video. When the video completes, or on every resume after the first open, showNextPage
 * waits 500 ms and then opens GuideActivity, the login screen or MainMenuActivity. Before opening
 * the main menu it parses an incoming share deep link and posts the result as a sticky event.
 * Lifecycle calls are forwarded to the presenter, which runs the progress timer, so setPresenter
 * must be called before onStart.
 */
package com.jalvevel.med.launch;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.binding.LaunchFragmentBinding;
import com.jalvevel.med.guide.GuideActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.mainmenu.data.bean.JalvevelShareEvent;
import com.jalvevel.med.utils.AppUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import org.greenrobot.eventbus.EventBus;

public class LaunchFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, LaunchContract.LaunchView{
    private LaunchContract.LaunchPresenter mPresenter;
    private LaunchFragmentBinding mBinding;
    /**
     * Video position in milliseconds, saved in onPause; a nonzero value tells onResume that
     * playback was interrupted and should resume.
     */
    private int progress;
    /**
     * Read from preferences in onCreate, with true as the default when the key is missing; this
     * fragment never writes it.
     */
    boolean isFirstOpen;
    Long selfId;

    public static LaunchFragment getInstance(){
        return new LaunchFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_launch,container,false);
        mBinding = LaunchFragmentBinding.bind(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreate has already set isFirstOpen by this point. The first open shows the video with
        // a first-frame image over it; later opens show only the last-frame image.
        if (isFirstOpen) {
            mBinding.videoView.setVisibility(View.VISIBLE);
            mBinding.firstFrameIv.setVisibility(View.VISIBLE);
            mBinding.lastFrameIv.setVisibility(View.GONE);
            // Builds an android.resource URI that points at the raw splash video inside this app's
            // own package.
            String uri = "android.resource://" + mActivity.getPackageName() + "/" + R.raw
                    .splash;
            mBinding.videoView.setVideoURI(Uri.parse(uri));
            mBinding.videoView.setOnPreparedListener(this);
            mBinding.videoView.setOnCompletionListener(this);
            mBinding.videoView.start();
        } else {
            mBinding.lastFrameIv.setVisibility(View.VISIBLE);
            mBinding.videoView.setVisibility(View.GONE);
            mBinding.firstFrameIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFirstOpen = (Boolean) SpUtils.get(JalvevelApplication.getContext(),"first_open",true);
        selfId = (Long) SpUtils.get(JalvevelApplication.getContext(), "USER_ID",0L);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Binds the presenter as the layout's listener, so layout-declared handlers can call
        // presenter methods such as postProgressMessage.
        mBinding.setListener(mPresenter);
        // Only resumes after an onPause has recorded a position; the very first resume relies on
        // the start() call in onViewCreated.
        if (progress != 0 && isFirstOpen) {
            if (mBinding.videoView != null)
                mBinding.videoView.start();
        }
        // No video plays on later opens, so each resume schedules navigation right away.
        if(!isFirstOpen){
            showNextPage();
        }

    }

    @Override
    public void setPresenter(LaunchContract.LaunchPresenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void showGuideOrLogin(Class targetClass) {
        if(mActivity != null) {
            startActivity(new Intent(mActivity, targetClass));
            mActivity.finish();
        }
    }

    @Override
    public void updateUI(float progress) {
        mBinding.launchCircleView.setCurrentPercent(progress);
    }


    /**
     * 监听视频播放完成更改逻辑
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        showNextPage();
    }


    public void showNextPage(){
        // The Handler binds to the calling thread's looper, which is the main thread for lifecycle
        // and completion callbacks. The mActivity check covers a fragment that detached during the
        // delay.
        new Handler().postDelayed(() -> {
            if (mActivity != null) {
                int version = (Integer) SpUtils.get(mActivity, "CURRENT_VERSION", 0);
                int currentVersion = AppUtils.getVersionCode(mActivity);
                // The stored CURRENT_VERSION defaults to 0, so with no stored value and a version
                // code of 12, 0 < 12 sends the user to the guide again.
                if (isFirstOpen || version < currentVersion) {
                    mActivity.startActivity(new Intent(mActivity, GuideActivity.class));
                    mActivity.finish();
                } else {
                    // Unboxes the stored user id; the 0 default means nobody is logged in, which
                    // leads to the login screen in the else branch.
                    if(selfId != 0){
                        // 解析分享链接
                        Uri uri = mActivity.getIntent().getData();
                        LogUtils.d("TAG", "url: " + uri);
                        String orign = null;
                        Long userId = null;
                        Long liveId = null;
                        String medInfoId = null;
                        Integer liveType = null;
                        Long salerId = null;
                        // Only links with scheme medapp and host share.medapp.example are parsed;
                        // any other intent data leaves every share field null.
                        if (uri != null && uri.getScheme() != null && uri.getScheme().equals("medapp") && uri.getHost().equals("share.medapp.example")) {
                            String path = uri.getPath();
                            LogUtils.d("TAG", "path: " + path);
                            if (!TextUtils.isEmpty(path)) {
                                String userIdString = uri.getQueryParameter("userId");
                                LogUtils.d("TAG", "userId " + userIdString);
                                if (!TextUtils.isEmpty(userIdString)) {
                                    userId = Long.valueOf(userIdString);
                                    switch (path) {
                                        case "/live":
                                            // The live origin is set even when liveId or type is
                                            // missing; in that case both stay null.
                                            orign = "SHARE_ORIGIN_LIVE";
                                            String liveIdWebString = uri.getQueryParameter("liveId");
                                            String liveTypeWebString = uri.getQueryParameter("type");
                                            String payStatusString = uri.getQueryParameter("salerId");
                                            LogUtils.d("TAG", "liveId " + liveIdWebString);
                                            LogUtils.d("TAG", "liveType " + liveTypeWebString);
                                            if (!TextUtils.isEmpty(liveTypeWebString) && !TextUtils.isEmpty(liveIdWebString)) {
                                                liveId = Long.valueOf(liveIdWebString);
                                                liveType = Integer.valueOf(liveTypeWebString);
                                                // salerId is read only when liveId and type are both
                                                // present.
                                                if (!TextUtils.isEmpty(payStatusString)) {
                                                    salerId = Long.parseLong(payStatusString);
                                                }
                                            }
                                            break;
                                        // Unlike the live case, the origin is set only when a
                                        // medinfoId is present.
                                        case "/medinfo":
                                            String medInfoWebId = uri.getQueryParameter("medinfoId");
                                            LogUtils.d("TAG", "medInfoId " + medInfoWebId);
                                            if (!TextUtils.isEmpty(medInfoWebId)) {
                                                orign = "SHARE_ORIGIN_MED_INFO";
                                                medInfoId = medInfoWebId;
                                            }
                                            break;
                                        // A user share carries only the origin and the userId
                                        // parsed above.
                                        case "/user":
                                            orign = "SHARE_ORIGIN_USER";
                                            break;
                                    }
                                }
                                // A share link with a path but no userId goes on below with all
                                // fields null, so only the main menu opens.
                            }

                        }
                        // Sticky, so MainMenuActivity's sticky subscriber gets it once it registers.
                        EventBus.getDefault().postSticky(new JalvevelShareEvent(orign, liveId, userId, medInfoId, liveType, salerId));
                        Intent intent = new Intent(mActivity, MainMenuActivity.class);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }else {
                        mActivity.startActivity(new Intent(mActivity, LoginWithVerifyCodeActivity.class));
                        mActivity.finish();
                    }
                }
            }
        }, 500);
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        // The player becomes available only once it is prepared, so the info listener is attached
        // here instead of in onViewCreated.
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override public boolean onInfo(MediaPlayer mp, int what, int extra) {
                boolean rc = false;
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:      //当视频真正开始播放的时候，会调用到
                         //如果第一帧的背影存在 进行隐藏这个第一帧存在的背影
                        mBinding.firstFrameIv.setVisibility(View.GONE);
                        // Returning true marks the rendering-start event as handled; all other
                        // info codes return false.
                        rc = true;
                        break;
                    default:
                }
                return rc;
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player when the view goes away, so playback does not outlive the layout.
        if (mBinding.videoView != null)
            mBinding.videoView.stopPlayback();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the presenter's progress timer if onStop paused it.
        mPresenter.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mPresenter.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBinding.videoView != null) {
            mBinding.videoView.pause();
            // Saves the position so that onResume can tell a resumed session from a fresh start.
            progress = mBinding.videoView.getCurrentPosition();
        }
    }
}
