/*
 * Drives a user's home page: it loads the profile header and four content lists, pages through
 * each list, and turns clicks into analytics events, requests and screen changes. loadHomeData
 * fills mainData and all four lists at once. After that, each loadMore call sends the stored
 * cursor for its list, appends the returned rows and shows the whole list again. Server rows
 * become SelfHomeBean objects through the to*Bean converters, which stamp the content types 101 to
 * 104 that SelfHomeAdapter2 uses to choose row layouts. Every request's subscription goes into one
 * CompositeSubscription, which onStop clears.
 */
package com.jalvevel.med.my.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import cn.leancloud.chatkit.LCChatKit;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.data.bean.ChangeFollowerReqDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.mainmenu.data.bean.CheckBlacklistReqDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomListenerPerspectiveActivity;
import com.jalvevel.med.my.data.MyDataSource;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.my.data.bean.BlackListCheckDto;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.my.data.bean.SelfHomeResDto;
import com.jalvevel.med.my.data.bean.UserShareBean;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.util.ArrayList;
import java.util.List;

public class SelfHomePagePresenter implements SelfHomeContract.Presenter{

    private final SelfHomeContract.View2 view;
    private final MyRemoteDataSource repository;
    /**
     * Holds the subscription of every request started by this presenter.
     */
    private rx.subscriptions.CompositeSubscription subscriptions;
    /**
     * Accumulated rows per tab. loadHomeData clears and refills them, the loadMore calls append to
     * them, and the same list objects are handed to the view each time.
     */
    private List<SelfHomeBean> liveList = new ArrayList<>();
    private List<SelfHomeBean> edaList = new ArrayList<>();
    private List<SelfHomeBean> albumList = new ArrayList<>();
    private List<SelfHomeBean> medInfoList = new ArrayList<>();
    /**
     * Set only by a successful loadHomeData. onEdaItemClick, onShareClick and followUser
     * read it without a null check, so that load must have succeeded first.
     */
    private MyMainResDto mainData;
    private Long userId;
    /**
     * Paging cursors, sent as lastTime in the next loadMore request. Each holds the create time of
     * the last row in its list, or the publish time for Eda. They stay null until a load returns
     * rows and only move when a response is non-empty.
     */
    private Long lastEdaTime;
    private Long lastLiveTime;
    private Long lastAlbumTime;
    private Long lastMedInfoTime;
    /**
     * Used for analytics events in click handlers that receive no View.
     */
    private Context context;

    public SelfHomePagePresenter(SelfHomeContract.View2 view, MyRemoteDataSource repository,
                                 Long userId, Context context) {
        this.view = view;
        this.repository = repository;
        this.userId = userId;
        this.context = context;
        subscriptions = new rx.subscriptions.CompositeSubscription();
        // Registers this presenter with the view during construction, so the view can call back as
        // soon as the presenter exists.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes every request added so far but, unlike unsubscribe, leaves the
        // composite open, so later loads can still be added to it.
        subscriptions.clear();
    }

    @Override
    public void loadMoreLiveData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        reqDto.setLastTime(lastLiveTime);
        subscriptions.add(repository.getSelfCourses(context, reqDto, new MyDataSource.SelfCourseCallback() {
            @Override
            public void onSuccess(List<SelfHomeCourseResDto> resDto) {
                if (resDto != null && resDto.size() > 0){
                    for (SelfHomeCourseResDto dto : resDto){
                        liveList.add(toLiveBean(dto));
                    }
                    // Example: liveList holds 10 rows and the response has 5, so the list grows to
                    // 15 and the cursor becomes the 15th row's create time. An empty or null
                    // response leaves both list and cursor as they were.
                    lastLiveTime = liveList.get(liveList.size()-1).getCreateTime();
                }
                // The whole accumulated list is passed, not just the new page, and it is passed
                // even when nothing was added.
                view.showMoreLiveData(liveList);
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
    public void loadMoreAlbumData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setLastTime(lastAlbumTime);
        reqDto.setUserId(userId);
        subscriptions.add(repository.getSelfAlbums(context, reqDto, new MyDataSource.SelfAlbumCallback() {
            @Override
            public void onSuccess(List<SelfHomeAlbumResDto> resDto) {
                if (resDto != null && resDto.size() > 0){
                    for (SelfHomeAlbumResDto dto : resDto){
                        albumList.add(toAlbumBean(dto));
                    }
                    // Same cursor rule as the live list, using the last album's create time.
                    lastAlbumTime = albumList.get(albumList.size()-1).getCreateTime();
                }
                view.showMoreAlbumData(albumList);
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

    private String formatCount(Long count){
        // Turns a nullable count into text: null gives "0" and 42 gives "42".
        return count == null ? "0" : String.valueOf(count);
    }

    @Override
    public void loadMoreMedInfoData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setLastTime(lastMedInfoTime);
        reqDto.setUserId(userId);
        subscriptions.add(repository.getSelfMedInfos(context, reqDto, new MyDataSource.InfoRelativeCallback() {
            @Override
            public void onSuccess(List<InformationDetailHisRelativeInfoResDto> resDto) {
                if (resDto != null && resDto.size() > 0){
                    for (InformationDetailHisRelativeInfoResDto dto : resDto){
                        medInfoList.add(toMedInfoBean(dto));
                    }
                    // The MedInfo cursor likewise takes the create time of the last appended row.
                    lastMedInfoTime = medInfoList.get(medInfoList.size()-1).getCreateTime();
                }
                view.showMoreMedInfoData(medInfoList);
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
    public void onInfoItemClick(SelfHomeBean bean) {
        // Logs an analytics event through MobclickAgent before opening the page. The tab and item
        // handlers below follow the same pattern, each with its own event id.
        MobclickAgent.onEvent(context, "user_homepage_mebroadcast_content");
        view.showInfoDetailPage(bean);
    }

    @Override
    public void loadMoreEdaData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        reqDto.setLastTime(lastEdaTime);
        subscriptions.add(repository.getEdaList(context, reqDto, new MyDataSource.EdaListCallback() {
            @Override
            public void onSuccess(List<MyEdaListResDto> resDto) {
                if (resDto != null && resDto.size() > 0){
                    for (MyEdaListResDto dto : resDto){
                        edaList.add(toEdaBean(dto));
                    }
                    // Eda rows page by publish time rather than create time, so this cursor must
                    // come from getPublishTime.
                    lastEdaTime = edaList.get(edaList.size()-1).getPublishTime();
                }
                view.showMorEDAData(edaList);
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
            }

            // Unlike the live, album and MedInfo loaders, this callback has a token-expired case,
            // which opens the login page.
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
    public String formatPrice(double count) {
        // Works on the decimal text of the price: text starting with "0" returns "免费", and
        // otherwise the part before the dot gets a "¥" prefix. Example: 12.5 becomes "12.5",
        // splits into "12" and "5", and returns "¥12"; 0.0 gives "免费".
        String countStr = String.valueOf(count);
        if (countStr.startsWith("0")){
            return "免费";
        }else {
            String strs[] = countStr.split("\\.");
            return "¥" + strs[0];
        }
    }

    @Override
    public void onBackToTop() {
        view.showTopPage();
    }

    @Override
    public void onLiveDataClick() {
        // Unlike the other tab handlers, this one logs no analytics event.
        view.showLiveData(liveList);
    }

    @Override
    public void onEdaTabClick() {
        MobclickAgent.onEvent(context, "user_homepage_eda");
        view.showEDAData(edaList);
    }

    @Override
    public void onEdaItemClick(View view, SelfHomeBean bean) {
        MobclickAgent.onEvent(context, "user_homepage_eda_content");
        // The parameter named view shadows the presenter's view field. Here view.getContext() is
        // the clicked View's context, and the screen is reached only through
        // SelfHomePagePresenter.this.view.
        EDADetailReqDto edaDetailReqDto = new EDADetailReqDto();
        // The publisher name comes from the profile header loaded by loadHomeData.
        edaDetailReqDto.setPublisher(mainData.getNickname());
        edaDetailReqDto.setLearningId(bean.getLearningId());
        // Official flag 0 is sent in the request and again as the OFFICIAL_FLAG extra, so the two
        // agree.
        edaDetailReqDto.setOfficial(0);
        edaDetailReqDto.setTitle(bean.getTitle());
        subscriptions.add(repository.getEdaDetail(view.getContext(), edaDetailReqDto, new MyDataSource.EdaDetailCallback() {
            @Override
            public void onDataLoaded(EDADetailResDto detail) {
                // The detail goes into the Intent as an extra, which putExtra only accepts for
                // Serializable or Parcelable types. A null detail shows 暂无数据 instead of opening
                // the page.
                if (detail != null){
                    Intent intent = new Intent(view.getContext(), EDADetailActivity.class);
                    intent.putExtra("OFFICIAL_FLAG",0);
                    intent.putExtra("EDA_DETAIL",detail);
                    intent.putExtra("COLLECT_STATUS",detail.getCollectStatus());
                    view.getContext().startActivity(intent);
                }else {
                    SelfHomePagePresenter.this.view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onDataNotAvailable(String message) {
                SelfHomePagePresenter.this.view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                SelfHomePagePresenter.this.view.showLoginPage();
            }

            @Override
            public void onError() {
                SelfHomePagePresenter.this.view.showErrorPage();
            }
        }));
    }

    @Override
    public void onCourseItemClick(View view, SelfHomeBean bean) {
        MobclickAgent.onEvent(view.getContext(), "user_homepage_mecourse_content");
        // Uses the same type codes as bindLive in SelfHomeAdapter2. An unknown type opens the
        // listener activity, just as an unknown type there gets the live label. The parameter view
        // shadows the field, so the call below qualifies it.
        int liveType = bean.getType();
        Class activityClass;
        switch (liveType){
            case 1:
                activityClass = LiveRoomListenerPerspectiveActivity.class;
                break;
            case 2:
                activityClass = AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                activityClass = AnchorPerspectiveVideoActivity.class;
                break;
            default:
                activityClass = LiveRoomListenerPerspectiveActivity.class;
        }
        SelfHomePagePresenter.this.view.showCourseDetailPage(activityClass,bean.getLiveId(),bean.getUserId());
    }

    @Override
    public void loadHomeData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        subscriptions.add(repository.getSelfHome(context, reqDto, new MyDataSource.SelfHomeCallback() {
            @Override
            public void onSuccess(SelfHomeResDto dto) {
                // A response without a main profile counts as empty and nothing is cleared, so
                // lists from an earlier load stay in place.
                if (dto != null && dto.getMainResDto() != null){
                    mainData = dto.getMainResDto();
                    // Clearing before refilling makes this a full refresh, so rows fetched by
                    // earlier loadMore calls are dropped.
                    liveList.clear();
                    edaList.clear();
                    albumList.clear();
                    medInfoList.clear();
                    for (SelfHomeCourseResDto resDto : dto.getLiveList()){
                        liveList.add(toLiveBean(resDto));
                    }
                    for (MyEdaListResDto resDto : dto.getEdaList()){
                        edaList.add(toEdaBean(resDto));
                    }
                    for (InformationDetailHisRelativeInfoResDto medInfoDto : dto.getMedInfoList()){
                        medInfoList.add(toMedInfoBean(medInfoDto));
                    }
                    for (SelfHomeAlbumResDto albumResDto : dto.getAlbumList()){
                        albumList.add(toAlbumBean(albumResDto));
                    }
                    // Each cursor is set from the fresh list only when that list has rows; with an
                    // empty list it keeps its previous value.
                    if (liveList.size() > 0){
                        lastLiveTime = liveList.get(liveList.size()-1).getCreateTime();
                    }
                    if (edaList.size() > 0){
                        lastEdaTime = edaList.get(edaList.size()-1).getPublishTime();
                    }
                    if (albumList.size() > 0){
                        lastAlbumTime = albumList.get(albumList.size()-1).getCreateTime();
                    }
                    if(medInfoList.size() > 0){
                        lastMedInfoTime = medInfoList.get(medInfoList.size()-1).getCreateTime();
                    }
                    // Only the live tab and the header are shown here. The other lists reach the
                    // view when their tab click handlers run.
                    SelfHomePagePresenter.this.view.showLiveData(liveList);
                    SelfHomePagePresenter.this.view.showMainData(mainData);
                }else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message, int result) {
                // Result code 1001 is treated as an empty page; any other failure code just shows
                // the message.
                if (result == 1001){
                    view.showEmptyPage();
                }else {
                    view.showErrorMsg(message);
                }
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void blockUser(Context context, Long userId) {
        CheckBlacklistReqDto checkBlacklistReqDto = new CheckBlacklistReqDto();
        checkBlacklistReqDto.setUserId(userId);
        // Sends status 1 for the given user through checkBlacklist. The success text 拉黑成功 is shown
        // through showErrorMsg, the same channel as failures.
        checkBlacklistReqDto.setStatus(1);
        subscriptions.add(repository.checkBlacklist(context, checkBlacklistReqDto, new MyDataSource.FollowerChangeCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto resDto) {
                view.showErrorMsg("拉黑成功");
            }

            @Override
            public void onFailure(String message) {
                view.showErrorMsg(message);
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
    public void openChat(View view, Long userId) {
        BlackListCheckDto blackListCheckDto = new BlackListCheckDto();
        blackListCheckDto.setUserId(userId);
        // Runs in two steps: the blacklist status check must succeed before the chat client is
        // opened. Inside the callbacks, view is the clicked View, so the screen is reached through
        // SelfHomePagePresenter.this.view.
        subscriptions.add(repository.checkBlackListStatus(view.getContext(), blackListCheckDto, new MyDataSource.ActionCallback() {
            @Override
            public void onSuccess() {
                // The chat client id is the signed-in user's id, read from stored preferences
                // under USER_ID and defaulting to 0.
                Long mUserId = (Long) SpUtils.get(view.getContext(), "USER_ID", 0L);
                LCChatKit.getInstance().open(String.valueOf(mUserId),new AVIMClientCallback() {
                    @Override
                    public void done(AVIMClient avimClient, AVIMException e) {
                        // Only a null exception counts as success and opens the chat page. A
                        // failure is only logged with its app code, and the user sees nothing.
                        if(null == e){
                            LogUtils.d("TAG" , "登录成功");
                            SelfHomePagePresenter.this.view.showChatPage();

                        }else {
                            LogUtils.d("TAG" , e.getAppCode() + "");
                        }
                    }
                });
            }

            @Override
            public void onFailure(String message) {
                SelfHomePagePresenter.this.view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                SelfHomePagePresenter.this.view.showLoginPage();
            }

            @Override
            public void onError() {
                SelfHomePagePresenter.this.view.showErrorPage();
            }
        }));
    }

    @Override
    public void openPreviousPage() {
        view.showPreviousPage();
    }

    @Override
    public void onMoreClick() {
        view.showMorePage();
    }

    @Override
    public void onShareClick() {
        MobclickAgent.onEvent(context, "user_share");
        UserShareBean userShareBean = new UserShareBean();
        // Each count goes through formatCount, so a missing value prints as "0". A null or empty
        // remark becomes "", and the user id is the one given to the constructor.
        userShareBean.setAudianceNum(formatCount(mainData.getListener()));
        userShareBean.setCourseNum(formatCount(mainData.getLiveCount()));
        userShareBean.setFansNum(formatCount(mainData.getFans()));
        userShareBean.setIntroduce(TextUtils.isEmpty(mainData.getRemark()) ? "" : mainData.getRemark());
        userShareBean.setUserAvatar(mainData.getAvatar());
        userShareBean.setUserNickName(mainData.getNickname());
        userShareBean.setUserId(userId);
        view.showSharePage(userShareBean);
    }

    @Override
    public void onFolloweesClick() {
        MobclickAgent.onEvent(context, "user_homepage_attentionuser");
        view.showMyFolloweesPage();
    }

    @Override
    public void onFansClick() {
        MobclickAgent.onEvent(context, "user_homepage_fan");
        view.showMyFansPage();
    }

    @Override
    public void followUser(View view, Long userId) {
        MobclickAgent.onEvent(view.getContext(), "user_homepage_attention");
        ChangeFollowerReqDto changeFollowerReqDto = new ChangeFollowerReqDto();
        changeFollowerReqDto.setUserId(userId);
        changeFollowerReqDto.setStatus(1);
        subscriptions.add(repository.changeFollower(view.getContext(), changeFollowerReqDto, true, new MyDataSource.FollowerChangeCallback() {
            @Override
            public void onSuccess(ChangeFollowerResDto resDto) {
                // The status returned by the server replaces mainData's focus status, and the
                // header is redrawn from mainData, so the shown state follows the server's answer
                // rather than the request.
                mainData.setFocusStatus(resDto.getStatus());
                SelfHomePagePresenter.this.view.showMainData(mainData);
            }

            @Override
            public void onFailure(String message) {
                SelfHomePagePresenter.this.view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                SelfHomePagePresenter.this.view.showLoginPage();
            }

            @Override
            public void onError() {
                SelfHomePagePresenter.this.view.showErrorPage();
            }
        }));
    }

    @Override
    public void onMedInfoTabClick() {
        MobclickAgent.onEvent(context, "user_homepage_mebroadcast");
        view.showMedInfoData(medInfoList);
    }

    @Override
    public void onAlbumTabClick() {
        MobclickAgent.onEvent(context, "user_homepage_album");
        view.showAlbumData(albumList);
    }

    @Override
    public void onAlbumItemClick(SelfHomeBean bean) {
        MobclickAgent.onEvent(context, "user_homepage_album_content");
        view.showAlbumDetailPage(bean);
    }

    private SelfHomeBean toAlbumBean(SelfHomeAlbumResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
        // Content type 103 makes SelfHomeAdapter2 use the album layout. The create time copied
        // here feeds the album paging cursor.
        bean.setContentType(103);
        bean.setAlbumId(dto.getAlbumId());
        bean.setCreateTime(dto.getCreateTime());
        bean.setName(dto.getName());
        bean.setThumb(dto.getThumb());
        return bean;
    }

    private SelfHomeBean toEdaBean(MyEdaListResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
        // Content type 102 selects the Eda layout. Publish time, not create time, is copied here,
        // and that is what the Eda cursor reads.
        bean.setContentType(102);
        bean.setLearningId(dto.getLearningId());
        bean.setTitle(dto.getTitle());
        bean.setThumb(dto.getThumb());
        bean.setPublishTime(dto.getPublishTime());
        bean.setReadCount(dto.getReadCount());
        bean.setHidden(dto.getHidden());
        return bean;
    }

    private SelfHomeBean toLiveBean(SelfHomeCourseResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
        // Content type 101 selects the live layout. The type copied below drives both the label
        // icon and which activity opens on click.
        bean.setContentType(101);
        bean.setLiveId(dto.getLiveId());
        bean.setName(dto.getName());
        bean.setThumb(dto.getThumb());
        bean.setType(dto.getType());
        bean.setPrice(dto.getPrice());
        bean.setCreateTime(dto.getCreateTime());
        bean.setTagName(dto.getTagName());
        bean.setUserId(dto.getUserId());
        bean.setListenerCount(dto.getListenerCount());
        return bean;
    }

    private SelfHomeBean toMedInfoBean(InformationDetailHisRelativeInfoResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
        // Content type 104 selects the MedInfo layout. The create time copied below feeds its
        // paging cursor.
        bean.setContentType(104);
        bean.setMedinfoId(dto.getMedinfoId());
        bean.setUserId(dto.getUserId());
        bean.setTitle(dto.getTitle());
        bean.setTagName(dto.getTagName());
        bean.setRemark(dto.getRemark());
        bean.setReadCount(dto.getReadCount());
        bean.setCreateTime(dto.getCreateTime());
        bean.setThumb(dto.getThumb());
        return bean;

    }

}
