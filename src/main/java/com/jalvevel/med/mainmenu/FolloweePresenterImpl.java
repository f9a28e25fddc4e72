/*
 * Presenter for a followee list. It fetches followees through MainMenuRepository3, keeps them in
 * one shared list, and pushes that list to the view after every load or follow change.
 * loadFollowees and refreshFollowees differ only in the view method they finally call, and both
 * replace the list wholesale and set every entry's status to 0. changeFollow turns a tapped row's
 * status into a request and either sends it through MyRemoteDataSource or hands it to the view for
 * confirmation. sendFollowChange then writes the server's status back into the row at that
 * position. Every request joins one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.view.View;

import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.my.data.MyDataSource;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.my.data.bean.MyFolloweeResDto;
import com.jalvevel.med.my.home.FolloweeContract;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class FolloweePresenterImpl implements FolloweeContract.FolloweeContractPresenter{

    private final FolloweeContract.FolloweeContractView view;
    private final MainMenuRepository3 repository;
    private final MyRemoteDataSource followRepository;
    /**
     * Collects every in-flight request so a single clear() in onStop drops them all.
     */
    private CompositeSubscription subscription;
    /**
     * One list instance for the presenter's lifetime. It is cleared and refilled in place, so the
     * view always receives the same reference.
     */
    private List<MyFolloweeResDto> followees = new ArrayList<>();
    private int pageIndex = 0;
    public FolloweePresenterImpl(FolloweeContract.FolloweeContractView view, MainMenuRepository3 repository,MyRemoteDataSource followRepository) {
        this.view = view;
        this.repository = repository;
        this.followRepository= followRepository;
        this.subscription = new CompositeSubscription();
        // Registers with the view during construction, so the view holds its presenter before any
        // load is triggered.
        this.view.setPresenter(this);
    }

    @Override
    public void loadFollowees(Context context, Long userId) {
        subscription.add(repository.loadFollowees(context,new MainMenuCallbacks2.FolloweeCallback() {
            @Override
            public void onSuccess(List<MyFolloweeResDto> dataList) {
                // Null and empty replies both lead to the empty page, and the previously shown
                // list is left as it was.
                if(dataList != null && dataList.size() > 0) {
                    followees.clear();
                    followees.addAll(dataList);
                    //默认都是关注
                    for (int i = 0; i <followees.size() ; i++) {
                        followees.get(i).setStatus(0);
                    }
                    view.showData(followees);
                }else {
                    view.showEmptyPage();
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void changeFollow(View view, Long userId, int status, int position) {
        ChangeFollowerReqDto changeFollowerReqDto = new ChangeFollowerReqDto();
        changeFollowerReqDto.setUserId(userId);
        // The requested status is 1 when status is 0, and 0 otherwise. Status 1 asks for
        // confirmation before unfollowing. Status 2 sends 0.
        changeFollowerReqDto.setStatus(status == 0 ? 1 : 0);
        // Statuses 0 and 2 go straight to the server. Status 1 passes the prepared request and row
        // position to the view's confirmation dialog instead of sending.
        if(status != 1) {
            // The View parameter shadows the view field here, which is why the dialog call below
            // uses this.view.
            sendFollowChange(view.getContext(), changeFollowerReqDto,position);
        } else {
            this.view.showHintDialog(changeFollowerReqDto, position);
        }
    }

    @Override
    public void sendFollowChange(Context context, ChangeFollowerReqDto dto,int position) {
        subscription.add(followRepository.changeFollower(context, dto, true, new MyDataSource.FollowerChangeCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto dto) {
                // position must still index the same row when the reply arrives. A reload in
                // between replaces the list, and the index then points at whatever row now sits
                // there.
                followees.get(position).setStatus(dto.getStatus());
                view.showData(followees);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showError(errorMsg);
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
    public boolean isFollowed(int followStatus) {
            // Any status other than 0, including 1 and 2, counts as followed.
            return followStatus == 0 ?false : true;
    }

    @Override
    public String getStatusText(int followStatus) {
        // Starts empty, so a status outside 0, 1 and 2 produces an empty label.
        String textStatus = "";
        if(followStatus == 0) {
            textStatus = "关注";
        }else if(followStatus == 1||followStatus == 2) {
            textStatus = "已关注";
        }
        return textStatus;
    }

    @Override
    public void refreshFollowees(Context context, Long userId) {
        // Same request and list handling as loadFollowees; only the final view call,
        // showrefreshData, differs.
        subscription.add(repository.loadFollowees(context,new MainMenuCallbacks2.FolloweeCallback() {
            @Override
            public void onSuccess(List<MyFolloweeResDto> dataList) {
                if(dataList != null && dataList.size() > 0) {
                    followees.clear();
                    followees.addAll(dataList);
                    //默认都是关注
                    for (int i = 0; i <followees.size() ; i++) {
                        followees.get(i).setStatus(0);
                    }
                    view.showrefreshData(followees);
                }else {
                    view.showEmptyPage();
                }
            }
            @Override
            public void onFailure(String errorMsg) {
                view.showError(errorMsg);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadMoreFollowees(Context context, Long userId) {

    }

    @Override
    public void openUserPage(View view, Long userId) {
        // The stored id defaults to 0 when nothing is saved. Comparing longValue() compares the
        // numbers rather than Long object identity. userId must be non-null, or unboxing throws.
        Long myId = (Long) SpUtils.get(view.getContext(), "USER_ID",Long.valueOf(0));
        if(myId.longValue()==userId.longValue()){
            this.view.showUserSelfHomePage(userId);
        }else{
            this.view.showUserPage(userId);
        }
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear() unsubscribes pending requests so their callbacks stop reaching the view. It
        // leaves the composite usable for requests added later.
        subscription.clear();
    }

    @Override
    public void scrollToTop() {
            view.showBackToTopPage();
    }
}
