/*
 * Pairs the presenter and view of the music-play screen. The presenter takes list loading, item
 * taps and play-state changes keyed by message id, and the view renders the list, the player thumb
 * and play bar, plus the error, empty and login pages.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

public interface MusicPlayContract {

    /**
     * The listener type ListeningDetailAdapter binds into each row; it also extends BaseCallback.
     */
    interface MusicPlayPresenter extends BaseCallback {

        void refreshList();

        void onItemPlayClick(Integer currentPosition, InformationSingleClassificationResDto item);

        void markPaused(String msgId);

        void markPlaying(String msgId);

        void clearPlayStatus(String msgId);

        void playFromStart();

        void startPlayback(MusicServiceBean musicPlayServiceBean, Integer currentPosition, InformationSingleClassificationResDto item, int songIndex);

        void loadList(int duration);
    }

    interface MusicPlayView extends BaseView<MusicPlayPresenter> {

        void showData(List<InformationSingleClassificationResDto> listDatas);

        void getPlayerState(Integer currentPosition, InformationSingleClassificationResDto item);

        void refreshPlayStatus(List<InformationSingleClassificationResDto> mDataList);

        void showPlayerThumb(String userAvatar, String small, String title, Long medId);

        void showPlayBarPage(int position, String playStatus);

        void showErrorMsg(String msg);

        void showErrorPage();

        void showLoginPage();

        void showEmptyPage();
    }
}
