/*
 * Holds the editable state of a course being created: up to four introductions, a list of
 * outlines, and image paths that line up with the introductions by position. Each add or remove
 * changes a list and then asks the view to redraw it. Removing an introduction also records the
 * image path at the same position. restoreState refills the lists, and submit hands the outlines,
 * introductions and recorded paths to the view. openCamera checks permissions before it builds a
 * capture intent.
 */
package com.jalvevel.med.mainmenu.live;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.jalvevel.med.utils.DateUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

public class CourseCreatePresenterImpl implements CourseCreateContract.CourseCreatePresenter{
    private final CourseCreateContract.CourseCreateView view;
    private List<String> introductions = new ArrayList<>();
    private List<String> outlines = new ArrayList<>();
    /**
     * Parallel to introductions by index; stays null until restoreState receives a non-empty
     * array.
     */
    private String[] imagePaths;
    /**
     * A set, so a path recorded twice is kept once; submit copies it into removedList.
     */
    private Set<String> removedPaths = new HashSet<>();
    private List<String> removedList = new ArrayList<>();

    public CourseCreatePresenterImpl(CourseCreateContract.CourseCreateView view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void openPhotoPicker() {
        // Passes 50 as the largest number of images the picker may return.
        view.openChosePhotoPage(50);
    }

    @Override
    public void openCamera(Activity activity, String title, String dirPath) {
        //增加权限申请 begin
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        // Permissions are only requested here. The capture intent is built and sent only once
        // they are granted.
        if (!EasyPermissions.hasPermissions(activity, permissions)) {
            // Without both permissions the method stops here, so openCamera has to be called again
            // once they are granted.
            EasyPermissions.requestPermissions(activity,  "必要的权限", 0, permissions);
            return;
        }
        //增加权限申请 end

        String fileName = DateUtil.currentTimestamp() + ".jpg";
        Intent getImageByCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        File mPhotoFile = new File(dirPath, fileName);
        try {
            if (!mPhotoFile.exists())
                mPhotoFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int currentapiVersion = Build.VERSION.SDK_INT;
        // A file URI is set first; on API 24 and above it is replaced below by a media-store URI
        // whose DATA column points at the same file.
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
        if (currentapiVersion < 24) {
            // 从文件中创建uri
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));

        } else {
            // 兼容android7.0 使用共享文件的形式
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mPhotoFile.getAbsolutePath());
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        view.takePhoto(getImageByCamera);
    }

    @Override
    public void removeIntroduction(String item) {
        // Drops the image at the removed introduction's position. For example, with paths [a, b,
        // c], removing the second introduction copies a, then c from index 2, giving [a, c] and
        // recording b.
        if(imagePaths != null && imagePaths.length > 0) {
            int index = introductions.indexOf(item);
            if(index <= imagePaths.length - 1){
                removedPaths.add(imagePaths[index]);
                String[] rest = new String[imagePaths.length - 1];
                System.arraycopy(imagePaths, 0, rest, 0, index);
                System.arraycopy(imagePaths, index + 1, rest, index, imagePaths.length - index - 1);
                imagePaths = rest;
            }
        }

        // The introduction itself is removed even when there are no image paths.
        introductions.remove(item);
        view.showIntroduceData(introductions);
    }

    @Override
    public void removeOutline(Context context, int position) {
        // An empty list is left unchanged, and the view is redrawn in either case.
        if(outlines.size() > 0) {
            outlines.remove(position);
        }
        view.showOutlineData(outlines);
    }

    @Override
    public void addOutline(String outline) {
        if(TextUtils.isEmpty(outline)) {
            view.showErrorMsg("药课大纲不能为空！");
        } else {
            outlines.add(outline);
            view.showOutlineData(outlines);
        }
    }

    @Override
    public void addIntroduction(String intro) {
        // At most four introductions are kept; a fifth is dropped with no error message and no
        // redraw.
        if(introductions.size() < 4) {
            introductions.add(intro);

            view.showIntroduceData(introductions);
        }
    }

    @Override
    public void submit() {
        // removedList is the list form of removedPaths that the view takes.
        removedList.addAll(removedPaths);

        view.showCourseCreatePage(outlines, introductions, removedList);
    }

    @Override
    public void restoreState(ArrayList<String> introductionList, ArrayList<String> outlineList, String[] imagePath) {
        outlines.clear();
        outlines.addAll(outlineList);

        introductions.clear();
        introductions.addAll(introductionList);

        view.showIntroduceData(introductions);
        view.showOutlineData(outlines);
        // A null or empty array leaves the earlier imagePaths in place; otherwise the field refers
        // to the caller's array itself.
        if(imagePath != null && imagePath.length > 0) {
            imagePaths = new String[imagePath.length];
            imagePaths = imagePath;
        }
    }

    @Override
    public void openAlbum() {
        view.openSetAlbumPage();
    }
}
