/*
 * Declares callbacks for publishing a work, whose success carries no data, and for loading the
 * music list, which has no error hook.
 */
package com.jalvevel.med.eda.data;

import com.jalvevel.med.eda.data.bean.EDAMusicResultBean;

import java.util.List;

public interface MusicContract {

    interface PublishCallback {

        void onSuccess();

        void onFailure(String msg);

        void onError();

        void onTokenExpired();

    }

    interface MusicListCallback {

        void onSuccess(List<EDAMusicResultBean> musicResultBeen);

        void onFailure(String msg);

        void onTokenExpired();

    }

}
