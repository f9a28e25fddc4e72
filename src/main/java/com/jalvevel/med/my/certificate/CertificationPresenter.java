/*
 * Turns certification form input into authentication requests and sends each outcome back to the
 * view. Person authentication goes straight to the repository. Institute and enterprise
 * authentication first compress their two photos on an io thread, then submit from the main
 * thread. All three share one success path: store the returned flag, post an AccountStub on
 * EventBus, then show the success page; failures go to showError and expired tokens to
 * showLoginPage. openCamera builds the capture Intent and hands it back to the view to launch.
 */
package com.jalvevel.med.my.certificate;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import com.jalvevel.med.R;
import com.jalvevel.med.my.data.MyAuthContract;
import com.jalvevel.med.my.data.MyAuthRepository;
import com.jalvevel.med.my.data.bean.AuthResDto;
import com.jalvevel.med.my.data.bean.MyAuthCompanyReqDto;
import com.jalvevel.med.my.data.bean.MyAuthorizePersonReqDto;
import com.jalvevel.med.my.stub.AccountStub;
import com.jalvevel.med.utils.DateUtil;
import com.jalvevel.med.utils.LogUtils;
import com.jalvevel.med.utils.SpUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class CertificationPresenter implements CertificationContract.Presenter {

    /**
     * The View2 this presenter drives. Inside the submit methods an android View parameter also
     * named view shadows it, which is why those callbacks write CertificationPresenter.this.view.
     */
    private final CertificationContract.View2 view;
    private final MyAuthRepository dataRepository;

    /**
     * Collects every repository request this presenter starts. clear() in onStop unsubscribes them
     * all but leaves the container open for later adds, so the same presenter can submit again
     * after the view resumes.
     */
    private CompositeSubscription subscriptions;

    public CertificationPresenter(CertificationContract.View2 view,
            MyAuthRepository myAuthRepository) {
        this.view = view;
        this.dataRepository = myAuthRepository;

        subscriptions = new CompositeSubscription();

        // Hands this presenter to the view, so constructing it wires both sides.
        // UserVerifyActivity discards the constructed object, so from then on the view's reference
        // is what keeps it in use.
        view.setPresenter(this);
    }

    @Override public void onStart() {

    }

    @Override public void onStop() {
        subscriptions.clear();
    }

    /**
     * Sends the name and ID number as a MyAuthorizePersonReqDto with no local check; callers can
     * test the number first with isValidIdCard.
     */
    @Override public void submitPersonAuth(final View view, String name, String idNumber) {
        LogUtils.debug("TAG", "name = "+name+"  idNo = "+idNumber);
        MyAuthorizePersonReqDto requestDto = new MyAuthorizePersonReqDto();
        requestDto.setName(name);
        requestDto.setIdcard(idNumber);

        Subscription subscription;
        // view.getContext() here is the context of the tapped android View, because the parameter
        // shadows the View2 field.
        subscription = dataRepository.authorizePerson(view.getContext(), requestDto,
                new MyAuthContract.AuthCallback() {
                    @Override public void onSuccess(AuthResDto authResDto) {

                        // A null response still counts as success: the stored flag is left as it
                        // was, but the event is still posted and the success page is still shown.
                        if (authResDto != null) {
                            // The flag is written before AccountStub is posted, so a listener that
                            // reads UER_FLAG when the event arrives sees the new value.
                            SpUtils.put(view.getContext(), "UER_FLAG", authResDto.getFlag());
                        }
                        EventBus.getDefault().post(new AccountStub());

                        CertificationPresenter.this.view.showSubmitSuccessPage();
                    }

                    @Override public void onFailure(String errorMessage) {
                        CertificationPresenter.this.view.showError(errorMessage);
                    }

                    @Override public void onTokenExpired() {

                        CertificationPresenter.this.view.showLoginPage();
                    }
                });
        // Tracked so that onStop cancels the request, and none of these callbacks reach a view
        // that has already paused.
        subscriptions.add(subscription);
    }

    /**
     * legalName goes into setLegal. The evidence and license photos are compressed and sent as
     * files, evidence first.
     */
    @Override public void submitInstituteAuth(final View view, final String name,
            final String legalName, final String evidencePhotoPath, final String licensePhotoPath) {

        // compress both photos in place on a background thread, then submit
        Observable<MyAuthCompanyReqDto> observable =
                Observable.create(new Observable.OnSubscribe<MyAuthCompanyReqDto>() {
                    // Runs on the io thread chosen by subscribeOn below. Each photo is decoded
                    // from its path and written back by compressBitmap to that same path, so the
                    // File objects built afterwards point at the compressed images.
                    @Override public void call(Subscriber<? super MyAuthCompanyReqDto> subscriber) {
                        try {
                            MyAuthCompanyReqDto requestDto = new MyAuthCompanyReqDto();
                            requestDto.setName(name);
                            requestDto.setLegal(legalName);
                            File[] files = new File[2];
                            NativeUtil.compressBitmap(BitmapFactory.decodeStream(
                                    new BufferedInputStream(new FileInputStream(evidencePhotoPath))),
                                    evidencePhotoPath);
                            NativeUtil.compressBitmap(BitmapFactory.decodeStream(
                                    new BufferedInputStream(new FileInputStream(licensePhotoPath))),
                                    licensePhotoPath);
                            // Order matters: files[0] is the evidence photo and files[1] is the
                            // license photo.
                            files[0] = new File(evidencePhotoPath);
                            files[1] = new File(licensePhotoPath);
                            requestDto.setFiles(files);
                            subscriber.onNext(requestDto);
                            subscriber.onCompleted();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
        // Compression runs off the main thread. observeOn moves onNext to the main thread, where
        // authorize and the view calls run.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAuthCompanyReqDto>() {
                    @Override
                    public void onNext(MyAuthCompanyReqDto requestDto) {

                        authorize(requestDto);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    // Institute requests go through authorizeCompanyWithoutLicense and carry no
                    // license number. The callbacks behave the same as in submitPersonAuth.
                    private void authorize(MyAuthCompanyReqDto requestDto) {

                        Subscription subscription;
                        subscription = dataRepository.authorizeCompanyWithoutLicense(
                                view.getContext(), requestDto, new MyAuthContract.AuthCallback() {
                                    @Override public void onSuccess(AuthResDto authResDto) {

                                        if (authResDto != null) {
                                            SpUtils.put(view.getContext(), "UER_FLAG",
                                                    authResDto.getFlag());
                                        }
                                        EventBus.getDefault().post(new AccountStub());

                                        CertificationPresenter.this.view.showSubmitSuccessPage();
                                    }

                                    @Override public void onFailure(String errorMessage) {
                                        CertificationPresenter.this.view.showError(errorMessage);
                                    }

                                    @Override public void onTokenExpired() {

                                        CertificationPresenter.this.view.showLoginPage();
                                    }
                                });

                        // Only this repository subscription is tracked. The compression
                        // Observable's own subscription is not added, so clearing in onStop
                        // cancels a submitted request but not compression that is already under
                        // way.
                        subscriptions.add(subscription);
                    }
                });
    }

    /**
     * The parameter order differs from submitInstituteAuth: licensePhotoPath comes before
     * evidencePhotoPath. The files array follows that order, with the license in files[0] and the
     * evidence in files[1].
     */
    @Override
    public void submitEnterpriseAuth(final View view, final String name,
            final String legalName, final String licenseNumber, final String licensePhotoPath, final String evidencePhotoPath) {

        // compress both photos in place on a background thread, then submit
        Observable<MyAuthCompanyReqDto> observable =
                Observable.create(new Observable.OnSubscribe<MyAuthCompanyReqDto>() {
                    @Override public void call(Subscriber<? super MyAuthCompanyReqDto> subscriber) {
                        try {
                            MyAuthCompanyReqDto requestDto = new MyAuthCompanyReqDto();
                            requestDto.setName(name);
                            requestDto.setLegal(legalName);
                            // Unlike the institute path, the license number is sent here, and the
                            // request goes to authorizeCompany.
                            requestDto.setLicense(licenseNumber);
                            File[] files = new File[2];
                            NativeUtil.compressBitmap(BitmapFactory.decodeStream(
                                    new BufferedInputStream(new FileInputStream(licensePhotoPath))),
                                    licensePhotoPath);
                            NativeUtil.compressBitmap(BitmapFactory.decodeStream(
                                    new BufferedInputStream(new FileInputStream(evidencePhotoPath))),
                                    evidencePhotoPath);
                            files[0] = new File(licensePhotoPath);
                            files[1] = new File(evidencePhotoPath);
                            requestDto.setFiles(files);
                            subscriber.onNext(requestDto);
                            subscriber.onCompleted();
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                });
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAuthCompanyReqDto>() {
                    @Override
                    public void onNext(MyAuthCompanyReqDto requestDto) {

                        authorize(requestDto);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {

                    }

                    private void authorize(MyAuthCompanyReqDto requestDto) {

                        Subscription subscription;
                        subscription = dataRepository.authorizeCompany(
                                view.getContext(), requestDto, new MyAuthContract.AuthCallback() {
                                    @Override public void onSuccess(AuthResDto authResDto) {

                                        if (authResDto != null) {
                                            SpUtils.put(view.getContext(), "UER_FLAG",
                                                    authResDto.getFlag());
                                        }
                                        EventBus.getDefault().post(new AccountStub());

                                        CertificationPresenter.this.view.showSubmitSuccessPage();
                                    }

                                    @Override public void onFailure(String errorMessage) {
                                        CertificationPresenter.this.view.showError(errorMessage);
                                    }

                                    @Override public void onTokenExpired() {

                                        CertificationPresenter.this.view.showLoginPage();
                                    }
                                });

                        subscriptions.add(subscription);
                    }
                });
    }

    /**
     * Picks the request code from the tapped view. The enterprise license image and the institute
     * evidence image give 10; any other view gives 20. UserInstitutionalCertificationFragment maps
     * 20 to 201 or 202, and anything else to 101 or 102.
     */
    @Override public void onChoosePhotoClick(View v) {
        if (v.getId() == R.id.auth_enterprise_license_iv
                || v.getId() == R.id.institute_evidence_iv) {
            view.openChosePhotoPage(10);
        } else {
            view.openChosePhotoPage(20);
        }
    }

    /**
     * Only presence and length are checked. Any 18-character string passes, letters included,
     * while null, an empty string or a 15-character number fails.
     */
    @Override public boolean isValidIdCard(String idcard) {
        return !TextUtils.isEmpty(idcard) && idcard.length() == 18;
    }

    /**
     * Builds a capture Intent that writes into imagePath/imageName and returns it through
     * view.takePhoto, which launches it.
     */
    @Override public void openCamera(Activity activity, String mImageName, String imagePath) {

        String[] perms = { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA };
        // The permission request is asynchronous, so the camera is only opened once the
        // permissions are held.
        if (!EasyPermissions.hasPermissions(activity, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(activity, "必要的权限", 0, perms);
            return;
        }

        // 指定图片存放目录
        String imageName = mImageName != null ? mImageName : DateUtil.currentTimestamp() + ".jpg";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mPortraitDir = new File(imagePath);
        // The directory and an empty target file are created first, so the camera has a concrete
        // file to write to. A failed createNewFile is only logged, and the Intent is sent anyway.
        if (!mPortraitDir.exists()) {
            mPortraitDir.mkdirs();
        }
        File mPortraitFile = new File(imagePath, imageName);
        try {
            if (!mPortraitFile.exists()) {
                mPortraitFile.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        int currentapiVersion = Build.VERSION.SDK_INT;
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPortraitFile));
        if (currentapiVersion < 24) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPortraitFile));
        } else {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, mPortraitFile.getAbsolutePath());
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    activity.getContentResolver()
                            .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues));
        }
        // 回调 view 层 进行打开相机
        view.takePhoto(intent);
    }
}
