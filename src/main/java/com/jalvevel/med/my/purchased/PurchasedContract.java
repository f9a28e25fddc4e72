/*
 * Defines the purchased-content list screen. The presenter loads a first page and further pages,
 * scrolls to the top, opens a tapped item by its live type and formats prices. The view shows list
 * data, empty and error pages, the login page, or one of three room screens.
 */
package com.jalvevel.med.my.purchased;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;

import java.util.List;

public interface PurchasedContract {

    interface PurchasedView extends BaseView<PurchasedPresenter> {

        void showData(List<MyPurcahsedItemBean> purchasedList);

        void showMoreData(List<MyPurcahsedItemBean> purchasedList);

        void showErrorMsg(String errorMsg);

        void showLoginPage();

        void showTopItem();

        /**
         * The live room takes only the live id, while the audio and video rooms also take a user
         * id.
         */
        void showLiveRoom(Long liveId);

        void showAudioRoom(Long liveId, long userId);

        void showVideoRoom(Long liveId,long userId);

        void showEmptyPage();

        void showErrorPage();

    }

    interface PurchasedPresenter extends BaseCallback {

        void loadFirstPage(Context context);

        void loadNextPage(Context context);

        void scrollToTop();

        void openItem(MyPurcahsedItemBean myPurcahsedItemBean);

        /**
         * 将double值改为字符串
         */
        String formatPrice(Double value);

    }

}
