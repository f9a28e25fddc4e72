/*
 * Backs the recommendation RecyclerView with data-bound rows. Creating a holder inflates the row
 * layout's binding. Binding a position sets that item's bean and gives the presenter to the row as
 * its actions. setItems replaces the whole list and redraws every row, and a null list counts as
 * zero rows.
 */
package com.jalvevel.med.eda.recommend;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.EdaRecommendListItemBinding;
import com.jalvevel.med.eda.data.bean.EDAHotMoreBean;

import java.util.List;

/**
 * 功能：热门推荐列表适配器
 */

public class EDARecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keeping the binding in the holder lets rebinding reuse the inflated views without looking
     * them up again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder{
        EdaRecommendListItemBinding binding;
        public ItemViewHolder(EdaRecommendListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public EdaRecommendListItemBinding getBinding() {
            return binding;
        }
    }

    private List<EDAHotMoreBean> items;
    private EDARecommendContract.Presenter presenter;

    /**
     * The list is kept by reference, not copied. The presenter passes its own items list, so its
     * later changes appear after the next notify.
     */
    public void setItems(List<EDAHotMoreBean> list) {
        items = list;
        notifyDataSetChanged();
    }

    public EDARecommendAdapter(EDARecommendContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the row view itself.
        EdaRecommendListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.eda_recommend_list_item, parent, false);
        return new ItemViewHolder(binding);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Guards against binding before any list has been set, although getItemCount already
        // reports zero in that case.
        if (items != null) {
            holder.getBinding().setBean(items.get(position));
            holder.getBinding().setActions(presenter);
            // Applying the bindings at once keeps a recycled row from briefly showing the previous
            // bean's values.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}
