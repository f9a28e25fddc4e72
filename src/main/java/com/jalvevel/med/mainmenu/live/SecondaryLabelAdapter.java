/*
 * Shows the secondary labels in a RecyclerView and lets the user pick some of them. Each row's
 * checkbox click updates the label's chosen flag, the adapter's selectedLabels set, and the
 * presenter's copy through setItemChosen and updateChosen. setLabels replaces the data and redraws
 * every row.
 */
package com.jalvevel.med.mainmenu.live;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.CreateCourseSecondaryLabelItemBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class SecondaryLabelAdapter extends RecyclerView.Adapter {
    private LabelContract.LabelPresenter presenter;
    private Context context;
    private List<CourseLabelResDto> labels;
    /**
     * The adapter's record of the current choice; this same set object is handed to the presenter
     * on each update.
     */
    private HashSet<CourseLabelResDto> selectedLabels = new HashSet<>();

    public SecondaryLabelAdapter(LabelContract.LabelPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateItem(parent, viewType);
    }

    public void setLabels(List<CourseLabelResDto> datas) {
        // Keeps the caller's list itself, so the setChosen calls below change the caller's label
        // objects too.
        this.labels = datas;
        notifyDataSetChanged();
    }

    public ItemViewHolder inflateItem(ViewGroup parent, int viewType) {
        CreateCourseSecondaryLabelItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext())
            , R.layout.fragment_create_course_add_secondary_label_item_layout, parent, false);
        return new ItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ItemViewHolder) holder, position);
    }


    public void bindItem(ItemViewHolder itemHolder, int position) {
        // With no labels set the row is left unbound; getItemCount is zero in that case.
        if(labels != null) {
            itemHolder.getBinding().setLabel(labels.get(position));
            itemHolder.getBinding().setLabelActions(presenter);
            itemHolder.getBinding().setPosition(position);
            // A new listener replaces the old one on every bind, so a recycled row acts on its
            // current position.
            itemHolder.getBinding().chooseCheckBox.setOnClickListener(view -> {
                // 最多选择三个标签，已满时只允许取消已选中的标签
                if(selectedLabels.size() >= 3) {
                    // At the limit, the clicked label is looked up in the set by tag id rather
                    // than by object.
                    boolean hasContained = false;
                    Iterator<CourseLabelResDto> iterator = selectedLabels.iterator();
                    while (iterator.hasNext()) {
                        if (iterator.next().getTagId().equals(labels.get(position).getTagId())) {
                            hasContained = true;
                            break;
                        }
                    }

                    if(hasContained) {
                        // The presenter gets the smaller set, e.g. three chosen and one of them
                        // clicked leaves two.
                        selectedLabels.remove(labels.get(position));
                        labels.get(position).setChosen(false);
                        presenter.setItemChosen(position, false);
                        presenter.updateChosen(selectedLabels);
                    } else {
                        presenter.showError(context.getString(R.string.select_category_limit_hint));
                        // The click has already checked the box, so it is unchecked again to match
                        // the unchanged selection.
                        itemHolder.getBinding().chooseCheckBox.setChecked(false);
                    }
                } else {
                    // Below the limit a click toggles: an unchosen label is added, and a chosen
                    // one is removed if it is in the set.
                    if(!labels.get(position).isChosen()) {
                        labels.get(position).setChosen(true);
                        presenter.setItemChosen(position, true);
                        selectedLabels.add(labels.get(position));
                    } else {
                        // A label flagged chosen but missing from the set is left unchanged.
                        if (selectedLabels.contains(labels.get(position))) {
                            selectedLabels.remove(labels.get(position));
                            labels.get(position).setChosen(false);
                            presenter.setItemChosen(position, false);
                        }
                    }
                    // The presenter is updated after every click below the limit, even when
                    // nothing changed.
                    presenter.updateChosen(selectedLabels);
                }
            });
            // Applies the new bindings at once so the row shows its label before it is drawn.
            itemHolder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setLabels is called with a list.
        return labels == null ? 0 : labels.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        CreateCourseSecondaryLabelItemBinding binding;

        public ItemViewHolder(CreateCourseSecondaryLabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public CreateCourseSecondaryLabelItemBinding getBinding() {
            return binding;
        }
    }
}
