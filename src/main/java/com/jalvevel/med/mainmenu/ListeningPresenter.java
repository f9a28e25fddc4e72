/*
 * Drives a listening list limited by duration. loadList and refreshList fetch items through the
 * repository, refill listItems in place and rebuild playList in the same order, so one position
 * indexes both. markPlaying, markPaused and clearPlayStatus rewrite each item's playStatus and
 * hand the list back to the view. onItemPlayClick asks the view for player state, which returns
 * through startPlayback. playItem then sends the player bean as JSON, records a read count and
 * upserts the listening session keyed by userId.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;

import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.ListeningDetailReqDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class ListeningPresenter implements MusicPlayContract.MusicPlayPresenter {

    private final MusicPlayContract.MusicPlayView view;
    private final MainMenuRepository3 repository;
    private final Context context;
    private CompositeSubscription subscriptions;
    /**
     * Minutes as given to loadList, where 100 sends no limit. refreshList reuses it.
     */
    private int duration;
    /**
     * The same list instance is handed to the view on each showData, and loads clear and refill it
     * in place.
     */
    private List<InformationSingleClassificationResDto> listItems = new ArrayList<>();
    /**
     * Read once at construction with a default of 0. It is the key of the single stored session
     * row.
     */
    private Long userId;
    /**
     * Read once at construction and defaults to true when unset. It gates recordReadTimes.
     */
    private boolean recordReadEnabled;
    /**
     * One bean per listItems entry, in the same order. The whole list goes to the player, and the
     * position picks the track.
     */
    ArrayList<PlayMusicBean> playList = new ArrayList<>();


    public ListeningPresenter(MusicPlayContract.MusicPlayView playView,
                              MainMenuRepository3 repo,Context context0) {
        view = playView;
        repository = repo;
        context = context0;
        userId = (Long) SpUtils.get(context0, "USER_ID", 0L);
        recordReadEnabled = (boolean) SpUtils.get(context0, "IS_RECORD_READ_COUNT", true);
        // Registers with the view during construction, so the view already has its presenter
        // before any load starts.
        playView.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes pending requests but leaves the composite usable, so a later onStop
        // and reload cycle can add to it again.
        subscriptions.clear();
    }

    @Override
    public void loadList(int duration) {
        this.duration = duration;
        ListeningDetailReqDto reqDto = new ListeningDetailReqDto();
        // 100 means no duration limit
        if (duration != 100) {
            // Converts minutes to milliseconds. For example, 30 becomes 30 * 60 * 1000 =
            // 1,800,000.
            reqDto.setDuration(duration * 60 * 1000);
        }
        subscriptions.add(repository.loadListening(context, reqDto, new MainMenuCallbacks2.ClassificationListCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> data) {
                // Cleared before checking the result, so an empty result leaves no items.
                // fillPlayList is not called in that case, so playList keeps the previous tracks.
                listItems.clear();
                if (data != null && data.size() > 0) {
                    listItems.addAll(data);
                    view.showData(listItems);
                    // Runs after showData, so playList is refilled only for a non-empty result.
                    fillPlayList(listItems);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String error) {
                // A failure leaves listItems and playList as they were.
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    private void fillPlayList(List<InformationSingleClassificationResDto> data) {
        playList.clear();
        for (InformationSingleClassificationResDto item : data) {
            PlayMusicBean bean = new PlayMusicBean();
            bean.label = item.getThumb();
            bean.msgId = item.getUniqueId();
            // Every bean gets realPos 0, and the track is located by its index in playList.
            bean.realPos = 0;
            bean.title = item.getTitle();
            bean.url = item.getAudio();
            bean.ownerId = item.getUserId();
            playList.add(bean);
        }
    }

    /**
     * Same as loadList, but through loadListeningByPost and with the limit last set by loadList.
     * Before any loadList call duration is 0, so a limit of 0 ms is sent.
     */
    @Override
    public void refreshList() {
        ListeningDetailReqDto reqDto = new ListeningDetailReqDto();
        if (duration != 100) {
            reqDto.setDuration(duration * 60 * 1000);
        }
        subscriptions.add(repository.loadListeningByPost(context, reqDto, new MainMenuCallbacks2.ClassificationListCallback() {
            @Override
            public void onSuccess(List<InformationSingleClassificationResDto> data) {
                listItems.clear();
                if (data != null && data.size() > 0) {
                    listItems.addAll(data);
                    view.showData(listItems);
                    fillPlayList(listItems);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void clearPlayStatus(String msgid) {
        // Every item drops to 0, and the view redraws the whole list.
        for (InformationSingleClassificationResDto resDto : listItems) {
            resDto.setPlayStatus(0);
        }
        view.refreshPlayStatus(listItems);
    }

    @Override
    public void markPlaying(String msgid) {
        LogUtils.debug("tag", "msgId = " + msgid);
        // Finds the first item whose unique id equals msgid. For example, with items a, b and c
        // and msgid b, the statuses become 0, 1 and 0. With no match the statuses are left as they
        // were, but the view still redraws.
        int pos = -1;
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getUniqueId().equals(msgid)) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            for (int i = 0; i < listItems.size(); i++) {
                if (i != pos) {
                    listItems.get(i).setPlayStatus(0);
                }
            }
            listItems.get(pos).setPlayStatus(1);
        }
        view.refreshPlayStatus(listItems);
        if (pos != -1) {
            // The thumb bar is shown only when a match was found.
            view.showPlayerThumb(listItems.get(pos).getThumb(), listItems.get(pos).getTitle(), listItems.get(pos).getMedinfoId(),
                    listItems.get(pos).getUserId());
        }
    }

    /**
     * Same lookup as markPlaying, but the match gets status 2.
     */
    @Override
    public void markPaused(String msgid) {
        LogUtils.debug("tag", "msgId = " + msgid);
        int pos = -1;
        for (int i = 0; i < listItems.size(); i++) {
            if (listItems.get(i).getUniqueId().equals(msgid)) {
                pos = i;
                break;
            }
        }
        // With no match, statuses are left untouched rather than cleared.
        if (pos != -1) {
            for (int i = 0; i < listItems.size(); i++) {
                if (i != pos) {
                    listItems.get(i).setPlayStatus(0);
                }
            }
            listItems.get(pos).setPlayStatus(2);
        }
        view.refreshPlayStatus(listItems);
    }

    @Override
    public void onItemPlayClick(Integer position, InformationSingleClassificationResDto listItem) {
        // The view replies through startPlayback with the current player and song index.
        view.getPlayerState(position, listItem);
    }

    /**
     * songIndex is used as an index into song_list; a null player or an index outside it does
     * nothing. When the current track is this item from the med-info source, 259 is answered with
     * 280 and 255 with 259, and other states do nothing. Any other track starts item at position.
     */
    @Override
    public void startPlayback(MusicServiceBean currentPlayer, Integer position, InformationSingleClassificationResDto item, int songIndex) {
        if (currentPlayer != null) {
            if (songIndex < currentPlayer.song_list.size()) {
                String audioOrigin = currentPlayer.origin;
                String currentMsgId = currentPlayer.song_list.get(songIndex).msgId;
                if (audioOrigin.equals("AUDIO_SOURCE_MED_INFO") && currentMsgId.equals(item.getUniqueId())) {
                    // same track: toggle between the paused and playing states
                    if (MusicService.playStatus == 259) {
                        view.showPlayBarPage(280, "");
                    } else if (MusicService.playStatus == 255) {
                        view.showPlayBarPage(259, "");
                    }
                } else {
                    // A different track or a different source starts this item at position in the
                    // full playList.
                    playItem(item, position);
                }
            }
        }

    }

    @Override
    public void playFromStart() {
        // Needs at least one loaded item. On an empty list, get(0) throws
        // IndexOutOfBoundsException.
        playItem(listItems.get(0), 0);
    }

    /**
     * Records the read first, then sends operation 255 with the player as JSON, then stores the
     * session. A null item does none of these.
     */
    private void playItem(InformationSingleClassificationResDto item, int position) {
        if (item != null) {

            recordReadTimes(item.getMedinfoId());

            MusicServiceBean currentPlayer = new MusicServiceBean();
            currentPlayer.position = position;
            // The whole list goes to the player, with position choosing the track in it. It is
            // serialized to JSON immediately below.
            currentPlayer.song_list = playList;
            currentPlayer.origin = "AUDIO_SOURCE_MED_INFO";
            currentPlayer.backgroundUrl = item.getThumb();
            currentPlayer.medInfoId = item.getUniqueId();
            currentPlayer.userId=item.getUserId();
            view.showPlayBarPage(255,
                    GsonUtils.getGson().toJson(currentPlayer));

            ListenerLiveAudioBean liveAudioBean = new ListenerLiveAudioBean();
            liveAudioBean.setId(userId);
            liveAudioBean.setAudioData(playList);
            liveAudioBean.setAudioOrigin("AUDIO_SOURCE_MED_INFO");
            liveAudioBean.setOwnerId(item.getUserId());
            liveAudioBean.setMedInfoId(item.getMedinfoId());
            liveAudioBean.setLiveLabel(item.getThumb());

            // Loads the row for this user and then updates or inserts it, so there is one stored
            // session per userId.
            ListenerLiveAudioBean audioBean = JalvevelApplication.getInstance().getDaoSession()
                    .getListenerLiveAudioBeanDao().load(userId);
            if (audioBean != null) {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(liveAudioBean);

            } else {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(liveAudioBean);
            }

        }
    }

    private void recordReadTimes(String medInfoId) {
        // Skipped when the preference is off. Token expiry and failure are ignored, and completion
        // opens the login page.
        if (recordReadEnabled) {
            RecordMedInfoTimesReqDto recordMedInfoTimesReqDto = new RecordMedInfoTimesReqDto();
            recordMedInfoTimesReqDto.setMedinfoId(medInfoId);
            subscriptions.add(repository.recordMedInfoTimes(context, recordMedInfoTimesReqDto, new MainMenuCallbacks2.PagedActionCallback() {
                @Override
                public void onTokenExpired() {
                }

                @Override
                public void onFailure(String err, int code) {
                }

                @Override
                public void onComplete() {
                    view.showLoginPage();
                }
            }));
        }
    }


}
