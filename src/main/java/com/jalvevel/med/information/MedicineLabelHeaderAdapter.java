/*
 * Adapter for a list of medicine info labels in which every position uses the same header item
 * layout. setLabels swaps in a new list and redraws all rows. Each bind sets the presenter as the
 * row's listener and the label as its item, so a click on a label can reach the presenter's label
 * handling.
 */
package com.jalvevel.med.information;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.InformationMainHeaderItemBinding;
import com.jalvevel.med.information.data.bean.MedicineInfoLabelBean;

import java.util.List;

public class MedicineLabelHeaderAdapter extends RecyclerView.Adapter {

    private InformationContract.Presenter presenter;
    private List<MedicineInfoLabelBean> labels;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Every holder comes from createHeaderViewHolder, so this cast always matches.
        bindHeaderViewHolder((HeaderViewHolder) holder, pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHeaderViewHolder(parent, viewType);
    }

    public MedicineLabelHeaderAdapter(InformationContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setLabels(List<MedicineInfoLabelBean> labels) {
        this.labels = labels;
        notifyDataSetChanged();
    }

    /**
     * viewType is ignored because there is only one row layout.
     */
    public HeaderViewHolder createHeaderViewHolder(ViewGroup parent, int viewType) {
        InformationMainHeaderItemBinding headerItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_information_main_header_item_layout, parent, false);
        HeaderViewHolder holder = new HeaderViewHolder(headerItemBinding);
        return holder;
    }

    public void bindHeaderViewHolder(HeaderViewHolder holder, int pos) {
        // getItemCount already returns 0 for a null list, so this check only matters if
        // bindHeaderViewHolder is called directly.
        if (null != labels) {
            holder.getBinding().setListener(presenter);
            holder.getBinding().setItem(labels.get(pos));
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until setLabels supplies a list.
        return null == labels ? 0 : labels.size();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        InformationMainHeaderItemBinding binding;

        public HeaderViewHolder(InformationMainHeaderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InformationMainHeaderItemBinding getBinding() {
            return binding;
        }
    }
}
