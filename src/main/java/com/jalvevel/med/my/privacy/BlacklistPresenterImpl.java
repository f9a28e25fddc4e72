/*
 * Loads, refreshes, pages and edits the user's blacklist through the repository and reports each
 * result to the view. It keeps one list, which is handed by reference to the view and its adapter,
 * plus lastCreateTime, the createTime of the last entry, which loadMoreBlacklist sends as its
 * paging cursor. Every request's subscription goes into one composite, and onStop clears it, which
 * unsubscribes every pending request. The constructor registers this presenter with the view, so
 * it must be built before the view calls any presenter method.
 */
package com.jalvevel.med.my.privacy;

import android.content.Context;

import com.jalvevel.med.my.data.MyBlacklistContract;
import com.jalvevel.med.my.data.MyBlacklistRepository;
import com.jalvevel.med.my.data.bean.MyBlackListReqDto;
import com.jalvevel.med.my.data.bean.MyBlacklistBean;
import com.jalvevel.med.my.data.bean.MyBlacklistCheckReqDto;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 我的-隐私-黑名单
 */

public class BlacklistPresenterImpl implements BlacklistContract.BlacklistPresenter{
    private final BlacklistContract.BlacklistView view;
    private final MyBlacklistRepository repository;
    /**
     * clear() in onStop, rather than unsubscribe(), leaves the composite usable, so requests can
     * still be added after the page resumes.
     */
    private CompositeSubscription subscriptions;
    /**
     * Changed in place by clear, addAll and remove, never replaced, because the adapter holds this
     * same instance.
     */
    private List<MyBlacklistBean> blacklist = new ArrayList<>();
    /**
     * Stays null until a non-empty result arrives; a loadMore before then sends a null lastTime.
     */
    private Long lastCreateTime;

    public BlacklistPresenterImpl(BlacklistContract.BlacklistView view,
                                  MyBlacklistRepository repository) {
        this.view = view;
        this.repository = repository;
        this.subscriptions = new CompositeSubscription();
        // Hands this presenter to the view; the fragment's mPresenter is set only here.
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
    public void loadBlacklist(Context context){
        MyBlackListReqDto reqDto = new MyBlackListReqDto();

        subscriptions.add(
                repository.fetchBlacklist(context, reqDto, true, new MyBlacklistContract.BlacklistListCallback() {
                    @Override
                    public void onSuccess(List<MyBlacklistBean> data) {
                        if (data!=null && data.size()>0){
                            blacklist.clear();
                            blacklist.addAll(data);
                            // The cursor is the last entry's createTime; with 20 entries loaded it
                            // is taken from index 19.
                            lastCreateTime = blacklist.get(blacklist.size()-1).getCreateTime();
                            view.showData(blacklist);
                        }else{
                            view.showEmptyPage();
                        }
                    }
                    @Override
                    public void onFailure(String errMsg,int status) {
                        // A failure with status 1001 is shown as the empty page, and any other
                        // status as an error message.
                        if (status == 1001){
                            view.showEmptyPage();
                        }else{
                            view.showError(errMsg);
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
                })
        );
    }

    @Override
    public void refreshBlacklist(Context context){
        MyBlackListReqDto reqDto = new MyBlackListReqDto();
        subscriptions.add(
                repository.fetchBlacklist(context, reqDto, false, new MyBlacklistContract.BlacklistListCallback() {
                    @Override
                    public void onSuccess(List<MyBlacklistBean> data) {
                        if (data!=null && data.size()>0){
                            blacklist.clear();
                            blacklist.addAll(data);
                            lastCreateTime = blacklist.get(blacklist.size()-1).getCreateTime();
                        }
                        // Called on every success, even an empty one, so the view can end the
                        // pull-to-refresh animation.
                        view.showRefreshData(blacklist);
                    }
                    @Override
                    public void onFailure(String errMsg,int status) {
                        if (status == 1001){
                            view.showEmptyPage();
                        }else{
                            view.showError(errMsg);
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
                })
        );
    }

    @Override
    public void loadMoreBlacklist(Context context){
        MyBlackListReqDto reqDto = new MyBlackListReqDto();
        reqDto.setLastTime(lastCreateTime);
        subscriptions.add(
                repository.fetchBlacklist(context, reqDto, false, new MyBlacklistContract.BlacklistListCallback() {
                    @Override
                    public void onSuccess(List<MyBlacklistBean> data) {
                        if (data!=null && data.size()>0){
                            blacklist.addAll(data);
                            lastCreateTime = blacklist.get(blacklist.size()-1).getCreateTime();
                        }
                        // Called even when no new entries came back, so the view can end the
                        // load-more footer.
                        view.showLoadMoreData(blacklist);
                    }
                    @Override
                    public void onFailure(String errMsg,int status) {
                        view.showError(errMsg);
                    }
                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }
                    @Override
                    public void onError() {
                        view.showErrorPage();
                    }
                })
        );
    }

    @Override
    public void scrollToTop(){
        view.showTopItem();
    }

    @Override
    public void removeFromBlacklist(final Context context, final int position){
        MyBlacklistCheckReqDto reqDto = new MyBlacklistCheckReqDto();
        reqDto.setStatus(0);
        // position must be in 0..size-1, or List.get throws IndexOutOfBoundsException before any
        // request is sent.
        reqDto.setUserId(blacklist.get(position).getUserId());
        subscriptions.add(
                repository.checkBlacklist(context, reqDto, new MyBlacklistContract.BlacklistCheckCallback() {
                    @Override
                    public void onSuccess() {
                        // Removes by int index, not by object, because the overload with an int
                        // parameter is chosen.
                        blacklist.remove(position);
                        view.showData(blacklist);
                    }
                    @Override
                    public void onFailure(String errMsg) {
                        view.showError(errMsg);
                    }
                    @Override
                    public void onTokenExpired() {
                        view.showLoginPage();
                    }
                })
        );
    }
}
