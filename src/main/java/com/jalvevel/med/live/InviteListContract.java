/*
 * Declares the view and presenter pair for a live room's guest invite list: the presenter loads
 * and removes guests and maps an Integer type code to status flags and a label, and the view shows
 * or refreshes the list, errors and the login page.
 */
package com.jalvevel.med.live;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.live.data.bean.InviteListResDto;

import java.util.List;

public interface InviteListContract {

    interface InviteListView extends BaseView<InviteListPresenter> {

        void showData(List<InviteListResDto> list);

        void refreshData(List<InviteListResDto> list);

        void showLoginPage();

        void showErrorMsg(String msg);
    }

    interface InviteListPresenter extends BaseCallback {
        /**
         * refresh chooses refreshData over showData once the reply arrives.
         */
        void refreshInviteList(Context context, Long liveId, boolean refresh);

        void removeGuest(Context context, int position);

        boolean isAccepted(Integer type);

        boolean isPending(Integer type);

        String getStatusText(Integer type);

        /**
         * The given view supplies the context for the request.
         */
        void removeGuestById(View v, Long userId, Integer index);

        void setConversationId(String conversationId);
    }
}
