/*
 * Declares the three listeners that MainMenuRepository2 uses for the special-column screen. Each
 * reports token expiry, a failure message or the parsed result, and none of them has onComplete.
 */
package com.jalvevel.med.mainmenu.data;

import com.jalvevel.med.mainmenu.data.bean.FeaturedCoursesResDto;
import com.jalvevel.med.mainmenu.data.bean.PastGuestResDto;
import com.jalvevel.med.mainmenu.data.bean.SpecialColumnResDto;

import java.util.List;

public interface SpecialColumnCallbacks {

    interface SpecialColumnCallback {
        void onTokenExpired();

        void onSuccess(SpecialColumnResDto result);

        void onFailure(String fmsg);
    }

    interface FeaturedCoursesCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        void onSuccess(List<FeaturedCoursesResDto> results);
    }

    interface PastGuestCallback {
        void onTokenExpired();

        void onFailure(String fmsg);

        void onSuccess(List<PastGuestResDto> results);
    }
}
