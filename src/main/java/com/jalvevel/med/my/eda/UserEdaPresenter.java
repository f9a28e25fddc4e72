/*
 * Loads one user's eDA list through the repository in pages, using the last entry's publish time
 * as the cursor. It keeps the loaded entries in one list that it shares with the view, and it
 * handles the hide, delete and detail actions. Every request's subscription goes into one
 * composite, which onStop clears. In every callback, a failure message goes to showError, an
 * expired token opens the login page and an error shows the error page. The constructor registers
 * the presenter with the view, so creating it is what attaches it.
 */
package com.jalvevel.med.my.eda;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.my.data.MyEdaContract;
import com.jalvevel.med.my.data.MyEdaRepository;
import com.jalvevel.med.my.data.bean.MyEdaHiddenStateReqDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.data.bean.MyedaDeleteReqDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class UserEdaPresenter implements UserEdaContract.UserEdaPresenterContract{

    /**
     * Holds the subscription of every request started here, so that onStop can cancel them all
     * together.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    private final UserEdaContract.UserEdaView view;
    private final MyEdaRepository repository;
    /**
     * The last user id passed to a load. toggleHidden reuses it to reload the list. It is null
     * until a load has run.
     */
    private Long userId;

    /**
     * The publish time of the last loaded entry, sent as lastTime for the next page. If the first
     * page ends with an entry published at time T, loadMore asks with lastTime T.
     */
    private Long lastPublishTime;

    /**
     * This same list object goes to the view's show methods and into the adapter, so the adapter
     * sees each change made here, and delete positions index into it.
     */
    private List<MyEdaListResDto> items = new ArrayList<>();

    public UserEdaPresenter(UserEdaContract.UserEdaView view,MyEdaRepository repository) {


        this.view = view;
        this.repository = repository;

        subscriptions = new rx.subscriptions.CompositeSubscription();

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
    public void loadFirstPage(Context context,Long userId) {

        this.userId = userId;

        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);

        MyEdaContract.EdaListCallback callback = new MyEdaContract.EdaListCallback() {

            @Override
            public void onSuccess(List<MyEdaListResDto> data) {

                // A null or empty reply shows the empty page and leaves the current entries
                // unchanged.
                if(null != data && data.size() > 0){

                    // Replaces the entries rather than appending, so reloading the first page
                    // gives no duplicates.
                    items.clear();
                    items.addAll(data);
                    lastPublishTime = items.get(items.size() -1).getPublishTime();
                    view.showData(items);
                }else{

                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg) {

                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {

                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }

        };

        subscriptions
                .add(repository.fetchEdaList(context, reqDto,true, callback));
    }

    @Override
    public void refresh(Context context,Long userId) {

        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);

        this.userId = userId;

        MyEdaContract.EdaListCallback callback = new MyEdaContract.EdaListCallback() {

            @Override
            public void onSuccess(List<MyEdaListResDto> data) {

                // Same as the first page, except the view is also told to end its refresh state.
                if(null != data && data.size() > 0){

                    items.clear();
                    items.addAll(data);
                    lastPublishTime = items.get(items.size() -1).getPublishTime();
                    view.showRefreshData(items);
                }else{

                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }

            @Override
            public void onTokenExpired() {

                view.showLoginPage();
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }

        };

        subscriptions
                .add(repository.fetchEdaList(context, reqDto,false, callback));

    }

    @Override
    public void loadMore(Context context,Long userId) {

        this.userId = userId;
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        // lastPublishTime is still null if no page has loaded yet.
        reqDto.setLastTime(lastPublishTime);


        MyEdaContract.EdaListCallback callback = new MyEdaContract.EdaListCallback() {

            @Override
            public void onSuccess(List<MyEdaListResDto> data) {

                // With no new data the list stays as it is, but showLoadMoreData still runs so the
                // load-more state ends.
                if(null != data && data.size() > 0){

                    items.addAll(data);
                    lastPublishTime = items.get(items.size() -1).getPublishTime();
                }

                view.showLoadMoreData(items);
            }

            @Override
            public void onFailure(String msg) {

                view.showError(msg);
                // Re-shows the unchanged list so the load-more state ends after a failure.
                view.showLoadMoreData(items);
            }


            @Override
            public void onTokenExpired() {

                view.showLoginPage();
            }

            @Override
            public void onError() {

                view.showErrorPage();
                // Re-shows the unchanged list so the load-more state also ends after an error.
                view.showLoadMoreData(items);
            }

        };

        subscriptions
                .add(repository.fetchEdaList(context,reqDto,false, callback));
    }



    @Override
    public void toggleHidden(View itemView,String  learningId, Integer hidden) {

        MyEdaHiddenStateReqDto reqDto = new MyEdaHiddenStateReqDto();
        reqDto.setLearningId(learningId);

        // Asks for the opposite state: 0 becomes 1 and any other value becomes 0. hidden is
        // unboxed here, so it must not be null.
        if(hidden == 0){
            reqDto.setHidden(1);
        }else{
            reqDto.setHidden(0);
        }

        MyEdaContract.EdaActionCallback callback =  new MyEdaContract.EdaActionCallback() {
            @Override
            public void onSuccess() {

                // Reloads the whole list with the stored user id, so the icons match the server's
                // state.
                refresh(itemView.getContext(),userId);
            }

            @Override
            public void onFailure(String msg) {

                view.showError(msg);
            }


            @Override
            public void onTokenExpired() {

                view.showLoginPage();
            }

            @Override
            public void onError() {

                view.showErrorPage();
            }


        };
        subscriptions.add(repository.updateEdaHidden(itemView.getContext(),reqDto,callback));
    }

    @Override
    public void deleteItem(Context context, int position) {

        final MyedaDeleteReqDto reqDto = new MyedaDeleteReqDto();

        // position must be a valid index into items now. Success removes the same item object,
        // wherever it is in the list when the reply arrives.
        final MyEdaListResDto item = items.get(position);
        // Only the learning id goes into the delete request.
        reqDto.setLearningId(item.getLearningId());

        MyEdaContract.EdaActionCallback callback =  new MyEdaContract.EdaActionCallback() {
            @Override
            public void onSuccess() {

                items.remove(item);
                // Hands the same list back to the view, which redraws every row.
                view.refreshUi(items);
            }

            @Override
            public void onFailure(String msg) {

                view.showError(msg);
            }


            @Override
            public void onTokenExpired() {

                view.showLoginPage();
            }

            @Override
            public void onError() {

                view.showErrorPage();
            }


        };
        subscriptions.add(repository.deleteEda(context,reqDto,callback));
    }


    @Override
    public void openDetail(View itemView,MyEdaListResDto item) {

        EDADetailReqDto reqDto = new EDADetailReqDto();
        reqDto.setPublisher((String)SpUtils.get(itemView.getContext(), "UER_NICKNAME",""));
        reqDto.setLearningId(item.getLearningId());
        // The detail request is sent with official set to 0, and the detail page below is also
        // given 0.
        reqDto.setOfficial(0);
        reqDto.setTitle(item.getTitle());

        MyEdaContract.EdaDetailCallback callback = new MyEdaContract.EdaDetailCallback() {

            @Override
            public void onSuccess(EDADetailResDto data) {

                if(null != data){

                    view.showPublishItemPage(data,0,data.getCollectStatus());
                }else{

                    // A null detail shows the list's empty page instead of opening a detail page.
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg) {

                view.showError(msg);

            }

            @Override
            public void onTokenExpired() {

                view.showLoginPage();

            }

            @Override
            public void onError() {

                view.showErrorPage();
            }


        };

        subscriptions.add(repository.fetchEdaDetail(itemView.getContext(),reqDto,callback));
    }


    @Override
    public void scrollToTop() {

        // Only forwards to the view. No data is loaded here.
        view.showTopItem();
    }
}
