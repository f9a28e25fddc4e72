package com.jalvevel.med.eda.edit;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;


import cn.leancloud.chatkit.utils.LCIMAudioHelper;


import com.jalvevel.med.eda.data.MusicRepository;
import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;

import java.util.ArrayList;
import java.util.List;

public class MusicPresenterImpl implements MusicContract.MusicPresenter {

    private final MusicContract.MusicView view;
    private final MusicRepository repository;
    private List<EDAMusicResultBean> musicList = new ArrayList<>();
    private CompositeSubscription disposables;
    /**
     * The last bean passed to chooseMusic, sent to the view after each choice.
     */
    private EDAMusicResultBean chosenMusic;

    public MusicPresenterImpl(MusicContract.MusicView view, MusicRepository repository) {
        this.view = view;
        this.repository = repository;
        view.setPresenter(this);
        disposables = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        disposables.clear();
        // The player is a shared singleton, so it would keep playing after this screen stops
        // unless it is stopped here.
        LCIMAudioHelper.getInstance().stopPlayer();
    }

    @Override
    public void loadMusic(Context context, String musicUrl) {
        disposables.add(repository.loadMusicList(context, new com.jalvevel.med.eda.data.MusicContract.MusicListCallback() {
            @Override
            public void onSuccess(List<EDAMusicResultBean> responseDto) {
                if (null != responseDto && responseDto.size() > 0) {
                    // Cleared only on a non-empty result, so a failed or empty reload keeps the
                    // earlier list.
                    musicList.clear();
                    // The no-music row has an empty url and starts out chosen, so with nothing
                    // else picked the list opens on it.
                    EDAMusicResultBean bean0 = new EDAMusicResultBean();
                    bean0.setUrl("");
                    bean0.setTitle("无背景音乐");
                    bean0.setChosenStatus(1);
                    musicList.add(bean0);
                    musicList.addAll(responseDto);
                    view.showData(musicList);

                    // Restores an earlier pick by exact url match. The no-music row's empty url
                    // cannot match a non-empty musicUrl.
                    if (!TextUtils.isEmpty(musicUrl)) {
                        EDAMusicResultBean resultBean = null;
                        int chosenIndex = -1;
                        for (int i = 0; i < musicList.size(); i++) {
                            if (musicList.get(i).getUrl().equals(musicUrl)) {
                                resultBean = musicList.get(i);
                                chosenIndex = i;
                                break;
                            }
                        }
                        if (null != resultBean && chosenIndex != -1) {
                            chooseMusic(resultBean, chosenIndex);
                        }
                    }
                } else {
                    view.showErrorMsg("暂无可选音乐，请稍后再试");
                }

            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                view.showLoginPage();
            }
        }));
    }

    @Override
    public void chooseMusic(EDAMusicResultBean resultBean, int position) {
        // The new state is read from the tapped bean before every row is reset. Tapping an
        // unchosen row (0) makes it the only chosen row, and tapping the chosen row (1) leaves
        // every row at 0.
        int reverseChosenStatus = resultBean.getChosenStatus() == 0 ? 1 : 0;
        for (EDAMusicResultBean bean : musicList) {
            bean.setChosenStatus(0);
        }
        musicList.get(position).setChosenStatus(reverseChosenStatus);
        view.showData(musicList);
        chosenMusic = resultBean;
        // A non-empty url toggles the preview: if that same url is already playing it is stopped,
        // and otherwise that url starts playing.
        if (!TextUtils.isEmpty(resultBean.getUrl())) {
            if (null!=LCIMAudioHelper.getInstance().getAudioPath() && LCIMAudioHelper.getInstance().isPlaying()
                    && LCIMAudioHelper.getInstance().getAudioPath().equals(resultBean.getUrl())) {
                LCIMAudioHelper.getInstance().stopPlayer();
            } else {
                LCIMAudioHelper.getInstance().playAudio(resultBean.getUrl());
            }
        } else { //无背景音乐
            if (LCIMAudioHelper.getInstance().isPlaying()) {
                LCIMAudioHelper.getInstance().stopPlayer();
            }
        }

        view.showChosenBean(chosenMusic);
    }

    @Override
    public boolean isItemSelected(int chosenStatus) {
        return chosenStatus == 1;
    }

    @Override
    public int getDividerVisibility(int position) {
        // Hides the divider under the last row only. With five rows, position 4 gets View.GONE and
        // positions 0 to 3 get View.VISIBLE.
        return position == musicList.size() - 1 ? View.GONE : View.VISIBLE;
    }
}
