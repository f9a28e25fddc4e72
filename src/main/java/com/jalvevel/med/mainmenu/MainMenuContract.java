/*
 * Defines the two sides of the main menu screen as a pair of interfaces. The Presenter takes user
 * actions such as tab selection, tag loading, editing and saving, search, messages and live
 * creation. View2 renders what the presenter decides: the tag lists, the selected tab, empty and
 * error states, and the pages to open.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面菜单业务协议
 */
public interface MainMenuContract {
    /**
     * The presenter also extends BaseCallback, so it is the type that View2, through BaseView, is
     * parameterised with.
     */
    interface Presenter extends BaseCallback {

        // 更改标签
        void updateTagsData(Long tagId, String showName);

        // 保存已选标签
        void saveSettledTags(ArrayList<MainMenuTagResDto> mainMenuTagResDtoArrayList);

        // 选中Tab
        void onTabSelected(int position);

        // 选中指定的Tab
        void selectTab(int position);

        // 加载标签
        void loadTags();

        /**
         * Posts the id of the regular tag at the given tab position.
         */
        void postTagId(int position);

        // 点击搜索
        void onSearchClick();

        // 编辑标签
        void onEditLabelClick();

        // 点击创建直播
        void onCreateLiveClick();

        // 点击消息
        void onMainMsgClick();
    }

    /**
     * Binds this view to the Presenter above through BaseView's type parameter.
     */
    interface View2 extends BaseView<Presenter> {
        // 显示数据
        void showData(List<MainMenuTagResDto> mainMenuTagResDtoList,ArrayList<MainMenuTagResDto> dataList);

        // 显示已经设定的标签
        void showSettledTag(ArrayList<MainMenuTagResDto> mainMenuTagResDtoList);

        // 显示选中的item
        void setSelectedTab(int index);

        // 显示没有数据的页面
        void shoNullDataPage();

        /**
         * Shows the error page as a whole screen. Compare showErrorMsg, which is given only a
         * message string.
         */
        void showErrorPage();

        /**
         * Shows the given error text, as opposed to switching to the full error page.
         */
        void showErrorMsg(String msg);

        // 显示消息页面
        void showMainMsgPage();

        // 显示登录页面
        void showLoginPage();

        // 显示搜索页面
        void showSearchPage();

        // 显示直播创建页面
        void showCreateLivePage();

        // 显示经过标签编辑后的信息
        void updateTags(List<Integer> settledList,List<Integer> searchList,ArrayList<MainMenuTagResDto> mainMenuTagResDtoList,ArrayList<MainMenuTagResDto> dataList,Long id);

        // 用于标签编辑显示的页面
        void showEditLabelPage(ArrayList<MainMenuTagResDto> menuTagResDtoList,ArrayList<MainMenuTagResDto> allDataList);

        // 中间提示框显示
        void showHint();

        // 显示保证金提示框
        void showBailPage();
    }
}
