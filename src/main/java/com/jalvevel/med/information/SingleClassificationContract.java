/*
 * Defines the presenter and view pair for a single-classification screen: a paged list of items
 * for one tag, where each item can be opened or played. Rows reflect the player's state through
 * playStatus.
 */
package com.jalvevel.med.information;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

public interface SingleClassificationContract {

    interface ClassificationPresenter extends BaseCallback {

        void loadLabelContent(Long tagId);

        void onItemClick(InformationSingleClassificationResDto dto);

        void onPlayClick(Integer position, InformationSingleClassificationResDto dto);

        void loadMoreLabelContent(Long tagId);

        void markPlaying(String msgId);

        /**
         * In SingleClassificationPresenter the msgId is not used; every row is reset to 0.
         */
        void clearPlayStatus(String msgId);

        void markPaused(String msgId);

        /**
         * songIndex indexes musicServiceBean.song_list. It is ignored when the bean is null or the
         * index is out of range.
         */
        void onPlayServiceChanged(MusicServiceBean musicServiceBean, Integer rowPosition, int songIndex);

        /**
         * songIndex follows the same bounds rule as onPlayServiceChanged. The presenter changes
         * rows only for tracks from the med-info audio source.
         */
        void onPlayStatusChanged(MusicServiceBean musicServiceBean, int songIndex);
    }

    interface ClassificationView extends BaseView<ClassificationPresenter> {

        void showData(List<InformationSingleClassificationResDto> informationLabelResDtos);

        void showInformationDetailPage(InformationSingleClassificationResDto item);

        /**
         * status is one of the player codes the presenter passes: 255, 259 or 280. jsonData is a
         * serialized MusicServiceBean when playback starts, and an empty string for a change of
         * status only.
         */
        void showPlayBarPage(int status, String jsonData);

        void refreshPlayStatus(List<InformationSingleClassificationResDto> itemList);

        void showErrorMsg(String msg);

        void showMoreData(List<InformationSingleClassificationResDto> itemList);

        void showErrorPage();

        void showLoginPage();

        void showEmptyPage();

        /**
         * Called instead of starting playback when MusicService.playStatus is 255 or 259. position
         * is the clicked row.
         */
        void getCurrentPlayerInfo(Integer position);
    }
}
