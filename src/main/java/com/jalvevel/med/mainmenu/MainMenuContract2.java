/*
 * Declares the home page's MVP contract. MainMenuPresenter is what the home view calls,
 * MainMenuView is what the presenter drives, and CommonModuleListener is the smaller set of calls
 * that module adapters make. MainMenuPresenter extends CommonModuleListener and repeats several of
 * its methods with identical signatures, so each is a single method and one presenter object can
 * be handed to the adapters. Besides actions, the presenter and the listener expose small mapping
 * methods that turn values such as a price, a remark or a live type into strings or ints for the
 * views.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.mainmenu.data.bean.AudioUrls;
import com.jalvevel.med.mainmenu.data.bean.CommonComingLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleShowDto;
import com.jalvevel.med.mainmenu.data.bean.HomePageConstructComponentDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

/**
 * 发现首页MVP模式接口
 */
public interface MainMenuContract2 {
    /**
     *首页Presenter接口
     */
    interface MainMenuPresenter extends BaseCallback, CommonModuleListener {

        /**
         * Same signature as in CommonModuleListener, so the presenter implements it once for both
         * interfaces. The same holds for exchangeModule, onPlayClick, onItemClick and the other
         * repeated methods.
         */
        void openModuleMore(CommonModuleShowDto module);

        void exchangeModule(CommonModuleShowDto module, int moduleIndex, int keptIndex);

        void onPlayClick(CommonModuleResDto item);

        void openGridFunction(HomePageConstructComponentDto componentDto);

        void showBannerDetail(MainBannerDetailResDto bannerDetailDto);

        void setTags(List<MainMenuTagResDto> tags);

        /**
         * position is boxed and can arrive as null, which an implementation must check before
         * unboxing.
         */
        void playHeadlineAt(Integer position);

        //音乐相关的接口
        void playMusic(MusicServiceBean musicServiceBean, CommonModuleResDto module, int position, boolean useAudioList);

        /**
         * A module's more and change flags show their button only when they are 1, as in
         * ModuleViewHelper.
         */
        int moreVisibility(Integer more);

        void openFocusMore(String moduleName);

        /**
         * Takes the raw remark string, which may be null or empty, and returns a line limit for
         * it.
         */
        int remarkMaxLines(String remark);

        int tagNameVisibility(String tagName);

        int changeVisibility(Integer change);

        /**
         * Texts for the follow button (from the focus flag), the price and a start time.
         */
        String formatFocusStatus(Integer focus);

        /**
         * price is a boxed Double, so a null price reaches the implementation, as it does for
         * priceVisibility.
         */
        String formatPrice(Double price);

        String formatStartTime(Long startTime);

        void playAllHeadlines();

        void onBannerClick(int position);

        void loadHomePage(boolean isLoading);

        /**
         * Called with the first and last visible list positions when scrolling stops, to start the
         * first video module among them.
         */
        void autoPlayVisibleVideo(int firstVisiblePosition, int lastVisiblePosition);

        void updateVideoPlayStatus(int moduleIndex, int itemIndex, int playStatus);

        int liveTypeIcon(Integer liveType);

        void updateMusicItem(MusicServiceBean musicServiceBean, int position);

        /**
         * isPlaying and isFollowEnabled take boxed Integer flags, so the implementation has to map
         * null to a definite boolean.
         */
        boolean isPlaying(Integer playStatus);

        boolean isFollowEnabled(Integer focus);

        void onAudioPlayClick(CommonModuleResDto item);

        /**
         * celebrityIndex is the user's row among the recommended users, moduleIndex the module that
         * lists them.
         */
        void followUser(Long userId, int celebrityIndex, int moduleIndex);

        void openUserHome(Long userId);

        void openComingLive(CommonComingLiveResDto comingLive);

        /**
         * Identifies the item by a message id string, not by module and item index as
         * updateVideoPlayStatus does.
         */
        void updatePlayStatus(String msgId, int playStatus);

        int createTimeVisibility(Long createTime);

        /**
         * getTextColor and getPlayStatusIcon take a primitive int, so a null status has to be
         * replaced before the call, as the playStatusIcon default does.
         */
        int getTextColor(int playStatus);

        int liveTypeVisibility(Integer liveType);

        int playUrlsVisibility(List<AudioUrls> playUrls);

        int remarkVisibility(String remark);

        int getPlayStatusIcon(int playStatus);

        int priceVisibility(Double price);

        void onItemClick(CommonModuleResDto item);

        void openFunctionButton(HomePageConstructComponentDto componentDto);

        void stopMusic();

        void scrollToTop();

        /**
         * Declared on both the presenter and MainMenuView; these are separate methods of separate
         * interfaces.
         */
        void stopVideo();
    }
    /**
     *首页View接口
     */
    interface MainMenuView extends BaseView<MainMenuPresenter> {
        /**
         * gridType is a boxed Integer and may be null, which the view has to handle.
         */
        void showSettledPage(List<HomePageConstructComponentDto> funcList, List<HomePageConstructComponentDto> gridList, Integer gridType);

        void refreshHeadline(List<InformationSingleClassificationResDto> headlines); //刷新资讯头条数据

        void showOriginalHeadline(List<InformationSingleClassificationResDto> originalHeadline); //初始化显示资讯头条数据

        void refreshData(List<CommonModuleShowDto> moduleShowDtos);

        void showData(List<CommonModuleShowDto> moduleShowDtos);

        /**
         * Despite its name it returns nothing. The view receives the module and the audio-list
         * flag, the same flag that playMusic takes.
         */
        void getCurrentPlayerInfo(CommonModuleResDto module,boolean useAudioList);

        void showPlayBarPage(int command,String data);

        void showErrorMsg(String errorMsg); //显示错误信息

        void showErrorPage();

        void showBanner(List<MainBannerResDto> bannerList); //显示banner数据

        void showInfoDetailPage(Long userId, String infoId); //资讯跳转详情页

        void showScrollTopPage();                     //滑动到顶部

        void showLoginPage();                          //登陆页面

        /**
         * The page to open is passed as a Class object, so the view opens whatever class the
         * presenter chose.
         */
        void showUserHomePage(Class<?> c,Long userId);

        /**
         * Takes userId before liveId.
         */
        void showCourseDetailPage(Class<?> c, Long userId,Long liveId);

        void showFloatAd(MainBannerDetailResDto floatAdDetail);//显示浮动广告

        void showPublishItemPage(EDADetailResDto edaDetail,Integer officialFlag,Integer collectStatus);

        void showGridFunctionDetailPage(Class<?> c, String title);               //九宫格菜单跳转

        void showFunctionBtnDetailPage(Class<?> c, String title);

        void showNewPage(Long componentId, Integer componentType, String title, Long tagId);

        void showFocusMorePage(String title);

        void showOtherDetail(String url);

        void stopVideo();

        void showNullDataPage();
    }

    /**
     * What the module adapters call on the home presenter they are given. The defaults give the
     * names some adapters use for the live-type and play-status views.
     */
    interface CommonModuleListener {

        /**
         * Every method here is abstract except the three defaults below, so any listener
         * implementation must provide all of them; MainMenuPresenter gets them through
         * inheritance.
         */
        void openModuleMore(CommonModuleShowDto module);

        void exchangeModule(CommonModuleShowDto module, int moduleIndex, int keptIndex);

        void onPlayClick(CommonModuleResDto item);

        void onItemClick(CommonModuleResDto item);

        void openComingLive(CommonComingLiveResDto comingLive);

        void openFocusMore(String moduleName);

        void stopMusic();

        void updateVideoPlayStatus(int moduleIndex, int itemIndex, int playStatus);

        void onAudioPlayClick(CommonModuleResDto item);

        int remarkVisibility(String remark);

        int remarkMaxLines(String remark);

        int tagNameVisibility(String tagName);

        int liveTypeVisibility(Integer liveType);

        int liveTypeIcon(Integer liveType);

        int getPlayStatusIcon(int playStatus);

        int createTimeVisibility(Long createTime);

        int priceVisibility(Double price);

        String formatPrice(Double price);

        int playUrlsVisibility(List<AudioUrls> playUrls);

        /**
         * Forwards unchanged, so overriding liveTypeVisibility changes the result under both
         * names.
         */
        default int getLiveTypeVisibility(Integer liveType) {
            return liveTypeVisibility(liveType);
        }

        /**
         * Forwards to liveTypeIcon with the same boxed value, null included.
         */
        default int getLiveTypeIcon(Integer liveType) {
            return liveTypeIcon(liveType);
        }

        /**
         * Replaces a null status with 0 before calling the int version, so null and 0 get the same
         * icon. For example, null calls getPlayStatusIcon(0), while 2 calls getPlayStatusIcon(2).
         */
        default int playStatusIcon(Integer videoPlayStatus) {
            return getPlayStatusIcon(videoPlayStatus == null ? 0 : videoPlayStatus);
        }
    }
}
