package com.jalvevel.med.my.live;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.MyAlbumDetailResDto;

import java.util.List;

/**
 * Pairs the album presenter and the album view that it drives.
 */
public interface AlbumContract {
    /**
     * Requests take an albumId. formatPrice turns a double price into display text.
     */
    interface AlbumPresenter extends BaseCallback {
        /**
         * 获取数据
         *
         * @param albumId 专辑Id
         */
        void loadAlbums(Long albumId);
        /**
         * 获取更多数据
         *
         * @param albumId 专辑Id
         */
        void loadMoreAlbums(Long albumId);
        /**
         * 价格格式化
         *
         * @param price 价格
         * @return 格式化后的价格
         */
        String formatPrice(double price);
        /**
         * 专辑详情
         *
         * @param album 专辑
         */
        void openAlbumDetail(MyAlbumDetailResDto album);
    }
    /**
     * Per BaseView, the view is typed with its presenter. An empty result goes to showEmptyPage,
     * and a failure goes to showErrorPage.
     */
    interface AlbumView extends BaseView<AlbumPresenter>{

        /**
         * 显示数据
         *
         * @param data 需要显示的数据
         */
        void showData(List<MyAlbumDetailResDto> data);

        /**
         * 显示更多数据
         *
         * @param data 分页数据
         */
        void showMoreData(List<MyAlbumDetailResDto> data);

        /**
         * 显示错误消息
         *
         * @param msg 消息内容
         */
        void showErrorMsg(String msg);

        /**
         * 显示空数据页面
         * 当页面没有数据的时候应该跳转到此页面(注：无数据不等于异常）
         */
        void showEmptyPage();

        /**
         * 错误页面
         */
        void showErrorPage();

        /**
         * 课程详情页面
         *
         * @param clzz 要打开的页面
         * @param courseId 课程id
         * @param speakerId 讲师id
         */
        void showCourseDetailPage(Class clzz, Long courseId, Long speakerId);

    }
}
