/*
 * Declares the contract between the information-detail screen and its presenter. Presenter methods
 * take user actions and formatting questions: play and speed controls, follow, rewards, related
 * items, user pages and loading the detail by id. View2 methods render the outcomes, such as the
 * detail data, related info and course lists, play and speed icons, error and empty states, and
 * navigation to other pages. The presenter reaches the view through BaseView's setPresenter, and
 * several playback calls carry a MusicServiceBean together with a song index.
 */
package com.jalvevel.med.information;

import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;
import com.jalvevel.med.information.data.bean.InformationDetailResDto;
import com.jalvevel.med.information.data.bean.RewardUser;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

public interface InfoDetailContract {
    interface Presenter extends BaseCallback {
        void onPlayClick(InformationDetailResDto informationDetailResDto);

        String formatPrice(double price);

        void requestSpeedChange(Integer speedIndex);

        boolean canFollow(int followStatus);

        void switchToNextSpeed(int speedIndex, MusicServiceBean musicServiceBean, int songIndex);

        void followUser(View view, Long userId);

        void setSpeed(int speed);

        /**
         * Returns an int chosen from the author and user ids; the name marks it as a view
         * visibility value.
         */
        int getFollowButtonVisibility(Long authorId, Long userId);

        int getLiveTypeIcon(int liveType);

        void submitReward(String price);

        void openRewardList(String medInfoId);

        void onBackToTopClick();

        void togglePlayback(int songIndex, MusicServiceBean musicServiceBean);

        void onRelativeLiveClick(InformationDetailHisRelativeLiveResDto data);

        void onRelativeInfoClick(InformationDetailHisRelativeInfoResDto data);

        void refreshPlayIcons(MusicServiceBean musicServiceBean, int songIndex);

        void onRewardUserClick(List<RewardUser> rewardUserList, int index);

        void loadDetail(String medInfoId, Long userId);

        void openUserHome(Long userId);

        void onRewardClick();

        boolean hasRewardUsers(List<RewardUser> rewardUserList);

        /**
         * Like the other get…Visibility and get…Icon methods, this answers with an int for the
         * view instead of changing the view itself.
         */
        int getRewardUsersVisibility(List<RewardUser> rewardUserList);

        String getFollowStatusText(int followStatus);
    }

    interface View2 extends BaseView<Presenter> {

        void showFocusStatus(Integer focus);

        void showAppreciatedPage();

        void showLoginPage();

        void showErrorMsg(String errorMsg);

        void showMoreRewardPages(String informationId);

        void setRewardPrice(int[] rewardPrices);

        void showUserHomePage(Long userId, Class aClass);

        void showInfoDetailPage(String title, String medInfoId, long userId);

        void showHisMedInfo(List<InformationDetailHisRelativeInfoResDto> data);

        /**
         * Despite the get prefix, this and getPlayerInfo are view callbacks that return nothing.
         */
        void getCurrentPlayerInfo();

        void getPlayerInfo(int speedIndex);

        void showCourseDetailPage(Class aClass, Long liveId, long userId);

        /**
         * Carries the play icon, speed icon and speed index together, so the view updates all
         * three at once.
         */
        void showPlayIvRes(int playIconRes, int speedIconRes, int speedIndex);

        void showHotCourse(List<InformationDetailHisRelativeLiveResDto> data);

        void showSetSpeedPage(String speed, int speedIconRes, int speedIndex);

        void showEmptyPage();

        void showInfoDetail(InformationDetailResDto data);

        void showErrorPage();

        void showSharePage();

        void showPlayBarPage(int index, String playName);

        void showTopPage();

        void showBackPage();
    }
}
