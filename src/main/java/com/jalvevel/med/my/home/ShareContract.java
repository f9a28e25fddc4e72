/*
 * Declares the view and presenter sides of a share screen. The presenter loads share data from a
 * UserShareBean, reacts when a row is chosen and to the back and share actions, and answers
 * per-row visibility queries. The view shows the background list with a type and message, errors,
 * and the share pages.
 */
package com.jalvevel.med.my.home;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;
import com.jalvevel.med.my.data.bean.UserShareBean;

import java.util.List;

/**
 *  关于我的页面分享界面
 */

public interface ShareContract {
    /**
     * Each share page call receives an int tag, and the WeChat calls also receive a share type.
     */
    interface ShareContractView extends BaseView<ShareContractPresenter> {
        void showBgData(List<CourseShareBgDto> list,int type,String msg);
        void showLastPage();
        void showErrorMsg(String error);
        void showShareWeChatLink(int tag,int shareType);
        void showShareWeChatPic(int tag,int shareType);
        void showShareWeiBoPage(int tag);
        void showShareWeChatAudio(int tag,int shareType);
    }
    /**
     * ShareContentAdapter binds this presenter and each row's position into its item layouts.
     */
    interface ShareContractPresenter extends BaseCallback{
        /**
         * Receives both the row's item and its position in the adapter's list.
         */
        void chooseBg(CourseShareBgDto courseBg, int position);
        /**
         * Returns the QR-code card's visibility for the chosen row position.
         */
        int getQrCodeCardVisibility(int position);
        /**
         * Returns the link card's visibility for the chosen row position.
         */
        int getLinkCardVisibility(int position);
        void onBackClick();
        void shareToWeChatFriends(int position);
        void shareToWeChatCircle(int position);
        void shareToWeibo(int position);
        void loadShareData(UserShareBean userShare);
    }
}
