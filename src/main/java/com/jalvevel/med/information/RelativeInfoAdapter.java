/*
 * Binds related-info items to one row layout, giving each row the detail presenter as its click
 * listener, its item and its position; the viewType argument is ignored, so every row shares that
 * layout. setItems replaces the list and redraws every row, and a null list shows none.
 */
package com.jalvevel.med.information;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentInformationDetailHisRelativeInfoItemLayoutBinding;
import com.jalvevel.med.information.data.bean.InformationDetailHisRelativeInfoResDto;

import java.util.List;

public class RelativeInfoAdapter extends RecyclerView.Adapter {

    private List<InformationDetailHisRelativeInfoResDto> items;

    private InfoDetailContract.Presenter listener;

    private Context context;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createItemHolder, so the cast matches.
        bindItem((RelativeInfoViewHolder) holder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent,viewType);
    }

    public void setItems(List<InformationDetailHisRelativeInfoResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public RelativeInfoAdapter(InfoDetailContract.Presenter listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public RelativeInfoViewHolder createItemHolder(ViewGroup parent, int viewType) {
        FragmentInformationDetailHisRelativeInfoItemLayoutBinding itemLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_information_detail_his_relative_info_item_layout,parent,false);
        return new RelativeInfoViewHolder(itemLayoutBinding);
    }

    public void bindItem(RelativeInfoViewHolder holder, int position) {
        holder.getBinding().setClickListener(listener);
        holder.getBinding().setInfo(items.get(position));
        holder.getBinding().setPosition(position);
        // Running the pending bindings now makes the row show this item at once instead of on the
        // next frame.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list, before setItems is first called, counts as empty.
        return items == null ? 0 : items.size();
    }

    class RelativeInfoViewHolder extends RecyclerView.ViewHolder{

        FragmentInformationDetailHisRelativeInfoItemLayoutBinding binding;

        public RelativeInfoViewHolder(FragmentInformationDetailHisRelativeInfoItemLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentInformationDetailHisRelativeInfoItemLayoutBinding getBinding() {
            return binding;
        }

    }

}
