/*
 * Runs the main search screen and its per-category result lists for a MainSearchView, keeping list
 * data and paging cursors between calls. A keyword search first records the term in the local
 * search history table and then requests a global search, pushing each non-empty section to the
 * view before showResult. Each category (users, other users, lives, medicines, edas) has a
 * first-page load that clears its list and a load-more that appends pages and advances a
 * createTime cursor. Load-more therefore relies on an earlier successful first load of the same
 * category. Item clicks and "more" links become view navigation calls, and every request joins one
 * CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.dao.SearchHistoryBeanDao;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.GlobalSearchReqDto;
import com.jalvevel.med.mainmenu.data.bean.HotSearchResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchEdaResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchMedicineResDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchResultDto;
import com.jalvevel.med.mainmenu.data.bean.MainSearchUserResDto;
import com.jalvevel.med.mainmenu.data.bean.SearchHistoryBean;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainSearchPresenter implements MainSearchContract.MainSearchPresenter {

    private final MainMenuRepository3 repository;
    private final Context context;
    private final MainSearchContract.MainSearchView view;
    /**
     * Collects every request subscription. clear() in onStop unsubscribes them all but leaves the
     * composite usable, so later calls can still add to it.
     */
    private CompositeSubscription disposables;
    /**
     * Current user id, read once in the constructor. Item user ids are compared with it to choose
     * between the self and other home pages, or between the anchor and listener live rooms.
     */
    private Long userId;
    /**
     * Paging cursors, one per list. Each holds the createTime of the last item in its list and is
     * sent as lastTime by the matching load-more call. Each stays null until a first page for that
     * list returns data.
     */
    private Long usersLastTime;
    private Long livesLastTime;
    private Long medicinesLastTime;
    private Long edasLastTime;
    private Long otherUsersLastTime;

    /**
     * Text of the stored history rows, in reversed loadAll order. It is cleared and refilled in
     * place, and this same list object is handed to the view by showSearchHistory and
     * showDeleteSearchHistoryPage.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Last non-empty hot search list. onHotSearchTagClick indexes into it by position, so it has
     * to match the tags the view shows.
     */
    private List<HotSearchResDto> hotSearchList = new ArrayList<>();
    private MainSearchResultDto searchResult;
    /**
     * Accumulated result pages per category. A first-page load clears its list and a load-more
     * appends to it. users and otherUsers are separate lists with separate cursors, although both
     * reach the view through showUserData and showMoreUserData.
     */
    private List<MainSearchUserResDto> otherUsers = new ArrayList<>();
    private List<MainSearchUserResDto> users = new ArrayList<>();
    private List<MainSearchLiveResDto> lives = new ArrayList<>();
    private List<MainSearchMedicineResDto> medicines = new ArrayList<>();
    private List<MainSearchEdaResDto> edas = new ArrayList<>();

    public MainSearchPresenter(MainMenuRepository3 repository, Context context, MainSearchContract.MainSearchView view) {
        this.repository = repository;
        this.context = context;
        this.view = view;
        // The stored value is cast to Long, and 0L is the default when nothing is stored under
        // USER_ID.
        userId = (Long) SpUtils.get(context, "USER_ID", Long.valueOf(0));
        disposables = new CompositeSubscription();
        // Registering with the view comes last, so the view receives a presenter whose fields are
        // already set.
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Unsubscribes pending requests so their callbacks are not delivered after the screen
        // stops.
        disposables.clear();
    }

    @Override
    public void scrollToTop() {
        view.showScrollToTop();
    }

    /**
     * 执行搜索
     *
     * @param title 搜索关键字
     */
    @Override
    public void onSearchKeyword(String title) {
        // The history bookkeeping runs against the local database before the network search is
        // issued.
        SearchHistoryBeanDao historyBeanDao = JalvevelApplication.getInstance().getDaoSession().getSearchHistoryBeanDao();
        // This local shadows the field historyList. The field is only filled by
        // loadHotSearchAndHistory and cleared by clearHistory.
        List<SearchHistoryBean> historyList = historyBeanDao.loadAll();
        if (historyList != null) {
            // Looks up an existing row with the same text; unique() returns null when none
            // matches. Deleting that row and reloading lets the term be inserted again below with
            // a new id, so a repeated search is stored once rather than twice.
            SearchHistoryBean historyBean = historyBeanDao.queryBuilder().where(SearchHistoryBeanDao.Properties.content.eq(title)).build().unique();
            if (historyBean != null) {
                historyBeanDao.delete(historyBean);
                historyList = historyBeanDao.loadAll();
            }
            //最多保留8条记录，已满时先删除最早的一条
            if (historyList.size() < 8) {
                SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                searchHistoryBean.setContent(title);
                // The id is taken from the current time in milliseconds.
                searchHistoryBean.setId(System.currentTimeMillis());
                historyBeanDao.insert(searchHistoryBean);
            } else if (historyList.size() == 8) {
                historyBeanDao.delete(historyList.get(0));
                SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
                searchHistoryBean.setContent(title);
                searchHistoryBean.setId(System.currentTimeMillis());
                historyBeanDao.insert(searchHistoryBean);
            }
        }

        // Only the keyword is sent; the response is handled in the callback below.
        GlobalSearchReqDto reqDto = new GlobalSearchReqDto();
        reqDto.setContent(title);
        disposables.add(repository.globalSearch(context, reqDto, new MainMenuCallbacks2.MainSearchResultCallback() {
            @Override
            public void onSuccess(MainSearchResultDto data) {
                if (data != null) {
                    // Each flag turns true when its section has at least one item.
                    boolean hasUsers = false;
                    boolean hasLives = false;
                    boolean hasMedinfos = false;
                    boolean hasEdas = false;
                    boolean hasUsers2 = false;
                    // Kept so the whole response can be passed to showResult after the individual
                    // sections are shown.
                    searchResult = data;
                    if (searchResult.getUsers() != null && searchResult.getUsers().size() > 0) {
                        hasUsers = true;
                        view.showSearchUserInfo(searchResult.getUsers());
                    }
                    if (searchResult.getUsers2() != null && searchResult.getUsers2().size() > 0) {
                        hasUsers2 = true;
                        view.showSearchUser2Info(searchResult.getUsers2());
                    }
                    if (searchResult.getLives() != null && searchResult.getLives().size() > 0) {
                        hasLives = true;
                        view.showSearchCourseInfo(searchResult.getLives());
                    }
                    if (searchResult.getMedinfos() != null && searchResult.getMedinfos().size() > 0) {
                        hasMedinfos = true;
                        view.showSearchMedicineInfo(searchResult.getMedinfos());
                    }
                    if (searchResult.getEdas() != null && searchResult.getEdas().size() > 0) {
                        hasEdas = true;
                        view.showSearchEdaInfo(searchResult.getEdas());
                    }
                    // Example: a response whose five lists are all null or empty shows the empty
                    // page. A response with only a non-empty lives list shows that section and
                    // then calls showResult.
                    if (!hasUsers && !hasLives && !hasMedinfos && !hasEdas && !hasUsers2) {
                        view.showEmptyPage();
                    } else {
                        view.showResult(searchResult);
                    }
                } else {
                    // A null response body is treated like a search with no hits.
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                // Token expiry here shows the error page, while onEdaItemClick sends the user to
                // the login page instead.
                view.showErrorPage();
            }
        }));
    }

    /**
     * 加载热门搜索和搜索历史
     */
    @Override
    public void loadHotSearchAndHistory() {
        // This loads hot searches and then rebuilds the history list. History is read from the
        // database regardless of how the request ends.
        disposables.add(repository.loadHotSearch(context, new MainMenuCallbacks2.HotSearchCallback() {
            @Override
            public void onSuccess(List<HotSearchResDto> data) {
                // The old hot list is cleared before the check, so an empty response leaves no
                // stale tags for onHotSearchTagClick.
                hotSearchList.clear();
                if (data != null && data.size() > 0) {
                    hotSearchList.addAll(data);
                    view.showPopularSearchPage(hotSearchList);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
        // The history part runs right after the request is added, not inside its callback.
        historyList.clear();
        List<SearchHistoryBean> historyBeans = JalvevelApplication.getInstance().getDaoSession().getSearchHistoryBeanDao().loadAll();
        // With no stored rows showSearchHistory is not called, so the view keeps whatever history
        // it last displayed.
        if (historyBeans != null && historyBeans.size() > 0) {
            for (SearchHistoryBean historyBean : historyBeans) {
                historyList.add(historyBean.getContent());
            }
            // Reversing puts the row that loadAll returns last at the top of the displayed list.
            Collections.reverse(historyList);
            view.showSearchHistory(historyList);
        }
    }

    /**
     * 跳转到搜索结果页面
     *
     * @param title 搜索关键字
     */
    @Override
    public void showSearchResultPage(String title) {
        view.showSearchResultPage(title);
    }

    @Override
    public void refreshHotSearch() {
        // Unlike loadHotSearchAndHistory, an empty response keeps the previous hot list, and token
        // expiry is ignored.
        disposables.add(repository.loadHotSearchByPost(context, new MainMenuCallbacks2.HotSearchCallback() {
            @Override
            public void onSuccess(List<HotSearchResDto> data) {
                if (data != null && data.size() > 0) {
                    hotSearchList.clear();
                    hotSearchList.addAll(data);
                    view.showPopularSearchPage(hotSearchList);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {

            }
        }));
    }

    /**
     * 显示删除提示
     */
    @Override
    public void showDeleteHint() {
        view.showDeleteHint();
    }

    /**
     * 清空搜索历史
     */
    @Override
    public void clearHistory() {
        // Deletes every stored history row, then empties the shared list and hands that same empty
        // list to the view.
        JalvevelApplication.getInstance().getDaoSession().getSearchHistoryBeanDao().deleteAll();
        historyList.clear();
        view.showDeleteSearchHistoryPage(historyList);
    }

    /**
     * 查看搜索结果页面-" 用户" 更多点击
     *
     * @param title 搜索关键字
     */
    @Override
    public void loadUsers(String title) {
        // First page of the users list, so no lastTime is set on the request.
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // Uses searchUsersByPost, while the other-users methods use searchUsers; all of them pass
        // false as the third argument.
        disposables.add(repository.searchUsersByPost(context, reqDto, false, new MainMenuCallbacks2.MainSearchUserCallback() {
            @Override
            public void onSuccess(List<MainSearchUserResDto> data) {
                // Clearing before the null check means an empty response also drops previously
                // loaded users.
                users.clear();
                if (data != null && data.size() > 0) {
                    users.addAll(data);
                    // The last item's createTime becomes the cursor. For 10 items the cursor is
                    // item 9's createTime, which loadMoreUsers then sends as lastTime.
                    int index = users.size() - 1;
                    usersLastTime = users.get(index).getCreateTime();
                    view.showUserData(users);
                } else {
                    // usersLastTime is not reset here, so it keeps the value from an earlier
                    // successful load.
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * 查看搜索结果页面-用户更多页面-加载更多
     *
     * @param title 搜索关键字
     */
    @Override
    public void loadMoreUsers(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // usersLastTime comes from the last loadUsers or loadMoreUsers call that returned data; if
        // none has, it is null.
        reqDto.setLastTime(usersLastTime);
        disposables.add(repository.searchUsersByPost(context, reqDto, false, new MainMenuCallbacks2.MainSearchUserCallback() {
            @Override
            public void onSuccess(List<MainSearchUserResDto> data) {
                if (data != null && data.size() > 0) {
                    // Appends to the list loadUsers filled. An empty page leaves both the list and
                    // the cursor unchanged.
                    users.addAll(data);
                    int index = users.size() - 1;
                    usersLastTime = users.get(index).getCreateTime();
                }
                // The whole accumulated list is passed, not just the new page, and this also
                // happens on an empty page and on failure.
                view.showMoreUserData(users);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
                view.showMoreUserData(users);
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {
                view.showMoreUserData(users);
                view.showErrorPage();
            }
        }));
    }

    /**
     * 根据是否免费、位置和条目数返回视图的可见性
     */
    @Override
    public int getItemVisibility(Boolean free, Integer position, Integer itemCount) {
        // Only the last item of a short list (fewer than 3) that is not free is hidden. Example:
        // itemCount 2, position 1, free false gives GONE; itemCount 3 gives VISIBLE everywhere.
        if (position != null && itemCount != null && itemCount < 3
                && position == itemCount - 1 && !free) {
            return View.GONE;
        }
        return View.VISIBLE;
    }

    /**
     * 跳转到查看搜索结果页面-用户的个人主页
     *
     * @param result 搜索结果实体类
     */
    @Override
    public void onUserItemClick(MainSearchUserResDto result) {
        Class targetClass;
        // The own home page opens when the item's user id equals the stored userId; otherwise the
        // other-user page opens. Both receive the item's user id.
        boolean isSelf = result.getUserId().equals(userId);
        if (isSelf) {
            targetClass = SelfHomeActivity.class;
        } else {
            targetClass = OthersHomeActivity.class;
        }
        view.showUserHomePage(targetClass, result.getUserId());
    }

    /**
     * 跳转到查看搜索结果页面-课程详情
     *
     * @param result 搜索结果实体类
     */
    @Override
    public void onCourseItemClick(MainSearchLiveResDto result) {
        Class targetClass = null;
        // Any type other than 1, 2 or 3 leaves targetClass null, and the null check below then
        // skips navigation.
        switch (result.getType()) {
            //直播类型
            case 1:
                // For live courses, a course whose user id matches the current user opens the
                // anchor room; any other user gets the listener room.
                boolean video = result.getUserId().equals(userId);
                if (video) {
                    targetClass = LiveRoomAnchorPerspectiveActivity.class;
                } else {
                    targetClass = LiveRoomListenerPerspectiveActivity.class;
                }
                break;
            //音频类型
            case 2:
                targetClass = AnchorPerspectiveAudioActivity.class;
                break;
            //视频类型
            case 3:
                targetClass = AnchorPerspectiveVideoActivity.class;
                break;
            default:
                break;
        }
        if (targetClass != null) {
            view.showCourseDetailPage(targetClass, result.getLiveId(), result.getUserId());
        }
    }

    /**
     * 跳转到搜索结果页面-诊前诊后详情
     *
     * @param item 诊前诊后搜索结果
     */
    @Override
    public void onEdaItemClick(MainSearchEdaResDto item) {
        // Copies the fields the detail lookup needs from the search item; learningId is sent as
        // its decimal string.
        EDADetailReqDto reqDto = new EDADetailReqDto();
        reqDto.setPublisher(item.getPublisher());
        reqDto.setLearningId(String.valueOf(item.getLearningId()));
        reqDto.setOfficial(item.getOfficial());
        reqDto.setTitle(item.getTitle());
        disposables.add(repository.loadEdaDetail(context, reqDto, new MainMenuCallbacks2.EDADetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto data) {
                if (data != null) {
                    // The official flag comes from the clicked item, while the collect status
                    // comes from the fetched detail.
                    view.showPublishItemPage(data, item.getOfficial(), data.getCollectStatus());
                } else {
                    // A null body shows a fixed no-data message rather than the empty page.
                    view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                // Unlike the other requests here, token expiry leads to the login page.
                view.showLoginPage();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * The section visibility methods return a View visibility value. Those with "> 0" show a
     * section when it has any item.
     */
    @Override
    public int getUsersVisibility(List<MainSearchUserResDto> searchResult) {
        return searchResult != null && searchResult.size() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMoreUsers2Visibility(List<MainSearchUserResDto> searchResult) {
        // The "more" links use >= 3 instead. Example: 2 results give GONE and 3 give VISIBLE.
        return searchResult != null && searchResult.size() >= 3 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMoreUsersVisibility(List<MainSearchUserResDto> searchResult) {
        return searchResult != null && searchResult.size() >= 3 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getUsers2Visibility(List<MainSearchUserResDto> searchResult) {
        return searchResult != null && searchResult.size() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getCoursesVisibility(List<MainSearchLiveResDto> searchResult) {
        return searchResult != null && searchResult.size() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMoreCoursesVisibility(List<MainSearchLiveResDto> searchResult) {
        return searchResult != null && searchResult.size() >= 3 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMedicinesVisibility(List<MainSearchMedicineResDto> searchResult) {
        return searchResult != null && searchResult.size() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMoreMedicinesVisibility(List<MainSearchMedicineResDto> searchResult) {
        return searchResult != null && searchResult.size() >= 3 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getEdasVisibility(List<MainSearchEdaResDto> searchResult) {
        return searchResult != null && searchResult.size() > 0 ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getMoreEdasVisibility(List<MainSearchEdaResDto> searchResult) {
        return searchResult != null && searchResult.size() >= 3 ? View.VISIBLE : View.GONE;
    }

    /**
     * 价格显示格式化
     *
     * @param price 价格文本
     * @return 显示文本
     */
    @Override
    public String formatPrice(String price) {
        // Price text that begins with "0" becomes the free label; otherwise the part before the
        // first "." gets a ¥ prefix. Examples: "12.50" gives "¥12", "8" gives "¥8", and "0.00" and
        // "0.5" both give 免费. A null price throws NullPointerException.
        return (price.startsWith("0") ? "免费" : "¥" + price.split("\\.")[0]);
    }

    /**
     * 查看用户列表页面（类型1）
     *
     * @param title 搜索关键字
     */
    @Override
    public void showOtherUserListPage(String title) {
        view.showUserListPage(title, 1);        //跳转用户列表页面，类型1
    }

    /**
     * 查看用户列表页面（类型2）
     *
     * @param title 搜索关键字
     */
    @Override
    public void showUserListPage(String title) {
        view.showUserListPage(title, 2);        //跳转用户列表页面，类型2
    }

    /**
     * 查看课程列表页面
     *
     * @param title 搜索关键字
     */
    @Override
    public void showCourseListPage(String title) {
        view.showCourseListPage(title);     //跳转课程列表页面
    }

    /**
     * 查看药品资料页面
     *
     * @param title 搜索关键字
     */
    @Override
    public void showMedInfoListPage(String title) {
        view.showMedInfoListPage(title);        //跳转药品资料列表页面
    }

    /**
     * 查看诊前诊后列表页面
     *
     * @param title 搜索关键字
     */
    @Override
    public void showEdaListPage(String title) {
        view.showEDAListPage(title);        //跳转到诊前诊后列表页面
    }

    /**
     * 查看其他用户列表页面-加载更多
     *
     * @param title 搜索关键字
     */
    @Override
    public void loadMoreOtherUsers(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // otherUsersLastTime is set only by loadOtherUsers or a previous call here; otherwise it is
        // null.
        reqDto.setLastTime(otherUsersLastTime);
        // Uses the same otherUsers list and cursor as loadOtherUsers.
        disposables.add(repository.searchUsers(context, reqDto, false, new MainMenuCallbacks2.MainSearchUserCallback() {
            @Override
            public void onSuccess(List<MainSearchUserResDto> data) {
                if (data != null && data.size() > 0) {
                    // Pages are appended to otherUsers, which loadOtherUsers clears when it loads a
                    // fresh first page.
                    otherUsers.addAll(data);
                    int index = otherUsers.size() - 1;
                    otherUsersLastTime = otherUsers.get(index).getCreateTime();
                }
                // The full accumulated list goes to the view even for an empty page, as it also
                // does on failure and on completion.
                view.showMoreUserData(otherUsers);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
                view.showMoreUserData(otherUsers);
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {
                view.showMoreUserData(otherUsers);
                view.showErrorPage();
            }
        }));
    }

    /**
     * 查看其他用户列表页面
     *
     * @param title 搜索关键字
     */
    @Override
    public void loadOtherUsers(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // Other users come from searchUsers, while loadUsers uses searchUsersByPost.
        disposables.add(repository.searchUsers(context, reqDto, false, new MainMenuCallbacks2.MainSearchUserCallback() {
            @Override
            public void onSuccess(List<MainSearchUserResDto> data) {
                // This is the first page for the other-users list; it shares otherUsers and its
                // cursor with loadMoreOtherUsers.
                otherUsers.clear();
                if (data != null && data.size() > 0) {
                    otherUsers.addAll(data);
                    int index = otherUsers.size() - 1;
                    otherUsersLastTime = otherUsers.get(index).getCreateTime();
                    view.showUserData(otherUsers);
                } else {
                    // An empty response leaves otherUsersLastTime at its previous value.
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * 查看课程列表页面
     *
     * @param title 搜索关键字
     */
    @Override
    public void loadCourses(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // The first page passes true and the next-page call in loadMoreCourses passes false.
        disposables.add(repository.searchLive(context, reqDto, true, new MainMenuCallbacks2.MainSearchLiveListCallback() {
            @Override
            public void onSuccess(List<MainSearchLiveResDto> data) {
                // Clears lives first, so a repeated first load replaces earlier pages instead of
                // appending to them.
                lives.clear();
                if (data != null && data.size() > 0) {
                    lives.addAll(data);
                    int index = lives.size() - 1;
                    // Cursor for loadMoreCourses. It is left as before when the response is empty.
                    livesLastTime = lives.get(index).getCreateTime();
                    view.showCourseData(lives);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * 查看课程列表页面-加载更多
     *
     * @param title 搜索关键字
     */
    @Override
    public void loadMoreCourses(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // livesLastTime is null unless loadCourses returned data.
        reqDto.setLastTime(livesLastTime);
        disposables.add(repository.searchLive(context, reqDto, false, new MainMenuCallbacks2.MainSearchLiveListCallback() {
            @Override
            public void onSuccess(List<MainSearchLiveResDto> data) {
                if (data != null && data.size() > 0) {
                    lives.addAll(data);
                    int index = lives.size() - 1;
                    livesLastTime = lives.get(index).getCreateTime();
                }
                // Called for empty pages too, with all the lives loaded so far.
                view.showMoreCourseData(lives);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
                // On failure the unchanged list is sent again, so the view keeps what was already
                // loaded.
                view.showMoreCourseData(lives);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * 查看诊前诊后列表页面
     */
    @Override
    public void loadEdas(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // loadEdas and loadMoreEdas both pass true as the third argument; only the presence of
        // lastTime differs between their requests.
        disposables.add(repository.searchEda(context, reqDto, true, new MainMenuCallbacks2.MainSearchEdaCallback() {
            @Override
            public void onSuccess(List<MainSearchEdaResDto> data) {
                // Clearing before the check drops old pages even when the new response is empty.
                edas.clear();
                if (data != null && data.size() > 0) {
                    edas.addAll(data);
                    int index = edas.size() - 1;
                    edasLastTime = edas.get(index).getCreateTime();
                    view.showEdaData(edas);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadMoreEdas(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // edasLastTime is null unless loadEdas returned data.
        reqDto.setLastTime(edasLastTime);
        disposables.add(repository.searchEda(context, reqDto, true, new MainMenuCallbacks2.MainSearchEdaCallback() {
            @Override
            public void onSuccess(List<MainSearchEdaResDto> data) {
                if (data != null && data.size() > 0) {
                    // Appends after the items added by loadEdas or by earlier load-more calls. The
                    // cursor advances only when the page has data.
                    edas.addAll(data);
                    int index = edas.size() - 1;
                    edasLastTime = edas.get(index).getCreateTime();
                }
                view.showMoreEdaData(edas);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
                view.showMoreEdaData(edas);
            }

            @Override
            public void onTokenExpired() {

            }

            @Override
            public void onComplete() {
                view.showMoreEdaData(edas);
                view.showErrorPage();

            }
        }));
    }

    /**
     * 查看药品资料列表页面
     *
     * @param title 搜索关键字
     */
    @Override
    public void loadMedInfos(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        disposables.add(repository.searchMedicine(context, reqDto,true, new MainMenuCallbacks2.MainSearchMedicineCallback() {
            @Override
            public void onSuccess(List<MainSearchMedicineResDto> data) {
                medicines.clear();
                if (data != null && data.size() > 0) {
                    medicines.addAll(data);
                    int index = medicines.size() - 1;
                    // Cursor for loadMoreMedInfos, set from the last item of the first page.
                    medicinesLastTime = medicines.get(index).getCreateTime();
                    view.showMedInfoData(medicines);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * 查看药品资料列表页面-加载更多
     */
    @Override
    public void loadMoreMedInfos(String title) {
        MainSearchReqDto reqDto = new MainSearchReqDto();
        reqDto.setContent(title);
        // medicinesLastTime is null unless loadMedInfos returned data.
        reqDto.setLastTime(medicinesLastTime);
        // Same third argument as loadMedInfos; only lastTime tells this next-page request apart.
        disposables.add(repository.searchMedicine(context, reqDto, true, new MainMenuCallbacks2.MainSearchMedicineCallback() {
            @Override
            public void onSuccess(List<MainSearchMedicineResDto> data) {
                if (data != null && data.size() > 0) {
                    medicines.addAll(data);
                    int index = medicines.size() - 1;
                    medicinesLastTime = medicines.get(index).getCreateTime();
                }
                // Sent even when the page is empty, so after every load-more the view receives the
                // current full list.
                view.showMoreMedInfoData(medicines);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
                view.showMoreMedInfoData(medicines);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void onMedicineItemClick(MainSearchMedicineResDto item) {
        view.showMedInfoPage(item.getMedinfoId(), item.getUserId());
    }

    @Override
    public void onHotSearchTagClick(int position) {
        // position must be a valid index into hotSearchList, otherwise get throws
        // IndexOutOfBoundsException. The tag name is opened as a search keyword.
        view.showSearchResultPage(hotSearchList.get(position).getTagName());
    }
}
