/*
 * Runs a paged intro whose pages are turned by an audio track as well as by swiping. onCreate
 * prepares a MediaPlayer from a bundled asset, and onPrepared starts a 50 ms timer that reads the
 * play position and moves the ViewPager when it falls in fixed time windows. A swipe does the
 * reverse and seeks the audio to that page's segment. Page selections and the skip and enter
 * buttons go to the presenter, which calls back refreshDots or one of the navigation methods.
 * onResume and onPause start and pause the player, and onDestroyView cancels the timer and
 * releases the player.
 */
package com.jalvevel.med.guide;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvevel.med.R;
import com.jalvevel.med.base.BaseFragment;
import com.jalvevel.med.disclaimer.DisclaimerActivity;
import com.jalvevel.med.utils.LogUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GuideFragment extends BaseFragment implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, View.OnClickListener,GuideContract.View2{
    /**
     * Page layouts in display order. The last one holds the enter button and each earlier one a
     * skip button, so the length must be escapeIds.length + 1 and must match the number of dots in
     * the layout.
     */
    private static final int[] pics = {R.layout.guide_view1, R.layout.guide_view2, R.layout.guide_view4,R.layout.guide_view3};

    private List<View> views;
    private ViewPager vp;
    private GuidePagerAdapter adapter;
    private Button startBtn;
    LinearLayout dotsLayout;
    //声明ImageView数组
    private ImageView[] dots;
    /**
     * Page last reached by the audio timer or set by initDots. Swipes do not change it, and dot
     * clicks report it to the presenter.
     */
    private int currentIndex;
    private MediaPlayer mPlayer;
    private AssetFileDescriptor assetFileDescriptor;
    /**
     * One skip button per non-final page, filled by initViews at the same index as escapeIds.
     */
    private TextView[] escapeBtns = new TextView[3];
    private int[] escapeIds = {R.id.escape_one_tv,R.id.escape_two_tv,R.id.escape_three_tv};
    private Timer mTimer;
    private GuideContract.Presenter mPresenter;

    public static GuideFragment newInstance() {
        return new GuideFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If openFd fails, the descriptor stays null and the setDataSource call below throws
            // inside the generic catch.
            assetFileDescriptor = mActivity.getAssets().openFd("audios/guide_four.mp3");
        } catch (IOException e) {
            e.printStackTrace();
        }
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        try {
            // The descriptor refers to the whole package file, so the offset and length select
            // just this asset's bytes.
            mPlayer.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());//设置指定音频文件的路径
            mPlayer.prepare();
        } catch (Exception e) {
            Log.d("hint", "can't jump next music");
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View guideView = inflater.inflate(R.layout.fragment_guide, container,false);
        vp = (ViewPager) guideView.findViewById(R.id.vp_guide);
        // vp must already be set here, because initViews attaches the adapter and the page
        // listener to it.
        initViews();
        initDots(guideView);
        return guideView;
    }

    private void initViews(){
        views = new ArrayList<>();
        for (int i = 0; i < pics.length; i++) {
            View view = LayoutInflater.from(mActivity).inflate(pics[i], null);
            if (i == pics.length - 1) {  //最后一页引导页
                startBtn = (Button) view.findViewById(R.id.btn_enter);
                // These tags drive onClick: "enter" and "escapeBtn" both call onEnter, and any
                // other tag counts as a dot.
                startBtn.setTag("enter");
                startBtn.setOnClickListener(this);
            }else{
                escapeBtns[i] = (TextView) view.findViewById(escapeIds[i]);
                escapeBtns[i].setTag("escapeBtn");
                escapeBtns[i].setOnClickListener(this);
            }
            views.add(view);
        }

        adapter = new GuidePagerAdapter(views);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void setPresenter(GuideContract.Presenter presenter) {
        mPresenter = presenter;
    }

    public void showPage(int page){
        vp.setCurrentItem(page);
    }

    /**
     * Disables every dot and enables only the one at position, which must be in 0..dots.length-1.
     */
    @Override
    public void refreshDots(int position){
        for (int i = 0; i < dots.length; i++) {
            dots[i].setEnabled(false);
        }
        dots[position].setEnabled(true);
    }

    @Override
    public void showDisclaimerPage() {
        //第一次进入应用，进入免责声明页面
        Intent intent = new Intent(mActivity,DisclaimerActivity.class);
        startActivity(intent);
        // Finishing after starting the next screen keeps back navigation from returning to the
        // guide.
        mActivity.finish();
    }

    @Override
    public void showUpdatedPage(Class activity) {
        //进入之前登陆的状态，重新更新后，进入引导页的登录页或者进入首页,获取版本信息本版不等
        Intent intent = new Intent(mActivity,activity);
        startActivity(intent);
        mActivity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        if(mPlayer!=null){
            mPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        stopMusic();
    }

    /**
     * Cancels the timer before releasing the player so its task stops querying the player. Both
     * fields are nulled so later lifecycle calls skip them.
     */
    private void stopMusic() {
        if(mTimer != null){
            mTimer.cancel();
            mTimer = null;
        }
        if(mPlayer != null){
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After stopMusic the field is null, so nothing restarts playback.
        if(mPlayer!=null){   //接着播放
            mPlayer.start();
        }
    }

    private void initDots(View view) {
        dotsLayout = ( LinearLayout ) view.findViewById(R.id. ll);

        dots = new ImageView[pics.length];

        //循环取得小点图片
        for (int i = 0; i < pics.length; i++) {
            // Assumes the dots layout has at least pics.length children and that each is an
            // ImageView. The Integer tag makes onClick treat them as dots.
            dots[i] = (ImageView)dotsLayout.getChildAt(i);
            dots[i].setEnabled(false);//都设为灰色
            dots[i].setOnClickListener(this);
            dots[i].setTag(i);//设置位置tag，方便取出与当前位置对应
        }

        currentIndex = 0;   //设置为白色，即选中状态
        dots[currentIndex].setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        // A tag equal to neither string, such as a dot's Integer tag, falls to the else branch.
        if(view.getTag().equals("enter")||view.getTag().equals("escapeBtn")){   //进入或者跳过
            mPresenter.onEnter(mActivity);
        } else{   //点小点
            // Sends currentIndex rather than the tapped dot's tag, so the dot for the page last
            // reached by the audio is the one highlighted.
            mPresenter.onPageSelected(currentIndex);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {

    }

    @Override
    public void onPrepared(final MediaPlayer mediaPlayer) {
        // Reuses an existing timer if onPrepared fires again, but each call schedules another
        // task.
        if(mTimer == null){
            mTimer = new Timer();
        }
        // 按播放进度自动翻页
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread every 50 ms starting at once. The page change is posted
                // to the pager so it happens on the main thread.
                final int position = mPlayer.getCurrentPosition();

                vp.post(new Runnable() {
                    @Override
                    public void run() {
                        // Each window is 500–600 ms wide, so a 50 ms poll hits it several times;
                        // for example, a position of 15230 ms selects page 1.
                        if(position>=15000&&position<15500){
                            currentIndex = 1;
                            vp.setCurrentItem(currentIndex);
                        }else if(position>=35200&&position<35800){
                            currentIndex = 2;
                            vp.setCurrentItem(currentIndex);
                        }else if(position>=56400&&position<57000){
                            currentIndex = 3;
                            vp.setCurrentItem(currentIndex);
                        }else if(position==72){

                        }
                    }
                });
            }
        },0,50);
    }


    /**
     * Links swipes to the presenter, to the visibility of the dots row and to the audio position.
     */
    private class PageChangeListener implements ViewPager.OnPageChangeListener{
        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageSelected(int position) {
            LogUtils.d("tag","position is vp = "+position);
            mPresenter.onPageSelected(position);
            // Page 3 is the last page, which shows the enter button instead of dots.
            if (position == 3){
                dotsLayout.setVisibility(View.INVISIBLE);
            }else{
                dotsLayout.setVisibility(View.VISIBLE);
            }
            // This seek runs only while playing. For example, swiping to page 2 seeks to 35700 ms,
            // which lies inside the 35200–35800 window, so the timer then reselects the page
            // already shown.
            if(mPlayer!=null&&mPlayer.isPlaying()){
                switch (position){
                    case 0:
                        mPlayer.seekTo(1000);
                        break;
                    case 1:
                        mPlayer.seekTo(15200);
                        break;
                    case 2:
                        mPlayer.seekTo(35700);
                        break;
                    case 3:
                        mPlayer.seekTo(56700);
                        break;
                }
            }
        }
    }

}
