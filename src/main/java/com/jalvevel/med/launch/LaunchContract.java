/*
 * Pairs the launch view and presenter: the presenter pushes a 0–100 progress percentage through
 * updateUI and names the next Activity through showGuideOrLogin.
 */
package com.jalvevel.med.launch;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

public class LaunchContract {

    interface LaunchView extends BaseView<LaunchPresenter>{
        void showGuideOrLogin(Class targetClass);
        void updateUI(float progress);//更新视图的进度
    }

    public interface LaunchPresenter extends BaseCallback{

        //发布进度条的前进
        void postProgressMessage(int flag);
    }
}
