/*
 * Declares one callback for the version check, with either update details or a failure message,
 * and one for the token action's three outcomes.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.VersionUpdateResDto;

public interface VersionDataSource {
    interface VersionCallback{
        void onSuccess(VersionUpdateResDto updateResDto);

        void onFailure(String msg);

    }
    interface VersionActionCallback{
        void onTokenExpired();

        void onFailure(String msg);

        void onError();
    }
}
