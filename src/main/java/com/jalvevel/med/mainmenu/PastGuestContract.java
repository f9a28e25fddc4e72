/*
 * MVP contract for the past-guests list. The view renders full, refreshed and appended lists and
 * handles navigation. The presenter loads pages with a Context, routes row clicks and formats
 * follower counts.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;

import java.util.List;

public interface PastGuestContract {

    interface PastGuestView extends BaseView<PastGuestPresenter>{

        void showData(List<PastGuestResDto> dataList);
        void showRefreshData(List<PastGuestResDto> dataList);
        void showLoadMoreData(List<PastGuestResDto> dataList);
        void showError(String errorMsg);
        void moveToTop();
        void showLoginPage();
        void showSelfHomePage();
        void showItemDetailPage(PastGuestResDto item);
    }

    /**
     * BaseCallback adds onStart and onStop, which the implementation uses to clear pending
     * requests.
     */
    interface PastGuestPresenter extends BaseCallback{

        void loadList(Context context);
        void refreshList(Context context);
        void loadMoreList(Context context);
        void onItemClick(View view, PastGuestResDto item);
        void backToTop();
        String formatFollowCount(Integer followerCount);
    }
}
