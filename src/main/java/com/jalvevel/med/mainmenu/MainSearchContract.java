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
 * Pairs the search presenter with its view. Every result kind has its own search, list, detail,
 * click, count and show methods.
 */
public interface MainSearchContract {
    /**
     * The presenter also carries the BaseCallback methods.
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
         * 格式化搜索关键字
         */
        String formatKeyword(String key);

        /**
         * 判断观看的数据类型
         */
        int getItemLayoutType(Boolean showMore, Integer resultSize, Integer limit);

        /**
         * 获取美拍条目数量
         */
        int countMedicineItems(List<MainSearchMedicineResDto> resDto);

        /**
         * Each count method has a countMore partner that takes the same list type. Both return an
         * int.
         */
        int countMoreMedicineItems(List<MainSearchMedicineResDto> resDto);

        /**
         * 获取发科研条目数量
         */
        int countEdaItems(List<MainSearchEdaResDto> resDto);

        int countMoreEdaItems(List<MainSearchEdaResDto> resDto);

        /**
         * 获取直播间条目数量
         */
        int countCourseItems(List<MainSearchLiveResDto> resDto);

        int countMoreCourseItems(List<MainSearchLiveResDto> resDto);

        /**
         * Users have four counters, all over the same list type, where the other result kinds have
         * two.
         */
        int countUserItems(List<MainSearchUserResDto> users);

        int countMoreUserItems(List<MainSearchUserResDto> users);

        int countUserResults(List<MainSearchUserResDto> users);

        int countSearchUserItems(List<MainSearchUserResDto> users);
    }

    interface MainSearchView extends BaseView<MainSearchPresenter> {
        /**
         * 显示热搜列表
         */
        void showPopularSearchPage(List<HotSearchResDto> searches);

        void showEmptyPage();

        /**
         * 显示用户列表
         */
        void showUserListPage(String keyword, int totalResults);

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

        void showResult(MainSearchResultDto searchResult);

        /**
         * 登录页面
         */
        void showLoginPage();

        /**
         * 跳转搜索结果界面
         */
        void showSearchResultPage(String key);

        void showErrorPage();

        void showErrorMsg(String msg);

        /**
         * Each result kind has a show method and a showMore method that take the same list type,
         * mirroring the presenter's count and countMore methods.
         */
        void showEdaData(List<MainSearchEdaResDto> result);

        void showMoreEdaData(List<MainSearchEdaResDto> resDto);

        void showUserData(List<MainSearchUserResDto> result);

        void showMoreUserData(List<MainSearchUserResDto> result);

        void showSearchHistory(List<String> history);

        void showDeleteSearchHistoryPage(List<String> history);

        /**
         * MedInfo methods take MainSearchMedicineResDto lists, so in this contract "medicine" and
         * "med info" name the same result kind.
         */
        void showMedInfoData(List<MainSearchMedicineResDto> result);

        void showMoreMedInfoData(List<MainSearchMedicineResDto> result);

        void showCourseData(List<MainSearchLiveResDto> result);

        void showMoreCourseData(List<MainSearchLiveResDto> result);

        void showSearchUserInfo(List<MainSearchUserResDto> result);

        void showSearchUser2Info(List<MainSearchUserResDto> result);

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
        void showCourseDetailPage(Class pageClass, Long couresId, Long anchorId);

        /**
         * 展示发科研详情
         */
        void showPublishItemPage(EDADetailResDto result, Integer official, Integer collectStatus);

        /**
         * 展示医信详情
         */
        void showMedInfoPage(String id, long currentUerId);
    }
}
