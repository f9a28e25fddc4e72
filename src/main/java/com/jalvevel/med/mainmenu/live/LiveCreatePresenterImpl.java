/*
 * Drives the live-course creation form. Detail values arrive through saveDetails and are kept in
 * fields that both openDetailSettings and the create request read. submitLive checks the required
 * inputs in a fixed order and then builds a CreateLiveReqDto on an io thread, where the cover,
 * background and detail images are compressed into files. Back on the main thread it passes the
 * request to the repository. That call is held in subscriptions and cancelled by onStop, and its
 * result leads to the new live's home page, an error message or the login page.
 */
package com.jalvevel.med.mainmenu.live;

import rx.subscriptions.CompositeSubscription;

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

import com.bigkoo.pickerview.TimePickerView;
import com.umeng.analytics.MobclickAgent;
import com.jalvevel.med.JalvevelApplication;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveReqDto;
import com.jalvevel.med.mainmenu.data.bean.CreateLiveResDto;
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
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.bither.util.NativeUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class LiveCreatePresenterImpl implements LiveCreateContract.LiveCreatePresenter {
    private final LiveCreateContract.LiveCreateView view;
    private final MainMenuRepository repository;
    private Context context;
    private CompositeSubscription subscriptions;
    /**
     * Folder for the re-encoded background and detail images written while the request is built;
     * it is created on demand.
     */
    private String imageCacheDir = FileUtil.SD_ROOT + "Jalvevel/cache/head/images/";
    /**
     * images, outlines, remark, albumId and albumName mirror the last saveDetails call and start
     * empty, so a live can be created without visiting the detail page.
     */
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> outlines = new ArrayList<>();
    private String remark = "";
    /**
     * Null means no album; zero is treated the same way when the request is built.
     */
    private Long albumId = null;
    private String albumName = "";

    public LiveCreatePresenterImpl(LiveCreateContract.LiveCreateView view, MainMenuRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        this.subscriptions = new CompositeSubscription();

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
    public void openBackgroundPage() {
        // Each page opener logs a named analytics event before it asks the view to navigate.
        MobclickAgent.onEvent(context, "createlive_backgroundimage");
        view.showSetBgPage();
    }

    @Override
    public void openCoverPicker(View v) {
        MobclickAgent.onEvent(context, "createlive_setmark");
        // Passes 40 as the picker's maximum count.
        view.openChosePhotoPage(40);
    }

    @Override
    public void openCamera(Activity activity, String bitmapTitle, String mPhotoDir) {
        //增加权限申请 begin
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // Permissions are only requested here. The capture intent is sent only once they are
        // granted.
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            // Without both permissions nothing more happens; openCamera has to be called again
            // once they are granted.
            EasyPermissions.requestPermissions(activity,  "必要的权限", 0, permissions);
            return;
        }
        //增加权限申请 end

        String fileName = DateUtil.currentTimestamp() + ".jpg";
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(mPhotoDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The empty target file is created in advance and named by the current timestamp with a
        // .jpg suffix.
        File mPhotoFile = new File(mPhotoDir, fileName);
        try {
            if (!mPhotoFile.exists())
                mPhotoFile.createNewFile();
        } catch (IOException e) {
            // A failure to create the file is only logged; the intent is still sent.
            e.printStackTrace();
        }
        int currentapiVersion = Build.VERSION.SDK_INT;
        // This file URI stays in place below API 24; from API 24 on it is replaced by a
        // media-store content URI.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        if (currentapiVersion < 24) {
            // 从文件中创建uri
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));

        } else {
            // 兼容android7.0 使用共享文件的形式
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mPhotoFile.getAbsolutePath());
            // Inserts a media-store image row whose DATA column is the target file's path, and the
            // returned content URI becomes the capture output.
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        view.takePhoto(getImageByCamera);
    }

    @Override
    public void showStartTimePicker(View v) {
        // The picker opens on the current date and time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间

        // The type flags show year, month, day, hour and minute but no seconds, and the chosen
        // date reaches the view as a minute-precision string from DateUtil.formatDateMinute.
        TimePickerView pvTime = new TimePickerView.Builder(v.getContext(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                LogUtils.d("TAG", DateUtil.formatDateMinute(date));
                view.showSelectStartTime(DateUtil.formatDateMinute(date));
            }
        })
                .setType(new boolean[]{ true, true, true, true, true, false })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(16)
                .setTitleSize(18)
                .setTitleText("开始时间")
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false)
                .build();
        pvTime.setDate(selectedDate);
        pvTime.show();
    }

    @Override
    public void openTypePage(Integer operationType, Integer liveType) {
        view.showSetTypePage(operationType, liveType);
    }

    @Override
    public void submitLive(Context context, String titleName, String bgPath, List<CourseLabelResDto> labels, String thumbPath, Integer price, String startTime, String password, Integer bStatus, List<CourseLabelResDto> jkLabels) {
        // The arguments are passed on in createLive's order, which puts thumbPath before bgPath
        // and puts startTime, password, price and bStatus before the label lists.
        createLive(context, titleName, thumbPath, bgPath, startTime, password, price, bStatus, labels, jkLabels);
    }

    private void createLive(Context context,
                            String titleName,
                            String thumbPath,
                            String bgPath,
                            String startTime,
                            String password,
                            Integer price,
                            Integer bStatus,
                            List<CourseLabelResDto> labels,
                            List<CourseLabelResDto> jkLabels) {
        // Checks run in this order and stop at the first failure, so only one message shows:
        // background, cover, title, start time, then labels.
        if(TextUtils.isEmpty(bgPath)) {
            view.showErrorMsg("药课背景图不能为空！");
            return;
        }

        if(TextUtils.isEmpty(thumbPath)) {
            view.showErrorMsg("药课标识不能为空！");
            return;
        }

        // A title made only of spaces counts as empty.
        if(TextUtils.isEmpty(titleName.trim())) {
            view.showErrorMsg("药课主题不能为空！");
            return;
        }

        if(TextUtils.isEmpty(startTime)) {
            view.showErrorMsg("药课开始时间不能为空！");
            return;
        }

        // At least one label is required; jkLabels may be null or empty.
        if(labels == null || (labels != null && labels.size() == 0)) {
            view.showErrorMsg("药课标签不能为空！");
            return;
        }

        // Everything from here to onNext runs on an io scheduler because it decodes, compresses
        // and writes image files; the result is observed on the main thread.
        Observable.create((Observable.OnSubscribe<CreateLiveReqDto>) subscriber -> {
            LogUtils.d("TAG", "call : ");
            CreateLiveReqDto dto = new CreateLiveReqDto();
            // The request carries the label tag ids in list order, e.g. labels with ids 7 and 9
            // give tagIds [7, 9].
            Long[] tagIds = new Long[labels.size()];
            for(int i = 0; i < labels.size(); i++) {
                tagIds[i] = labels.get(i).getTagId();
            }

            // The second id array is set only when jkLabels has entries; otherwise setTagIdsJk is
            // never called.
            if(jkLabels != null && jkLabels.size() > 0) {
                Long[] jkTagIds = new Long[jkLabels.size()];
                for(int i = 0; i < jkLabels.size(); i++) {
                    jkTagIds[i] = jkLabels.get(i).getTagId();
                }
                dto.setTagIdsJk(jkTagIds);
            }

            dto.setTagIds(tagIds);

            // An album id of zero is left out, just like null.
            if(albumId != null && !albumId.equals(0L)) {
                dto.setAlbumId(albumId);
            }

            // startTime is the minute-precision text from the picker, turned back into
            // milliseconds.
            dto.setStartTime(DateUtil.parseMinuteToMillis(startTime));
            dto.setFileIds(null);
            dto.setLiveId(null);
            dto.setName(titleName.trim());
            // Outlines come from the last saveDetails call and are read at the moment this runs on
            // the io thread.
            String[] outlineArray = new String[this.outlines.size()];
            for(int i = 0; i < this.outlines.size(); i++) {
                outlineArray[i] = this.outlines.get(i);
            }
            dto.setOutline(outlineArray);
            // A non-empty password is trimmed and encrypted with the application's key before it
            // is sent; an empty one leaves the field unset.
            if(!TextUtils.isEmpty(password)) {
                dto.setPassword(CryptoUtils.encrypt(password.trim(), JalvevelApplication.getEncryptKey()));
            }

            // A missing price is sent as 0.0 and a missing scale as 0.
            if(price != null){
                dto.setPrice(price.doubleValue());
            }else {
                dto.setPrice(0D);
            }
            if(bStatus != null){
                dto.setScale(bStatus);
            }else {
                dto.setScale(0);
            }
            dto.setRemark(this.remark);

            // The cover is sent in the form ImageFileUtil.compressImageFile returns for its path.
            dto.setThumb(ImageFileUtil.compressImageFile(thumbPath));

            // A background path starting with file has its first 22 characters cut off and is then
            // decoded. It is re-encoded as a quality-100 JPEG into a new timestamp-named cache
            // file, and that file is compressed. Any other path is compressed directly.
            if(bgPath.startsWith("file")) {
                String fileName = DateUtil.currentTimestamp() + ".jpg";
                File file = new File(imageCacheDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                File mPhotoFile = new File(imageCacheDir, fileName);
                try {
                    if (!mPhotoFile.exists())

                        mPhotoFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    Bitmap newbmp = BitmapUtil.decodeBitmap(context, bgPath.substring(22));

                    BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(mPhotoFile));
                    newbmp.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                } catch (Exception filenotfound) {
                    filenotfound.printStackTrace();
                    // A failure to decode or write the background ends the request here through
                    // onError, so nothing is sent to the repository.
                    subscriber.onError(filenotfound);
                    return;
                }

                dto.setBackground(ImageFileUtil.compressImageFile(mPhotoFile.getAbsolutePath()));
            } else {
                dto.setBackground(ImageFileUtil.compressImageFile(bgPath));
            }

            // One slot per detail image; a slot stays null if that image file can't be opened.
            File[] files = new File[images.size()];
            new File(imageCacheDir).mkdirs();

            for (int i = 0; i < images.size(); i++) {
                try {
                    Bitmap imageBitmap = BitmapFactory.decodeStream(new BufferedInputStream(
                            new FileInputStream(images.get(i))));

                    // Rotation from the image's stored degree is applied before NativeUtil writes
                    // the bitmap to a new file in the cache folder.
                    int degree = BitmapUtils.getRotationDegree(images.get(i));
                    if( degree != 0 ){
                        imageBitmap = BitmapUtils.rotateBitmap(degree, imageBitmap);
                    }

                    // The index in the name keeps files made within the same timestamp apart, e.g.
                    // two images give names ending _0.jpg and _1.jpg.
                    String outPath = imageCacheDir + DateUtil.currentTimestamp() + "_" + i + ".jpg";
                    NativeUtil.compressBitmap(imageBitmap, outPath);

                    files[i] = new File(outPath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            dto.setFiles(files);

            // Emits the one finished request and completes.
            subscriber.onNext(dto);
            subscriber.onCompleted();
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<CreateLiveReqDto> () {
                    @Override
                    public void onNext(CreateLiveReqDto dto) {
                        LogUtils.d("TAG", "onNext : ");
                        // The upload itself runs in the repository; its subscription joins
                        // subscriptions so that onStop cancels it.
                        subscriptions.add(repository.createLive(context, dto, new MainMenuCallbacks.CreateLiveCallback() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onSuccess(CreateLiveResDto data) {
                                // A null reply is treated as a failure; otherwise the new live id
                                // opens its home page.
                                if(data != null) {
                                    view.showHomePage(data.getLiveId());
                                } else {
                                    view.showErrorMsg("创建失败，请稍后再试！");
                                }
                            }

                            @Override
                            public void onFailure(String errorMsg) {
                                view.showErrorMsg(errorMsg);
                            }

                            @Override
                            public void onTokenExpired() {
                                // An expired token sends the user to the login page.
                                view.showLoginPage();
                            }
                        }));
                    }

                    @Override
                    public void onCompleted() {
                        LogUtils.d("TAG", "onCompleted : ");
                    }

                    // Errors while building the request are logged and shown as the generic
                    // failure message.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.d("TAG", "onError : " + e.toString());
                        view.showErrorMsg("创建失败，请稍后再试！");
                    }
                });
    }

    @Override
    public void openLabelPage() {
        MobclickAgent.onEvent(context, "createlive_setlabel");
        view.showAddLabelPage();
    }

    @Override
    public void saveDetails(String remark, List<String> images, List<String> outlines, Long albumId, String albumName) {
        // The lists are copied into this presenter's own lists, so later edits to the caller's
        // lists have no effect here.
        this.remark = remark;
        this.images.clear();
        this.images.addAll(images);
        this.outlines.clear();
        this.outlines.addAll(outlines);
        this.albumId = albumId;
        this.albumName = albumName;
    }

    @Override
    public void openDetailSettings() {
        MobclickAgent.onEvent(context, "createlive_detailedsettings");
        // Hands the presenter's own lists to the view, so the detail page opens with the
        // previously saved values.
        view.showDetailSettingPage(remark, images, outlines, albumId, albumName);
    }
}
