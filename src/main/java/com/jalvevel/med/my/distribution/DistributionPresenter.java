/*
 * Loads distribution data through the repository and keeps one growing item list that it shares
 * with the view. loadData refills the list from the first page and reports the total from the
 * profile. loadMore appends a page requested with the last item's creation time as cursor, so it
 * relies on loadData having filled the list first. Every request subscription goes into one
 * composite, which onStop clears. The user ID read in loadData later decides in openItem whether a
 * live item opens as anchor or listener.
 */
package com.jalvevel.med.my.distribution;

import android.content.Context;
import android.text.TextUtils;

import rx.subscriptions.CompositeSubscription;

import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.data.MyDistributionContract;
import com.jalvevel.med.my.data.MyDistributionRepository;
import com.jalvevel.med.my.data.bean.DistributionPageShowBean;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;
import com.jalvevel.med.my.data.bean.MyLiveManageListReqDto;
import com.jalvevel.med.utils.SpUtils;
import com.jalvevel.med.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class DistributionPresenter implements DistributionContract.Presenter {

    private final MyDistributionRepository repository;
    private final DistributionContract.View2 view;
    private CompositeSubscription disposables;
    /**
     * Same instance the adapter shows. It is only cleared and refilled or appended to, never
     * replaced.
     */
    private List<MyDistributionItemBean> dataList = new ArrayList<>();
    /**
     * Stays null until loadData gets a non-empty page, so loadMore before that sets a null cursor.
     */
    private Long lastCreateTime;
    private Long userId;

    public DistributionPresenter(DistributionContract.View2 view, MyDistributionRepository repository) {
        this.view = view;
        this.repository = repository;
        disposables = new CompositeSubscription();
        // The activity keeps no reference to this presenter, so the view's reference set here is
        // what keeps the screen wired.
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes pending requests but leaves the composite usable, so loads after a
        // resume can still be added.
        disposables.clear();
    }

    @Override
    public void loadData(Context context) {
        // Read again on every load; a missing preference yields 0L.
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        MyLiveManageListReqDto reqDto = new MyLiveManageListReqDto();
        disposables.add(repository.fetchDistributionPage(context, reqDto,
                new MyDistributionContract.DistributionPageCallback() {
                    @Override
                    public void onSuccess(DistributionPageShowBean distributionPageShowBean) {
                        if (distributionPageShowBean != null) {
                            // A null or empty page leaves the old list and the view untouched,
                            // because nothing is cleared unless items arrive.
                            if (distributionPageShowBean.getDataList() != null
                                    && distributionPageShowBean.getDataList().size() > 0) {
                                dataList.clear();
                                dataList.addAll(distributionPageShowBean.getDataList());
                                // The last item's time is the cursor for loading more
                                lastCreateTime = dataList.get(dataList.size() - 1).getCreateTime();
                                view.showData(dataList);
                            }
                            if (distributionPageShowBean.getMyProfileResDto() != null) {
                                // Stores the sale as empty text when it is null, and shows "0.0"
                                // in place of a null or empty value.
                                SpUtils.put(context, "USER_SALE", StringHelper
                                        .nullToEmpty(distributionPageShowBean.getMyProfileResDto().getSale()));
                                view.showMainData(TextUtils.isEmpty(distributionPageShowBean.getMyProfileResDto().getSale()) ?
                                        "0.0" : distributionPageShowBean.getMyProfileResDto().getSale());
                            }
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

                    @Override
                    public void onError() {

                    }
                }));
    }

    @Override
    public void loadMore(Context context) {
        MyLiveManageListReqDto reqDto = new MyLiveManageListReqDto();
        reqDto.setLastTime(lastCreateTime);
        disposables.add(repository.fetchDistributionList(context, reqDto, false,
                new MyDistributionContract.DistributionListCallback() {
                    @Override
                    public void onSuccess(List<MyDistributionItemBean> myDistributionItemBeen) {
                        // An empty page changes neither the list nor the cursor, but showMoreData
                        // still runs so the view can end its loading state.
                        if (myDistributionItemBeen != null && myDistributionItemBeen.size() > 0) {
                            dataList.addAll(myDistributionItemBeen);
                            lastCreateTime = dataList.get(dataList.size() - 1).getCreateTime();
                        }
                        view.showMoreData(dataList);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }

                    @Override
                    public void onError() {
                        // onError also calls showMoreData so the load-more indicator stops; the
                        // list stays unchanged.
                        view.showMoreData(dataList);
                    }
                }));
    }

    @Override
    public void openItem(MyDistributionItemBean item) {
        Class cls = null;
        // Type 1 opens a live room: as anchor when the item's user matches the stored ID,
        // otherwise as listener. Types 2 and 3 pick the audio and video anchor pages, and any
        // other type or a null type opens nothing. For example, type 1 with item user 42 and
        // stored ID 42 gives the anchor room, while stored ID 7 gives the listener room.
        if (item.getType() != null) {
            switch (item.getType()) {
                case 1:
                    if(item.getUserId().equals(userId)){
                        cls = LiveRoomAnchorPerspectiveActivity.class;
                    } else {
                        cls = LiveRoomListenerPerspectiveActivity.class;
                    }
                    break;
                case 2:
                    cls = AnchorPerspectiveAudioActivity.class;
                    break;
                case 3:
                    cls = AnchorPerspectiveVideoActivity.class;
                    break;
            }
            if (cls != null) {
                view.showCourseDetailPage(cls, item.getLiveId(), item.getUserId());
            }
        }
    }

    @Override
    public void openRules() {
        view.showRulesPage();
    }
}
