/*
 * Ties the popular-live popup's presenter to its view. The presenter loads a first page and
 * further pages, handles anchor taps and scrolls to the top. The view shows full or appended
 * lists, errors, the login page and the chosen live room.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MainMorePopAnchorResDto;

import java.util.List;

public interface MainMorePopContract {
    interface MainMorePopPresenter extends BaseCallback{
        /**
         * 加载第一页数据
         */
        void loadFirstPage(Context context);

        void onAnchorClick(View v, MainMorePopAnchorResDto anchor);

        void loadMore(Context context);

        void backToTop();
    }

    interface MainMorePopView extends BaseView<MainMorePopPresenter> {
        void showErrorMsg(String msg);

        void showLiveRoom(Class<?> c, Long liveId, Long userId);
        void showData(List<MainMorePopAnchorResDto> anchors);

        void showMoreData(List<MainMorePopAnchorResDto> anchors);

        void showScrollToTop();
        void showLoginPage();
    }
}
