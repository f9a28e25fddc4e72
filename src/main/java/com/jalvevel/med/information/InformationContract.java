/*
 * Declares the contract between the information screen's presenter and its view. Presenter gathers
 * the user actions: play-state marks, opening details or ads, label clicks, refresh, load more and
 * publish. View2 is what the presenter drives to render lists, report errors and open other pages.
 * The two adapters in this package pass their Presenter to each row binding through setListener,
 * so each row's layout holds a reference to these methods.
 */
package com.jalvevel.med.information;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.InformationMainShowDto;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;

import java.util.List;

public interface InformationContract {
    interface Presenter extends BaseCallback {
        /**
         * markPlaying, markPaused and clearPlayStatus identify an item by a String message id,
         * while playService and onPlayClick identify it by row position, so callers must supply
         * whichever key the method takes.
         */
        void markPlaying(String msgId);

        void openInfoDetail(String title, String medInfoId, long userId);

        void onLabelClick(MedicineInfoLabelBean labelBean);

        /**
         * songIndex is the player's index into the item's song list. rowPosition is the row
         * position in the adapter.
         */
        void playService(MusicServiceBean item, int rowPosition, int songIndex);

        void markPaused(String msgId);

        void clearPlayStatus(String msgId);

        void onMsgClick();

        void onPublish();

        void loadData();

        void onBackToTopClick();

        void refresh();

        void loadMore();

        void openAdItem(InformationMainShowDto dto);

        void onPlayClick(int position, InformationMainShowDto dto);

    }

    /**
     * View2 is the view side of this contract and is typed to this Presenter through
     * BaseView<Presenter>.
     */
    interface View2 extends BaseView<Presenter> {
        void showHeaderData(List<MedicineInfoLabelBean> labels);

        /**
         * 显示加载的数据
         */
        void showData(List<InformationMainShowDto> dtos);

        /**
         * 显示刷新后的数据
         */
        void showRefreshData(List<InformationMainShowDto> dtos);

        /**
         * 显示加载更多的内容
         */
        void showMoreData(List<InformationMainShowDto> dtos);

        /**
         * 跳转播放栏页面
         */
        void showPlayBarPage(int playStatus, String image);

        /**
         * 跳转信息详情页面
         */
        void showInfoDetailPage(String title, String medInfoId, long userId);

        /**
         * 跳转消息页面
         */
        void showMsgPage();

        /**
         * 跳转其他banner的跳转链接
         */
        void showOtherBannerDetail(String html);

        /**
         * 跳转发布页面
         */
        void showPublishItemPage(EDADetailResDto eDADetailResDto, Integer pos, Integer type);

        /**
         * 跳转相应的分类主列表
         */
        void showSingleClassificationListPage(MedicineInfoLabelBean labelBean);

        /**
         * 显示错误信息
         */
        void showErrorMsg(String errMsg);

        /**
         * 获取到当前播放歌曲的信息
         */
        void getCurrentPlayerInfo(int pos);

        /**
         * 刷新播放状态
         */
        void refreshPlayStatus(List<InformationMainShowDto> itemList);

        /**
         * 跳转相应的课程页面
         */
        void showCourseDetailPage(Class clazz, Long courseId, Long medinfoId);

        /**
         * 显示错误页面
         */
        void showErrorPage();

        /**
         * 跳转到空白页面
         */
        void showEmptyPage();

        /**
         * 跳转到登录页面
         */
        void showLoginPage();

        /**
         * 跳转到新建页面
         */
        void showCreateMedicineInfoPage();

        /**
         * 回到顶部
         */
        void showScrollToTop();

        /**
         * 显示提示
         */
        void showHint();
    }
}
