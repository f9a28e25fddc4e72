/*
 * Defines the pair of interfaces for the special-column screen: presenter actions triggered from
 * the view and its row bindings, and view operations the presenter calls to show lists, status
 * pages and navigation. Destinations are passed as Class values, so the presenter chooses the
 * screen and the view starts it.
 */
package com.jalvevel.med.mainmenu;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialGuestResDto;

import java.util.List;

public interface SpecialColumnContract {

    interface SpecialColumnContractPresenter extends BaseCallback {
        void loadData();
        void loadMore();
        void onGuestClick(View itemView, SpecialGuestResDto guest);
        void onCourseClick(FeaturedCoursesResDto course);
        void scrollToTop();
        /**
         * Turns a raw price string into the label shown on a course.
         */
        String formatPrice(String price);
        /**
         * position is an index into the banner list from the most recent loadData.
         */
        void openHomePage(int position);
    }

    interface SpecialColumnView extends BaseView<SpecialColumnContractPresenter> {

        void showLoginPage();

        void showErrorPage();

        void showCourseDetailPage(Class activity,Long liveId,Long userId);

        void showDetailPage(SpecialGuestResDto guest);

        void showSelfHomePage();

        void showFeaturedCourses(List<FeaturedCoursesResDto> courses);

        void showScrollToTop();

        void showBannerList(List<SpecialColumnBannerResDto> bannerDtos);

        void showHeaderList(List<SpecialGuestResDto> headerDtos);

        void showLoadMoreData(List<FeaturedCoursesResDto> courses);

        void showHomePage(Class activity,Long userId);

        void showEmptyPage();
    }

}
