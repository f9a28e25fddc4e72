/*
 * Groups the callback types ProfileRepository reports to: profile load, sign and plain actions,
 * each with its own set of outcomes. ActionCallback has the same methods as
 * ActionContract.ActionCallback but is a separate type.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.MyProfileResDto;
import com.jalvevel.med.my.data.bean.MySignResDto;

public interface MyUserCallbacks {

    interface ProfileCallback{
        void onSuccess(MyProfileResDto profileResDto);

        void onFailure(String msg);

        void onError();
    }

    interface SignCallback{
        void onSuccess(MySignResDto signResDto);

        void onFailure(String msg);
    }

    interface ActionCallback{
        void onSuccess();

        void onFailure(String msg);

        void onTokenExpired();
    }

}
