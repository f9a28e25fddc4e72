/*
 * Declares the two sides of the collection screen. The presenter loads, pages, switches tabs,
 * deletes and opens collected items. The view renders lists and empty or error states, and opens
 * login and detail pages.
 */
package com.jalvevel.med.my.collection;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyCollectionBean;

import java.util.List;

public interface UserCollectionContract {
    interface UserCollectionPresenter extends BaseCallback {

        int getItemType(Integer type);

        /**
         * 加载数据
         */
        void loadData(Context context);

        /**
         * 加载更多
         */
        void loadMore(Context context);

        /**
         * 加载课程
         */
        void loadCourses(Context context);

        /**
         * 加载直播
         */
        void loadLives(Context context);

        /**
         * 加载资讯
         */
        void loadInformation(Context context);

        void onInformationTabClick(View v);

        void onCourseTabClick(View view);

        void onLiveTabClick(View view);

        /**
         * The adapter passes the row's adapter position minus one as position.
         */
        void deleteItem(Context context, int position);

        void onItemViewClick(View view, MyCollectionBean bean);

        boolean isLiveTabChecked();

        boolean isInformationTabChecked();

        boolean isCourseTabChecked();

        void scrollToTop();
    }

    /**
     * The fragment receives its presenter through BaseView's setPresenter and calls it from the
     * list, tab and retry handlers.
     */
    interface UserCollectionView extends BaseView<UserCollectionPresenter> {
        void showData(List<MyCollectionBean> data);

        void showLoginPage();

        void showErrorMsg(String msg);

        void showLoadMoreData(List<MyCollectionBean> data);

        /**
         * The fragment forwards both flags and the detail object to the detail activity as intent
         * extras.
         */
        void showPublishItemPage(EDADetailResDto detailResDto, Integer officialFlag, Integer collectStatus);

        /**
         * The fragment implements this as a smooth scroll to the first list position.
         */
        void showTopItem();

        /**
         * 显示直播间页
         */
        void showLiveRoom(String msg);

        /**
         * 显示音频页
         */
        void showAudioPage(String id, long userId);

        /**
         * 显示视频页
         */
        void showVideoPage(String id, long userId);

        /**
         * 显示资讯
         */
        void showMedInfoDetailPage(MyCollectionBean bean);

        void showEmptyPage();

        void showErrorPage();
    }
}
