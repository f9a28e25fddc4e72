/*
 * Loads recommendation lists for a subject from RecommendListRepository, keeping one accumulated
 * list and a createTime cursor taken from its last item. loadFirstPage replaces the list,
 * loadNextPage appends using the cursor, and both show the whole list. openRecommendItem picks the
 * detail screen by item type and, for live items, by whether the item's user is the signed-in user
 * read at construction. Subscriptions are gathered in one CompositeSubscription that onStop
 * clears.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.information.data.bean.RecommendListBean;
import com.jalvevel.med.information.data.bean.RecommendListReqDto;
import com.jalvevel.med.mainmenu.data.RecommendListCallbacks;
import com.jalvevel.med.mainmenu.data.RecommendListRepository;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class RecommendListPresenterImpl implements RecommendListContract.RecommendListPresenter {

    private final RecommendListContract.RecommendListView view;
    private final RecommendListRepository repository;
    private CompositeSubscription subscription;
    private Context context;
    private List<RecommendListBean> recommendList = new ArrayList<>();
    private Long lastTime;
    private Long currentUserId;

    public RecommendListPresenterImpl(RecommendListContract.RecommendListView view, Context context, RecommendListRepository repository) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        this.subscription = new CompositeSubscription();
        view.setPresenter(this);
        // Read once with a default of 0L, so this presenter does not see a later change of the
        // stored user.
        currentUserId = (Long)SpUtils.get(context, "USER_ID", 0l);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscription.clear();
    }

    @Override
    public void loadFirstPage(Long subjectId) {
        RecommendListReqDto recommendListReqDto = new RecommendListReqDto();
        recommendListReqDto.setSubjectId(subjectId);
        subscription.add(repository.fetchRecommendList(context, recommendListReqDto, true, new RecommendListCallbacks.RecommendListCallback() {
            @Override
            public void onSuccess(List<RecommendListBean> items) {
                if(items != null && items.size() > 0){
                    // Cleared only once a non-empty first page arrives, so an empty response keeps
                    // the old list and shows the empty page.
                    recommendList.clear();
                    recommendList.addAll(items);
                    lastTime = recommendList.get(recommendList.size() - 1).getCreateTime();
                    view.showData(recommendList);
                }else{
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void loadNextPage(Long subjectId) {
        RecommendListReqDto recommendListReqDto = new RecommendListReqDto();
        recommendListReqDto.setSubjectId(subjectId);
        // Sends the createTime of the last item held; if no page has loaded yet, the cursor is
        // null.
        recommendListReqDto.setLastTime(lastTime);
        subscription.add(repository.fetchRecommendList(context, recommendListReqDto, false, new RecommendListCallbacks.RecommendListCallback() {
            @Override
            public void onSuccess(List<RecommendListBean> items) {
                if(items != null && items.size() > 0) {
                    recommendList.addAll(items);
                    lastTime = recommendList.get(recommendList.size() - 1).getCreateTime();
                }
                // Shown even when the page is empty, so the view receives the list after every
                // load-more.
                view.showMoreData(recommendList);
            }

            @Override
            public void onFailure(String errorMsg) {
                // A failure on either page switches to the error page rather than showing a
                // message.
                view.showErrorPage();
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void scrollToTop() {
        view.showBackToTopPage();
    }

    @Override
    public void openRecommendItem(RecommendListBean livedata) {
        Class<?> clazz = null;
        // Type 1 opens the anchor screen when the item's user is the current user and the listener
        // screen otherwise. Types 2 and 3 open the audio and video screens. Any other type opens
        // nothing and logs no event.
        if(livedata.getType() == 1){
            //直播
            if(livedata.getUserId().equals(currentUserId)){
                clazz = LiveRoomAnchorPerspectiveActivity.class;
            }else{
                clazz = LiveRoomListenerPerspectiveActivity.class;
            }
        }else if(livedata.getType() == 2){
            //音频
            clazz = AnchorPerspectiveAudioActivity.class;
        }else if(livedata.getType() == 3){
            //视频
            clazz = AnchorPerspectiveVideoActivity.class;
        }
        if(clazz != null){
            MobclickAgent.onEvent(context, "topicpage_content");
            view.showCourseDetailPage(clazz, livedata.getLiveId(), livedata.getUserId());
        }
    }

    @Override
    public String formatPrice(String price) {
        // Any price starting with 0 shows the free label; otherwise the text before the first dot
        // is kept, so 25.90 becomes ¥25 and 30 becomes ¥30.
        if(price.startsWith("0")){
            return "免费";
        }
        return "¥" + price.split("\\.")[0];
    }
}
