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
         * Takes the page class to open, plus the room id and id as primitive longs.
         */
        void showCourseDetailPage(Class clazz, long roomId, long id);

        void showCreateLivePage();

        void showVerifyPage();
    }

    interface UserLivePresenter extends BaseCallback {

        void loadMoreCourses(Context context, Long courseId);

        void onBailClick(int status);

        void onDistributionClick(int position);

        void onReportManageClick();

        void onItemClick(SelfHomeCourseResDto course);

        void onClickView(View v);

        void loadCourses(Context context, Long courseId);

        /**
         * These return display text for a money amount and a count.
         */
        String formatMoney(double money);

        /**
         * getStatusText takes a boxed Integer, so a null count can reach it.
         */
        String getStatusText(Integer count);
    }
}
