/*
 * Sends personal and company authorization requests to the backend and passes each outcome to a
 * MyAuthContract.AuthCallback. Each request method reads the token stored under APP_TOKEN through
 * SpUtils and builds a BackendApi with RetrofitHelper. It then composes
 * RxJavaHelper.observeOnMainThread() and subscribes an RxSubscriber whose success, failure and
 * token-expiry hooks forward to the callback; the failure status code is dropped. The two company
 * variants first turn the DTO's files into a map of image request bodies. Each method returns the
 * Subscription so the caller can unsubscribe.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.AuthResDto;
import com.jalvevel.med.my.data.bean.MyAuthCompanyReqDto;
import com.jalvevel.med.my.data.bean.MyAuthorizePersonReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import rx.Subscription;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyAuthRepository implements MyAuthContract {

    /**
     * Created lazily by the first getInstance call and reused after that; the class has no other
     * fields, so the shared instance carries no state between requests.
     */
    private static MyAuthRepository instance = null;

    public static MyAuthRepository getInstance() {
        if (instance == null) {
            instance = new MyAuthRepository();
        }
        return instance;
    }

    /**
     * Sends the whole person DTO in one call; if nothing is stored under APP_TOKEN, the SpUtils
     * default given here is sent as the token.
     */
    public Subscription authorizePerson(Context context, MyAuthorizePersonReqDto dto, final AuthCallback callback) {
        return RetrofitHelper.createApi(BackendApi.class)
                .authorizePerson((String) SpUtils.get(context, "APP_TOKEN", ""), dto)
                .compose(RxJavaHelper.<ResponseResult<AuthResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<AuthResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The data arrives as Object and is cast, so this cast and the
                        // subscriber's generic type must name the same DTO, or a
                        // ClassCastException follows.
                        callback.onSuccess((AuthResDto) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        // Only the message reaches the callback; statusCode stops here.
                        callback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    public Subscription authorizeCompany(Context context, MyAuthCompanyReqDto dto, final AuthCallback callback) {
        // Keys are built from each file's name, and a HashMap keeps one entry per key, so two
        // files with the same name leave only the last one in the request.
        Map<String, RequestBody> files = new HashMap<>();
        // dto.getFiles() must not be null because .length is read on it; an empty array gives an
        // empty map and no file parts.
        for (int i = 0; i < dto.getFiles().length; i++) {
            RequestBody body = toImagePart(dto.getFiles()[i]);
            // Example: for photo.jpg the key is files"; filename="photo.jpg, so a header written
            // as name="KEY" reads name="files"; filename="photo.jpg".
            files.put("files\"; filename=\"" + dto.getFiles()[i].getName(), body);
        }
        // Name, legal and license go as separate arguments next to the file map, unlike
        // authorizePerson, which sends its DTO whole.
        return RetrofitHelper.createApi(BackendApi.class)
                .authorizeEnterprise((String) SpUtils.get(context, "APP_TOKEN", ""), dto.getName(), dto.getLegal(), dto.getLicense(), files)
                .compose(RxJavaHelper.<ResponseResult<AuthResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<AuthResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess((AuthResDto) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);

                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }

    /**
     * Works like authorizeCompany but calls authorizeOrganization, which receives no license
     * value; the file map is built the same way.
     */
    public Subscription authorizeCompanyWithoutLicense(Context context, MyAuthCompanyReqDto dto, final AuthCallback callback) {

        Map<String, RequestBody> files = new HashMap<>();
        for (int i = 0; i < dto.getFiles().length; i++) {
            RequestBody body = toImagePart(dto.getFiles()[i]);
            files.put("files\"; filename=\"" + dto.getFiles()[i].getName(), body);
        }
        return RetrofitHelper.createApi(BackendApi.class)
                .authorizeOrganization((String) SpUtils.get(context, "APP_TOKEN", ""), dto.getName(), dto.getLegal(), files)
                .compose(RxJavaHelper.<ResponseResult<AuthResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<AuthResDto>>(context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess((AuthResDto) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);

                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });

    }

    public static RequestBody toImagePart(File file) {
        MediaType body = MediaType.parse("image/*");
        return RequestBody.create(body, file);
    }
}
