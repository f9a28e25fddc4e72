/*
 * Pairs the guest search screen with its presenter: the presenter runs searches, paging and guest
 * removal, and reports back through the view's display and navigation methods.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;

import java.util.List;

public interface GuestSearchContract {

    interface GuestSearchView extends BaseView<GuestSearchPresenter> {

        void showUserData(List<MainSearchUserResDto> data);

        void showLoginPage();

        void showErrorMsg(String msg);

        void showGuestListPage();

        /**
         * Gets the whole accumulated list, not just the new page.
         */
        void showMoreData(List<MainSearchUserResDto> data);
    }

    interface GuestSearchPresenter extends BaseCallback {

        void searchGuests(Context context, String searchTxt);

        void deleteGuest(View itemView,Long userId,Long liveId);

        void loadMoreGuests(Context context, String searchTxt);

        void openGuestList();
    }
}
