/*
 * Makes profile-related backend calls: a sign request, loading the user's profile, and saving
 * edited personal info with an optional avatar upload. Each call sends the token stored under
 * APP_TOKEN. Every method builds its call on BackendApi through RetrofitHelper, subscribes at once
 * with an RxSubscriber and returns the Subscription so callers can cancel it. Payloads arrive as
 * Object and are cast to the expected DTO before they reach the MyUserCallbacks callback.
 */
package com.jalvevel.med.my.data;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.MySavePerInfoReqDto;
import com.jalvevel.med.my.data.bean.MySignResDto;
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

public class ProfileRepository implements MyUserCallbacks {

    private static ProfileRepository instance = null;
    
    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ProfileRepository getInstance(){
        if(null == instance){
            instance = new ProfileRepository();
        }
        return instance;
    }

    public Subscription fetchSign(Context context, final MyUserCallbacks.SignCallback callBack){
        String token = (String) SpUtils.get(context, "APP_TOKEN","");
        return RetrofitHelper.createApi(BackendApi.class)
                .signIn(token)
                .compose(RxJavaHelper.<ResponseResult<MySignResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MySignResDto>> (context, true) {
                    @Override
                    public void onSuccess(Object data) {
                        // The payload is cast without a check, so a payload of another type throws
                        // ClassCastException here.
                        callBack.onSuccess((MySignResDto) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callBack.onFailure(msg);
                    }

                    // SignCallback has no token-expiry method, so expiry is passed to
                    // RxSubscriber's own handling through super; errors get that default handling
                    // too, since onError is not overridden.
                    @Override
                    public void onTokenExpired() {
                        super.onTokenExpired();
                    }
                });
    }

    public Subscription fetchProfile(Context context, final MyUserCallbacks.ProfileCallback callback){

        String token = (String) SpUtils.get(context, "APP_TOKEN","");
        return RetrofitHelper.createApi(BackendApi.class)
                .getMyProfile(token)
                .compose(RxJavaHelper.<ResponseResult<MyProfileResDto>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<MyProfileResDto>> (context, true) {

                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess((MyProfileResDto) data);
                    }

                    @Override
                    public void onFailure(String msg, int statusCode) {
                        callback.onFailure(msg);
                    }

                    // ProfileCallback reports errors through onError but has no token-expiry
                    // method, so expiry stays with RxSubscriber's default handling.
                    @Override
                    public void onTokenExpired() {
                        super.onTokenExpired();
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
    }

    /**
     * requestBody must be non-null. The text fields go as separate arguments, and the avatar, if
     * present, is the only entry in the part map. With no avatar the map is empty and the other
     * fields are still sent.
     */
    public Subscription savePersonalInfo(Context context, MySavePerInfoReqDto requestBody,
                                         final MyUserCallbacks.ActionCallback callback){
        Map<String,RequestBody> maps = new HashMap<>();
        if(requestBody.getAvatar() != null){
            RequestBody fileBody = toAvatarPart(requestBody.getAvatar());
            // The key places a filename directive right after the part name; for example, a file
            // named a.jpg gives the key avatar"; filename="a.jpg.
            maps.put("avatar\"; filename=\""+requestBody.getAvatar().getName(),fileBody);
        }
        String token = (String) SpUtils.get(context, "APP_TOKEN","");

        return RetrofitHelper.createApi(BackendApi.class)
                .savePersonalInfo(token,requestBody.getNickname(),requestBody.getDuty(),
                        requestBody.getRemark(),requestBody.getEnterpriseName(),
                        requestBody.getSex(),maps)
                .compose(RxJavaHelper.<ResponseResult>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult>(context, true) {

                    @Override
                    public void onSuccess(Object data) {
                        callback.onSuccess();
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


    public static RequestBody toAvatarPart(File file){
        RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"),file);
        return fileBody;
    }
}
