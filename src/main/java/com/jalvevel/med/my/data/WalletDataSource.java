/*
 * Declares the callbacks for wallet features: an account list, the wallet summary and a cash
 * withdrawal. All three share the same outcomes (failure message, token expiry, error) and differ
 * only in the payload onSuccess receives.
 */
package com.jalvevel.med.my.data;

import com.jalvevel.med.my.data.bean.MyAccountItemBean;
import com.jalvevel.med.my.data.bean.MyWalletShowBean;
import com.jalvevel.med.my.data.bean.MyWithdrawCashResDto;

import java.util.List;

public interface WalletDataSource {

    interface AccountListCallback{

        void onSuccess(List<MyAccountItemBean> items);
        
        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }
    
    interface WalletCallback{
        void onSuccess(MyWalletShowBean showBean);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

    interface  WithdrawCallback{
        void onSuccess(MyWithdrawCashResDto resDto);

        void onFailure(String msg);

        void onTokenExpired();

        void onError();
    }

}
