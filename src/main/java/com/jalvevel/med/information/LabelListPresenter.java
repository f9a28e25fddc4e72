/*
 * Loads medicine-info labels from the repository and forwards the results to the label-list view.
 * loadLabels clears the kept list, then on success fills it and shows it, or shows the empty page
 * when the result is null or empty. Failures that carry a message go to showErrorMsg, and other
 * errors go to showErrorPage. The request subscription is kept in a CompositeSubscription that
 * onStop clears, and a label tap is passed straight to the view.
 */
package com.jalvevel.med.information;

import rx.subscriptions.CompositeSubscription;
import android.content.Context;

import com.jalvevel.med.information.data.InformationCallbacks;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

import java.util.ArrayList;
import java.util.List;

public class LabelListPresenter implements LabelListContract.Presenter {

    private final LabelListContract.View2 view;
    private final InformationRepository repository;
    private final Context context;
    private CompositeSubscription subscription;
    /**
     * Cleared at the start of each loadLabels, so repeated loads replace the labels instead of
     * appending to them.
     */
    private List<MedicineInfoLabelBean> labels = new ArrayList<>();

    public LabelListPresenter(LabelListContract.View2 medInfoLabelView, InformationRepository repository, Context context) {
        this.view = medInfoLabelView;
        this.repository = repository;
        this.context = context;
        view.setPresenter(this);
        subscription = new CompositeSubscription();
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {
        // Unsubscribes any pending label request so its callbacks no longer reach the view.
        subscription.clear();
    }

    @Override
    public void loadLabels() {
        labels.clear();
        subscription.add(
                repository.getMedicineLabels(context, new InformationCallbacks.MedicineInfoLabelCallback() {
                    @Override
                    public void onSuccess(List<MedicineInfoLabelBean> medicineInfoLabelBeans) {
                        // A null or empty list, for example zero labels, shows the empty page and
                        // leaves the kept list empty.
                        if (medicineInfoLabelBeans != null && medicineInfoLabelBeans.size() > 0) {
                            labels.addAll(medicineInfoLabelBeans);
                            view.showData(labels);
                        } else {
                            view.showEmptyPage();
                        }
                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        view.showErrorMsg(errorMsg);
                    }

                    @Override
                    public void onError() {
                        view.showErrorPage();
                    }
                }));
    }

    @Override
    public void onLabelClick(MedicineInfoLabelBean label) {
        view.showClassificationListPage(label);
    }
}
