package com.jalvevel.med.live;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;

import java.util.List;

/**
 * 已结束直播室契约类
 *
 */
public interface EndedLiveContract {
    interface EndedLiveView extends BaseView<EndedLivePresenter> {
        void showData(List<EndedLiveRoomResBean> list);//显示数据

        /**
         * Called with a message when a load returns no items.
         */
        void unEnableScroll(String msg);

        /**
         * Position is an index into the presenter's message list. It is only called when a message
         * with the stopped audio's URL exists.
         */
        void restoreUi(int position);

        void refreshUi(int position,int playStatus);

        /**
         * 显示消息
         *
         * @param msg 提示的消息
         */
        void showErrorMsg(String msg);

        /**
         * 显示用户主页
         *
         * @param userId 主页userId
         */
        void showUserHomePage(Long userId);


        /**
         * 跳转到登录界面
         */
        void showLoginPage();

        /**
         * The list passed here is the whole accumulated list, not only the newly loaded page. It
         * is passed even when nothing new arrived.
         */
        void showMoreData(List<EndedLiveRoomResBean> list);//显示数据

        /**
         * Status 1 means started playing and 2 means paused, as reported by a tap on an audio row.
         */
        void updateBtnStatus(int position, int playStatus);
    }

    interface EndedLivePresenter extends BaseCallback {
        /**
         * 加载已结束直播室信息
         *
         * @param convId     直播室id
         */
        void loadEndedRoom(Context context, String convId);

        /**
         * 打开用户主页
         *
         * @param userId 主页userId
         */
        void openUserHomePage(Long userId);

        /**
         * 当前语音停止播放
         *
         * @param oldPlayingPath 当前播放的语音路径
         */
        void onAudioStopped(String oldPlayingPath);

        /**
         * 当前语音播放状态改变
         *
         * @param playingPath 当前播放的语音路径
         * @param status      当前播放状态
         */
        void onAudioStatusChanged(String playingPath, int status);

        /**
         * 更新语音播放按钮状态
         *
         */
        void onBtnStatusChanged(int index, int status);

        /**
         * 根据直播室加载更多聊天室信息
         *
         * @param convId     直播室id
         */
        void loadMoreMessages(Context context, String convId);
    }
}
