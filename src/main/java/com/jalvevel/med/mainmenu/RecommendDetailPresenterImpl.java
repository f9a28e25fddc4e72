/*
 * Loads recommended detail pages from RecommendDetailRepository and pushes the accumulated list to
 * the view. It keeps one growing list and a time cursor, lastTime, taken from the last item of
 * each non-empty page. loadNextPage sends that cursor to fetch the following page, while
 * loadFirstPage and refresh send none. Every request's subscription is held in one
 * CompositeSubscription that onStop clears, and an expired token opens the login page.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.information.data.bean.RecommendDetailBean;
import com.jalvevel.med.mainmenu.data.RecommendDetailCallbacks;
import com.jalvevel.med.mainmenu.data.RecommendDetailRepository;

import java.util.ArrayList;
import java.util.List;

public class RecommendDetailPresenterImpl implements RecommendDetailContract.RecommendDetailPresenter {

    private final RecommendDetailContract.RecommendDetailView view;
    /**
     * The same list instance is passed to the view on every show call, so the view sees the
     * presenter's list itself.
     */
    private List<RecommendDetailBean> items = new ArrayList<>();
    /**
     * Null until a non-empty page arrives; a next-page request made before then sends a null
     * cursor.
     */
    private Long lastTime;
    private final RecommendDetailRepository repository;
    private CompositeSubscription subscription;

    public RecommendDetailPresenterImpl(RecommendDetailContract.RecommendDetailView view, RecommendDetailRepository repository) {
        this.view = view;
        this.repository = repository;
        this.subscription = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes every pending request but leaves the CompositeSubscription usable, so
        // loads started after onStop are still tracked.
        subscription.clear();
    }

    @Override
    public void openDetailPage(String type, Long id) {
        view.showDetailPage(type, id);
    }

    @Override
    public void loadFirstPage(Context context) {
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        // Only the first load passes true as the repository's third argument.
        subscription.add(repository.fetchRecommendDetail(context, dto, true, new RecommendDetailCallbacks.RecommendDetailCallback() {
            @Override
            public void onSuccess(List<RecommendDetailBean> items) {
                if(items != null && items.size() > 0){
                    RecommendDetailPresenterImpl.this.items.addAll(items);
                    // The cursor is the createTime of the page's last element: if that item has
                    // createTime 500, the next page request carries 500.
                    lastTime = items.get(items.size() - 1).getCreateTime();
                    view.showData(RecommendDetailPresenterImpl.this.items);
                }else{
                    // An empty first page shows a message and leaves the list and cursor
                    // unchanged.
                    view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }
        }));
    }

    @Override
    public void refresh(Context context) {
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        subscription.add(repository.fetchRecommendDetail(context, dto, false, new RecommendDetailCallbacks.RecommendDetailCallback() {
            @Override
            public void onSuccess(List<RecommendDetailBean> items) {
                if(items != null && items.size() > 0){
                    // The old list is cleared only when the refresh returns items, so an empty
                    // refresh keeps showing what was there.
                    RecommendDetailPresenterImpl.this.items.clear();
                    RecommendDetailPresenterImpl.this.items.addAll(items);
                    // Indexing the new page with the stored list's size works because the list was
                    // just cleared and refilled with exactly this page.
                    lastTime = items.get(RecommendDetailPresenterImpl.this.items.size() - 1).getCreateTime();
                    view.showRefreshData(RecommendDetailPresenterImpl.this.items);
                }else{
                    view.showRefreshData(RecommendDetailPresenterImpl.this.items);
                }
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
            }
        }));
    }

    @Override
    public void loadNextPage(Context context) {
        GetMoreSubjectLiveReqDto dto = new GetMoreSubjectLiveReqDto();
        dto.setLastTime(lastTime);
        subscription.add(repository.fetchRecommendDetail(context, dto, false, new RecommendDetailCallbacks.RecommendDetailCallback() {
            @Override
            public void onSuccess(List<RecommendDetailBean> items) {
                if(items != null && items.size() > 0){
                    RecommendDetailPresenterImpl.this.items.addAll(items);
                    lastTime = items.get(items.size() - 1).getCreateTime();
                    view.showLoadMoreData(RecommendDetailPresenterImpl.this.items);
                }else{
                    // An empty page still calls back with the unchanged list, so the view hears
                    // back after every load-more.
                    view.showLoadMoreData(RecommendDetailPresenterImpl.this.items);
                }
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showErrorMsg(errorMsg);
                // On failure the view gets both the error text and the unchanged list.
                view.showLoadMoreData(RecommendDetailPresenterImpl.this.items);
            }
        }));
    }

    @Override
    public void scrollToTop() {
        view.showTopItem();
    }
}
