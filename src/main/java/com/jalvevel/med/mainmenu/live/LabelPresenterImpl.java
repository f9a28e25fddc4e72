/*
 * Loads course labels from the repository into allLabels and shows them, while the adapter reports
 * the user's picks through setItemChosen and updateChosen. confirm refuses an empty selection.
 * Otherwise it returns the chosen labels together with either the course labels or the
 * medicine-info labels given at construction, as labelOrigin decides. The pending repository call
 * is held in subscriptions and cancelled in onStop.
 */
package com.jalvevel.med.mainmenu.live;

import rx.subscriptions.CompositeSubscription;

import android.content.Context;

import com.jalvevel.med.R;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.mainmenu.data.MainMenuCallbacks;
import com.jalvevel.med.mainmenu.data.MainMenuRepository;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LabelPresenterImpl implements LabelContract.LabelPresenter{
    private final LabelContract.LabelView view;
    private final MainMenuRepository repository;
    private final Context context;
    private CompositeSubscription subscriptions;
    private List<CourseLabelResDto> allLabels = new ArrayList<>();
    private List<CourseLabelResDto> chosenLabels = new ArrayList<>();
    private List<CourseLabelResDto> courseLabels = new ArrayList<>();
    private List<MedicineInfoLabelBean> infoLabels = new ArrayList<>();
    /**
     * Only the exact value LABEL_ORIGIN_COURSE selects the course-label result; any other value
     * selects the medicine-info one.
     */
    private String labelOrigin;

    public LabelPresenterImpl(LabelContract.LabelView view,
                              MainMenuRepository repository,
                              Context context,
                              ArrayList<CourseLabelResDto> courseLabels, ArrayList<MedicineInfoLabelBean> medicineLabels,
                              String labelOrigin) {
        this.view = view;
        this.repository = repository;
        this.context = context;
        this.labelOrigin = labelOrigin;
        // Copies the caller's lists into this presenter's own, so later changes to them don't
        // reach it.
        this.courseLabels.addAll(courseLabels);
        infoLabels.addAll(medicineLabels);

        view.setPresenter(this);
        subscriptions = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        subscriptions.clear();
    }

    @Override
    public void loadData() {
        // Cleared before the request so that a reload does not append to the previous results.
        allLabels.clear();

        subscriptions.add(
                repository.getCourseLabelsV2(context, new MainMenuCallbacks.CourseLabelCallback() {
                    @Override
                    public void onSuccess(List<CourseLabelResDto> bean) {
                        // A null or empty reply shows the no-data message instead of an empty
                        // list.
                        if(bean != null && bean.size() > 0) {
                            allLabels.addAll(bean);
                            view.showData(allLabels);
                        } else {
                            // 暂无数据
                            view.showErrorMsg(context.getString(R.string.no_data_temp));
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onTokenExpired() {
                    }
                }));
    }

    @Override
    public void updateChosen(HashSet<CourseLabelResDto> selectedLabels) {
        // Replaces the selection with the adapter's whole set each time, so the order follows the
        // set's iteration, not the order of picking.
        chosenLabels.clear();
        chosenLabels.addAll(selectedLabels);
        LogUtils.d("tag", "chosenData = " + chosenLabels.toString());
    }

    @Override
    public void showError(String errorMsg) {
        view.showErrorMsg(errorMsg);
    }

    @Override
    public void confirm() {
        if(chosenLabels.size() == 0){
            view.showErrorMsg(context.getString(R.string.select_category_at_least_hint));
        }else {
            // Reached only when at least one label is chosen.
            if(labelOrigin.equals("LABEL_ORIGIN_COURSE"))
            view.showSelectSuccessPage(chosenLabels, courseLabels);
            else
                view.showSelectMedInfoLabelSuccessPage(chosenLabels, infoLabels);
        }
    }

    @Override
    public void setItemChosen(int position, boolean toChosen) {
        // Positions at or beyond the end are ignored, as is any call made before data has loaded.
        if(allLabels.size() > 0 && position < allLabels.size()) allLabels.get(position).setChosen(toChosen);
    }
}
