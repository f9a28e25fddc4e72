/*
 * Drives the background-choosing screen through LiveBgContract's view. loadBgList hands the view a
 * fixed list of asset images whose first entry is the choose-photo tile. onBgItemClick routes a
 * tap to the chooser or to a preview. openCamera checks permissions and then builds a capture
 * intent with an output location. submitBg only forwards the URL to the view.
 */
package com.jalvevel.med.mainmenu.live;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.utils.DateUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class LiveBgPresenterImpl implements LiveBgContract.LiveBgPresenter {

    private final LiveBgContract.LiveBgView view;
    private final MainMenuRepository repository;

    public LiveBgPresenterImpl(LiveBgContract.LiveBgView view, MainMenuRepository repository) {
        this.view = view;
        this.repository = repository;
        this.view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onBgItemClick(String url, Integer pos) {
        // Position 0 is the choose-photo tile that loadBgList puts first, so it opens the chooser;
        // any other row previews its URL. pos is unboxed for this comparison, so it must not be
        // null.
        if (pos == 0) {
            view.showChooseBgPage();
        } else {
            view.showPreviewBgPage(url);
        }
    }

    @Override
    public void loadBgList(Context context) {
        //加载数据
        List<String> list = new ArrayList<>();
        list.add("file:///android_asset/pic/choose_photo_icon.png");
        list.add("file:///android_asset/pic/default_live_bg_1.png");
        list.add("file:///android_asset/pic/default_live_bg_2.png");
        list.add("file:///android_asset/pic/default_live_bg_3.png");
        list.add("file:///android_asset/pic/default_live_bg_4.png");
        list.add("file:///android_asset/pic/default_live_bg_5.png");
        list.add("file:///android_asset/pic/default_live_bg_6.png");
        list.add("file:///android_asset/pic/default_live_bg_7.png");
        list.add("file:///android_asset/pic/default_live_bg_8.png");
        list.add("file:///android_asset/pic/default_live_bg_9.png");


        view.showData(list);
    }

    @Override
    public void openCamera(Context context, String fileName, String filePath) {
        /* 判断权限是否获取 */
        String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        // Without both permissions, this only asks for them with request code 0 and returns. The
        // caller has to call openCamera again once they are granted. The cast requires context to
        // be an Activity.
        if (!EasyPermissions.hasPermissions(context, perms)) {
            EasyPermissions.requestPermissions((Activity) context, "必要的权限", 0, perms);
            return;
        }
        // Names the capture file from DateUtil.currentTimestamp with a .jpg suffix and places it
        // inside filePath, creating that directory first if it is missing.
        String mFileName = DateUtil.currentTimestamp() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imgDir = new File(filePath);
        if (!imgDir.exists()) {
            imgDir.mkdirs();
        }
        File img = new File(filePath, mFileName);
        // If creating the file fails, the error is only printed and the intent is still built for
        // that path.
        try {
            if (!img.exists()) {
                img.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        int currentApiVersion = Build.VERSION.SDK_INT;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));
        // Below API 24, a file Uri is handed to the camera app. From 24 on, passing a file Uri to
        // another app is refused for apps targeting that level, so a MediaStore entry is inserted
        // for the file's path. Its content Uri then replaces the extra set just above, because a
        // later putExtra with the same key overwrites the earlier one.
        if (currentApiVersion < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, img.getAbsolutePath());
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }

        view.takePhoto(intent);
    }

    @Override
    public void submitBg(String liveUrl) {
        view.showSubmitBgPage(liveUrl);
    }
}
