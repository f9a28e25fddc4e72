/*
 * Defines the view and presenter pair for the anchor's chat screen, where question and reply
 * messages are shown and questions can be added to a question zone. The presenter loads and pages
 * conversation history, converts incoming messages into AnchorPerspectiveQandABean items and
 * drives audio playback state. It answers by calling back into the view with whole lists or single
 * positions to redraw. The view is handed its presenter through BaseView, so each side holds a
 * reference to the other.
 */
package com.jalvevel.med.live;

import android.view.View;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMTypedMessage;
import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.AnchorPerspectiveQandABean;

import java.util.List;

/**
 * 主播视角的聊天
 */

public interface AnchorPerspectiveContract {


    interface AnchorPerspectiveView extends BaseView<AnchorPerspectivePresenter> {
        void showErrorMsg(String msg);

        void showProgress();

        void dismissProgress();

        void showUserHomePage(String toChatUserId);

        void showQuestionListPage();

        /**
         * The position points at the last item of the newly prepended page, so the view can keep
         * its scroll place after older messages are inserted at the top.
         */
        void showRefreshData(List<AnchorPerspectiveQandABean> messages, int position);

        void showData(List<AnchorPerspectiveQandABean> messages);

        void changeRefreshStatus();

        void refreshLayout(List<AnchorPerspectiveQandABean> messages, Integer pos);

        void showSelectedNum(String selectedCount);

        /**
         * Index is a position in the presenter's message list, and progress is the playback
         * progress of that item's audio.
         */
        void refreshUi(int index, int progress);

        void restoreUi(int index);

        void showLoginPage();

        void updateBtnStatus(int position,int status);
    }

    /**
     * Positions passed to these methods are indexes into the presenter's message list, not adapter
     * positions of any other list.
     */
    interface AnchorPerspectivePresenter extends BaseCallback {
        void loadHistory( AVIMConversation conversation);

        void loadMoreHistory(AVIMMessage firstMessage);

        void onNewMessage(AVIMTypedMessage message);

        /**
         * On success the item at pos is marked so its add control is hidden, and the selected
         * count shown by the view goes up by one.
         */
        void addToQuestionZone(View v, String question, String replyTxt, Integer pos, String msgId, Long targetId);

        void openQuestionList();

        boolean checkCountIsZero(String selectedCount);

        void openUserHomePage(String userId);

        void refreshPlayingItem(String path, int progress);

        void updateButtonStatus(int position, int status);

        void restorePlayingItem(String path);

        void removeItem(int pos);
    }

}
