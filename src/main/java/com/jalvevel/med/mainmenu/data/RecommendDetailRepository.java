/*
 * Fetches a list of RecommendDetailBean through BackendApi.getMoreSubjectLives and hands the
 * outcome to a RecommendDetailCallback. A shared instance comes from getInstance.
 * fetchRecommendDetail then sends the request with the stored APP_TOKEN value, applies
 * RxJavaHelper's transformer, and subscribes an RxSubscriber whose three hooks forward to the
 * callback. The returned Subscription lets the caller unsubscribe to stop further delivery.
 */
package com.jalvevel.med.mainmenu.data;

import rx.Subscription;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.information.data.bean.GetMoreSubjectLiveReqDto;
import com.jalvevel.med.information.data.bean.RecommendDetailBean;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

public class RecommendDetailRepository implements RecommendDetailCallbacks {

    /**
     * Created on the first getInstance call and reused afterwards; the class holds no other state.
     */
    private static RecommendDetailRepository INSTANCE;

    public static RecommendDetailRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RecommendDetailRepository();
        }
        return INSTANCE;
    }

    /**
     * context and showProgress are only forwarded to RxSubscriber; callback must not be null,
     * since every hook calls it directly.
     */
    public Subscription fetchRecommendDetail(final Context context, GetMoreSubjectLiveReqDto getMoreSubjectLiveReqDto, final boolean showProgress, final RecommendDetailCallback callback) {

        // The token is read from SpUtils under the APP_TOKEN key on each call and cast to String,
        // so a non-String stored under that key would throw ClassCastException.
        return RetrofitHelper.createApi(BackendApi.class)
                .getMoreSubjectLives((String) SpUtils.get(context, "APP_TOKEN", ""),getMoreSubjectLiveReqDto)
                .compose(RxJavaHelper.<ResponseResult<List<RecommendDetailBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<RecommendDetailBean>>>(context, showProgress) {
                    @Override
                    public void onSuccess(Object data) {
                        // Only the List itself is checked by this cast; an element of another type
                        // would fail later, when it is read as RecommendDetailBean.
                        List<RecommendDetailBean> recommendDetailBeans = (List<RecommendDetailBean>) data;

                        callback.onSuccess(recommendDetailBeans);
                    }

                    @Override
                    public void onFailure(String message, int resultCode) {
                        // resultCode is dropped here because RecommendDetailCallback.onFailure
                        // takes only the message.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
