/*
 * Manages the slide images of one live: it loads them from the repository into one list, previews
 * and deletes by index in that list, and uploads new images after compressing them on a background
 * thread. The same ppts list is handed to the view after each change, so view and presenter share
 * it. Repository calls are tracked in a CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.live;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import rx.Observer;
import rx.Subscriber;

import com.jalvevel.med.live.data.LiveCallbacks;
import com.jalvevel.med.live.data.LiveRepositoryImpl;
import com.jalvevel.med.live.data.bean.LiveEndedReqDto;
import com.jalvevel.med.live.data.bean.PPTDelReqDto;
import com.jalvevel.med.live.data.bean.PPTResDto;
import com.jalvevel.med.live.data.bean.PPTUploadReqDto;


import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

public class PptPresenterImpl implements PptContract.PptPresenter {

    private final LiveRepositoryImpl repository;
    private final PptContract.PptView view;
    private CompositeSubscription subscriptions;
    /**
     * Reset by loadPptList, shrunk by deletePpt and extended by uploadPpts; indices coming from
     * the view refer to this list.
     */
    private List<PPTResDto> ppts = new ArrayList<>();

    public PptPresenterImpl(PptContract.PptView view,
                            LiveRepositoryImpl repository) {
        this.view = view;
        this.repository = repository;
        subscriptions = new CompositeSubscription();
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
    public void openAddPpt() {
        view.showAddPPTPage();
    }

    @Override
    public void previewPpt(Integer position) {
        // position is passed through without any check against the list size.
        view.showPreviewPage(ppts, position);
    }

    @Override
    public void deletePpt(Context context, final int position) {
        PPTDelReqDto req = new PPTDelReqDto();
        // position is read when the request is made, and the entry is removed only after the
        // server confirms.
        req.setPptId(ppts.get(position).getPptId());
        subscriptions.add(repository.deletePpt(context, req, new LiveCallbacks.ResultCallback() {
            @Override
            public void onSuccess() {
                ppts.remove(position);
                view.showData(ppts);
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
    public void loadPptList(Context context, Long liveId) {
        LiveEndedReqDto req = new LiveEndedReqDto();
        req.setLiveId(liveId);
        subscriptions.add(repository.getLivePptList(context, req, new LiveCallbacks.PPTListCallback() {
            @Override
            public void onSuccess(List<PPTResDto> dto) {
                // An empty or null reply empties the list but skips showData, so the view keeps
                // what it last showed.
                ppts.clear();
                if (null != dto && dto.size() > 0) {
                    ppts.addAll(dto);
                    view.showData(ppts);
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
    public void uploadPpts(final List<String> pattren, final Long liveId, final Context context) {
        // Compresses the picked images off the main thread, then uploads them on the main thread.
        Observable.create(new Observable.OnSubscribe<PPTUploadReqDto>() {
            @Override
            public void call(Subscriber<? super PPTUploadReqDto> emitter) {
                PPTUploadReqDto req = new PPTUploadReqDto();
                // One slot per path, in order; a path that cannot be opened leaves its slot null
                // and the loop goes on.
                File[] files = new File[pattren.size()];
                for (int i = 0; i < pattren.size(); i++) {
                    try {
                        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(pattren.get(i)));
                        // Each image is decoded and handed with its own path to
                        // NativeUtil.compressBitmap, and the File for that same path is what gets
                        // uploaded.
                        Bitmap bit = BitmapFactory.decodeStream(inputStream);
                        NativeUtil.compressBitmap(bit, pattren.get(i));
                        files[i] = new File(pattren.get(i));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                req.setPpts(files);
                req.setLiveId(liveId);
                // Emits exactly one request holding all the files, then completes.
                emitter.onNext(req);
                emitter.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PPTUploadReqDto>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onNext(PPTUploadReqDto req) {
                        // The upload starts from onNext on the main thread and is added to
                        // subscriptions; its reply appends the returned slides and shows the whole
                        // list.
                        subscriptions.add(repository.uploadPpts(context, req, new LiveCallbacks.PPTUploadCallback() {
                            @Override
                            public void onSuccess(List<PPTResDto> dto) {
                                ppts.addAll(dto);
                                view.showData(ppts);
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
                });
    }

    /**
     * The context is not used; the position goes straight to the view.
     */
    @Override
    public void requestHintDialog(Context context, int position) {
        view.showHintDialog(position);
    }

}
