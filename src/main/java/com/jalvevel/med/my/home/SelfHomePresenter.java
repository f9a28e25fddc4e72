/*
 * Drives the user's own home page: it turns server DTOs into SelfHomeBean rows, feeds lists and
 * pages to the view, sends an analytics event on most clicks, and manages the background image
 * through camera capture, compress-and-upload and delete. Each repository request is added to one
 * CompositeSubscription, which onStop clears. loadHomeData fills the four lists, their cursors,
 * mainInfo and userId, and the load-more, tab, EDA-click and share methods then read that shared
 * state. Repository callbacks report failures to the view as a message, an error page or, where
 * the callback offers it, the login page.
 */
package com.jalvevel.med.my.home;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.eda.data.bean.EDADetailReqDto;
import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.eda.main.EDADetailActivity;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveAudioActivity;
import com.jalvevel.med.mainmenu.live.AnchorPerspectiveVideoActivity;
import com.jalvevel.med.mainmenu.live.LiveRoomAnchorPerspectiveActivity;
import com.jalvevel.med.my.data.MyDataSource;
import com.jalvevel.med.my.data.MyRemoteDataSource;
import com.jalvevel.med.my.data.bean.MyEdaListResDto;
import com.jalvevel.med.my.data.bean.MyMainResDto;
import com.jalvevel.med.my.data.bean.SelfHomeAlbumResDto;
import com.jalvevel.med.my.data.bean.SelfHomeBean;
import com.jalvevel.med.my.data.bean.SelfHomeCourseResDto;
import com.jalvevel.med.my.data.bean.SelfHomeListReqDto;
import com.jalvevel.med.my.data.bean.SelfHomeResDto;
import com.jalvevel.med.my.data.bean.UserShareBean;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Presenter for the user's own home page. It keeps four paged lists (live courses, EDA, albums,
 * med info), each with its own paging cursor. loadHomeData rebuilds all four from one
 * response, and the per-list loaders append later pages.
 */
public class SelfHomePresenter implements SelfHomeContract2.SelfHomePresenter{

    /**
     * The page's view. Methods whose own View parameter is also named view reach this field
     * through this.view or SelfHomePresenter.this.view.
     */
    private final SelfHomeContract2.SelfHomeView view;

    private final MyRemoteDataSource repository;

    /**
     * Holds the subscription of each repository request; clear() in onStop unsubscribes them and
     * leaves the composite usable, so later calls can still add to it.
     */
    private CompositeSubscription subscriptions;

    /**
     * Running rows per tab. Each list is refilled in place by loadHomeData and grown by its
     * loader, and this same list instance is what the view receives every time.
     */
    private List<SelfHomeBean> liveList = new ArrayList<>();
    private List<SelfHomeBean> edaList = new ArrayList<>();
    private List<SelfHomeBean> albumList = new ArrayList<>();
    private List<SelfHomeBean> medInfoList = new ArrayList<>();

    /**
     * Paging cursors sent as lastTime. Each holds the time of the last row in its list and stays
     * null until a non-empty page arrives, so a load-more made before any data sends null.
     */
    private Long liveLastTime;
    private Long edaLastTime;
    private Long albumLastTime;
    private Long medInfoLastTime;

    /**
     * Set by loadHomeData and read only by onShareClick; the load-more methods use the userId
     * passed to them.
     */
    private Long userId;

    /**
     * Set only when loadHomeData succeeds. onEdaItemClick and onShareClick read it directly, so
     * they must run after the home data has loaded.
     */
    private MyMainResDto mainInfo;

    /**
     * Context for most analytics events; onCourseItemClick logs with the clicked View's context
     * instead.
     */
    private Context context;

    /**
     * Registers itself with the view before returning, so the view already holds its presenter
     * once construction ends.
     */
    public SelfHomePresenter(SelfHomeContract2.SelfHomeView view, MyRemoteDataSource repository, Context context){
        this.view = view;
        this.repository = repository;
        this.context = context;
        subscriptions = new CompositeSubscription();
        view.setPresenter(this);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Unsubscribes every repository request added so far.
        subscriptions.clear();
    }

    /**
     * Asks for the live page after liveLastTime and appends it. Example: with 10 rows the cursor
     * is row 10's createTime; a page of 5 makes 15 rows and moves the cursor to row 15's
     * createTime, while an empty or null page leaves both unchanged.
     */
    @Override
    public void loadMoreLiveData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        reqDto.setLastTime(liveLastTime);
        subscriptions.add(repository.getSelfCourses(context, reqDto, new MyDataSource.SelfCourseCallback(){

            @Override
            public void onSuccess(List<SelfHomeCourseResDto> result) {
                if(result!=null && result.size()>0){
                    for(SelfHomeCourseResDto dto: result){
                        liveList.add(toCourseBean(dto));
                    }
                    liveLastTime = liveList.get(liveList.size() - 1).getCreateTime();
                }
                // Runs for an empty page too, handing the view the unchanged list.
                view.showMoreLiveData(liveList);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * Same append-and-advance flow as loadMoreLiveData, using albumLastTime and the album rows'
     * createTime.
     */
    @Override
    public void loadMoreAlbumData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setLastTime(albumLastTime);
        reqDto.setUserId(userId);
        subscriptions.add(repository.getSelfAlbums(context, reqDto, new MyDataSource.SelfAlbumCallback(){

            @Override
            public void onSuccess(List<SelfHomeAlbumResDto> result) {
                if(result!=null && result.size()>0){
                    for(SelfHomeAlbumResDto dto: result){
                        albumList.add(toAlbumBean(dto));
                    }
                    albumLastTime = albumList.get(albumList.size() - 1).getCreateTime();
                }
                view.showMoreAlbumData(albumList);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    /**
     * Same append-and-advance flow as loadMoreLiveData, for med info rows and medInfoLastTime.
     */
    @Override
    public void loadMoreMedInfoData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setLastTime(medInfoLastTime);
        reqDto.setUserId(userId);
        subscriptions.add(repository.getSelfMedInfos(context, reqDto, new MyDataSource.InfoRelativeCallback(){

            @Override
            public void onSuccess(List<InformationDetailHisRelativeInfoResDto> result) {
                if(result!=null && result.size()>0){
                    for(InformationDetailHisRelativeInfoResDto dto: result){
                        medInfoList.add(toMedInfoBean(dto));
                    }
                    medInfoLastTime = medInfoList.get(medInfoList.size() - 1).getCreateTime();
                }
                view.showMoreMedInfoData(medInfoList);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void onInfoItemClick(SelfHomeBean homeBean) {
        MobclickAgent.onEvent(context, "user_homepage_mebroadcast_content");
        view.showInfoDetailPage(homeBean);
    }

    /**
     * EDA paging works like the others but moves by publishTime, because toEdaBean copies
     * publishTime and no createTime. Unlike the other loaders, this callback's onTokenExpired() opens the
     * login page and onError() opens the error page.
     */
    @Override
    public void loadMoreEdaData(Context context, Long userId) {
        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        reqDto.setLastTime(edaLastTime);
        subscriptions.add(repository.getEdaList(context, reqDto, new MyDataSource.EdaListCallback(){

            @Override
            public void onSuccess(List<MyEdaListResDto> result) {
                if(result!=null && result.size()>0){
                    for(MyEdaListResDto dto: result){
                        edaList.add(toEdaBean(dto));
                    }
                    edaLastTime = edaList.get(edaList.size() - 1).getPublishTime();
                }
                // Called for an empty page as well, with the list unchanged.
                view.showMorEDAData(edaList);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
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

    /**
     * Works on the decimal text of price. Example: 0.0 gives "0.0", which starts with 0, so the
     * fixed text is returned; 12.5 gives "12.5", split at the dot to "12", so "¥12". Any value
     * below 1, such as 0.5, also starts with 0 and gets the fixed text.
     */
    @Override
    public String formatPrice(double price) {
        String text = String.valueOf(price);
        if(text.startsWith("0")){
            return "免费";
        }else{
            return "¥"+text.split("\\.")[0];
        }
    }

    @Override
    public void onBackToTop() {
        view.showTopPage();
    }

    @Override
    public void onEdaItemClick(final View view, SelfHomeBean homeBean) {
        MobclickAgent.onEvent(context, "user_homepage_eda_content");
        EDADetailReqDto reqDto = new EDADetailReqDto();
        reqDto.setPublisher(mainInfo.getNickname());
        reqDto.setLearningId(homeBean.getLearningId());
        reqDto.setOfficial(0);
        reqDto.setTitle(homeBean.getTitle());

        // Inside this callback the bare name view is the clicked View parameter, which is why the
        // presenter's view is reached as SelfHomePresenter.this.view.
        subscriptions.add(repository.getEdaDetail(view.getContext(), reqDto, new MyDataSource.EdaDetailCallback() {
            @Override
            public void onDataLoaded(EDADetailResDto result) {
                if(result != null){
                    //跳转EDA详情
                    Intent intent = new Intent(view.getContext(), EDADetailActivity.class);
                    // Carries the same 0 as setOfficial above, alongside the detail object and its
                    // collect status.
                    intent.putExtra("OFFICIAL_FLAG", 0);
                    intent.putExtra("EDA_DETAIL",result);
                    intent.putExtra("COLLECT_STATUS",result.getCollectStatus());
                    view.getContext().startActivity(intent);
                }else {
                    SelfHomePresenter.this.view.showErrorMsg("暂无数据");
                }
            }

            @Override
            public void onDataNotAvailable(String msg) {
                SelfHomePresenter.this.view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {
                SelfHomePresenter.this.view.showLoginPage();
            }

            @Override
            public void onError() {
                SelfHomePresenter.this.view.showErrorPage();
            }
        }));
    }

    @Override
    public void onCourseItemClick(View view, SelfHomeBean homeBean) {
        // Logs with the clicked View's context, not the stored one.
        MobclickAgent.onEvent(view.getContext(), "user_homepage_mecourse_content");
        Class clas;
        // Maps the row's type to the detail activity: 1 and any unlisted value open
        // LiveRoomAnchorPerspectiveActivity, 2 the audio one, 3 the video one. Example: type 2
        // gives AnchorPerspectiveAudioActivity.
        switch (homeBean.getType()){
            case 1:
                clas = LiveRoomAnchorPerspectiveActivity.class;
                break;
            case 2:
                clas = AnchorPerspectiveAudioActivity.class;
                break;
            case 3:
                clas = AnchorPerspectiveVideoActivity.class;
                break;
            default:
                clas = LiveRoomAnchorPerspectiveActivity.class;
                break;
        }
        // this.view is needed because the parameter view shadows the field; the view receives the
        // activity class, the live id and the row's user id.
        this.view.showCourseDetailPage(clas, homeBean.getLiveId(), homeBean.getUserId());
    }

    /**
     * Shows the live list held in memory without any request; the tab handlers below do the same
     * for their lists.
     */
    @Override
    public void onLiveDataClick() {
        view.showLiveData(liveList);
    }

    @Override
    public void onEdaTabClick() {
        MobclickAgent.onEvent(context, "user_homepage_eda");
        view.showEDAData(edaList);
    }

    /**
     * Full reload. It stores userId for onShareClick(). The lists are cleared only when the response carries
     * a main part, so a failed or empty response leaves the earlier lists as they were.
     */
    @Override
    public void loadHomeData(Context context, Long userId) {
        this.userId = userId;

        SelfHomeListReqDto reqDto = new SelfHomeListReqDto();
        reqDto.setUserId(userId);
        subscriptions.add(repository.getSelfHome(context, reqDto, new MyDataSource.SelfHomeCallback(){

            @Override
            public void onSuccess(SelfHomeResDto selfHomeInfo) {
                if(selfHomeInfo!=null && selfHomeInfo.getMainResDto()!=null){
                    mainInfo = selfHomeInfo.getMainResDto();
                    // Clearing before refilling keeps rows from an earlier load or from later
                    // pages from surviving a reload.
                    liveList.clear();
                    edaList.clear();
                    albumList.clear();
                    medInfoList.clear();
                    //处理直播列表
                    for(SelfHomeCourseResDto dto: selfHomeInfo.getLiveList()){
                        liveList.add(toCourseBean(dto));
                    }
                    //处理EDA列表
                    for(MyEdaListResDto dto: selfHomeInfo.getEdaList()){
                        edaList.add(toEdaBean(dto));
                    }
                    //处理全网讲列表
                    for(InformationDetailHisRelativeInfoResDto dto: selfHomeInfo.getMedInfoList()){
                        medInfoList.add(toMedInfoBean(dto));
                    }
                    //处理视频集列表
                    for(SelfHomeAlbumResDto dto: selfHomeInfo.getAlbumList()){
                        albumList.add(toAlbumBean(dto));
                    }

                    // A cursor moves only when its list came back non-empty, so an empty list
                    // keeps the cursor from the earlier load. Example: live rows with createTime
                    // 300, 200, 100 set liveLastTime to 100, the last row's time.
                    if (liveList.size() > 0){
                        liveLastTime = liveList.get(liveList.size() - 1).getCreateTime();
                    }
                    if (edaList.size() > 0){
                        edaLastTime = edaList.get(edaList.size() - 1).getPublishTime();
                    }
                    if (albumList.size() > 0){
                        albumLastTime = albumList.get(albumList.size() - 1).getCreateTime();
                    }
                    if (medInfoList.size() > 0){
                        medInfoLastTime = medInfoList.get(medInfoList.size() - 1).getCreateTime();
                    }
                    // Only the live list is shown at first. The other lists reach the view through
                    // onEdaTabClick(), onMedInfoTabClick() and onAlbumTabClick().
                    view.showLiveData(liveList);
                    view.showMainData(mainInfo);
                }else{
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String msg, int code) {
                // Code 1001 goes to the empty page; any other code shows the message.
                if(code==1001) {
                    view.showEmptyPage();
                }else{
                    view.showErrorMsg(msg);
                }
            }

            @Override
            public void onError() {
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void openPreviousPage() {
        view.showPreviousPage();
    }

    /**
     * Builds the share data from mainInfo, so it needs loadHomeData to have succeeded. Null
     * counts become "0" and an empty or null remark becomes "".
     */
    @Override
    public void onShareClick() {
        MobclickAgent.onEvent(context, "user_share");

        UserShareBean userShareBean = new UserShareBean();
        // Audience comes from mainInfo's listener count and course count from its live count.
        userShareBean.setAudianceNum(formatCount(mainInfo.getListener()));
        userShareBean.setCourseNum(formatCount(mainInfo.getLiveCount()));
        userShareBean.setFansNum(formatCount(mainInfo.getFans()));
        userShareBean.setIntroduce(TextUtils.isEmpty(mainInfo.getRemark())?"":mainInfo.getRemark());
        userShareBean.setUserAvatar(mainInfo.getAvatar());
        userShareBean.setUserNickName(mainInfo.getNickname());
        // The userId last passed to loadHomeData.
        userShareBean.setUserId(userId);
        view.showSharePage(userShareBean);
    }

    /**
     * Example: null gives "0", 42 gives "42".
     */
    private String formatCount(Long count){
        return count == null ? "0"  : String.valueOf(count);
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

    /**
     * Prepares a camera capture into path/<timestamp>.jpg. If permissions are missing they are
     * requested, and the intent is only built and handed to the view once they are held.
     */
    @Override
    public void openCamera(Activity activity, String imageName, String path) {
        // Requests both permissions with request code 0 and returns; the grant result goes to the
        // activity, and nothing here retries, so the camera intent is built only on a later call.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if(!EasyPermissions.hasPermissions(activity, perms)){
            EasyPermissions.requestPermissions(activity, "必要的权限", 0, perms);
            return;
        }

        String fileName = DateUtil.currentTimestamp() + ".jpg";

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File filePath = new File(path);
        // Creates the folder with any missing parents so the file below can be made in it.
        if(!filePath.exists()){
            filePath.mkdirs();
        }

        File file = new File(path, fileName);
        // Pre-creates the empty target file; an IOException is only printed and the intent is
        // still sent.
        try {
            if(!file.exists()){
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        int sdk = Build.VERSION.SDK_INT;
        Uri uri = null;
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(file));
        // Below API 24 a file Uri is passed directly. From 24 on, the platform can reject file
        // Uris handed to other apps, so a MediaStore row is inserted with DATA set to the file's
        // absolute path and its content Uri is passed instead.
        if(sdk<24){
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(file));
        }else{
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        // The presenter only builds the intent; the view starts the capture.
        view.takePhoto(openCameraIntent);
    }

    /**
     * Decodes the image at path, passes the bitmap and path to NativeUtil.compressBitmap, then emits the file
     * and uploads it. After a successful upload the view shows the same path. If the file is
     * missing, the exception is only printed: nothing is emitted and no upload happens.
     */
    @Override
    public void uploadBackground(final Context context, final String path) {
        // The create block runs on an IO thread and the observer on the main thread, so decoding
        // and compressing stay off the UI thread while the upload call and view updates start from
        // the main thread.
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {

                try {
                    Bitmap bm = BitmapFactory.decodeStream(new BufferedInputStream
                            (new FileInputStream(path)));
                    NativeUtil.compressBitmap(bm, path);
                    // Emits a File for the same path, so the upload sends whatever is at path
                    // after compressBitmap returns.
                    subscriber.onNext(new File(path));
                    subscriber.onCompleted();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors reaching the observer are only logged; the view is not told.
                        LogUtils.d("tag","rx error "+e.getMessage());
                    }

                    @Override
                    public void onNext(File file) {
                        uploadFile(file);
                    }

                    private void uploadFile(File file){

                        // The upload request's subscription joins subscriptions, so onStop
                        // unsubscribes it like the others.
                        subscriptions.add(repository.uploadBackground(context, file, new MyDataSource.ActionCallback() {
                            @Override
                            public void onSuccess() {
                                // Shows the local path, not a value from the server, once the
                                // upload succeeds.
                                view.showBg(path);
                            }

                            @Override
                            public void onFailure(String msg) {
                                view.showErrorMsg(msg);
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
                });
    }

    @Override
    public void deleteBackground(Context context) {

        // On success the view gets an empty path through showBg; failures follow the same message,
        // login and error-page routing as the upload.
        subscriptions.add(repository.deleteBackground(context, new MyDataSource.ActionCallback() {
            @Override
            public void onSuccess() {
                view.showBg("");
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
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
    public void onBackgroundClick() {
        // Only asks the view to open the photo chooser; no request is made here.
        view.openChosePhotoPage();
    }

    @Override
    public void onEditProfileClick() {
        MobclickAgent.onEvent(context, "user_homepage_edit");
        view.showEditMyProfilePage();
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
    public void onAlbumItemClick(SelfHomeBean homeBean) {
        MobclickAgent.onEvent(context, "user_homepage_album_content");
        // Passes the album id and name that toAlbumBean copied into the row.
        view.showAlbumDetailPage(homeBean.getAlbumId(), homeBean.getName());
    }

    /**
     * Album rows carry content type 103; createTime is copied because loadHomeData and
     * loadMoreAlbumData take albumLastTime from it.
     */
    private SelfHomeBean toAlbumBean(SelfHomeAlbumResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
        bean.setContentType(103);
        bean.setAlbumId(dto.getAlbumId());
        bean.setCreateTime(dto.getCreateTime());
        bean.setName(dto.getName());
        bean.setThumb(dto.getThumb());

        return bean;
    }

    /**
     * EDA rows carry content type 102 and copy learningId and title, which onEdaItemClick sends in
     * its detail request, plus read count and the hidden flag.
     */
    private SelfHomeBean toEdaBean(MyEdaListResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
        bean.setContentType(102);
        bean.setLearningId(dto.getLearningId());
        bean.setTitle(dto.getTitle());
        bean.setThumb(dto.getThumb());
        bean.setPublishTime(dto.getPublishTime());
        bean.setReadCount(dto.getReadCount());
        bean.setHidden(dto.getHidden());
        return bean;
    }

    /**
     * Course rows carry content type 101; type feeds the activity choice in onCourseItemClick,
     * liveId and userId its detail page, and createTime the live cursor.
     */
    private SelfHomeBean toCourseBean(SelfHomeCourseResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
        bean.setContentType(101);
        bean.setLiveId(dto.getLiveId());
        bean.setName(dto.getName());
        bean.setThumb(dto.getThumb());
        bean.setUserId(dto.getUserId());
        bean.setType(dto.getType());
        bean.setPrice(dto.getPrice());
        bean.setTagName(dto.getTagName());
        bean.setCreateTime(dto.getCreateTime());
        bean.setListenerCount(dto.getListenerCount());

        return bean;
    }

    /**
     * Med info rows carry content type 104, with createTime feeding medInfoLastTime.
     */
    private SelfHomeBean toMedInfoBean(InformationDetailHisRelativeInfoResDto dto){
        SelfHomeBean bean = new SelfHomeBean();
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
