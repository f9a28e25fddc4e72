/*
 * Declares the two sides of the user eDA screen. The view side is driven by the presenter to show
 * list pages, errors, the login page, the detail page, the empty state and the error state. The
 * presenter side is called by the view and the row bindings to load, page, hide, delete and open
 * entries.
 */
package com.jalvevel.med.my.eda;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;

import java.util.List;

public interface UserEdaContract {

    interface UserEdaView extends BaseView<UserEdaPresenterContract>{

        void showData(List<MyEdaListResDto>data);

        void showRefreshData(List<MyEdaListResDto>data);

        void showLoadMoreData(List<MyEdaListResDto>data);

        void showError(String msg);

        void showLoginPage();

        void showErrorPage();

        void refreshUi(List<MyEdaListResDto> items);

        void showPublishItemPage(EDADetailResDto item, int official, Integer collectStatus);

        void showTopItem();

        void showEmptyPage();



    }


    interface UserEdaPresenterContract extends BaseCallback{

        void loadFirstPage(Context context,Long userId);

        void refresh(Context context,Long userId);

        void loadMore(Context context,Long userId);

        void toggleHidden(View itemView,String  learningId, Integer hidden);

        /**
         * position is an index into the presenter's list, not a RecyclerView adapter position.
         */
        void deleteItem(Context context,int position);

        void openDetail(View itemView,MyEdaListResDto item);

        void scrollToTop();
    }
}
