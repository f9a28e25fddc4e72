/*
 * MVP pair for the distribution screen. The presenter loads a first page and further pages and
 * turns taps into view calls. The view renders lists, the total and errors, and opens the login,
 * detail and rules pages.
 */
package com.jalvevel.med.my.distribution;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;

import java.util.List;

public interface DistributionContract {

    interface View2 extends BaseView<Presenter> {

        void showData(List<MyDistributionItemBean> data);

        void showMoreData(List<MyDistributionItemBean> data);

        void showErrorMsg(String msg);

        void showLoginPage();

        void showCourseDetailPage(Class cls, Long liveId, Long userId);

        void showMainData(String data);

        void showRulesPage();
    }

    interface Presenter extends BaseCallback {

        void loadData(Context context);

        void loadMore(Context context);

        void openItem(MyDistributionItemBean item);

        void openRules();
    }
}
