/*
 * Shows recommended detail items in RecyclerView rows whose content comes from the row layout's
 * binding expressions, fed with each item and the presenter. setItems replaces the list and
 * redraws every row.
 */
package com.jalvevel.med.mainmenu;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.RecommendDetailItemBinding;
import com.jalvevel.med.information.data.bean.RecommendDetailBean;

import java.util.List;

public class RecommendDetailAdapter extends RecyclerView.Adapter {
    /**
     * Null until setItems is called; getItemCount then returns 0.
     */
    private List<RecommendDetailBean> items;
    private RecommendDetailContract.RecommendDetailPresenter listener;

    public void setItems(List<RecommendDetailBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public RecommendDetailAdapter(RecommendDetailContract.RecommendDetailPresenter listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((RecommendDetailViewHolder)holder, position);
    }

    public RecommendDetailViewHolder createItemViewHolder(ViewGroup parent, int viewType){
        RecommendDetailItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.fragment_recommend_detail_item,
                parent, false);
        return new RecommendDetailAdapter.RecommendDetailViewHolder(binding);
    }

    /**
     * Needs no null check: RecyclerView binds only positions below getItemCount, which is 0 while
     * items is null.
     */
    public void bindItem(RecommendDetailViewHolder viewHolder, int position){
        // The presenter and item become layout variables; executePendingBindings applies them now,
        // so a recycled row shows this item at once.
        viewHolder.getBinding().setPresenter(listener);
        viewHolder.getBinding().setItem(items.get(position));
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return items == null? 0 : items.size();
    }

    /**
     * Holds the binding so bindItem can set layout variables on the row it wraps.
     */
    class RecommendDetailViewHolder extends RecyclerView.ViewHolder{

        RecommendDetailItemBinding binding;

        public RecommendDetailViewHolder(RecommendDetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public RecommendDetailItemBinding getBinding() {
            return binding;
        }
    }
}
