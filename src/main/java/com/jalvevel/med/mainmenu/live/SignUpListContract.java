/*
 * Declares the sign-up list screen's presenter and view. The presenter loads the first page, more
 * pages and a refresh of sign-ups for one live course, flips an entry's follow state, and supplies
 * the follow label. The view shows data, errors, empty or login pages, and opens another user's
 * home page or the current user's own.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomSignUpNumResDto;

import java.util.List;

public interface SignUpListContract {

    interface SignUpListPresenter extends BaseCallback {
        void loadSignUpList(Context context, Long liveId);

        void loadMoreSignUps(Context context, Long liveId);

        void refreshSignUps(Context context, Long liveId);

        /**
         * status carries the entry's current follow state, and position is its index in the
         * presenter's list.
         */
        void toggleFollow(View v, Long followId, Integer status, Integer position);

        void openUserHome(View v, Long userId);

        String getFollowText(int status);

        void backToTop();

        boolean isUnfollowed(int status);
    }

    interface SignUpListView extends BaseView<SignUpListPresenter> {
        void showData(List<LiveRoomSignUpNumResDto> signUpList);

        void showMoreData(List<LiveRoomSignUpNumResDto> signUpList);

        void showrefreshData(List<LiveRoomSignUpNumResDto> signUpList);

        void showError(String errorMessage);

        void showErrorPage();

        void showLoginPage();

        void showBackToTopPage();

        void showUserHomePage(Long userId);

        void showSelfHomePage();

        void showEmptyPage();
    }
}
