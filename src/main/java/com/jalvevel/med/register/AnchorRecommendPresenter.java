/*
 * Drives the anchor recommendation step. It fetches recommended anchors and tags, keeps them in
 * its own lists, and sends those lists back to the view after each change. The view reports user
 * actions by list index, so positions are resolved against these lists, and changing a list
 * between a view update and a callback shifts what an index means. Every repository request joins
 * one CompositeSubscription, so onStop drops pending callbacks. confirmSelection reads the chosen
 * flags set by toggleChosen and the tags kept by changeTags.
 */
package com.jalvevel.med.register;

import android.content.Context;

import com.jalvevel.med.my.data.bean.RecommendResDto;
import com.jalvevel.med.my.data.bean.RecommendTagReqDto;
import com.jalvevel.med.my.data.bean.RecommendTagResDto;
import com.jalvevel.med.register.data.RecommendDataSource;
import com.jalvevel.med.register.data.RecommendDataSourceImpl;
import com.jalvevel.med.register.data.bean.AnchorRecommendResBean;
import com.jalvevel.med.register.data.bean.AnchorRecommendResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import rx.subscriptions.CompositeSubscription;

/**
 * AnchorRecommendPresenter implements AnchorRecommendContract.Presenter.
 */

public class AnchorRecommendPresenter implements AnchorRecommendContract.Presenter {
    private final AnchorRecommendContract.View2 view;
    private final RecommendDataSourceImpl repository;
    /**
     * clear() in onStop unsubscribes pending requests but leaves the composite usable for later
     * calls.
     */
    private CompositeSubscription subscriptions;
    private final Context context;
    private List<AnchorRecommendResBean> anchors = new ArrayList<>();
    private List<Long> selectedUserIds = new ArrayList<>();
    private List<RecommendTagResDto> tags = new ArrayList<>();
    /**
     * Tags the user kept during the last refresh. The list is empty after a refresh in which
     * nothing was kept.
     */
    private List<RecommendTagResDto> previousTags = new ArrayList<>();

    public AnchorRecommendPresenter(AnchorRecommendContract.View2 view, RecommendDataSourceImpl repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        subscriptions = new CompositeSubscription();
        // Registers itself with the view at construction, so the view can call back before any
        // load starts.
        view.setPresenter(this);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void toggleChosen(AnchorRecommendResBean bean, Integer position) {
        LogUtils.d("tag","pos= "+position);
        // The state is read from the bean argument but written to the list element at position, so
        // callers must pass the bean found at that index. The full list is then sent to the view
        // again.
        if (bean.isChosen()) {
            anchors.get(position).setChosen(false);
        } else {
            anchors.get(position).setChosen(true);
        }
        view.showData(anchors);
    }

    @Override
    public void loadRecommendations(final Context context) {
        // Results are added to the existing anchors and tags rather than replacing them. A null
        // response, or an empty anchor or tag list, skips the matching view update.
        subscriptions.add(repository.getRecommend(context, new RecommendDataSource.RecommendCallback() {
            @Override
            public void onSuccess(RecommendResDto dto) {
                if(dto != null) {
                    if(dto.getAnchorDataList() != null && dto.getAnchorDataList().size() >0) {
                        for (AnchorRecommendResDto res : dto.getAnchorDataList()) {
                            AnchorRecommendResBean bean = new AnchorRecommendResBean();
                            bean.setAvatar(res.getAvatar());
                            bean.setNickname(res.getNickname());
                            bean.setUserId(res.getUserId());
                            bean.setUsername(res.getUsername());
                            anchors.add(bean);
                        }
                        view.showData(anchors);
                    }
                    if(dto.getTagDataList() != null && dto.getTagDataList().size() >0) {
                        tags.addAll(dto.getTagDataList());
                        view.showTagList(tags);
                    }
                }
            }
            @Override
            public void onFailure(String message) {
                view.showError(message);
            }
        }));
    }

    @Override
    public void loadLabels() {
        view.getLabel();
    }

    @Override
    public void loadSelectTags() {
        view.getSelectTags();
    }

    @Override
    public void changeTags(Set<Integer> selectedTagPositions) {
        // Final so that the success callback can read the selection when the response arrives.
        final List<RecommendTagResDto> selectedTags = new ArrayList<>();
        // Selected tags follow the set's iteration order, which need not match the order shown on
        // screen.
        for(Integer pos : selectedTagPositions){
            selectedTags.add(tags.get(pos));
        }
        // When every shown tag is selected there is nothing to swap, so an error is shown and no
        // request is made. An empty set with an empty tag list also ends up here, because both
        // sizes are zero.
        if(selectedTags.size() == tags.size()){
            view.showError("选择已达上限，不能进行换一换");
        }else {
            RecommendTagReqDto dto = new RecommendTagReqDto();
            // With no selection, the request goes out without tag ids.
            if (selectedTags.size() > 0) {
                Long[] tagIds = new Long[selectedTags.size()];
                for (int j = 0; j < selectedTags.size(); j++) {
                    tagIds[j] = selectedTags.get(j).getTagId();
                }
                dto.setTagIds(tagIds);
            }
            subscriptions.add(repository.getRecommendTags(context, dto, new RecommendDataSource.RecommendTagsCallback() {
                @Override
                public void onSuccess(List<RecommendTagResDto> recommendDtoList) {
                    if (recommendDtoList != null && recommendDtoList.size() > 0) {
                        // Example: with six tags, positions {0, 2} selected and four tags
                        // returned, tags becomes t0, t2 followed by the four new tags, and
                        // previousTags becomes t0, t2. With nothing selected, tags is just the
                        // response and previousTags is emptied. An empty or null response changes
                        // nothing.
                        if (selectedTags.size() > 0) {
                            tags.clear();
                            tags.addAll(selectedTags);
                            previousTags.clear();
                            previousTags.addAll(tags);
                            tags.addAll(recommendDtoList);
                        }else{
                            tags.clear();
                            tags.addAll(recommendDtoList);
                            previousTags.clear();
                        }
                        view.showRefreshTags(tags, previousTags);
                    }
                }

                @Override
                public void onFailure(String message) {
                    view.showError(message);
                }
            }));
        }
    }

    @Override
    public void confirmSelection(Set<Integer> selectedTagPositions){
        // Positions resolve against tags as last rebuilt by changeTags, so the set must come from
        // the list the view currently shows.
        List<RecommendTagResDto> selectedTags = new ArrayList<>();
        for(Integer pos : selectedTagPositions){
            selectedTags.add(tags.get(pos));
        }
        Long[] tagIds = new Long[selectedTags.size()];
        for(int i=0; i< selectedTags.size(); i++){
            tagIds[i] = selectedTags.get(i).getTagId();
        }
        // The ids of chosen anchors are added to the selectedUserIds field and then copied into
        // the request array.
        for(AnchorRecommendResBean bean : anchors){
            if(bean.isChosen()){
                selectedUserIds.add(bean.getUserId());
            }
        }
        Long[] userIds = new Long[selectedUserIds.size()];
        for(int i=0; i<selectedUserIds.size(); i++){
            userIds[i] = selectedUserIds.get(i);
        }
        subscriptions.add(repository.submitRecommend(context, userIds, tagIds, new RecommendDataSource.SubmitRecommendCallback() {
            @Override
            public void onSuccess() {
                // Success and failure both lead to the main page; the failure message is not
                // shown.
                view.showMainPage();
            }
            @Override
            public void onFailure(String message) {
                view.showMainPage();
            }
        }));
    }
}
