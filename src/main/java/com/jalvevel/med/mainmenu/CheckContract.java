/*
 * Pairs the forward-compose view with its presenter. The presenter computes visibility, icon and
 * character-count values and submits the forward. The view responds with a checkbox toggle, an
 * error message or the final page.
 */
package com.jalvevel.med.mainmenu;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.mainmenu.data.bean.AttentionSimilarToWeiboResDto;
import com.jalvevel.med.mainmenu.data.bean.PlayableAttrsDto;

import java.util.List;

public interface CheckContract {
    public interface View2 extends BaseView<Presenter> {
        void toggleCheckBox();

        void showErrorMsg(String reason);

        /**
         * ForwardPresenter passes an empty commentId and a null createTime when no comment went
         * with the forward.
         */
        void showLastPage(String feel, boolean isComment, String commentId, Long createTime);
    }

    public interface Presenter extends BaseCallback {

        int getEmptyViewVisibility(List<PlayableAttrsDto> playableList, Integer subtype, Integer type);

        int getTypeVisibility(Integer type);

        String getFeelCountText(String content);

        void submitForward(AttentionSimilarToWeiboResDto itemAttention, Boolean postWeibo, String content);

        void toggleChecked();

        int getTypeIcon(Integer subtype);
    }
}
