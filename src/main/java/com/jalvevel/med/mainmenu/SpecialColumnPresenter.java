/*
 * Loads the special-column screen and handles taps on it. A single loadData call fills the
 * banners, the guest header and the first page of courses, and loadMore then pages further courses
 * using the create time of the last course. The click handlers pick a destination activity either
 * from the course type or by comparing ids with the user id stored in preferences. Every request
 * goes into one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.mainmenu.data.MainMenuRepository2;
import com.jalvevel.med.mainmenu.data.SpecialColumnCallbacks;
import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialGuestResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.SpUtils;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class SpecialColumnPresenter implements SpecialColumnContract.SpecialColumnContractPresenter {

    private final SpecialColumnContract.SpecialColumnView view;
    private final MainMenuRepository2 model;
    /**
     * Accumulates courses across pages; lastCreateTime is taken from its last element.
     */
    private List<FeaturedCoursesResDto> courses = new ArrayList<>();
    /**
     * Kept only so openHomePage can look up the user id of a tapped banner.
     */
    private List<SpecialColumnBannerResDto> banners = new ArrayList<>();
    private Long lastCreateTime;
    private CompositeSubscription subscriptions;
    private Context context;
    private Long userId;

    public SpecialColumnPresenter(SpecialColumnContract.SpecialColumnView view, MainMenuRepository2 model, Context context) {

        this.view = view;
        this.model = model;
        // Read once at construction, with a default of 0L when no id is stored.
        userId = (Long)SpUtils.get(context,"USER_ID",0L);
        this.subscriptions = new CompositeSubscription();
        this.context = context;
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void onCourseClick(FeaturedCoursesResDto course) {
        Class activity = null;
        // Type 2 opens the audio screen and 3 the video screen, while 1 picks the anchor or the
        // listener room by owner. Any other type leaves activity null, so the tap is ignored and
        // no analytics event is sent.
        switch (course.getType()){
            case 2:
                activity = AnchorPerspectiveAudioActivity.class;
                break;
            case 1:
                // Long.equals compares values; a type-1 course owned by the stored user opens the
                // anchor room.
                if (course.getUserId().equals(userId)){
                    activity = LiveRoomAnchorPerspectiveActivity.class;
                } else {
                    activity = LiveRoomListenerPerspectiveActivity.class;
                }
                break;
            case 3:
                activity = AnchorPerspectiveVideoActivity.class;
                break;
        }
        if (activity != null){
            MobclickAgent.onEvent(context,"special_column_content");
            view.showCourseDetailPage(activity, course.getLiveId(), course.getUserId());
        }
    }

    @Override
    public void loadData() {
        subscriptions.add(model.loadSpecialColumn(context,new SpecialColumnCallbacks.SpecialColumnCallback() {
            @Override
            public void onSuccess(SpecialColumnResDto resDto) {
                // Each section is refreshed only when its data is non-empty, so an empty section
                // keeps whatever it showed before. Guests are shown but not stored.
                if (resDto.getBannerData() != null && resDto.getBannerData().size() > 0){
                    banners.clear();
                    banners.addAll(resDto.getBannerData());
                    view.showBannerList(resDto.getBannerData());
                }
                if (resDto.getSpecialGuestData() != null && resDto.getSpecialGuestData().size() > 0){
                    view.showHeaderList(resDto.getSpecialGuestData());
                }
                if (resDto.getFeaturedCoursesData() != null && resDto.getFeaturedCoursesData().size() > 0){
                    courses.clear();
                    courses.addAll(resDto.getFeaturedCoursesData());
                    lastCreateTime = courses.get(courses.size()-1).getCreateTime();
                    view.showFeaturedCourses(courses);
                }
                // The empty page appears only when all three sections are null or empty.
                if (((resDto.getBannerData() == null || resDto.getBannerData().size() == 0) &&
                        (resDto.getSpecialGuestData() == null || resDto.getSpecialGuestData().size() == 0) &&
                        (resDto.getFeaturedCoursesData() == null || resDto.getFeaturedCoursesData().size() == 0))){
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                // The failure message is not shown; only the error page is.
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void loadMore() {
        GetMoreSubjectLiveReqDto reqDto = new GetMoreSubjectLiveReqDto();
        // The cursor is null if loadData has not yet filled any courses, so the first page is
        // requested and appended.
        reqDto.setLastTime(lastCreateTime);
        subscriptions.add(model.loadFeaturedCourses(context, reqDto, new SpecialColumnCallbacks.FeaturedCoursesCallback() {
            @Override
            public void onSuccess(List<FeaturedCoursesResDto> resDtos) {
                if (resDtos != null && resDtos.size() > 0){
                    courses.addAll(resDtos);
                    lastCreateTime = courses.get(courses.size()-1).getCreateTime();
                }
                // Called even on an empty page, with the full accumulated list.
                view.showLoadMoreData(courses);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void onGuestClick(View itemView, SpecialGuestResDto guest) {
        MobclickAgent.onEvent(context,"special_column_user");
        // Comparing longValue() avoids Long identity checks, so a guest whose id equals the stored
        // id opens the self home page.
        if (userId.longValue() == guest.getUserId().longValue()){
            view.showSelfHomePage();
        }else{
            view.showDetailPage(guest);
        }
    }

    @Override
    public void scrollToTop() {
        view.showScrollToTop();
    }

    @Override
    public String formatPrice(String price) {
        // A price such as 0.00 becomes the free label, and so does any other string starting with
        // 0. Otherwise the text after the first dot is dropped, so 12.50 becomes ¥12.
        if (price.startsWith("0")) {
            return "免费";
        } else {
            return "¥" + price.split("\\.")[0];
        }
    }

    @Override
    public void openHomePage(int position) {
        // Out-of-range positions, and taps made before any banners have loaded, are ignored.
        if (banners.size() > 0 && position >= 0 && position < banners.size()){
            // The banner owner's id is compared by value with the stored id, choosing the self or
            // the others home screen.
            Class activity = userId.equals(banners.get(position).getUserId())?SelfHomeActivity.class:OthersHomeActivity.class;
            view.showHomePage(activity,banners.get(position).getUserId());
        }
    }

}
