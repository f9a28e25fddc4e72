/*
 * Loads a list of RecommendListBean via BackendApi.getSubjectLiveRecommendations and reports the
 * result to a RecommendListCallback. It follows the same steps as RecommendDetailRepository: a
 * shared instance from getInstance, a request sent with the stored APP_TOKEN value and the given
 * RecommendListReqDto, and an RxSubscriber whose hooks forward to the callback. fetchRecommendList
 * returns the Subscription so the caller can cancel delivery.
 */
package com.jalvevel.med.mainmenu.data;

import rx.Subscription;

import android.content.Context;

import com.jalvevel.med.base.BackendApi;
import com.jalvevel.med.information.data.bean.RecommendListBean;
import com.jalvevel.med.information.data.bean.RecommendListReqDto;
import com.jalvevel.med.netcommon.entity.ResponseResult;
import com.jalvevel.med.netcommon.http.RetrofitHelper;
import com.jalvevel.med.netcommon.rx.RxJavaHelper;
import com.jalvevel.med.netcommon.rx.RxSubscriber;
import com.jalvevel.med.utils.SpUtils;

import java.util.List;

public class RecommendListRepository implements RecommendListCallbacks {

    /**
     * Lazily created by getInstance and then shared by all of its callers.
     */
    private static RecommendListRepository INSTANCE;

    public static RecommendListRepository getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RecommendListRepository();
        }
        return INSTANCE;
    }

    /**
     * showProgress and context are only passed on to RxSubscriber; callback must be non-null, as
     * each hook dereferences it.
     */
    public Subscription fetchRecommendList(final Context context, RecommendListReqDto reqDto, final boolean showProgress, final RecommendListCallback callback) {

        // The token is re-read from SpUtils on every fetch, so a value saved between calls is used
        // by the next request.
        return RetrofitHelper.createApi(BackendApi.class)
                .getSubjectLiveRecommendations((String) SpUtils.get(context, "APP_TOKEN", ""),reqDto)
                .compose(RxJavaHelper.<ResponseResult<List<RecommendListBean>>>observeOnMainThread())
                .subscribe(new RxSubscriber<ResponseResult<List<RecommendListBean>>>(context, showProgress) {
                    @Override
                    public void onSuccess(Object data) {
                        // Unchecked generic cast; element types are not verified until the list's
                        // items are used.
                        List<RecommendListBean> recommendListBeanList = (List<RecommendListBean>) data;

                        callback.onSuccess(recommendListBeanList);
                    }

                    @Override
                    public void onFailure(String message, int resultCode) {
                        // The result code from RxSubscriber is not forwarded; only the message
                        // reaches the callback.
                        callback.onFailure(message);
                    }

                    @Override
                    public void onTokenExpired() {
                        callback.onTokenExpired();
                    }
                });
    }
}
