/*
 * Declares the listener contracts that InformationRepository uses to return the result of each
 * backend request. Each nested interface covers one request. Its onSuccess carries that request's
 * typed payload, or nothing when the call only needs to succeed. The failure methods vary by
 * interface: some onFailure methods also receive the int failure type, some interfaces add
 * onTokenExpired, and RecordMedInfoTimesCallback has no onError. Callers implement one of these
 * interfaces and pass it to the matching repository method, which calls exactly the method that
 * fits how the request ended.
 */
package com.jalvevel.med.information.data;

import com.jalvevel.med.eda.data.bean.EDADetailResDto;
import com.jalvevel.med.information.data.bean.ChangeFollowerResDto;
import com.jalvevel.med.information.data.bean.InformationDetailShowDto;
import com.jalvevel.med.information.data.bean.InformationMainAndAdDto;
import com.jalvevel.med.information.data.bean.InformationMainDto;
import com.jalvevel.med.information.data.bean.InformationSingleClassificationResDto;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.information.data.bean.RichTxtImgResDto;
import com.jalvevel.med.mainmenu.data.bean.VerifyLivePwdResDto;
import com.jalvevel.med.my.data.bean.WechatSubmitOrderResDto;

import java.util.List;

/**
 * Holds no methods of its own, only nested types, so a class that implements it gains these names
 * without having to implement anything.
 */
public interface InformationCallbacks {
    /**
     * Only callback here without onError, matching recordMedInfoTimes, which forwards no error;
     * onFailure keeps the int type.
     */
    interface RecordMedInfoTimesCallback{
        void onSuccess();
        void onFailure(String msg,int type);
        void onTokenExpired();
    }

    interface CreateMedInfoCallback{
        void onSuccess();
        void onFailure(String msg);
        void onError();
    }

    /**
     * onSuccess receives the DTO after the repository has already rewritten a status of 2 to 1.
     */
    interface ChangeFollowerCallback {
        void onSuccess(ChangeFollowerResDto changeFollowerResDto);
        void onFailure(String msg);
        void onError();
        void onTokenExpired();
    }

    /**
     * onSuccess gets the merged result of four requests built in getInformationDetail; onFailure
     * keeps the failure type from whichever request decided it.
     */
    interface InformationDetailCallback{
        void onSuccess(InformationDetailShowDto informationDetailShowDto);
        void onFailure(String msg,int type);
        void onError();
    }

    interface WechatSubmitOrderCallback {
        void onSuccess(WechatSubmitOrderResDto wechatSubmitOrderResDto);
        void onFailure(String msg);
        void onError();
    }

    interface InformationMainAndAdCallback {
        void onSuccess(InformationMainAndAdDto informationMainAndAdDto);
        void onFailure(String msg);
        void onError();
    }

    interface EdaDetailCallback {
        void onSuccess(EDADetailResDto edaDetailResDto);
        void onFailure(String msg);
        void onError();
    }

    interface VerifyLivePwdCallback {
        void onSuccess(VerifyLivePwdResDto verifyLivePwdResDto);
        void onFailure(String msg);
        void onError();
        void onTokenExpired();
    }

    /**
     * Keeps the failure type and adds onTokenExpired, which uploadRichTxtImage calls after
     * RxSubscriber's own handling.
     */
    interface RichTxtUploadCallback {
        void onSuccess(RichTxtImgResDto richTxtImgResDto);
        void onFailure(String msg,int type);
        void onError();
        void onTokenExpired();
    }

    interface InformationMainCallback {
        void onSuccess(InformationMainDto informationMainDto);
        void onFailure(String msg);
        void onError();
    }

    interface MyCollectionDelCallback {
        void onSuccess();
        void onFailure(String msg);
        void onTokenExpired();
        void onError();
    }

    interface AddFavoriteCallback {
        void onSuccess();
        void onFailure(String msg);
        void onTokenExpired();
        void onError();
    }

    interface InformationSingleClassificationCallback{
        void onSuccess(List<InformationSingleClassificationResDto> list);
        void onFailure(String msg);
        void onError();
    }

    interface MedicineInfoLabelCallback{
        void onSuccess(List<MedicineInfoLabelBean> list);
        void onFailure(String msg);
        void onError();
    }
}
