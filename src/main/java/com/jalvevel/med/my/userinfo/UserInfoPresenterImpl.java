/*
 * Carries the user-info screen logic between the view and ProfileRepository. Each edit method
 * sends the view a field label and a request code from 0 to 3. saveUserInfo checks sex and
 * nickname, builds the request on an IO thread (compressing a local avatar file), then calls the
 * repository on the main thread. openCamera checks permissions and prepares a target file before
 * asking the view to launch the camera. Repository calls go into a CompositeSubscription that
 * onStop clears, and their callbacks call the view directly.
 */
package com.jalvevel.med.my.userinfo;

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
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.jalvevel.med.my.data.MyUserCallbacks;
import com.jalvevel.med.my.data.ProfileRepository;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.MySavePerInfoReqDto;
import com.jalvevel.med.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import net.bither.util.NativeUtil;

import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoPresenterImpl implements UserInfoContract.UserInfoPresenter, EasyPermissions.PermissionCallbacks {

    private final ProfileRepository userInfoRepository;
    /**
     * Holds the repository subscriptions from loading and saving so onStop can unsubscribe them in
     * one call; after clear it still accepts new requests.
     */
    private CompositeSubscription subscriptions;
    private final UserInfoContract.UserInfoView view;

    public UserInfoPresenterImpl(UserInfoContract.UserInfoView view, ProfileRepository userInfoRepository) {
        this.view = view;
        this.userInfoRepository = userInfoRepository;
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
    public void selectPhoto() {
        view.showSelectedPhotoPage();
    }

    @Override
    public void editNickname() {
        Intent intent = new Intent();
        // The label must match ReviseUserInfoActivity's strings exactly. The code (0 nickname, 1
        // sex, 2 company, 3 position) must match the fragment's result switch, so the two stay in
        // step across all four edit methods.
        intent.putExtra("FROM_USER_INFO_PAGE","昵称");
        view.showRevisePage(intent,0);
    }

    @Override
    public void editSex() {
        Intent intent = new Intent();
        intent.putExtra("FROM_USER_INFO_PAGE","性别");
        view.showRevisePage(intent,1);
    }

    @Override
    public void editCompany() {
        Intent intent = new Intent();
        intent.putExtra("FROM_USER_INFO_PAGE","公司与机构");
        view.showRevisePage(intent,2);
    }

    @Override
    public void editPosition() {
        Intent intent = new Intent();
        intent.putExtra("FROM_USER_INFO_PAGE","职位");
        view.showRevisePage(intent,3);
    }

    @Override
    public void openPreviousPage() {
        view.showPreviousPage();
    }

    /**
     * The View parameter shadows the view field, which is why this.view and
     * UserInfoPresenterImpl.this.view are used below for the screen.
     */
    @Override
    public void saveUserInfo(final View view, final String url, final String nickName, final String sex, final String company, final String position
            , final String remark) {
        // Checks run on the caller's thread before any work; sex comes first, so when both are
        // empty only the sex message shows.
        if (TextUtils.isEmpty(sex)){
            this.view.showErrorMsg("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(nickName)){
            this.view.showErrorMsg("请填写昵称");
            return;
        }
        // 点击保存    提交数据
        Observable.create(new Observable.OnSubscribe<MySavePerInfoReqDto>() {
            @Override
            public void call(Subscriber<? super MySavePerInfoReqDto> subscriber) {
                // 根据url 压缩图片 存储到文件
                MySavePerInfoReqDto mySavePerInfoReqDto = new MySavePerInfoReqDto();
                // 头像处理
                if (!TextUtils.isEmpty(url)){
                    // A url starting with "http" is an avatar already on the server, so no file is
                    // sent. Any other non-empty value is read as a local path, decoded, passed
                    // with that path to NativeUtil.compressBitmap and attached as a File. If the
                    // file cannot be opened, the trace is printed and the request goes on without
                    // an avatar. An empty url leaves the avatar unset.
                    if (!url.startsWith("http") && !TextUtils.isEmpty(url)){
                        // 压缩头像
                        Bitmap bitmap;
                        try {
                            bitmap = BitmapFactory.decodeStream(new BufferedInputStream(new FileInputStream(url)));
                            NativeUtil.compressBitmap(bitmap,url);
                            File file = new File(url);
                            mySavePerInfoReqDto.setAvatar(file);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    } else {
                        mySavePerInfoReqDto.setAvatar(null);
                    }
                }
                mySavePerInfoReqDto.setRemark(remark);
                mySavePerInfoReqDto.setDuty(position);
                mySavePerInfoReqDto.setEnterpriseName(company);
                // 性别  1为男  2为女     3为保密
                int sexReal = 3;
                if (sex.equals("男")){
                    sexReal = 1;
                } else if (sex.equals("女")){
                    sexReal = 2;
                }
                mySavePerInfoReqDto.setSex(sexReal);
                mySavePerInfoReqDto.setNickname(nickName);
                subscriber.onNext(mySavePerInfoReqDto);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors while building the request are only logged; the user sees no
                        // message.
                        LogUtils.debug("tag","userInfoReviseError = " + e.toString());
                    }

                    @Override
                    public void onNext(Object obj) {
                        MySavePerInfoReqDto saveData = (MySavePerInfoReqDto)obj;
                        save(saveData);
                    }

                    private void save(MySavePerInfoReqDto saveData){
                        // view here is the method's View parameter, whose context goes to the
                        // repository; the subscription is added so onStop can unsubscribe it.
                        subscriptions.add(userInfoRepository.savePersonalInfo(view.getContext(), saveData, new MyUserCallbacks.ActionCallback() {
                            @Override
                            public void onSuccess() {
                                // The event gets the url, nickname and remark as passed in, not
                                // the values stored in saveData.
                                UserInfoPresenterImpl.this.view.showSavePage(url,nickName,remark);
                            }

                            @Override
                            public void onFailure(String msg) {
                                UserInfoPresenterImpl.this.view.showErrorMsg(msg);
                            }

                            @Override
                            public void onTokenExpired() {
                                UserInfoPresenterImpl.this.view.showLoginPage();
                            }
                        }));
                    }
                });
    }

    @Override
    public void openCamera(Context context,String imageName,String path) {
        // 检查sdcard写入权限，检查是否已经给了读写sdcard的权限
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // context is cast to Activity, so it must be one. The request does not wait for an answer,
        // and the camera intent is only built and sent once the permissions are held.
        if (!EasyPermissions.hasPermissions(context, perms)) {
            // 请求权限  EasyPermissions.PermissionCallbacks
            EasyPermissions.requestPermissions((Activity) context, "必要的权限", 0, perms);
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 文件夹
        File folderFile = new File(path);
        if (!folderFile.exists()) {
            folderFile.mkdirs();//构造文件夹
        }
        // 文件
        File imageFile = new File(path, imageName);

        try {
            // The empty file is created ahead of time so the camera app writes into a known path.
            // If creation fails, the trace is printed and the intent is still sent.
            if (!imageFile.exists()) {
                imageFile.createNewFile();//创建文件
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 指定文件存放路径
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // putExtra replaces the value for the same key, so the branch below decides the
        // EXTRA_OUTPUT that is finally sent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        // Below API 24 a file Uri is passed. From 24 on, file Uris shared with other apps raise
        // FileUriExposedException, so the path is registered in MediaStore and the returned
        // content Uri is sent instead.
        if (currentapiVersion < 24) {
            // 从文件中创建uri
            Uri uri = Uri.fromFile(imageFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            //兼容android7.0 使用共享文件的形式
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, imageFile.getAbsolutePath());
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        view.takePhoto(intent);
    }

    @Override
    public void loadProfile(Context mActivity) {
        subscriptions.add(userInfoRepository.fetchProfile(mActivity, new MyUserCallbacks.ProfileCallback() {
            @Override
            public void onSuccess(MyProfileResDto myProfileResDto) {
                // A null profile is skipped silently and leaves the bindings unset.
                if (myProfileResDto == null){
                    return;
                }
                view.showData(myProfileResDto);
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onError() {

            }
        }));
    }

    /**
     * The permission callbacks are empty, so after access is granted the camera opens only on a
     * later call to openCamera.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
