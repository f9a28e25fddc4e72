/*
 * Binds related live items to one row layout, setting the detail presenter on each row and an icon
 * the presenter's getLiveTypeIcon picks for the item's type. setItems replaces the list and
 * redraws every row; until it is called the list is null and the count is 0.
 */
package com.jalvevel.med.information;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.InformationDetailHisRelativeLiveItemBinding;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeLiveResDto;

import java.util.List;

public class RelativeLiveAdapter extends RecyclerView.Adapter {

    private List<InformationDetailHisRelativeLiveResDto> items;

    private InfoDetailContract.Presenter listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemHolder, so the cast matches.
        bindItem((RelativeLiveViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is unused, since every row has the same layout.
        return createItemHolder(parent,viewType);
    }

    public void setItems(List<InformationDetailHisRelativeLiveResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public RelativeLiveAdapter(InfoDetailContract.Presenter listener) {
        this.listener = listener;
    }

    public RelativeLiveViewHolder createItemHolder(ViewGroup parent, int viewType) {
        InformationDetailHisRelativeLiveItemBinding itemLiveBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_information_detail_his_relative_live_item_layout,parent,false);
        return new RelativeLiveViewHolder(itemLiveBinding);
    }

    public void bindItem(RelativeLiveViewHolder holder, int position) {
        holder.getBinding().setPresenter(listener);
        holder.getBinding().setItem(items.get(position));
        // The icon is set straight on the view, not through the binding, using the resource id the
        // presenter returns for this item's type; setting it on each bind keeps a reused row from
        // showing an earlier icon.
        holder.getBinding().liveTypeIv.setImageResource(listener.getLiveTypeIcon(items.get(position).getType()));
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class RelativeLiveViewHolder extends RecyclerView.ViewHolder{

        InformationDetailHisRelativeLiveItemBinding binding;

        public RelativeLiveViewHolder(InformationDetailHisRelativeLiveItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public InformationDetailHisRelativeLiveItemBinding getBinding() {
            return binding;
        }
    }

}
