/*
 * Declares the two sides of the classification list screen: what the view must be able to show,
 * and what the presenter offers for loading, paging, opening and playing items. Play-state methods
 * are keyed by message id, while playback calls take a media id or a list position.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

public interface ClassificationContract {

    /**
     * Typed on ClassificationPresenter through BaseView's type parameter.
     */
    interface ClassificationView extends BaseView<ClassificationPresenter>{

        void showData(List<InformationSingleClassificationResDto> items);

        void showMoreData(List<InformationSingleClassificationResDto> items);

        void showErrorPage();

        void showEmptyPage();

        void showBackToTopPage();

        void showLoginPage();

        void showErrorMsg(String errorMsg);

        void showInformationDetailPage(InformationSingleClassificationResDto item);

        void showPlayBarPage(int position, String url);

        void refreshPlayStatus(List<InformationSingleClassificationResDto> items);
        
        void getCurrentPlayerInfo(Integer mediaId);
    }

    /**
     * onStart and onStop, which the presenters in this package override, come from BaseCallback.
     */
    interface ClassificationPresenter extends BaseCallback{

        void refreshList();

        void openInformationDetail(InformationSingleClassificationResDto item);

        void playItemAt(Integer mediaId, InformationSingleClassificationResDto item);

        void scrollToTop();

        void clearPlayStatus(String msgId);

        void markPlaying(String msgId);

        void markPaused(String msgId);

        void playMusicAt(MusicServiceBean music, Integer mediaId, int position);
        
        void playMusic(MusicServiceBean music, int position);
        
        void loadMoreList();
    }

}
