/*
 * Drives the guest invite list for one live room: it fetches guests from the repository, keeps
 * them in one list that it hands to the view, and deletes guests on request. refreshInviteList
 * stores liveId, which both removal methods reuse, so it must run before either removal. After a
 * successful delete the list is fetched again with refresh true, and a guest of type 0 is also
 * kicked from the chat conversation given to setConversationId. Every request subscription is held
 * in one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.live;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.view.View;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.DeleteGuestReqDto;
import com.jalvevel.med.live.data.bean.InviteListResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveRoomReqDto;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InviteListPresenterImpl implements InviteListContract.InviteListPresenter {

    private final LiveRepositoryImpl repository;
    private final InviteListContract.InviteListView view;
    /**
     * clear() in onStop unsubscribes pending requests but leaves the composite usable for later
     * adds.
     */
    private CompositeSubscription subscriptions;
    /**
     * The same list instance is passed to the view on every load.
     */
    private List<InviteListResDto> guests = new ArrayList<>();
    private Long liveId;
    private String conversationId;

    public InviteListPresenterImpl(InviteListContract.InviteListView view,
                                   LiveRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void refreshInviteList(final Context context, Long liveId, final boolean refresh) {
        this.liveId = liveId;
        LiveRoomReqDto req = new LiveRoomReqDto();
        req.setLiveId(liveId);
        // Both branches fill guests the same way and differ only in which view method is told.
        subscriptions.add(repository.getInviteList(context, req, new LiveCallbacks.InviteListCallback() {
            @Override
            public void onSuccess(List<InviteListResDto> list) {
                // The view holds this same list object, so it is emptied only once the reply is
                // here, just before it is refilled and the view is told.
                guests.clear();
                if (refresh) {
                    if (null != list && list.size() > 0) {
                        guests.addAll(list);
                    }
                    view.refreshData(guests);
                } else {
                    if (null != list && list.size() > 0) {
                        guests.addAll(list);
                    }
                    view.showData(guests);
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
        }));
    }

    @Override
    public void removeGuest(final Context context, final int position) {
        DeleteGuestReqDto req = new DeleteGuestReqDto();
        req.setLiveId(liveId);
        // position indexes guests as last loaded, and liveId comes from the latest
        // refreshInviteList call.
        req.setUserId(guests.get(position).getUserId());
        req.setType(guests.get(position).getType());
        // Kept aside because refreshing clears the guest list.
        final InviteListResDto guest = guests.get(position);
        // The client id is the stored USER_ID preference, 0 when absent, turned into a string for
        // the chat client.
        final String clientId = String.valueOf(SpUtils.get(context, "USER_ID", 0L));
        subscriptions.add(repository.deleteGuest(context, req, new LiveCallbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                refreshInviteList(context, liveId, true);
                // Only type 0 guests, the ones isPending reports, are kicked from the
                // conversation.
                if (guest.getType() == 0) {
                    kickMember(guest.getUserId(), clientId);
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
        }));
    }

    private void kickMember(Long userId, String clientId) {
        // Uses the chat client for the stored user id and the conversation set by
        // setConversationId; only a successful kick is logged.
        AVIMClient client = AVIMClient.getInstance(clientId);
        AVIMConversation conversation = client.getConversation(String.valueOf(conversationId));
        conversation.kickMembers(Arrays.asList(String.valueOf(userId)), new AVIMConversationCallback() {
            @Override
            public void done(AVIMException ex) {
                if (ex == null) {
                    LogUtils.d("tag", "踢出嘉宾成功！");
                }
            }
        });
    }

    @Override
    public boolean isPending(Integer type) {
        // Type 0 is pending and 1 is accepted; any other code is neither.
        return type == 0;
    }

    @Override
    public void removeGuestById(final View v, Long userId, Integer index) {
        DeleteGuestReqDto req = new DeleteGuestReqDto();
        req.setLiveId(liveId);
        req.setUserId(userId);
        // Unlike removeGuest, no type is sent and nobody is kicked from the conversation; on
        // success the list is reloaded with the view's context.
        subscriptions.add(repository.removeGuest(v.getContext(), req, new LiveCallbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                refreshInviteList(v.getContext(), liveId, true);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public String getStatusText(Integer type) {
        // Type 0 gets the first label and every other code the second.
        return type == 0 ? "邀请" : "已邀请";
    }

    @Override
    public boolean isAccepted(Integer type) {
        return type == 1;
    }

    @Override
    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }
}
