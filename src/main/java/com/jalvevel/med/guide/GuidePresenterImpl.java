/*
 * Decides where the guide screen goes next from stored preferences, and relays page selections to
 * the view's dot indicator.
 */
package com.jalvevel.med.guide;

import android.content.Context;
import android.media.MediaPlayer;

import com.jalvevel.med.guide.data.GuideStore;
import com.jalvevel.med.login.LoginWithVerifyCodeActivity;
import com.jalvevel.med.mainmenu.MainMenuActivity;
import com.jalvevel.med.utils.AppUtils;
import com.jalvevel.med.utils.SpUtils;

/**
 * @desc Guide presenter
 */
public class GuidePresenterImpl implements GuideContract.Presenter {
    private final GuideContract.View2 view;
    private final GuideStore guideStore;
    public static MediaPlayer mediaPlayer = new MediaPlayer();

    public GuidePresenterImpl(GuideContract.View2 view, GuideStore guideStore){
        this.view = view;
        this.guideStore = guideStore;
        // Registering here means that building the presenter is what gives the view its presenter.
        view.setPresenter(this);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void onPageSelected(int position) {
        updateDots(position);
    }

    @Override
    public void onEnter(Context context) {
        // Stored values fall back to these defaults when absent: version 0, user id 0 and first
        // open true.
        int preVersion = (int)SpUtils.get(context,"CURRENT_VERSION",0);
        int version = AppUtils.getVersionCode(context);
        Long userId = (Long)SpUtils.get(context,"USER_ID",0L);
        Boolean isFirstOpen = (Boolean)SpUtils.get(context,"first_open",true);
        if(isFirstOpen){  //第一次进入应用，进入免责声明页面
            view.showDisclaimerPage();
        }else{
            // Only an upgrade navigates from here. With stored version 3 and app version code 5, a
            // nonzero user id opens MainMenuActivity and 0 opens LoginWithVerifyCodeActivity; an
            // equal or lower code leaves the screen as it is.
            if(preVersion<version){ //进入之前登陆的状态，更新后，登录或者首页
                Class activity;
                if(userId!=0L){
                    activity = MainMenuActivity.class;
                }else{
                    activity = LoginWithVerifyCodeActivity.class;
                }
                view.showUpdatedPage(activity);
            }
        }
    }

    private void updateDots(int position) {
        view.refreshDots(position);
    }
}
