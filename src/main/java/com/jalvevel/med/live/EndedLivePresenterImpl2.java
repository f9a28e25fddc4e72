/*
 * Loads the messages of an ended live room through the repository, keeps them in one list, and
 * hands that list to the view. loadEndedRoom replaces the list and records the create time of its
 * last message. loadMoreMessages sends that time back as the paging cursor and appends the
 * results. Audio-player callbacks arrive as file paths, and the presenter turns them into list
 * positions for the view. All requests join one CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.live;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;


import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.EndedLiveRoomReqDto;
import com.jalvevel.med.live.data.bean.EndedLiveRoomResBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 已结束直播室presenter实现类
 *
 */
public class EndedLivePresenterImpl2 implements EndedLiveContract.EndedLivePresenter {

    private final EndedLiveContract.EndedLiveView view;

    /**
     * 直播网络请求
     */
    private final LiveRepositoryImpl repository;

    /**
     * The same list instance is passed to showData and showMoreData, so the view receives the
     * accumulated list rather than each page on its own.
     */
    private List<EndedLiveRoomResBean> messages = new ArrayList<>();//聊天室对象

    /**
     * Clearing this in onStop unsubscribes every pending request, so late responses no longer
     * reach the view.
     */
    private CompositeSubscription subscriptions;

    //该次直播室消息列表中最后一个消息的创建时间
    private Long lastMessageTime;

    public EndedLivePresenterImpl2(EndedLiveContract.EndedLiveView view, LiveRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
        // Registers itself with the view during construction, so the view can call the presenter
        // as soon as this object exists.
        this.view.setPresenter(this);//设置presenter
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }


    @Override
    public void loadEndedRoom(Context context, String convId) {
        EndedLiveRoomReqDto dto = new EndedLiveRoomReqDto();
        dto.setConvId(convId);
        subscriptions.add(repository.queryEndedLiveRooms(context, dto, true, new LiveCallbacks.EndedLiveRoomCallback() {
            @Override
            public void onSuccess(List<EndedLiveRoomResBean> endedLiveRoomResBeanList) {
                // Cleared before adding so that a reload replaces the earlier messages instead of
                // appending to them.
                messages.clear();
                if (endedLiveRoomResBeanList != null && endedLiveRoomResBeanList.size() > 0) {
                    messages.addAll(endedLiveRoomResBeanList);
                    // The paging cursor is the createTime of the last element, for example index
                    // 19 when 20 messages came back.
                    lastMessageTime = messages.get(messages.size() - 1).getCreateTime();
                    view.showData(messages);
                } else {
                    // On an empty or null result the view gets no data, only the scroll-disable
                    // message.
                    view.unEnableScroll("没有任何提问！");
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void openUserHomePage(Long userId) {
        view.showUserHomePage(userId);
    }

    @Override
    public void onAudioStopped(String oldPlayingPath) {
        int position = -1;
        EndedLiveRoomResBean model = null;
        // Linear scan for the first bean whose url equals the stopped path; beans with a null url
        // are skipped, and with no match nothing is sent to the view.
        for (EndedLiveRoomResBean msg : messages) {
            if (msg.getUrl() != null && msg.getUrl().equals(oldPlayingPath)) {
                model = msg;
                break;
            }
        }

        if (model != null) {
            // The index passed to restoreUi comes from indexOf on the matched bean.
            position = messages.indexOf(model);
            view.restoreUi(position);
        }
    }

    @Override
    public void onAudioStatusChanged(String playingPath, int status) {
        int position = -1;
        EndedLiveRoomResBean model = null;
        // Same path-to-position lookup as onAudioStopped, but the new status is forwarded with the
        // position.
        for (EndedLiveRoomResBean msg : messages) {
            if (msg.getUrl() != null && msg.getUrl().equals(playingPath)) {
                model = msg;
                break;
            }
        }

        if (model != null) {
            position = messages.indexOf(model);
            view.refreshUi(position, status);
        }
    }

    @Override
    public void onBtnStatusChanged(int position, int status) {
        // Pure pass-through; the adapter reports a row index and a status, and the view updates
        // that row's button.
        view.updateBtnStatus(position, status);
    }

    @Override
    public void loadMoreMessages(Context context, String convId) {
        EndedLiveRoomReqDto dto = new EndedLiveRoomReqDto();
        // Null until a first load returns at least one message; only non-empty pages move it
        // forward.
        dto.setLastTime(lastMessageTime);
        dto.setConvId(convId);
        subscriptions.add(repository.queryEndedLiveRooms(context, dto, true, new LiveCallbacks.EndedLiveRoomCallback() {
            @Override
            public void onSuccess(List<EndedLiveRoomResBean> endedLiveRoomResBeanList) {
                if (endedLiveRoomResBeanList != null && endedLiveRoomResBeanList.size() > 0) {
                    messages.addAll(endedLiveRoomResBeanList);
                    lastMessageTime = messages.get(messages.size() - 1).getCreateTime();
                } else {
                    // An empty page leaves the list and the cursor unchanged.
                    view.unEnableScroll("该直播间已无更多消息！");
                }
                // Runs in both branches, so the view is refreshed with the full list even when
                // nothing new arrived.
                view.showMoreData(messages);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }
}
