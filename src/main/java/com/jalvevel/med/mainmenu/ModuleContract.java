/*
 * Declares the presenter and view pair for a list of modules. The view forwards user actions and
 * layout questions to the presenter, and the presenter drives the view through show calls for
 * data, empty, error and navigation pages. Several presenter methods turn an item field into an
 * int that list rows use directly.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.bean.AudioUrls;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

public interface ModuleContract {
    interface ModulePresenter extends BaseCallback {

        /**
         * ModuleMoreAdapter passes the result straight to setImageResource with a row's video play
         * status, so implementations must return a drawable resource id.
         */
        int getPlayStateIcon(int state);

        int getPublisherVisibility(Integer fkType);

        int getActionButtonVisibility(List<AudioUrls> playUrls, List<AudioUrls> audioList);

        int getLiveIconVisibility(List<AudioUrls> playUrls, List<AudioUrls> audioList,
                             Integer liveType);

        void addUserTag(Long tagId);

        void loadMoreModules(Long componentId, Integer componentType);

        void loadModules(Long componentId, Integer componentType);

        void scrollToTop();

        void updatePlayStatus(String msgId, int status);

        void playMusic(MusicServiceBean bean, int position);

        void playMusicInModule(MusicServiceBean bean, CommonModuleResDto dto, int position);

        void playModule(CommonModuleResDto item);

        void openModule(CommonModuleResDto module);

        String formatPrice(String price);

        int getTagVisibility(String tagName);

        int getRemarkVisibility(Integer fkType);

        int getPriceVisibility(Integer fkType);

        int getPublishTimeVisibility(Integer fkType);

        /**
         * Also used as an image resource by ModuleMoreAdapter, here for the row's live type.
         */
        int getLiveTypeIcon(Integer liveType);
    }

    /**
     * Tied to ModulePresenter through BaseView's type parameter.
     */
    interface ModuleView extends BaseView<ModulePresenter> {
        void showData(List<CommonModuleResDto> data);

        void showLoginPage();

        /**
         * target is a raw Class, so the caller picks which page to open.
         */
        void showUserHomePage(Class target, Long userId);

        void showPublishItemPage(EDADetailResDto item, Integer type, Integer needMemberLevel);

        void showErrorPage();

        void showEmptyPage();

        void showErrorMsg(String msg);

        void showPlayBarPage(int state, String albumImage);

        void showScrollToTop();

        void getCurrentPlayerInfo(CommonModuleResDto dto);

        void showAddSuccessPage(Long userId, String shareUrl);

        void showCourseDetailPage(Class target, Long courseId, Long courseStatus);

        void showInfoDetailPage(Long medicineInfoId, String infoName);

        void showOtherDetail(String redirectLink);
    }
}
