/*
 * Defines the contract between the main list screen and its presenter. The presenter takes load
 * requests with a Context and the user's clicks, while the view receives lists, errors and
 * requests to open other pages. EDAMainFragment implements the view, and the presenter is also
 * handed to the list adapter and layout bindings. The view extends BaseView parameterised by the
 * presenter, which the fragment satisfies through setPresenter.
 */
package com.jalvevel.med.eda.main;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.BannerDetailResDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.data.bean.EDAHotDetailResDto;
import com.jalvevel.med.eda.data.bean.EDAshowBean;

import java.util.List;

public interface EdaMainContract {

    interface EdaMainPresenter extends BaseCallback {

        /**
         * The fragment calls this on the first show and after an empty or error retry; refreshData
         * runs on pull-to-refresh and loadMoreData on reaching the end of the list.
         */
        void loadData(Context mContext);

        void refreshData(Context mContext);

        void loadMoreData(Context mContext);

        void onCreateEdaClick(View view);

        void onRecommendMoreClick();

        void onUserTabClick(View view);

        /**
         * The banner adapter passes the carousel view and the tapped bean's banner id and official
         * flag.
         */
        void onBannerClick(View view, Long id, Integer officialFlag);

        void onRecommendItemClick(View view, Long id, Integer officialFlag);

        void scrollToTop();

        boolean isUserTabChecked();

        /**
         * Called from the recent-update row binding with that item's identifying fields.
         */
        void onUpdateItemClick(View view, String learningId, Integer official, String title, String publisher);

        String formatReadCount(Integer count);

        void onMsgClick();

        boolean isOfficialTabChecked();

        void onOfficialTabClick(View view);

    }

    interface EdaMainView extends BaseView<EdaMainPresenter> {

        void showBannerClickPage(BannerDetailResDto dto, Integer officialFlag);

        void showRecommendLayoutPage();

        void showHint();

        void showRecommendItemPage(EDAHotDetailResDto dto, Integer officialFlag);

        void showUserPublishData(List<EDAshowBean> list);

        void showOfficialPublishData(List<EDAshowBean> list);

        /**
         * The fragment's implementation names the third argument collectStatus and sends it as the
         * "COLLECT_STATUS" extra.
         */
        void showPublishItemPage(EDADetailResDto dto, Integer officialFlag, Integer officialRemarkStatus);

        void showCreateEDAPage();

        void showScrollToTop();

        void showData(List<EDAshowBean> list);

        void showError(String error);

        void onTokenExpired();

        void showMsgPage();

        /**
         * Implemented by showing the exception layout's error view, whose retry calls loadData
         * again.
         */
        void showErrorPage();
    }
}
