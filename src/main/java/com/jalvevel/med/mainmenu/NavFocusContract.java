/*
 * Pairs the presenter and view of the followed-users list. The presenter pages the list, toggles
 * follows, builds button text and opens user pages. The view shows first-page, next-page and
 * refreshed data, plus the user, empty, error and login pages.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto;

import java.util.List;

public interface NavFocusContract {

    interface NavFocusPresenter extends BaseCallback {

        /**
         * position is the row index whose focus value is updated when the request succeeds.
         */
        void toggleFollow(Long userId, int focus, int position);

        String getFocusText(int focus);

        boolean isFollowed(int focus);

        void loadFirstPage();

        void loadNextPage();

        void refreshList();

        void backToTop();

        void openUserHome(Long userId);
    }

    interface NavFocusView extends BaseView<NavFocusPresenter> {

        void showData(List<MainMenuNavFocusResDto> items);

        void showMoreData(List<MainMenuNavFocusResDto> items);

        void showrefreshData(List<MainMenuNavFocusResDto> items);

        void showBackToTopPage();

        void showLoginPage();

        void showUserPage(Long userId);

        void showUserSelfHomePage(Long userId);

        void showError(String errorMsg);

        void showEmptyPage();

        void showErrorPage();
    }
}
