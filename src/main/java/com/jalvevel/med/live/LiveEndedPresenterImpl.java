/*
 * Loads the ended-live summary through the repository and passes it to the view, and forwards the
 * share and home actions straight to the view. The load subscription goes into a
 * CompositeSubscription, so onStop unsubscribes it when the page stops.
 */
package com.jalvevel.med.live;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;

import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.LiveEndedReqDto;
import com.jalvevel.med.live.data.bean.LiveEndedResDto;


public class LiveEndedPresenterImpl implements LiveEndedContract.LiveEndedPresenter {

    private final LiveRepositoryImpl repository;
    private final LiveEndedContract.LiveEndedView view;
    private CompositeSubscription subscriptions;

    public LiveEndedPresenterImpl(LiveEndedContract.LiveEndedView view,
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
    public void shareLive() {
        view.showSharePage();
    }

    @Override
    public void goHome() {
        view.showHomePage();
    }

    @Override
    public void loadLiveEnded(Context context, Long liveId) {
        LiveEndedReqDto req = new LiveEndedReqDto();
        req.setLiveId(liveId);
        subscriptions.add(repository.getLiveEnded(context, req, new LiveCallbacks.LiveEndedCallback() {
            @Override
            public void onSuccess(LiveEndedResDto dto) {
                // A null summary leaves the view unchanged; a failure shows its message and an
                // expired token opens the login page.
                if (null != dto) {
                    view.showData(dto);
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
}
