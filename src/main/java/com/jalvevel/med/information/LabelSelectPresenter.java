/*
 * Loads medicine-info labels from the repository and splits them by platform: 0 goes to the
 * primary list, everything else to the secondary list. Each list longer than 19 is collapsed
 * behind a "more" entry of type 2 plus a hidden trailing type-3 entry. onFirstLabelSelected and
 * onSecondLabelSelected collapse and expand a list again. onLabelChecked marks beans as chosen.
 * onConfirmSelect stores a chosen set per list and rebuilds chosenLabels, which onSubmit checks
 * and getSelectedLabels returns.
 */
package com.jalvevel.med.information;

import android.content.Context;

import rx.subscriptions.CompositeSubscription;
import com.jalvevel.med.information.data.InformationCallbacks;
import com.jalvevel.med.information.data.InformationRepository;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;
import com.jalvevel.med.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class LabelSelectPresenter implements LabelSelectContract.LabelSelectPresenter {

    private List<MedicineInfoLabelBean> primaryLabels = new ArrayList<>();
    private List<MedicineInfoLabelBean> secondaryLabels = new ArrayList<>();
    private List<MedicineInfoLabelBean> chosenLabels = new ArrayList<>();
    private List<MedicineInfoLabelBean> chosenPrimaryLabels = new ArrayList<>();
    private List<MedicineInfoLabelBean> chosenSecondaryLabels = new ArrayList<>();

    private CompositeSubscription subscription;
    private final LabelSelectContract.LabelSelectView view;
    private final InformationRepository dataSource;
    private final Context context;
    /**
     * Built once in the constructor; the same instance is reinserted each time a list is
     * collapsed. Its tagId is never set, so onLabelChecked skips it.
     */
    private MedicineInfoLabelBean secondaryMoreBean;
    private MedicineInfoLabelBean primaryMoreBean;

    public LabelSelectPresenter(LabelSelectContract.LabelSelectView view,
                                InformationRepository dataSource, Context context) {
        this.view = view;
        this.dataSource = dataSource;
        this.context = context;
        this.view.setPresenter(this);
        subscription = new CompositeSubscription();
        secondaryMoreBean = new MedicineInfoLabelBean();
        secondaryMoreBean.setType(2);
        secondaryMoreBean.setVisible(true);
        primaryMoreBean = new MedicineInfoLabelBean();
        primaryMoreBean.setType(2);
        primaryMoreBean.setVisible(true);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        subscription.clear();
    }

    /** 加载标签数据 */
    @Override
    public void loadLabels() {
        subscription.add(dataSource.getMedicineLabels(context,
                new InformationCallbacks.MedicineInfoLabelCallback() {
                    @Override
                    public void onSuccess(List<MedicineInfoLabelBean> data) {
                        // Non-empty data is split into the two lists; a null or empty result shows
                        // the empty page. A failure message and an error go to different view
                        // calls.
                        if (null != data && data.size() > 0)
                            distributeLabels(data);
                        else view.showEmptyPage();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.showErrorMsg(msg);
                    }

                    @Override
                    public void onError() {
                        view.showErrorPage();
                    }
                }
        ));
    }

    /** 根据平台区分数据来源 */
    private void distributeLabels(List<MedicineInfoLabelBean> labels) {
        // Both lists are cleared first, so a reload replaces them. The incoming beans are changed
        // in place to be visible and of type 1.
        primaryLabels.clear();
        secondaryLabels.clear();
        for (MedicineInfoLabelBean bean : labels) {
            if (bean.getPlatform() == 0) {
                bean.setVisible(true);
                bean.setType(1);
                primaryLabels.add(bean);
            } else {
                bean.setVisible(true);
                bean.setType(1);
                secondaryLabels.add(bean);
            }
        }
        showLimitedLabels(primaryLabels, 1);
        showLimitedLabels(secondaryLabels, 2);
    }

    /** 超过19个标签时隐藏其余的，并插入“更多”项 */
    private void showLimitedLabels(List<MedicineInfoLabelBean> labels, int type) {
        // For example, with 25 labels, indices 19 to 24 are hidden, the "more" bean is inserted at
        // 19 (shifting them to 20 to 25), and a hidden type-3 bean is appended at 26, giving a
        // size of 27. A list of 19 or fewer is shown unchanged.
        if (labels.size() > 19) {
            for (int i = 19; i < labels.size(); i++) {
                labels.get(i).setVisible(false);
            }
            labels.add(19, type == 1 ? primaryMoreBean : secondaryMoreBean);
            MedicineInfoLabelBean bean = new MedicineInfoLabelBean();
            bean.setType(3);
            bean.setVisible(false);
            labels.add(labels.size(), bean);
        }
        view.showData(labels, type);
    }

    /** 确认选择 */
    @Override
    public void onConfirmSelect(HashSet<MedicineInfoLabelBean> chosenData, int type) {
        // Type 1 replaces the primary choice and any other type replaces the secondary one.
        // chosenLabels is then rebuilt with primary entries first. Order within each part follows
        // HashSet iteration.
        if (type == 1) {
            chosenPrimaryLabels.clear();
            chosenPrimaryLabels.addAll(chosenData);
        } else {
            chosenSecondaryLabels.clear();
            chosenSecondaryLabels.addAll(chosenData);
        }
        chosenLabels.clear();
        chosenLabels.addAll(chosenPrimaryLabels);
        chosenLabels.addAll(chosenSecondaryLabels);
        LogUtils.d("tag", "chosenData = " + chosenLabels.toString());
    }

    @Override
    public void onSearch(String res) {
        view.showErrorMsg(res);
    }

    /** 提交 */
    @Override
    public void onSubmit() {
        // An empty selection shows an error. Any secondary choice routes to the secondary-label
        // page; the cast holds because chosenLabels is always an ArrayList.
        if (chosenLabels.size() == 0) view.showErrorMsg("至少选择一个标签");
        else {
            if (chosenSecondaryLabels.size() > 0)
                view.showChosenSecondaryLabelPage((ArrayList<MedicineInfoLabelBean>) chosenLabels);
            else view.showSelectSuccessPage(chosenLabels);
        }
    }

    @Override
    public void onLabelChecked(Long chosenTag, boolean checked) {
        LogUtils.d("tag", "chosenTag = " + chosenTag);
        // Only the first bean with an equal tagId in each list is marked; a tag present in both
        // lists is marked in both. Beans with a null tagId are skipped.
        for (MedicineInfoLabelBean bean : primaryLabels) {
            if (null != bean.getTagId() && bean.getTagId().equals(chosenTag)) {
                bean.setChosen(checked);
                break;
            }
        }
        for (MedicineInfoLabelBean bean : secondaryLabels) {
            if (null != bean.getTagId() && bean.getTagId().equals(chosenTag)) {
                bean.setChosen(checked);
                break;
            }
        }
    }

    @Override
    public void onFirstLabelSelected(Integer type) {
        // A null type does nothing. Collapsing inserts the "more" bean at 19 and hides everything
        // after it, including the trailing type-3 bean. The list must hold at least 19 entries, or
        // add throws IndexOutOfBoundsException.
        if (null != type)
            if (type == 1) {
                primaryLabels.add(19, primaryMoreBean);
                for (int i = 20; i < primaryLabels.size(); i++) {
                    primaryLabels.get(i).setVisible(false);
                }
                view.showData(primaryLabels, 1);
            } else {
                secondaryLabels.add(19, secondaryMoreBean);
                for (int i = 20; i < secondaryLabels.size(); i++) {
                    secondaryLabels.get(i).setVisible(false);
                }
                view.showData(secondaryLabels, 2);
            }
    }

    @Override
    public void onSecondLabelSelected(Integer type) {
        if (null != type)
            if (type == 1) {
                // Expanding runs only when the list has at least 20 entries. It removes index 19,
                // the slot where the "more" bean is inserted, and makes every later entry visible,
                // including the trailing type-3 bean.
                if (primaryLabels.size() >= 20) {
                    primaryLabels.remove(19);
                    for (int i = 19; i < primaryLabels.size(); i++) {
                        primaryLabels.get(i).setVisible(true);
                    }
                    view.showData(primaryLabels, 1);
                }
            } else {
                if (secondaryLabels.size() >= 20) {
                    secondaryLabels.remove(19);
                    for (int i = 19; i < secondaryLabels.size(); i++) {
                        secondaryLabels.get(i).setVisible(true);
                    }
                    view.showData(secondaryLabels, 2);
                }
            }
    }

    @Override
    public List<MedicineInfoLabelBean> getSelectedLabels() {
        // Returns the presenter's own list, which later confirms will clear and refill.
        return chosenLabels;
    }
}
