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

        void showModuleItem(CommonModuleShowDto moduleShowDto); //刷新recycleView item数据

        void updateModuleItem(CommonModuleShowDto moduleShowDto, int cardIndex,int signCardIndex); //更新recycleView单个条目数据

        void showModule(CommonModuleResDto moduleDto);

        void showComponent(HomePageConstructComponentDto componentDto);

        void showBannerDetail(MainBannerDetailResDto bannerDetailDto);

        void showTags(List<MainMenuTagResDto> mainMenuTagResDtos);

        /**
         * Boxed Integer, Long and Double parameters here and below accept null, so implementations
         * have to check for it before unboxing.
         */
        void setPosition(Integer position);

        //音乐相关的接口
        void playMusic(MusicServiceBean musicServiceBean, CommonModuleResDto module, int position, boolean status);

        /**
         * cardIndex identifies one card in the module list; getHeight and isVisible take the same
         * boxed index.
         */
        int getOffset(Integer cardIndex);

        void showToast(String text);

        int getIconOf(String navIcon);

        int getWidth(String navIcon);

        int getHeight(Integer cardIndex);

        /**
         * The three formatters share the parameter name visitCount but take different types
         * (Integer, Double, Long); go by the type.
         */
        String formatCount(Integer visitCount);

        String formatScore(Double visitCount);

        String formatDuration(Long visitCount);

        void showEmpty();

        void setTabIndex(int cardIndex);

        void setLoading(boolean status);

        /**
         * start and count describe a run of consecutive list positions; updateSlot also carries an
         * int payload for that run.
         */
        void updateRange(int start, int count);

        void updateSlot(int start, int count, int payload);

        int getMaxCount(Integer maxDisCount);

        void updateMusicItem(MusicServiceBean musicServiceBean, int cardIndex);

        boolean isPlaying(Integer playingMusicIndex);

        boolean isVisible(Integer cardIndex);

        void refreshModule(CommonModuleResDto moduleDtoTemp);

        /**
         * Live items are found by liveId; updateLive also takes a type and the index of the
         * sign-in card.
         */
        void updateLive(Long liveId, int type, int signInIndex);

        void removeLive(Long liveId);

        void showComingLive(CommonComingLiveResDto commingLive);

        void updateText(String title, int signInIndex);

        int countOf(Long commentCount);

        int getTextColor(int clickStatus);

        int getColorOf(Integer navTop);

        int countAudioUrls(List<AudioUrls> audioUrls);

        int typeOf(String contentType);

        int getLayoutIdOf(int type);

        int scoreOf(Double score);

        void hideModule(CommonModuleResDto module);

        void hideComponent(HomePageConstructComponentDto componentDto);

        void hideLoading();

        void resume();

        void release();
    }
    /**
     *首页View接口
     */
    interface MainMenuView extends BaseView<MainMenuPresenter> {
        /**
         * advertPosition is a boxed Integer and may be null, which the view has to handle.
         */
        void showSettledPage(List<HomePageConstructComponentDto> componentDtoList, List<HomePageConstructComponentDto> specialSetDtos, Integer advertPosition);

        void refreshHeadline(List<InformationSingleClassificationResDto> headlines); //刷新资讯头条数据

        void showOriginalHeadline(List<InformationSingleClassificationResDto> originalHeadline); //初始化显示资讯头条数据

        void refreshData(List<CommonModuleShowDto> moduleShowDtos);

        void showData(List<CommonModuleShowDto> moduleShowDtos);

        /**
         * Returns nothing despite its name; it is a command to the view, not a query.
         */
        void getCurrentPlayerInfo(CommonModuleResDto commonModuleResDto,boolean isCurrentItem);

        void showPlayBarPage(int type,String currentTime);

        void showErrorMsg(String errorMsg); //显示错误信息

        void showErrorPage();

        void showBanner(List<MainBannerResDto> bannerList); //显示banner数据

        void showInfoDetailPage(Long assessId, String type); //资讯跳转详情页

        void showScrollTopPage();                     //滑动到顶部

        void showLoginPage();                          //登陆页面

        /**
         * The target screen is passed as a Class, so the presenter decides which page opens and
         * the view only receives the ids.
         */
        void showUserHomePage(Class<?> c,Long storeUserId);

        void showCourseDetailPage(Class<?> c, Long courseId,Long viewerId);

        void showFloatAd(MainBannerDetailResDto floatAdDetail);//显示浮动广告

        void showPublishItemPage(EDADetailResDto memCenterResDto,Integer fromType,Integer fromSecondType);

        void showGridFunctionDetailPage(Class<?> c, String paramValue);               //九宫格菜单跳转

        void showFunctionBtnDetailPage(Class<?> c, String paramValue);

        void showNewPage(Long assessId, Integer assessType, String title, Long createTime);

        void showFocusMorePage(String uri);

        void showOtherDetail(String paramValue);

        void stopVideo();

        void showNullDataPage();
    }

    /**
     * What the module adapters call on the home presenter they are given. The second group names
     * the same presenter methods by what they do for an item view; each default forwards to the
     * presenter method that does it.
     */
    interface CommonModuleListener {

        void showModuleItem(CommonModuleShowDto moduleShowDto);

        void updateModuleItem(CommonModuleShowDto moduleShowDto, int cardIndex, int signCardIndex);

        void showModule(CommonModuleResDto moduleDto);

        void hideModule(CommonModuleResDto module);

        void showComingLive(CommonComingLiveResDto commingLive);

        void showToast(String text);

        void hideLoading();

        void updateSlot(int start, int count, int payload);

        void refreshModule(CommonModuleResDto moduleDtoTemp);

        int typeOf(String contentType);

        int getIconOf(String navIcon);

        int getWidth(String navIcon);

        int getColorOf(Integer navTop);

        int getMaxCount(Integer maxDisCount);

        int getLayoutIdOf(int type);

        int countOf(Long commentCount);

        int scoreOf(Double score);

        String formatScore(Double visitCount);

        int countAudioUrls(List<AudioUrls> audioUrls);

        default void onItemClick(CommonModuleResDto item) {
            hideModule(item);
        }

        default void onPlayClick(CommonModuleResDto item) {
            showModule(item);
        }

        default void onAudioPlayClick(CommonModuleResDto item) {
            refreshModule(item);
        }

        default void updateVideoPlayStatus(int moduleIndex, int itemIndex, int playStatus) {
            updateSlot(moduleIndex, itemIndex, playStatus);
        }

        default void stopMusic() {
            hideLoading();
        }

        default int remarkVisibility(String remark) {
            return typeOf(remark);
        }

        default int remarkMaxLines(String remark) {
            return getIconOf(remark);
        }

        default int tagNameVisibility(String tagName) {
            return getWidth(tagName);
        }

        default int liveTypeVisibility(Integer liveType) {
            return getColorOf(liveType);
        }

        default int getLiveTypeVisibility(Integer liveType) {
            return getColorOf(liveType);
        }

        default int liveTypeIcon(Integer liveType) {
            return getMaxCount(liveType);
        }

        default int getLiveTypeIcon(Integer liveType) {
            return getMaxCount(liveType);
        }

        default int playStatusIcon(Integer videoPlayStatus) {
            return getLayoutIdOf(videoPlayStatus == null ? 0 : videoPlayStatus);
        }

        default int createTimeVisibility(Long createTime) {
            return countOf(createTime);
        }

        default int priceVisibility(Double price) {
            return scoreOf(price);
        }

        default String formatPrice(Double price) {
            return formatScore(price);
        }

        default int playUrlsVisibility(List<AudioUrls> playUrls) {
            return countAudioUrls(playUrls);
        }
    }
}
