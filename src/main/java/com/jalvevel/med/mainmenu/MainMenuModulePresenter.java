/*
 * Drives one module list screen of the main menu. It asks MainMenuRepository3 for pages of
 * CommonModuleResDto items, keeps them in items and pushes them to the ModuleContract view, which
 * it registers itself with. Tapping an item goes through openModule, whose fkType picks a course,
 * info, EDA, web or user page. Playing goes through playModule or playMusicInModule, which build a
 * MusicServiceBean, hand it to the view as JSON and store the queue in the local database, while
 * updatePlayStatus and playMusic mark the items whose audio ids match a track so the list can
 * redraw its play icons. Every repository subscription joins one CompositeSubscription that onStop
 * clears.
 */
package com.jalvevel.med.mainmenu;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.jalvevel.med.R;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.live.data.bean.ListenerLiveAudioBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks2;
import com.jalvevel.med.mainmenu.data.MainMenuRepository3;
import com.jalvevel.med.mainmenu.data.bean.AddUserTagReqDto;
import com.jalvevel.med.mainmenu.data.bean.AudioUrls;
import com.jalvevel.med.mainmenu.data.bean.CommonModuleResDto;
import com.jalvevel.med.mainmenu.data.bean.MainMenuTagResDto;
import com.jalvevel.med.mainmenu.data.bean.ModuleMoreReqDto;
import com.jalvevel.med.mainmenu.data.bean.MusicServiceBean;
import com.jalvevel.med.mainmenu.data.bean.PlayMusicBean;
import com.jalvevel.med.mainmenu.data.bean.RecordMedInfoTimesReqDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.home.OthersHomeActivity;
import com.jalvevel.med.my.home.SelfHomeActivity;
import com.jalvevel.med.service.MusicService;
import com.jalvevel.med.utils.GsonUtils;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class MainMenuModulePresenter implements ModuleContract.ModulePresenter{

    /**
     * Passed to every repository call and used for the preference reads in the constructor.
     */
    private final Context context;
    private final ModuleContract.ModuleView view;
    private final MainMenuRepository3 repository;
    /**
     * Holds every repository subscription made here. CompositeSubscription.clear unsubscribes and
     * drops them, so callbacks of pending requests stop reaching the view, yet the same instance
     * still accepts new ones afterwards.
     */
    private CompositeSubscription subscriptions;
    /**
     * Read once from preferences with a default of 0L. It is compared with publisher ids to choose
     * the self or anchor page over the other-user or listener page, and it is the row key in
     * saveLiveAudio. Methods whose parameter is also named userId reach it as this.userId.
     */
    private Long userId;
    /**
     * Gates recordMedInfoTimes. Read once at construction and true when the preference was never
     * set.
     */
    private boolean isRecordReadCount;
    /**
     * One list instance, mutated by the load, paging and play-status methods and passed unchanged
     * to view.showData each time.
     */
    List<CommonModuleResDto> items = new ArrayList<>();
    /**
     * Null until the first non-empty load, so a loadMoreModules call before that sends a null
     * lastTime.
     */
    private Long lastCreateTime;

    /**
     * subscriptions is only created after view.setPresenter returns, so nothing that adds a
     * request may run from inside setPresenter.
     */
    public MainMenuModulePresenter(ModuleContract.ModuleView view, MainMenuRepository3 repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        // The casts hold only if the stored values have the types of the defaults, Boolean and
        // Long.
        isRecordReadCount = (boolean) SpUtils.get(context, "IS_RECORD_READ_COUNT", true);
        userId = (Long) SpUtils.get(context, "USER_ID", 0L);
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Called from the view lifecycle. After this, in-flight loads, EDA lookups, tag adds and
        // play counts no longer call back.
        subscriptions.clear();
    }

    @Override
    public void loadModules(Long componentId, Integer componentType) {
        // Loads the first page and replaces the list.
        ModuleMoreReqDto reqDto = new ModuleMoreReqDto();
        reqDto.setComponentId(componentId);
        reqDto.setComponentType(componentType);
        subscriptions.add(repository.loadModuleMore(context, reqDto, new MainMenuCallbacks2.CommonModuleCallback() {
            @Override
            public void onSuccess(List<CommonModuleResDto> list) {
                // The list is cleared before the response is checked, so an empty reply also
                // empties the items that later play-status updates search.
                items.clear();
                if (list != null && list.size() > 0) {
                    items.addAll(list);
                    // The createTime of the last item is the paging cursor that loadMoreModules sends
                    // as lastTime. On an empty response it is left as it was.
                    lastCreateTime = items.get(items.size() - 1).getCreateTime();
                    view.showData(items);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String error, int code) {
                // Error code 1001 replaces the screen with the error page. Any other code only
                // shows the server message and leaves the current content in place.
                if (code == 1001) {
                    view.showErrorPage();
                } else {
                    view.showErrorMsg(error);
                }
            }

            @Override
            public void onTokenExpired() {
                // Token expiry on list loads shows the error page, while openEdaDetail sends the
                // user to the login page instead.
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void openModule(CommonModuleResDto module) {
        // Null modules and modules without fkType are ignored, so nothing opens.
        if (module != null && module.getFkType() != null) {
            LogUtils.d("tag", "fktype = " + module.getFkType());
            dispatchByFkType(module.getFkType(), module.getLiveType(), module.getPublisherId(), module.getFkId(), module.getOfficial(), module.getPublisher(), module.getTitle(), module.getUrl());

        }
    }

    /**
     * fkType 1 opens a course, 2 an info item, 3 an EDA detail, 4 the item url and 5 a user home.
     * Any other value does nothing. For types 1 and 5, fkId must be a decimal number, because
     * Long.valueOf throws NumberFormatException otherwise.
     */
    private void dispatchByFkType(Integer fkType, Integer liveType, Long publisherId, String fkId, Integer official, String publisher, String title, String url) {
        if (fkType != null) {
            switch (fkType) {
                case 1 :
                    // The item's liveType is used as the product type and its publisher id as the
                    // user, which openCourseDetail compares with the signed-in user.
                    openCourseDetail(liveType, publisherId, Long.valueOf(fkId));
                    break;
                case 2 :
                    //跳转到动态
                    view.showInfoDetailPage(publisherId, fkId);
                    break;
                case 3 :
                    //跳转到edaDetail
                    openEdaDetail(fkId, official, publisher, title);
                    break;
                case 4 :
                    //打开h5页面
                    view.showOtherDetail(url);
                    break;
                case 5 :
                    //跳到用户主页
                    openUserHome(Long.valueOf(fkId));
                    break;
            }
        }
    }

    /**
     * A null id opens nothing. An id equal to the stored user opens SelfHomeActivity and any other
     * id opens OthersHomeActivity. For example, with a stored user 42, id 42 goes to the self page
     * and id 7 goes to the others page.
     */
    public void openUserHome(Long userId) {
        Class<?> desClass = null;
        if (userId != null) {
            if (userId.equals(this.userId)) {
                desClass = SelfHomeActivity.class;
            } else {
                desClass = OthersHomeActivity.class;
            }
        }
        LogUtils.d("tag", "class=" + desClass);
        if (desClass != null) {
            view.showUserHomePage(desClass, userId);
        }
    }

    /**
     * Asynchronous: the EDA page opens only after the detail arrives. The official flag comes from
     * the tapped item and the collect status from the loaded detail. A null detail shows a fixed
     * message instead.
     */
    private void openEdaDetail(String fkId, Integer official, String publisher, String title) {
        EDADetailReqDto reqDto = new EDADetailReqDto();
        reqDto.setPublisher(publisher);
        reqDto.setLearningId(fkId);
        reqDto.setOfficial(official);
        reqDto.setTitle(title);
        subscriptions.add(repository.loadEdaDetail(context, reqDto, new MainMenuCallbacks2.EDADetailCallback() {
            @Override
            public void onSuccess(EDADetailResDto detail) {
                if (detail != null) {
                    view.showPublishItemPage(detail, official, detail.getCollectStatus());
                } else {
                    view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onFailure(String error) {
                view.showErrorMsg(error);
            }

            @Override
            public void onTokenExpired() {
                // Here token expiry sends the user to log in rather than showing the error page.
                view.showLoginPage();
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Type 1 opens the anchor room when the publisher is the stored user and the listener room
     * otherwise. Types 2 and 3 open the audio and video activities without that check. A null or
     * other type opens nothing. The userId parameter is the publisher id, shadowing the field, and
     * it must be non-null for type 1.
     */
    private void openCourseDetail(Integer strProductType, Long userId, Long id) {
        Class<?> desClass = null;
        if (strProductType != null) {
            if (strProductType == 1) {
                if (userId.equals(this.userId)) {
                    desClass = LiveRoomAnchorPerspectiveActivity.class;
                } else {
                    desClass = LiveRoomListenerPerspectiveActivity.class;
                }
            } else if (strProductType == 2) {
                desClass = AnchorPerspectiveAudioActivity.class;
            } else if (strProductType == 3) {
                desClass = AnchorPerspectiveVideoActivity.class;
            }
        }

        if (desClass != null) {
            view.showCourseDetailPage(desClass, userId, id);
        }
    }

    @Override
    public int getActionButtonVisibility(List<AudioUrls> playUrls, List<AudioUrls> audioList) {
        // VISIBLE when playUrls has any entry, or when the first audioList entry has a non-empty
        // play url. Only that first entry is checked: playUrls empty and audioList ["", "a.mp3"]
        // gives GONE.
        int gone = View.GONE;
        if ((playUrls != null && playUrls.size() > 0)) {
            gone = View.VISIBLE;
        }
        if ((audioList != null && audioList.size() > 0) && !TextUtils.isEmpty(audioList.get(0).getPlayUrl())) {
            gone = View.VISIBLE;
        }
        return gone;
    }

    @Override
    public int getLiveIconVisibility(List<AudioUrls> playUrls, List<AudioUrls> audioList, Integer liveType) {
        // The same audio test as getActionButtonVisibility, so this icon is GONE whenever that
        // button is VISIBLE. Without playable audio, it is VISIBLE only when liveType is non-null.
        int gone = View.GONE;
        if ((playUrls != null && playUrls.size() > 0)) {
            gone = View.GONE;
        } else if ((audioList != null && audioList.size() > 0) && !TextUtils.isEmpty(audioList.get(0).getPlayUrl())) {
            gone = View.GONE;
        } else if (liveType != null) {
            gone = View.VISIBLE;
        }
        return gone;
    }

    @Override
    public int getTagVisibility(String tagName) {
        // Null and empty names both hide the tag.
        if (TextUtils.isEmpty(tagName)) {
            return View.GONE;
        } else {
            return View.VISIBLE;
        }
    }

    @Override
    public int getPublisherVisibility(Integer fkType) {
        // Shown for fkType 1 to 3, the types that openModule routes to a course, info or EDA page.
        int res = View.GONE;
        if (fkType != null) {
            if (fkType == 1 || fkType == 2 || fkType == 3) {
                res = View.VISIBLE;
            }
        }
        return res;
    }

    @Override
    public int getRemarkVisibility(Integer fkType) {
        // Shown only for fkType 5, the type openModule routes to a user home page.
        if (fkType != null && fkType == 5) {
            return View.VISIBLE;
        } else {
            return View.GONE;
        }
    }

    @Override
    public String formatPrice(String price) {
        String res = "";
        // The price must not be null. Any price starting with "0" shows as free. Otherwise the
        // fraction is dropped without rounding, e.g. "12.90" becomes "¥12". A value like "0.50"
        // also counts as free.
        if (price.startsWith("0")) {
            res = "免费";
        } else {
            // String.split takes a regex, so the dot is escaped. An unescaped dot would match
            // every character and leave an empty array. A price without a dot, such as "12", is
            // kept whole as "¥12".
            res = "¥" + price.split("\\.")[0];
        }
        return res;
    }

    @Override
    public int getPriceVisibility(Integer fkType) {
        int res = View.GONE;
        // Only fkType 1 items, which open course pages, show a price.
        if (fkType != null && fkType == 1) {
            res = View.VISIBLE;
        }
        return res;
    }

    @Override
    public int getLiveTypeIcon(Integer liveType) {
        // liveType 1, 2 and 3 each map to a drawable. A null or other value returns 0, which is
        // never a valid Android resource id, so callers must treat 0 as no icon.
        int res = 0;
        if (liveType != null) {
            switch (liveType) {
                case 1 :
                    res = R.drawable.course_type_live_round_label_icon;
                    break;
                case 2 :
                    res = R.drawable.course_type_audio_round_label_icon;
                    break;
                case 3 :
                    res = R.drawable.course_type_video_round_label_icon;
                    break;
            }
        }
        return res;
    }

    @Override
    public void loadMoreModules(Long componentId, Integer componentType) {
        ModuleMoreReqDto reqDto = new ModuleMoreReqDto();
        reqDto.setComponentId(componentId);
        reqDto.setComponentType(componentType);
        // The createTime of the current last item is the cursor, so pages must arrive in the order
        // they were requested.
        reqDto.setLastTime(lastCreateTime);
        subscriptions.add(repository.loadModuleMore(context, reqDto, new MainMenuCallbacks2.CommonModuleCallback() {
            @Override
            public void onSuccess(List<CommonModuleResDto> list) {
                // A page is appended only while items already holds something, so a page that
                // arrives after an empty first load is dropped. An empty page keeps the cursor and
                // just redraws.
                if (list != null && items.size() > 0) {
                    items.addAll(list);
                    lastCreateTime = items.get(items.size() - 1).getCreateTime();
                    view.showData(items);
                }
            }

            @Override
            public void onFailure(String error, int code) {
                if (code == 1001) {
                    view.showErrorPage();
                } else {
                    view.showErrorMsg(error);
                }
            }

            @Override
            public void onTokenExpired() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void addUserTag(Long tagId) {
        AddUserTagReqDto reqDto = new AddUserTagReqDto();
        reqDto.setTagId(tagId);
        subscriptions.add(repository.addUserTag(context, reqDto, new MainMenuCallbacks2.MainMenuTagCallback() {

            @Override
            public void onSuccess(MainMenuTagResDto mainMenuTagResDto) {
                if (mainMenuTagResDto != null && mainMenuTagResDto.getTagId() != null && !TextUtils.isEmpty(mainMenuTagResDto.getTagName())) {
                    view.showAddSuccessPage(mainMenuTagResDto.getTagId(), mainMenuTagResDto.getTagName());
                }
            }

            @Override
            public void onFailure(String errorMsg, int errorCode) {
                view.showErrorMsg(errorMsg);
            }

            @Override
            public void onTokenExpired() {

            }

        }));
    }

    /**
     * Keeps one row per signed-in user, keyed by the stored userId, so each new queue overwrites
     * the previous one. flag must be non-null. It decides whether fkId is stored as a String
     * medInfoId or parsed to a Long courseId. Any other flag stores neither.
     */
    private void saveLiveAudio(CommonModuleResDto bean, String flag, ArrayList<PlayMusicBean> songList) {
        if (bean != null) {
            ListenerLiveAudioBean liveAudioBean = new ListenerLiveAudioBean();
            //保存当前播放信息到数据库
            liveAudioBean.setId(userId);
            liveAudioBean.setAudioData(songList);
            liveAudioBean.setAudioOrigin(flag);
            liveAudioBean.setOwnerId(bean.getPublisherId());

            if (flag.equals("AUDIO_SOURCE_MED_INFO")) {
                liveAudioBean.setMedInfoId(bean.getFkId());
            } else if (flag.equals("AUDIO_SOURCE_COURSE_AUDIO")) {
                liveAudioBean.setCourseId(Long.valueOf(bean.getFkId()));
            }
            liveAudioBean.setLiveLabel(bean.getThumb());

            // The load decides between update and insert for that key.
            ListenerLiveAudioBean audioBean = JalvevelApplication.getInstance()
                    .getDaoSession().getListenerLiveAudioBeanDao().load(userId);
            if (audioBean != null) {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().update(liveAudioBean);
            } else {
                JalvevelApplication.getInstance().getDaoSession().getListenerLiveAudioBeanDao().insert(liveAudioBean);
            }
        }
    }

    @Override
    public void playModule(CommonModuleResDto module) {
        // Nothing plays unless the module has audio by the same test as getActionButtonVisibility.
        // When MusicService.playStatus is 255 or 259, the view is only asked for the current
        // player info, and no new queue starts.
        if (module != null && module.getFkType() != null) {
            if ((module.getPlayUrls() != null && module.getPlayUrls().size() > 0) ||
                    (module.getAudioList() != null && module.getAudioList().size() > 0 &&
                            !TextUtils.isEmpty(module.getAudioList().get(0).getPlayUrl()))) {

                if (MusicService.playStatus == 255
                        || MusicService.playStatus == 259) {
                    //已有音频在播放或暂停
                    view.getCurrentPlayerInfo(module);
                } else {
                    // Only fkType 1 with liveType 2 and fkType 2 start playback. Any other
                    // combination does nothing.
                    if (module.getFkType() == 1) {
                        //直播

                        if (module.getLiveType() != null && module.getLiveType() == 2) {
                            // audioList is preferred here, while playMusicInModule prefers
                            // playUrls. When audioList is empty, the check above guarantees that
                            // playUrls is non-empty.
                            if (module.getAudioList() != null && module.getAudioList().size() > 0) {
                                //保存当前播放信息到数据库
                                playAudioList(module, module.getAudioList());
                            } else {
                                playAudioList(module, module.getPlayUrls());
                            }
                        }
                    } else if (module.getFkType() == 2) {
                        //保存当前播放信息到数据库
                        playMedInfo(module);
                    }
                }
            }
        }
    }

    @Override
    public int getPublishTimeVisibility(Integer fkType) {
        // The initial VISIBLE is always overwritten. Types outside 1 to 3 get INVISIBLE rather
        // than GONE, so the view keeps its space.
        int res = View.VISIBLE;
        if (fkType != null && (fkType == 1 || fkType == 2 || fkType == 3)) {
            res = View.VISIBLE;
        } else {
            res = View.INVISIBLE;
        }
        return res;
    }

    @Override
    public void playMusicInModule(MusicServiceBean bean, CommonModuleResDto module, int position) {
        if (bean != null) {
            String flag = bean.origin;
            if (position < bean.song_list.size()) {
                PlayMusicBean info = bean.song_list.get(position);
                if (info != null) {
                    String fkId = info.msgId;
                    LogUtils.d("tag", "fkId = " + fkId);

                    boolean isContained = false;

                    // A match in either playUrls or audioList counts. Entries with empty ids are
                    // skipped.
                    if (module.getPlayUrls() != null && module.getPlayUrls().size() > 0) {
                        for (AudioUrls playUrls : module.getPlayUrls()) {
                            if (!TextUtils.isEmpty(playUrls.getUniqueId())) {
                                if (playUrls.getUniqueId().equals(fkId)) {
                                    isContained = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (module.getAudioList() != null && module.getAudioList().size() > 0) {
                        for (AudioUrls audioUrls : module.getAudioList()) {
                            if (!TextUtils.isEmpty(audioUrls.getUniqueId())) {
                                if (audioUrls.getUniqueId().equals(fkId)) {
                                    isContained = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (isContained) {
                        if (MusicService.playStatus == 259) {
                            view.showPlayBarPage(280, "");
                        } else if (MusicService.playStatus == 255) {
                            view.showPlayBarPage(259, "");
                        }
                    } else {
                        if (module.getFkType() == 1) {
                            //直播
                            if (module.getLiveType() != null && module.getLiveType() == 2) {
                                if (module.getPlayUrls() != null && module.getPlayUrls().size() > 0) {
                                    playAudioList(module, module.getPlayUrls());
                                } else {
                                    playAudioList(module, module.getAudioList());
                                }
                            }
                        } else if (module.getFkType() == 2) {

                            playMedInfo(module);

                        }
                    }
                }
            }
        }
    }

    @Override
    public int getPlayStateIcon(int videoPlayStatus) {
        int res = R.drawable.module_more_play;
        if (videoPlayStatus == 1) {
            res = R.drawable.module_more_pause;
        }
        return res;
    }

    @Override
    public void updatePlayStatus(String id, int playType) {
        // Every item is reset to 0 first, so at most the items matching id keep a non-zero status.
        for (CommonModuleResDto bean : items) {
            bean.setVideoPlayStatus(0);
        }

        boolean isContained = false;
        if (items.size() > 0) {
            // Each item holding id in either list gets playType. The break only ends that list's
            // loop, so several items can be marked. When nothing matches, the resets stay on the
            // items but the view is not redrawn.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getPlayUrls() != null && items.get(i).getPlayUrls().size() > 0) {
                    for (AudioUrls audioUrls : items.get(i).getPlayUrls()) {
                        LogUtils.d("tag", "id in playUrls = " + audioUrls.getUniqueId());
                        if (!TextUtils.isEmpty(audioUrls.getUniqueId())) {
                            if (audioUrls.getUniqueId().equals(id)) {
                                items.get(i).setVideoPlayStatus(playType);
                                isContained = true;
                                break;
                            }
                        }
                    }
                }
                if (items.get(i).getAudioList() != null && items.get(i).getAudioList().size() > 0) {
                    for (AudioUrls audioUrls : items.get(i).getAudioList()) {
                        LogUtils.d("tag", "id in getAudioList = " + audioUrls.getUniqueId());
                        if (!TextUtils.isEmpty(audioUrls.getUniqueId())) {
                            if (audioUrls.getUniqueId().equals(id)) {
                                items.get(i).setVideoPlayStatus(playType);
                                isContained = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        LogUtils.d("tag", "isContained =" + isContained);
        if (isContained) {
            view.showData(items);
        }
    }

    @Override
    public void playMusic(MusicServiceBean bean, int position) {
        if (bean != null) {
            String flag = bean.origin;
            if (position < bean.song_list.size()) {
                PlayMusicBean info = bean.song_list.get(position);
                if (info != null) {
                    String fkId = info.msgId;
                    LogUtils.d("tag", "fkId = " + fkId);

                    boolean isContained = false;
                    for (CommonModuleResDto module : items) {
                        if (module.getPlayUrls() != null && module.getPlayUrls().size() > 0) {
                            for (AudioUrls playUrls : module.getPlayUrls()) {
                                LogUtils.d("tag", "id in playUrls = " + playUrls.getUniqueId());
                                if (!TextUtils.isEmpty(playUrls.getUniqueId())) {
                                    if (playUrls.getUniqueId().equals(fkId)) {
                                        // An item holding the current track is set to 1 when the
                                        // service status is 255, and to 2 otherwise. As in
                                        // updatePlayStatus, all matching items are marked, but earlier
                                        // marks are not cleared here.
                                        module.setVideoPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                                        isContained = true;
                                        break;
                                    }
                                }
                            }
                        }

                        if (module.getAudioList() != null && module.getAudioList().size() > 0) {
                            for (AudioUrls audioUrls : module.getAudioList()) {
                                LogUtils.d("tag", "id in getAudioList = " + audioUrls.getUniqueId());
                                if (!TextUtils.isEmpty(audioUrls.getUniqueId())) {
                                    if (audioUrls.getUniqueId().equals(fkId)) {
                                        module.setVideoPlayStatus(MusicService.playStatus == 255 ? 1 : 2);
                                        isContained = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    if (isContained) {
                        view.showData(items);
                    }
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        // Passes straight through to the view.
        view.showScrollToTop();
    }

    /**
     * Each AudioUrls entry becomes one PlayMusicBean whose realPos is its index, all sharing the
     * module's title and thumb, and the queue starts at position 0. For example, two urls give
     * realPos 0 and 1. fkId must be numeric for the courseId parse.
     */
    private void playAudioList(CommonModuleResDto module, List<AudioUrls> audioList) {
        ArrayList<PlayMusicBean> songList = new ArrayList<>();
        for (int i = 0; i < audioList.size(); i++) {
            PlayMusicBean playMusicInfo = new PlayMusicBean();
            playMusicInfo.realPos = i;
            playMusicInfo.title = module.getTitle();
            playMusicInfo.url = audioList.get(i).getPlayUrl();
            playMusicInfo.msgId = audioList.get(i).getUniqueId();
            playMusicInfo.label = module.getThumb();
            songList.add(playMusicInfo);
        }

        MusicServiceBean musicServiceBean = new MusicServiceBean();
        musicServiceBean.position = 0;
        musicServiceBean.song_list = songList;
        musicServiceBean.origin = "AUDIO_SOURCE_COURSE_AUDIO";
        musicServiceBean.backgroundUrl = module.getThumb();
        musicServiceBean.courseId = Long.valueOf(module.getFkId());
        musicServiceBean.userId = module.getPublisherId();

        // The queue goes to the view as JSON with status 255 before the database row is written.
        view.showPlayBarPage(255, GsonUtils.getGson().toJson(musicServiceBean));
        //保存当前播放信息到数据库
        saveLiveAudio(module, "AUDIO_SOURCE_COURSE_AUDIO", songList);

    }

    /**
     * Only the first entry of playUrls is played, or of audioList when playUrls is empty, as
     * playModule lets a module with audio in either list through.
     */
    private void playMedInfo(CommonModuleResDto module) {
        List<AudioUrls> urls = module.getPlayUrls() != null && module.getPlayUrls().size() > 0 ? module.getPlayUrls() : module.getAudioList();
        ArrayList<PlayMusicBean> songList = new ArrayList<>();
        PlayMusicBean playMusicInfo = new PlayMusicBean();
        playMusicInfo.label = module.getThumb();
        playMusicInfo.msgId = urls.get(0).getUniqueId();
        playMusicInfo.realPos = 0;
        playMusicInfo.title = module.getTitle();
        playMusicInfo.url = urls.get(0).getPlayUrl();
        songList.add(playMusicInfo);
        MusicServiceBean musicServiceBean = new MusicServiceBean();
        musicServiceBean.position = 0;
        musicServiceBean.song_list = songList;
        musicServiceBean.origin = "AUDIO_SOURCE_MED_INFO";
        musicServiceBean.backgroundUrl = module.getThumb();
        // Unlike courseId in playAudioList, the info id stays a String.
        musicServiceBean.medInfoId = module.getFkId();
        musicServiceBean.userId = module.getPublisherId();


        view.showPlayBarPage(255, GsonUtils.getGson().toJson(musicServiceBean));
        //保存当前播放信息到数据库
        saveLiveAudio(module, "AUDIO_SOURCE_MED_INFO", songList);


        //音频接口调用
        recordMedInfoTimes(module.getFkId());
    }

    /**
     * Reports one play of the info item only when the preference flag is on. Failures and token
     * expiry are ignored, so a failed count never reaches the user.
     */
    private void recordMedInfoTimes(String medInfoId) {
        //音频接口调用
        if (isRecordReadCount) {
            RecordMedInfoTimesReqDto reqDto = new RecordMedInfoTimesReqDto();
            reqDto.setMedinfoId(medInfoId);
            subscriptions.add(repository.recordMedInfoTimes(context, reqDto, new MainMenuCallbacks2.PagedActionCallback() {
                @Override
                public void onTokenExpired() {

                }

                @Override
                public void onFailure(String error, int code) {

                }

                @Override
                public void onComplete() {
                    view.showLoginPage();
                }
            }));
        }
    }

}
