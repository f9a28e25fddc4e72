/*
 * MVP contract for the guide screen: the presenter handles page selection and the enter action,
 * and the view updates the dots or opens the next screen.
 */
package com.jalvevel.med.guide;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;

/**
 * @desc Guide--MVP
 */
public interface GuideContract {
    interface Presenter extends BaseCallback {
        void onPageSelected(int position);

        void onEnter(Context context);
    }
    interface View2 extends BaseView<Presenter>{
        void showDisclaimerPage();

        void showUpdatedPage(Class activity);

        void refreshDots(int position);
    }
}
