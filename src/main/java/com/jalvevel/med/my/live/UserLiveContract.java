/*
 * Declares the user-live screen contract: the presenter loads and pages courses for a user id,
 * reacts to bail, distribution, report-manage, item and view clicks, and formats money and status
 * text; the view shows course lists and the pages those actions lead to.
 */
package com.jalvevel.med.my.live;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;

import java.util.List;

public interface UserLiveContract {

    interface UserLiveView extends BaseView<UserLivePresenter> {

        void showBailPage();

        void showDistributionDetailPage();

        void showReportManagePage();

        void showNullDataPage();

        void showErrorMsg(String message);

        void showData(List<SelfHomeCourseResDto> items);

        void showLoadMoreData(List<SelfHomeCourseResDto> items);

        void showErrorPage();

        /**
         * Takes the target class plus a room id and an id as primitive longs, so null ids cannot
         * be passed.
         */
        void showCourseDetailPage(Class clazz, long roomId, long id);

        void showCreateLivePage();

        void showVerifyPage();
    }

    interface UserLivePresenter extends BaseCallback {

        void loadMoreCourses(Context context, Long userId);

        /**
         * Bail and distribution clicks carry an int status, unlike onReportManageClick.
         */
        void onBailClick(int status);

        void onDistributionClick(int status);

        void onReportManageClick();

        void onItemClick(SelfHomeCourseResDto course);

        void onClickView(View v);

        void loadCourses(Context context, Long userId);

        /**
         * Returns display text for a money amount.
         */
        String formatMoney(double money);

        /**
         * getStatusText takes a boxed Integer, so a null status can reach it.
         */
        String getStatusText(Integer status);
    }
}
