/*
 * Turns grouped history from the remote data source into a flat list of entries, keeps that list
 * as the one copy shown by the view and adapter, and deletes or opens entries on request. Each
 * remote call's subscription goes into one CompositeSubscription that onStop clears, so requests
 * still pending then never call back. Results reach the view through the contract: a data list, an
 * empty or error page, a toast, or the login screen when the token has expired. Opening an entry
 * starts a live activity directly, asks the view for the info page, or first fetches the detail
 * and then shows it.
 */
package com.jalvevel.med.my.footprint;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.data.MyFootprintContract;
import com.jalvevel.med.my.data.MyFootprintRemoteDataSource;
import com.jalvevel.med.my.data.bean.History;
import com.jalvevel.med.my.data.bean.MyFootprintBean;
import com.jalvevel.med.my.data.bean.MyFootprintResDto;
import com.jalvevel.med.my.data.bean.MyTraceDelReqDto;
import com.jalvevel.med.utils.DateUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览历史 展示
 */
public class FootprintPresenterImpl implements FootprintContract.FootprintPresenter {

    /**
     * The same list object is handed to the view in showData and refreshUi, so clearing or
     * removing here changes the adapter's data even before the refresh call.
     */
    private List<MyFootprintBean> footprints = new ArrayList<>();

    private final FootprintContract.FootprintView view;

    private final MyFootprintRemoteDataSource repository;

    /**
     * clear, unlike unsubscribe, leaves the composite usable, so requests made after onStop are
     * still tracked.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;

    public FootprintPresenterImpl(FootprintContract.FootprintView view,
                                  MyFootprintRemoteDataSource repository) {
        this.view = view;
        this.repository = repository;

        subscriptions = new rx.subscriptions.CompositeSubscription();
        // Here the view receives its presenter; the fragment relies on it from onActivityCreated
        // onward.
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
    public void loadFootprints(Context context) {
        subscriptions.add(
                repository.getFootprints(context, new MyFootprintContract.FootprintListCallback() {
            @Override
            public void onSuccess(List<MyFootprintResDto> res) {
                // A null or empty response shows the empty page and leaves the previous list as it
                // was.
                if(res!=null && res.size()>0) {
                    // Rebuilt from scratch so a reload does not append duplicates.
                    footprints.clear();
                    // Each history item becomes one bean, in response order; for example, groups
                    // with 3 and 2 items give 5 beans.
                    for (MyFootprintResDto traces : res) {
                        for (int i = 0; i < traces.getHistorys().size(); i++) {

                            MyFootprintBean bean = new MyFootprintBean();
                            History h = traces.getHistorys().get(i);

                            // The date label comes from the group's accessTime, so every item in a
                            // group shares it, while the bean's own accessTime keeps the item's
                            // value.
                            bean.setDate(DateUtil.formatChineseDate(traces.getAccessTime()));
                            bean.setTitle(h.getTitle());
                            bean.setOfficial(h.getOfficial());
                            bean.setType(h.getType());
                            bean.setPublisher(h.getPublisher());
                            bean.setAccessTime(h.getAccessTime());
                            bean.setFkId(h.getFkId());
                            bean.setHistoryId(h.getHistoryId());
                            bean.setThumb(h.getThumb());
                            bean.setLiveType(h.getLiveType());
                            // publisherId is stored as userId, which openFootprint and the info
                            // page later pass on as USER_ID.
                            bean.setUserId(h.getPublisherId());

                            footprints.add(bean);
                        }
                    }

                    view.showData(footprints);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }

        }));
    }

    /**
     * Sends a request with no historyId set, unlike deleteFootprint; the local list is emptied
     * only after the server reports success.
     */
    public void deleteAllFootprints(Context context) {
        MyTraceDelReqDto req = new MyTraceDelReqDto();
        subscriptions.add(
                repository.deleteTrace(context, req, new MyFootprintContract.FootprintActionCallback() {
            @Override
            public void onSuccess() {
                footprints.clear();
                view.refreshUi(footprints);
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void deleteFootprint(Context context, final int position) {
        MyTraceDelReqDto req = new MyTraceDelReqDto();
        // The entry is read now because position only holds against the list as it is at this
        // moment; an out-of-range position makes get throw before any request goes out.
        final MyFootprintBean target = footprints.get(position);
        req.setHistoryId(target.getHistoryId());
        subscriptions.add(
                repository.deleteTrace(context, req, new MyFootprintContract.FootprintActionCallback() {
            @Override
            public void onSuccess() {
                // Drops the entry captured when the call was made, wherever it now sits.
                footprints.remove(target);
                view.refreshUi(footprints);
            }

            @Override
            public void onFailure(String error) {
                view.showError(error);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }

        }));
    }

    @Override
    public void openFootprint(final View v, final MyFootprintBean footprint) {
        // For type 1, liveType 1 opens the listener activity with LIVE_ID only, 2 and 3 also add
        // USER_ID, and any other liveType does nothing.
        if (footprint.getType() == 1) {
            switch (footprint.getLiveType()) {
                case 1:
                    Intent i = new Intent(v.getContext(), LiveRoomListenerPerspectiveActivity.class);
                    // LIVE_ID is stored as a Long extra, so the receiving activity must read it as
                    // a long.
                    i.putExtra("LIVE_ID", Long.valueOf(footprint.getFkId()));
                    v.getContext().startActivity(i);
                    break;
                case 2:
                    i = new Intent(v.getContext(), AnchorPerspectiveAudioActivity.class);
                    i.putExtra("LIVE_ID", Long.valueOf(footprint.getFkId()));
                    i.putExtra("USER_ID", footprint.getUserId());
                    v.getContext().startActivity(i);
                    break;
                case 3:
                    i = new Intent(v.getContext(), AnchorPerspectiveVideoActivity.class);
                    i.putExtra("LIVE_ID", Long.valueOf(footprint.getFkId()));
                    i.putExtra("USER_ID", footprint.getUserId());
                    v.getContext().startActivity(i);
                    break;
            }
        } else if (footprint.getType() == 2) {
            view.showMedInfoPage(footprint);
        } else {
            // Other types need the detail fetched before navigating; the request is built from the
            // entry's publisher, fkId, official and title.
            EDADetailReqDto req = new EDADetailReqDto();
            req.setPublisher(footprint.getPublisher());
            req.setLearningId(footprint.getFkId());
            req.setOfficial(footprint.getOfficial());
            req.setTitle(footprint.getTitle());

            subscriptions.add(
                    repository.getEdaDetail(v.getContext(),
                            req, new MyFootprintContract.FootprintDetailCallback() {
                @Override
                public void onSuccess(EDADetailResDto res) {
                    // A null body becomes a toast instead of opening the detail screen with
                    // nothing to show.
                    if (res != null) {
                        // official comes from the stored entry, while collectStatus comes from the
                        // fresh response.
                        view.showPublishItemPage(res, footprint.getOfficial(), res.getCollectStatus());
                    } else {
                        view.showError("暂无数据");
                    }
                }

                @Override
                public void onFailure(String error) {
                    view.showError(error);
                }

                @Override
                public void onTokenExpired() {
                    view.showLoginPage();
                }

                @Override
                public void onError() {
                    view.showErrorPage();
                }
            }));
        }
    }

    /**
     * Only forwards to the view, which scrolls the list back to its first row.
     */
    @Override
    public void scrollToTop(){
        view.showTopItem();
    }
}
