/*
 * Loads course labels from the repository, splits them by their platform field and hands each
 * group to the view with a group number, 1 for platform 0 and 2 for the rest. The adapters report
 * clicks back through setTagChosen and saveChosen; saveChosen keeps one list per group and
 * rebuilds the combined chosenLabels that the three-label cap and confirmChosen read. A group
 * longer than 19 labels shows the first 19, then a marker, with the rest hidden; expandLabels and
 * collapseLabels insert or remove that marker and flip the tail's visibility.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;

import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class CourseLabelPresenterImpl implements CourseLabelContract.Presenter {

    private final CourseLabelContract.View2 view;
    private final MainMenuRepository repository;
    /**
     * Cleared in onStop, which unsubscribes pending repository calls such as the label load.
     */
    private CompositeSubscription disposables;
    private final Context context;
    private List<CourseLabelResDto> platformLabels = new ArrayList<>();
    private List<CourseLabelResDto> otherLabels = new ArrayList<>();
    /**
     * Combined selection with primary labels first; rebuilt on every saveChosen and returned by
     * reference from getChosenLabels.
     */
    private List<CourseLabelResDto> chosenLabels = new ArrayList<>();
    private List<CourseLabelResDto> chosenPrimaryLabels = new ArrayList<>();
    private List<CourseLabelResDto> chosenSecondaryLabels = new ArrayList<>();
    /**
     * Both markers are type 2, so they render with the expand layout; the same two instances are
     * reinserted into the lists rather than created per call.
     */
    private CourseLabelResDto expandMarker;
    private CourseLabelResDto collapseMarker;

    public CourseLabelPresenterImpl(CourseLabelContract.View2 view, MainMenuRepository repository,
                                    Context context){
        this.view = view;
        this.repository = repository;
        this.context = context;
        view.setPresenter(this);
        disposables = new CompositeSubscription();

        expandMarker =  new CourseLabelResDto();
        expandMarker.setType(2);
        expandMarker.setVisible(true);

        collapseMarker = new CourseLabelResDto();
        collapseMarker.setType(2);
        collapseMarker.setVisible(true);
    }


    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        disposables.clear();
    }

    @Override
    public List<CourseLabelResDto> getChosenLabels() {
        return chosenLabels;
    }

    @Override
    public void loadLabels() {
        disposables.add(repository.getCourseLabels(context, new MainMenuCallbacks.CourseLabelCallback() {
            @Override
            public void onSuccess(List<CourseLabelResDto> list) {
                // A null or empty list is treated as a failure and shows a retry message.
                if (list != null && list.size() > 0){
                    splitAndShowLabels(list);
                }else {
                    view.showErrorMsg("请稍后重试！");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showErrorMsg(msg);
            }

            @Override
            public void onTokenExpired() {

            }
        }));
    }

    private void splitAndShowLabels(List<CourseLabelResDto> list) {
        for (CourseLabelResDto dto : list){
            // Every label becomes visible with type 1, the plain label layout; only the target
            // list depends on the platform field.
            if (dto.getPlatform() == 0){
                dto.setVisible(true);
                dto.setType(1);
                platformLabels.add(dto);
            }else {
                dto.setVisible(true);
                dto.setType(1);
                otherLabels.add(dto);
            }
        }

        showLabelPage(platformLabels, 1);
        showLabelPage(otherLabels, 2);
    }

    private void showLabelPage(List<CourseLabelResDto> labels, int position) {

        //超过19个标签时隐藏其余标签，并在第19位插入展开项
        if(labels.size() > 19){
            for(int i=19; i<labels.size(); i++){
                labels.get(i).setVisible(false);
            }
            labels.add(19, position == 1 ? collapseMarker: expandMarker);
            CourseLabelResDto dto = new CourseLabelResDto();
            dto.setType(3);
            dto.setVisible(false);
            labels.add(labels.size(),dto);
        }

        view.showData(labels, position);
    }

    @Override
    public void saveChosen(HashSet<CourseLabelResDto> chosenSet, int positon) {
        // Only the calling group's list is replaced, so the other group's choices survive.
        // Example: group 1 saves two labels and group 2 one, and chosenLabels holds all three with
        // group 1's first.
        if(positon == 1){
            chosenPrimaryLabels.clear();
            chosenPrimaryLabels.addAll(chosenSet);
        }else{
            chosenSecondaryLabels.clear();
            chosenSecondaryLabels.addAll(chosenSet);
        }
        chosenLabels.clear();
        chosenLabels.addAll(chosenPrimaryLabels);
        chosenLabels.addAll(chosenSecondaryLabels);
        LogUtils.d("tag", "chosenData = " + chosenLabels.toString());
    }

    @Override
    public void showError(String message) {
        view.showErrorMsg(message);
    }

    @Override
    public void confirmChosen() {
        // Once something is chosen, any secondary label leads to the secondary-label page;
        // otherwise the success page opens directly.
        if(chosenLabels.size() == 0){
            view.showErrorMsg("至少选择一个标签");
        }else {
            if (chosenSecondaryLabels.size() > 0) {
                // chosenLabels is only ever assigned an ArrayList, so the cast holds.
                view.showChosenSecondaryLabelPage((ArrayList) chosenLabels);
            }else{
                view.showSelectSuccessPage(chosenLabels);
            }
        }
    }

    @Override
    public void setTagChosen(Long tagId, boolean chosen) {
        LogUtils.d("tag", "chosenTag = " + tagId);
        for(CourseLabelResDto dto: platformLabels){
            if(dto.getTagId() != null && dto.getTagId().equals(tagId)){
                dto.setChosen(chosen);
                break;
            }
        }
        for(CourseLabelResDto dto: otherLabels){
            if(dto.getTagId() != null && dto.getTagId().equals(tagId)){
                dto.setChosen(chosen);
                break;
            }
        }
    }

    @Override
    public void expandLabels(Integer  labelMode) {
        if(labelMode == null){
            return;
        }

        if(labelMode == 1){
            platformLabels.add(19, collapseMarker);
            for(int i=20; i<platformLabels.size(); i++){
                platformLabels.get(i).setVisible(false);
            }
            view.showData(platformLabels, 1);
        }else{
            otherLabels.add(19, expandMarker);
            for(int i=20; i<otherLabels.size(); i++){
                otherLabels.get(i).setVisible(false);
            }
            view.showData(otherLabels, 2);
        }
    }

    @Override
    public void collapseLabels(Integer labelMode) {

        if(labelMode == null){
            return;
        }

        // Lists under 20 items never received a marker, so nothing changes for them.
        if(labelMode == 1){
            if(platformLabels.size() >= 20){
                // Removes the item at index 19, where showLabelPage and expandLabels put the
                // marker, then makes every later item visible, the trailing type 3 item included.
                platformLabels.remove(19);

                for(int i=19; i<platformLabels.size(); i++){
                    platformLabels.get(i).setVisible(true);
                }
                view.showData(platformLabels, 1);
            }
        }else{
            if(otherLabels.size() >= 20){
                otherLabels.remove(19);
                for(int i=19; i<otherLabels.size(); i++){
                    otherLabels.get(i).setVisible(true);
                }
                view.showData(otherLabels, 2);
            }

        }
    }
}
