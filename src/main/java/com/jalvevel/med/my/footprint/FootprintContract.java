/*
 * Declares the view and presenter interfaces for the browsing-history screen. The presenter loads,
 * deletes and opens entries and reports back through the view's show calls. The view receives its
 * presenter through setPresenter.
 */
package com.jalvevel.med.my.footprint;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyFootprintBean;

import java.util.List;

/**
 * This specifies the contract between the view and the presenter.
 */
public interface FootprintContract  {

    interface FootprintView extends BaseView<FootprintPresenter> {

        void showData(List<MyFootprintBean> footprints);

        void showLoginPage();

        void showError(String error);

        void refreshUi(List<MyFootprintBean> footprints);

        /**
         * official and collectStatus are passed next to the detail object because the presenter
         * takes official from the stored entry and collectStatus from the fetched detail.
         */
        void showPublishItemPage(EDADetailResDto edaDetail, Integer official, Integer collectStatus);

        void showTopItem();

        void showMedInfoPage(MyFootprintBean footprint);

        void showEmptyPage();

        void showErrorPage();
    }

    interface FootprintPresenter extends BaseCallback {

        void loadFootprints(Context context);

        void deleteFootprint(Context context, int position);

        /**
         * 浏览历史， 打开频道
         */
        void openFootprint(View v, MyFootprintBean footprint);

        /**
         * 滚动到顶部
         */
        void scrollToTop();
    }

}
