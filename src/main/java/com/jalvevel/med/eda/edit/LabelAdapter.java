/*
 * RecyclerView adapter listing course labels as checkboxes, with at most three chosen at once. It
 * keeps its own set of chosen labels, seeded in setLabels from each label's isChosen flag. Each
 * checkbox click flips the label's chosen flag, reports the position through setChosen, and passes
 * the whole set to updateChosen. An over-limit pick only shows a toast.
 */
package com.jalvevel.med.eda.edit;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.EdaAddLabelItemBinding;
import com.jalvevel.med.mainmenu.data.bean.CourseLabelResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.HashSet;
import java.util.List;

public class LabelAdapter extends RecyclerView.Adapter {

    private CreateEdaLabelContract.Presenter listener;
    private List<CourseLabelResDto> labels;
    /**
     * Set membership and removal depend on CourseLabelResDto's equals and hashCode. setLabels adds
     * to this set but never clears it.
     */
    private HashSet<CourseLabelResDto> chosenLabels = new HashSet<>();
    private Context context;

    /**
     * labels must be non-null, because the loop dereferences it. Chosen labels are added to
     * chosenLabels, and entries from an earlier list stay there.
     */
    public void setLabels(List<CourseLabelResDto> labels) {
        this.labels = labels;
        for (CourseLabelResDto label : labels) {
            if (label.isChosen()) {
                chosenLabels.add(label);
            }
        }
        notifyDataSetChanged();
    }

    public LabelAdapter(CreateEdaLabelContract.Presenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createLabelViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindLabel((LabelViewHolder) holder, position);
    }

    public LabelViewHolder createLabelViewHolder(ViewGroup parent, int viewType) {
        EdaAddLabelItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_create_eda_add_label_item_layout, parent, false);
        return new LabelViewHolder(binding);
    }

    /**
     * Does nothing until setLabels has been called. The click listener captures position, so it
     * applies to the row as it was when bound.
     */
    public void bindLabel(final LabelViewHolder holder, final int position) {
        if (labels != null) {
            holder.getBinding().setCourseLabel(labels.get(position));
            holder.getBinding().setListener(listener);
            holder.getBinding().setPosition(position);
            holder.getBinding().labelCheckBox.setOnClickListener(view -> {
                // With three already chosen, a click can only deselect. Containment is matched by
                // tagId, while removal uses the set's own equality. For example, with 3 chosen,
                // clicking a fourth label shows the toast, unchecks its box, and leaves the set at
                // 3.
                if (chosenLabels.size() >= 3) {
                    boolean isContained = false;
                    for (CourseLabelResDto label : chosenLabels) {
                        if (label.getTagId().equals(labels.get(position).getTagId())) {
                            isContained = true;
                            break;
                        }
                    }
                    LogUtils.log("isContained = " + isContained);
                    if (isContained) {
                        chosenLabels.remove(labels.get(position));
                        labels.get(position).setChosen(false);
                        listener.setChosen(position, false);
                        listener.updateChosen(chosenLabels);
                    } else {
                        listener.showToast("最多选择三个标签");
                        holder.getBinding().labelCheckBox.setChecked(false);
                    }
                } else {
                    // Below the limit, the click toggles. An unchosen label is marked chosen and
                    // added, while a chosen label is removed only if the set holds it.
                    if (!labels.get(position).isChosen()) {
                        labels.get(position).setChosen(true);
                        listener.setChosen(position, true);
                        chosenLabels.add(labels.get(position));
                    } else {
                        if (chosenLabels.contains(labels.get(position))) {
                            chosenLabels.remove(labels.get(position));
                            labels.get(position).setChosen(false);
                            listener.setChosen(position, false);
                        }
                    }
                    listener.updateChosen(chosenLabels);
                }
            });
            // Applies the binding at once, so a recycled row shows its new label without waiting
            // for the next frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    class LabelViewHolder extends RecyclerView.ViewHolder {
        EdaAddLabelItemBinding binding;

        public LabelViewHolder(EdaAddLabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public EdaAddLabelItemBinding getBinding() {
            return binding;
        }
    }
}
