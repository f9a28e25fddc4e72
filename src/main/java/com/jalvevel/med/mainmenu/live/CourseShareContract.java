/*
 * Pairs the course share screen with its presenter: the presenter builds the share items, tracks
 * the single chosen item and routes share requests, and the view shows the item list, the share
 * flow for each channel, and errors.
 */
package com.jalvevel.med.mainmenu.live;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBean;
import com.jalvevel.med.mainmenu.data.bean.CourseShareBgDto;

import java.util.List;

public interface CourseShareContract {

     interface View2 extends BaseView<Presenter> {

         void showBgData(List<CourseShareBgDto> data, int position, String shareItemUrl);

         void showShareWeChatPic(int channel, int position);

         void showShareWeChatLink(int channel, int position);

         void showShareWeChatAudio(int channel, int position);

         void showShareWeiBoPage(int position);

         void showLastPage();

         void showErrorMsg(String msg);
     }


     interface Presenter extends BaseCallback {

         void loadShareData(CourseShareBean bean);

         /**
          * In CourseSharePresenterImpl, firstItemVisibility returns GONE for position 0 and
          * VISIBLE elsewhere, and otherItemVisibility returns the reverse.
          */
         int firstItemVisibility(int position);

         int otherItemVisibility(int position);

         void shareToWeChatFriends(int position);

         void shareToWeChatCircle(int position);

         void shareToWeibo(int position);

         void goToLastPage();

         void chooseBg(CourseShareBgDto dto, int position);

         void recordDistribution(Long liveId);
     }

}
