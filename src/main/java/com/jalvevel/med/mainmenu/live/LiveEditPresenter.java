/*
 * Backs the screen for editing an existing live course: it loads the course, keeps the detail
 * settings (remark, file paths, outlines, album, file ids) in fields, and turns the form into a
 * CreateLiveReqDto that it sends back. loadCourse must succeed first, because submitLive and
 * openDetailSettings read liveHomePage. saveDetails overwrites the detail fields from the detail
 * page, and saveLiveSettings validates the main form, builds the request on an io thread while
 * compressing local images into files, then sends it from the main thread. Network calls are added
 * to one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.mainmenu.live;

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

import com.bigkoo.pickerview.TimePickerView;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveResDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageReqDto;
import com.jalvevel.med.mainmenu.data.bean.LiveHomePageResDto;
import com.jalvevel.med.utils.BitmapUtil;
import com.jalvevel.med.utils.BitmapUtils;
import com.jalvevel.med.utils.CryptoUtils;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.FileUtil;
import com.jalvevel.med.utils.ImageFileUtil;
import com.jalvevel.med.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.bither.util.NativeUtil;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 直播编辑Presenter
 */

public class LiveEditPresenter implements LiveSettingContract.LiveSettingPresenter {
    private final LiveSettingContract.LiveSettingView view;
    private final MainMenuRepository dataSource;
    /**
     * Collects the loadCourse and createLive network subscriptions; onStop clears them so their
     * callbacks stop reaching the view.
     */
    private CompositeSubscription subscription;
    /**
     * Set only by a successful loadCourse. openDetailSettings and submitLive read it without a null check,
     * so they assume that load has already finished.
     */
    private LiveHomePageResDto liveHomePage;
    /**
     * Directory where submitLive writes the re-encoded background image and the compressed
     * attachment images before upload.
     */
    private String headImageDir = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";
    /**
     * Local paths or http urls of the attached images; entries starting with http are not put into
     * the uploaded files.
     */
    private ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Filled by loadCourse and replaced by saveDetails; submitLive sends them as the outline array
     * in the same order.
     */
    private ArrayList<String> outlines = new ArrayList<>();
    private String remark = "";
    /**
     * Null or 0 means no album; submitLive sets an album id on the request only for other values.
     */
    private Long albumId = null;
    private String albumName = "";
    /**
     * Replaced only when saveDetails receives a non-empty list. A null or empty list keeps the
     * previous ids.
     */
    private List<String> fileIdList = new ArrayList<>();
    /**
     * Rebuilt from fileIdList on every submit, on the io thread, just before it is put into the
     * request.
     */
    private String[] fileIds;

    public LiveEditPresenter(LiveSettingContract.LiveSettingView view, MainMenuRepository dataSource) {
        this.view = view;
        this.dataSource = dataSource;
        subscription = new CompositeSubscription();
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes the held subscriptions but keeps the composite usable, so requests
        // can be added again after a restart.
        subscription.clear();
    }

    @Override
    public void openBackgroundPage() {
        view.showSetBgPage();
    }

    @Override
    public void onPhotoClick(View view) {
        this.view.openChosePhotoPage(40);
    }

    /**
     * Creates a new timestamp-named jpg under imagePath, creating the directory if needed, and hands
     * the view a capture intent that writes to it. Without permission it only requests it, and
     * the intent is built once permission was granted.
     */
    @Override
    public void openCamera(Activity activity,String imageName,String imagePath) {//打开相机
        // Both write access to storage and the camera are needed, since the capture app writes
        // into a file on external storage.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(activity, perms)) {
            // Request code 0. This call returns right after the request, so no capture intent is
            // built in this invocation.
            EasyPermissions.requestPermissions(activity, "必要的权限", 0, perms);
            return;
        }

        // The timestamp name gives each capture its own file in imagePath.
        String fileName = DateUtil.currentTimestamp() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file2 = new File(imagePath);
        //如果不存在，创建路径
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file = new File(imagePath, fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        int currentapiVersion = Build.VERSION.SDK_INT;
        Uri uriForFile;
        // Intent extras are keyed, so the put in the version branch below replaces this one.
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(file));
        // Below API 24 a file uri is handed to the camera app; from API 24 sharing a file uri in
        // an intent can raise FileUriExposedException, so the file is registered with MediaStore
        // and its content uri is passed instead.
        if (currentapiVersion < 24) {
            uriForFile = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            uriForFile = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
        }
        view.takePhoto(intent);
    }

    @Override
    public void showStartTimePicker(View view, Integer type) {
        // type selects the course state: 1 opens the picker, 2 reports that the course is in
        // progress, any other non-null value that it has ended; null does nothing.
        if (type == null) return;
        if (type == 1) {
            // The chosen date reaches the screen through LiveEditPresenter.this.view, because the
            // parameter named view shadows the field; the picker shows year through minute columns
            // with seconds off, and the result is formatted to the minute.
            TimePickerView pvTime = new TimePickerView.Builder(view.getContext(), new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    LogUtils.debug("TAG", DateUtil.formatDateMinute(date));
                    LiveEditPresenter.this.view.showSelectStartTime(DateUtil.formatDateMinute(date));
                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setCancelText("取消").setSubmitText("确定").setContentSize(16).setTitleSize(18)
                    .setTitleText("开始时间")
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false)
                    .build();
            // The picker opens on the current time, not on the course's existing start time.
            pvTime.setDate(Calendar.getInstance());
            pvTime.show();
        } else if (type == 2) {
            this.view.showErrorMsg("直播进行中，不可修改开始时间");
        } else {
            this.view.showErrorMsg("直播已结束，不可修改开始时间");
        }
    }

    @Override
    public void setStartTime(Integer type, Integer isNeedPayForWatch, String payCode) {
        // isEmpty runs first so a null payCode never reaches equals; only the exact free-course
        // label blocks the switch to paid, and anything else opens the type page with the current
        // values.
        if (!TextUtils.isEmpty(payCode) && payCode.equals("免费药课")) {
            view.showErrorMsg("免费药课不能更改为付费药课！");
        } else {
            view.showSetTypePage(type, isNeedPayForWatch);
        }
    }

    @Override
    public void loadCourse(Context context,Long liveId) {
        LiveHomePageReqDto liveHomePageReqDto = new LiveHomePageReqDto();
        liveHomePageReqDto.setLiveId(liveId);
        // The request joins the composite, so onStop cancels a load still in flight.
        subscription.add(dataSource.getLiveHomePage(context,liveHomePageReqDto, new MainMenuCallbacks.LiveHomeCallback() {
            @Override
            public void onSuccess(LiveHomePageResDto liveHomePageResDto) {
                // A null body is ignored silently: no message, and the earlier field values stay.
                if (liveHomePageResDto != null) {
                    liveHomePage = liveHomePageResDto;
                    view.showMainData(liveHomePage);
                    albumId = liveHomePage.getAlbumId();
                    remark = liveHomePage.getRemark();
                    // Cleared before refilling so a second load replaces rather than appends; a
                    // null array from the server leaves the list empty.
                    filePaths.clear();
                    if (liveHomePage.getFilePaths()!= null){
                        filePaths.addAll(Arrays.asList(liveHomePage.getFilePaths()));
                    }
                    outlines.clear();
                    if (liveHomePage.getOutline()!= null) {
                        outlines.addAll(Arrays.asList(liveHomePage.getOutline()));
                    }
                    albumName = liveHomePage.getAlbumName();
                }
            }

            @Override
            public void onFailure(String message, int errorCode) {
                view.showErrorMsg(message);
            }

            @Override
            public void onTokenExpired() {
                // An expired token sends the user to login instead of showing an error.
                view.showLoginPage();
            }

            @Override
            public void onComplete() {
            }
        }));
    }

    @Override
    public void openLabelPage() {
        view.showAddLabelPage();
    }

    @Override
    public void saveDetails(String remark, List<String> filePaths, List<String> outlines, Long albumId,String albumName,List<String> fileIds) {
        // filePaths and outlines are copied into the presenter's own lists, so later changes to
        // the caller's lists don't leak in; neither may be null, since addAll(null) throws
        // NullPointerException.
        this.remark = remark;
        this.filePaths.clear();
        this.filePaths.addAll(filePaths);
        this.outlines.clear();
        this.outlines.addAll(outlines);
        // albumId and albumName are taken as given, null included; submitLive then leaves the
        // album out.
        this.albumId  = albumId;
        this.albumName = albumName;
        if (fileIds != null && fileIds.size() > 0){
            fileIdList.clear();
            fileIdList.addAll(fileIds);
        }
    }

    @Override
    public void openDetailSettings() {
        // Passes the loaded course's file ids rather than fileIdList, so this requires
        // loadCourse to have succeeded.
        view.showDetailSettingPage(remark,filePaths,outlines,albumId,albumName,liveHomePage.getFileIds());
    }

    @Override
    public void saveLiveSettings(final Context context, final String topic, final String background,
                                 final List<CourseLabelResDto> labels, final String channelPic, final Integer isFree,
                                 final String startTime,final String psdCode,final Integer isNeedPayForWatch) {
        // Only forwards to submitLive with the arguments reordered; isFree ends up as the price
        // and isNeedPayForWatch as the scale.
        submitLive(context,topic, channelPic, background, startTime,psdCode,isFree, isNeedPayForWatch,labels);
    }

    /**
     * 提交
     */
    private void submitLive(final Context context, final String topic, final String channelPic, final String background, final String startTime,
                            final String psdCode, final Integer isFree, final  Integer isNeedPayForWatch, final List<CourseLabelResDto> labels) {
        // Checks run in a fixed order and stop at the first failure, so the user sees one message
        // at a time: background, topic, start time, channel picture, labels. topic is trimmed
        // first, so it must not be null and a blank topic counts as empty.
        if (TextUtils.isEmpty(background)) {
            view.showErrorMsg("药课背景图不能为空！");
            return;
        }
        if (TextUtils.isEmpty(topic.trim())) {
            view.showErrorMsg("药课主题不能为空！");
            return;
        }
        if (TextUtils.isEmpty(startTime)) {
            view.showErrorMsg("药课开始时间不能为空！");
            return;
        }
        if (TextUtils.isEmpty(channelPic)) {
            view.showErrorMsg("药课标志不能为空！");
            return;
        }
        if (labels == null || labels.size() == 0) {
            view.showErrorMsg("药课标签不能为空！");
            return;
        }

        // Building the request reads files and compresses images, so it runs on an io thread via
        // subscribeOn, and the finished request is delivered on the main thread where createLive
        // sends it. The presenter fields it reads are read on the io thread at that moment.
        Observable.create(new Observable.OnSubscribe<CreateLiveReqDto>() {
            @Override
            public void call(Subscriber<? super CreateLiveReqDto> emitter) {
                LogUtils.debug("TAG", "call : ");

                CreateLiveReqDto createLiveReqDto = new CreateLiveReqDto();
                // Copies fileIdList into the array field; with no ids the request gets an empty
                // array, not null.
                fileIds = new String[fileIdList.size()];
                for (int i = 0;i<fileIdList.size();i++){
                    fileIds[i] = fileIdList.get(i);
                }
                // Tag ids keep the label order, e.g. labels with tag ids 3 and 7 become [3, 7].
                Long[] tags = new Long[labels.size()];
                for (int i = 0; i < labels.size(); i++) {
                    tags[i] = labels.get(i).getTagId();
                }
                createLiveReqDto.setTagIds(tags);
                if (albumId != null  && ! albumId.equals(0l)){
                    createLiveReqDto.setAlbumId(albumId);
                }
                // startTime is the minute-precision text the picker produces through
                // formatDateMinute, parsed back into milliseconds here.
                createLiveReqDto.setStartTime(DateUtil.parseMinuteToMillis(startTime));
                createLiveReqDto.setFileIds(fileIds);
                // Needs liveHomePage from a finished loadCourse; the request carries the loaded
                // course's live id.
                createLiveReqDto.setLiveId(liveHomePage.getLiveId());
                createLiveReqDto.setName(topic.trim());
                String[] s = new String[outlines.size()];
                for (int i = 0; i < outlines.size(); i++){
                    s[i] = outlines.get(i);
                }
                createLiveReqDto.setOutline(s);
                // A non-empty password code is trimmed and encrypted with the application key; an
                // empty one sends no password.
                if (!TextUtils.isEmpty(psdCode)){
                    createLiveReqDto.setPassword(CryptoUtils.encrypt(psdCode.trim(), JalvevelApplication.getEncryptKey()));
                }
                if (isFree != null){
                    // isFree becomes the price through its string form, e.g. 1 gives 1.0.
                    createLiveReqDto.setPrice(Double.parseDouble(isFree+""));
                }
                if (isNeedPayForWatch != null){
                    createLiveReqDto.setScale(isNeedPayForWatch);
                }
                createLiveReqDto.setRemark(remark);
                // A channel picture starting with http is already remote, so no thumb file is set;
                // a local path is compressed and sent as the thumb.
                if (!channelPic.startsWith("http")) {
                    File s1 = ImageFileUtil.compressImageFile(channelPic);
                    createLiveReqDto.setThumb(s1);
                }
                if (!background.startsWith("http")) {
                    // Backgrounds that start with file are loaded through BitmapUtil from the
                    // string after its first 22 characters, re-encoded as JPEG at quality 100 into
                    // a new timestamp-named file, and that file is compressed; any other non-http
                    // value is compressed as a path directly.
                    if (background.startsWith("file")) {
                        String fileName = DateUtil.currentTimestamp() + ".jpg";
                        File f = new File(headImageDir);
                        //如果不存在，创建路径
                        if (!f.exists()) {
                            f.mkdirs();
                        }
                        File imageFile = new File(headImageDir, fileName);
                        try {
                            if (!imageFile.exists()) {
                                imageFile.createNewFile();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {
                            Bitmap bitmap = BitmapUtil.loadBitmap(context,background.substring(22));
                            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(imageFile));
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            emitter.onError(e);
                            // Returning right after onError keeps the emitter from also emitting a
                            // partial request.
                            return;
                        }
                        createLiveReqDto.setBackground(ImageFileUtil.compressImageFile(imageFile.getAbsolutePath()));
                    } else {
                        createLiveReqDto.setBackground(ImageFileUtil.compressImageFile(background));
                    }
                }
                // The array is as long as filePaths; entries for http paths, and for files that
                // can't be opened, stay null.
                File[] files = new File[filePaths.size()];
                new File(headImageDir).mkdirs();
                for (int i =0; i < filePaths.size();i++){
                    if (!filePaths.get(i).startsWith("http")) {
                        try {
                            Bitmap bm = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(filePaths.get(i))));
                            // The EXIF rotation is applied first, so the bitmap NativeUtil writes
                            // to a new file under headImageDir is upright.
                            int digree = BitmapUtils.readPictureDegree(filePaths.get(i));
                            if (digree != 0) {
                                bm = BitmapUtils.rotateBitmap(digree, bm);
                            }
                            // The index suffix keeps names distinct when several images share a
                            // timestamp, e.g. <ts>_0.jpg and <ts>_1.jpg.
                            String outPath = headImageDir + DateUtil.currentTimestamp() + "_" + i + ".jpg";
                            NativeUtil.compressBitmap(bm, outPath);
                            files[i] = new File(outPath);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                createLiveReqDto.setFiles(files);

                emitter.onNext(createLiveReqDto);
                emitter.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateLiveReqDto>() {
                    @Override
                    public void onNext(CreateLiveReqDto createLiveReqDto) {
                        createLive(createLiveReqDto);
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.debug("TAG", "onCompleted : ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors while building the request are logged and shown as the generic
                        // retry message. createLive is not called.
                        e.printStackTrace();
                        LogUtils.debug("TAG", "onError : " + e.toString());
                        view.showErrorMsg("修改失败，请稍后再试！");
                    }

                    // Sends the built request; on success the view opens the course home page for
                    // the returned live id, and a null body shows the generic retry message.
                    private void createLive(CreateLiveReqDto createLiveReqDto) {
                        LogUtils.debug("TAG", "onNext : ");

                        // Added to the composite so onStop drops the callback of a request still
                        // in flight.
                        subscription.add(dataSource.createLive(context,createLiveReqDto, new MainMenuCallbacks.CreateLiveCallback() {
                            @Override
                            public void onSuccess(CreateLiveResDto createLiveResDto) {
                                if (createLiveResDto!= null){
                                    view.showHomePage(createLiveResDto.getLiveId());
                                } else {
                                    view.showErrorMsg("修改失败，请稍后再试！");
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

                            @Override
                            public void onComplete() {

                            }
                        }));
                    }
                });
    }
}
