/*
 * Lists selectable medicine labels in three view types taken from each bean's getType: 1 for an
 * add-label checkbox row, 2 for an expanded label and 3 for a collapsed one, with any other value
 * falling back to the add-label row. A checkbox tap toggles the bean's chosen flag, updates the
 * adapter's own selectedLabels set, reports the change through onLabelChecked and then sends the
 * whole set with labelType to onConfirmSelect. The size of the presenter's getSelectedLabels caps
 * new selections at three.
 */
package com.jalvevel.med.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.MedLabelItemCollapseBinding;
import com.jalvevel.med.binding.MedLabelItemExpandBinding;
import com.jalvevel.med.binding.MedicineLabelItemBinding;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

import java.util.HashSet;
import java.util.List;

public class MedicineLabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<MedicineInfoLabelBean> labels;

    /**
     * Labels chosen through this adapter; membership relies on the bean's equals and hashCode. The
     * set is kept across setLabels, so earlier choices stay counted when the list changes.
     */
    private HashSet<MedicineInfoLabelBean> selectedLabels = new HashSet<>();

    private LabelSelectContract.LabelSelectPresenter listener;

    private Context context;

    /**
     * Passed with every confirm and bound as the position of expanded and collapsed rows.
     */
    private int labelType;

    public void setLabels(List<MedicineInfoLabelBean> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    public MedicineLabelAdapter(LabelSelectContract.LabelSelectPresenter listener, Context context,int labelType) {
        this.listener = listener;
        this.context = context;
        this.labelType = labelType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType){
            // add label
            case 1:
                MedicineLabelItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_create_medicine_info_add_label_item_layout,parent,false);
                holder = new AddLabelViewHolder(itemBinding);
                break;
            // expanded label
            case 2:
                MedLabelItemExpandBinding expandBinding = DataBindingUtil.
                        bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.med_label_item_expand_layout,parent,false));
                holder = new ExpandedLabelViewHolder(expandBinding);
                break;
            // collapsed label
            case 3:
                MedLabelItemCollapseBinding collapseBinding = DataBindingUtil.
                        bind(LayoutInflater.from(parent.getContext()).inflate(R.layout.med_label_item_collapse_layout,parent,false));
                holder = new CollapsedLabelViewHolder(collapseBinding);
                break;
            // default add label
            default:
                MedicineLabelItemBinding defaultBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.fragment_create_medicine_info_add_label_item_layout,parent,false);
                holder = new AddLabelViewHolder(defaultBinding);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With no labels nothing is bound, though getItemCount is 0 in that case anyway.
        if(labels != null){
            // add label
            if(holder instanceof AddLabelViewHolder){
                bindAddLabel((AddLabelViewHolder) holder, position);
            }
            // expanded label
            else if (holder instanceof ExpandedLabelViewHolder){
                bindExpandedLabel((ExpandedLabelViewHolder) holder,position);
            }
            // collapsed label
            else if (holder instanceof CollapsedLabelViewHolder){
                bindCollapsedLabel((CollapsedLabelViewHolder) holder,position);
        }
        }
    }

    private void bindAddLabel(AddLabelViewHolder holder, int position){
        holder.getBinding().setLabel(labels.get(position));
        holder.getBinding().setListener(listener);
        holder.getBinding().setPosition(position);
        // 点击监听
        holder.getBinding().labelCheckBox.setOnClickListener(view -> {
            // The cap counts the presenter's selection, not selectedLabels. Example: with three
            // labels selected, tapping one of them finds its tag id in selectedLabels and
            // deselects it; tapping a fourth shows the limit message, unchecks the box and returns
            // before onConfirmSelect.
            if (listener.getSelectedLabels().size() >= 3){
                boolean contains = false;
                for (MedicineInfoLabelBean l : selectedLabels){
                    if (l.getTagId().equals(labels.get(position).getTagId())){
                        contains = true;
                        break;
                    }
                }
                if (contains){
                    selectedLabels.remove(labels.get(position));
                    labels.get(position).setChosen(false);
                    listener.onLabelChecked(labels.get(position).getTagId(),false);
                }else{
                    listener.onSearch("最多选择三个标签");
                    holder.getBinding().labelCheckBox.setChecked(false);
                    return;
                }
            }else{
                // Under the cap the chosen flag decides the direction; a chosen label missing from
                // selectedLabels stays chosen and is not reported, though the confirm below still
                // runs.
                if (!labels.get(position).isChosen()){
                    labels.get(position).setChosen(true);
                    listener.onLabelChecked(labels.get(position).getTagId(),true);
                    selectedLabels.add(labels.get(position));
                }else{
                    if (selectedLabels.contains(labels.get(position))){
                        selectedLabels.remove(labels.get(position));
                        labels.get(position).setChosen(false);
                        listener.onLabelChecked(labels.get(position).getTagId(),false);
                    }
                }
            }
            listener.onConfirmSelect(selectedLabels,labelType);
        });
        // Set on every bind because a recycled holder may carry the other state.
        holder.setItemVisible(labels.get(position).isVisible());
        holder.getBinding().executePendingBindings();
    }

    private void bindCollapsedLabel(CollapsedLabelViewHolder holder, int position){
        holder.getBinding().setListener(listener);
        holder.getBinding().setLabelBean(labels.get(position));
        // These rows get labelType, not the adapter position.
        holder.getBinding().setPosition(labelType);
        holder.getBinding().executePendingBindings();
    }

    private void bindExpandedLabel(ExpandedLabelViewHolder holder, int position){
        holder.getBinding().setListener(listener);
        holder.getBinding().setLabelBean(labels.get(position));
        holder.getBinding().setPosition(labelType);
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return labels == null ? 0 : labels.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so labels is non-null here.
        return labels.get(position).getType();
    }

    class AddLabelViewHolder extends RecyclerView.ViewHolder{

        MedicineLabelItemBinding binding;

        public AddLabelViewHolder(MedicineLabelItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MedicineLabelItemBinding getBinding() {
            return binding;
        }

        /**
         * Hidden rows get zero size as well as GONE so they take no space in the list; the visible
         * branch restores wrap-content height and full width for reused holders.
         */
        public void setItemVisible(boolean visible){
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible){
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            }else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);
        }
    }

    class ExpandedLabelViewHolder extends RecyclerView.ViewHolder{

        private MedLabelItemExpandBinding binding;

        public ExpandedLabelViewHolder(MedLabelItemExpandBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MedLabelItemExpandBinding getBinding() {
            return binding;
        }
    }

    class CollapsedLabelViewHolder extends RecyclerView.ViewHolder{

        private MedLabelItemCollapseBinding binding;

        public CollapsedLabelViewHolder(MedLabelItemCollapseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MedLabelItemCollapseBinding getBinding() {
            return binding;
        }

    }

}
