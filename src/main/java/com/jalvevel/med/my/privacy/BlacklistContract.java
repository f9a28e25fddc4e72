/*
 * Sets out the MVP contract for the blacklist screen. The presenter side covers the first load,
 * pull-to-refresh, paging, removal and scrolling. The view side has one callback per outcome, with
 * separate full-page empty and error states besides the short message shown by showError.
 */
package com.jalvevel.med.my.privacy;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyBlacklistBean;

import java.util.List;

/**
 * @Description:我的-隐私-黑名单 mvp
 */

public interface BlacklistContract {
    interface BlacklistPresenter extends BaseCallback {
        void loadBlacklist(final Context context);
        /**
         * position is an index into the presenter's list, not a RecyclerView adapter position.
         */
        void removeFromBlacklist(final Context context, final int position);
        void refreshBlacklist(final Context context);
        void loadMoreBlacklist(final Context context);
        void scrollToTop();
    }

    interface BlacklistView extends BaseView<BlacklistContract.BlacklistPresenter> {
        void showLoginPage();
        void showError(String errMsg);
        void showData(List<MyBlacklistBean> data);
        void showRefreshData(List<MyBlacklistBean> data);
        void showLoadMoreData(List<MyBlacklistBean> data);
        void showTopItem();

        void showErrorPage();
        void showEmptyPage();
    }
}
