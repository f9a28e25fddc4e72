/*
 * Loads the followed-users list page by page and handles follow toggles for its rows. Paging uses
 * lastCreateTime as a cursor: loadFirstPage and refreshList send null and replace navFocusList,
 * while loadNextPage sends the cursor and appends. Each non-empty response moves the cursor to the
 * last item's createTime. The same navFocusList instance goes to the view on every update, and
 * toggleFollow edits it in place; onStop clears all requests held in one CompositeSubscription.
 */
package com.jalvevel.med.mainmenu;

import android.content.Context;

import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusListReqDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuNavFocusResDto;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.utils.SpUtils;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

public class NavFocusPresenterImpl implements NavFocusContract.NavFocusPresenter {

    private final Context context;
    private final MainMenuRepository3 repository;
    private CompositeSubscription subscriptions;
    private final NavFocusContract.NavFocusView view;
    private List<MainMenuNavFocusResDto> navFocusList = new ArrayList<>();
    /**
     * Paging cursor: the createTime of the last loaded item, or null to request the first page.
     */
    private Long lastCreateTime;
    /**
     * Read once from stored preferences, defaulting to 0 when nothing is stored, and compared in
     * openUserHome.
     */
    private Long currentUserId;

    public NavFocusPresenterImpl(NavFocusContract.NavFocusView view, MainMenuRepository3 repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        currentUserId = (Long) SpUtils.get(context, "USER_ID", 0L);
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void toggleFollow(Long userId, final int focus, final int position) {
        // Focus 1 returns without a request. Focus 0 asks for status 1, and any other value asks
        // for status 0.
        if (focus == 1) {
            return;
        }
        ChangeFollowerReqDto request = new ChangeFollowerReqDto();
        request.setUserId(userId);
        request.setStatus(focus == 0 ? 1 : 0);
        subscriptions.add(repository.changeFollower(context, request, true, new MainMenuCallbacks2.ChangeFollowerCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto response) {
                // Writes the status the server returned, not the one requested, into the row at
                // position, then re-sends the whole list. position must still name the same row
                // when the reply arrives.
                navFocusList.get(position).setFocus(response.getStatus());
                view.showData(navFocusList);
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
    public String getFocusText(int focus) {
        // Returns the first label for 0, the second for 1 or 2, and an empty string for any other
        // value.
        String followText = "";
        if (focus == 0) {
            followText = "关注";
        } else if (focus == 1 || focus == 2) {
            followText = "已关注";
        }
        return followText;
    }

    @Override
    public boolean isFollowed(int focus) {
        // Any non-zero focus counts as followed, including values that getFocusText gives no
        // label.
        if (focus == 0) {
            return false;
        }
        return true;
    }

    @Override
    public void loadFirstPage() {
        MainMenuNavFocusListReqDto reqDto = new MainMenuNavFocusListReqDto();
        lastCreateTime = null;
        reqDto.setLastTime(lastCreateTime);
        subscriptions.add(repository.loadNavFocusList(context, reqDto, new MainMenuCallbacks2.MainMenuNavFocusCallback() {
            @Override
            public void onSuccess(List<MainMenuNavFocusResDto> response) {
                // A null or empty first page shows the empty page and leaves navFocusList and the
                // cursor as they were.
                if (response != null && response.size() > 0) {
                    navFocusList.clear();
                    navFocusList.addAll(response);
                    lastCreateTime = navFocusList.get(navFocusList.size() - 1).getCreateTime();
                    view.showData(navFocusList);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showEmptyPage();
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void loadNextPage() {
        MainMenuNavFocusListReqDto reqDto = new MainMenuNavFocusListReqDto();
        reqDto.setLastTime(lastCreateTime);
        subscriptions.add(repository.loadNavFocusList(context, reqDto, new MainMenuCallbacks2.MainMenuNavFocusCallback() {
            @Override
            public void onSuccess(List<MainMenuNavFocusResDto> response) {
                if (response != null && response.size() > 0) {
                    // Appends without checking for overlap with earlier pages. An empty page keeps
                    // the cursor, and showMoreData still runs with the unchanged list.
                    navFocusList.addAll(response);
                    lastCreateTime = navFocusList.get(navFocusList.size() - 1).getCreateTime();
                }
                view.showMoreData(navFocusList);
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showEmptyPage();
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void refreshList() {
        MainMenuNavFocusListReqDto reqDto = new MainMenuNavFocusListReqDto();
        lastCreateTime = null;
        reqDto.setLastTime(lastCreateTime);
        subscriptions.add(repository.loadNavFocusList(context, reqDto, new MainMenuCallbacks2.MainMenuNavFocusCallback() {
            @Override
            public void onSuccess(List<MainMenuNavFocusResDto> response) {
                if (response != null && response.size() > 0) {
                    navFocusList.clear();
                    navFocusList.addAll(response);
                    lastCreateTime = navFocusList.get(navFocusList.size() - 1).getCreateTime();
                    view.showrefreshData(navFocusList);
                } else {
                    // The old list is shown again as is, while the cursor was already reset to
                    // null, so the next loadNextPage asks from the first page.
                    view.showrefreshData(navFocusList);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                view.showEmptyPage();
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void backToTop() {
        view.showBackToTopPage();
    }

    @Override
    public void openUserHome(Long userId) {
        // Compares long values, so two distinct Long objects holding the same id count as equal.
        if(currentUserId.longValue()==userId.longValue()){
            view.showUserSelfHomePage(userId);
        } else {
            view.showUserPage(userId);
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }
}
