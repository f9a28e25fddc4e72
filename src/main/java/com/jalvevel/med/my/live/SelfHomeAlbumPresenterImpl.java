/*
 * Loads the signed-in user's albums for the personal center in pages and opens album pages. The
 * user id is read from preferences once, at construction. loadAlbums replaces the shared albums
 * list and records the last album's create time, which loadMoreAlbums sends as its cursor before
 * appending. onStop drops all pending requests.
 */
package com.jalvevel.med.my.live;

import android.content.Context;

import com.jalvevel.med.my.data.MyDataCallbacks;
import com.jalvevel.med.my.data.MyDataRepository;
import com.jalvevel.med.my.data.bean.MyAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.utils.SpUtils;

import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心专辑Presenter
 */

public class SelfHomeAlbumPresenterImpl implements SelfHomeAlbumContract.SelfHomeAlbumPresenter {

    private final SelfHomeAlbumContract.SelfHomeAlbumView view;
    private final MyDataRepository repository;
    private final Context context;
    private CompositeSubscription subscriptions;
    private List<SelfHomeAlbumResDto> albums = new ArrayList();
    private Long lastCreateTime;
    /**
     * Read once, so a later change of the stored USER_ID is not seen by this instance.
     */
    private Long userId;

    public SelfHomeAlbumPresenterImpl(SelfHomeAlbumContract.SelfHomeAlbumView view, MyDataRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
        // The default is written as a long literal, 0l, so the fallback value itself is a Long and
        // matches the cast.
        userId = (Long) SpUtils.get(context, "USER_ID", 0l);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void openCreateAlbum() {
        view.showCreateAlbumPage();
    }

    @Override
    public void loadAlbums() {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        subscriptions.add(repository.fetchSelfHomeAlbums(context, reqDto, new MyDataCallbacks.SelfHomeAlbumCallback() {
            @Override
            public void onSuccess(List<SelfHomeAlbumResDto> response) {
                // Clearing before the size check means an empty reply also wipes albums loaded
                // earlier from this list.
                albums.clear();
                if (response != null && response.size() > 0) {
                    albums.addAll(response);
                    lastCreateTime = albums.get(albums.size() - 1).getCreateTime();
                    view.showData(albums);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void openAlbumDetail(SelfHomeAlbumResDto album) {
        // Copies only the id, create time, name and thumbnail into the detail bean; other fields
        // of the list item are not carried over.
        MyAlbumResDto bean = new MyAlbumResDto();
        bean.setAlbumId(album.getAlbumId());
        bean.setCreateTime(album.getCreateTime());
        bean.setName(album.getName());
        bean.setThumb(album.getThumb());
        view.showAlbumDetailPage(bean);
    }

    @Override
    public void loadMoreAlbums() {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        // lastCreateTime is null if loadAlbums has not yet returned data, so the request then
        // carries a null lastTime.
        reqDto.setLastTime(lastCreateTime);
        subscriptions.add(repository.fetchSelfHomeAlbums(context, reqDto, new MyDataCallbacks.SelfHomeAlbumCallback() {
            @Override
            public void onSuccess(List<SelfHomeAlbumResDto> response) {
                if (response != null && response.size() > 0) {
                    albums.addAll(response);
                    lastCreateTime = albums.get(albums.size() - 1).getCreateTime();
                }
                // Called even for an empty page, always with the full accumulated list.
                view.showMoreData(albums);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

}
