/*
 * Drives the home feed. loadHomePage fetches the page layout and shows the float ad, the banner
 * and the fixed function entries; prepareComponents and loadHomeContent then fetch content for the
 * regular components, and buildModuleList turns it into moduleList, the rows the view draws. The
 * component layout, banners, headlines with their parallel playList, recommendations and
 * moduleList are shared state, and later view calls (taps, scrolling, player updates, module
 * exchange, follow) read or change those lists by index before redrawing. Audio taps become a
 * MusicServiceBean that is serialized with Gson for the view's play bar, and the queue is also
 * stored through the application's DAO session. Every request is added to one
 * CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.config.PlaySpeedConfig;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AudioUrls;
import com.jalvevel.med.mainmenu.data.bean.AutoSwitchTabEvent;
import com.jalvevel.med.mainmenu.data.bean.CommonComingLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleShowDto;
import com.jalvevel.med.mainmenu.data.bean.ExchangeModuleReqDto;
import com.jalvevel.med.mainmenu.data.bean.HomePageConstructComponentDto;
import com.jalvevel.med.mainmenu.data.bean.HomePageContentBean;
import com.jalvevel.med.mainmenu.data.bean.HomePageInitBean;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerDetailResDto;
import com.jalvevel.med.mainmenu.data.bean.MainBannerResDto;
import com.jalvevel.med.mainmenu.data.bean.MainHotAnchorResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.mainmenu.data.bean.VersionCodeReqDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.service.MusicServiceEvent;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.NetworkTypeUtils;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view gets this presenter's own list objects (showData(moduleList),
 * refreshHeadline(headlineList)), not copies, so any change made here is what the view sees on its
 * next redraw.
 */
public class MainMenuHomePresenter implements MainMenuContract2.MainMenuPresenter {
    private final MainMenuContract2.MainMenuView view;
    private final MainMenuRepository3 repository;
    /**
     * Created once in the constructor and only ever cleared, never replaced, so requests started
     * after onStop still register with it.
     */
    private CompositeSubscription subscriptions;

    /**
     * Used for preference reads, MobclickAgent events, every repository call and the colour lookup
     * in getTextColor.
     */
    private final Context context;
    /**
     * A copy of the tags from setTags; openModuleMore searches it for a module's moreTagId, and
     * the position found becomes the tab index it posts.
     */
    private List<MainMenuTagResDto> tagList = new ArrayList<>();
    /**
     * Headline songs in headlineList order, rebuilt by buildHeadlinePlayList; playAllHeadlines
     * passes the whole list, playHeadlineAt copies one entry of it.
     */
    private ArrayList<PlayMusicBean> playList = new ArrayList<>();
    /**
     * The coming-live data of the latest content load; when it is null, buildModuleList inserts no
     * coming-live row.
     */
    private CommonComingLiveResDto comingLive;
    /**
     * Headline items whose playStatus is rewritten by updateMusicItem, updatePlayStatus and
     * updateVideoPlayStatus before each refreshHeadline.
     */
    private List<InformationSingleClassificationResDto> headlineList = new ArrayList<>();
    /**
     * Banners of the latest init load; onBannerClick reads the banner id at the tapped position
     * from here.
     */
    private List<MainBannerResDto> bannerList = new ArrayList<>();
    /**
     * The full component layout of the init response, including the recommended-celebrity,
     * coming-live and special entries. buildModuleList takes the positions of those entries from
     * this list, so it is never filtered in place; prepareComponents filters a copy.
     */
    private List<HomePageConstructComponentDto> componentList = new ArrayList<>();
    /**
     * The rows handed to the view. Indexes that come back from the view (moduleIndex, outerPos,
     * innerIndex) and the entries of videoPositions all point into this list.
     */
    private List<CommonModuleShowDto> moduleList = new ArrayList<>();
    /**
     * One inner list per regular component, in the order of the filtered copy sent to
     * loadHomePageContent; buildModuleList pairs entry i with filtered component i.
     */
    private List<List<CommonModuleResDto>> moduleResList = new ArrayList<>();
    /**
     * Set by reference on the recommended-celebrity row through setRecommendedCelebrityList, so a
     * focus change written here by followUser reaches that row.
     */
    private List<MainHotAnchorResDto> recommendList = new ArrayList<>();
    /**
     * uniqueId of the track last reported through updateMusicItem or updatePlayStatus;
     * markPlayingModules uses it to mark items in a freshly exchanged batch.
     */
    private String currentMsgId;
    private MainBannerDetailResDto floatAd;
    /**
     * moduleList indexes of rows whose moduleType is 11 or 12, in ascending order; rebuilt at the
     * end of every buildModuleList.
     */
    private List<Integer> videoPositions = new ArrayList<>();

    /**
     * Snapshot of the IS_RECORD_READ_COUNT preference, default true; recordMedInfoTimes sends
     * nothing when it is false.
     */
    private boolean recordReadCount;
    /**
     * The USER_ID preference, default 0L. openUserHome and jumpLiveRoom compare ids with it to
     * choose the self or anchor pages, and saveListenerLiveAudio uses it as the row key.
     */
    private Long userId;

    /**
     * Both preferences are read only here, so later changes to IS_RECORD_READ_COUNT or USER_ID are
     * not seen by this instance. The casts to boolean and Long throw ClassCastException if the
     * stored values have another type.
     */
    public MainMenuHomePresenter(MainMenuContract2.MainMenuView view, MainMenuRepository3 repository,Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;

        recordReadCount = (boolean) SpUtils.get(context, "IS_RECORD_READ_COUNT", true);
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    /**
     * Nothing is loaded on start; the view has to call loadHomePage itself.
     */
    @Override
    public void onStart() {
    }

    /**
     * Clearing unsubscribes every pending request, so its callbacks no longer reach the view;
     * unlike unsubscribe, clear leaves the composite usable for later requests.
     */
    @Override
    public void onStop() {
        // Every request in this presenter is handed to subscriptions.add(...); this is the matching
        // call on the same object.
        subscriptions.clear();
    }

    /**
     * A null list keeps the previous tags; a non-null list replaces them, copied so that later
     * changes to the caller's list are not seen here.
     */
    @Override
    public void setTags(List<MainMenuTagResDto> tagList) {
        if (tagList != null) {
            this.tagList.clear();
            this.tagList.addAll(tagList);
            for (int i = 0; i < this.tagList.size(); i++) {
                LogUtils.d("tag", "addedTagIds = " + this.tagList.get(i).getTagId());
            }
        }
    }

    /**
     * First of two requests: the init request here and, on success, the content request started by
     * prepareComponents. isLoading is only passed down to showHeadlines.
     */
    @Override
    public void loadHomePage(final boolean isLoading) {
        VersionCodeReqDto reqDto = new VersionCodeReqDto();
        // A fixed version string goes with every init request.
        reqDto.setVersion("3.0.0");
        subscriptions.add(repository.loadHomePageInit(context, true, reqDto, new MainMenuCallbacks2.HomePageInitCallback() {
            @Override
            public void onSuccess(HomePageInitBean homePageInitBean) {
                // A null bean changes nothing and shows no error.
                if (homePageInitBean != null) {
                    // A response without a construct object shows the empty page and leaves float
                    // ad, banners and components of any earlier load as they were.
                    if(homePageInitBean.getHomePageConstructResDto()==null){
                        view.showNullDataPage();
                    }else {
                        //显示浮窗
                        floatAd = homePageInitBean.getFloatAdDto();
                        // floatAd is replaced even by null; showFloatAdIfNeeded then does nothing.
                        showFloatAdIfNeeded(floatAd);
                        //显示Banner
                        bannerList.clear();
                        // bannerList is cleared even when no banner is shown, so onBannerClick never
                        // indexes banners from an earlier load.
                        if (homePageInitBean.getHomePageConstructResDto().getBanner() != null && homePageInitBean.getHomePageConstructResDto().getBanner().equals(PlaySpeedConfig.BANNER)) {
                            // showBanner is called only when the construct's banner field equals
                            // PlaySpeedConfig.BANNER and a banner list came back; otherwise
                            // bannerList stays empty and the view is not given banners.
                            if(homePageInitBean.getMainBannerResDtoList()!=null) {
                                bannerList.addAll(homePageInitBean.getMainBannerResDtoList());
                                view.showBanner(bannerList);
                            }
                        }
                        //显示功能按钮和功能入口
                        view.showSettledPage(homePageInitBean.getHomePageConstructResDto().getFuncBtns(), homePageInitBean.getHomePageConstructResDto().getFuncImgs(), homePageInitBean.getHomePageConstructResDto().getFuncStyle());
                        // Emptied before the null check, so a response without components leaves
                        // componentList empty and no content request follows, which also means
                        // showData is not called again.
                        componentList.clear();
                        if (homePageInitBean.getHomePageConstructResDto().getComponents() != null) {
                            componentList.addAll(homePageInitBean.getHomePageConstructResDto().getComponents());
                            prepareComponents(componentList, isLoading);
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                // Status 1001 replaces the page with the error page; any other status only shows
                // the message text.
                if (status == 1001) {
                    view.showErrorPage();
                } else {
                    view.showErrorMsg(msg);
                }
            }

            @Override
            public void onTokenExpired() {
                // An expired token on this request shows the error page, where the click-driven
                // requests below open the login page.
                view.showErrorPage();
            }
        }));
    }

    /**
     * Stores indexes, not ids, so the result is only valid for moduleList as it is now;
     * buildModuleList calls this after its last change. Example: module types [3, 11, -1, 12] give
     * [1, 3]. Null rows and rows with a null moduleType are skipped.
     */
    private void collectVideoPositions(List<CommonModuleShowDto> moduleList) {
        videoPositions.clear();
        for (int i = 0; i < moduleList.size(); i++) {
            if (moduleList.get(i) != null && moduleList.get(i).getModuleType() != null && (moduleList.get(i).getModuleType() == 11 || moduleList.get(i).getModuleType() == 12)) {
                videoPositions.add(i);
            }
        }
    }

    /**
     * Shows the ad at most once per 24 hours (1000 * 60 * 60 * 24 = 86,400,000 ms), and only once
     * the SHOW_HOME_HINT preference is false. FLOAT_ADD_TIME defaults to 0, so the first eligible
     * call passes the period test. Example: last shown at T and called at T + 3,600,000 ms gives a
     * one-hour period, so nothing is shown.
     */
    private void showFloatAdIfNeeded(MainBannerDetailResDto floatAd) {
        if (floatAd != null) {
            boolean isFirstTime = (boolean) SpUtils.get(context, "SHOW_HOME_HINT", true);
            long addTime = (long) SpUtils.get(context, "FLOAT_ADD_TIME", 0L);
            long curTime = System.currentTimeMillis();
            long period = curTime - addTime;
            if (!isFirstTime) {
                if (period >= 1000 * 60 * 60 * 24) {
                    view.showFloatAd(floatAd);
                    // The time is written only when the ad is shown, so the 24 hours count from
                    // the last display, not from the last load.
                    SpUtils.put(context, "FLOAT_ADD_TIME", System.currentTimeMillis());
                }
            }
        }
    }

    /**
     * Filters a copy so componentList keeps the recommended, coming-live and special entries whose
     * positions buildModuleList needs. The remaining components, in order, say which content the
     * repository loads, and buildModuleList later pairs response entry i with entry i of an
     * identically filtered copy.
     */
    private void prepareComponents(List<HomePageConstructComponentDto> componentList, boolean isLoading) {
        LogUtils.d("tag", "originalSize = " + componentList.size());
        //查询资讯参数
        List<HomePageConstructComponentDto> copyComponentList = new ArrayList<>(componentList);
        //去掉推荐名人、即将直播和特殊组件
        for (Iterator<HomePageConstructComponentDto> iterator = copyComponentList.iterator(); iterator.hasNext(); ) {
            HomePageConstructComponentDto componentDto = iterator.next();
            // None of these three flags is sent in the content request; recommendations and coming
            // live arrive as separate fields of the content response instead.
            if (componentDto.getFlag().equals(PlaySpeedConfig.RECOMMEND_CELEBRITY) || componentDto.getFlag().equals(PlaySpeedConfig.COMING_LIVE) || componentDto.getFlag().equals(PlaySpeedConfig.SPECIAL_FLAG)) {
                iterator.remove();
            }
        }
        LogUtils.d("tag", "copySize = " + componentList.size());
        for (int i = 0; i < copyComponentList.size(); i++) {
            LogUtils.d("tag", "alias = " + copyComponentList.get(i).getAlias());
        }
        // The copy goes out as the request body, so its order fixes the order of the module lists
        // in the response.
        loadHomeContent(copyComponentList, isLoading);

    }

    /**
     * On success this fills headlines, recommendations, coming live and the module lists, then
     * builds the rows; failures show the same error page or message as loadHomePage.
     */
    private void loadHomeContent(List<HomePageConstructComponentDto> copyComponentList, final boolean isLoading) {
        subscriptions.add(repository.loadHomePageContent(context, false, copyComponentList, new MainMenuCallbacks2.HomePageContentCallback() {
            @Override
            public void onSuccess(HomePageContentBean homePageContentBean) {
                // A null bean changes nothing.
                if (homePageContentBean != null) {
                    // All three lists are cleared before refilling and comingLive is overwritten
                    // even with null, so a section missing from the response drops what the
                    // earlier load had.
                    headlineList.clear();
                    moduleResList.clear();
                    recommendList.clear();
                    comingLive = homePageContentBean.getCommonComingLiveResDto();
                    // playList is rebuilt only inside showHeadlines, so it is refreshed only when
                    // this branch runs.
                    if (homePageContentBean.getHeadlineList() != null) {
                        headlineList.addAll(homePageContentBean.getHeadlineList());
                        showHeadlines(headlineList, isLoading);
                    }
                    if (homePageContentBean.getCommonRecommendList() != null) {
                        recommendList.addAll(homePageContentBean.getCommonRecommendList());
                    }
                    // Rows are rebuilt only when at least one module list came back. Without any,
                    // showData is not called, and recommendations and coming live are not shown
                    // either, because buildModuleList is where their rows are inserted.
                    if (homePageContentBean.getCommonModuleResList() != null && homePageContentBean.getCommonModuleResList().size() > 0) {
                        moduleResList.addAll(homePageContentBean.getCommonModuleResList());
                        buildModuleList(moduleResList, recommendList, comingLive);
                    }
                }
            }

            @Override
            public void onFailure(String msg, int status) {
                // Same split as the init request: status 1001 gives the error page, anything else
                // a message.
                if (status == 1001) {
                    view.showErrorPage();
                } else {
                    view.showErrorMsg(msg);
                }
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * Builds moduleList in three steps: one row per non-empty content list, paired by index with
     * the regular components; then the recommended-celebrity row (moduleType -1) and the
     * coming-live row (moduleType -2), inserted at positions worked out from their indexes in
     * componentList; then null rows are removed and video positions collected. The parameters
     * shadow the fields of the same names, which are what loadHomeContent passes in.
     */
    private void buildModuleList(List<List<CommonModuleResDto>> moduleResList, List<MainHotAnchorResDto> recommendList, CommonComingLiveResDto comingLive) {
        // -1 means that component is not in the layout. The loop does not stop at a match, so if a
        // flag occurs twice the last occurrence wins.
        int indexOfComingLive = -1;
        int indexOfRecommendCelebrity = -1;
        // Filtered with the same three flags as in prepareComponents, so index i here lines up
        // with moduleResList entry i.
        List<HomePageConstructComponentDto> componentDtoList = new ArrayList<>(componentList);
        for (int i = 0; i < componentList.size(); i++) {
            if (componentList.get(i).getFlag() != null) {
                if (componentList.get(i).getFlag().equals(PlaySpeedConfig.COMING_LIVE)) {
                    indexOfComingLive = i;
                } else if (componentList.get(i).getFlag().equals(PlaySpeedConfig.RECOMMEND_CELEBRITY)) {
                    indexOfRecommendCelebrity = i;
                }
            }
        }
        LogUtils.d("tag", "index ===>" + "indexOfComingLive = " + indexOfComingLive + "  indexOfRecommendCelebrity = " + indexOfRecommendCelebrity);
        for (Iterator<HomePageConstructComponentDto> iterator = componentDtoList.iterator(); iterator.hasNext(); ) {
            HomePageConstructComponentDto componentDto = iterator.next();
            if (componentDto.getFlag().equals(PlaySpeedConfig.RECOMMEND_CELEBRITY) || componentDto.getFlag().equals(PlaySpeedConfig.COMING_LIVE) || componentDto.getFlag().equals(PlaySpeedConfig.SPECIAL_FLAG)) {
                iterator.remove();
            }
        }

        moduleList.clear();
        // A null or empty content list gives no row, so there can be fewer rows than components.
        // Example: three regular components with content sizes 4, 0 and 2 give two rows, for the
        // first and the third.
        for (int i = 0; i < moduleResList.size(); i++) {
            if (moduleResList.get(i) != null && moduleResList.get(i).size() > 0) {
                CommonModuleShowDto showDto = new CommonModuleShowDto();
                // moduleType is the component's tempNum; collectVideoPositions and the tempNum 15
                // swap below both read it.
                showDto.setModuleType(componentDtoList.get(i).getTempNum());
                showDto.setModuleName(componentDtoList.get(i).getAlias());
                showDto.setComponentType(componentDtoList.get(i).getFlag());
                showDto.setComponentId(componentDtoList.get(i).getId());
                showDto.setMore(componentDtoList.get(i).getMore());
                showDto.setMoreAlias(componentDtoList.get(i).getMoreAlias());
                showDto.setMoreTagId(componentDtoList.get(i).getMoreTagId());
                showDto.setChange(componentDtoList.get(i).getChange());
                showDto.setChangeAlias(componentDtoList.get(i).getChangeAlias());
                //调整顺序
                if (componentDtoList.get(i).getTempNum() == 15) {
                    // For tempNum 15 the first two items trade places inside the content list
                    // itself: [a, b, c] becomes [b, a, c]. A one-item list stays as it is.
                    if (moduleResList.get(i).size() >= 2) {
                        Collections.swap(moduleResList.get(i), 0, 1);
                    }
                }
                // The row holds the same list object as moduleResList, so later status changes
                // through either are shared.
                showDto.setModuleResDtoList(moduleResList.get(i));
                moduleList.add(showDto);
            }
        }
        // Both special components must sit at index 1 or later for this branch. Each row goes to
        // its component index minus one, and one more is subtracted when the other special
        // component sits above it without a row of its own. With neither recommendations nor
        // coming live, nothing is inserted.
        if (indexOfComingLive - 1 >= 0 && indexOfRecommendCelebrity - 1 >= 0) {
            // Recommended celebrities above coming live in the layout.
            if (indexOfComingLive > indexOfRecommendCelebrity) {
                //上面一个
                if (recommendList != null && recommendList.size() > 0 && comingLive == null) {
                    CommonModuleShowDto showDto = new CommonModuleShowDto();
                    showDto.setModuleType(-1);
                    showDto.setModuleName(componentList.get(indexOfRecommendCelebrity).getAlias());
                    showDto.setComponentType(componentList.get(indexOfRecommendCelebrity).getFlag());
                    showDto.setComponentId(componentList.get(indexOfRecommendCelebrity).getId());
                    showDto.setMore(componentList.get(indexOfRecommendCelebrity).getMore());
                    showDto.setMoreAlias(componentList.get(indexOfRecommendCelebrity).getMoreAlias());
                    showDto.setMoreTagId(componentList.get(indexOfRecommendCelebrity).getMoreTagId());
                    showDto.setChange(componentList.get(indexOfRecommendCelebrity).getChange());
                    showDto.setChangeAlias(componentList.get(indexOfRecommendCelebrity).getChangeAlias());
                    showDto.setRecommendedCelebrityList(recommendList);
                    moduleList.add(indexOfRecommendCelebrity - 1, showDto);
                } else if ((recommendList == null || recommendList.size() == 0) && comingLive != null) {
                    CommonModuleShowDto showDto = new CommonModuleShowDto();
                    showDto.setModuleType(-2);
                    showDto.setModuleName(componentList.get(indexOfComingLive).getAlias());
                    showDto.setComponentType(componentList.get(indexOfComingLive).getFlag());
                    showDto.setComponentId(componentList.get(indexOfComingLive).getId());
                    showDto.setMore(componentList.get(indexOfComingLive).getMore());
                    showDto.setMoreAlias(componentList.get(indexOfComingLive).getMoreAlias());
                    showDto.setMoreTagId(componentList.get(indexOfComingLive).getMoreTagId());
                    showDto.setChange(componentList.get(indexOfComingLive).getChange());
                    showDto.setChangeAlias(componentList.get(indexOfComingLive).getChangeAlias());
                    showDto.setCommonComingLiveResDto(comingLive);
                    moduleList.add(indexOfComingLive - 2, showDto);
                } else if (recommendList != null && recommendList.size() > 0 && comingLive != null) {
                    CommonModuleShowDto showDto2 = new CommonModuleShowDto();
                    showDto2.setModuleType(-1);
                    showDto2.setModuleName(componentList.get(indexOfRecommendCelebrity).getAlias());
                    showDto2.setComponentType(componentList.get(indexOfRecommendCelebrity).getFlag());
                    showDto2.setComponentId(componentList.get(indexOfRecommendCelebrity).getId());
                    showDto2.setMore(componentList.get(indexOfRecommendCelebrity).getMore());
                    showDto2.setMoreAlias(componentList.get(indexOfRecommendCelebrity).getMoreAlias());
                    showDto2.setMoreTagId(componentList.get(indexOfRecommendCelebrity).getMoreTagId());
                    showDto2.setChange(componentList.get(indexOfRecommendCelebrity).getChange());
                    showDto2.setChangeAlias(componentList.get(indexOfRecommendCelebrity).getChangeAlias());
                    showDto2.setRecommendedCelebrityList(recommendList);
                    moduleList.add(indexOfRecommendCelebrity - 1, showDto2);
                    CommonModuleShowDto showDto1 = new CommonModuleShowDto();
                    showDto1.setModuleType(-2);
                    showDto1.setModuleName(componentList.get(indexOfComingLive).getAlias());
                    showDto1.setComponentType(componentList.get(indexOfComingLive).getFlag());
                    showDto1.setComponentId(componentList.get(indexOfComingLive).getId());
                    showDto1.setMore(componentList.get(indexOfComingLive).getMore());
                    showDto1.setMoreAlias(componentList.get(indexOfComingLive).getMoreAlias());
                    showDto1.setMoreTagId(componentList.get(indexOfComingLive).getMoreTagId());
                    showDto1.setChange(componentList.get(indexOfComingLive).getChange());
                    showDto1.setChangeAlias(componentList.get(indexOfComingLive).getChangeAlias());
                    showDto1.setCommonComingLiveResDto(comingLive);
                    moduleList.add(indexOfComingLive - 1, showDto1);
                }
            } else if (indexOfComingLive < indexOfRecommendCelebrity) {
                //下面一个
                if ((recommendList == null || recommendList.size() == 0) && comingLive != null) {
                    // Coming live above recommended, only coming live: index minus one, since the
                    // component skipped below it does not shift its position. Example: coming live
                    // at 3 gives position 2.
                    CommonModuleShowDto showDto = new CommonModuleShowDto();
                    showDto.setModuleType(-2);
                    showDto.setModuleName(componentList.get(indexOfComingLive).getAlias());
                    showDto.setComponentType(componentList.get(indexOfComingLive).getFlag());
                    showDto.setComponentId(componentList.get(indexOfComingLive).getId());
                    showDto.setMore(componentList.get(indexOfComingLive).getMore());
                    showDto.setMoreAlias(componentList.get(indexOfComingLive).getMoreAlias());
                    showDto.setMoreTagId(componentList.get(indexOfComingLive).getMoreTagId());
                    showDto.setChange(componentList.get(indexOfComingLive).getChange());
                    showDto.setChangeAlias(componentList.get(indexOfComingLive).getChangeAlias());
                    showDto.setCommonComingLiveResDto(comingLive);
                    moduleList.add(indexOfComingLive - 1, showDto);
                } else if (recommendList != null && recommendList.size() > 0 && comingLive == null) {
                    // Only recommendations, with the coming-live component above it producing no
                    // row: index minus two. Example: recommended at 6 gives position 4.
                    CommonModuleShowDto showDto = new CommonModuleShowDto();
                    showDto.setModuleType(-1);
                    showDto.setModuleName(componentList.get(indexOfRecommendCelebrity).getAlias());
                    showDto.setComponentType(componentList.get(indexOfRecommendCelebrity).getFlag());
                    showDto.setComponentId(componentList.get(indexOfRecommendCelebrity).getId());
                    showDto.setMore(componentList.get(indexOfRecommendCelebrity).getMore());
                    showDto.setMoreAlias(componentList.get(indexOfRecommendCelebrity).getMoreAlias());
                    showDto.setMoreTagId(componentList.get(indexOfRecommendCelebrity).getMoreTagId());
                    showDto.setChange(componentList.get(indexOfRecommendCelebrity).getChange());
                    showDto.setChangeAlias(componentList.get(indexOfRecommendCelebrity).getChangeAlias());
                    showDto.setRecommendedCelebrityList(recommendList);
                    moduleList.add(indexOfRecommendCelebrity - 2, showDto);
                } else if (recommendList != null && recommendList.size() > 0 && comingLive != null) {
                    // Both present: the coming-live row goes in first, and the recommended row's
                    // index minus one then counts it. Example: coming live at 2 and recommended at
                    // 6 give positions 1 and 5.
                    CommonModuleShowDto showDto1 = new CommonModuleShowDto();
                    showDto1.setModuleType(-2);
                    showDto1.setModuleName(componentList.get(indexOfComingLive).getAlias());
                    showDto1.setComponentType(componentList.get(indexOfComingLive).getFlag());
                    showDto1.setComponentId(componentList.get(indexOfComingLive).getId());
                    showDto1.setMore(componentList.get(indexOfComingLive).getMore());
                    showDto1.setMoreAlias(componentList.get(indexOfComingLive).getMoreAlias());
                    showDto1.setMoreTagId(componentList.get(indexOfComingLive).getMoreTagId());
                    showDto1.setChange(componentList.get(indexOfComingLive).getChange());
                    showDto1.setChangeAlias(componentList.get(indexOfComingLive).getChangeAlias());
                    showDto1.setCommonComingLiveResDto(comingLive);
                    moduleList.add(indexOfComingLive - 1, showDto1);
                    CommonModuleShowDto showDto2 = new CommonModuleShowDto();
                    showDto2.setModuleType(-1);
                    showDto2.setModuleName(componentList.get(indexOfRecommendCelebrity).getAlias());
                    showDto2.setComponentType(componentList.get(indexOfRecommendCelebrity).getFlag());
                    showDto2.setComponentId(componentList.get(indexOfRecommendCelebrity).getId());
                    showDto2.setMore(componentList.get(indexOfRecommendCelebrity).getMore());
                    showDto2.setMoreAlias(componentList.get(indexOfRecommendCelebrity).getMoreAlias());
                    showDto2.setMoreTagId(componentList.get(indexOfRecommendCelebrity).getMoreTagId());
                    showDto2.setChange(componentList.get(indexOfRecommendCelebrity).getChange());
                    showDto2.setChangeAlias(componentList.get(indexOfRecommendCelebrity).getChangeAlias());
                    showDto2.setRecommendedCelebrityList(recommendList);
                    moduleList.add(indexOfRecommendCelebrity - 1, showDto2);
                }
            }
        } else if (indexOfComingLive - 1 >= 0 && indexOfRecommendCelebrity - 1 < 0) {
            // Only coming live is in the layout from index 1 on; its row is added when comingLive
            // is non-null, at index minus one.
            if (comingLive != null) {
                CommonModuleShowDto showDto = new CommonModuleShowDto();
                showDto.setModuleType(-2);
                showDto.setModuleName(componentList.get(indexOfComingLive).getAlias());
                showDto.setComponentType(componentList.get(indexOfComingLive).getFlag());
                showDto.setComponentId(componentList.get(indexOfComingLive).getId());
                showDto.setMore(componentList.get(indexOfComingLive).getMore());
                showDto.setMoreAlias(componentList.get(indexOfComingLive).getMoreAlias());
                showDto.setMoreTagId(componentList.get(indexOfComingLive).getMoreTagId());
                showDto.setChange(componentList.get(indexOfComingLive).getChange());
                showDto.setChangeAlias(componentList.get(indexOfComingLive).getChangeAlias());
                showDto.setCommonComingLiveResDto(comingLive);
                moduleList.add(indexOfComingLive - 1, showDto);
            }
        } else if (indexOfComingLive - 1 < 0 && indexOfRecommendCelebrity - 1 >= 0) {
            // Only the recommended component is in the layout from index 1 on; its row is added
            // when recommendations came back, at index minus one.
            if (recommendList != null && recommendList.size() > 0) {
                CommonModuleShowDto showDto = new CommonModuleShowDto();
                showDto.setModuleType(-1);
                showDto.setModuleName(componentList.get(indexOfRecommendCelebrity).getAlias());
                showDto.setComponentType(componentList.get(indexOfRecommendCelebrity).getFlag());
                showDto.setComponentId(componentList.get(indexOfRecommendCelebrity).getId());
                showDto.setMore(componentList.get(indexOfRecommendCelebrity).getMore());
                showDto.setMoreAlias(componentList.get(indexOfRecommendCelebrity).getMoreAlias());
                showDto.setMoreTagId(componentList.get(indexOfRecommendCelebrity).getMoreTagId());
                showDto.setChange(componentList.get(indexOfRecommendCelebrity).getChange());
                showDto.setChangeAlias(componentList.get(indexOfRecommendCelebrity).getChangeAlias());
                showDto.setRecommendedCelebrityList(recommendList);
                moduleList.add(indexOfRecommendCelebrity - 1, showDto);
            }
        }
        // removeAll with a singleton set drops every null element, not only the first.
        moduleList.removeAll(Collections.singleton(null));
        // Must run after every insert and null removal. autoPlayVisibleVideo and stopVideo index
        // moduleList directly with the positions recorded here.
        collectVideoPositions(moduleList);
        for (int i = 0; i < moduleList.size(); i++) {
            LogUtils.d("tag", "showDtoType = " + moduleList.get(i).getModuleType());
        }
        // The view receives moduleList itself, with videoPositions already matching it.
        view.showData(moduleList);
    }


    /**
     * The play list is built before the headlines are shown, so playAllHeadlines works as soon as
     * they appear.
     */
    private void showHeadlines(List<InformationSingleClassificationResDto> headlineList, boolean isLoading) {
        buildHeadlinePlayList(headlineList);
        view.showOriginalHeadline(headlineList);
    }

    /**
     * One PlayMusicBean per headline, in the same order, so playList index i matches headlineList
     * index i after a load with headlines. Every entry has realPos 0 and the headline's uniqueId
     * as msgId, which updateMusicItem later matches against the headlines.
     */
    private void buildHeadlinePlayList(List<InformationSingleClassificationResDto> languageCacheList) {
        playList.clear();
        for (InformationSingleClassificationResDto condition : languageCacheList) {
            PlayMusicBean bean = new PlayMusicBean();
            bean.label = condition.getThumb();
            bean.msgId = condition.getUniqueId();
            bean.realPos = 0;
            bean.title = condition.getTitle();
            bean.url = condition.getAudio();
            bean.ownerId = condition.getUserId();
            playList.add(bean);
        }
    }

    /**
     * Starts the whole headline queue at its first entry; with no headlines nothing happens.
     * Thumb, medinfo id and user id come from the first headline only.
     */
    @Override
    public void playAllHeadlines() {
        if (headlineList.size() > 0) {
            playHeadline(headlineList.get(0), 0, playList);
        }
    }

    /**
     * Wraps the queue in a MusicServiceBean with origin AUDIO_SOURCE_MED_INFO, serializes it with
     * Gson and passes it to the play bar with code 255; null data does nothing. Unlike the course
     * and med-info paths, nothing is saved through saveListenerLiveAudio and no read count is
     * sent.
     */
    private void playHeadline(InformationSingleClassificationResDto data,
                              int position,
                              ArrayList<PlayMusicBean> songs) {
        if (data != null) {
            MusicServiceBean bean = new MusicServiceBean();
            bean.position = position;
            bean.song_list = songs;
            bean.origin = "AUDIO_SOURCE_MED_INFO";
            bean.backgroundUrl = data.getThumb();
            bean.medInfoId = data.getMedinfoId();
            bean.userId = data.getUserId();
            view.showPlayBarPage(255, GsonUtils.getGson().toJson(bean));
        }
    }

    /**
     * Flags 1, 2 and 3 each log their own MobclickAgent event and pick a detail activity; any
     * other flag, a null dto or a null flag opens nothing. The page also needs a non-empty alias,
     * so a known flag with an empty alias logs the event but opens no page.
     */
    @Override
    public void openGridFunction(HomePageConstructComponentDto componentDto) {
        Class<?> clazz = null;
        if (componentDto != null && componentDto.getFlag() != null) {
            int componentType = componentDto.getFlag();
            switch (componentType) {
                case 1:
                    MobclickAgent.onEvent(context, "popular_live");
                    clazz = MainMorePopAnchorActivity.class;
                    break;
                case 2:
                    MobclickAgent.onEvent(context, "recommended_topic");
                    clazz = RecommendListActivity.class;
                    break;
                case 3:
                    MobclickAgent.onEvent(context, "special_column");
                    clazz = SpecialColumnActivity.class;
                    break;
                default:
                    break;
            }
        }
        if (clazz != null && !TextUtils.isEmpty(componentDto.getAlias())) {
            view.showGridFunctionDetailPage(clazz, componentDto.getAlias());
        }
    }

    /**
     * Only flags 1 and 2 open a page. The switch unboxes getFlag(), so componentDto and its flag
     * must be non-null; unlike openGridFunction, an empty alias still opens the page.
     */
    @Override
    public void openFunctionButton(HomePageConstructComponentDto componentDto) {
        Class<?> clazz = null;
        switch (componentDto.getFlag()) {
            case 1:
                MobclickAgent.onEvent(context, "featured_mecourse");
                clazz = FirstFunctionBtnDetailActivity.class;
                break;
            case 2:
                MobclickAgent.onEvent(context, "featured_mebroadcast");
                clazz = SecondFunctionBtnDetailActivity.class;
                break;
            default:
                break;
        }

        if (clazz != null) {
            view.showFunctionBtnDetailPage(clazz, componentDto.getAlias());
        }
    }

    /**
     * Plays one headline only: the queue is a one-entry copy of playList at position, started at
     * 0, so playback does not run on through the other headlines. Example: position 2 of 5
     * headlines queues just that third entry. A null position or one at or past playList.size()
     * does nothing.
     */
    @Override
    public void playHeadlineAt(Integer position) {
        if (position != null && position < playList.size()) {
            MobclickAgent.onEvent(context, "meheadlines_cycle");
            ArrayList<PlayMusicBean> lastList = new ArrayList<>();
            lastList.add(playList.get(position));
            playHeadline(headlineList.get(position), 0, lastList);
        }
    }

    /**
     * Syncs highlights with the player: the song at position in bean.song_list gives the id, which
     * becomes currentMsgId; every headline and module item is reset to 0, then items with that id
     * are marked 1 when MusicService.playStatus is 255 and 2 otherwise. A null bean or a position
     * at or past the song list size changes nothing, currentMsgId included.
     */
    @Override
    public void updateMusicItem(MusicServiceBean bean, int position) {
        if (bean != null) {
            // Records whether any module item matched; headline matches do not count toward it.
            boolean isContained = false;

            //刷新音频条
            if (position < bean.song_list.size()) {
                PlayMusicBean musicBean = bean.song_list.get(position);
                if (musicBean != null) {
                    String id = musicBean.msgId;
                    currentMsgId = id;
                    LogUtils.d("tag", "currentMsgId = " + id);
                    //刷新资讯
                    for (InformationSingleClassificationResDto item : headlineList) {
                        item.setPlayStatus(0);
                    }
                    // Only the first headline with the id is marked. Headlines are redrawn only
                    // when one matched, even though all of them were reset to 0 above.
                    int index = -1;
                    for (int i = 0; i < headlineList.size(); i++) {
                        // Each headline's uniqueId must be non-null, because equals is called on
                        // it.
                        if (headlineList.get(i).getUniqueId().equals(id)) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        headlineList.get(index).setPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                        view.refreshHeadline(headlineList);
                    }
                    //刷新其他
                    for (CommonModuleShowDto item : moduleList) {
                        // Every item of every row is reset, rows without audio included, so only
                        // the current track stays marked afterwards.
                        if (item.getModuleResDtoList() != null && item.getModuleResDtoList().size() > 0) {
                            for (CommonModuleResDto playItem : item.getModuleResDtoList()) {
                                playItem.setVideoPlayStatus(0);
                            }
                        }
                    }
                    for (CommonModuleShowDto item : moduleList) {
                        if (item.getModuleResDtoList() != null && item.getModuleResDtoList().size() > 0) {
                            for (int i = 0; i < item.getModuleResDtoList().size(); i++) {
                                if (item.getModuleResDtoList().get(i).getPlayUrls() != null && item.getModuleResDtoList().get(i).getPlayUrls().size() > 0) {
                                    for (AudioUrls playUrls : item.getModuleResDtoList().get(i).getPlayUrls()) {
                                        LogUtils.d("tag", "id in playUrls = " + playUrls.getUniqueId());
                                        if (!TextUtils.isEmpty(playUrls.getUniqueId()) && playUrls.getUniqueId().equals(id)) {
                                            item.getModuleResDtoList().get(i).setVideoPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                                            isContained = true;
                                            // break leaves only the URL loop; the item loop goes
                                            // on, and the audioList check below still runs for the
                                            // same item, so every item holding the id is marked,
                                            // not only the first.
                                            break;
                                        }
                                    }
                                }
                                if (item.getModuleResDtoList().get(i).getAudioList() != null && item.getModuleResDtoList().get(i).getAudioList().size() > 0) {
                                    for (AudioUrls playUrls : item.getModuleResDtoList().get(i).getAudioList()) {
                                        LogUtils.d("tag", "id in getAudioList = " + playUrls.getUniqueId());
                                        if (!TextUtils.isEmpty(playUrls.getUniqueId()) && playUrls.getUniqueId().equals(id)) {
                                            item.getModuleResDtoList().get(i).setVideoPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                                            isContained = true;
                                            break;

                                        }
                                    }
                                }
                            }
                        }
                    }
                    LogUtils.d("tag", "isContained =" + isContained);
                    // The module list is redrawn only when some module item matched.
                    // updatePlayStatus always redraws.
                    if (isContained) {
                        view.showData(moduleList);
                    }

                }
            }
        }
    }

    /**
     * Same matching as updateMusicItem, but the caller passes the id and the stored status
     * directly, so any value can be written, not just 1 or 2. Headlines and rows are always
     * redrawn, so an id that matches nothing clears every highlight.
     */
    @Override
    public void updatePlayStatus(String id, final int status) {
        boolean isContained = false;
        LogUtils.d("tag", "currentMsgId = " + id);
        currentMsgId = id;
        for (InformationSingleClassificationResDto item : headlineList) {
            item.setPlayStatus(0);
        }
        int index = -1;
        for (int i = 0; i < headlineList.size(); i++) {
            if (headlineList.get(i).getUniqueId().equals(id)) {
                index = i;
                break;
            }
        }
        LogUtils.d("tag", "headline  index = " + index);
        // Only the first headline with the id takes the status.
        if (index != -1) {
            headlineList.get(index).setPlayStatus(status);
        }
        view.refreshHeadline(headlineList);

        for (CommonModuleShowDto item : moduleList) {
            if (item.getModuleResDtoList() != null && item.getModuleResDtoList().size() > 0) {
                for (CommonModuleResDto playItem : item.getModuleResDtoList()) {
                    playItem.setVideoPlayStatus(0);
                }
            }
        }
        for (CommonModuleShowDto item : moduleList) {
            if (item.getModuleResDtoList() != null && item.getModuleResDtoList().size() > 0) {
                for (int i = 0; i < item.getModuleResDtoList().size(); i++) {
                    if (item.getModuleResDtoList().get(i).getPlayUrls() != null && item.getModuleResDtoList().get(i).getPlayUrls().size() > 0) {
                        for (AudioUrls playUrls : item.getModuleResDtoList().get(i).getPlayUrls()) {
                            LogUtils.d("tag", "id in playUrls = " + playUrls.getUniqueId());
                            if (!TextUtils.isEmpty(playUrls.getUniqueId()) && playUrls.getUniqueId().equals(id)) {
                                item.getModuleResDtoList().get(i).setVideoPlayStatus(status);
                                isContained = true;
                                break;
                            }
                        }
                    }
                    if (item.getModuleResDtoList().get(i).getAudioList() != null && item.getModuleResDtoList().get(i).getAudioList().size() > 0) {
                        for (AudioUrls playUrls : item.getModuleResDtoList().get(i).getAudioList()) {
                            LogUtils.d("tag", "id in getAudioList = " + playUrls.getUniqueId());
                            if (!TextUtils.isEmpty(playUrls.getUniqueId()) && playUrls.getUniqueId().equals(id)) {
                                item.getModuleResDtoList().get(i).setVideoPlayStatus(status);
                                isContained = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        LogUtils.d("tag", "isContained =" + isContained);
        view.showData(moduleList);
    }

    /**
     * TextUtils.isEmpty is true for null as well as for "", so both hide the remark.
     */
    @Override
    public int remarkVisibility(String item) {
        return TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE;
    }

    /**
     * Two lines when the remark is null or empty, one when it has text.
     */
    @Override
    public int remarkMaxLines(String item) {
        return TextUtils.isEmpty(item) ? 2 : 1;
    }

    /**
     * When playStatus is neither 255 nor 259 the tap starts playback at once: fkType 1 with
     * liveType 2 queues the course's play URLs, fkType 2 queues one med-info track, and every
     * other combination does nothing. With 255 or 259 the view is asked for the current player
     * info with false, where onAudioPlayClick passes true.
     */
    @Override
    public void onPlayClick(CommonModuleResDto item) {
        if (item != null && item.getFkType() != null) {
            // playUrls must be non-empty, because playCourseAudio reads it without checking, and
            // so does playMedInfoAudio unless audioList has an entry.
            if (item.getPlayUrls() == null || item.getPlayUrls().size() == 0) {
                return;
            }
            // Logged before the status check, so taps that only reach getCurrentPlayerInfo are
            // counted as well.
            MobclickAgent.onEvent(context, "component_play");
            int fkType = item.getFkType().intValue();
            if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
                if (fkType == 1) {
                    if (item.getLiveType() != null && item.getLiveType() == 2) {
                        playCourseAudio(item);
                    }
                } else if (fkType == 2) {
                    playMedInfoAudio(item);
                }
            } else {
                //播放条显示
                //判断正在播放的item != 正点击的item
                view.getCurrentPlayerInfo(item, false);
            }
        }
    }

    /**
     * Compares the player's current song, serviceBean.song_list at position, with the ids in the
     * tapped item's playUrls and audioList. A match switches the play bar: status 259 sends 280,
     * status 255 sends 259, any other status sends nothing. No match starts the tapped item as
     * onPlayClick would. A null bean or a position past the list does nothing.
     */
    @Override
    public void playMusic(MusicServiceBean serviceBean, CommonModuleResDto item, int position, boolean useAudioList) {
        if (serviceBean != null) {
            boolean isContained = false;
            //刷新当前点击条目
            if (position < serviceBean.song_list.size()) {
                PlayMusicBean playMusicBean = serviceBean.song_list.get(position);
                if (playMusicBean != null) {
                    String id = playMusicBean.msgId;
                    LogUtils.d("tag", "fkId = " + id);
                    if (item.getPlayUrls() != null && item.getPlayUrls().size() > 0) {
                        for (AudioUrls playUrls : item.getPlayUrls()) {
                            if (!TextUtils.isEmpty(playUrls.getUniqueId()) && playUrls.getUniqueId().equals(id)) {
                                isContained = true;
                                break;
                            }
                        }
                    }
                    if (item.getAudioList() != null && item.getAudioList().size() > 0) {
                        for (AudioUrls playUrls : item.getAudioList()) {
                            if (!TextUtils.isEmpty(playUrls.getUniqueId()) && playUrls.getUniqueId().equals(id)) {
                                isContained = true;
                                break;
                            }
                        }
                    }
                    if (isContained) {
                        //判断正在播放数据是否是当前的
                        //若是，显示播放条
                        if (MusicService.playStatus == 259) {
                            view.showPlayBarPage(280, "");
                        } else if (MusicService.playStatus == 255) {
                            view.showPlayBarPage(259, "");
                        }
                    } else {
                        // item and its fkType must be non-null on this path. For a course,
                        // useAudioList chooses between audioList (playAudioList) and playUrls
                        // (playCourseAudio).
                        int fkType = item.getFkType().intValue();
                        if (fkType == 1) {
                            if (item.getLiveType() != null && item.getLiveType() == 2) {
                                //课程
                                if (!useAudioList) {
                                    playCourseAudio(item);
                                } else {
                                    playAudioList(item);
                                }
                            }
                        } else if (fkType == 2) {
                            //药播
                            playMedInfoAudio(item);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps one row per user, keyed by userId: load only decides between update and insert. Only
     * the two origins used in this class set an id; med info stores fkId as text, while course
     * audio parses it with Long.valueOf, which throws NumberFormatException for a non-numeric id.
     */
    private void saveListenerLiveAudio(CommonModuleResDto item, String audioSource, ArrayList<PlayMusicBean> songs) {
        if (item != null) {
            ListenerLiveAudioBean bean = new ListenerLiveAudioBean();
            bean.setId(userId);
            bean.setAudioData(songs);
            bean.setAudioOrigin(audioSource);
            bean.setOwnerId(item.getPublisherId());
            switch (audioSource) {
                case "AUDIO_SOURCE_MED_INFO":
                    bean.setMedInfoId(item.getFkId());
                    break;
                case "AUDIO_SOURCE_COURSE_AUDIO":
                    bean.setCourseId(Long.valueOf(item.getFkId()));
                    break;
                default:
                    break;
            }
            bean.setLiveLabel(item.getThumb());
            if (JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().load(userId) != null) {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(bean);
            } else {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(bean);
            }
        }
    }

    /**
     * One PlayMusicBean per play URL, with realPos equal to its index and the course's title and
     * thumb on every entry; playback starts at entry 0. Example: three URLs give realPos 0, 1 and
     * 2. fkId must be numeric, as it is parsed into courseId here and again in
     * saveListenerLiveAudio.
     */
    private void playCourseAudio(CommonModuleResDto item) {
        ArrayList<PlayMusicBean> songs = new ArrayList<>();
        for (int i = 0; i < item.getPlayUrls().size(); i++) {
            PlayMusicBean bean = new PlayMusicBean();
            bean.realPos = i;
            bean.title = item.getTitle();
            bean.url = item.getPlayUrls().get(i).getPlayUrl();
            bean.msgId = item.getPlayUrls().get(i).getUniqueId();
            bean.label = item.getThumb();
            songs.add(bean);
        }

        MusicServiceBean bean = new MusicServiceBean();
        bean.position = 0;
        bean.song_list = songs;
        bean.origin = "AUDIO_SOURCE_COURSE_AUDIO";
        bean.backgroundUrl = item.getThumb();
        bean.courseId = Long.valueOf(item.getFkId());
        bean.userId = item.getPublisherId();
        // The play bar is started before the queue is saved, so a failure while saving comes after
        // playback has begun.
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(bean));
        saveListenerLiveAudio(item, "AUDIO_SOURCE_COURSE_AUDIO", songs);
    }

    /**
     * Only the first play URL is queued, or the first audioList entry when playUrls is empty (an
     * audio tap, onAudioPlayClick, only checks audioList). The caller must guarantee one of the two
     * is non-empty.
     */
    private void playMedInfoAudio(CommonModuleResDto item) {
        List<AudioUrls> urls = item.getPlayUrls() != null && item.getPlayUrls().size() > 0 ? item.getPlayUrls() : item.getAudioList();
        ArrayList<PlayMusicBean> songs = new ArrayList<>();
        PlayMusicBean bean = new PlayMusicBean();
        bean.label = item.getThumb();
        bean.msgId = urls.get(0).getUniqueId();
        bean.realPos = 0;
        bean.title = item.getTitle();
        bean.url = urls.get(0).getPlayUrl();
        songs.add(bean);

        MusicServiceBean serviceBean = new MusicServiceBean();
        serviceBean.position = 0;
        serviceBean.song_list = songs;
        serviceBean.origin = "AUDIO_SOURCE_MED_INFO";
        serviceBean.backgroundUrl = item.getThumb();
        serviceBean.medInfoId = item.getFkId();
        serviceBean.userId = item.getPublisherId();
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(serviceBean));
        saveListenerLiveAudio(item, "AUDIO_SOURCE_MED_INFO", songs);
        // Each med-info play through this method sends a read count when recordReadCount is true;
        // headline playback through playHeadline sends none.
        recordMedInfoTimes(item.getFkId());
    }

    /**
     * Sends nothing when IS_RECORD_READ_COUNT was false at construction. Failures and token expiry
     * are ignored without any message.
     */
    private void recordMedInfoTimes(String medInfoId) {
        if (recordReadCount) {
            RecordMedInfoTimesReqDto requestDto = new RecordMedInfoTimesReqDto();
            requestDto.setMedinfoId(medInfoId);
            subscriptions.add(repository.recordMedInfoTimes(context, requestDto, new MainMenuCallbacks2.PagedActionCallback() {
                @Override
                public void onTokenExpired() {
                }

                @Override
                public void onFailure(String msg, int status) {

                }

                @Override
                public void onComplete() {
                    view.showLoginPage();
                }
            }));
        }
    }

    /**
     * Navigates first through dispatchJump, then logs component_content with a type attribute: one
     * label each for liveType 1, 2 and 3 under fkType 1, and one for fkType 2. Any other
     * combination logs the event with an empty map.
     */
    @Override
    public void onItemClick(CommonModuleResDto item) {
        if (item != null && item.getFkType() != null) {
            HashMap<String, String> map = new HashMap<>();
            dispatchJump(item.getFkType(), item.getLiveType(), item.getPublisherId(), item.getFkId(), item.getOfficial(), item.getPublisher(), item.getTitle(), item.getUrl());
            if (item.getFkType() != null) {
                switch (item.getFkType()) {
                    case 1:
                        if (item.getLiveType() != null) {
                            if (item.getLiveType() == 1) {
                                map.put("type", "直播");
                            } else if (item.getLiveType() == 2) {
                                map.put("type", "音频");
                            } else if (item.getLiveType() == 3) {
                                map.put("type", "视频");
                            }
                        }
                        break;
                    case 2:
                        map.put("type", "药播");
                        break;
                    default:
                        break;
                }
                MobclickAgent.onEvent(context, "component_content", map);
            }
        }
    }

    /**
     * The learning detail is fetched before its page opens; official comes from the caller and the
     * collect status from the response. A null response shows the "暂无数据" message, an expired token
     * opens the login page.
     */
    private void showEdaDetail(String fkId, Integer official, String publisher, String title) {
        EDADetailReqDto requestDto = new EDADetailReqDto();
        requestDto.setPublisher(publisher);
        requestDto.setLearningId(fkId);
        requestDto.setOfficial(official);
        requestDto.setTitle(title);
        subscriptions.add(repository.loadEdaDetail(context, requestDto, new MainMenuCallbacks2.EDADetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto edaDetailResDto) {
                if (edaDetailResDto != null) {
                    view.showPublishItemPage(edaDetailResDto, official, edaDetailResDto.getCollectStatus());
                } else {
                    view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    @Override
    public int liveTypeVisibility(Integer item) {
        // Only null hides the type label; any value, known or not, shows it.
        return item == null ? View.GONE : View.VISIBLE;
    }

    /**
     * Returns 0 for null or for any liveType other than 1, 2 and 3.
     */
    @Override
    public int liveTypeIcon(Integer item) {
        int resId = 0;
        if (item != null) {
            switch (item) {
                case 1:
                    resId = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2:
                    resId = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3:
                    resId = R.drawable.course_type_video_round_label_icon;
                    break;
                default:
                    break;
            }
        }
        return resId;
    }

    @Override
    public int changeVisibility(Integer item) {
        // Visible only for exactly 1; null or any other value hides the change button.
        return item == null || item.intValue() != 1 ? View.GONE : View.VISIBLE;
    }

    @Override
    public int moreVisibility(Integer item) {
        // Same rule as changeVisibility: visible only for exactly 1.
        return item == null || item.intValue() != 1 ? View.GONE : View.VISIBLE;
    }

    /**
     * A moreTagId that matches a loaded tag posts AutoSwitchTabEvent with that tag's index instead
     * of opening a page. Example: tags with ids 7, 12 and 30 and moreTagId 12 post index 1, while
     * moreTagId 40 opens a new page for 40. Without a moreTagId the new page gets 0L.
     */
    @Override
    public void openModuleMore(CommonModuleShowDto dto) {
        MobclickAgent.onEvent(context, "component_more");
        if (dto.getMoreTagId() != null) {
            Long tagId = dto.getMoreTagId();
            LogUtils.log("tagId in module = " + tagId);
            if (tagList.size() != 0) {
                boolean isContained = false;
                int index = -1;
                for (int i = 0; i < tagList.size(); i++) {
                    // Long.equals compares values, so boxed ids with the same value match; each
                    // tag's id must be non-null.
                    if (tagList.get(i).getTagId().equals(tagId)) {
                        isContained = true;
                        index = i;
                        break;
                    }
                }
                if (isContained) {
                    EventBus.getDefault().post(new AutoSwitchTabEvent(index));
                } else {
                    view.showNewPage(dto.getComponentId(), dto.getComponentType(), dto.getModuleName(), tagId);
                }
            } else {
                view.showNewPage(dto.getComponentId(), dto.getComponentType(), dto.getModuleName(), tagId);
            }
        } else {
            view.showNewPage(dto.getComponentId(), dto.getComponentType(), dto.getModuleName(), 0L);
        }
    }

    /**
     * Replaces a row's items with the next batch. A non-negative slotIndex keeps the item at that
     * slot and asks for one fewer: a 4-item row with slotIndex 1 requests 3 and then holds [new1,
     * kept, new2, new3]. The page number travels on item 0: it is read from the current first
     * item, and after the response the new first item gets the page number of the response's first
     * item.
     */
    @Override
    public void exchangeModule(CommonModuleShowDto dto, final int moduleIndex, int slotIndex) {
        MobclickAgent.onEvent(context, "component_change");
        ExchangeModuleReqDto reqDto = new ExchangeModuleReqDto();
        reqDto.setComponentId(dto.getComponentId());
        reqDto.setComponentType(dto.getComponentType());
        // The row must have at least one item, since item 0 carries the page number.
        reqDto.setPageNum(dto.getModuleResDtoList().get(0).getPageNum());
        if (slotIndex >= 0) {
            reqDto.setPageSize(dto.getModuleResDtoList().size() - 1);
        } else {
            reqDto.setPageSize(dto.getModuleResDtoList().size());
        }
        subscriptions.add(repository.exchangeModule(context, reqDto, new MainMenuCallbacks2.CommonModuleListCallback() {
            @Override
            public void onSuccess(List<CommonModuleResDto> moduleResDtoList) {
                // A null or empty response leaves the row unchanged with no redraw, and failures
                // and token expiry are silent.
                if (moduleResDtoList != null && moduleResDtoList.size() > 0) {
                    if (slotIndex >= 0) {
                        List<CommonModuleResDto> copyDto = new ArrayList<CommonModuleResDto>();
                        // The kept item is read from moduleList when the response arrives, using
                        // the indexes captured at the call.
                        copyDto.add(moduleList.get(moduleIndex).getModuleResDtoList().get(slotIndex));
                        copyDto.addAll(moduleResDtoList);
                        // The kept item ends up at index 1 only for slotIndex 1; for 0 or any
                        // other value it stays at index 0.
                        if (slotIndex == 1) {
                            Collections.swap(copyDto, 0, 1);
                        }
                        // Items of the new batch that hold the current track are marked before the
                        // row takes them.
                        moduleList.get(moduleIndex).setModuleResDtoList(markPlayingModules(copyDto));
                    } else {
                        moduleList.get(moduleIndex).setModuleResDtoList(markPlayingModules(moduleResDtoList));
                    }
                    moduleList.get(moduleIndex).getModuleResDtoList().get(0).setPageNum(moduleResDtoList.get(0).getPageNum());
                    // refreshData here, where the other paths use showData.
                    view.refreshData(moduleList);
                }
            }

            @Override
            public void onFailure(String msg, int status) {

            }

            @Override
            public void onTokenExpired() {

            }
        }));
    }

    /**
     * Marks items of a newly fetched batch whose playUrls or audioList hold currentMsgId, with 1
     * when playStatus is 255 and 2 otherwise, so a row swapped in during playback still shows the
     * track. Nothing happens before a track has been reported, and items that do not match are
     * left as they came. Each uniqueId must be non-null, because equals is called on it.
     */
    private List<CommonModuleResDto> markPlayingModules(List<CommonModuleResDto> listDto) {
        if (!TextUtils.isEmpty(currentMsgId)) {
            for (CommonModuleResDto module : listDto) {
                if (module.getPlayUrls() != null && module.getPlayUrls().size() > 0) {
                    for (AudioUrls urls : module.getPlayUrls()) {
                        if (urls.getUniqueId().equals(currentMsgId)) {
                            module.setVideoPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                            break;
                        }
                    }
                }
                if (module.getAudioList() != null && module.getAudioList().size() > 0) {
                    for (AudioUrls urls : module.getAudioList()) {
                        if (urls.getUniqueId().equals(currentMsgId)) {
                            module.setVideoPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                            break;
                        }
                    }
                }
            }
        }
        return listDto;
    }

    @Override
    public int tagNameVisibility(String item) {
        // Null and empty tag names both hide the label.
        return TextUtils.isEmpty(item) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int createTimeVisibility(Long item) {
        // Only a null time hides the field; zero is shown.
        return (item == null) ? View.GONE : View.VISIBLE;
    }

    @Override
    public int priceVisibility(Double item) {
        // Only a null price hides the field; a price of 0 is shown through formatPrice.
        return item == null ? View.GONE : View.VISIBLE;
    }

    @Override
    public String formatPrice(Double price) {
        // Null gives an empty string, exactly 0 gives "免费", anything else "¥" plus the part before
        // the decimal point: 19.9 gives ¥19 and 0.5 gives ¥0.
        return price == null ? "" : price == 0 ? "免费" : "¥" + price.intValue();
    }

    @Override
    public int playUrlsVisibility(List<AudioUrls> item) {
        // Hidden for a null or empty URL list.
        return item == null || item.size() <= 0 ? View.GONE : View.VISIBLE;
    }

    @Override
    public void onAudioPlayClick(CommonModuleResDto item) {
        // Only items with a non-empty audioList react. This mirrors onPlayClick but passes true
        // to getCurrentPlayerInfo.
        if (item.getAudioList() != null && item.getAudioList().size() > 0) {
            if (MusicService.playStatus != 255 && MusicService.playStatus != 259) {
                playAudioList(item);
            } else {
                view.getCurrentPlayerInfo(item, true);
            }
        }
    }

    /**
     * Like playCourseAudio, but each entry takes its own title from audioList, in audioList order
     * with realPos equal to the index. Called from playMusic when useAudioList is true and from
     * onAudioPlayClick; audioList must be non-null and fkId numeric.
     */
    public void playAudioList(CommonModuleResDto item) {
        ArrayList<PlayMusicBean> songs = new ArrayList<>();
        for (int i = 0; i < item.getAudioList().size(); i++) {
            PlayMusicBean bean = new PlayMusicBean();
            bean.realPos = i;
            bean.title = item.getAudioList().get(i).getTitle();
            bean.url = item.getAudioList().get(i).getPlayUrl();
            bean.msgId = item.getAudioList().get(i).getUniqueId();
            bean.label = item.getThumb();
            songs.add(bean);
        }
        MusicServiceBean bean = new MusicServiceBean();
        bean.position = 0;
        bean.song_list = songs;
        bean.origin = "AUDIO_SOURCE_COURSE_AUDIO";
        bean.backgroundUrl = item.getThumb();
        bean.courseId = Long.valueOf(item.getFkId());
        bean.userId = item.getPublisherId();
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(bean));
        saveListenerLiveAudio(item, "AUDIO_SOURCE_COURSE_AUDIO", songs);
    }

    /**
     * 0 gives "关注", 1 gives "已关注", any other value an empty string. The comparisons unbox item, so
     * it must be non-null, whereas isFollowEnabled treats null as false.
     */
    @Override
    public String formatFocusStatus(Integer item) {
        String str = "";
        if (item == 0) {
            str = "关注";
        } else if (item == 1) {
            str = "已关注";
        }
        return str;
    }

    @Override
    public boolean isFollowEnabled(Integer item) {
        // Following is offered only for status 0; null and 1 disable it.
        return item != null && item == 0;
    }

    /**
     * Opens the self home page when the id equals the USER_ID read at construction and the
     * other-user page otherwise; null opens nothing. With the default USER_ID of 0L, only an id of
     * 0 opens the self page.
     */
    @Override
    public void openUserHome(Long item) {
        Class<?> clazz = null;
        if (item != null) {
            if (item.equals(userId)) {
                clazz = SelfHomeActivity.class;
            } else {
                clazz = OthersHomeActivity.class;
            }
        }
        if (clazz != null) {
            view.showUserHomePage(clazz, item);
        }
    }

    @Override
    public String formatStartTime(Long item) {
        // Formatting, including any null handling, is left to DateUtil.
        return DateUtil.formatMonthDayMinute(item);
    }

    @Override
    public void openComingLive(CommonComingLiveResDto dto) {
        // Coming-live rows jump with the live's own type, user id and live id through the same
        // routing as live-room items.
        if (dto != null) {
            jumpLiveRoom(dto.getType(), dto.getUserId(), dto.getLiveId());
        }
    }

    /**
     * Always asks for status 1; the status in the response is written to the focus of
     * recommendList at outerIndex, the list is set again on the row at innerIndex of moduleList,
     * and everything is redrawn. So outerIndex counts recommendations and innerIndex counts rows.
     */
    @Override
    public void followUser(final Long item, final int outerIndex, final int innerIndex) {
        ChangeFollowerReqDto changeFollowerReqDto = new ChangeFollowerReqDto();
        changeFollowerReqDto.setUserId(item);
        changeFollowerReqDto.setStatus(1);
        subscriptions.add(repository.changeFollower(context, changeFollowerReqDto, true, new MainMenuCallbacks2.ChangeFollowerCallback() {
                    @Override
                    public void onSuccess(ChangeFollowerResDto changeFollowerResDto) {
                        LogUtils.d("tag", "status = " + changeFollowerResDto.getStatus());
                        // The focus value comes from the response, not from the status that was
                        // sent.
                        recommendList.get(outerIndex).setFocus(changeFollowerResDto.getStatus());
                        moduleList.get(innerIndex).setRecommendedCelebrityList(recommendList);
                        view.showData(moduleList);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onComplete() {

                    }
                }))
        ;
    }

    /**
     * Jumps straight from an already loaded detail, whereas onBannerClick first fetches the detail
     * by banner id.
     */
    @Override
    public void showBannerDetail(MainBannerDetailResDto item) {
        if (item != null) {
            dispatchJump(item.getType(), item.getLiveType(), item.getPublisherId(), item.getFkId(), item.getOfficial(), item.getPublisher(), item.getTitle(), item.getUrl());
        }
    }

    /**
     * Picks the first video row whose moduleList index lies in the visible range, both ends
     * included, resets item 0 of every row, marks item 0 of that row 1, stops music and redraws.
     * Example: videoPositions [2, 5] with visible 4 to 7 picks 5; visible 3 to 4 picks nothing and
     * changes nothing. The visible positions are compared as moduleList indexes, so the caller
     * must count rows the same way.
     */
    @Override
    public void autoPlayVisibleVideo(int firstVisibleItemPosition, int lastVisibleItemPosition) {
        // Runs only on Wi-Fi and while MusicService.playStatus is not 255.
        if (NetworkTypeUtils.getNetworkType(context) == NetworkTypeUtils.NETWORK_WIFI && MusicService.playStatus != 255) {
            LogUtils.d("judgeVideoPlay", "firstPos = " + firstVisibleItemPosition + "  lastPos = " + lastVisibleItemPosition);
            LogUtils.d("judgeVideoPlay", "videoPosSize = " + videoPositions.size() + " currentIndex = " + firstVisibleItemPosition);
            int currentIndex = -1;
            for (int i = 0; i < videoPositions.size(); i++) {
                LogUtils.d("judgeVideoPlay", "videoPos = " + videoPositions.get(i));
                if (videoPositions.get(i) >= firstVisibleItemPosition && videoPositions.get(i) <= lastVisibleItemPosition) {
                    currentIndex = videoPositions.get(i);
                    break;
                }
            }
            if (currentIndex != -1) {
                for (int i = 0; i < moduleList.size(); i++) {
                    if (moduleList.get(i).getModuleResDtoList() != null && moduleList.get(i).getModuleResDtoList().size() > 0) {
                        moduleList.get(i).getModuleResDtoList().get(0).setVideoPlayStatus(0);
                    }
                }
                moduleList.get(currentIndex).getModuleResDtoList().get(0).setVideoPlayStatus(1);
                // stopMusic runs before showData, so the play bar change and the posted
                // MusicServiceEvent happen before the list is redrawn.
                stopMusic();
                LogUtils.d("judgeVideoPlay", "refreshVideo");
                view.showData(moduleList);
            }
        }
    }

    @Override
    public void stopMusic() {
        // Sends play bar code 260 and posts MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_VIDEO") on
        // the default EventBus, where every subscriber to that event type receives it.
        view.showPlayBarPage(260, "");
        EventBus.getDefault().post(new MusicServiceEvent(2, "AUDIO_SOURCE_COURSE_VIDEO"));
    }

    /**
     * Resets item 0 of each recorded video row and calls view.stopVideo only when at least one was
     * non-zero, so a second call in a row does nothing.
     */
    @Override
    public void stopVideo() {
        boolean isChanged = false;
        for (int i = 0; i < videoPositions.size(); i++) {
            if (moduleList.get(videoPositions.get(i)).getModuleResDtoList() != null && moduleList.get(videoPositions.get(i)).getModuleResDtoList().size() > 0) {
                if (moduleList.get(videoPositions.get(i)).getModuleResDtoList().get(0).getVideoPlayStatus() != 0) {
                    isChanged = true;
                    moduleList.get(videoPositions.get(i)).getModuleResDtoList().get(0).setVideoPlayStatus(0);
                }
            }
        }
        if (isChanged) {
            view.stopVideo();
        }

    }

    /**
     * Routes a target by type: 1 a live room with innerId parsed as the live id, 2 the info
     * detail, 3 a learning detail request, 4 the external URL, 5 a user home with innerId parsed
     * as the user id. Types 1 and 5 need a numeric innerId, since Long.valueOf throws
     * NumberFormatException otherwise; null or any other type does nothing.
     */
    private void dispatchJump(Integer type, Integer liveType, Long outerId, String innerId, Integer official, String publisher, String title, String url) {
        if (type != null) {
            switch (type) {
                //直播
                case 1:
                    jumpLiveRoom(liveType, outerId, Long.valueOf(innerId));
                    break;
                //资讯详情
                case 2:
                    view.showInfoDetailPage(outerId, innerId);
                    break;
                //学习(EDA)
                case 3:
                    showEdaDetail(innerId, official, publisher, title);
                    break;
                //外链
                case 4:
                    view.showOtherDetail(url);
                    break;
                //主播
                case 5:
                    openUserHome(Long.valueOf(innerId));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBannerClick(int pos) {
        // pos indexes the banners of the latest init load; a pos at or past the list size does
        // nothing.
        if (bannerList.size() > pos) {
            MainBannerDetailReqDto reqDto = new MainBannerDetailReqDto();
            reqDto.setBannerId(bannerList.get(pos).getBannerId());
            subscriptions.add(repository.loadBannerDetail(context, reqDto, new MainMenuCallbacks2.MainBannerDetailCallback() {
                @Override
                public void onSuccess(MainBannerDetailResDto mainBannerDetailResDto) {
                    if (mainBannerDetailResDto != null) {
                        // The fetched detail is routed exactly like a content item tap, through
                        // dispatchJump.
                        dispatchJump(mainBannerDetailResDto.getType(), mainBannerDetailResDto.getLiveType(), mainBannerDetailResDto.getPublisherId(), mainBannerDetailResDto.getFkId(), mainBannerDetailResDto.getOfficial(), mainBannerDetailResDto.getPublisher(), mainBannerDetailResDto.getTitle(), mainBannerDetailResDto.getUrl());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    view.showErrorMsg(msg);
                }

                @Override
                public void onTokenExpired() {
                    view.showLoginPage();
                }

                @Override
                public void onComplete() {

                }
            }));
        }
    }

    @Override
    public void openFocusMore(String item) {
        // Passes the value through to the view unchanged.
        view.showFocusMorePage(item);
    }

    @Override
    public void scrollToTop() {
        view.showScrollTopPage();
    }

    /**
     * Leaves one marked item: every item of every row is reset to 0, the item at outerPos and
     * innerPos gets state, and all headline statuses are cleared before both are redrawn. Both
     * indexes must lie inside moduleList and inside that row's items.
     */
    @Override
    public void updateVideoPlayStatus(int outerPos, int innerPos, int state) {
        for (CommonModuleShowDto item : moduleList) {
            if (item.getModuleResDtoList() != null && item.getModuleResDtoList().size() > 0) {
                for (CommonModuleResDto playItem : item.getModuleResDtoList()) {
                    playItem.setVideoPlayStatus(0);
                }
            }
        }
        moduleList.get(outerPos).getModuleResDtoList().get(innerPos).setVideoPlayStatus(state);
        for (InformationSingleClassificationResDto item : headlineList) {
            item.setPlayStatus(0);
        }
        view.refreshHeadline(headlineList);
        view.showData(moduleList);
    }

    @Override
    public boolean isPlaying(Integer item) {
        // Only 1 counts as playing; null and 2 do not.
        return item != null && item == 1;
    }

    @Override
    public int getPlayStatusIcon(int state) {
        // State 1 shows the pause icon, every other state the play icon.
        return state == 1 ? R.drawable.module_item_pause : R.drawable.module_item_play;
    }

    @Override
    public int getTextColor(int state) {
        // States 1 and 2 both use the theme blue, so an item marked 2 keeps the highlight colour
        // while showing the play icon; any other state is grey.
        return state == 1 || state == 2 ? context.getResources().getColor(R.color.theme_color_blue) : Color.parseColor("#7d7d7d");
    }

    // 跳转到直播间
    private void jumpLiveRoom(Integer type, Long userId, Long liveId) {
        // Type 1 opens the anchor view when the given user id equals the stored USER_ID and the
        // listener view otherwise; types 2 and 3 always open the audio and video activities;
        // anything else opens nothing. The userId parameter shadows the field, which is read as
        // this.userId, and it must be non-null for type 1.
        Class<?> clazz = null;
        if (type != null) {
            if (type == 1) {
                if (userId.equals(this.userId)) {
                    clazz = LiveRoomAnchorPerspectiveActivity.class;
                } else {
                    clazz = LiveRoomListenerPerspectiveActivity.class;
                }
            } else if (type == 2) {
                clazz = AnchorPerspectiveAudioActivity.class;
            } else if (type == 3) {
                clazz = AnchorPerspectiveVideoActivity.class;
            }
        }
        if (clazz != null) {
            view.showCourseDetailPage(clazz, userId, liveId);
        }
    }

}
