/*
 * Turns distribution detail records into RecyclerView rows through data binding. setItems replaces
 * the whole list and refreshes every row, and a missing list means zero rows.
 */
package com.jalvevel.med.my.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.MyDistributionDetailItemBinding;
import com.jalvevel.med.my.data.bean.MyDistributionDetailResDto;

import java.util.List;

public class MyDistributionDetailAdapter extends RecyclerView.Adapter<MyDistributionDetailAdapter.DistributionDetailViewHolder> {

    /**
     * Null until setItems is called; getItemCount and bindItem both treat null as empty.
     */
    private List<MyDistributionDetailResDto> items;

    /**
     * Keeps the given list reference, then redraws all rows, since no finer-grained change notice
     * is sent.
     */
    public void setItems(List<MyDistributionDetailResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public DistributionDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(DistributionDetailViewHolder bailViewHolder, int i) {
        bindItem(bailViewHolder, i);
    }

    public DistributionDetailViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false; RecyclerView attaches each row itself.
        MyDistributionDetailItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_my_distribution_detail_item, parent, false);
        return new DistributionDetailViewHolder(binding);
    }

    /**
     * Binds only the record, then executePendingBindings applies it at once so a recycled row does
     * not briefly show its old record.
     */
    public void bindItem(DistributionDetailViewHolder holder, int position) {
        if (items != null) {
            holder.getBinding().setItem(items.get(position));
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class DistributionDetailViewHolder extends RecyclerView.ViewHolder {

        MyDistributionDetailItemBinding binding;

        public DistributionDetailViewHolder(MyDistributionDetailItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public MyDistributionDetailItemBinding getBinding() {
            return binding;
        }
    }
}
