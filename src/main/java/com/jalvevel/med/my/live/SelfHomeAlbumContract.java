/*
 * Ties the personal-center album list to its presenter. The presenter loads and pages the user's
 * albums, opens the create or detail pages, and reports each outcome through the view's show
 * methods.
 */
package com.jalvevel.med.my.live;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;

import java.util.List;

/**
 * 个人中心专辑contract
 */
public interface SelfHomeAlbumContract {
    interface SelfHomeAlbumView extends BaseView<SelfHomeAlbumPresenter>{
        void showData(List<SelfHomeAlbumResDto> list);

        void showMoreData(List<SelfHomeAlbumResDto> list);

        void showEmptyPage();

        void showErrorPage();

        void showErrorMsg(String msg);

        void showCreateAlbumPage();

        /**
         * Takes a MyAlbumResDto, so the presenter converts the list item before opening details.
         */
        void showAlbumDetailPage(MyAlbumResDto bean);
    }

    interface SelfHomeAlbumPresenter extends BaseCallback {

        void loadAlbums();

        void loadMoreAlbums();

        void openCreateAlbum();

        void openAlbumDetail(SelfHomeAlbumResDto album);
    }
}
