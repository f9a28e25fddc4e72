/*
 * Pairs a headlines list view with its presenter. The presenter loads and pages items, starts or
 * toggles audio, and rewrites each item's play status. The view draws the results and opens other
 * pages. Playback takes a round trip: the presenter asks the view for the current player, and the
 * view answers through handleCurrentPlayer.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

public interface HeadlinesContract {
    interface HeadlinesContractView extends BaseView<HeadlinesContractPresenter> {

        void showData(List<InformationSingleClassificationResDto> items);

        /**
         * MoreHeadlinesPresenter passes the whole accumulated list here, not only the newly loaded
         * page.
         */
        void showMoreData(List<InformationSingleClassificationResDto> items);

        void showEmptyPage();

        void showErrorPage();

        void showErrorMsg(String msg);

        void showLoginPage();

        void showBackToTopPage();

        /**
         * Receives the same list whose items have just had playStatus rewritten.
         */
        void refreshPlayStatus(List<InformationSingleClassificationResDto> items);

        /**
         * Called while the player is playing or paused. The view is expected to reply through
         * handleCurrentPlayer, and a null position arrives as 0.
         */
        void getCurrentPlayerInfo(Integer position);

        /**
         * MoreHeadlinesPresenter passes 255 with the player bean as JSON to start playback, and
         * 280 or 259 with an empty string to toggle the current track.
         */
        void showPlayBarPage(int operation, String data);

        void showInformationDetailPage(InformationSingleClassificationResDto item);
    }


    interface HeadlinesContractPresenter extends BaseCallback {
        void loadData();

        void loadMoreData();

        void backToTop();

        void openInformationDetail(InformationSingleClassificationResDto item);
        void playAudio(Integer position, InformationSingleClassificationResDto item);

        void refreshAudioListStatus(String msgid);

        void markAudioPaused(String msgid);

        void resetAudioStatus(String msgid);

        /**
         * songIndex picks the current track from currentPlayer's song_list.
         */
        void handleCurrentPlayer(MusicServiceBean currentPlayer, Integer position, int songIndex);

        /**
         * Marks the item currently playing when the player reports it.
         */
        void syncPlayStatus(MusicServiceBean bean, int songIndex);


    }
}
