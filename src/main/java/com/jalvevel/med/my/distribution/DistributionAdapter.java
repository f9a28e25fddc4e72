/*
 * Shows the presenter's distribution items in a RecyclerView, one data-bound row per item.
 * setItems swaps in a whole list and redraws every row, and each bound row gets its item plus the
 * shared presenter. Until a list is set, the count is zero and binding does nothing.
 */
package com.jalvevel.med.my.distribution;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.MyDistributionItemBinding;
import com.jalvevel.med.my.data.bean.MyDistributionItemBean;

import java.util.List;

public class DistributionAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference. The presenter passes its own growing list, so this is the same instance
     * it appends to.
     */
    private List<MyDistributionItemBean> items;
    private DistributionContract.Presenter presenter;


    public void setItems(List<MyDistributionItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public DistributionAdapter(DistributionContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds ItemViewHolder.
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row gets proper layout params.
        MyDistributionItemBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(
                parent.getContext()), R.layout.fragment_my_distribution_item, parent, false);
        return new ItemViewHolder(itemBinding);
    }

    public void bindViewHolder(ItemViewHolder holder, int position) {
        if (items != null) {
            holder.getBinding().setItem(items.get(position));
            holder.getBinding().setPresenter(presenter);
            // Applies the new item at once, so a recycled row does not show its previous item for
            // a frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        MyDistributionItemBinding binding;

        public ItemViewHolder(MyDistributionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public MyDistributionItemBinding getBinding() {
            return binding;
        }
    }
}
