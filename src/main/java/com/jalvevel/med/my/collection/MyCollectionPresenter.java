/*
 * Drives a collections screen with three tabs, each fetched from MyCollectionRepository by request
 * type 1, 2 or 3. Each tab keeps its own item cache and a cursor, which is the collect time of its
 * last item. Tab clicks set which of three flags is checked and reload that tab; loadMore,
 * deleteItem and the getters read those flags to choose the type they act on. Loads clear one
 * shared displayedItems list and refill it with the chosen tab's items, leaving it empty on an
 * empty result, and that list instance is what the view receives. All repository subscriptions go
 * into one CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.my.collection;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import rx.subscriptions.CompositeSubscription;

import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.MyCollectionContract;
import com.jalvevel.med.my.data.MyCollectionRepository;
import com.jalvevel.med.my.data.bean.MyCollectionBean;
import com.jalvevel.med.my.data.bean.MyCollectionDelReqDto;
import com.jalvevel.med.my.data.bean.MyCollectionReqDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionPresenter implements UserCollectionContract.UserCollectionPresenter{

    private final MyCollectionRepository repository;
    //直播列表
    private boolean type1Checked = true;
    /**
     * Collect time of the last cached type-1 item, sent as lastTime by loadMore to ask for the
     * page after it. It stays null until a type-1 load returns at least one item.
     */
    private Long type1LastTime;
    /**
     * Type-1 items across pages: a first-page load replaces them and loadMore appends to them.
     */
    private List<MyCollectionBean> type1Items = new ArrayList<MyCollectionBean>();
    //资讯列表
    private boolean type2Checked;
    /**
     * Cursor and cache for type 2, kept by the same rules as the type-1 pair; the type-3 pair
     * below follows them too.
     */
    private Long type2LastTime;
    private List<MyCollectionBean> type2Items = new ArrayList<MyCollectionBean>();
    //线上课程列表
    private boolean type3Checked;
    private Long type3LastTime;
    private List<MyCollectionBean> type3Items = new ArrayList<MyCollectionBean>();
    /**
     * The list given to showData and showLoadMoreData. It is cleared and refilled in place, never
     * reassigned, so the view holds the same instance throughout, and deleteItem looks items up in
     * it by position.
     */
    private List<MyCollectionBean> displayedItems = new ArrayList<MyCollectionBean>();

    private final UserCollectionContract.UserCollectionView view;

    /**
     * Collects every in-flight request so that all of them can be cancelled together.
     */
    private CompositeSubscription subscriptions;

    public MyCollectionPresenter(UserCollectionContract.UserCollectionView userCollectionView, MyCollectionRepository repo) {
        view = userCollectionView;
        repository = repo;
        subscriptions = new CompositeSubscription();
        // Hands the view its presenter as soon as the view and repository references are set.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() unsubscribes pending requests, so responses arriving after stop never reach the
        // view; unlike unsubscribe(), it leaves the composite usable for later loads.
        subscriptions.clear();
    }

    /**
     * Initial load of the type-1 tab, matching the default type1Checked = true. Unlike loadLives,
     * type1Items is cleared only when items arrive, so an empty result empties displayedItems but
     * keeps the earlier type-1 cache and cursor.
     */
    @Override
    public void loadData(final Context context) {
        MyCollectionReqDto request = new MyCollectionReqDto();
        request.setType(1);
        subscriptions.add(repository.fetchCollections(context, request,true,
                new MyCollectionContract.CollectionListCallback() {
            @Override
            public void onSuccess(List<MyCollectionBean> showList) {
                displayedItems.clear();
                if(showList!=null && showList.size()>0){
                    type1Items.clear();
                    type1Items.addAll(showList);
                    // Example: if three items arrive and the last has collect time T,
                    // type1LastTime becomes T and the next loadMore sends T.
                    type1LastTime = type1Items.get(type1Items.size()-1).getCollectTime();
                    displayedItems.addAll(type1Items);
                    view.showData(displayedItems);
                }else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Failure code 1001 is shown as the empty page; any other code shows its message
                // instead.
                if(code == 1001){
                    view.showEmptyPage();
                }else {
                    view.showErrorMsg(msg);
                }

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
     * The clicked view must be a RadioButton or the cast throws ClassCastException. Its checked
     * state becomes type1Checked, and only a checked button clears the other two flags, so an
     * unchecked click leaves them as they were. The type-1 list is reloaded in both cases.
     */
    @Override
    public void onLiveTabClick(View selectedButton) {
        RadioButton radioButton = (RadioButton) selectedButton;
        type1Checked = radioButton.isChecked();
        if(radioButton.isChecked()){
            type2Checked = false;
            type3Checked = false;
        }

        loadLives(selectedButton.getContext());
    }

    /**
     * Refetches the first page of type 1 and drops the cached type-1 items before checking the
     * result. A null or empty list therefore leaves type1Items empty, type1LastTime unchanged and
     * the empty page shown.
     */
    @Override
    public void loadLives(Context context) {
        MyCollectionReqDto request = new MyCollectionReqDto();
        request.setType(1);
        subscriptions.add(repository.fetchCollections(context, request,true,
                new MyCollectionContract.CollectionListCallback() {
                    @Override
                    public void onSuccess(List<MyCollectionBean> showList) {
                        displayedItems.clear();
                        type1Items.clear();
                        if(showList!=null && showList.size()>0){
                            type1Items.addAll(showList);
                            type1LastTime = type1Items.get(type1Items.size()-1).getCollectTime();
                            displayedItems.addAll(type1Items);
                            view.showData(displayedItems);
                        }else {
                            view.showEmptyPage();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        if(code == 1001){
                            view.showEmptyPage();
                        }else {
                            view.showErrorMsg(msg);
                        }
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
     * Same flag rules as onLiveTabClick, but for type 2.
     */
    @Override
    public void onInformationTabClick(View selectedButton) {
        RadioButton radioButton = (RadioButton) selectedButton;
        type2Checked = radioButton.isChecked();
        if(radioButton.isChecked()){
            type1Checked = false;
            type3Checked = false;
        }
        loadInformation(selectedButton.getContext());
    }

    /**
     * Same refresh as loadLives for type 2, except that every onFailure, whatever its code, goes
     * to showErrorMsg.
     */
    @Override
    public void loadInformation(Context context) {
        MyCollectionReqDto request = new MyCollectionReqDto();
        request.setType(2);
        subscriptions.add(repository.fetchCollections(context, request,true,
                new MyCollectionContract.CollectionListCallback() {
                    @Override
                    public void onSuccess(List<MyCollectionBean> showList) {
                        displayedItems.clear();
                        type2Items.clear();
                        if(showList!=null && showList.size()>0){
                            type2Items.addAll(showList);
                            type2LastTime = type2Items.get(type2Items.size()-1).getCollectTime();
                            displayedItems.addAll(type2Items);
                            view.showData(displayedItems);
                        }else {
                            view.showEmptyPage();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorMsg(msg);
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
     * Same flag rules as onLiveTabClick, but for type 3.
     */
    @Override
    public void onCourseTabClick(View selectedButton) {
        RadioButton radioButton = (RadioButton) selectedButton;
        type3Checked = radioButton.isChecked();
        if(radioButton.isChecked()){
            type1Checked = false;
            type2Checked = false;
        }
        loadCourses(selectedButton.getContext());
    }

    /**
     * Same refresh as loadInformation, for type 3.
     */
    @Override
    public void loadCourses(Context context) {
        MyCollectionReqDto request = new MyCollectionReqDto();
        request.setType(3);
        subscriptions.add(repository.fetchCollections(context, request,true,
                new MyCollectionContract.CollectionListCallback() {
                    @Override
                    public void onSuccess(List<MyCollectionBean> showList) {
                        displayedItems.clear();
                        type3Items.clear();
                        if(showList!=null && showList.size()>0){
                            type3Items.addAll(showList);
                            type3LastTime = type3Items.get(type3Items.size()-1).getCollectTime();
                            displayedItems.addAll(type3Items);
                            view.showData(displayedItems);
                        }else {
                            view.showEmptyPage();
                        }
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        view.showErrorMsg(msg);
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
     * Routes a tapped item by bean.getType(). Type 1 opens a page chosen by liveType using fkId,
     * with publisherId added for liveType 2 and 3. Type 2 opens the detail page straight from the
     * bean. Any other type first fetches a detail record. A null type throws NullPointerException
     * when it is unboxed for the comparison.
     */
    @Override
    public void onItemViewClick(View selectedView, final MyCollectionBean bean) {
        Integer type = bean.getType();
        if(type == 1){
            // A liveType other than 1, 2 or 3 matches no case, so the tap does nothing.
            switch (bean.getLiveType()){
                case 1://直播
                    view.showLiveRoom(bean.getFkId());
                    break;
                case 2://音频
                    view.showAudioPage(bean.getFkId(),bean.getPublisherId());
                    break;
                case 3://视频
                    view.showVideoPage(bean.getFkId(),bean.getPublisherId());
                    break;
            }
        }else if(type == 2){
            view.showMedInfoDetailPage(bean);
        }else {
            // Any other type, for example 3 or 5, builds the detail request from the bean's
            // publisher, fkId as learningId, official flag and title.
            EDADetailReqDto request = new EDADetailReqDto();
            request.setPublisher(bean.getPublisher());
            request.setLearningId(bean.getFkId());
            request.setOfficial(bean.getOfficial());
            request.setTitle(bean.getTitle());
            // The detail fetch is added to the same subscriptions, so onStop cancels it too; its
            // context comes from the tapped view.
            subscriptions.add(repository.fetchCollectionDetail(selectedView.getContext(), request,
                    new MyCollectionContract.CollectionDetailCallback() {
                        @Override
                        public void onSuccess(EDADetailResDto detail) {
                            if(detail != null){
                                // The official flag comes from the bean while the collect status
                                // comes from the fetched detail.
                                view.showPublishItemPage(detail,bean.getOfficial(),detail.getCollectStatus());
                            }else {
                                // A null detail is treated as no data and shown as a message, not
                                // as a failure.
                                view.showErrorMsg("暂无数据");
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

    /**
     * These three getters return the selection flags: isLiveTabChecked reads type1Checked,
     * isInformationTabChecked reads type2Checked and isCourseTabChecked reads type3Checked.
     */
    @Override
    public boolean isLiveTabChecked() {
        return type1Checked;
    }

    @Override
    public boolean isInformationTabChecked() {
        return type2Checked;
    }

    @Override
    public boolean isCourseTabChecked() {
        return type3Checked;
    }

    /**
     * Fetches the next page for the first checked flag, tested in the order type 1, 2, 3, and
     * sends nothing if no flag is set. The request's lastTime is that tab's cursor, which is null
     * if the tab never loaded items. After every success, displayedItems is rebuilt from the tab's
     * whole cache, not just the new page.
     */
    @Override
    public void loadMore(Context context) {
        MyCollectionReqDto request = new MyCollectionReqDto();
        if(type1Checked){
            request.setType(1);
            request.setLastTime(type1LastTime);
            subscriptions.add(repository.fetchCollections(context, request,false,
                    new MyCollectionContract.CollectionListCallback() {
                        @Override
                        public void onSuccess(List<MyCollectionBean> showList) {
                            // Only a non-empty page moves the cursor; after an empty page the next
                            // loadMore repeats the same lastTime and showLoadMoreData still gets
                            // the unchanged items.
                            if(showList!=null && showList.size()>0){
                                type1Items.addAll(showList);
                                type1LastTime = type1Items.get(type1Items.size()-1).getCollectTime();
                            }
                            displayedItems.clear();
                            displayedItems.addAll(type1Items);
                            view.showLoadMoreData(displayedItems);
                        }
                        @Override
                        public void onFailure(String msg, int code) {
                            view.showErrorMsg(msg);
                        }
                        @Override
                        public void onTokenExpired() {
                            view.showLoginPage();
                        }
                        // An error sends the current displayedItems back to showLoadMoreData
                        // instead of showing the error page that the first-page loads use.
                        @Override
                        public void onError() {
                            view.showLoadMoreData(displayedItems);
                        }
                    }));
        }else if(type2Checked){
            request.setLastTime(type2LastTime);
            request.setType(2);
            subscriptions.add(repository.fetchCollections(context, request,false,
                    new MyCollectionContract.CollectionListCallback() {
                        @Override
                        public void onSuccess(List<MyCollectionBean> showList) {
                            if(showList!=null && showList.size()>0){
                                type2Items.addAll(showList);
                                type2LastTime = type2Items.get(type2Items.size()-1).getCollectTime();
                            }
                            displayedItems.clear();
                            displayedItems.addAll(type2Items);
                            view.showLoadMoreData(displayedItems);
                        }

                        @Override
                        public void onFailure(String msg, int code) {
                            view.showErrorMsg(msg);
                        }

                        @Override
                        public void onTokenExpired() {
                            view.showLoginPage();
                        }
                        @Override
                        public void onError() {
                            view.showLoadMoreData(displayedItems);
                        }
                    }));
        }else if(type3Checked){
            request.setType(3);
            request.setLastTime(type3LastTime);
            subscriptions.add(repository.fetchCollections(context, request,true,
                    new MyCollectionContract.CollectionListCallback() {
                        @Override
                        public void onSuccess(List<MyCollectionBean> showList) {
                            if(showList!=null && showList.size()>0){
                                type3Items.addAll(showList);
                                type3LastTime = type3Items.get(type3Items.size()-1).getCollectTime();
                            }
                            displayedItems.clear();
                            displayedItems.addAll(type3Items);

                            view.showLoadMoreData(displayedItems);
                        }
                        @Override
                        public void onFailure(String msg, int code) {
                            view.showErrorMsg(msg);
                        }
                        @Override
                        public void onTokenExpired() {
                            view.showLoginPage();
                        }
                        @Override
                        public void onError() {
                            view.showLoadMoreData(displayedItems);
                        }
                    }));
        }
    }

    /**
     * deletePos indexes displayedItems and must lie in 0..size-1, or get throws
     * IndexOutOfBoundsException. The fkId and type of that item form the delete request.
     */
    @Override
    public void deleteItem(final Context context, int deletePos) {
        LogUtils.d("tag","deletePos = "+deletePos);
        MyCollectionDelReqDto request = new MyCollectionDelReqDto();
        request.setFkId(displayedItems.get(deletePos).getFkId());
        request.setType(displayedItems.get(deletePos).getType());
        subscriptions.add(repository.deleteCollection(context, request,
                new MyCollectionContract.CollectionDeleteCallback() {
            @Override
            public void onSuccess() {
                // After a successful delete, the checked tab is reloaded from its first page,
                // tested in the order type 3, 1, 2; if no flag is set, nothing is reloaded and the
                // view gets no call.
                if(type3Checked){
                    loadCourses(context);
                }else if(type1Checked){
                    loadLives(context);
                }else if(type2Checked){
                    loadInformation(context);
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
    public void scrollToTop() {
        view.showTopItem();
    }

    /**
     * Types 1, 2 and 3 map to 0 and anything else maps to 8, so type 4 gives 8. The null test runs
     * first, so a null type also gives 8 without unboxing.
     */
    @Override
    public int getItemType(Integer type) {
        // 0 = View.VISIBLE, 8 = View.GONE
        if(type != null && (type == 1 || type == 2 || type == 3)){
            return 0;
        }else {
            return 8;
        }
    }
}
