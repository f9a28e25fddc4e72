/*
 * Shows bail detail records as RecyclerView rows, binding each record into an inflated
 * data-binding layout. setItems replaces the list and refreshes every row; with no list the
 * adapter has zero rows.
 */
package com.jalvevel.med.my.live;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.MyBailItemBinding;
import com.jalvevel.med.my.data.bean.MyBailDetailResDto;
import com.jalvevel.med.utils.LogUtils;

import java.util.List;

public class MyBailDetailAdapter extends RecyclerView.Adapter<MyBailDetailAdapter.BailDetailViewHolder> {

    /**
     * Null until setItems is called, and null again whenever null is passed in.
     */
    private List<MyBailDetailResDto> items;

    public void setItems(List<MyBailDetailResDto> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public BailDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return newViewHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(BailDetailViewHolder bailViewHolder, int i) {
        bindItem(bailViewHolder, i);
    }

    public BailDetailViewHolder newViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToParent false, since RecyclerView adds row views itself.
        MyBailItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.fragment_my_bail_item, parent, false);
        return new BailDetailViewHolder(binding);
    }

    /**
     * Sets only the item variable on the binding, unlike the adapters here that also set a
     * presenter; a null list leaves the holder unchanged.
     */
    public void bindItem(BailDetailViewHolder holder, int position) {
        if (items != null) {
            holder.getBinding().setItem(items.get(position));
            LogUtils.d("tag", "onBindViewHolder");
            // Flushes the binding now so the row reflects the new record before it is drawn.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class BailDetailViewHolder extends RecyclerView.ViewHolder {

        MyBailItemBinding binding;

        public BailDetailViewHolder(MyBailItemBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public MyBailItemBinding getBinding() {
            return binding;
        }
    }
}
