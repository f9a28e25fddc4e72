/*
 * Binds the purchased list to RecyclerView rows through data binding. Each row gets its item bean,
 * the presenter as its callback, and a type icon chosen from the item's live type. The list
 * reference comes from setItems and is read on every bind, so replacing it and calling
 * notifyDataSetChanged redraws all rows.
 */
package com.jalvevel.med.my.purchased;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.jalvevel.med.R;
import com.jalvevel.med.binding.FragmentUserPurchasedItemBinding;
import com.jalvevel.med.my.data.bean.MyPurcahsedItemBean;

import java.util.List;

public class PurchasedListAdapter extends RecyclerView.Adapter {

    /**
     * Kept by reference as passed in. The shown fragment passes the presenter's own list, so items
     * appended there show up after the next setItems.
     */
    private List<MyPurcahsedItemBean> items;

    /**
     * Set into every row binding as its callback.
     */
    private PurchasedContract.PurchasedPresenter presenter;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder is created by createItemViewHolder, so this cast holds while only one view
        // type is used.
        bindItemViewHolder((PurchasedItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public void setItems(List<MyPurcahsedItemBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public PurchasedListAdapter(PurchasedContract.PurchasedPresenter presenter) {
        this.presenter = presenter;
    }

    public PurchasedItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        FragmentUserPurchasedItemBinding binding = (FragmentUserPurchasedItemBinding) DataBindingUtil.inflate(LayoutInflater.
                from(parent.getContext()), R.layout.fragment_user_purchased_item, parent, false);
        return new PurchasedItemViewHolder(binding);
    }

    public void bindItemViewHolder(PurchasedItemViewHolder holder, int position) {
        // With no items set, getItemCount is 0, so this guard only matters if the method is called
        // directly.
        if (items != null) {
            holder.getBinding().setItem(items.get(position));
            holder.getBinding().setPurchasedCallback(presenter);

            // Label icon by live type: 1 live, 2 audio, 3 video
            switch (items.get(position).getLiveType()) {
                // Only live types 1, 2 and 3 set an icon here; rows with any other type get none
                // from this switch.
                case 1:
                    holder.getBinding().collectTypeImage.setImageResource(R.drawable.course_type_live_round_label_icon);
                    break;
                case 2:
                    holder.getBinding().collectTypeImage.setImageResource(R.drawable.course_type_audio_round_label_icon);
                    break;
                case 3:
                    holder.getBinding().collectTypeImage.setImageResource(R.drawable.course_type_video_round_label_icon);
                    break;
            }


            // Applies the item and callback at once so the row shows the right data before layout,
            // not on a later frame.
            holder.getBinding().executePendingBindings();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    /**
     * Wraps one inflated row binding so bindItemViewHolder can reach its views and variables.
     */
    class PurchasedItemViewHolder extends RecyclerView.ViewHolder {

        FragmentUserPurchasedItemBinding binding;

        public PurchasedItemViewHolder(FragmentUserPurchasedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public FragmentUserPurchasedItemBinding getBinding() {
            return binding;
        }

    }
}
