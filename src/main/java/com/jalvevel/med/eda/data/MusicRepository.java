/*
 * Publishes a new EDA work as a multipart request and loads the list of selectable music. Each
 * call sends the token stored under "APP_TOKEN" and forwards outcomes to MusicContract callbacks
 * on the main thread. publishWork first turns the thumbnail, the optional recording and the extra
 * files into request bodies keyed by part name and file name. It then passes them with the text
 * fields to createEda. The static helpers build those bodies with wildcard image or audio media
 * types.
 */
package com.jalvevel.med.eda.data;

import rx.Subscription;
import android.content.Context;


import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;
import com.jalvevel.med.eda.data.bean.EDAPublishReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MusicRepository implements MusicContract{

    private static MusicRepository mInstance;

    public static MusicRepository getInstance(){
        if(mInstance == null){
            mInstance = new MusicRepository();
        }
        return mInstance;
    }


    /**
     *  发布EDA数据
     */
    public Subscription publishWork(Context context, EDAPublishReqDto eDAPublishReqDto,
                                   PublishCallback publishCallback){
        // LinkedHashMap keeps insertion order, so parts are added as thumbnail, recording, then
        // the files in array order.
        Map<String, RequestBody> fileMap = new LinkedHashMap<>();

        // The thumbnail is required: a null getThumb() throws NullPointerException before any
        // request is made.
        RequestBody thumbBody = toImagePart(eDAPublishReqDto.getThumb());
        // The key embeds the file name after the part name. When sent as a Retrofit part map, the
        // key lands inside the part header's name value, so a thumb file a.jpg yields
        // name="thumb"; filename="a.jpg".
        fileMap.put("thumb\"; filename=\"" + eDAPublishReqDto.getThumb().getName(), thumbBody);

        // The recording is optional and is added only when present.
        if(eDAPublishReqDto.getRecord() != null){
            RequestBody recordBody = toAudioPart(eDAPublishReqDto.getRecord());
            fileMap.put("record\";filename=\"" + eDAPublishReqDto.getRecord().getName(),
                    recordBody);
        }

        // getFiles() must be non-null, because a null array throws; an empty array adds no file
        // parts. Files sharing a name give the same key, so the later one replaces the earlier in
        // the map.
        for (int i=0; i<eDAPublishReqDto.getFiles().length; i++){
            RequestBody fileBody = toImagePart(eDAPublishReqDto.getFiles()[i]);
            fileMap.put("files\"; filename=\"" + eDAPublishReqDto.getFiles()[i].getName(), fileBody);
        }

        // Text fields go as separate arguments next to the part map, and the token is read at call
        // time.
        return RetrofitHelper.createApi(BackendApi.class).createEda(
                (String) SpUtils.get(context, "APP_TOKEN", ""),
                eDAPublishReqDto.getTitle(),
                eDAPublishReqDto.getTagIds(),
                eDAPublishReqDto.getHidden(),
                eDAPublishReqDto.getMusic(),
                fileMap
                ).compose(RxJavaHelper.observeOnMainThread()).
                subscribe(new RxSubscriber<ResponseResult>(context, true) {
                    @Override
                    public void onSuccess(Object result) {
                        // Success carries no data; the result object is ignored.
                        publishCallback.onSuccess();
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        publishCallback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        publishCallback.onTokenExpired();
                    }

                    @Override
                    public void onError() {
                        publishCallback.onError();
                    }
                });
    }

    public Subscription loadMusicList(Context context, MusicListCallback musicListCallback){
        return RetrofitHelper.createApi(BackendApi.class).getEdaMusic(
                (String) SpUtils.get(context, "APP_TOKEN", ""))
                .compose(RxJavaHelper.observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<EDAMusicResultBean>>>(context, true) {
                    @Override
                    public void onSuccess(Object musicResultBeen) {
                        musicListCallback.onSuccess((List<EDAMusicResultBean>) musicResultBeen);
                    }

                    @Override
                    public void onFailure(String msg, int errorCode) {
                        musicListCallback.onFailure(msg);
                    }

                    @Override
                    public void onTokenExpired() {
                        musicListCallback.onTokenExpired();
                    }
                });
    }


    /**
     *  将图片转换成RequestBody
     */
    public static RequestBody toImagePart(File file){
        // OkHttp reads the file when the request body is written, not here, so the file must still
        // exist at send time.
        return RequestBody.create(MediaType.parse("image/*"), file);
    }

    /**
     *  将音频转换成RequestBody
     */
    public static RequestBody toAudioPart(File file){
        return RequestBody.create(MediaType.parse("audio/*"), file);
    }

}
