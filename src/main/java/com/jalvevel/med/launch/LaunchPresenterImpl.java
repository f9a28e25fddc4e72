/*
 * Drives the launch progress ring with a main-thread Handler timer. Message 0 advances one step
 * per second and pushes the percentage to the view; after the third step it posts message 1, which
 * picks the next Activity from stored preferences and hands it to the view. onStop clears pending
 * messages and remembers whether the timer was running, and onStart restarts it without resetting
 * the step count.
 */
package com.jalvevel.med.launch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.guide.GuideActivity;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.utils.SpUtils;

public class LaunchPresenterImpl implements LaunchContract.LaunchPresenter{

    //实现进度条的前进（发布前进的message）
    private int step=0;
    private float progress;
    private final LaunchContract.LaunchView view;
    private boolean timerPaused = false;
    private Handler timerHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Drops any duplicate tick that is already queued, so only one timer chain
                    // runs at a time.
                    timerHandler.removeMessages(0);
                    step++;
                    if(step<=3){
                        // Steps 1, 2 and 3 give 33.3, 66.7 and 100 percent; the fourth tick goes
                        // to the else branch.
                        progress = step/3.0f*100;
                        view.updateUI(progress);
                        timerHandler.sendEmptyMessageDelayed(0,1000);
                    }else{
                        timerHandler.sendEmptyMessage(1);
                    }
                    break;
                case 1:
                    timerHandler.removeMessages(0);
                    navigateToNextPage();
                    break;
                default:break;
            }

        }
    };

    public LaunchPresenterImpl(LaunchContract.LaunchView view) {
        this.view = view;
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {
        if(timerPaused){
            timerPaused = false;
            // step is kept, so the ring continues from where it stopped instead of restarting at
            // zero.
            timerHandler.sendEmptyMessageDelayed(0,1000);
        }
    }

    @Override
    public void onStop() {
        // A queued tick or navigate message means the timer was still active; both are removed, so
        // nothing fires while stopped.
        timerPaused = timerHandler.hasMessages(0) || timerHandler.hasMessages(1);
        timerHandler.removeCallbacksAndMessages(null);
    }

    public void navigateToNextPage(){
        Class targetClass;
        boolean isFirstOpen = (Boolean) SpUtils.get(JalvevelApplication.getContext(),"first_open",true);
        Long selfId = (Long) SpUtils.get(JalvevelApplication.getContext(), "USER_ID",0L);
        // First open leads to the guide, a stored user id of 0 leads to login, and anything else
        // leads to the main menu; the app version is not checked here.
        targetClass = isFirstOpen ?
                GuideActivity.class:
                selfId.equals(0L)?
                        LoginWithVerifyCodeActivity.class:
                        MainMenuActivity.class;
        view.showGuideOrLogin(targetClass);

    }

    @Override
    public void postProgressMessage(int what) {
        timerHandler.sendEmptyMessage(what);
    }
}
