/*
 * Loads an ended live room's message history in pages and passes it to the view, and relays
 * adapter events (audio status, avatar taps, player callbacks) back to the view. openFilePreview
 * fetches the first page without a lastTime and replaces the cached list. downloadFile sends the
 * last cached message's createTime as lastTime and appends the result, so it relies on an earlier
 * successful first load to supply that cursor. Requests are collected in a CompositeSubscription
 * that onStop clears.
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

public class EndedLivePresenterImpl implements LiveRoomContract.Presenter {

    private final LiveRoomContract.View2 view;

    private final LiveRepositoryImpl dataSource;

    /**
     * Paging cursor: the createTime of the newest cached message, null until the first page
     * arrives.
     */
    private Long lastCreateTime;

    /**
     * The same list instance is passed to the view on every load, so the view and this presenter
     * share it.
     */
    private List<EndedLiveRoomResBean> messages = new ArrayList<>();

    private CompositeSubscription request;

    public EndedLivePresenterImpl(LiveRoomContract.View2 view, LiveRepositoryImpl dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        this.request = new CompositeSubscription();
        // Registers itself with the view as soon as it is built, so the view can call back without
        // further setup.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {
        // do nothing when starting life circle
    }

    @Override
    public void onStop() {
        // clear unsubscribes pending requests but leaves the composite usable for requests made
        // after a restart.
        request.clear();
    }

    @Override
    public void openFilePreview(Context context, String convId) {
        EndedLiveRoomReqDto endedLiveRoomReqDto = new EndedLiveRoomReqDto();
        endedLiveRoomReqDto.setConvId(convId);
        request.add(dataSource.queryEndedLiveRooms(context, endedLiveRoomReqDto, true, new LiveCallbacks.EndedLiveRoomCallback() {
            @Override
            public void onSuccess(List<EndedLiveRoomResBean> beans) {
                // The cache is emptied before the result is checked, so an empty first page both
                // clears old data and disables scrolling with a notice.
                messages.clear();
                if (beans != null && beans.size() > 0) {
                    messages.addAll(beans);
                    lastCreateTime = messages.get(messages.size() - 1).getCreateTime();
                    view.showData(messages);
                } else {
                    view.unEnableScroll("该直播间暂无提问！");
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
    public void updateAudioProgress(int position, int playStatus) {
        view.updateBtnStatus(position, playStatus);
    }

    @Override
    public void openUserHomePage(Long userId) {
        view.showUserHomePage(userId);
    }

    @Override
    public void playAudio(String audioPath, int position) {
        // Finds the first cached message whose URL equals the given path; null URLs are skipped.
        // The view receives that message's index in the full list together with the caller's
        // position, and nothing happens when no URL matches.
        EndedLiveRoomResBean targetBean = null;
        for (EndedLiveRoomResBean endedLiveRoomResBean : messages) {
            if (endedLiveRoomResBean.getUrl() != null && endedLiveRoomResBean.getUrl().equals(audioPath)) {
                targetBean = endedLiveRoomResBean;
                break;
            }
        }

        if (targetBean != null) {
            int totalPosition = messages.indexOf(targetBean);
            view.refreshUi(totalPosition, position);
        }
    }

    @Override
    public void openLink(String audioPath) {
        // Uses the same URL lookup as playAudio but only passes the matching index to restoreUi.
        EndedLiveRoomResBean targetBean = null;
        for (EndedLiveRoomResBean endedLiveRoomResBean : messages) {
            if (endedLiveRoomResBean.getUrl() != null && endedLiveRoomResBean.getUrl().equals(audioPath)) {
                targetBean = endedLiveRoomResBean;
                break;
            }
        }

        if (targetBean != null) {
            int totalPosition = messages.indexOf(targetBean);
            view.restoreUi(totalPosition);
        }
    }

    @Override
    public void downloadFile(Context context, String convId) {
        EndedLiveRoomReqDto endedLiveRoomReqDto = new EndedLiveRoomReqDto();
        endedLiveRoomReqDto.setLastTime(lastCreateTime);
        endedLiveRoomReqDto.setConvId(convId);
        request.add(dataSource.queryEndedLiveRooms(context, endedLiveRoomReqDto, true, new LiveCallbacks.EndedLiveRoomCallback() {
            @Override
            public void onSuccess(List<EndedLiveRoomResBean> beans) {
                // A non-empty page is appended and moves the cursor forward. An empty page
                // disables further scrolling, but showMoreData is still called with the unchanged
                // list.
                if (beans != null && beans.size() > 0) {
                    messages.addAll(beans);
                    lastCreateTime = messages.get(messages.size() - 1).getCreateTime();
                } else {
                    view.unEnableScroll("该直播间已无更多消息！");
                }
                view.showMoreData(messages);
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
}
