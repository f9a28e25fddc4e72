/*
 * Pairs the anchor recommendation screen's presenter with its view. In AnchorRecommendPresenter
 * the presenter loads anchors and tags, flips anchor choices, refreshes tags and submits the
 * selection, and it pushes each result back through the view methods. The label and selected-tag
 * loads simply call the view's getLabel and getSelectTags.
 */
package com.jalvevel.med.register;

import android.content.Context;

import com.jalvevel.med.base.BaseCallback;
import com.jalvevel.med.base.BaseView;
import com.jalvevel.med.my.data.bean.RecommendTagResDto;
import com.jalvevel.med.register.data.bean.AnchorRecommendResBean;

import java.util.List;
import java.util.Set;

/**
    AnchorRecommendContract.
 */
public interface AnchorRecommendContract {

    /**
     * Anchor Recommend Presenter interface for all actions.
     */
    interface Presenter extends BaseCallback {
        void loadRecommendations(Context context);
        void toggleChosen(AnchorRecommendResBean bean, Integer position);
        /**
         * The set holds indexes into the tag list last sent to the view, not tag ids.
         */
        void changeTags(Set<Integer> selectedTagPositions);
        void  confirmSelection(Set<Integer> selectedTagPositions);
        void loadLabels();
        void loadSelectTags();
    }
    /**
     * Anchor Recommend View interface for all actions.
     */
    interface View2 extends BaseView<AnchorRecommendContract.Presenter> {
        void getLabel();
        void getSelectTags();
        void showData(List<AnchorRecommendResBean> data);
        void showTagList(List<RecommendTagResDto> data);
        void showError(String error);
        void showRefreshTags(List<RecommendTagResDto> data, List<RecommendTagResDto> previousTags);
        void showMainPage();
    }
}
