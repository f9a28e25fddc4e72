/*
 * Shows recommended anchors in a RecyclerView. Each row inflates a data-bound item layout, and
 * onBindViewHolder hands that row its bean, the shared presenter and its adapter position. The
 * list changes only through setItems, which refreshes every row; until setItems is called the
 * adapter reports zero rows.
 */
package com.jalvevel.med.register;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentAnchorRecommendItemBinding;
import com.jalvevel.med.register.data.bean.AnchorRecommendResBean;

import java.util.List;

/**
 * AnchorRecommendAdapter.
 */
public class AnchorRecommendAdapter extends RecyclerView.Adapter<AnchorRecommendAdapter.AnchorViewHolder> {
    private Context context;
    private List<AnchorRecommendResBean> items;
    private AnchorRecommendContract.Presenter presenter;
    /**
     * Keeps the caller's list reference rather than a copy, then redraws all rows. Passing null
     * empties the list.
     */
    public void setItems(List<AnchorRecommendResBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public AnchorRecommendAdapter(AnchorRecommendContract.Presenter presenter, Context context) {
        this.presenter = presenter;
        this.context =  context;
    }

    @Override
    public AnchorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FragmentAnchorRecommendItemBinding itemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.fragment_anchor_recommend_item,
                parent,
                false);
        return new AnchorViewHolder(itemBinding);
    }
    @Override
    public void onBindViewHolder(AnchorViewHolder holder, int position) {
        if (null != items) {
            // The presenter and the position go into the binding so the row layout has the index
            // to pass on. executePendingBindings applies the values now, so a recycled row is not
            // drawn with the previous item's values.
            holder.getBinding().setItem(items.get(position));
            holder.getBinding().setPresenter(presenter);
            holder.getBinding().setPosition(position);
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // Null means nothing has been loaded yet and gives zero rows, so onBindViewHolder is never
        // called for it.
        return null == items ? 0 : items.size();
    }
    class AnchorViewHolder extends RecyclerView.ViewHolder {
        FragmentAnchorRecommendItemBinding binding;

        public AnchorViewHolder(FragmentAnchorRecommendItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        public FragmentAnchorRecommendItemBinding getBinding() {
            return this.binding;
        }
    }
}
