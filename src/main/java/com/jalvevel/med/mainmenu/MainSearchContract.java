/*
 * Defines the contract between the search presenter and the search view. The screen has hot
 * searches and history, a combined result with medicine, EDA, course and two user sections, and
 * one paged list page per kind. For each list kind, the presenter's load and loadMore methods have
 * matching show and showMore methods on the view. Item rows such as MainSearchEdaAdapter's receive
 * the presenter, so click and visibility calls can come from bound rows as well as from the
 * screen.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;

import java.util.List;

/**
 * Pairs the search presenter with its view. Every result kind has its own list page, load,
 * click, visibility and show methods.
 */
public interface MainSearchContract {
    /**
     * Extends BaseCallback and holds every action the view and its bound rows can ask for.
     */
    interface MainSearchPresenter extends BaseCallback {

        /**
         * 滑动到顶部
         */
        void scrollToTop();

        /**
         * 加载热门搜索和搜索历史
         */
        void loadHotSearchAndHistory();

        /**
         * 查看诊前诊后列表页面
         */
        void showEdaListPage(String key);

        /**
         * 热搜标签点击，跳转到搜索结果页面
         */
        void onHotSearchTagClick(int index);

        /**
         * 刷新热门搜索
         */
        void refreshHotSearch();

        /**
         * 搜索入口
         */
        void onSearchKeyword(String key);

        /**
         * 查看其他用户列表页面
         */
        void loadOtherUsers(String key);

        /**
         * 查看其他用户列表页面-加载更多
         */
        void loadMoreOtherUsers(String key);

        /**
         * 查看用户列表页面（类型2）
         */
        void showUserListPage(String key);

        /**
         * 查看药品资料列表页面
         */
        void showMedInfoListPage(String key);

        /**
         * 查看课程列表页面
         */
        void showCourseListPage(String key);

        /**
         * 查看用户列表页面（类型1）
         */
        void showOtherUserListPage(String key);

        /**
         * 显示删除提示
         */
        void showDeleteHint();

        /**
         * 清空搜索历史
         */
        void clearHistory();

        /**
         * 查看课程列表页面
         */
        void loadCourses(String keyword);

        /**
         * 查看课程列表页面-加载更多
         */
        void loadMoreCourses(String keyword);

        /**
         * 查看诊前诊后列表页面
         */
        void loadEdas(String keyword);

        /**
         * 查看诊前诊后列表页面-加载更多
         */
        void loadMoreEdas(String keyword);

        /**
         * 查看药品资料列表页面
         */
        void loadMedInfos(String keyword);

        /**
         * 查看药品资料列表页面-加载更多
         */
        void loadMoreMedInfos(String keyword);

        /**
         * 查看用户列表页面
         */
        void loadUsers(String keyword);

        /**
         * 查看用户列表页面-加载更多
         */
        void loadMoreUsers(String keyword);

        /**
         * 美拍点击事件
         */
        void onMedicineItemClick(MainSearchMedicineResDto item);

        /**
         * Eda点击事件
         */
        void onEdaItemClick(MainSearchEdaResDto item);

        /**
         * 直播间点击事件
         */
        void onCourseItemClick(MainSearchLiveResDto item);

        /**
         * 用户点击事件
         */
        void onUserItemClick(MainSearchUserResDto item);

        /**
         * 跳转到搜索结果页面
         */
        void showSearchResultPage(String key);

        /**
         * 价格显示格式化
         */
        String formatPrice(String price);

        /**
         * 根据是否免费、位置和条目数返回条目的可见性
         */
        int getItemVisibility(Boolean free, Integer position, Integer itemCount);

        /**
         * 美拍区块的可见性
         */
        int getMedicinesVisibility(List<MainSearchMedicineResDto> resDto);

        /**
         * Each section's visibility method has a getMore partner, for its "more" entry, that takes
         * the same list type.
         */
        int getMoreMedicinesVisibility(List<MainSearchMedicineResDto> resDto);

        /**
         * 发科研区块的可见性
         */
        int getEdasVisibility(List<MainSearchEdaResDto> resDto);

        /**
         * This is the "more" partner of getEdasVisibility and takes the same EDA list.
         */
        int getMoreEdasVisibility(List<MainSearchEdaResDto> resDto);

        /**
         * 直播间区块的可见性
         */
        int getCoursesVisibility(List<MainSearchLiveResDto> resDto);

        /**
         * This is the "more" partner of getCoursesVisibility and takes the same live-room list.
         */
        int getMoreCoursesVisibility(List<MainSearchLiveResDto> resDto);

        /**
         * Users have two sections, users and users2, each with its own pair of visibility
         * methods.
         */
        int getUsersVisibility(List<MainSearchUserResDto> users);

        /**
         * Pairs are interleaved in this order: this method belongs to getUsers2Visibility, not to
         * the method just above it. Match the methods by name.
         */
        int getMoreUsers2Visibility(List<MainSearchUserResDto> users);

        /**
         * This is the second user section, shown by showSearchUser2Info.
         */
        int getUsers2Visibility(List<MainSearchUserResDto> users);

        /**
         * This is the "more" partner of getUsersVisibility.
         */
        int getMoreUsersVisibility(List<MainSearchUserResDto> users);
    }

    /**
     * Is a BaseView typed to MainSearchPresenter and receives everything the presenter shows.
     */
    interface MainSearchView extends BaseView<MainSearchPresenter> {
        /**
         * 显示热搜列表
         */
        void showPopularSearchPage(List<HotSearchResDto> searches);

        /**
         * Used when there is nothing to show.
         */
        void showEmptyPage();

        /**
         * 显示用户列表
         */
        void showUserListPage(String keyword, int userOrigin);

        /**
         * 显示发科研列表
         */
        void showEDAListPage(String keyword);

        /**
         * 显示医信列表
         */
        void showMedInfoListPage(String keyword);

        /**
         * 显示直播间列表
         */
        void showCourseListPage(String keyword);

        /**
         * 显示用户详情页
         */
        void showUserHomePage(Class userHome, Long userId);

        /**
         * Takes the whole combined result object, while the showSearch...Info methods below each
         * take one section's list.
         */
        void showResult(MainSearchResultDto searchResult);

        /**
         * 登录页面
         */
        void showLoginPage();

        /**
         * 跳转搜索结果界面
         */
        void showSearchResultPage(String key);

        /**
         * Shows a full error page, whereas showErrorMsg only shows a message.
         */
        void showErrorPage();

        void showErrorMsg(String msg);

        /**
         * Shows the first page of the EDA list. showMoreEdaData is its paging partner.
         */
        void showEdaData(List<MainSearchEdaResDto> result);

        void showMoreEdaData(List<MainSearchEdaResDto> resDto);

        /**
         * User list counterpart of showEdaData and showMoreEdaData.
         */
        void showUserData(List<MainSearchUserResDto> result);

        void showMoreUserData(List<MainSearchUserResDto> result);

        /**
         * The same history list type feeds both the plain history display and the deletion page.
         */
        void showSearchHistory(List<String> history);

        void showDeleteSearchHistoryPage(List<String> history);

        /**
         * Medicine list counterpart of the EDA show and showMore pair.
         */
        void showMedInfoData(List<MainSearchMedicineResDto> result);

        void showMoreMedInfoData(List<MainSearchMedicineResDto> result);

        /**
         * Course list counterpart of the EDA show and showMore pair.
         */
        void showCourseData(List<MainSearchLiveResDto> result);

        void showMoreCourseData(List<MainSearchLiveResDto> result);

        /**
         * The two user section methods map to the getUsers and getUsers2 visibility pairs.
         */
        void showSearchUserInfo(List<MainSearchUserResDto> result);

        void showSearchUser2Info(List<MainSearchUserResDto> result);

        /**
         * Each of these methods shows one section of the combined result.
         */
        void showSearchEdaInfo(List<MainSearchEdaResDto> result);

        void showSearchCourseInfo(List<MainSearchLiveResDto> result);

        void showSearchMedicineInfo(List<MainSearchMedicineResDto> result);

        /**
         * 展示删除选项
         */
        void showDeleteHint();

        /**
         * 滑动到指定位置
         */
        void showScrollToTop();

        /**
         * 展示直播间详情页
         */
        void showCourseDetailPage(Class pageClass, Long courseId, Long anchorId);

        /**
         * 展示发科研详情
         */
        void showPublishItemPage(EDADetailResDto result, Integer official, Integer collectStatus);

        /**
         * 展示医信详情
         */
        void showMedInfoPage(String id, long userId);
    }
}
