/*
 * Presents the label picker for a new item: it loads course labels from the repository, marks the
 * ones the caller passed in as already chosen, and gives the list to the view. The view reports
 * single-row toggles through setChosen and the whole chosen set through updateChosen. submitLabels
 * checks the title and that at least one label is chosen before asking the view for the success
 * page with chosenLabels. Each request is held in one CompositeSubscription that onStop clears.
 */
package com.jalvevel.med.eda.edit;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;
import android.text.TextUtils;


import com.jalvevel.med.eda.data.EdaContract;
import com.jalvevel.med.eda.data.EdaRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class AddLabelPresenterImpl implements CreateEdaLabelContract.Presenter {

    private final CreateEdaLabelContract.View view;
    private final EdaRepository repository;
    private final Context context;

    /**
     * The full list shown to the view. Each entry carries its own chosen flag, which setChosen
     * changes by position.
     */
    private List<CourseLabelResDto> labels = new ArrayList<>();
    private CompositeSubscription disposables;
    /**
     * Labels that will be submitted. They are filled from the caller's tags on load and replaced
     * as a whole by updateChosen.
     */
    private ArrayList<CourseLabelResDto> chosenLabels = new ArrayList<>();

    public AddLabelPresenterImpl(CreateEdaLabelContract.View view, EdaRepository repository, Context context) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        // Registers itself with the view while being built, so the view has its presenter as soon
        // as this object exists.
        view.setPresenter(this);
        disposables = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // clear unsubscribes pending loads so their callbacks stop reaching a stopped view, but it
        // leaves the composite usable for a later loadLabels.
        disposables.clear();
    }

    @Override
    public void loadLabels(ArrayList<CourseLabelResDto> chosenTags) {
        // Emptied before the request so that a reload does not stack a second copy of the labels.
        labels.clear();
        disposables.add(repository.loadCourseLabels(context, new EdaContract.CourseLabelCallback() {
            @Override
            public void onSuccess(List<CourseLabelResDto> labelsData) {
                // A null or empty result is shown as the empty page rather than as an empty list.
                if (labelsData != null && labelsData.size() > 0) {
                    labels.addAll(labelsData);
                    if (chosenTags != null && chosenTags.size() > 0) {
                        LogUtils.d("CreateEdaAddLabelActivity", "chosenTags in presenter = " + chosenTags.toString());
                        for (int i = 0; i < chosenTags.size(); i++) {
                            chosenLabels.add(chosenTags.get(i));
                            for (int j = 0; j < labels.size(); j++) {
                                // Matching is by tag id, not object identity, so tags from an
                                // earlier screen still mark the freshly loaded entries. For
                                // example, a chosen tag with id 7 flags every loaded label whose
                                // id is 7.
                                if (chosenTags.get(i).getTagId().equals(labels.get(j).getTagId()))
                                    labels.get(j).setChosen(true);
                            }
                        }
                    }
                    view.showData(labels);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onFailure(String message, int code) {
                // Codes 3302 and 1001 are handled like an empty result, and any other failure code
                // shows the server's message.
                if (code != 3302 && code != 1001) {
                    view.showErrorMsg(message);
                } else {
                    view.showEmptyPage();
                }
            }

            @Override
            public void onError() {
                // onError carries no message, unlike onFailure, so the view falls back to its
                // error page.
                view.showErrorPage();
            }
        }));
    }

    @Override
    public void updateChosen(HashSet<CourseLabelResDto> chosenSet) {
        // Replaces rather than merges: the view's set is taken as the entire current choice, in
        // the set's iteration order.
        chosenLabels.clear();
        chosenLabels.addAll(chosenSet);
        LogUtils.d("tag", "chosenData = " + chosenLabels.toString());
    }

    @Override
    public void showToast(String str) {
        view.showErrorMsg(str);
    }

    @Override
    public void submitLabels(String edaTitle) {
        // The checks run in this order and only the first failure is reported: null or empty, then
        // whitespace only, then any space inside, then no label chosen. For example, "  " fails
        // the second check, "a b" fails the third, and "ab" with one label passes.
        if (TextUtils.isEmpty(edaTitle)) {
            view.showErrorMsg("标题不能为空！");
        } else if (TextUtils.isEmpty(edaTitle.trim())) {
            view.showErrorMsg("标题不能为空！");
        } else if (edaTitle.contains(" ")) {
            view.showErrorMsg("标题不能包含空格！");
        } else if (chosenLabels.size() == 0) {
            view.showErrorMsg("标签不能为空!");
        } else {
            view.showSelectSuccessPage(chosenLabels, edaTitle);
        }
    }

    @Override
    public void setChosen(int position, boolean isChosen) {
        // Positions at or past the end of labels are ignored, which covers a tap that arrives
        // before the load has filled the list.
        if (labels.size() > 0 && position < labels.size()) {
            labels.get(position).setChosen(isChosen);
        }
    }

}
